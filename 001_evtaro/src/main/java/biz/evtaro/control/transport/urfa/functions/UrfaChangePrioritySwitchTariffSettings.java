/*
 * Sends an id and a priority value, in that order, as two integers in one request and reads
 * nothing from the reply. The setters throw IllegalStateException once call has started, even if
 * the request then fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaChangePrioritySwitchTariffSettings {
	private UrfaManager manager;
	private boolean invoked;

	private int inId;
	private int inPriopity;
	
	private int outResult;
	
	public UrfaChangePrioritySwitchTariffSettings(UrfaManager mgr) {
		invoked = false;
		manager = mgr;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invoker = manager.startInvocation(0x15020);
		try {
			invoker.putInt(inId);
			invoker.putInt(inPriopity);
			invoker.invoke();
		} finally {
			// Releases the invocation whether invoke succeeds or throws.
			invoker.close();
		}
	}
	
	public void setId(int id) {
		if (!invoked)
			this.inId = id;
		else
			throw new IllegalStateException("Already invoked");		
	}
	
	public void setPriopity(int priopity) {
		if (!invoked)
			this.inPriopity = priopity;
		else
			throw new IllegalStateException("Already invoked");		
	}
}
