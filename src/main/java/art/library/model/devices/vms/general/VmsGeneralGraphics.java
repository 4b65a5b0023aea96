/*
 * Draws a VMS device on the OSM map. Below zoom 16 it uses the base-class symbol. From zoom 16 up
 * it draws a box the size of the sign's resolution, placed at an offset point when one is set and
 * joined by a line to the real location, with the current message image inside. getMessage rotates
 * through the status message list using the shared instant and currentIndex fields, so each
 * repaint advances the rotation. The selection tests reuse the same box geometry. paintCommands
 * calls the base paintSVG directly, so command rendering always uses the base symbol.
 */
package art.library.model.devices.vms.general;

import art.library.model.devices.Device;
import art.library.model.devices.DeviceCommands;
import art.library.model.devices.DeviceGraphics;
import art.library.model.devices.DeviceInformationCoordinates;
import art.library.model.devices.DeviceSymbol;
import art.library.model.devices.vms.general.status.VmsGeneralStatusMessage;
import art.library.osm.OSM;
import art.library.osm.geom.RectangleGEO;
import art.library.utils.resources.Resources;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.time.Instant;

@JsonRootName("Vms general graphics")
public class VmsGeneralGraphics extends DeviceGraphics {

	/**
	 * Moment the current message started showing; it is reset whenever its display time runs out.
	 */
	private Instant instant;
	/**
	 * Position in status.lmessage; it is clamped on read because the list can shrink between
	 * repaints.
	 */
	private int currentIndex;
	private VmsGeneralStatusMessage message;
	/**
	 * Picks white (true, the default) or black for the leader line and the number label.
	 */
	private boolean darkMode=true;
	
	public VmsGeneralGraphics(Device device) {
		super(device);
		// Starts the clock so the first message's display time counts from construction.
		instant=Instant.now();
	}
	
	@Override
	public void paint(DeviceSymbol deviceSymbol,Graphics2D g2,RectangleGEO R,float zoom,boolean marked,long currentTimestamp) {
		if (deviceSymbol==null) return;
		// Passing true for macroWindow makes this check always use the base-class visibility test,
		// whatever the zoom.
		if (!isVisible(deviceSymbol,R,zoom,currentTimestamp,true)) return;
		paintSVG(deviceSymbol,null,g2,zoom,marked,"status");
	}

	@Override
	public void paintCommands(DeviceSymbol deviceSymbol,DeviceCommands commands,Graphics2D g2,RectangleGEO R, float zoom,boolean marked,long currentTimestamp) {
		if (deviceSymbol==null) return;
		if (!isVisible(deviceSymbol,R,zoom,currentTimestamp,true)) return;
		super.paintSVG(deviceSymbol,commands,g2,zoom,marked,"commands");
	}
	
	@Override
	protected void paintSVG(DeviceSymbol deviceSymbol,DeviceCommands commands,Graphics2D g2,float zoom,boolean marked,String methodName) {
		VmsGeneralStatus status;
		VmsGeneralInformation information;
		DeviceInformationCoordinates coordinates;
		
		status=(VmsGeneralStatus) device.getDeviceStatus();
		information=(VmsGeneralInformation) device.getDeviceInformation();
		if (zoom<16) {
			super.paintSVG(deviceSymbol,commands,g2,zoom,marked,methodName);
			return;
		}
		try {
			double x1,x2,y1,y2;
			//obtención coordenadas
			coordinates=device.getLocationCoordinates(zoom);
			x1=OSM.mercator.longitudeToX(coordinates.longitude,zoom);
			y1=OSM.mercator.latitudeToY(coordinates.latitude,zoom);
			// Both offsets must be non-zero. Otherwise the box's top-left corner sits on the
			// device point instead of being centred on the offset point.
			if (coordinates.longitudeOffset!=0.0 && coordinates.latitudeOffset!=0.0) {
				// Centres the box on the offset point; for example, an offset pixel x of 1000 with
				// width 96 gives x2 = 952.
				x2=OSM.mercator.longitudeToX(coordinates.longitudeOffset,zoom)-(information.getResolutionWidth()/2);
				y2=OSM.mercator.latitudeToY(coordinates.latitudeOffset,zoom)-information.getResolutionHeight()/2;
			} else {
				x2=x1;
				y2=y1;
			}
			super.revalidate(deviceSymbol,commands,methodName,marked);
			// Adds a 2 px margin for the border: x2 = 952 and width 96 give an area from 950 to
			// 1049.
			Rectangle2D area = new Rectangle2D.Double(x2-2,y2-2,information.getResolutionWidth()+3,information.getResolutionHeight()+3);
			//dibujo
			if (zoom>=16) {
				//indicador offset
				g2.setStroke(new BasicStroke(2.0f));
				g2.setColor(darkMode==true?Color.WHITE:Color.BLACK);
				// The leader line runs from the real location to the centre of the box.
				if (coordinates.longitudeOffset!=0.0 && coordinates.latitudeOffset!=0.0)
					g2.draw(new Line2D.Double(x1,y1,x2+(information.getResolutionWidth()/2),y2+(information.getResolutionHeight()/2)));
				//área de visualización
				g2.setStroke(new BasicStroke(4.0f));
				g2.setColor(DeviceGraphics.getColorStatus(device.getStatus()));
				g2.draw(area);
				// Clears the content area to the graphics background colour, one pixel narrower
				// than the resolution, the same size as the black fill used when there are no
				// messages.
				g2.clearRect((int) x2,(int) y2,information.getResolutionWidth()-1,information.getResolutionHeight());
				g2.setColor(darkMode==true?Color.WHITE:Color.BLACK);
				g2.setFont(new Font(Font.DIALOG,Font.BOLD,14));
				// The device number appears only from zoom 17. It is zero-padded to four digits (7
				// becomes "0007") and centred on information.width, just above the box.
				if (zoom>=17) {
					//información pantalla
					g2.drawString(String.format("%1$04d",information.number),(float) x2-4+(information.width/2)-g2.getFontMetrics().stringWidth(String.format("%1$04d",information.number))/2,(float) (y2-g2.getFontMetrics().getDescent()-5));
				}
				//mensaje
				if (!status.hasMessages()) {
					Rectangle2D fillArea = new Rectangle2D.Double(x2,y2,information.getResolutionWidth()-1,information.getResolutionHeight());
					g2.setColor(Color.BLACK);
					g2.fill(fillArea);
				} else {
					// Calling getMessage here advances the message rotation as a side effect of
					// painting.
					BufferedImage image=getMessage(status);
					g2.drawImage(image,(int) x2, (int) y2,null);
				}
			}
			//marcado
			if (marked) {
				g2.setColor(Color.blue);
				// A 40% blue overlay marks the device; the composite is then set back to opaque so
				// later drawing is not faded.
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.4f));
				g2.fill(area);
				g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,1.0f));
			}
			//estado operacional
			if (status.priority==256) g2.drawImage(Resources.getResourceImage("data/art.client/icons/others/lock.png"),(int) (x2+area.getWidth()-10),(int) (y2+area.getHeight()-10),null);
		} catch (Exception e) {
		}
	}
	
	/**
	 * In the detailed view, the device counts as visible when its box, built around the offset
	 * location, intersects the screen rectangle. Any exception gives false.
	 */
	public boolean isVisible(DeviceSymbol deviceSymbol,RectangleGEO R,float zoom,long currentTimestamp,boolean macroWindow) {
		VmsGeneralInformation information=(VmsGeneralInformation) device.getDeviceInformation();
		if (zoom<16 || macroWindow==true) return super.isVisible(deviceSymbol,R,zoom,currentTimestamp);
		try {
			double x,y,latitude,longitude;
			Rectangle2D deviceView,screenView=R.getRectangle2D(zoom);
			//obtención rectángulo de visualización
			latitude=device.getLocationOffsetCoordinates().getY();
			longitude=device.getLocationOffsetCoordinates().getX();
			x=OSM.mercator.longitudeToX(longitude,zoom)-information.getResolutionWidth()/2;
			y=OSM.mercator.latitudeToY(latitude,zoom)-information.getResolutionHeight()/2;
			deviceView=new Rectangle2D.Double(x-2,y-2,information.getResolutionWidth()+3,information.getResolutionHeight()+3);
			return deviceView.intersects(screenView);
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * Point selection: a hit means the box around the offset location contains the point. The
	 * four-argument isVisible called here is the inherited one, not the five-argument method
	 * above.
	 */
	@Override
	public boolean isSelected(DeviceSymbol deviceSymbol,RectangleGEO R,Point2D point,float zoom,long currentTimestamp,boolean macroWindow) {
		VmsGeneralInformation information=(VmsGeneralInformation) device.getDeviceInformation();
		if (zoom<16 || macroWindow==true) return super.isSelected(deviceSymbol,R,point,zoom,currentTimestamp,false);
		if (!isVisible(deviceSymbol,R,zoom,currentTimestamp)) return false;
		try {
			double x,y,latitude,longitude;
			Rectangle2D deviceView;
			latitude=device.getLocationOffsetCoordinates().getY();
			longitude=device.getLocationOffsetCoordinates().getX();
			x=OSM.mercator.longitudeToX(longitude,zoom)-information.getResolutionWidth()/2;
			y=OSM.mercator.latitudeToY(latitude,zoom)-information.getResolutionHeight()/2;
			deviceView=new Rectangle2D.Double(x-2,y-2,information.getResolutionWidth()+3,information.getResolutionHeight()+3);
			return deviceView.contains(point);
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * Rectangle selection: true only when the whole box lies inside the selection rectangle R.
	 */
	@Override
	public boolean isSelected(DeviceSymbol deviceSymbol,RectangleGEO R,float zoom,long currentTimestamp) {
		VmsGeneralInformation information=(VmsGeneralInformation) device.getDeviceInformation();
		if (zoom<16) return super.isSelected(deviceSymbol,R,zoom,currentTimestamp);
		if (!isVisible(deviceSymbol,R,zoom,currentTimestamp)) return false;
		try {
			double x,y,latitude,longitude;
			Rectangle2D deviceView;
			latitude=device.getLocationOffsetCoordinates().getY();
			longitude=device.getLocationOffsetCoordinates().getX();
			x=OSM.mercator.longitudeToX(longitude,zoom)-information.getResolutionWidth()/2;
			y=OSM.mercator.latitudeToY(latitude,zoom)-information.getResolutionHeight()/2;
			deviceView=new Rectangle2D.Double(x-2,y-2,information.getResolutionWidth()+3,information.getResolutionHeight()+3);
			return R.getRectangle2D(zoom).contains(deviceView);
		} catch (Exception e) {
		}
		return false;
	}
	
	private BufferedImage getMessage(VmsGeneralStatus status) {
		// Clamps the index to the last message, so with index 3 and two messages it reads index 1.
		message=status.lmessage.get(Math.min(currentIndex,status.lmessage.size()-1));
		//visualización mensaje
		if (Duration.between(instant,Instant.now()).getSeconds()>=message.time) {
			//cálculo mensaje
			if (status!=null && status.hasMessages()) {
				// Wraps around: with three messages, index 2 moves to 3 and then resets to 0.
				currentIndex++;
				if (currentIndex>=status.lmessage.size()) currentIndex=0;
				message=status.lmessage.get(currentIndex);
			}
			// Resets the timer even if the list was empty, so the next message gets its full
			// display time.
			instant=Instant.now();
		}
		// Renders the message document at its own width and height.
		return message.document.getRealisticImage(message.document.width,message.document.height,true);
	}
	
	/**
	 * Only affects the next paint; nothing is redrawn here.
	 */
	public void setDarkMode(boolean value) {
		this.darkMode=value;
	}
	
}
