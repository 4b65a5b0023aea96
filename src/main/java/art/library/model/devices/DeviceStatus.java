/*
 * Holds a mutable integer status code, which DeviceGraphics draws green, orange, red or gray.
 */
package art.library.model.devices;

public class DeviceStatus {

	public static final int STATUS_OFFLINE=0;
	public static final int STATUS_ONLINE=1;
	public static final int STATUS_WARNING=2;
	public static final int STATUS_ALARM=3;
	
	public int status;
	
	public DeviceStatus(int status) {
		this.status=status;
	}
	
}
