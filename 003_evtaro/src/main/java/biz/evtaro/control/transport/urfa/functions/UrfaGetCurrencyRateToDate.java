/*
 * Sends a date and a code as two ints and reads one double back. Inputs must be set before call(),
 * since the invoked flag turns setters off and getters on once call() starts.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetCurrencyRateToDate {
	private UrfaManager manager;
	private boolean invoked = false;
	//IN
	private int inDate;
	private int inCode;
	//OUT
	private double outResult;
	
	public UrfaGetCurrencyRateToDate(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x8003);
		try {
			// The two ints go out date first, then code; either one is sent as 0 if its setter was
			// never used.
			invocation.putInt(inDate);
			invocation.putInt(inCode);
			
			invocation.invoke();
			
			outResult = invocation.getDouble();
		} finally {
			invocation.close();
		}
	}
	
	public void setDate(int inDate){
		if(!this.invoked){
			this.inDate = inDate;
		} else throw new IllegalStateException("Already invoked");
	}
	
	public void setCode(int inCode){
		if(!this.invoked){
			this.inCode = inCode;
		} else throw new IllegalStateException("Already invoked");
	}
	
	public double getResult(){
		if(this.invoked){
			return outResult;
		} else throw new IllegalStateException("Didn't invoke");
	}

}
