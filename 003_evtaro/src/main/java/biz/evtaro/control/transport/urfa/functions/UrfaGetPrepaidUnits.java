/*
 * Sends one int with function code 21760, then reads two ints followed by a counted list of
 * records. Each record is an int and two longs, stored at the same index in three parallel arrays.
 * Call setSlinkId, then call(), then the getters; the invoked flag enforces that order.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetPrepaidUnits {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inSlinkId;
	private int outBytesInMbyte;
	private int outPinfoSize;
	private int[] outId1;
	private long[] outOld1;
	private long[] outCur1;

	public UrfaGetPrepaidUnits(UrfaManager urfaManager){
		manager = urfaManager;
	}

	public void call() throws UrfaException{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(21760);
		try{
			invocation.putInt(inSlinkId);
			invocation.invoke();
			outBytesInMbyte = invocation.getInt();
			// This count sizes all three arrays and bounds the loop: 0 gives empty arrays, and a
			// negative count makes array creation throw NegativeArraySizeException before the
			// finally block closes the invocation.
			outPinfoSize = invocation.getInt();
			outId1 = new int[outPinfoSize];
			outOld1 = new long[outPinfoSize];
			outCur1 = new long[outPinfoSize];
			// Each pass reads one record as int, long, long; for a count of 2 the loop consumes
			// six values.
			for(int i = 0; i < outPinfoSize; i++){
				outId1[i] = invocation.getInt();
				outOld1[i] = invocation.getLong();
				outCur1[i] = invocation.getLong();
			}
		}finally{
			invocation.close();
		}
	}

	public void setSlinkId(int slinkId){
		if(!invoked)			inSlinkId = slinkId;
		else throw new IllegalStateException("Already invoked");
	}
	public int getBytesInMbyte(){
		if(invoked)				return outBytesInMbyte;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int getPinfoSize(){
		if(invoked)				return outPinfoSize;
		else throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Returns the array itself, not a copy, so a caller's changes show up in later getter calls.
	 */
	public int[] getId1(){
		if(invoked)				return outId1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public long[] getOld1(){
		if(invoked)				return outOld1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public long[] getCur1(){
		if(invoked)				return outCur1;
		else throw new IllegalStateException("Didn't invoke");
	}

}
