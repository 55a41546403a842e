/*
 * Sends one id to the server through a single invocation and keeps the returned integer. Call
 * setId first; call() flips invoked, after which setId throws IllegalStateException and getId,
 * refused before that point, hands back the reply.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelCoeffScheme {
	private UrfaManager manager = null;
	private boolean invoked = false;
	private int inId;
	private int outId;

	public UrfaDelCoeffScheme(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x00004704);
		try {
			// The argument must be written before invoke(), and the reply is read only after it.
			invocation.putInt(inId);
			invocation.invoke();
			outId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}
	/**
	* @param inId int
	*/
	public void setId(int inId) {
		if (!invoked)
			this.inId = inId;
		else
			throw new java.lang.IllegalStateException("Already invoked");
	}

	/**
	* Get <i>id</i> parameter
	* @return int
	*/
	public int getId() {
		if (invoked)
			return outId;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}
}
