/*
 * Sends a list of bank records to the server in one request and keeps the single integer result.
 * Four parallel string arrays are set first. call() then writes the count, followed by each
 * record's four strings in order. Setters throw after call(), and getResult throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaPutBanks {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inBanksSize;
	private String[] inBic1;
	private String[] inName1;
	private String[] inCity1;
	private String[] inKschet1;
	private int outResult;

	public UrfaPutBanks(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x6001);
		try {
			// A zero count is replaced by the bic array's length. A non-zero count is sent as
			// given, while the loop below still writes inBic1.length records.
			if (inBanksSize == 0)
				inBanksSize = inBic1.length;
			invocation.putInt(inBanksSize);
			// inBic1 must be non-null and the other three arrays at least as long as it, or an
			// exception escapes after the invocation is closed.
			for (int i = 0; i < inBic1.length; i++) {
				invocation.putString(inBic1[i]);
				invocation.putString(inName1[i]);
				invocation.putString(inCity1[i]);
				invocation.putString(inKschet1[i]);
			}
			invocation.invoke();
			outResult = invocation.getInt();
		} finally {
			// Runs whether or not the request succeeded.
			invocation.close();
		}
	}

	/**
	 * inBanksSize <br>
	 * size of array, taken from the bic array when 0
	 */
	public void setBanksSize(int inBanksSize) {
		if (!invoked) {
			this.inBanksSize = inBanksSize;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setBic1(String[] inBic1) {
		if (!invoked) {
			this.inBic1 = inBic1;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setName1(String[] inName1) {
		if (!invoked) {
			this.inName1 = inName1;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setCity1(String[] inCity1) {
		if (!invoked) {
			this.inCity1 = inCity1;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setKschet1(String[] inKschet1) {
		if (!invoked) {
			this.inKschet1 = inKschet1;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * outResult <br>
	 * 0-ok
	 */
	public int getResult() {
		if (invoked) {
			return outResult;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
