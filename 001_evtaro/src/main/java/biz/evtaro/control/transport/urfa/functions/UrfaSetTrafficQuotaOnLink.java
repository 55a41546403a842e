/*
 * Sets a quota for a link and traffic class through one remote call. call() writes two integer IDs
 * and a 64-bit quota, runs the invocation and reads one integer result. Setters throw once call()
 * has started, and getResult() throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSetTrafficQuotaOnLink {
	/*
	 // IDL:
	 function SetTrafficQuotaOnLink (
	     IN SLINK_ID integer,      /* ID service-link
	     IN TCLASS_ID integer,     /* ID traffic class
	     IN QUOTA bigint     /* Размер квоты в байтах
	    ): integer;
	*/
	private int inSlinkId;
	private int inTclassId;
	/**
	 * Held as a long and sent with putLong, so quotas beyond the int range keep their value. For
	 * example, 5368709120 (5 GiB in bytes) passes through without truncation.
	 */
	private long inQuota;
	private int outResult;
	private UrfaManager manager;
	private boolean invoked = false;
	
	public UrfaSetTrafficQuotaOnLink(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		
		UrfaInvocation inv = manager.startInvocation(20531);
		
		try{
			inv.putInt(inSlinkId);
			inv.putInt(inTclassId);
			inv.putLong(inQuota);
			
			inv.invoke();
			
			outResult = inv.getInt();
		}finally{
			// Runs in finally, so the invocation is released whether invoke() or getInt() throws.
			inv.close();
		}
	}
	
	public void setSlinkId(int slinkId) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inSlinkId = slinkId;
	}

	public void setTclassId(int tclassId) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inTclassId = tclassId;
	}

	public void setQuota(long quota) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inQuota = quota;
	}
	
	public int getResult() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outResult;
	}

}
