package art.library.model.devices;

/**
 * The commands of a device, handed to the graphics that draw them.
 */
public class DeviceCommands {
	
}
