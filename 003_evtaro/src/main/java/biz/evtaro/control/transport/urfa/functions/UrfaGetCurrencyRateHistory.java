/*
 * Wraps one remote request: an id set before call() is written to an invocation from the manager,
 * and call() reads back a count followed by that many time/value pairs into two parallel arrays.
 * The invoked flag splits the object's life in two: first only the setter works, then only the
 * getters work.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetCurrencyRateHistory {
	private UrfaManager manager;
	private boolean invoked = false;
	//IN
	private int inId;
	//OUT
	private int outContractsSize;
	private int[] outTime1;
	private double[] outValue1;
	
	public UrfaGetCurrencyRateHistory(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x2913);
		try {
			invocation.putInt(inId);
			
			invocation.invoke();
			
			outContractsSize = invocation.getInt();
			outTime1 = new int[outContractsSize];
			outValue1 = new double[outContractsSize];
			// Each pass reads one int and then one double. With a count of 2 the reply is consumed
			// as int, double, int, double, filling index 0 and then index 1 of both arrays.
			for(int i = 0; i < outContractsSize; i++){
				outTime1[i] = invocation.getInt();
				outValue1[i] = invocation.getDouble();
			}
		} finally {
			invocation.close();
		}
	}
	
	public void setId(int inId){
		if(!this.invoked){
			this.inId = inId;
		} else throw new IllegalStateException("Already invoked");
	}
	
	public int getContractsSize(){
		if(this.invoked){
			return outContractsSize;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getTime1(){
		if(this.invoked){
			return outTime1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public double[] getValue1(){
		if(this.invoked){
			return outValue1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
}
