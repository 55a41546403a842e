/*
 * Fetches the voluntary suspension settings from the URFA server as a list of records and stores
 * them column by column in parallel arrays, one per field, all indexed by record position. A
 * caller builds it with a manager, runs call(), then reads the arrays through the getters, each of
 * which throws IllegalStateException until call() has been entered. call() reads the record count
 * first, sizes every array to it, fills one record at a time and closes the invocation whether or
 * not the reads succeed.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetVoluntarySuspensionSettings {
	private UrfaManager manager;
	/**
	 * Set at the start of call(), before any I/O, so after a failed call the getters no longer
	 * throw and instead return what was read so far, or null for arrays not yet created.
	 */
	private boolean invoked = false;
	
	private int outCount; 
	private int[] outId1; 
	private int[] outGroupId1; 
	private int[] outPriopity1; 
	private int[] outIsEnabled1; 
	private int[] outMinDuration1; 
	private int[] outMaxDuration1; 
	private int[] outIntervalDuration1; 
	private int[] outBlockType1; 
	private int[] outSelfUnlock1; 
	private double[] outMinBalance1; 
	private int[] outUseMinBalance1; 
	private double[] outFreeBalance1; 
	private int[] outUseFreeBalance1; 
	private int[] outServiceId1; 
	
	
	public UrfaGetVoluntarySuspensionSettings(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(86032);
		try {
			invocation.invoke();
			// The count comes before the records, so it must be read before any array is sized; a
			// count of 0 gives empty arrays and skips the loop, while a negative one makes array
			// creation throw NegativeArraySizeException.
			outCount = invocation.getInt(); 
			outId1 = new int[outCount]; 
			outGroupId1 = new int[outCount]; 
			outPriopity1 = new int[outCount]; 
			outIsEnabled1 = new int[outCount]; 
			outMinDuration1 = new int[outCount];
			outMaxDuration1 = new int[outCount];
			outIntervalDuration1 = new int[outCount]; 
			outBlockType1 = new int[outCount]; 
			outSelfUnlock1 = new int[outCount]; 
			outMinBalance1 = new double[outCount];
			outUseMinBalance1 = new int[outCount];
			outFreeBalance1 = new double[outCount];
			outUseFreeBalance1 = new int[outCount]; 
			outServiceId1 = new int[outCount];
			// Each record is 14 values, 12 ints and 2 doubles, read in this fixed order; one read
			// out of place shifts every later value into the wrong field. A count of 2 means 28
			// reads, filling index 0 of every array and then index 1.
			for (int $i= 0; $i< outCount; $i++) {
				outId1[$i] = invocation.getInt(); 
				outGroupId1[$i] = invocation.getInt(); 
				outPriopity1[$i] = invocation.getInt(); 
				outIsEnabled1[$i] = invocation.getInt(); 
				outMinDuration1[$i] = invocation.getInt(); 
				outMaxDuration1[$i] = invocation.getInt(); 
				outIntervalDuration1[$i] = invocation.getInt(); 
				outBlockType1[$i] = invocation.getInt(); 
				outSelfUnlock1[$i] = invocation.getInt(); 
				outMinBalance1[$i] = invocation.getDouble(); 
				outUseMinBalance1[$i] = invocation.getInt(); 
				outFreeBalance1[$i] = invocation.getDouble(); 
				outUseFreeBalance1[$i] = invocation.getInt(); 
				outServiceId1[$i] = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}
	
	public int getCount() {
		if (invoked)
			return outCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	/**
	 * Returns the stored array itself, not a copy, so a caller writing into it changes what later
	 * getter calls return; the other array getters behave the same way.
	 */
	public int[] getId1() {
		if (invoked)
			return outId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getGroupId1() {
		if (invoked)
			return outGroupId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getPriopity1() {
		if (invoked)
			return outPriopity1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getIsEnabled1() {
		if (invoked)
			return outIsEnabled1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getMinDuration1() {
		if (invoked)
			return outMinDuration1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getMaxDuration1() {
		if (invoked)
			return outMaxDuration1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getIntervalDuration1() {
		if (invoked)
			return outIntervalDuration1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getBlockType1() {
		if (invoked)
			return outBlockType1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getSelfUnlock1() {
		if (invoked)
			return outSelfUnlock1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public double[] getMinBalance1() {
		if (invoked)
			return outMinBalance1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getUseMinBalance1() {
		if (invoked)
			return outUseMinBalance1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public double[] getFreeBalance1() {
		if (invoked)
			return outFreeBalance1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getUseFreeBalance1() {
		if (invoked)
			return outUseFreeBalance1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getServiceId1() {
		if (invoked)
			return outServiceId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
}
