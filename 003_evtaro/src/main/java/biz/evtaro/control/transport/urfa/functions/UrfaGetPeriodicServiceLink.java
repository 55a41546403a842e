/*
 * Sends one int through an UrfaInvocation opened with function code 9985 and reads nine ints back
 * into output fields. A caller sets the id with setSlinkId, runs call(), then reads results with
 * the getters. The shared invoked flag makes setters throw after call() has begun and getters
 * throw before it, so one instance serves one request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetPeriodicServiceLink {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inSlinkId;
	private int outTariffLinkId;
	private int outIsBlocked;
	private int outDiscountPeriodId;
	private int outStartDate;
	private int outExpireDate;
	private int outIsUnabonPeriod;
	private int outIsUnprepayPeriod;
	private int outTariffId;
	private int outParentId;

	public UrfaGetPeriodicServiceLink(UrfaManager urfaManager){
		manager = urfaManager;
	}

	public void call() throws UrfaException{
		// Flagged before the request goes out, so even a call that throws leaves the object in the
		// invoked state and its getters return zeros for any field not yet read.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(9985);
		try{
			invocation.putInt(inSlinkId);
			// The nine getInt reads must stay in this order, because each value is taken from the
			// reply by position rather than by name.
			invocation.invoke();
			outTariffLinkId = invocation.getInt();
			outIsBlocked = invocation.getInt();
			outDiscountPeriodId = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outIsUnabonPeriod = invocation.getInt();
			outIsUnprepayPeriod = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		}finally{
			// Releases the invocation on both normal return and exception.
			invocation.close();
		}
	}

	public void setSlinkId(int slinkId){
		// Accepted only before call(); an unset id is sent as 0.
		if(!invoked)			inSlinkId = slinkId;
		else throw new IllegalStateException("Already invoked");
	}
	public int getTariffLinkId(){
		if(invoked)				return outTariffLinkId;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getIsBlocked(){
		if(invoked)				return outIsBlocked;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getDiscountPeriodId(){
		if(invoked)				return outDiscountPeriodId;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getStartDate(){
		if(invoked)				return outStartDate;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getExpireDate(){
		if(invoked)				return outExpireDate;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getIsUnabonPeriod(){
		if(invoked)				return outIsUnabonPeriod;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getIsUnprepayPeriod(){
		if(invoked)				return outIsUnprepayPeriod;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getTariffId(){
		if(invoked)				return outTariffId;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getParentId(){
		if(invoked)				return outParentId;
		else throw new IllegalStateException("Didn't invoke");
	}

}
