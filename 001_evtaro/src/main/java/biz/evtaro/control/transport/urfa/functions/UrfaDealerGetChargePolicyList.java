/*
 * Loads every charge policy from the server into parallel arrays indexed by policy position.
 * call() reads the count, sizes the arrays, then reads each policy's id, flags, name and a
 * variable-length list of time marks. The getters return those arrays once call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetChargePolicyList {

	private int outPoliciesSize;

	private int[] outPolicyId;

	private int[] outFlags;

	private String[] outName;

	private int[] outTmCount;

	/**
	 * A jagged array: row i has outTmCount[i] entries, so rows can differ in length or be empty.
	 */
	private int[][] outTm;

	private UrfaManager manager;

	private boolean invoked = false;

	public UrfaDealerGetChargePolicyList(UrfaManager manager) {
		super();
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = this.manager.startInvocation(1879048294);
		try {
			invocation.invoke();
			outPoliciesSize = invocation.getInt();
			// All arrays are sized from the same count, so index i refers to the same policy in
			// every one of them; a count of 0 gives empty arrays.
			outPolicyId = new int[outPoliciesSize];
			outFlags = new int[outPoliciesSize];
			outName = new String[outPoliciesSize];
			outTmCount = new int[outPoliciesSize];
			outTm = new int[outPoliciesSize][];
			for (int i = 0; i < outPoliciesSize; i++) {
				outPolicyId[i] = invocation.getInt();
				outFlags[i] = invocation.getInt();
				outName[i] = invocation.getString();
				outTmCount[i] = invocation.getInt();
				// Each row is sized from the count just read, e.g. a count of 3 makes a
				// three-element row that is then filled by the loop below.
				outTm[i] = new int[outTmCount[i]];
				for (int j = 0; j < outTmCount[i]; j++) {
					outTm[i][j] = invocation.getInt();
				}
			}

		} finally {
			invocation.close();
		}
	}

	public int getPoliciesSize() {
		if (invoked) {
			return outPoliciesSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getPolicyId() {
		if (invoked) {
			return outPolicyId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String[] getName() {
		if (invoked) {
			return outName;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getTimeMarksCount() {
		if (invoked) {
			return outTmCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][] getTimeMarks() {
		if (invoked) {
			return outTm;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getFlags() {
		if (invoked) {
			return outFlags;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
