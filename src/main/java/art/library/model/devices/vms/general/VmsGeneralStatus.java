/*
 * Extends the status code with a priority and the sign's message list, which starts empty and is
 * public, so callers add to it directly; hasMessages reports whether it holds any.
 */
package art.library.model.devices.vms.general;

import art.library.model.devices.DeviceStatus;
import art.library.model.devices.vms.general.status.VmsGeneralStatusMessage;

import java.util.ArrayList;
import java.util.List;

public class VmsGeneralStatus extends DeviceStatus {

	/**
	 * The messages shown in turn, each for its own time.
	 */
	public List<VmsGeneralStatusMessage> lmessage=new ArrayList<VmsGeneralStatusMessage>();
	public int priority;
	
	public VmsGeneralStatus(int status) {
		super(status);
	}
	
	public boolean hasMessages() {
		return !lmessage.isEmpty();
	}
	
}
