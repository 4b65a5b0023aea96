/*
 * Adds a sign number and its pixel resolution to the device location. The constructor seeds the
 * public width from the resolution width, but width can later change on its own, while the
 * resolution, private and exposed only through getters, stays fixed.
 */
package art.library.model.devices.vms.general;

import art.library.model.devices.DeviceInformation;
import art.library.model.devices.DeviceInformationCoordinates;

public class VmsGeneralInformation extends DeviceInformation {

	public int number;
	/**
	 * Width of the sign in pixels, over which the number label is centred.
	 */
	public int width;
	private int resolutionWidth;
	private int resolutionHeight;
	
	public VmsGeneralInformation(DeviceInformationCoordinates coordinates,int number,int resolutionWidth,int resolutionHeight) {
		super(coordinates);
		this.number=number;
		this.width=resolutionWidth;
		this.resolutionWidth=resolutionWidth;
		this.resolutionHeight=resolutionHeight;
	}
	
	public int getResolutionWidth() {
		return resolutionWidth;
	}
	
	public int getResolutionHeight() {
		return resolutionHeight;
	}
	
}
