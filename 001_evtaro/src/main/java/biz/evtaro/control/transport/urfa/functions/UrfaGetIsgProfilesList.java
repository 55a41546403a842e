/*
 * Fetches the list of profiles with no input and holds it as eleven parallel arrays, one per
 * column, where index i in every array belongs to the same profile. call marks the object invoked,
 * runs the request, reads a count and sizes all arrays to it. It then reads each profile's eleven
 * values in a fixed order. The getters return the arrays only after call and throw
 * IllegalStateException before it. The invocation is closed in a finally block even when a read
 * fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * 
 * 
 * @param out int size1  - number of profiles
 * @param out int id1[] - Profile ID
 * @param out String name1[] - Profile name
 * @param out int loginType1[] - Login Type
 * @param out int passwordType1[] - Password Type
 * @param out int blockedAccountCode1[] - Code for blocked accounts
 * @param out int unblockedAccountCode1[] - Code for unblocked accounts 
 * @param out int sessionTime1[]
 * @param out int leaseAddress1[]
 * @param out String staticPassword[]
 * @param out int sendCoa1[]
 * @param out int switchTypeID1[]
 * */
public class UrfaGetIsgProfilesList {

	private UrfaManager manager;
	private boolean invoked = false;
	// out params
	private int outSize;
	private int[] outId1;
	private String[] outName1;
	private int[] outLoginType1;
	private int[] outPasswordType1;
	private int[] outBlockedAccountCode1;
	private int[] outUnblockedAccountCode1;
	private int[] outLeaseAddress1;
	private String[] outStaticPassword;
	private int[] outSendCoa1;
	private int[] outSessionTime1;
	private int[] outSwitchTypeID1;

	public UrfaGetIsgProfilesList(UrfaManager m) {
		manager = m;
	}

	public void call() throws UrfaException {
		// Because the flag is set before the request, a failure leaves the object invoked, with
		// arrays that are null or only partly filled with zeros and nulls.
		invoked = true;
		UrfaInvocation ui = manager.startInvocation(UrfaFunctions.get_isg_profiles_list);
		try {
			ui.invoke();
			// With a count of 3, the response holds 3 × 11 = 33 values after it; a count of 0
			// leaves every array empty and skips the loop.
			outSize = ui.getInt();
			outId1 = new int[outSize];
			outName1 = new String[outSize];
			outLoginType1 = new int[outSize];
			outPasswordType1 = new int[outSize];
			outBlockedAccountCode1 = new int[outSize];
			outUnblockedAccountCode1 = new int[outSize];
			outLeaseAddress1 = new int[outSize];
			outStaticPassword = new String[outSize];
			outSendCoa1 = new int[outSize];
			outSessionTime1 = new int[outSize];
			outSwitchTypeID1 = new int[outSize];
			for (int it = 0; it < outSize; it++) {
				outId1[it] = ui.getInt();
				outName1[it] = ui.getString();
				outLoginType1[it] = ui.getInt();
				outPasswordType1[it] = ui.getInt();
				outBlockedAccountCode1[it] = ui.getInt();
				outUnblockedAccountCode1[it] = ui.getInt();
				// Lease address is read before the static password, sendCoa and session time,
				// which differs from the order of the getters below; the reads must follow the
				// response, not the getters.
				outLeaseAddress1[it] = ui.getInt();
				outStaticPassword[it] = ui.getString();
				outSendCoa1[it] = ui.getInt();
				outSessionTime1[it] = ui.getInt();
				outSwitchTypeID1[it] = ui.getInt();
			}
		} finally {
			ui.close();
		}

	}

	// out params
	public int getSize() {
		if (invoked) {
			return outSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getId1() {
		if (invoked) {
			return outId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String[] getName1() {
		if (invoked) {
			return outName1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getLoginType1() {
		if (invoked) {
			return outLoginType1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getPasswordType1() {
		if (invoked) {
			return outPasswordType1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getBlockedAccountCode1() {
		if (invoked) {
			return outBlockedAccountCode1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getUnblockedAccountCode1() {
		if (invoked) {
			return outUnblockedAccountCode1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getSessionTime1() {
		if (invoked) {
			return outSessionTime1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getLeaseAddress1() {
		if (invoked) {
			return outLeaseAddress1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Like every getter here, this returns the stored array itself rather than a copy.
	 */
	public String[] getStaticPassword() {
		if (invoked) {
			return outStaticPassword;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getSendCoa1() {
		if (invoked) {
			return outSendCoa1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getSwitchTypeID1() {
		if (invoked) {
			return outSwitchTypeID1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

}
