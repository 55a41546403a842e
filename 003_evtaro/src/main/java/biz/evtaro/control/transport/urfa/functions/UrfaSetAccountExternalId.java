package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Sets the external id of an account; a result of 0 or below means the id was refused.
 */
public class UrfaSetAccountExternalId {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inAid;
	private String inExternalId;
	private int outResult;

	public UrfaSetAccountExternalId(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * One call per object; the setters throw afterwards.
	 */
	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.set_account_external_id);
		try {
			invocation.putInt(inAid);
			invocation.putString(inExternalId);
			invocation.invoke();
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	public void setAid(int inAid) {
		if (!invoked) {
			this.inAid = inAid;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setExternalId(String inExternalId) {
		if (!invoked) {
			this.inExternalId = inExternalId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Throws before call. After a failed call it returns 0, which by the class rule reads as
	 * refused.
	 */
	public int getResult() {
		if (invoked) {
			return outResult;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
