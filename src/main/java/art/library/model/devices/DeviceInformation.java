/*
 * Base device information, holding the location that the graphics use to place the device.
 */
package art.library.model.devices;

public class DeviceInformation {

	public DeviceInformationCoordinates coordinates;
	
	public DeviceInformation(DeviceInformationCoordinates coordinates) {
		this.coordinates=coordinates;
	}
	
}
