/*
 * Reads the discount periods of one dealer: the dealer id goes out, then a count and that many
 * five-int records come back. The records are split column by column into five arrays, each as
 * long as the count. The invoked flag accepts setters only until call() starts and getters only
 * after it, and the invocation is closed in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDealerDiscountPeriods {
	private UrfaManager manager;
	private boolean invoked = false;
	//IN
	private int inDealerId;
	//OUT
	private int outDpCount;
	private int[] outDiscountPeriodIdArray1;
	private int[] outDiscountPeriodStaticIdArray1;
	private int[] outDiscountPeriodTypeArray1;
	private int[] outStartDateArray1;
	private int[] outEndDateArray1;
	
	public UrfaGetDealerDiscountPeriods(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x1200B);
		try {
			invocation.putInt(inDealerId);
			
			invocation.invoke();
			
			outDpCount = invocation.getInt();
			outDiscountPeriodIdArray1 = new int[outDpCount];
			outDiscountPeriodStaticIdArray1 = new int[outDpCount];
			outDiscountPeriodTypeArray1 = new int[outDpCount];
			outStartDateArray1 = new int[outDpCount];
			outEndDateArray1 = new int[outDpCount];
			// Each record is five ints read in a fixed order: id, static id, type, start and end.
			// With a count of 3 the loop consumes 15 ints, and index 2 of every array holds the
			// last record.
			for(int i = 0; i < outDpCount; i++){
				outDiscountPeriodIdArray1[i] = invocation.getInt();
				outDiscountPeriodStaticIdArray1[i] = invocation.getInt();
				outDiscountPeriodTypeArray1[i] = invocation.getInt();
				outStartDateArray1[i] = invocation.getInt();
				outEndDateArray1[i] = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}
	
	public void setDealerId(int inDealerId){
		if(!this.invoked){
			this.inDealerId = inDealerId;
		} else throw new IllegalStateException("Already invoked");
	}
	
	public int getDpCount(){
		if(this.invoked){
			return outDpCount;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	/**
	 * Returns the array object held here, not a copy, so writing into it changes what later
	 * getters return.
	 */
	public int[] getDiscountPeriodIdArray1(){
		if(this.invoked){
			return outDiscountPeriodIdArray1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getDiscountPeriodStaticIdArray1(){
		if(this.invoked){
			return outDiscountPeriodStaticIdArray1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getDiscountPeriodTypeArray1(){
		if(this.invoked){
			return outDiscountPeriodTypeArray1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getStartDateArray1(){
		if(this.invoked){
			return outStartDateArray1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getEndDateArray1(){
		if(this.invoked){
			return outEndDateArray1;
		} else throw new IllegalStateException("Didn't invoke");
	}
}
