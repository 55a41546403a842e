/*
 * Takes no input: it opens an UrfaInvocation with function code 86048, invokes it at once, and
 * reads a count followed by that many twelve-field records. Each record is split across twelve
 * parallel arrays, all sized from the count, so index i in every array refers to the same record.
 * Nine record fields are ints and three are doubles, read in a fixed interleaved order. The
 * invoked flag makes every getter throw until call() has started. No setters exist, so call() is
 * the only step before reading.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetPromisedPaymentSettings {
	private UrfaManager manager;
	private boolean invoked = false;
	/**
	 * Number of records; every array below has exactly this length once call() has allocated them.
	 */
	private int outCount;
	private int[] outId1;
	private int[] outGroupId1;
	private int[] outPriopity1;
	private int[] outIsEnabled1;
	private double[] outMaxValue1;
	private int[] outMaxDuration1;
	private int[] outIntervalDuration1;
	private double[] outMinBalance1;
	private int[] outUseMinBalance1;
	private double[] outFreeBalance1;
	private int[] outUseFreeBalance1;
	private int[] outServiceId1;

	public UrfaGetPromisedPaymentSettings(UrfaManager urfaManager){
		manager = urfaManager;
	}

	public void call() throws UrfaException{
		// Marked before the request, so a failure partway through leaves getters returning arrays
		// that may be null or only partly filled.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(86048);
		try{
			// Nothing is put before invoke because this function carries no arguments.
			invocation.invoke();
			outCount = invocation.getInt();
			// All twelve arrays are allocated before the loop; a count of 0 leaves them empty, and
			// a negative count throws NegativeArraySizeException before any record is read.
			outId1 = new int[outCount];
			outGroupId1 = new int[outCount];
			outPriopity1 = new int[outCount];
			outIsEnabled1 = new int[outCount];
			outMaxValue1 = new double[outCount];
			outMaxDuration1 = new int[outCount];
			outIntervalDuration1 = new int[outCount];
			outMinBalance1 = new double[outCount];
			outUseMinBalance1 = new int[outCount];
			outFreeBalance1 = new double[outCount];
			outUseFreeBalance1 = new int[outCount];
			outServiceId1 = new int[outCount];
			// Per record the wire order is int, int, int, int, double, int, int, double, int,
			// double, int, int; changing any one read misaligns every following field and record.
			for(int i = 0; i < outCount; i++){
				outId1[i] = invocation.getInt();
				outGroupId1[i] = invocation.getInt();
				outPriopity1[i] = invocation.getInt();
				outIsEnabled1[i] = invocation.getInt();
				outMaxValue1[i] = invocation.getDouble();
				outMaxDuration1[i] = invocation.getInt();
				outIntervalDuration1[i] = invocation.getInt();
				outMinBalance1[i] = invocation.getDouble();
				outUseMinBalance1[i] = invocation.getInt();
				outFreeBalance1[i] = invocation.getDouble();
				outUseFreeBalance1[i] = invocation.getInt();
				outServiceId1[i] = invocation.getInt();
			}
		}finally{
			invocation.close();
		}
	}

	public int getCount(){
		if(invoked)				return outCount;
		else throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * These getters hand out the internal arrays directly, so modifying one also changes what
	 * later getter calls return.
	 */
	public int[] getId1(){
		if(invoked)				return outId1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getGroupId1(){
		if(invoked)				return outGroupId1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getPriopity1(){
		if(invoked)				return outPriopity1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getIsEnabled1(){
		if(invoked)				return outIsEnabled1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public double[] getMaxValue1(){
		if(invoked)				return outMaxValue1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getMaxDuration1(){
		if(invoked)				return outMaxDuration1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getIntervalDuration1(){
		if(invoked)				return outIntervalDuration1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public double[] getMinBalance1(){
		if(invoked)				return outMinBalance1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getUseMinBalance1(){
		if(invoked)				return outUseMinBalance1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public double[] getFreeBalance1(){
		if(invoked)				return outFreeBalance1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getUseFreeBalance1(){
		if(invoked)				return outUseFreeBalance1;
		else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getServiceId1(){
		if(invoked)				return outServiceId1;
		else throw new IllegalStateException("Didn't invoke");
	}

}
