/*
 * Base for drawing a device on a map whose coordinates are world pixels at the given zoom.
 * Subclasses implement paint and paintCommands. paintSVG rebuilds the symbol image through
 * revalidate and draws it in a square of the symbol's size centred on the device location.
 * isVisible and both isSelected methods use that same square, so what paintSVG draws is what they
 * hit-test.
 */
package art.library.model.devices;

import art.library.osm.OSM;
import art.library.osm.geom.RectangleGEO;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Draws a device on the map. Positions are world pixels at the zoom.
 */
public abstract class DeviceGraphics {

	protected Device device;
	
	public DeviceGraphics(Device device) {
		this.device=device;
	}
	
	public abstract void paint(DeviceSymbol deviceSymbol,Graphics2D g2,RectangleGEO R,float zoom,boolean marked,long currentTimestamp);
	
	public abstract void paintCommands(DeviceSymbol deviceSymbol,DeviceCommands commands,Graphics2D g2,RectangleGEO R,float zoom,boolean marked,long currentTimestamp);
	
	protected void paintSVG(DeviceSymbol deviceSymbol,DeviceCommands commands,Graphics2D g2,float zoom,boolean marked,String methodName) {
		// Rebuilding before each draw keeps the disc's colour and outline in step with the current
		// status and the marked flag.
		revalidate(deviceSymbol,commands,methodName,marked);
		Rectangle2D bounds=getSymbolBounds(deviceSymbol,zoom);
		// The cast truncates: a 16-pixel symbol at world x 1000.5 has its left edge at 992.5 and
		// is drawn from 992.
		g2.drawImage(deviceSymbol.image,(int) bounds.getX(),(int) bounds.getY(),null);
	}
	
	/**
	 * Redraws the symbol's image: a disc in the status colour, outlined blue when marked.
	 */
	protected void revalidate(DeviceSymbol deviceSymbol,DeviceCommands commands,String methodName,boolean marked) {
		BufferedImage image=new BufferedImage(deviceSymbol.size,deviceSymbol.size,BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2=image.createGraphics();
		g2.setColor(getColorStatus(device.getStatus()));
		g2.fillOval(0,0,deviceSymbol.size-1,deviceSymbol.size-1);
		if (marked) {
			g2.setColor(Color.BLUE);
			g2.setStroke(new BasicStroke(2.0f));
			// The outline is inset by one and shrunk by three so that the 2-pixel stroke, centred
			// on the path, stays inside the image.
			g2.drawOval(1,1,deviceSymbol.size-3,deviceSymbol.size-3);
		}
		g2.dispose();
		deviceSymbol.image=image;
	}
	
	public boolean isVisible(DeviceSymbol deviceSymbol,RectangleGEO R,float zoom,long currentTimestamp) {
		return getSymbolBounds(deviceSymbol,zoom).intersects(R.getRectangle2D(zoom));
	}
	
	public boolean isSelected(DeviceSymbol deviceSymbol,RectangleGEO R,Point2D point,float zoom,long currentTimestamp,boolean macroWindow) {
		return getSymbolBounds(deviceSymbol,zoom).contains(point);
	}
	
	public boolean isSelected(DeviceSymbol deviceSymbol,RectangleGEO R,float zoom,long currentTimestamp) {
		// True only when the whole square lies inside the rectangle, not merely overlapping it as
		// isVisible requires.
		return R.getRectangle2D(zoom).contains(getSymbolBounds(deviceSymbol,zoom));
	}
	
	public static Color getColorStatus(int status) {
		switch (status) {
			case DeviceStatus.STATUS_ONLINE: return Color.GREEN;
			case DeviceStatus.STATUS_WARNING: return Color.ORANGE;
			case DeviceStatus.STATUS_ALARM: return Color.RED;
			// Offline and any unknown code both fall through to gray.
			default: return Color.GRAY;
		}
	}
	
	/**
	 * The symbol's square, centred on the device's location.
	 */
	private Rectangle2D getSymbolBounds(DeviceSymbol deviceSymbol,float zoom) {
		DeviceInformationCoordinates coordinates=device.getLocationCoordinates(zoom);
		double x=OSM.mercator.longitudeToX(coordinates.longitude,zoom);
		double y=OSM.mercator.latitudeToY(coordinates.latitude,zoom);
		return new Rectangle2D.Double(x-deviceSymbol.size/2.0,y-deviceSymbol.size/2.0,deviceSymbol.size,deviceSymbol.size);
	}
	
}
