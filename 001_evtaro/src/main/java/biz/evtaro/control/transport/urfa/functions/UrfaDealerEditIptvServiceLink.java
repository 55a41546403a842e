/*
 * Sends one edit of an IPTV service link and keeps the link id from the reply. Each instance
 * serves one call: the invoked flag lets setters work only before call() and getSlinkId() only
 * after it. The seven inputs are written in a fixed order, link id first and comment last.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Dealer variant of the IPTV service link edit: same inputs and reply as the admin call, under
 * the dealer function code.
 */
public class UrfaDealerEditIptvServiceLink {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inSlinkId;
	private int inApId;
	private int inStartDate;
	private int inExpireDate;
	private int inPolicyId;
	/**
	 * Defaults to 1.0, so a caller that never sets it sends a coefficient of one, not the zero
	 * that the other unset numeric fields carry.
	 */
	private double inCostCoef = 1.0;
	private String inComment;
	/**
	 * Filled only from the reply; if call() throws before that read, getSlinkId() still passes the
	 * invoked check and returns 0.
	 */
	private int outSlinkId;

	public UrfaDealerEditIptvServiceLink(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.dealer_edit_iptv_service_link);
		try {
			// Write order matters: swapping two putInt calls sends each value in the other's slot,
			// and the types raise no error.
			invocation.putInt(inSlinkId);
			invocation.putInt(inApId);
			invocation.putInt(inStartDate);
			invocation.putInt(inExpireDate);
			invocation.putInt(inPolicyId);
			invocation.putDouble(inCostCoef);
			invocation.putString(inComment);
			invocation.invoke();
			// A negative id in the reply means the edit failed.
			outSlinkId = invocation.getInt();
		} finally {
			// Runs on every path, so a failed invoke or read still closes the invocation.
			invocation.close();
		}
	}

	public void setSlinkId(int inSlinkId) {
		if (!invoked) {
			this.inSlinkId = inSlinkId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setApId(int inApId) {
		if (!invoked) {
			this.inApId = inApId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setStartDate(int inStartDate) {
		if (!invoked) {
			this.inStartDate = inStartDate;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setExpireDate(int inExpireDate) {
		if (!invoked) {
			this.inExpireDate = inExpireDate;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setPolicyId(int inPolicyId) {
		if (!invoked) {
			this.inPolicyId = inPolicyId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setCostCoef(double inCostCoef) {
		if (!invoked) {
			this.inCostCoef = inCostCoef;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setComment(String inComment) {
		if (!invoked) {
			this.inComment = inComment;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public int getSlinkId() {
		if (invoked) {
			return outSlinkId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
