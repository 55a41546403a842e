/*
 * Lists, for a user id and account id, pairs of an int id and a service name, stored in two
 * parallel arrays of the length the reply reports. setUserId and setAccountId only work before
 * call(), and the getters only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTechParamSlinkByUid implements GetTechParamSlinkByUidInt {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inUserId;
	private int inAccountId;
	private int outCount;
	private int[] outSlinkId1;
	private String[] outServiceName1;
	public UrfaDealerGetTechParamSlinkByUid(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(1879048312);
		try {
			// User id goes out before account id; swapping these puts swaps the two ids in the
			// request.
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			invocation.invoke();
			outCount = invocation.getInt();
			outSlinkId1 = new int[outCount];
			outServiceName1 = new String[outCount];
			// Each entry is an int followed by a string. A zero count skips the loop and leaves
			// both arrays empty.
			for (int i = 0; i < outCount; ++i) {
				outSlinkId1[i] = invocation.getInt();
				outServiceName1[i] = invocation.getString();
			}
		} finally {
			invocation.close();
		}
	}
	public void setUserId(int value) {
		if (!invoked) {
			inUserId = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setAccountId(int value) {
		if (!invoked) {
			inAccountId = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public int getCount() {
		if (invoked) {
			return outCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getSlinkId1() {
		if (invoked) {
			return outSlinkId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getServiceName1() {
		if (invoked) {
			return outServiceName1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
};
