/*
 * Builds and sends one remote call, function code 86037, that adds a tariff-switch rule for a
 * group. Setters stage the values, call() writes them in a fixed order to a UrfaInvocation from
 * the manager, and getResult() reads back the single int the server returns. Each instance is
 * single-use: once call() sets the invoked flag, every setter throws IllegalStateException and
 * getResult() becomes available.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddSwitchTariffSettings {

	private UrfaManager manager;

	/**
	 * Set first in call(), before the invocation opens, so a failed call still locks the setters
	 * and leaves getResult() returning 0.
	 */
	private boolean invoked = false;
	
	private int inGroupId;
	private int inPriopity;
	private int inIsEnabled;
	/**
	 * Count of per-tariff records; the six arrays are read at indexes 0..inTpSize-1, so each needs
	 * at least inTpSize entries, and with 0 none is read and they may be null.
	 */
	private int inTpSize;
	
	private int inInstantChange;
	private int inInstantChangeCount;
	private int[] inTpId1;
	private double[] inMinBalance1;
	private int[] inUseMinBalance1;
	private double[] inFreeBalance1;
	private int[] inUseFreeBalance1;
	private int[] inServiceId1;

	private int outResult;

	public UrfaAddSwitchTariffSettings(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(86037);
		try {
			// Header order differs from field order: group, priority, enabled, instant change, its
			// count, then inTpSize; e.g. inTpSize 2 sends six ints, then two records of int,
			// double, int, double, int, int.
			invocation.putInt(inGroupId);
			invocation.putInt(inPriopity);
			invocation.putInt(inIsEnabled);
			invocation.putInt(inInstantChange);
			invocation.putInt(inInstantChangeCount);
			invocation.putInt(inTpSize);
			// Bounded by inTpSize, not the arrays' lengths: longer arrays send only their first
			// inTpSize entries, and shorter ones throw ArrayIndexOutOfBoundsException mid-write.
			for (int i = 0; i < inTpSize; i++) {
				invocation.putInt(inTpId1[i]);		
				invocation.putDouble(inMinBalance1[i]);		
				invocation.putInt(inUseMinBalance1[i]);		
				invocation.putDouble(inFreeBalance1[i]);		
				invocation.putInt(inUseFreeBalance1[i]);		
				invocation.putInt(inServiceId1[i]);		
			}
			invocation.invoke();
			outResult = invocation.getInt();
		} finally {
			// Runs on success and on failure, so the invocation is always released.
			invocation.close();
		}
	}

	public void setGroupId(int inGroupId) {
		if (!invoked) {
			this.inGroupId = inGroupId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setPriopity(int inPriopity) {
		if (!invoked) {
			this.inPriopity = inPriopity;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setIsEnabled(int inIsEnabled) {
		if (!invoked) {
			this.inIsEnabled = inIsEnabled;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setInstantChange(int inInstantChange) {
		if (!invoked) {
			this.inInstantChange = inInstantChange;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setInstantChangeCount(int inInstantChangeCount) {
		if (!invoked) {
			this.inInstantChangeCount = inInstantChangeCount;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setTpSize(int inTpSize) {
		if (!invoked) {
			this.inTpSize = inTpSize;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTpId1(int[] inTpId1) {
		if (!invoked) {
			this.inTpId1 = inTpId1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setMinBalance1(double[] inMinBalance1) {
		if (!invoked) {
			this.inMinBalance1 = inMinBalance1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setUseMinBalance1(int[] inUseMinBalance1) {
		if (!invoked) {
			this.inUseMinBalance1 = inUseMinBalance1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setFreeBalance1(double[] inFreeBalance1) {
		if (!invoked) {
			this.inFreeBalance1 = inFreeBalance1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setUseFreeBalance1(int[] inUseFreeBalance1) {
		if (!invoked) {
			this.inUseFreeBalance1 = inUseFreeBalance1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setServiceId1(int[] inServiceId1) {
		if (!invoked) {
			this.inServiceId1 = inServiceId1;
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
