/*
 * Sends an edit request for an IPTV service link with its dates, policy, cost coefficient and
 * comment, and reads back a link id. Setters fill the fields before call(), which writes them in a
 * fixed order, invokes and reads one int. getSlinkId() works only after call(), and the setters
 * only before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditIptvServiceLink {
	private UrfaManager manager;
	private boolean invoked = false;
	
	public UrfaEditIptvServiceLink(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		// Raised before the invocation starts, so a call that throws still blocks later setter
		// calls.
		this.invoked = true;
		UrfaInvocation f = this.manager.startInvocation(0x00004505);
		try {
			//in
			f.putInt(this.inSlinkId);
			f.putInt(this.inApId);
			// Start and expire dates are sent as the plain ints the caller set; no conversion
			// happens here.
			f.putInt(this.inStartDate);
			f.putInt(this.inExpireDate);
			f.putInt(this.inPolicyId);
			f.putDouble(this.inCostCoef);
			f.putString(this.inComment);
			//do call
			f.invoke();
			//out
			this.outSlinkId = f.getInt();
		} finally {
			// Releases the invocation even when a put, invoke or getInt throws.
			f.close();
		}
	}
	
	private int inSlinkId;
	private int inApId;
	private int inStartDate;
	private int inExpireDate;
	private int inPolicyId;
	/**
	 * Defaults to 1.0 rather than 0, so a link edited without setCostCoef sends a coefficient of
	 * 1.0.
	 */
	private double inCostCoef = 1.0;
	private String inComment;
	
	public void setSlinkId(int val) {
		if (!this.invoked) {
			this.inSlinkId = val;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setApId(int val) {
		if (!this.invoked) {
			this.inApId = val;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setStartDate(int val) {
		if (!this.invoked) {
			this.inStartDate = val;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setExpireDate(int val) {
		if (!this.invoked) {
			this.inExpireDate = val;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setPolicyId(int val) {
		if (!this.invoked) {
			this.inPolicyId = val;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setCostCoef(double val) {
		if (!this.invoked) {
			this.inCostCoef = val;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setComment(String val) {
		if (!this.invoked) {
			this.inComment = val;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	private int outSlinkId;
	public int getSlinkId() {
		// Returns the link id read after invoke. Before call() it throws IllegalStateException.
		if (this.invoked) {
			return this.outSlinkId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
}
