/*
 * Checks that longitude 0 and latitude 0 land at the centre of the world at zoom 16.
 */
package art.library.osm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OSMTest {

	@Test
	void mapsTheOriginToTheWorldCentre() {
		assertEquals(128*Math.pow(2,16),OSM.mercator.longitudeToX(0,16),1e-6);
		assertEquals(128*Math.pow(2,16),OSM.mercator.latitudeToY(0,16),1e-6);
	}
	
}
