/*
 * Holds one detected violation as a plain Jackson data object. Each public field maps to the
 * capitalised JSON key in its annotation, and the @JsonPropertyOrder list fixes the key order on
 * output.
 */
package art.library.model.devices.gost.access.types;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder({ "Timestamp", "Code", "Record", "Penal", "Amount", "Points", "Description", "LSV", "RGC", "Type", "Bonus", "Key", "Regulation" })
public class AccessEnforcement_Detection_State_Violation {

	@JsonProperty("Timestamp") public long timestamp=0;
	@JsonProperty("Code") public String code=null;
	@JsonProperty("Record") public String record=null;
	@JsonProperty("Penal") public boolean penal=false;
	// Amount and Points are kept as strings rather than numbers, so they are written as JSON
	// strings.
	@JsonProperty("Amount") public String amount=null;
	@JsonProperty("Points") public String points=null;
	@JsonProperty("Description") public String description=null;
	@JsonProperty("LSV") public String LSV=null;
	@JsonProperty("RGC") public String RGC=null;
	@JsonProperty("Type") public String type=null;
	@JsonProperty("Bonus") public String bonus=null;
	@JsonProperty("Key") public String key=null;
	@JsonProperty("Regulation") public String regulation=null;
	
}
