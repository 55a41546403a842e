/*
 * Sends one remote request carrying an id, a name, an address and a mask, written in that order,
 * and reads nothing back from the reply. As in the other invocation wrappers here, the invoked
 * flag set at the start of call() makes every setter throw afterward, and the invocation is closed
 * in the finally block.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaAddIppool {
	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inId;
	private String inName;
	private InetAddress inAddress;
	private int inMask;

	public UrfaAddIppool(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invoc = manager.startInvocation(4200);
		try {
			invoc.putInt(inId);
			invoc.putString(inName);
			invoc.putIpAddress(inAddress);
			invoc.putInt(inMask);
			
			// No result is read, so success shows only as the absence of an UrfaException.
			invoc.invoke();
		} finally {
			invoc.close();
		}
	}
	
	public void setId(int inId) {
		if (!this.invoked)
			this.inId = inId;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setName(String inName) {
		if (!this.invoked)
			this.inName = inName;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setAddress(InetAddress inAddress) {
		if (!this.invoked)
			this.inAddress = inAddress;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setMask(int inMask) {
		if (!this.invoked)
			this.inMask = inMask;
		else
			throw new IllegalStateException("Already invoked");
	}
}
