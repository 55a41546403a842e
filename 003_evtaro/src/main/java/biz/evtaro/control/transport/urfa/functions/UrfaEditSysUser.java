/*
 * Sends one edit request for a record picked by an int id, carrying two strings, two ints and a
 * counted list of group ids. call() opens an invocation with a fixed function code from the
 * UrfaManager, writes the fields in order, runs it and reads back one int. The invocation is
 * closed once opened, whether or not a step fails. Setters are accepted only before call(), and
 * getResult only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditSysUser {

	private UrfaManager manager;
	private boolean invoked = false;

	public UrfaEditSysUser(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Marked before anything is sent, so even a failing call makes the instance refuse further
		// setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(17415);
		try {
			invocation.putInt(inUserId);
			invocation.putString(inLogin);
			invocation.putString(inPassword);
			invocation.putInt(inIpAddress);
			invocation.putInt(inMask);
			// an unset group count defaults to the array length
			if (inGroupsSize == 0) {
				// inGroupId1 must be set even when the count is given, because the loop below
				// reads its entries.
				inGroupsSize = inGroupId1.length;
			}
			// The count written here is what the loop uses. An array of 3 ids with no count set
			// writes 3 and then all 3 ids. A count left at 0 with a null array throws
			// NullPointerException before anything past the mask is sent.
			invocation.putInt(inGroupsSize);
			// The loop sends as many ids as the count written, for example count 2 with an array
			// of 3 sends the first 2 ids.
			for (int i = 0; i < inGroupsSize; i++) {
				invocation.putInt(inGroupId1[i]);
			}
			invocation.invoke();
			// The one int read after invoke() is kept for getResult.
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	private int inUserId;
	private String inLogin;
	/**
	 * Starts as an empty string rather than null, so putString gets a value even if setPassword is
	 * never called; inLogin has no such default.
	 */
	private String inPassword = "";
	private int inIpAddress;
	private int inMask;
	private int inGroupsSize;
	private int[] inGroupId1;
	private int outResult;

	public void setUserId(int value) {
		if (!invoked) {
			inUserId = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setLogin(String value) {
		if (!invoked) {
			inLogin = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setPassword(String value) {
		if (!invoked) {
			inPassword = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setIpAddress(int value) {
		if (!invoked) {
			inIpAddress = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setMask(int value) {
		if (!invoked) {
			inMask = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setGroupsSize(int value) {
		if (!invoked) {
			inGroupsSize = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setGroupId1(int[] value) {
		if (!invoked) {
			inGroupId1 = value;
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
