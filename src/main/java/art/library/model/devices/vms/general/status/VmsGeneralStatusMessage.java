/*
 * Pairs a document to show with the number of seconds it stays up; the constructor sets both
 * public fields.
 */
package art.library.model.devices.vms.general.status;

public class VmsGeneralStatusMessage {

	/**
	 * Seconds the message is shown.
	 */
	public int time;
	public VmsGeneralStatusMessageDocument document;
	
	public VmsGeneralStatusMessage(int time,VmsGeneralStatusMessageDocument document) {
		this.time=time;
		this.document=document;
	}
	
}
