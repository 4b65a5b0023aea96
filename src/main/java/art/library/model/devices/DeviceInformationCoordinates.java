/*
 * Holds a location and an offset point in public, mutable degree fields; Device uses the offset
 * point only when both offsets are non-zero, and otherwise the location.
 */
package art.library.model.devices;

/**
 * Degrees; an offset of 0.0 means no offset.
 */
public class DeviceInformationCoordinates {

	public double longitude;
	public double latitude;
	public double longitudeOffset;
	public double latitudeOffset;
	
	public DeviceInformationCoordinates(double longitude,double latitude,double longitudeOffset,double latitudeOffset) {
		this.longitude=longitude;
		this.latitude=latitude;
		this.longitudeOffset=longitudeOffset;
		this.latitudeOffset=latitudeOffset;
	}
	
}
