package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Urfa AddTechParam implementation.
 */
public class UrfaAddTechParam implements AddTechParamInt {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inTypeId;
	private int inSlinkId;
	private String inParam;
	private int inRegDate;
	private String inPasswd;
	private int outResult;

//___________________________________________________________________________

	/**
	 * Constructs the UrfaAddTechParam.
	 *
	 * @param manager The UrfaManager
	 */
	public UrfaAddTechParam(UrfaManager manager) {
		this.manager = manager;
	}

//___________________________________________________________________________

	/**
	 * Performs the call.
	 *
	 * @throws UrfaException a URFA error
	 */
	public void call() throws UrfaException {
		// Set before the request is built, so getResult works even after a failed call and then
		// returns the default 0 rather than a server value, and all setters refuse from then on.
		invoked = true;
		// Opcode 0x9004. The five values below are written in the order the remote function
		// expects, two ints, a string, an int, a string, so the order must not change.
		UrfaInvocation invocation = manager.startInvocation(0x9004);
		try {
			invocation.putInt(inTypeId);
			invocation.putInt(inSlinkId);
			invocation.putString(inParam);
			invocation.putInt(inRegDate);
			invocation.putString(inPasswd);
			invocation.invoke();
			// The result is read only after invoke returns and before close. Reading it after
			// close, or adding a getter ahead of it, would move where this value comes from in the
			// reply.
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inTypeId parameter.
	 *
	 * @param inTypeId the parameter
	 */
	public void setTypeId(int inTypeId) {
		if (! invoked) {
			this.inTypeId = inTypeId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inSlinkId parameter.
	 *
	 * @param inSlinkId the parameter
	 */
	public void setSlinkId(int inSlinkId) {
		if (! invoked) {
			this.inSlinkId = inSlinkId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inParam parameter.
	 *
	 * @param inParam the parameter
	 */
	public void setParam(String inParam) {
		if (! invoked) {
			this.inParam = inParam;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inRegDate parameter.
	 *
	 * @param inRegDate the parameter
	 */
	public void setRegDate(int inRegDate) {
		if (! invoked) {
			this.inRegDate = inRegDate;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inPasswd parameter.
	 *
	 * @param inPasswd the parameter
	 */
	public void setPassword(String inPasswd) {
		if (! invoked) {
			this.inPasswd = inPasswd;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Gets the outResult parameter.
	 *
	 * @return the parameter
	 */
	public int getResult() {
		// Guards against reading outResult before any call, when it would just be the Java default
		// 0.
		if (invoked) {
			return outResult;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

//___________________________________________________________________________

}
