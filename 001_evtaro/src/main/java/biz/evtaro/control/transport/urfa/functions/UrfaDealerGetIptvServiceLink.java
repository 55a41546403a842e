/*
 * Sends one service link id and reads back six values: five ints followed by a double cost
 * coefficient. The same set, call, get order applies, guarded by the invoked flag, and the
 * invocation is closed in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetIptvServiceLink {
	private UrfaManager manager;
	private boolean invoked = false;

	public UrfaDealerGetIptvServiceLink(UrfaManager manager) {
		this.manager = manager;
	}

	private int inSlinkId;
	private int outSlinkId;
	private int outApId;
	private int outStartDate;
	private int outExpireDate;
	private int outPolicyId;
	/**
	 * Starts at 1.0, not 0.0: if call throws before the last value is read, getCostCoef still
	 * returns 1.0, because invoked is already true.
	 */
	private double outCostCoef = 1.0;

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000083);
		try {
			invocation.putInt(inSlinkId);
			invocation.invoke();
			outSlinkId = invocation.getInt();
			outApId = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outPolicyId = invocation.getInt();
			// The coefficient is the last value in the reply and is read as a double, so this read
			// must stay after the five int reads.
			outCostCoef = invocation.getDouble();
		} finally {
			invocation.close();
		}
	}

	public void setSlinkId(int slinkId) {
		if (!invoked)
			inSlinkId = slinkId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public int getSlinkId() {
		if (invoked)
			return outSlinkId;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getApId() {
		if (invoked)
			return outApId;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getStartDate() {
		if (invoked)
			return outStartDate;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getExpireDate() {
		if (invoked)
			return outExpireDate;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getPolicyId() {
		if (invoked)
			return outPolicyId;
		throw new IllegalStateException("Didn't invoke");
	}

	public double getCostCoef() {
		if (invoked)
			return outCostCoef;
		throw new IllegalStateException("Didn't invoke");
	}

}
