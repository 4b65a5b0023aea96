/*
 * Checks VmsGeneralGraphics through rendered pixels and hit tests: below zoom 16 the device is a
 * status-coloured symbol at its location, and from 16 on a 96x32 panel at the offset point takes
 * over both drawing and selection. pixel and count read the view field that paint sets, so they
 * must follow a paint at the same zoom. JUnit builds a new instance for each test, so a test that
 * changes the status or messages leaves the others unaffected.
 */
package art.library.model.devices.vms.general;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import art.library.model.devices.Device;
import art.library.model.devices.DeviceCommands;
import art.library.model.devices.DeviceInformationCoordinates;
import art.library.model.devices.DeviceStatus;
import art.library.model.devices.DeviceSymbol;
import art.library.model.devices.vms.general.status.VmsGeneralStatusMessage;
import art.library.model.devices.vms.general.status.VmsGeneralStatusMessageDocument;
import art.library.osm.OSM;
import art.library.osm.geom.RectangleGEO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * A 96x32 sign at (10, 20) whose panel is centred 0.002 degrees east of it, drawn as a map window
 * would: into an image whose origin is the view's top-left world pixel.
 */
class VmsGeneralGraphicsTest {

	private static final int BACKGROUND=new Color(100,100,100).getRGB();
	private static final RectangleGEO VIEW=new RectangleGEO(9.998,20.002,10.006,19.998);
	/**
	 * Half a side of 0.0005 degrees is about 11.7 world pixels at zoom 15 and 23.3 at zoom 16.
	 */
	private static final RectangleGEO AROUND_DEVICE=new RectangleGEO(9.9995,20.0005,10.0005,19.9995);
	private static final RectangleGEO AROUND_PANEL=new RectangleGEO(10.0015,20.0005,10.0025,19.9995);
	
	/**
	 * Both offsets are non-zero, so the panel sits 0.002 degrees east, about 93 world pixels at
	 * zoom 16.
	 */
	private VmsGeneralInformation information=new VmsGeneralInformation(new DeviceInformationCoordinates(10.0,20.0,10.002,20.0),7,96,32);
	private VmsGeneralStatus status=new VmsGeneralStatus(DeviceStatus.STATUS_ALARM);
	private VmsGeneralGraphics graphics=new VmsGeneralGraphics(new Device(information,status));
	private DeviceSymbol symbol=new DeviceSymbol(16);
	private Rectangle2D view;
	
	private BufferedImage paint(float zoom,boolean marked,DeviceCommands commands) {
		view=VIEW.getRectangle2D(zoom);
		BufferedImage image=new BufferedImage((int) view.getWidth()+1,(int) view.getHeight()+1,BufferedImage.TYPE_INT_RGB);
		Graphics2D g2=image.createGraphics();
		g2.setColor(new Color(BACKGROUND));
		g2.fillRect(0,0,image.getWidth(),image.getHeight());
		// Maps world pixel (floor(view.x), floor(view.y)) to the image origin; pixel subtracts the
		// same amounts.
		g2.translate(-Math.floor(view.getX()),-Math.floor(view.getY()));
		if (commands==null) graphics.paint(symbol,g2,VIEW,zoom,marked,0);
		else graphics.paintCommands(symbol,commands,g2,VIEW,zoom,marked,0);
		return image;
	}
	
	/**
	 * The colour at (dx, dy) world pixels from a point given in degrees.
	 */
	private int pixel(BufferedImage image,double longitude,double latitude,float zoom,double dx,double dy) {
		return image.getRGB((int) (OSM.mercator.longitudeToX(longitude,zoom)+dx-Math.floor(view.getX())),(int) (OSM.mercator.latitudeToY(latitude,zoom)+dy-Math.floor(view.getY())));
	}
	
	private int count(BufferedImage image,int rgb,double longitude,double latitude,float zoom,int dx,int dy,int width,int height) {
		int n=0;
		for (int x=dx;x<dx+width;x++) for (int y=dy;y<dy+height;y++) if (pixel(image,longitude,latitude,zoom,x,y)==rgb) n++;
		return n;
	}
	
	private VmsGeneralStatusMessage message(String text) {
		return new VmsGeneralStatusMessage(0,new VmsGeneralStatusMessageDocument(96,32,text));
	}
	
	@Test
	void paintsTheSymbolBelowZoom16AndThePanelFrom16() {
		// At zoom 15 the alarm red is expected at the device itself. From zoom 16 the test expects
		// red just past the panel's west edge (half of 96 is 48), black at the panel centre, white
		// 20 pixels east of the device, and no white in the band 40 to 21 pixels above the panel
		// centre.
		assertEquals(Color.RED.getRGB(),pixel(paint(15,false,null),10.0,20.0,15,0,0));
		
		BufferedImage image=paint(16,false,null);
		assertEquals(Color.RED.getRGB(),pixel(image,10.002,20.0,16,-50,0));
		assertEquals(Color.BLACK.getRGB(),pixel(image,10.002,20.0,16,0,0));
		assertEquals(Color.WHITE.getRGB(),pixel(image,10.0,20.0,16,20,0));
		assertEquals(0,count(image,Color.WHITE.getRGB(),10.002,20.0,16,-48,-40,96,20));
		
		// With priority 256, dark mode off and the symbol marked at zoom 17, the test expects
		// black where white was, black in that band, a dark blue panel centre, and gray 128 at 92
		// across and 28 down from the panel's top-left corner.
		status.priority=256;
		graphics.setDarkMode(false);
		image=paint(17,true,null);
		assertEquals(Color.BLACK.getRGB(),pixel(image,10.0,20.0,17,20,0));
		assertTrue(count(image,Color.BLACK.getRGB(),10.002,20.0,17,-48,-40,96,20)>10);
		assertEquals(new Color(0,0,102).getRGB(),pixel(image,10.002,20.0,17,0,0));
		assertEquals(new Color(128,128,128).getRGB(),pixel(image,10.002,20.0,17,-48+92,-16+28));
	}
	
	@Test
	void paintsCommandsAsTheSymbol() {
		status.status=DeviceStatus.STATUS_WARNING;
		BufferedImage image=paint(17,false,new DeviceCommands());
		// paintCommands is expected to draw only the warning colour at the device and to leave the
		// panel's place as background, even at zoom 17.
		assertEquals(Color.ORANGE.getRGB(),pixel(image,10.0,20.0,17,0,0));
		assertEquals(BACKGROUND,pixel(image,10.002,20.0,17,0,0));
	}
	
	/**
	 * Paints at zoom 16 and counts the amber pixels of the panel.
	 */
	private int amberOnPanel() {
		return count(paint(16,false,null),VmsGeneralStatusMessageDocument.AMBER.getRGB(),10.002,20.0,16,-48,-16,96,32);
	}
	
	@Test
	void rotatesTheMessagesEachForItsTime() {
		status.lmessage.add(message(""));
		status.lmessage.add(message("8888"));
		// Every paint uses timestamp 0, yet the two zero-second messages alternate on each paint,
		// the first paint showing amber; once that message lasts 3600 seconds it stays up.
		assertTrue(amberOnPanel()>0);
		assertEquals(0,amberOnPanel());
		assertTrue(amberOnPanel()>0);
		status.lmessage.get(1).time=3600;
		assertTrue(amberOnPanel()>0);
		assertTrue(amberOnPanel()>0);
	}
	
	@Test
	void hitTestsTheSymbolBelowZoom16AndThePanelFrom16() {
		// At zoom 15 selection follows the 16-pixel symbol: AROUND_DEVICE, about 23 pixels square,
		// holds it whole, while AROUND_PANEL starts about 35 pixels east of the device.
		Point2D device=new Point2D.Double(OSM.mercator.longitudeToX(10.0,15),OSM.mercator.latitudeToY(20.0,15));
		Point2D panel=new Point2D.Double(OSM.mercator.longitudeToX(10.002,15),OSM.mercator.latitudeToY(20.0,15));
		assertTrue(graphics.isVisible(symbol,AROUND_DEVICE,15,0,false));
		assertFalse(graphics.isVisible(symbol,AROUND_PANEL,15,0,false));
		assertTrue(graphics.isSelected(symbol,VIEW,device,15,0,false));
		assertFalse(graphics.isSelected(symbol,VIEW,panel,15,0,false));
		assertTrue(graphics.isSelected(symbol,AROUND_DEVICE,15,0));
		
		device.setLocation(OSM.mercator.longitudeToX(10.0,16),OSM.mercator.latitudeToY(20.0,16));
		panel.setLocation(OSM.mercator.longitudeToX(10.002,16),OSM.mercator.latitudeToY(20.0,16));
		// At zoom 16 selection follows the panel: the device box reaches 23 pixels east and falls
		// short of the panel's west edge, 45 pixels east, while VIEW holds the whole panel.
		assertFalse(graphics.isVisible(symbol,AROUND_DEVICE,16,0,false));
		assertTrue(graphics.isVisible(symbol,AROUND_PANEL,16,0,false));
		assertTrue(graphics.isSelected(symbol,VIEW,panel,16,0,false));
		assertFalse(graphics.isSelected(symbol,VIEW,device,16,0,false));
		assertTrue(graphics.isSelected(symbol,VIEW,16,0));
		assertFalse(graphics.isSelected(symbol,AROUND_DEVICE,16,0));
	}
	
}
