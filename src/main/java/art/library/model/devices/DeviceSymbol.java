package art.library.model.devices;

import java.awt.image.BufferedImage;

/**
 * The small map symbol of a device: its size in pixels and its current image.
 */
public class DeviceSymbol {

	public int size;
	public BufferedImage image;
	
	public DeviceSymbol(int size) {
		this.size=size;
	}
	
}
