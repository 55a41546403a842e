/*
 * Fetches one iptraffic service link by id and keeps the decoded reply for the getters. The same
 * order applies: set the id with setSlinkId, then call, then read. The setter throws after call
 * has started, and the getters throw before it. call reads nine scalar fields, then a counted list
 * of IP groups, then a counted list of quotas. Each list is spread over parallel arrays that share
 * an index.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Returns link of iptraffic service
 */
public class UrfaGetIptrafficServiceLink {
	private UrfaManager manager;
	/**
	 * Set to true when call begins, so a call that throws still blocks the setter and unlocks the
	 * getters.
	 */
	private boolean invoked = false;

	/**
	 * Link id sent as the only request value. It defaults to 0.
	 */
	private int inSlinkId;
	private int outTariffLinkId;
	private int outIsBlocked;
	private int outDiscountPeriodId;
	private int outStartDate;
	private int outExpireDate;
	private int outUnabon;
	private int outUnprepay;
	private int outTariffId;
	private int outParentId;
	private int outIpGroupsCount;
	/**
	 * Parallel arrays indexed by IP group. Entry i of each array describes the same group.
	 */
	private int[] outIpAddress1;
	private int[] outMask1;
	private String[] outMac1;
	private String[] outIptrafficLogin1;
	private String[] outIptrafficPassword1;
	private String[] outIptrafficAllowedCid1;
	private int[] outIpNotVpn1;
	private int[] outDontUseFw1;
	private int[] outRouterId1;
	private int outQuotasCount;
	/**
	 * Parallel arrays indexed by quota entry, all of length outQuotasCount.
	 */
	private int[] outTclassId1;
	private String[] outTclassName1;
	private long[] outQuota1;

	public UrfaGetIptrafficServiceLink(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Perform service call, this call results will be availble through getter methods
	 * @throws UrfaException - if something goes wrong
	 */
	public void call() throws UrfaException {
		invoked = true;
		// Starts an invocation for function code 9986. The finally block closes it even when
		// reading throws.
		UrfaInvocation invocation = manager.startInvocation(9986);
		try {
			// The id is written before invoke because it forms the request.
			invocation.putInt(inSlinkId);
			invocation.invoke();
			outTariffLinkId = invocation.getInt();
			outIsBlocked = invocation.getInt();
			outDiscountPeriodId = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outUnabon = invocation.getInt();
			outUnprepay = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
			// This count sizes all nine IP group arrays. A count of 0 leaves them empty and moves
			// straight on to the quota count.
			outIpGroupsCount = invocation.getInt();

			outIpAddress1 = new int[outIpGroupsCount];
			outMask1 = new int[outIpGroupsCount];
			outMac1 = new String[outIpGroupsCount];
			outIptrafficLogin1 = new String[outIpGroupsCount];
			outIptrafficPassword1 = new String[outIpGroupsCount];
			outIptrafficAllowedCid1 = new String[outIpGroupsCount];
			outIpNotVpn1 = new int[outIpGroupsCount];
			outDontUseFw1 = new int[outIpGroupsCount];
			outRouterId1 = new int[outIpGroupsCount];

			for (int i=0;i<outIpGroupsCount;i++) {
				// Each group takes nine values in this order: two ints, four strings, then three
				// ints. Reordering these reads would misalign every later field.
				outIpAddress1[i] = invocation.getInt();
				outMask1[i] = invocation.getInt();
				outMac1[i] = invocation.getString();
				outIptrafficLogin1[i] = invocation.getString();
				outIptrafficPassword1[i] = invocation.getString();
				outIptrafficAllowedCid1[i] = invocation.getString();
				outIpNotVpn1[i] = invocation.getInt();
				outDontUseFw1[i] = invocation.getInt();
				outRouterId1[i] = invocation.getInt();
			}

			// The quota count is read right after the last IP group, so the group loop must take
			// exactly nine values per group.
			outQuotasCount = invocation.getInt();
			outTclassId1 = new int[outQuotasCount];
			outTclassName1 = new String[outQuotasCount];
			outQuota1 = new long[outQuotasCount];

			for (int i=0;i<outQuotasCount;i++) {
				// Each quota entry is an int class id, a string name and a long quota, in that
				// order.
				outTclassId1[i] = invocation.getInt();
				outTclassName1[i] = invocation.getString();
				outQuota1[i] = invocation.getLong();
			}
		} finally {
			invocation.close();
		}
	}

	/**
	 * Sets id
	 */
	public void setSlinkId(int inSlinkId) {
		// Refuses new input once call has started, throwing IllegalStateException.
		if (!invoked) {
			this.inSlinkId = inSlinkId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Tariff link id
	 */
	public int getTariffLinkId() {
		// Every getter here throws IllegalStateException before call and otherwise returns the
		// stored field.
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outTariffLinkId;
		}
	}

	/**
	 * 1 if blocked
	 */
	public int getIsBlocked() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outIsBlocked;
		}
	}

	/**
	 * Id of discount period
	 */
	public int getDiscountPeriodId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outDiscountPeriodId;
		}
	}

	/**
	 * Date since when service is accessible
	 */
	public int getStartDate() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outStartDate;
		}
	}

	/**
	 * Date till when service is accessible
	 */
	public int getExpireDate() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outExpireDate;
		}
	}

	/**
	 * Unabon flag of service link
	 */
	public int getUnabon() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outUnabon;
		}
	}

	/**
	 * Unprepay flag of service link
	 */
	public int getUnprepay() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outUnprepay;
		}
	}

	/**
	 * Tariff id
	 */
	public int getTariffId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outTariffId;
		}
	}

	/**
	 * Parent id of service link
	 */
	public int getParentId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outParentId;
		}
	}

	/**
	 * IP groups count
	 */
	public int getIpGroupsCount() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outIpGroupsCount;
		}
	}

	/**
	 * ip of account
	 */
	public int[] getIpAddress1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				// Array getters return the stored array itself, not a copy, so caller changes
				// affect later reads.
				return this.outIpAddress1;
		}
	}

	/**
	 * mask of account
	 */
	public int[] getMask1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outMask1;
		}
	}

	/**
	 * MAC of account
	 */
	public String[] getMac1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outMac1;
		}
	}

	/**
	 * login of account
	 */
	public String[] getIptrafficLogin1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outIptrafficLogin1;
		}
	}

	/**
	 * password of account
	 */
	public String[] getIptrafficPassword1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outIptrafficPassword1;
		}
	}

	/**
	 * callerId of account
	 */
	public String[] getIptrafficAllowedCid1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outIptrafficAllowedCid1;
		}
	}

	/**
	 * Not VPN flag of ip group
	 */
	public int[] getIpNotVpn1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outIpNotVpn1;
		}
	}

	/**
	 * Don't use firewall flag of ip group
	 */
	public int[] getDontUseFw1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outDontUseFw1;
		}
	}

	/**
	 * id of IP group router
	 */
	public int[] getRouterId1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outRouterId1;
		}
	}

	/**
	 * Quotas count
	 */
	public int getQuotasCount() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outQuotasCount;
		}
	}

	/**
	 * Iptraffic class id
	 */
	public int[] getTclassId1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outTclassId1;
		}
	}

	/**
	 * Iptraffic class name
	 */
	public String[] getTclassName1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outTclassName1;
		}
	}

	/**
	 * Size of quota
	 */
	public long[] getQuota1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outQuota1;
		}
	}
}
