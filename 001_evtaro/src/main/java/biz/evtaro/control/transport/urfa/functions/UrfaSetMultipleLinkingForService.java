/*
 * Wraps one remote call through the UrfaManager. The caller sets a service ID and a
 * multiple-linking flag, and call() writes them as two integers in that order, runs the invocation
 * and reads back one integer result. The invoked flag makes the object single-use: setters throw
 * once call() has started, and getResult() throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSetMultipleLinkingForService {
	/*
	// SetMultipleLinkingForService
	IDL:
	 function SetMultipleLinkingForService (
	     IN SERVICE_ID integer,          /* Service ID
	     IN MULTIPLE_LINKING integer    /* multiple_linking flag
	 ): integer;
	*/
	private int inServiceId;
	private int inMultipleLinking;
	private int outResult;
	private UrfaManager manager;
	private boolean invoked = false;
	
	public UrfaSetMultipleLinkingForService(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {

		// This is set before the invocation opens, so even a call that throws locks the setters.
		// After such a failure getResult() still answers, returning the default 0 if no reply was
		// read.
		invoked = true;
		
		UrfaInvocation inv = manager.startInvocation(86288);
		
		try{
			inv.putInt(inServiceId);
			inv.putInt(inMultipleLinking);
			
			inv.invoke();
			
			outResult = inv.getInt();
		}finally{
			inv.close();
		}
	}
	
	public void setServiceId(int serviceId) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inServiceId = serviceId;
	}

	public void setMultipleLinking(int multipleLinking) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inMultipleLinking = multipleLinking;
	}
	
	public int getResult() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outResult;
	}
}
