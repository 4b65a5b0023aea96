/*
 * Converts degrees to Web Mercator world pixels through one shared Mercator instance; at zoom z
 * the world spans 256·2^z pixels, and y grows southward.
 */
package art.library.osm;

public class OSM {

	public static final Mercator mercator=new Mercator();
	
	/**
	 * Web Mercator world pixels for 256-pixel tiles.
	 */
	public static class Mercator {
		
		public double longitudeToX(double longitude,float zoom) {
			return (longitude+180.0)/360.0*256.0*Math.pow(2,zoom);
		}
		
		public double latitudeToY(double latitude,float zoom) {
			double phi=Math.toRadians(latitude);
			return (1.0-Math.log(Math.tan(phi)+1.0/Math.cos(phi))/Math.PI)/2.0*256.0*Math.pow(2,zoom);
		}
		
	}
	
}
