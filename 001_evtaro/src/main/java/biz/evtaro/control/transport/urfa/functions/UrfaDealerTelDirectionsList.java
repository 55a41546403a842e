/*
 * Fetches the dealer's list of telephone directions from the server in one invocation and exposes
 * it as six parallel arrays, where index i in every array describes the same direction. call()
 * must run first: it sets invoked, sends a request with no arguments, reads a count and then that
 * many records. Until invoked is true every getter throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerTelDirectionsList {
	private UrfaManager manager = null;
	private boolean invoked = false;
	/**
	 * Number of records in the last reply; every array below is allocated with exactly this
	 * length.
	 */
	private int outDirCount;
	private int[] outDirIdArray1;
	private int[] outZoneIdArray1;
	private int[] outSupplierIdArray1;
	private String[] outDirNameArray1;
	private int[] outCreateDateArray1;
	private int[] outUpdateDateArray1;

	public UrfaDealerTelDirectionsList(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set before the request is sent, so if invoking or reading throws, the getters stop
		// throwing and return whatever arrays were assigned, possibly null.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(1879048282);
		try {
			invocation.invoke();
			// A zero count yields empty arrays and skips the loop; a negative count makes the
			// first array allocation throw, and the finally block still closes the invocation.
			outDirCount = invocation.getInt();
			outDirIdArray1 = new int[outDirCount];
			outZoneIdArray1 = new int[outDirCount];
			outSupplierIdArray1 = new int[outDirCount];
			outDirNameArray1 = new String[outDirCount];
			outCreateDateArray1 = new int[outDirCount];
			outUpdateDateArray1 = new int[outDirCount];
			// Each record is read field by field in a fixed order (direction id, zone id, supplier
			// id, name, two dates), so the reads must match the reply layout exactly or every
			// later field shifts.
			for (int i = 0; i < outDirCount; i++ ) {
				outDirIdArray1[i] = invocation.getInt();
				outZoneIdArray1[i] = invocation.getInt();
				outSupplierIdArray1[i] = invocation.getInt();
				outDirNameArray1[i] = invocation.getString();
				outCreateDateArray1[i] = invocation.getInt();
				outUpdateDateArray1[i] = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}
	/**
	* Get <i>count</i> parameter
	* @return int
	*/
	public int getDirCount() {
		if (invoked)
			return outDirCount;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}

	/**
	* Get <i>1</i> parameter
	* @return int[]
	*/
	public int[] getDirIdArray1() {
		// Returns the internal array itself, not a copy, so a change made by one caller is seen by
		// every other caller.
		if (invoked)
			return outDirIdArray1;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}

	/**
	* Get <i>1</i> parameter
	* @return int[]
	*/
	public int[] getZoneIdArray1() {
		if (invoked)
			return outZoneIdArray1;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}

	/**
	* Get <i>1</i> parameter
	* @return int[]
	*/
	public int[] getSupplierIdArray1() {
		if (invoked)
			return outSupplierIdArray1;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}

	/**
	* Get <i>1</i> parameter
	* @return String[]
	*/
	public String[] getDirNameArray1() {
		if (invoked)
			return outDirNameArray1;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}

	/**
	* Get <i>1</i> parameter
	* @return int[]
	*/
	public int[] getCreateDateArray1() {
		if (invoked)
			return outCreateDateArray1;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}

	/**
	* Get <i>1</i> parameter
	* @return int[]
	*/
	public int[] getUpdateDateArray1() {
		if (invoked)
			return outUpdateDateArray1;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}
}
