/*
 * Looks up a tariff id by tariff name through UrfaManager: the name set by setName is sent as a
 * string and the single int reply is kept for getTid, with setName refused after call() and getTid
 * refused before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTariffIdByName implements UrfaGetTariffIdByNameInt {

	private UrfaManager manager;
	private boolean invoked = false;
		
	private String inName;
	private int outTid;

	public UrfaDealerGetTariffIdByName(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000032);
		try {
			// Written before invoke() so it goes out with the request; it is null if setName was
			// never called.
			invocation.putString(inName);
			invocation.invoke();
			outTid = invocation.getInt();
			if(outTid == 0) {
			}
		} finally {
			invocation.close();
		}
	}

	public void setName(String value) {
		if(!invoked)
			inName = value;
		else
			throw new IllegalStateException("Already invoked");
	}

	public int getTid() {
		if(invoked)
			return outTid;
		else
			throw new IllegalStateException("Didn't invoke");
	}

}
