/*
 * Sends one service link id and reads back a result code. Unless that code is -1, the code is
 * followed by an activity flag, three start and duration pairs, and two money amounts. The class
 * implements PeriodicLinkStatsIter. Its getters use the same invoked guard as the setter, which
 * accepts input only before call.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetPeriodicLinkStats implements PeriodicLinkStatsIter {
	private int inSlinkId;
	/**
	 * Read first; -1 is the only value that stops the rest of the reply from being read.
	 */
	private int outResult;
	private int outIsActive;
	private int outFeeRecalcStart;
	private int outFeeRecalcDuration;
	private int outIpRecalcStart;
	private int outIpRecalcDuration;
	private int outTelRecalcStart;
	private int outTelRecalcDuration;
	private double outCharged;
	private double outRepaid;
	private UrfaManager manager;
	private boolean invoked = false;

	public UrfaDealerGetPeriodicLinkStats(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000068);
		try {
			invocation.putInt(inSlinkId);
			invocation.invoke();
			outResult = invocation.getInt();
			// When the result is -1 the nine remaining fields are skipped and keep their defaults,
			// so, for example, getCharged returns 0.0 and getIsActive returns 0 without an
			// exception, because invoked is already true.
			if (outResult != -1) {
				outIsActive = invocation.getInt();
				outFeeRecalcStart = invocation.getInt();
				outFeeRecalcDuration = invocation.getInt();
				outIpRecalcStart = invocation.getInt();
				outIpRecalcDuration = invocation.getInt();
				outTelRecalcStart = invocation.getInt();
				outTelRecalcDuration = invocation.getInt();
				// The two amounts are doubles read after the seven ints; this order must match the
				// reply exactly.
				outCharged = invocation.getDouble();
				outRepaid = invocation.getDouble();
			}
		} finally {
			// Closed in finally on the -1 path, on the full path and when a read throws.
			invocation.close();
		}
	}

	public void setSlinkId(int slinkId) {
		if (!invoked)
			inSlinkId = slinkId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public int getResult() {
		if (invoked)
			return outResult;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getIsActive() {
		if (invoked)
			return outIsActive;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getFeeRecalcStart() {
		if (invoked)
			return outFeeRecalcStart;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getFeeRecalcDuration() {
		if (invoked)
			return outFeeRecalcDuration;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getIpRecalcStart() {
		if (invoked)
			return outIpRecalcStart;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getIpRecalcDurtation() {
		if (invoked)
			return outIpRecalcDuration;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getTelRecalcStart() {
		if (invoked)
			return outTelRecalcStart;
		throw new IllegalStateException("Didn't invoke");
	}

	public int getTelRecalcDuration() {
		if (invoked)
			return outTelRecalcDuration;
		throw new IllegalStateException("Didn't invoke");
	}

	public double getCharged() {
		if (invoked)
			return outCharged;
		throw new IllegalStateException("Didn't invoke");
	}

	public double getRepaid() {
		if (invoked)
			return outRepaid;
		throw new IllegalStateException("Didn't invoke");
	}
}
