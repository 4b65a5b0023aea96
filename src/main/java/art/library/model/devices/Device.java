package art.library.model.devices;

import java.awt.geom.Point2D;

public class Device {

	private DeviceInformation deviceInformation;
	private DeviceStatus deviceStatus;
	
	public Device(DeviceInformation deviceInformation,DeviceStatus deviceStatus) {
		this.deviceInformation=deviceInformation;
		this.deviceStatus=deviceStatus;
	}
	
	public DeviceInformation getDeviceInformation() {
		return deviceInformation;
	}
	
	public DeviceStatus getDeviceStatus() {
		return deviceStatus;
	}
	
	public int getStatus() {
		return deviceStatus.status;
	}
	
	public DeviceInformationCoordinates getLocationCoordinates(float zoom) {
		return deviceInformation.coordinates;
	}
	
	/**
	 * x is the longitude and y the latitude: of the offset point when both offsets are non-zero,
	 * else of the location.
	 */
	public Point2D getLocationOffsetCoordinates() {
		DeviceInformationCoordinates coordinates=deviceInformation.coordinates;
		if (coordinates.longitudeOffset!=0.0 && coordinates.latitudeOffset!=0.0) return new Point2D.Double(coordinates.longitudeOffset,coordinates.latitudeOffset);
		return new Point2D.Double(coordinates.longitude,coordinates.latitude);
	}
	
}
