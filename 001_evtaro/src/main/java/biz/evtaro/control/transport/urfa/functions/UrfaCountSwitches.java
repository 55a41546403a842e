/*
 * Sends an integer field code and a string value, in that order, and keeps the integer count from
 * the reply. The setters must run before call and throw once it has started. getCount throws until
 * call has been entered, and it gives 0 if the request failed before the read.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCountSwitches {

	private UrfaManager manager;
	private boolean invoked;
	
	private int inField;
	private String inValue;
	
	private int outCount;
	
	public UrfaCountSwitches(UrfaManager manager) {
		this.invoked = false;
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invoker = manager.startInvocation(0x1157);
		try {
			invoker.putInt(this.inField);
			invoker.putString(this.inValue);
			invoker.invoke();
			this.outCount = invoker.getInt();
		} finally {
			invoker.close();
		}
	}
	
	public void setField(int field) {
		if (!this.invoked)
			this.inField = field;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setValue(String value) {
		if (!this.invoked)
			this.inValue = value;
		else
			throw new IllegalStateException("Already invoked");	
	}
	
	public int getCount() {
		if (this.invoked)
			return this.outCount;
		throw new IllegalStateException("Didn't invoke");
	}
}
