/*
 * Describes a violation type as a Jackson data object. It shares the descriptive keys of the
 * detected-violation record, has no timestamp, code, record or penalty flag, and adds a "Record
 * key" entry.
 */
package art.library.model.devices.gost.access.types;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder({ "Description", "LSV", "RGC", "Type", "Amount", "Bonus", "Points", "Key", "Record key", "Regulation" })
public class AccessEnforcement_Violation_Type {

	@JsonProperty("Description") public String description=null;
	@JsonProperty("LSV") public String LSV=null;
	@JsonProperty("RGC") public String RGC=null;
	@JsonProperty("Type") public String type=null;
	@JsonProperty("Amount") public String amount=null;
	@JsonProperty("Bonus") public String bonus=null;
	@JsonProperty("Points") public String points=null;
	@JsonProperty("Key") public String key=null;
	// The JSON key contains a space, so it maps to this field only through the annotation.
	@JsonProperty("Record key") public String recordKey=null;
	@JsonProperty("Regulation") public String regulation=null;
	
}
