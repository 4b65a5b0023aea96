/*
 * Parses the rule given as the first argument and prints it twice, flat and as an indented tree.
 * It then builds an online 96x32 sign whose messages are the arguments after the output path,
 * paints it at zoom 17 over a dark gray view, and writes the result as a PNG. At least two
 * arguments are needed; with fewer, the array access throws ArrayIndexOutOfBoundsException.
 */
import art.library.model.devices.Device;
import art.library.model.devices.DeviceInformationCoordinates;
import art.library.model.devices.DeviceStatus;
import art.library.model.devices.DeviceSymbol;
import art.library.model.devices.colors.controller.M.types.LogicalAction;
import art.library.model.devices.vms.general.VmsGeneralGraphics;
import art.library.model.devices.vms.general.VmsGeneralInformation;
import art.library.model.devices.vms.general.VmsGeneralStatus;
import art.library.model.devices.vms.general.status.VmsGeneralStatusMessage;
import art.library.model.devices.vms.general.status.VmsGeneralStatusMessageDocument;
import art.library.osm.geom.RectangleGEO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Usage: Example RULE IMAGE.png [MESSAGE ...]. Prints the parsed rule, then paints a VMS showing
 * the messages, 10 seconds each, at zoom 17 into the PNG file.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		LogicalAction action=new LogicalAction(args[0]);
		System.out.println(action.toString());
		System.out.println(action.toStringIndent());
		
		// Both offsets are non-zero, so Device.getLocationOffsetCoordinates returns the offset
		// point rather than the location. The sign is number 12 with a resolution of 96 by 32.
		VmsGeneralInformation information=new VmsGeneralInformation(new DeviceInformationCoordinates(-8.611,41.150,-8.6095,41.1505),12,96,32);
		VmsGeneralStatus status=new VmsGeneralStatus(DeviceStatus.STATUS_ONLINE);
		// Each argument from index 2 on becomes one 10-second message sized to the sign; with
		// exactly two arguments the list stays empty.
		for (int i=2;i<args.length;i++) status.lmessage.add(new VmsGeneralStatusMessage(10,new VmsGeneralStatusMessageDocument(96,32,args[i])));
		VmsGeneralGraphics graphics=new VmsGeneralGraphics(new Device(information,status));
		
		RectangleGEO R=new RectangleGEO(-8.6125,41.1515,-8.608,41.149);
		Rectangle2D view=R.getRectangle2D(17);
		// The image is the view's size in world pixels at zoom 17, truncated to whole pixels.
		BufferedImage image=new BufferedImage((int) view.getWidth(),(int) view.getHeight(),BufferedImage.TYPE_INT_RGB);
		Graphics2D g2=image.createGraphics();
		g2.setColor(Color.DARK_GRAY);
		g2.fillRect(0,0,image.getWidth(),image.getHeight());
		// The graphics draw in world pixels, so shifting by the floored top-left world pixel
		// places that pixel at the image origin.
		g2.translate(-Math.floor(view.getX()),-Math.floor(view.getY()));
		// A 16-pixel symbol, unmarked, with the current time in milliseconds as the timestamp.
		graphics.paint(new DeviceSymbol(16),g2,R,17,false,System.currentTimeMillis());
		ImageIO.write(image,"png",new File(args[1]));
		System.out.println("Wrote "+args[1]);
	}
	
}
