/*
 * Stores two opposite corners in degrees, given in any order, and projects them to world pixels at
 * the requested zoom.
 */
package art.library.osm.geom;

import art.library.osm.OSM;

import java.awt.geom.Rectangle2D;

/**
 * A longitude/latitude rectangle given by two corners.
 */
public class RectangleGEO {

	private double longitude1,latitude1,longitude2,latitude2;
	
	public RectangleGEO(double longitude1,double latitude1,double longitude2,double latitude2) {
		this.longitude1=longitude1;
		this.latitude1=latitude1;
		this.longitude2=longitude2;
		this.latitude2=latitude2;
	}
	
	public Rectangle2D getRectangle2D(float zoom) {
		double x1=OSM.mercator.longitudeToX(longitude1,zoom),x2=OSM.mercator.longitudeToX(longitude2,zoom);
		double y1=OSM.mercator.latitudeToY(latitude1,zoom),y2=OSM.mercator.latitudeToY(latitude2,zoom);
		// min and abs make the corner order irrelevant; the northern latitude gives the smaller y,
		// so it becomes the top edge.
		return new Rectangle2D.Double(Math.min(x1,x2),Math.min(y1,y2),Math.abs(x2-x1),Math.abs(y2-y1));
	}
	
}
