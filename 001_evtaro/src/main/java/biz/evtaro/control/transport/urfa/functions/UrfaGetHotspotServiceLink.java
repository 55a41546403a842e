/*
 * Wraps one remote request that sends a single link id and reads back a flat reply of fixed
 * layout, with no lists. Use setSlinkId, then call, then the getters. The invoked flag enforces
 * this order: the setter throws once call has begun, and the getters throw until then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Fetches a hotspot service link by its id. The reply holds the tariff link,
 * blocking, discount period, dates, policy, cost coefficient, house, comments,
 * login and password, period flags, tariff id and parent id.
 */
public class UrfaGetHotspotServiceLink {

	/**
	 * Raised before the request is sent, so if invoke or a read throws, the getters still work and
	 * return default values for every field not yet decoded.
	 */
	private boolean invoked = false;
	private UrfaManager manager;

	private int inSlinkId;

	private int outTariffLinkId;
	private int outIsBlocked;
	private int outDiscountPeriodId;
	private int outStartDate;
	private int outExpireDate;
	private int outPolicyId;
	private double outCostCoef;
	private int outHouseId;
	private String outHouseComment;
	private String outComment;
	private String outLogin;
	private String outPassword;
	private int outIsUnabonPeriod;
	private int outIsUnprepayPeriod;

	private int outTariffId;
	private int outParentId;

	public UrfaGetHotspotServiceLink(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;

		UrfaInvocation invocation = manager.startInvocation(10028);

		try {

			// The link id is the only argument; without an earlier setSlinkId the default 0 is
			// sent.
			invocation.putInt(inSlinkId);

			invocation.invoke();

			// Reads follow the reply layout one value at a time, so their order here cannot
			// change, even though the getters below are declared in a different order.
			outTariffLinkId = invocation.getInt();
			outIsBlocked = invocation.getInt();
			outDiscountPeriodId = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outPolicyId = invocation.getInt();
			outCostCoef = invocation.getDouble();
			outHouseId = invocation.getInt();
			outHouseComment = invocation.getString();
			outComment = invocation.getString();
			outLogin = invocation.getString();
			outPassword = invocation.getString();
			outIsUnabonPeriod = invocation.getInt();
			outIsUnprepayPeriod = invocation.getInt();

			// The two trailing ids are read last, after the period flags; the finally block closes
			// the invocation whether these reads succeed or throw.
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	/**
	 * Throws once call has begun, so the link id cannot be changed after it may already have been
	 * sent.
	 */
	public void setSlinkId(int inSlinkId) {
		if (!invoked)
			this.inSlinkId = inSlinkId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public int getTariffLinkId() {
		if (invoked)
			return outTariffLinkId;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getIsBlocked() {
		if (invoked)
			return outIsBlocked;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getDiscountPeriodId() {
		if (invoked)
			return outDiscountPeriodId;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getStartDate() {
		if (invoked)
			return outStartDate;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getExpireDate() {
		if (invoked)
			return outExpireDate;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public double getCostCoef() {
		if (invoked)
			return outCostCoef;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String getLogin() {
		if (invoked)
			return outLogin;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String getPassword() {
		if (invoked)
			return outPassword;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getIsUnabonPeriod() {
		if (invoked)
			return outIsUnabonPeriod;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getIsUnprepayPeriod() {
		if (invoked)
			return outIsUnprepayPeriod;
		else
			throw new IllegalStateException("Didn't invoke");
	}		

	public int getTariffId() {
		if (invoked)
			return outTariffId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getParentId() {
		if (invoked)
			return outParentId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getHouseId() {
		if(invoked)
			return outHouseId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String getHouseComment() {
		if(invoked)
			return outHouseComment;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String getComment() {
		if(invoked)
			return outComment;
		else
			throw new IllegalStateException("Didn't invoke");
	}	
	public  int getPolicyId() {
		if (invoked)
			return outPolicyId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
