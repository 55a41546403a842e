/*
 * Sends an id set beforehand and reads back a rate and a text value, in that order, through one
 * invocation that is closed even when the exchange throws. The invoked flag lets setters work only
 * before call() and getters only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetCurrencyRateRbc {
	private UrfaManager manager;
	private boolean invoked = false;
	//IN
	private int inId;
	//OUT
	private double outRate;
	private String outError;
	
	public UrfaGetCurrencyRateRbc(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x2914);
		try {
			invocation.putInt(inId);
			
			invocation.invoke();
			
			// A double comes first and then a string; each get takes the next value, so swapping
			// these reads would misread the reply.
			outRate = invocation.getDouble();
			outError = invocation.getString();
		} finally {
			invocation.close();
		}
	}
	
	public void setId(int inId){
		if(!this.invoked){
			this.inId = inId;
		} else throw new IllegalStateException("Already invoked");
	}
	
	public double getRate(){
		if(this.invoked){
			return outRate;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String getError(){
		if(this.invoked){
			return outError;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
}
