/*
 * Round-trips two access-enforcement information records through a default Jackson ObjectMapper.
 * The written JSON is compared as one whole string, so it fixes each property name, including
 * those with spaces, their order, and that null fields are written out rather than dropped.
 * Reading the same text back must restore the fields that were set.
 */
package art.library.model.devices.gost.access.information;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class AccessEnforcementInformationJsonTest {

	private final ObjectMapper mapper=new ObjectMapper();
	
	@Test
	void writesAndReadsTheInformationRecords() throws Exception {
		AccessEnforcementInformation_VPV vpv=new AccessEnforcementInformation_VPV();
		vpv.vpvs=new String[] {"V1","V2"};
		vpv.streetName="Main";
		String json="{\"Path\":null,\"VPVs\":[\"V1\",\"V2\"],\"Street code\":null,\"Street acronyms\":null,\"Street name\":\"Main\",\"Street number\":null,\"Place information\":null,\"Legislation code\":null}";
		assertEquals(json,mapper.writeValueAsString(vpv));
		AccessEnforcementInformation_VPV readVpv=mapper.readValue(json,AccessEnforcementInformation_VPV.class);
		assertArrayEquals(new String[] {"V1","V2"},readVpv.vpvs);
		assertEquals("Main",readVpv.streetName);
		
		AccessEnforcementInformation_ZPR zpr=new AccessEnforcementInformation_ZPR();
		zpr.path="/z";
		zpr.legislationCode="C9";
		// The same property names in the same order as the VPV record, only without VPVs.
		json="{\"Path\":\"/z\",\"Street code\":null,\"Street acronyms\":null,\"Street name\":null,\"Street number\":null,\"Place information\":null,\"Legislation code\":\"C9\"}";
		assertEquals(json,mapper.writeValueAsString(zpr));
		assertEquals("C9",mapper.readValue(json,AccessEnforcementInformation_ZPR.class).legislationCode);
	}
	
}
