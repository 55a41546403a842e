/*
 * Sends one id to the server in a single invocation and keeps the string the server replies with.
 * setId is accepted until call() sets invoked; getErrorMessage throws before that and afterwards
 * returns the stored reply.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDelNfProvider {
	private UrfaManager manager = null;
	private boolean invoked = false;
	private int inId;
	private String outErrorMessage;

	public UrfaDelNfProvider(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x00005063);
		try {
			invocation.putInt(inId);
			invocation.invoke();
			// The reply is one string, kept as read and returned by getErrorMessage.
			outErrorMessage = invocation.getString();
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
	* Get <i>error</i> parameter
	* @return String
	*/
	public String getErrorMessage() {
		if (invoked)
			return outErrorMessage;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}
}
