/*
 * Sends a dealer id and a list of service ids in one invocation and reads no reply. The caller
 * sets the dealer, the count and the array, then runs call() once; after that the setters throw.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddServicesToDealer {	
	private UrfaManager manager;
	
	private boolean invoked = false;
	
	private int inDealerId;
	private int inServicesCount;
	private int[] inServiceIdArray1;

	public UrfaAddServicesToDealer(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		// Set before the invocation starts, so even a failed call locks the setters.
		invoked = true;
		
		UrfaInvocation inv = manager.startInvocation(73737);
		try {
			inv.putInt(inDealerId);
			inv.putInt(inServicesCount);
			// The loop runs to the set count, not to the array length, so the array needs at least
			// that many elements; a count of 0 sends only the dealer id and 0.
			for (int i = 0; i < inServicesCount; i++)
				inv.putInt(inServiceIdArray1[i]);
			
			inv.invoke();
		} finally {
			inv.close();
		}
	}

	public void setDealerId(int inDealerId) {
		if (!invoked) 
			this.inDealerId = inDealerId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setServicesCount(int inServicesCount) {
		if (!invoked) 
			this.inServicesCount = inServicesCount;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setServiceIdArray1(int[] inServiceIdArray1) {
		if (!invoked) 
			this.inServiceIdArray1 = inServiceIdArray1;
		else
			throw new IllegalStateException("Already invoked");
	}

	

}
