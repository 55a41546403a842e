/*
 * Calls new_tel_zones_list with no arguments and reads a count followed by that many zones into
 * five parallel arrays, one per field. call must run before any getter. The getters check only
 * that call has started, not that it finished, and hand back the arrays themselves.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Lists the telephony zones; index i of every array is one zone.
 */
public class UrfaTelZonesList {

	private UrfaManager manager;
	private boolean invoked = false;
	private int outZoneCount;
	private int[] outZoneIdArray1;
	private int[] outSupplierIdArray1;
	private String[] outNameArray1;
	private int[] outCreateDateArray1;
	private int[] outUpdateDateArray1;

	public UrfaTelZonesList(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.new_tel_zones_list);
		try {
			invocation.invoke();
			// A negative count makes the first allocation throw NegativeArraySizeException, and a
			// count of zero leaves five empty arrays.
			outZoneCount = invocation.getInt();
			outZoneIdArray1 = new int[outZoneCount];
			outSupplierIdArray1 = new int[outZoneCount];
			outNameArray1 = new String[outZoneCount];
			outCreateDateArray1 = new int[outZoneCount];
			outUpdateDateArray1 = new int[outZoneCount];
			// Each zone is five fields in this order: id, supplier id, name, created, updated.
			for (int i = 0; i < outZoneCount; i++) {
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
	 * After a call that threw, invoked is still true, so these getters return whatever was filled,
	 * such as null arrays when the count was never read.
	 */
	public int getZoneCount() {
		if (invoked) {
			return outZoneCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getZoneIdArray1() {
		if (invoked) {
			// The array itself is returned, not a copy, so a caller's change shows in every later
			// get.
			return outZoneIdArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getSupplierIdArray1() {
		if (invoked) {
			return outSupplierIdArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String[] getNameArray1() {
		if (invoked) {
			return outNameArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getCreateDateArray1() {
		if (invoked) {
			return outCreateDateArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getUpdateDateArray1() {
		if (invoked) {
			return outUpdateDateArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
