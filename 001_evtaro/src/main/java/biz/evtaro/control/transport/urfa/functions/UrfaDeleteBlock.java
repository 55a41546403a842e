/*
 * Sends one id to the server in a single invocation and keeps the integer result it returns. setId
 * is accepted only before call() sets invoked; getResult throws IllegalStateException until then
 * and returns the stored result afterwards.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDeleteBlock {
	private UrfaManager manager = null;
	private boolean invoked = false;
	private int inId;
	private int outResult;

	public UrfaDeleteBlock(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x0000300D);
		try {
			invocation.putInt(inId);
			invocation.invoke();
			// Read only after invoke(), and the invocation is closed in finally even if this read
			// fails.
			outResult = invocation.getInt();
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
	* Get <i>result</i> parameter
	* @return int
	*/
	public int getResult() {
		if (invoked)
			return outResult;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}
}
