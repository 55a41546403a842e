/*
 * Sends an IP pool definition, function code 0x1062: an int id, a name string, then an address and
 * a mask, each written as an int. Setters fill the four values before call() and throw
 * IllegalStateException once call() has started. call() writes the values in that order, invokes,
 * and closes the invocation in a finally block.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddIppool {
	/*
	 * (defun :AddIPPool ((:Id                       :long)
	                   (:Name                     :string)
	                   (:Address                  :long)
	                   (:Mask                     :long))
	 */


	private UrfaManager manager;
	private boolean invoked = false;
	private int inId;
	private String inName;
	private int inAddress;
	private int inMask;
	public UrfaAddIppool(UrfaManager manager) {
		this.manager = manager;
	}
	/**
	 * Nothing is read back, so returning without an UrfaException is the only result.
	 */
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x1062);
		try {
			invocation.putInt(inId);
			invocation.putString(inName);
			invocation.putInt(inAddress);
			invocation.putInt(inMask);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}
	public void setId(int inId) {
		if(!invoked) this.inId = inId; else throw new IllegalStateException("Already invoked");
	}
	public void setName(String inName) {
		if(!invoked) this.inName = inName; else throw new IllegalStateException("Already invoked");
	}
	public void setAddress(int inAddress) {
		if(!invoked) this.inAddress = inAddress; else throw new IllegalStateException("Already invoked");
	}
	public void setMask(int inMask) {
		if(!invoked) this.inMask = inMask; else throw new IllegalStateException("Already invoked");
	}
	
	
}
