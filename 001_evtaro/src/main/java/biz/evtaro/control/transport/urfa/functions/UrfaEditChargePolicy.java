/*
 * Sends a charge policy's id, flags, name and a counted list of integer time marks under a fixed
 * function code and keeps the integer reply. The count set by setTmCount, not the array length,
 * decides how many time-mark elements go out. Setters are locked once call begins and getResult
 * throws until then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Edit a charge policy
 */
public class UrfaEditChargePolicy {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inPolicyId;
	private int inFlags;
	private String inName;
	private int inTmCount;
	private int[] inTimemark1;
	private int outResult;

	public UrfaEditChargePolicy (UrfaManager manager) {

		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(86276);
		try {

			invocation.putInt(inPolicyId);
			invocation.putInt(inFlags);
			invocation.putString(inName);
			// The count goes out ahead of the elements it describes and is sent as set, even if
			// negative, in which case no elements follow.
			invocation.putInt(inTmCount);

			// With count 3 this sends elements 0, 1 and 2 and ignores any more; a shorter array
			// throws ArrayIndexOutOfBoundsException and a null array throws NullPointerException
			// when the count is above 0, and the finally block still closes the invocation.
			for (int i = 0; i < inTmCount; i++) {
				invocation.putInt(inTimemark1[i]);
			}

			invocation.invoke();

			outResult = invocation.getInt();

		} finally {

			invocation.close();
		}
	}

	public void setPolicyId (int inPolicyId) {

		if (!invoked) {

			this.inPolicyId = inPolicyId;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setFlags (int inFlags) {

		if (!invoked) {

			this.inFlags = inFlags;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setName (String inName) {

		if (!invoked) {

			this.inName = inName;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTmCount (int inTmCount) {

		if (!invoked) {

			this.inTmCount = inTmCount;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Keeps the caller's array reference, so changes made to that array before call are what gets
	 * sent.
	 */
	public void setTimemark1 (int[] inTimemark1) {

		if (!invoked) {

			this.inTimemark1 = inTimemark1;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public int getResult() {

		if (invoked) {

			return outResult;

		} else {

			throw new IllegalStateException("Didn't invoke");
		}
	}
}
