package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Marks one DHCP lease as expired; no reply is read.
 */
public class UrfaMakeLeaseExpired {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inId;

	public UrfaMakeLeaseExpired(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Nothing is read back, so success shows only as invoke returning without an exception.
	 */
	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.make_lease_expired);
		try {
			invocation.putInt(inId);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	/**
	 * An id that is never set goes out as 0.
	 */
	public void setId(int inId) {
		if (!invoked) {
			this.inId = inId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
