/*
 * Fetches the dealer's telephone zones from the server in one invocation and exposes them as five
 * parallel arrays, index i in each describing the same zone. call() must run first; until it sets
 * invoked every getter throws IllegalStateException. UrfaDealerTelReport uses the id and name
 * arrays to label zones in its rows.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerTelZonesList {
	private UrfaManager manager = null;
	private boolean invoked = false;
	/**
	 * Length of every array below, taken from the first value of the reply.
	 */
	private int outZoneCount;
	private int[] outZoneIdArray1;
	private int[] outSupplierIdArray1;
	private String[] outNameArray1;
	private int[] outCreateDateArray1;
	private int[] outUpdateDateArray1;

	public UrfaDealerTelZonesList(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set before the request, so after a failed call the getters return instead of throwing,
		// possibly with null arrays.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(1879048283);
		try {
			invocation.invoke();
			// A count of zero leaves empty arrays; a negative count makes the allocation throw
			// before the loop, and finally still closes the invocation.
			outZoneCount = invocation.getInt();
			outZoneIdArray1 = new int[outZoneCount];
			outSupplierIdArray1 = new int[outZoneCount];
			outNameArray1 = new String[outZoneCount];
			outCreateDateArray1 = new int[outZoneCount];
			outUpdateDateArray1 = new int[outZoneCount];
			// Fields are read in a fixed order (zone id, supplier id, name, two dates); the reads
			// must match the reply layout or later fields shift.
			for (int i = 0; i < outZoneCount; i++ ) {
				outZoneIdArray1[i] = invocation.getInt();
				outSupplierIdArray1[i] = invocation.getInt();
				outNameArray1[i] = invocation.getString();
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
	public int getZoneCount() {
		if (invoked)
			return outZoneCount;
		else
			throw new java.lang.IllegalStateException("Didn't invoke");
	}

	/**
	* Get <i>1</i> parameter
	* @return int[]
	*/
	public int[] getZoneIdArray1() {
		// Returns the internal array, not a copy, so all callers share it.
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
	public String[] getNameArray1() {
		if (invoked)
			return outNameArray1;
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
