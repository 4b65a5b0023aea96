package art.library.model.devices.vms.general.status;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class VmsGeneralStatusMessageDocument {

	public static final Color AMBER=new Color(255,191,0);
	
	/**
	 * Size in pixels.
	 */
	public int width;
	public int height;
	/**
	 * Lines separated by '\n'.
	 */
	public String text;
	
	public VmsGeneralStatusMessageDocument(int width,int height,String text) {
		this.width=width;
		this.height=height;
		this.text=text;
	}
	
	/**
	 * The text's lines in amber, centred, on the sign's black background when background is set.
	 */
	public BufferedImage getRealisticImage(int width,int height,boolean background) {
		BufferedImage image=new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2=image.createGraphics();
		if (background) {
			g2.setColor(Color.BLACK);
			g2.fillRect(0,0,width,height);
		}
		String[] lines=text.split("\n");
		g2.setColor(AMBER);
		// The largest size at which every line fits the width and all lines fit the height.
		FontMetrics metrics;
		int size=height;
		do {
			g2.setFont(new Font(Font.MONOSPACED,Font.BOLD,size--));
			metrics=g2.getFontMetrics();
		} while (size>1 && (lines.length*metrics.getHeight()>height || widest(lines,metrics)>width));
		int y=(height-lines.length*metrics.getHeight())/2+metrics.getAscent();
		for (String line : lines) {
			g2.drawString(line,(width-metrics.stringWidth(line))/2,y);
			y+=metrics.getHeight();
		}
		g2.dispose();
		return image;
	}
	
	private static int widest(String[] lines,FontMetrics metrics) {
		int widest=0;
		for (String line : lines) widest=Math.max(widest,metrics.stringWidth(line));
		return widest;
	}
	
}
