/*
 * Asks the remote side for a single currency id with no input argument and keeps it for
 * getCurrencyId, which throws IllegalStateException until call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetSystemCurrency {

	private UrfaManager manager;
	private boolean invoked = false;
		
	
	private int outCurrencyId;

	public UrfaDealerGetSystemCurrency(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7000003f);
		try {
			invocation.invoke();
			// The whole reply is one int; the invocation is still closed afterwards if this read
			// throws.
			outCurrencyId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	public int getCurrencyId() {
		if(invoked)
			return outCurrencyId;
		else
			throw new IllegalStateException("Didn't invoke");
	}

}
