/*
 * Sends one edit request whose parameters are gathered through setters and written in a fixed
 * order by call(). call() asks the UrfaManager for an invocation with a fixed function code. It
 * writes five header ints, then one row of six values per tariff entry, runs the invocation and
 * reads back one int. The invocation is closed in a finally block once it has been opened. The
 * invoked flag makes each instance single-use: setters work only before call(), and getResult only
 * after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditSwitchTariffSettings {

	private UrfaManager manager;
	private boolean invoked = false;

	public UrfaEditSwitchTariffSettings(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// The flag is raised before the invocation starts, so a failed call still locks the
		// setters and leaves getResult returning the default 0.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x15002);
		try {
			invocation.putInt(inId);
			invocation.putInt(inGroupId);
			invocation.putInt(inPriopity);
			invocation.putInt(inIsEnabled);
			// The count is written before the rows and also bounds the loop, so with the default 0
			// no rows are sent and the arrays may stay unset. A non-zero count needs all six
			// arrays to hold at least that many entries, or an ArrayIndexOutOfBoundsException is
			// thrown part way through the write.
			invocation.putInt(inTpSize);
			// Each row interleaves the six arrays at one index: a count of 2 writes id, min
			// balance, its flag, free balance, its flag and service id for index 0, then the same
			// six for index 1.
			for (int i = 0; i < inTpSize; i++) {
				invocation.putInt(inTpId1[i]);
				invocation.putDouble(inMinBalance1[i]);
				invocation.putInt(inUseMinBalance1[i]);
				invocation.putDouble(inFreeBalance1[i]);
				invocation.putInt(inUseFreeBalance1[i]);
				invocation.putInt(inServiceId1[i]);
			}
			invocation.invoke();
			// This single int, read only after invoke(), is the value getResult hands back.
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	private int inId;
	private int inGroupId;
	private int inPriopity;
	private int inIsEnabled;
	private int inTpSize;
	private int[] inTpId1;
	private double[] inMinBalance1;
	private int[] inUseMinBalance1;
	private double[] inFreeBalance1;
	private int[] inUseFreeBalance1;
	private int[] inServiceId1;
	private int outResult;

	public void setId(int value) {
		if (!invoked) {
			inId = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setGroupId(int value) {
		if (!invoked) {
			inGroupId = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setPriopity(int value) {
		if (!invoked) {
			inPriopity = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setIsEnabled(int value) {
		if (!invoked) {
			inIsEnabled = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTpSize(int value) {
		if (!invoked) {
			inTpSize = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTpId1(int[] value) {
		if (!invoked) {
			inTpId1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setMinBalance1(double[] value) {
		if (!invoked) {
			inMinBalance1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseMinBalance1(int[] value) {
		if (!invoked) {
			inUseMinBalance1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setFreeBalance1(double[] value) {
		if (!invoked) {
			inFreeBalance1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseFreeBalance1(int[] value) {
		if (!invoked) {
			inUseFreeBalance1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setServiceId1(int[] value) {
		if (!invoked) {
			inServiceId1 = value;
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
