/*
 * Sends one remote request carrying a service link id and reads back the link's settings, its IP
 * groups with their DHCP options, and a list of traffic quotas. Use follows a fixed order:
 * construct with a UrfaManager, set the id with setSlinkId, run call once, then read the results
 * through the getters. The invoked flag rejects setting after call has started and reading before
 * it. call reads the reply strictly by position into arrays indexed by IP group, with jagged inner
 * arrays indexed by DHCP option, and closes the invocation in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetIptrafficServiceLink {
	private UrfaManager manager;
	/**
	 * Set as the first step of call; it is the only state the setter and the getters check.
	 */
	private boolean invoked = false;
	private int inSlinkId;
	private int outTariffLinkId;
	private int outIsBlocked;
	private int outDiscountPeriodId;
	private int outStartDate;
	private int outExpireDate;
	private int outPolicyId;
	private double outCostCoef;
	private int outHouseId;
	private java.lang.String outHouseComment;
	private java.lang.String outComment;
	private int outUnabon;
	private int outUnprepay;
	private int outTariffId;
	private int outParentId;
	private int outIpGroupsCount;
	private int outBandwidthIn;
	private int outBandwidthOut;

	/**
	 * The one-dimensional IP group arrays, from outIpgroupsId through outPoolId1, all have length
	 * outIpGroupsCount, and index i in each describes the same group.
	 */
	private int[] outIpgroupsId;
	/**
	 * outDhcpOptionsSize[i] is the number of DHCP options of group i, and row i of each 2-D DHCP
	 * array has that length, so [i][j] names option j of group i across all of them.
	 */
	private int[] outDhcpOptionsSize;
	private int[][] outDhcpOptionIds;
	private int[][] outDhcpDataTypes;
	/**
	 * An option's value lands in just one of the value arrays, chosen by its data type; in the
	 * others that slot keeps its default, 0 for int arrays and null for object arrays.
	 */
	private int[][] outDhcpAttrDataInt;
	private java.lang.String[][] outDhcpAttrDataString;
	private java.net.InetAddress[][] outDhcpAttrDataIp;
	private java.lang.String[][] outDhcpAttrDataHexBin;
	/**
	 * Filled only for data type 5; for any other type outIpArraySize[i][j] stays 0 and
	 * outDhcpAttrDataArrayIp[i][j] stays null.
	 */
	private int[][] outIpArraySize;
	private java.net.InetAddress[][][] outDhcpAttrDataArrayIp;
	private java.net.InetAddress[] outIpAddress1;
	private int[] outMask1;
	private java.lang.String[] outMac1;
	private java.lang.String[] outIptrafficLogin1;
	private java.lang.String[] outIptrafficPassword1;
	private java.lang.String[] outIptrafficAllowedCid1;
	private java.lang.String[] outPoolName1;
	private int[] outIpNotVpn1;
	private int[] outDontUseFw1;
	private int[] outIsDynamic1;
	private int[] outRouterId1;
	private int[] outSwitchId1;
	private int[] outPortId1;
	private int[] outVlanId1;
	private int[] outPoolId1;
	private int outQuotasCount;
	/**
	 * The quota arrays are parallel, each of length outQuotasCount, with index i describing one
	 * quota entry.
	 */
	private int[] outTclassId1;
	private java.lang.String[] outTclassName1;
	private long[] outQuota1;


	public UrfaGetIptrafficServiceLink(UrfaManager mgr) {
		manager = mgr;
	}
	public void call() throws UrfaException
	{
		invoked = true;
		// Reply values carry no names, so the reads below must follow the reply layout exactly; a
		// skipped or extra read shifts every later value.
		UrfaInvocation invocation = manager.startInvocation(10031);
		try
		{
			invocation.putInt(inSlinkId);
			// The id must be written before invoke; everything after this line reads the reply.
			invocation.invoke();
			// The reads follow the reply layout, not the field declaration order; e.g. outUnabon
			// and outUnprepay are read before outHouseId.
			outTariffLinkId = invocation.getInt();
			outIsBlocked = invocation.getInt();
			outDiscountPeriodId = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outPolicyId = invocation.getInt();
			outCostCoef = invocation.getDouble();
			outUnabon = invocation.getInt();
			outUnprepay = invocation.getInt();
			outHouseId = invocation.getInt();
			outHouseComment = invocation.getString();
			outComment = invocation.getString();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
			outBandwidthIn = invocation.getInt();
			outBandwidthOut = invocation.getInt();
			outIpGroupsCount = invocation.getInt();
			// A negative group count makes these allocations throw NegativeArraySizeException; a
			// count of 0 gives empty arrays and goes straight to the quotas.
			outIpgroupsId = new int[outIpGroupsCount];
			outIpAddress1 = new java.net.InetAddress[outIpGroupsCount];
			outMask1 = new int[outIpGroupsCount];
			outMac1 = new java.lang.String[outIpGroupsCount];
			outIptrafficLogin1 = new java.lang.String[outIpGroupsCount];
			outIptrafficPassword1 = new java.lang.String[outIpGroupsCount];
			outIptrafficAllowedCid1 = new java.lang.String[outIpGroupsCount];
			outPoolName1 = new java.lang.String[outIpGroupsCount];
			outIpNotVpn1 = new int[outIpGroupsCount];
			outDontUseFw1 = new int[outIpGroupsCount];
			outIsDynamic1 = new int[outIpGroupsCount];
			outRouterId1 = new int[outIpGroupsCount];
			outSwitchId1 = new int[outIpGroupsCount];
			outPortId1 = new int[outIpGroupsCount];
			outVlanId1 = new int[outIpGroupsCount];
			outPoolId1 = new int[outIpGroupsCount];
			outDhcpOptionsSize = new int[outIpGroupsCount];
			outDhcpOptionIds = new int[outIpGroupsCount][];
			outDhcpDataTypes = new int[outIpGroupsCount][];
			outDhcpAttrDataInt = new int[outIpGroupsCount][];
			outDhcpAttrDataString = new java.lang.String[outIpGroupsCount][];
			outDhcpAttrDataIp = new java.net.InetAddress[outIpGroupsCount][];
			outDhcpAttrDataHexBin = new java.lang.String[outIpGroupsCount][];
			outIpArraySize = new int[outIpGroupsCount][];
			outDhcpAttrDataArrayIp = new java.net.InetAddress[outIpGroupsCount][][];
			for (int i = 0; i < outIpGroupsCount; i ++) {
				// Each group record is read in one fixed sequence: group id, address, mask, five
				// strings, eight ints, then the DHCP option count and its options.
				outIpgroupsId[i] = invocation.getInt();
				outIpAddress1[i] = invocation.getIpAddress();
				outMask1[i] = invocation.getInt();
				outMac1[i] = invocation.getString();
				outIptrafficLogin1[i] = invocation.getString();
				outIptrafficPassword1[i] = invocation.getString();
				outIptrafficAllowedCid1[i] = invocation.getString();
				outPoolName1[i] = invocation.getString();
				outIpNotVpn1[i] = invocation.getInt();
				outDontUseFw1[i] = invocation.getInt();
				outIsDynamic1[i] = invocation.getInt();
				outRouterId1[i] = invocation.getInt();
				outSwitchId1[i] = invocation.getInt();
				outPortId1[i] = invocation.getInt();
				outVlanId1[i] = invocation.getInt();
				outPoolId1[i] = invocation.getInt();
				// Rows are sized per group, so groups can carry different numbers of options; a
				// group with 0 options gets empty rows and has nothing more read for it.
				outDhcpOptionsSize[i] = invocation.getInt();
				outDhcpOptionIds[i] = new int[outDhcpOptionsSize[i]];
				outDhcpDataTypes[i] = new int[outDhcpOptionsSize[i]];
				outDhcpAttrDataInt[i] = new int[outDhcpOptionsSize[i]];
				outDhcpAttrDataString[i] = new java.lang.String[outDhcpOptionsSize[i]];
				outDhcpAttrDataIp[i] = new java.net.InetAddress[outDhcpOptionsSize[i]];
				outDhcpAttrDataHexBin[i] = new java.lang.String[outDhcpOptionsSize[i]];
				outIpArraySize[i] = new int[outDhcpOptionsSize[i]];
				outDhcpAttrDataArrayIp[i] = new java.net.InetAddress[outDhcpOptionsSize[i]][];

				for (int i1 = 0; i1 < outDhcpOptionsSize[i]; i1 ++) {
					outDhcpOptionIds[i][i1] = invocation.getInt();
					outDhcpDataTypes[i][i1] = invocation.getInt();
					// the data type decides which value follows: 1 int, 2 string, 3 ip, 4 hex string, 5 ip list
					if((outDhcpDataTypes[i][i1] == 1)){
						outDhcpAttrDataInt[i][i1] = invocation.getInt();
					}
					if((outDhcpDataTypes[i][i1] == 2)){
						outDhcpAttrDataString[i][i1] = invocation.getString();
					}
					if((outDhcpDataTypes[i][i1] == 3)){
						outDhcpAttrDataIp[i][i1] = invocation.getIpAddress();
					}
					if((outDhcpDataTypes[i][i1] == 4)){
						outDhcpAttrDataHexBin[i][i1] = invocation.getString();
					}
					if((outDhcpDataTypes[i][i1] == 5)){
						
						// The list length is read first, then that many addresses; e.g. a length
						// of 2 consumes one int and two addresses.
						outIpArraySize[i][i1] = invocation.getInt();
						outDhcpAttrDataArrayIp[i][i1] = new java.net.InetAddress[outIpArraySize[i][i1]];
						for (int i2 = 0; i2 < outIpArraySize[i][i1]; i2++) {
							outDhcpAttrDataArrayIp[i][i1][i2] = invocation.getIpAddress();
						}	
					}
				}
			}
			// Quotas come after all IP groups; each is read as tclass id, name, then a long quota,
			// so a count of 3 consumes nine values.
			outQuotasCount = invocation.getInt();
			outTclassId1 = new int[outQuotasCount];
			outTclassName1 = new java.lang.String[outQuotasCount];
			outQuota1 = new long[outQuotasCount];
			for (int i = 0; i < outQuotasCount; i ++) {
				outTclassId1[i] = invocation.getInt();
				outTclassName1[i] = invocation.getString();
				outQuota1[i] = invocation.getLong();
			}
		}	finally {
			// Closing in finally releases the invocation whether the reply was read in full or a
			// read threw.
			invocation.close();
		}
	}
	/**
	 * Once call has started, the request id is fixed and this throws instead of changing it.
	 */
	public void setSlinkId(int aSlinkId) {
		if (!invoked)
			inSlinkId = aSlinkId;
		else
			throw new IllegalStateException("Already invoked");
	}
	/**
	 * Each getter follows the same pattern: it returns the stored value after call has begun and
	 * throws IllegalStateException before that.
	 */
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
	public int getPolicyId() {
		if (invoked)
			return outPolicyId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public double getCostCoef() {
		if (invoked)
			return outCostCoef;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getUnabon() {
		if (invoked)
			return outUnabon;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getUnprepay() {
		if (invoked)
			return outUnprepay;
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
	public int getBandwidthIn() {
		if (invoked)
			return outBandwidthIn;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getBandwidthOut() {
		if (invoked)
			return outBandwidthOut;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getIpGroupsCount() {
		if (invoked)
			return outIpGroupsCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Array getters return the object's own arrays, so a caller's changes to them show up in later
	 * getter calls on this object.
	 */
	public java.net.InetAddress[] getIpAddress1() {
		if (invoked)
			return outIpAddress1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getMask1() {
		if (invoked)
			return outMask1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public java.lang.String[] getMac1() {
		if (invoked)
			return outMac1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public java.lang.String[] getIptrafficLogin1() {
		if (invoked)
			return outIptrafficLogin1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public java.lang.String[] getIptrafficPassword1() {
		if (invoked)
			return outIptrafficPassword1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public java.lang.String[] getIptrafficAllowedCid1() {
		if (invoked)
			return outIptrafficAllowedCid1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public java.lang.String[] getPoolName1() {
		if (invoked)
			return outPoolName1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getIpNotVpn1() {
		if (invoked)
			return outIpNotVpn1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getDontUseFw1() {
		if (invoked)
			return outDontUseFw1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getIsDynamic11() {
		if (invoked)
			return outIsDynamic1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getRouterId1() {
		if (invoked)
			return outRouterId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getSwitchId1() {
		if (invoked)
			return outSwitchId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getPortId1() {
		if (invoked)
			return outPortId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getVlanId1() {
		if (invoked)
			return outVlanId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getPoolId1() {
		if (invoked)
			return outPoolId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getIpgroupsId1() {
		if (invoked)
			return outIpgroupsId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getQuotasCount() {
		if (invoked)
			return outQuotasCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getTclassId1() {
		if (invoked)
			return outTclassId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public java.lang.String[] getTclassName1() {
		if (invoked)
			return outTclassName1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[] getQuota1() {
		if (invoked)
			return outQuota1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getDhcpOptionsSize() {
		if (invoked)
			return outDhcpOptionsSize;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Index this as [group][option]; check the matching entry of getDhcpDataTypes to know which
	 * value array holds that option's value.
	 */
	public int[][] getDhcpOptionsIds() {
		if (invoked)
			return outDhcpOptionIds;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getDhcpDataTypes() {
		if (invoked)
			return outDhcpDataTypes;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getDhcpAttrDataInt() {
		if (invoked)
			return outDhcpAttrDataInt;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public java.lang.String[][] getDhcpAttrDataString() {
		if (invoked)
			return outDhcpAttrDataString;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public java.net.InetAddress[][] getDhcpAttrDataIp() {
		if (invoked)
			return outDhcpAttrDataIp;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public java.lang.String[][] getDhcpAttrDataHexBin() {
		if (invoked)
			return outDhcpAttrDataHexBin;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getDhcpIpArraySize() {
		if (invoked)
			return outIpArraySize;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Indexed as [group][option][address]; the inner array exists only for options of type 5, and
	 * its length equals the matching getDhcpIpArraySize entry.
	 */
	public java.net.InetAddress[][][] getDhcpAttrDataArrayIp() {
		if (invoked)
			return outDhcpAttrDataArrayIp;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getHouseId() {
		if (invoked)
			return outHouseId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public java.lang.String getComment() {
		if (invoked)
			return outComment;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public java.lang.String getHouseComment() {
		if (invoked)
			return outHouseComment;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
