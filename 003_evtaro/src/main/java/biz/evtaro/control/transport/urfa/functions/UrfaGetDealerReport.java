/*
 * Fetches rows for one dealer over a time window: dealer id, start and end go out as three ints. A
 * row count then comes back, followed by that many eight-field rows read into eight parallel
 * arrays. Every array is sized by the count before reading, so one index addresses one row across
 * all getters. The invoked flag fixes the inputs at call() and blocks the getters until then; once
 * opened, the invocation is closed in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDealerReport {
	private UrfaManager manager;
	private boolean invoked = false;
	//IN
	private int inDealerId;
	private int inTimeStart;
	private int inTimeEnd;
	//OUT
	private int outDtSize;
	private int[] outId1;
	private int[] outAccountId1;
	private String[] outLogin1;
	private int[] outDealerAccountId1;
	private double[] outComission1;
	private int[] outDate1;
	private int[] outDiscountTransactionId1;
	private int[] outPaymentTransactionId1;
	
	public UrfaGetDealerReport(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		// The flag is set before the request starts, so even a failed call locks the setters and
		// lets getters return partly filled or null arrays.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x5017);
		try {
			// The three inputs go out in the order dealer id, start, end; any left unset are sent
			// as 0.
			invocation.putInt(inDealerId);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			
			invocation.invoke();
			
			outDtSize = invocation.getInt();
			outId1 = new int[outDtSize];
			outAccountId1 = new int[outDtSize];
			outLogin1 = new String[outDtSize];
			outDealerAccountId1 = new int[outDtSize];
			outComission1 = new double[outDtSize];
			outDate1 = new int[outDtSize];
			outDiscountTransactionId1 = new int[outDtSize];
			outPaymentTransactionId1 = new int[outDtSize];
			// Each row holds int, int, string, int, double, int, int, int. With 2 rows the loop
			// consumes 16 values, and the fifth value of each row is the only double.
			for(int i = 0; i < outDtSize; i++){
				outId1[i] = invocation.getInt();
				outAccountId1[i] = invocation.getInt();
				outLogin1[i] = invocation.getString();
				outDealerAccountId1[i] = invocation.getInt();
				outComission1[i] = invocation.getDouble();
				outDate1[i] = invocation.getInt();
				outDiscountTransactionId1[i] = invocation.getInt();
				outPaymentTransactionId1[i] = invocation.getInt();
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
	
	public void setTimeStart(int inTimeStart){
		if(!this.invoked){
			this.inTimeStart = inTimeStart;
		} else throw new IllegalStateException("Already invoked");
	}
	
	public void setTimeEnd(int inTimeEnd){
		if(!this.invoked){
			this.inTimeEnd = inTimeEnd;
		} else throw new IllegalStateException("Already invoked");
	}
	
	public int getDtSize(){
		if(this.invoked){
			return outDtSize;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getId1(){
		if(this.invoked){
			return outId1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getAccountId1(){
		if(this.invoked){
			return outAccountId1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getLogin1(){
		if(this.invoked){
			return outLogin1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getDealerAccountId1(){
		if(this.invoked){
			return outDealerAccountId1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public double[] getComission1(){
		if(this.invoked){
			return outComission1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getDate1(){
		if(this.invoked){
			return outDate1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getDiscountTransactionId1(){
		if(this.invoked){
			return outDiscountTransactionId1;
		} else throw new IllegalStateException("Didn't invoke");
	}

	/**
	 * Index i of this array belongs to the same row as index i of getId1 and of the other row
	 * arrays.
	 */
	public int[] getPaymentTransactionId1(){
		if(this.invoked){
			return outPaymentTransactionId1;
		} else throw new IllegalStateException("Didn't invoke");
	}
}
