package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Takes one direction out of a telephony zone; the zone goes first, as in the call that adds
 * directions to a zone.
 */
public class UrfaDelDirFromZone {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inZoneId;
	private int inDirId;

	public UrfaDelDirFromZone(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * One call per object. Setters may run in any order, but the puts must stay zone first, then
	 * direction, since the server reads them by position.
	 */
	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.del_dir_from_zone);
		try {
			invocation.putInt(inZoneId);
			invocation.putInt(inDirId);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setZoneId(int inZoneId) {
		if (!invoked) {
			this.inZoneId = inZoneId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDirId(int inDirId) {
		if (!invoked) {
			this.inDirId = inDirId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
