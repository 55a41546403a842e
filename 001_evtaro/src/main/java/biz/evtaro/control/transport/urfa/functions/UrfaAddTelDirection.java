package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Urfa AddTelDirection.
 */
public class UrfaAddTelDirection {

	private UrfaManager manager;
	private boolean invoked = false;

	/**
	 * These defaults are sent unless a setter overrides them: zone 0, empty prefix, trunk and PBX
	 * strings, both regexp flags 1 and skip 0. inName and inDirType have no default, so they go
	 * out as null and 0 unless set.
	 */
	private int inZoneId = 0;
	private String inName;
	private String inCallingPrefix = "";
	private String inCalledPrefix = "";
	private String inIncomingTrunk = "";
	private String inOutgoingTrunk = "";
	private String inPbxId = "";
	private int inCallingPrefixRegexp = 1;
	private int inCalledPrefixRegexp = 1;
	private int inSkip = 0;
	private int inDirType;
	private int outDirId;

//___________________________________________________________________________

	/**
	 * Constructs the UrfaAddTelDirection.
	 *
	 * @param manager The UrfaManager
	 */
	public UrfaAddTelDirection(UrfaManager manager) {
		this.manager = manager;
	}

//___________________________________________________________________________

	/**
	 * Performs the call.
	 *
	 * @throws UrfaException a URFA error
	 */
	public void call() throws UrfaException {
		// As with the other functions, the call counts as made from this point. Setters throw
		// afterwards even if the request fails, and getDirId then returns 0.
		invoked = true;
		// Opcode 0x10300. It takes one int, six strings and four ints in this exact order. The two
		// regexp flags, skip and direction type are all ints, so reordering them would go
		// unnoticed by the type checks.
		UrfaInvocation invocation = manager.startInvocation(0x10300);
		try {
			invocation.putInt(inZoneId);
			invocation.putString(inName);
			invocation.putString(inCallingPrefix);
			invocation.putString(inCalledPrefix);
			invocation.putString(inIncomingTrunk);
			invocation.putString(inOutgoingTrunk);
			invocation.putString(inPbxId);
			invocation.putInt(inCallingPrefixRegexp);
			invocation.putInt(inCalledPrefixRegexp);
			invocation.putInt(inSkip);
			invocation.putInt(inDirType);
			invocation.invoke();
			// The server's reply is one int, read into outDirId after invoke and before the
			// invocation is closed.
			outDirId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inZoneId parameter.
	 *
	 * @param inZoneId the parameter
	 */
	public void setZoneId(int inZoneId) {
		if (! invoked) {
			this.inZoneId = inZoneId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inName parameter.
	 *
	 * @param inName the parameter
	 */
	public void setName(String inName) {
		if (! invoked) {
			this.inName = inName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inCallingPrefix parameter.
	 *
	 * @param inCallingPrefix the parameter
	 */
	public void setCallingPrefix(String inCallingPrefix) {
		if (! invoked) {
			this.inCallingPrefix = inCallingPrefix;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inCalledPrefix parameter.
	 *
	 * @param inCalledPrefix the parameter
	 */
	public void setCalledPrefix(String inCalledPrefix) {
		if (! invoked) {
			this.inCalledPrefix = inCalledPrefix;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inIncomingTrunk parameter.
	 *
	 * @param inIncomingTrunk the parameter
	 */
	public void setIncomingTrunk(String inIncomingTrunk) {
		if (! invoked) {
			this.inIncomingTrunk = inIncomingTrunk;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inOutgoingTrunk parameter.
	 *
	 * @param inOutgoingTrunk the parameter
	 */
	public void setOutgoingTrunk(String inOutgoingTrunk) {
		if (! invoked) {
			this.inOutgoingTrunk = inOutgoingTrunk;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inPbxId parameter.
	 *
	 * @param inPbxId the parameter
	 */
	public void setPbxId(String inPbxId) {
		if (! invoked) {
			this.inPbxId = inPbxId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inCallingPrefixRegexp parameter.
	 *
	 * @param inCallingPrefixRegexp the parameter
	 */
	public void setCallingPrefixRegexp(int inCallingPrefixRegexp) {
		if (! invoked) {
			this.inCallingPrefixRegexp = inCallingPrefixRegexp;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inCalledPrefixRegexp parameter.
	 *
	 * @param inCalledPrefixRegexp the parameter
	 */
	public void setCalledPrefixRegexp(int inCalledPrefixRegexp) {
		if (! invoked) {
			this.inCalledPrefixRegexp = inCalledPrefixRegexp;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inSkip parameter.
	 *
	 * @param inSkip the parameter
	 */
	public void setSkip(int inSkip) {
		if (! invoked) {
			this.inSkip = inSkip;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inDirType parameter.
	 *
	 * @param inDirType the parameter
	 */
	public void setDirType(int inDirType) {
		if (! invoked) {
			this.inDirType = inDirType;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Gets the outDirId parameter.
	 *
	 * @return the parameter
	 */
	public int getDirId() {
		// outDirId holds a server value only after call() has returned normally. Before any call
		// this throws; after a failed call it returns 0.
		if (invoked) {
			return outDirId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

//___________________________________________________________________________

}
