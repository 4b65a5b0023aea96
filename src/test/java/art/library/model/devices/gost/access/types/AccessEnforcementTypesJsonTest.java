/*
 * Round-trips a detection violation and a violation type through a default Jackson ObjectMapper.
 * The written JSON is compared as one string, which fixes every property name, its order, and that
 * nulls are kept. Reading the text back must restore the fields that were set.
 */
package art.library.model.devices.gost.access.types;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class AccessEnforcementTypesJsonTest {

	private final ObjectMapper mapper=new ObjectMapper();
	
	@Test
	void writesAndReadsTheViolationRecords() throws Exception {
		AccessEnforcement_Detection_State_Violation violation=new AccessEnforcement_Detection_State_Violation();
		violation.timestamp=42;
		violation.penal=true;
		violation.LSV="L1";
		// Timestamp is written as a bare number and Penal as a boolean, and all thirteen
		// properties appear.
		String json="{\"Timestamp\":42,\"Code\":null,\"Record\":null,\"Penal\":true,\"Amount\":null,\"Points\":null,\"Description\":null,\"LSV\":\"L1\",\"RGC\":null,\"Type\":null,\"Bonus\":null,\"Key\":null,\"Regulation\":null}";
		assertEquals(json,mapper.writeValueAsString(violation));
		AccessEnforcement_Detection_State_Violation read=mapper.readValue(json,AccessEnforcement_Detection_State_Violation.class);
		assertEquals(42,read.timestamp);
		assertEquals("L1",read.LSV);
		
		AccessEnforcement_Violation_Type type=new AccessEnforcement_Violation_Type();
		type.recordKey="R7";
		type.RGC="G2";
		// The recordKey field is written as "Record key", separate from the Key property.
		json="{\"Description\":null,\"LSV\":null,\"RGC\":\"G2\",\"Type\":null,\"Amount\":null,\"Bonus\":null,\"Points\":null,\"Key\":null,\"Record key\":\"R7\",\"Regulation\":null}";
		assertEquals(json,mapper.writeValueAsString(type));
		assertEquals("R7",mapper.readValue(json,AccessEnforcement_Violation_Type.class).recordKey);
	}
	
}
