/*
 * Runs one operation on a group through the URFA server and stores the error code and message that
 * come back. The operation code decides the request layout: the group id and operation are always
 * sent, and the two tariff ids follow only for operation 4. Setters throw once call() has started;
 * getters throw until then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGroupOp {
	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inGroupId;
	private int inGroupOp;
	private int inTpidFrom;
	private int inTpidTo;
	
	private int outErrorCode;
	private String outErrorMsg;
	
	public UrfaGroupOp(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(9226);
		try {
			invocation.putInt(inGroupId); // int
			invocation.putInt(inGroupOp); // int
			// For any other operation the tariff id setters have no effect on the request, since
			// their values are never written.
			if (inGroupOp == 4) { // only this operation carries the tariff ids
				invocation.putInt(inTpidFrom); // int
				invocation.putInt(inTpidTo); // int
			}
			invocation.invoke();
			outErrorCode = invocation.getInt();
			// The reply is an int code followed by a string, read in that order.
			outErrorMsg = invocation.getString();
		} finally {
			invocation.close();
		}
	}
	
	public void setGroupId(int groupId) {
		if (!invoked)
			this.inGroupId = groupId;
		else 
			throw new IllegalStateException("Already invoked");
	}
	
	public void setGroupOp(int op) {
		if (!invoked)
			this.inGroupOp = op;
		else 
			throw new IllegalStateException("Already invoked");
	}
	
	public void setTpidFrom(int tpidFrom) {
		if (!invoked)
			this.inTpidFrom = tpidFrom;
		else 
			throw new IllegalStateException("Already invoked");		
	}
	
	public void setTpidTo(int tpidTo) {
		if (!invoked)
			this.inTpidTo = tpidTo;
		else 
			throw new IllegalStateException("Already invoked");
	}
	
	public int getErrorCode() {
		if (invoked)
			return outErrorCode;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String getErrorMsg() {
		if (invoked)
			return outErrorMsg;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
}
