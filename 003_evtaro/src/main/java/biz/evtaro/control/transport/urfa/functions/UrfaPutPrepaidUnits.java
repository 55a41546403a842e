/*
 * Sends an slink id, a tclass id and a long prepaid-unit count, in that order, as one invocation
 * with function code 21761, and reads nothing back. Callers set the values, then call call() once;
 * after that every setter throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaPutPrepaidUnits {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inSlinkId;
	private int inTclassId;
	private long inPrepaidUnits;

	public UrfaPutPrepaidUnits(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// The flag is raised before startInvocation, so a call that throws still locks all three
		// setters.
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(21761);
		try {
			invocation.putInt(inSlinkId);
			invocation.putInt(inTclassId);
			invocation.putLong(inPrepaidUnits);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setSlinkId(int inSlinkId) {
		if (!this.invoked) {
			this.inSlinkId = inSlinkId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTclassId(int inTclassId) {
		if (!this.invoked) {
			this.inTclassId = inTclassId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setPrepaidUnits(long inPrepaidUnits) {
		if (!this.invoked) {
			this.inPrepaidUnits = inPrepaidUnits;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

}
