/*
 * Sends an id, a name, an address and a mask to the server in one invocation and reads no reply
 * values, so the class offers setters only. Every setter must be called before call(), which sets
 * invoked and makes later setter calls throw IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaDelIppool {
	private UrfaManager manager = null;
	private boolean invoked = false;
	private int inId;
	private String inName;
	private InetAddress inAddress;
	private int inMask;

	public UrfaDelIppool(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set before sending, so the setters are refused even if the call then fails.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x00001064);
		try {
			// Arguments are written in this order; reordering them changes what the server
			// receives in each position.
			invocation.putInt(inId);
			invocation.putString(inName);
			invocation.putIpAddress(inAddress);
			invocation.putInt(inMask);
			invocation.invoke();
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
	* @param inName String
	*/
	public void setName(String inName) {
		if (!invoked)
			this.inName = inName;
		else
			throw new java.lang.IllegalStateException("Already invoked");
	}

	/**
	* @param inAddress InetAddress
	*/
	public void setAddress(InetAddress inAddress) {
		if (!invoked)
			this.inAddress = inAddress;
		else
			throw new java.lang.IllegalStateException("Already invoked");
	}

	/**
	* @param inMask int
	*/
	public void setMask(int inMask) {
		if (!invoked)
			this.inMask = inMask;
		else
			throw new java.lang.IllegalStateException("Already invoked");
	}
}
