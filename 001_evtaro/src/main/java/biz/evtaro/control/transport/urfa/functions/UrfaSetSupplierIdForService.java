/*
 * Sends a service ID and a supplier ID as two integers in one remote call, then reads back one
 * integer. That reply is kept apart from the input as the returned supplier ID. Setters throw
 * after call() has started, and the getter throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSetSupplierIdForService {
	/*
	// IDL:
	 function SetSupplierIdForService (
		 IN	SERVICE_ID integer,
	     IN/OUT INVOICE_SUPP_ID integer,
	 ): integer;
	*/
	private int inServiceId;
	private int inInvoiceSuppId;
	/**
	 * Kept separate from inInvoiceSuppId so the reply never overwrites the value that was sent. It
	 * stays 0 if invoke() fails before the read.
	 */
	private int outInvoiceSuppId;
	private UrfaManager manager;
	private boolean invoked = false;

	public UrfaSetSupplierIdForService(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		
		UrfaInvocation inv = manager.startInvocation(32802);
		
		try{
			inv.putInt(inServiceId);
			inv.putInt(inInvoiceSuppId);
			
			inv.invoke();
			
			outInvoiceSuppId = inv.getInt();
		}finally{
			inv.close();
		}
	}	
	
	public void setServiceId(int id) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inServiceId= id;
	}
	
	public void setInvoiceSuppId(int id) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inInvoiceSuppId= id;
	}

	public int getInvoiceSuppId() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outInvoiceSuppId;
	}	
	
}
