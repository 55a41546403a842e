/*
 * Builds one remote request from scalar fields, then a list of IP groups and a list of quotas, and
 * reads back one int id. Each IP group is written from the same position i of many parallel
 * arrays: its address data, a nested list of DHCP options whose payload depends on a data-type
 * code, and a list of custom values. The invoked flag set when call() starts locks the guarded
 * setters and gates getSlinkId(), so one instance serves one call. The invocation is closed
 * whether call() succeeds or throws, and a returned id of zero or less becomes an UrfaException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;

import java.net.InetAddress;

public class UrfaAddIpSlinkEx {
	private UrfaManager manager;
	private boolean invoked = false;

	private int inUserId;
	private int inAccountId;
	private int inServiceId;
	private int inTariffLinkId = 0;
	private int inDiscountPeriodId;
	/**
	 * Defaults to the current time in whole seconds, captured when the object is built, narrowed
	 * from long to int.
	 */
	private int inStartDate = (int) (System.currentTimeMillis() / 1000L);
	private int inExpireDate = 2000000000;
	private int inPolicyId;
	private int inUnabon = 0;
	private int inUnprepay = 0;
	private double inCostCoef;
	private int inHouseId;
	private String inHouseComment;
	private String inComment;

	/**
	 * Zero means call() replaces it with the length of inIpAddress1 before sending.
	 */
	private int inIpGroupsCount;
	/**
	 * Every per-group array must hold at least inIpAddress1.length entries, since call() indexes
	 * them all by the same i; a shorter array throws ArrayIndexOutOfBoundsException mid-write.
	 */
	private int[] inIpgroupsIds;
	private InetAddress[] inIpAddress1;
	private int[] inMask1;
	private String[] inMac1;
	private String[] inIptrafficLogin1;
	private String[] inIptrafficAllowedCid1;
	private String[] inIptrafficPassword1;
	private String[] inPoolName1;
	private int[] inIpNotVpn1;
	private int[] inDontUseFw1;
	private int[] inRouterId1;
	private int[] inSwitchId1;
	private int[] inPortId1;
	private int[] inVlanId1;
	private int[] inPoolId1;

	private int inQuotasCount;
	private int[] inTclassId1;
	private long[] inQuota1;

	private int[] inDhcpOptionOwnerId1;
	private int[] inDhcpOptionOwnerType1;
	private int[] inDhcpOptionsSize1;
	/**
	 * Two-level arrays are indexed [group][option]; inAttrDataIp3 adds a third level for the
	 * addresses of one option.
	 */
	private int[][] inDhcpOptionId2;
	private int[][] inDhcpDataType2;
	private int[][] inDhcpAttrDataInt2;
	private String[][] inDhcpAttrDataString2;
	private InetAddress[][] inDhcpAttrDataIp2;
	private String[][] inDhcpAttrDataHexBin2;
	private int[][] inIpArraySize2;
	private InetAddress[][][] inAttrDataIp3;

	/**
	 * Indexed by group; inCustomIds and inCustomValues are indexed [group][entry] and need
	 * inCustomSize[i] entries each.
	 */
	private int[] inCustomSize;
	private int[][] inCustomIds;
	private Object[][] inCustomValues;

	private int outSlinkId;

	public UrfaAddIpSlinkEx(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set before the invocation starts, so a call that throws still locks the guarded setters.
		this.invoked = true;
		UrfaInvocation invoc = manager.startInvocation(10576);
		try {
			invoc.putInt(inUserId);
			invoc.putInt(inAccountId);
			invoc.putInt(inServiceId);
			invoc.putInt(inTariffLinkId);
			invoc.putInt(inDiscountPeriodId);
			invoc.putInt(inStartDate);
			invoc.putInt(inExpireDate);
			invoc.putInt(inPolicyId);
			invoc.putInt(inUnabon);
			invoc.putDouble(inCostCoef);
			invoc.putInt(inHouseId);
			invoc.putString(inHouseComment);
			invoc.putString(inComment);
			// The prepayment flag follows the comments here, so the scalar order differs from the
			// hotspot variant of this request.
			invoc.putInt(inUnprepay);

			// For example, with three addresses and no explicit count, 3 is sent; a nonzero count
			// set by the caller is sent as is while the loop below still runs over every address.
			if (inIpGroupsCount == 0)
				inIpGroupsCount = inIpAddress1.length;
			invoc.putInt(inIpGroupsCount);
			for (int i = 0; i < inIpAddress1.length; i++) {
				invoc.putInt(inIpgroupsIds[i]);
				invoc.putIpAddress(inIpAddress1[i]);
				invoc.putInt(inMask1[i]);
				// A null entry is sent as empty text.
				if (inMac1[i] == null)
					inMac1[i] = "";
				invoc.putString(inMac1[i]);
				// These null replacements write into the caller's own arrays, because the setters
				// keep the references they are given.
				if (inIptrafficLogin1[i] == null)
					inIptrafficLogin1[i] = "";
				invoc.putString(inIptrafficLogin1[i]);
				if (inIptrafficAllowedCid1[i] == null)
					inIptrafficAllowedCid1[i] = "";
				invoc.putString(inIptrafficAllowedCid1[i]);
				if (inIptrafficPassword1[i] == null)
					inIptrafficPassword1[i] = "";
				invoc.putString(inIptrafficPassword1[i]);
				if (inPoolName1[i] == null)
					inPoolName1[i] = "";
				invoc.putString(inPoolName1[i]);
				if (inIpNotVpn1[i] == 0)
					inIpNotVpn1[i] = 0;
				invoc.putInt(inIpNotVpn1[i]);
				if (inDontUseFw1[i] == 0)
					inDontUseFw1[i] = 0;
				invoc.putInt(inDontUseFw1[i]);
				if (inRouterId1[i] == 0)
					inRouterId1[i] = 0;
				invoc.putInt(inRouterId1[i]);
				invoc.putInt(inSwitchId1[i]);
				invoc.putInt(inPortId1[i]);
				invoc.putInt(inVlanId1[i]);
				invoc.putInt(inPoolId1[i]);
				
				// Owner id, owner type and option count are sent for every group, even when the
				// count is zero.
				invoc.putInt(inDhcpOptionOwnerId1[i]);
				invoc.putInt(inDhcpOptionOwnerType1[i]);
				invoc.putInt(inDhcpOptionsSize1[i]);
				// the value sent for each option depends on its data type
				for (int j = 0; j < inDhcpOptionsSize1[i]; j++) {
					invoc.putInt(inDhcpOptionId2[i][j]);
					invoc.putInt(inDhcpDataType2[i][j]);
					// Codes 1 to 5 are each tested separately; a code outside that range sends
					// only the option id and type, and for any code only the matching payload
					// array is read at [i][j].
					if (inDhcpDataType2[i][j] == 1) {
						invoc.putInt(inDhcpAttrDataInt2[i][j]);
					}
					if (inDhcpDataType2[i][j] == 2) {
						invoc.putString(inDhcpAttrDataString2[i][j]);
					}
					if (inDhcpDataType2[i][j] == 3) {
						invoc.putIpAddress(inDhcpAttrDataIp2[i][j]);
					}
					if (inDhcpDataType2[i][j] == 4) {
						invoc.putString(inDhcpAttrDataHexBin2[i][j]);
					}
					// Sends a count and then that many addresses: with inIpArraySize2[i][j] = 2
					// this writes 2, then inAttrDataIp3[i][j][0] and [1].
					if (inDhcpDataType2[i][j] == 5) {
						invoc.putInt(inIpArraySize2[i][j]);
						for (int k = 0; k < inIpArraySize2[i][j]; k++) {
							invoc.putIpAddress(inAttrDataIp3[i][j][k]);
						}
					}
				}
				// Sent for every group, so inCustomSize must have an entry for each address even
				// when it is 0.
				invoc.putInt(inCustomSize[i]);
				for(int j=0; j<inCustomSize[i]; j++){
					// Each custom entry repeats the group id before its own id; the value goes as
					// its toString() text, so a null value throws NullPointerException.
					invoc.putInt(inIpgroupsIds[i]);
					invoc.putInt(inCustomIds[i][j]);
					invoc.putString(inCustomValues[i][j].toString());
				}
			}

			// Follows the same rule as the group count: zero becomes inQuota1.length, and
			// inTclassId1 must be at least that long.
			if (inQuotasCount == 0)
				inQuotasCount = inQuota1.length;
			invoc.putInt(inQuotasCount);
			for (int i = 0; i < inQuota1.length; i++) {
				invoc.putInt(inTclassId1[i]);
				// Each quota is written as a long, unlike the int fields around it.
				invoc.putLong(inQuota1[i]);
			}

			// Everything above is only written into the invocation; the request is carried out
			// here, and any exception still reaches the finally block.
			invoc.invoke();

			// The first int of the reply is the new id; zero or less raises an UrfaException with
			// the message found under "Slink error".
			outSlinkId = invoc.getInt();
			if (outSlinkId <= 0)
				throw new UrfaException(Utils.getResource().getString(
						"Slink error"));
		} finally {
			// Runs whether writing, invoking or the id check fails, and on success.
			invoc.close();
		}
	}

	public void setUserId(int inUserId) {
		if (!this.invoked)
			this.inUserId = inUserId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setAccountId(int inAccountId) {
		if (!this.invoked)
			this.inAccountId = inAccountId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setServiceId(int inServiceId) {
		if (!this.invoked)
			this.inServiceId = inServiceId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setTariffLinkId(int inTariffLinkId) {
		if (!this.invoked)
			this.inTariffLinkId = inTariffLinkId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDiscountPeriodId(int inDiscountPeriodId) {
		if (!this.invoked)
			this.inDiscountPeriodId = inDiscountPeriodId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setStartDate(int inStartDate) {
		if (!this.invoked)
			this.inStartDate = inStartDate;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setExpireDate(int inExpireDate) {
		if (!this.invoked)
			this.inExpireDate = inExpireDate;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setPolicyId(int inPolicyId) {
		if (!this.invoked)
			this.inPolicyId = inPolicyId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setUnabon(int inUnabon) {
		if (!this.invoked)
			this.inUnabon = inUnabon;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setUnprepay(int inUnprepay) {
		if (!this.invoked)
			this.inUnprepay = inUnprepay;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * Leaving this at 0 lets call() derive the count from the address array.
	 */
	public void setIpGroupsCount(int inIpGroupsCount) {
		if (!this.invoked)
			this.inIpGroupsCount = inIpGroupsCount;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setIpAddress1(InetAddress[] inIpAddress1) {
		if (!this.invoked)
			this.inIpAddress1 = inIpAddress1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setMask1(int[] inMask1) {
		if (!this.invoked)
			this.inMask1 = inMask1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setMac1(String[] inMac1) {
		if (!this.invoked)
			this.inMac1 = inMac1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setIptrafficLogin1(String[] inIptrafficLogin1) {
		if (!this.invoked)
			this.inIptrafficLogin1 = inIptrafficLogin1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setIptrafficAllowedCid1(String[] inIptrafficAllowedCid1) {
		if (!this.invoked)
			this.inIptrafficAllowedCid1 = inIptrafficAllowedCid1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setIptrafficPassword1(String[] inIptrafficPassword1) {
		if (!this.invoked)
			this.inIptrafficPassword1 = inIptrafficPassword1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setPoolName1(String[] inPoolName1) {
		if (!this.invoked)
			this.inPoolName1 = inPoolName1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setIpNotVpn1(int[] inIpNotVpn1) {
		if (!this.invoked)
			this.inIpNotVpn1 = inIpNotVpn1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDontUseFw1(int[] inDontUseFw1) {
		if (!this.invoked)
			this.inDontUseFw1 = inDontUseFw1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setRouterId1(int[] inRouterId1) {
		if (!this.invoked)
			this.inRouterId1 = inRouterId1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setSwitchId1(int[] inSwitchId1) {
		if (!this.invoked) {this.inSwitchId1 = inSwitchId1;}
		else{throw new IllegalStateException("Already invoked");}
	}

	public void setPortId1(int[] inPortId1) {
		if (!this.invoked) {this.inPortId1 = inPortId1;}
		else{throw new IllegalStateException("Already invoked");}
	}

	public void setVlanId1(int[] inVlanId1) {
		if (!this.invoked) {this.inVlanId1 = inVlanId1;}
		else {throw new IllegalStateException("Already invoked");}
	}

	public void setPoolId1(int[] inPoolId1) {
		if (!this.invoked)
			this.inPoolId1 = inPoolId1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setIpgroupsIds(int[] inIpgroupsIds) {
		if (!this.invoked)
			this.inIpgroupsIds = inIpgroupsIds;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setQuotasCount(int inQuotasCount) {
		if (!this.invoked)
			this.inQuotasCount = inQuotasCount;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setTclassId1(int[] inTclassId1) {
		if (!this.invoked)
			this.inTclassId1 = inTclassId1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setQuota1(long[] inQuota1) {
		if (!this.invoked)
			this.inQuota1 = inQuota1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setCostCoef(double inCostCoef) {
		if (!this.invoked)
			this.inCostCoef = inCostCoef;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDhcpOptionOwnerId1(int[] inDhcpOptionOwnerId1) {
		if (!this.invoked)
			this.inDhcpOptionOwnerId1 = inDhcpOptionOwnerId1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDhcpOptionOwnerType1(int[] inDhcpOptionOwnerType1) {
		if (!this.invoked)
			this.inDhcpOptionOwnerType1 = inDhcpOptionOwnerType1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDhcpOptionsSize1(int[] inDhcpOptionsSize1) {
		if (!this.invoked)
			this.inDhcpOptionsSize1 = inDhcpOptionsSize1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDhcpOptionId2(int[][] inDhcpOptionId2) {
		if (!this.invoked)
			this.inDhcpOptionId2 = inDhcpOptionId2;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDhcpDataType2(int[][] inDhcpDataType2) {
		if (!this.invoked)
			this.inDhcpDataType2 = inDhcpDataType2;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDhcpAttrDataInt2(int[][] inDhcpAttrDataInt2) {
		if (!this.invoked)
			this.inDhcpAttrDataInt2 = inDhcpAttrDataInt2;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDhcpAttrDataString2(String[][] inDhcpAttrDataString2) {
		if (!this.invoked)
			this.inDhcpAttrDataString2 = inDhcpAttrDataString2;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDhcpAttrDataIp2(InetAddress[][] inDhcpAttrDataIp2) {
		if (!this.invoked)
			this.inDhcpAttrDataIp2 = inDhcpAttrDataIp2;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDhcpAttrDataHexBin2(String[][] inDhcpAttrDataHexBin2) {
		if (!this.invoked)
			this.inDhcpAttrDataHexBin2 = inDhcpAttrDataHexBin2;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * Fills inIpArraySize2, which call() reads only for DHCP options of type 5.
	 */
	public void setDhcpAttrDataIpArraySize2(int[][] inIpArraySize2) {
		if (!this.invoked)
			this.inIpArraySize2 = inIpArraySize2;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDhcpAttrDataIpArray3(InetAddress[][][] inAttrDataIp3) {
		if (!this.invoked)
			this.inAttrDataIp3 = inAttrDataIp3;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setHouseId(int inHouseId) {
		if (!this.invoked)
			this.inHouseId = inHouseId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setComment(String inComment) {
		if (!this.invoked)
			this.inComment = inComment;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setHouseComment(String inHouseComment) {
		if (!this.invoked)
			this.inHouseComment = inHouseComment;
		else
			throw new IllegalStateException("Already invoked");
	}

	public int getSlinkId() {
		if (this.invoked)
			return outSlinkId;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	/**
	 * These three setters store their value without consulting the invoked flag, unlike the rest
	 * of the class.
	 */
	public void setInCustomSize(int[] inCustomSize) {
		this.inCustomSize = inCustomSize;
	}

	public void setInCustomIds(int[][] inCustomIds) {
		this.inCustomIds = inCustomIds;
	}

	public void setInCustomValues(Object[][] inCustomValues) {
		this.inCustomValues = inCustomValues;
	}
}
