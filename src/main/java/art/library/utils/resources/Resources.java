/*
 * Reads an image from the class path through this class's loader; ImageIO returns null when no
 * registered reader can decode it.
 */
package art.library.utils.resources;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Resources {

	/**
	 * The image at that class-path name.
	 */
	public static BufferedImage getResourceImage(String name) throws IOException {
		return ImageIO.read(Resources.class.getClassLoader().getResource(name));
	}
	
}
