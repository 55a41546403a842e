/*
 * Sends one edit request for a group: an id, a name, an info string and a list of paired function
 * ids and allowed flags. call() opens an invocation with a fixed function code from the
 * UrfaManager, writes those fields, runs it and closes it. No reply value is read and the class
 * has no getter. Setters work only before call().
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditSysgroup implements UrfaSysgroupInt {

	private UrfaManager manager;
	private boolean invoked = false;

	public UrfaEditSysgroup(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set first, so setters are rejected after any attempt, whether it succeeded or not.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(9221);
		try {
			invocation.putInt(inGroupId);
			invocation.putString(inGroupName);
			invocation.putString(inGroupInfo);
			// an unset function count defaults to the array length
			if (inNumOfFids == 0) {
				inNumOfFids = inFid1.length;
			}
			invocation.putInt(inNumOfFids);
			// The loop runs over the whole inFid1 array rather than the count just written,
			// sending each id with the allowed flag at the same index. inAllowed1 must therefore
			// be at least as long as inFid1: 3 ids need 3 flags.
			for (int i = 0; i < inFid1.length; i++) {
				invocation.putInt(inFid1[i]);
				invocation.putInt(inAllowed1[i]);
			}
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	private int inGroupId;
	private String inGroupName;
	private String inGroupInfo;
	private int inNumOfFids;
	private int[] inFid1;
	private int[] inAllowed1;

	public void setGroupId(int value) {
		if (!invoked) {
			inGroupId = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setGroupName(String value) {
		if (!invoked) {
			inGroupName = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setGroupInfo(String value) {
		if (!invoked) {
			inGroupInfo = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setNumOfFids(int value) {
		if (!invoked) {
			inNumOfFids = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setFid1(int[] value) {
		if (!invoked) {
			inFid1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setAllowed1(int[] value) {
		if (!invoked) {
			inAllowed1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
