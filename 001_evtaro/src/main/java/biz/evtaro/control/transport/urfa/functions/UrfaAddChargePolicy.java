package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Adds a charge policy from its flags, name and time marks; each instance serves one call.
 */
public class UrfaAddChargePolicy {

	private UrfaManager manager;
	/**
	 * Turns true at call() and stays so: from then on setters throw and getResult stops throwing.
	 */
	private boolean invoked = false;
	private int inFlags;
	private String inName;
	/**
	 * Number of marks sent; setTimemark1 needs at least this many, or call() throws
	 * ArrayIndexOutOfBoundsException before invoke() and the invocation is closed unsent.
	 */
	private int inTmCount;
	private int[] inTimemark1;
	private int outResult;

	public UrfaAddChargePolicy(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.add_charge_policy);
		try {
			invocation.putInt(inFlags);
			invocation.putString(inName);
			// The count precedes the marks and bounds the loop, so the array needs at least that many.
			invocation.putInt(inTmCount);
			for (int i = 0; i < inTmCount; i++) {
				invocation.putInt(inTimemark1[i]);
			}
			invocation.invoke();
			// -1 means the policy was not added.
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	public void setFlags(int inFlags) {
		if (!invoked) {
			this.inFlags = inFlags;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setName(String inName) {
		if (!invoked) {
			this.inName = inName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTmCount(int inTmCount) {
		if (!invoked) {
			this.inTmCount = inTmCount;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTimemark1(int[] inTimemark1) {
		if (!invoked) {
			this.inTimemark1 = inTimemark1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Throws before call(); after a call() that failed it returns 0, the field's default.
	 */
	public int getResult() {
		if (invoked) {
			return outResult;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
