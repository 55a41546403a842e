/*
 * Fetches one service link by its id. setSlinkId supplies the id, and call sends it and reads five
 * ints and then one double back in that order. The getters expose these values only after call has
 * been made. The invoked flag is shared by both sides, locking the input and unlocking the
 * results.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetIptvServiceLink {

	private UrfaManager manager;
	private boolean invoked = false;
	// in params
	private int inSlinkId;
	// out params
	private int outSlinkId;
	private int outApId;
	private int outStartDate;
	private int outExpireDate;
	private int outPolicyId;
	/**
	 * Starts at 1.0 rather than 0, so if call fails before this last value is read, getCostCoef
	 * returns 1.0.
	 */
	private double outCostCoef = 1.0D;

	public UrfaGetIptvServiceLink(UrfaManager m) {
		manager = m;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation ui = manager.startInvocation(UrfaFunctions.get_iptv_service_link);
		try {
			ui.putInt(inSlinkId);
			ui.invoke();
			outSlinkId = ui.getInt();
			outApId = ui.getInt();
			outStartDate = ui.getInt();
			outExpireDate = ui.getInt();
			outPolicyId = ui.getInt();
			// Read last, as a double, the only non-int value in this response.
			outCostCoef = ui.getDouble();
		} finally {
			ui.close();
		}

	}

	// in params
	public void setSlinkId(int slinkId) {
		if (!invoked) {
			inSlinkId = slinkId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	// out params
	public int getSlinkId() {
		if (invoked) {
			return outSlinkId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getApId() {
		if (invoked) {
			return outApId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getStartDate() {
		if (invoked) {
			return outStartDate;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getExpireDate() {
		if (invoked) {
			return outExpireDate;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getPolicyId() {
		if (invoked) {
			return outPolicyId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double getCostCoef() {
		if (invoked) {
			return outCostCoef;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
