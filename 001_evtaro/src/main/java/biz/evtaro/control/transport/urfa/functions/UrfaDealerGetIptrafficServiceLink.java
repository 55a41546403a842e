/*
 * Looks up one IP traffic service link by id through a single remote call and unpacks a nested
 * reply into fields. The reply holds a block of single values, then a list of IP groups, each
 * carrying its own list of DHCP options, then a list of traffic class quotas. Each list is
 * preceded by its count, and call() sizes the parallel arrays from that count before reading any
 * entries. A service id of 0 aborts the read with an exception. The id must be set before call(),
 * and every getter throws until call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaDealerGetIptrafficServiceLink {
    private UrfaManager manager;
    /**
     * Set at the start of call() and never cleared; it gates setSlinkId and all the getters.
     */
    private boolean invoked = false;
	private int inSlinkId;
	private int outSid;
	private int outTariffLinkId;
	private int outIsBlocked;
	private int outDiscountPeriodId;
	private int outStartDate;
	private int outExpireDate;
	private int outPolicyId;
	/**
	 * Declared here but read from the reply after the tariff and parent ids; only the order of the
	 * reads has to match the reply.
	 */
	private int outBandwidthIn;
	private int outBandwidthOut;
	private double outCostCoef;
	private int outUnabon;
	private int outUnprepay;
	private int outHouseId;
	private String outHouseComment;
	private String outComment;
	private int outTariffId;
	private int outParentId;
	/**
	 * Length of every one-dimensional per-group array below; index i across all of them describes
	 * the same IP group.
	 */
	private int outIpGroupsCount;
	private int[] outIpgroupsId;
	private InetAddress[] outIpAddress1;
	private int[] outMask1;
	private String[] outMac1;
	private String[] outIptrafficLogin1;
	private String[] outIptrafficPassword1;
	private String[] outIptrafficAllowedCid1;
	private String[] outPoolName1;
	private int[] outIpNotVpn1;
	private int[] outDontUseFw1;
	private int[] outIsDynamic1;
	private int[] outRouterId1;
	private int[] outSwitchId1;
	private int[] outPortId1;
	private int[] outVlanId1;
	private int[] outPoolId1;
	/**
	 * Length of the three quota arrays. It is read only after every IP group and all of its DHCP
	 * options have been consumed.
	 */
	private int outQuotasCount;
	private int[] outTclassId1;
	private String[] outTclassName1;
	private long[] outQuota1;
	/**
	 * For group i, the number of DHCP options, which sets the length of row i in each
	 * two-dimensional DHCP array.
	 */
	private int[] outDhcpOptionsSize;
	private int[][] outDhcpOptionIds;
	private int[][] outDhcpDataTypes;
	/**
	 * The value arrays are indexed [group][option]. For a given option, only the array that
	 * matches its data type is filled, and the others keep 0 or null there.
	 */
	private int[][] outDhcpAttrDataInt;
	private String[][] outDhcpAttrDataString;
	private InetAddress[][] outDhcpAttrDataIp;
	private String[][] outDhcpAttrDataHexBin;
	/**
	 * Address count for options of data type 5; it stays 0 for options of any other type.
	 */
	private int[][] outIpArraySize;
	/**
	 * Indexed [group][option][address]; the innermost array is created only for type 5 options and
	 * is null for all the others.
	 */
	private InetAddress[][][] outDhcpAttrDataArrayIp;

    public UrfaDealerGetIptrafficServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // The hexadecimal constant selects the remote function, and all the reads below must
        // follow the layout of its reply exactly.
        UrfaInvocation invocation = manager.startInvocation(0x7000006a);
        try {
            // Must be written before invoke(); it is the only request parameter.
            invocation.putInt(inSlinkId);

            invocation.invoke();

            outSid = invocation.getInt();
// A service id of 0 stops the read here. The finally block still closes the invocation, and
// because invoked is already true, the getters then return 0 or null for every field after the id.
if (outSid == 0) {
throw new IllegalStateException("Didn't find iptraffic service link or error in rpcf_dealer_get_iptraffic_service_link");
}

            outTariffLinkId = invocation.getInt();

            outIsBlocked = invocation.getInt();

            outDiscountPeriodId = invocation.getInt();

            outStartDate = invocation.getInt();

            outExpireDate = invocation.getInt();

            outPolicyId = invocation.getInt();

            // A double, unlike its neighbours; reading it with another type would misalign every
            // later field.
            outCostCoef = invocation.getDouble();

            outUnabon = invocation.getInt();

            outUnprepay = invocation.getInt();

            outHouseId = invocation.getInt();

            outHouseComment = invocation.getString();

            outComment = invocation.getString();

            outTariffId = invocation.getInt();

            outParentId = invocation.getInt();

            // The two bandwidth values come after the parent id in the reply, even though their
            // fields are declared earlier.
            outBandwidthIn = invocation.getInt();

            outBandwidthOut = invocation.getInt();

            outIpGroupsCount = invocation.getInt();
// Every per-group array is allocated from the count before the first group is read. A negative
// count makes these allocations throw NegativeArraySizeException, and a count of 0 skips the loop
// and leaves every array empty.
outIpgroupsId = new int[outIpGroupsCount];
outIpAddress1 = new InetAddress[outIpGroupsCount];
outMask1 = new int[outIpGroupsCount];
outMac1 = new String[outIpGroupsCount];
outIptrafficLogin1 = new String[outIpGroupsCount];
outIptrafficPassword1 = new String[outIpGroupsCount];
outIptrafficAllowedCid1 = new String[outIpGroupsCount];
outPoolName1 = new String[outIpGroupsCount];
outIpNotVpn1 = new int[outIpGroupsCount];
outDontUseFw1 = new int[outIpGroupsCount];
outIsDynamic1 = new int[outIpGroupsCount];
outRouterId1 = new int[outIpGroupsCount];
outSwitchId1 = new int[outIpGroupsCount];
outPortId1 = new int[outIpGroupsCount];
outVlanId1 = new int[outIpGroupsCount];
outPoolId1 = new int[outIpGroupsCount];
outDhcpOptionsSize = new int[outIpGroupsCount];
// Only the outer dimension is allocated here; row i of each DHCP array is created inside the loop
// once that group's option count is known.
outDhcpOptionIds = new int[outIpGroupsCount][];
outDhcpDataTypes = new int[outIpGroupsCount][];
outDhcpAttrDataInt = new int[outIpGroupsCount][];
outDhcpAttrDataString = new String[outIpGroupsCount][];
outDhcpAttrDataIp = new InetAddress[outIpGroupsCount][];
outDhcpAttrDataHexBin = new String[outIpGroupsCount][];
outIpArraySize = new int[outIpGroupsCount][];
outDhcpAttrDataArrayIp = new InetAddress[outIpGroupsCount][][];
// Each iteration consumes one group completely, including all its DHCP options, before the next
// group starts, so the group fields and the option loop must stay in this order.
for(int i=0;i<outIpGroupsCount;i++) {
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

            // The option count comes after the group's fixed fields and directly before its
            // options.
            outDhcpOptionsSize[i] = invocation.getInt();
// Rows for all eight DHCP arrays are sized from this group's option count, so option index j lines
// up across them.
outDhcpOptionIds[i] = new int[outDhcpOptionsSize[i]];
outDhcpDataTypes[i] = new int[outDhcpOptionsSize[i]];
outDhcpAttrDataInt[i] = new int[outDhcpOptionsSize[i]];
outDhcpAttrDataString[i] = new String[outDhcpOptionsSize[i]];
outDhcpAttrDataIp[i] = new InetAddress[outDhcpOptionsSize[i]];
outDhcpAttrDataHexBin[i] = new String[outDhcpOptionsSize[i]];
outIpArraySize[i] = new int[outDhcpOptionsSize[i]];
outDhcpAttrDataArrayIp[i] = new InetAddress[outDhcpOptionsSize[i]][];
for(int j=0;j<outDhcpOptionsSize[i];j++) {
            // Each option begins with its id and then its data type.
            outDhcpOptionIds[i][j] = invocation.getInt();

            // The data type decides what value is read next. A type outside 1 to 5 reads no value
            // at all, so reading moves straight on to the next option's id.
            outDhcpDataTypes[i][j] = invocation.getInt();

// the option value that follows depends on its data type
if (outDhcpDataTypes[i][j] == 1) {
            outDhcpAttrDataInt[i][j] = invocation.getInt();
}
// Types 2 and 4 both read a string, but they are stored in separate arrays, so the data type shows
// which array holds an option's value.
if (outDhcpDataTypes[i][j] == 2) {
            outDhcpAttrDataString[i][j] = invocation.getString();
}
if (outDhcpDataTypes[i][j] == 3) {
            outDhcpAttrDataIp[i][j] = invocation.getIpAddress();
}
if (outDhcpDataTypes[i][j] == 4) {
            outDhcpAttrDataHexBin[i][j] = invocation.getString();
}
// Type 5 carries its own count followed by that many addresses. For example, a count of 2 reads
// one int and then two IP addresses, giving a two-element inner array.
if (outDhcpDataTypes[i][j] == 5) {
            outIpArraySize[i][j] = invocation.getInt();
outDhcpAttrDataArrayIp[i][j] = new InetAddress[outIpArraySize[i][j]];
for(int k=0;k<outIpArraySize[i][j];k++) {
            outDhcpAttrDataArrayIp[i][j][k] = invocation.getIpAddress();

}
}
}
}
            // Read only after the last group's last DHCP option, so any change to the group layout
            // above also shifts where this count is taken from.
            outQuotasCount = invocation.getInt();
outTclassId1 = new int[outQuotasCount];
outTclassName1 = new String[outQuotasCount];
outQuota1 = new long[outQuotasCount];
// Each quota record is a class id, its name and a quota value, read in that order.
for(int i=0;i<outQuotasCount;i++) {
            outTclassId1[i] = invocation.getInt();

            outTclassName1[i] = invocation.getString();

            // The only 64-bit integer in this reply; it is read as a long.
            outQuota1[i] = invocation.getLong();

}

        } finally {
            // Runs on success, on the exception from the id check and on any failed read.
            invocation.close();
        }
    }


    /**
     * Throws once call() has started, because the id has already been used for the request.
     */
    public void setSlinkId(int inSlinkId) {
        if (!invoked) {
            this.inSlinkId = inSlinkId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }


    /**
     * Like every getter here, throws IllegalStateException until call() has set invoked, then
     * returns the stored field.
     */
    public int getSid() {
        if (invoked) {
            return outSid;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getTariffLinkId() {
        if (invoked) {
            return outTariffLinkId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getIsBlocked() {
        if (invoked) {
            return outIsBlocked;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getDiscountPeriodId() {
        if (invoked) {
            return outDiscountPeriodId;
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


    public int getUnabon() {
        if (invoked) {
            return outUnabon;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getUnprepay() {
        if (invoked) {
            return outUnprepay;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getTariffId() {
        if (invoked) {
            return outTariffId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getParentId() {
        if (invoked) {
            return outParentId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getIpGroupsCount() {
        if (invoked) {
            return outIpGroupsCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public InetAddress[] getIpAddress1() {
        if (invoked) {
            return outIpAddress1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    /**
     * Returns the group id array, which lines up by index with the other per-group arrays.
     */
    public int[] getIpgroupsId1() {
        if (invoked) {
            return outIpgroupsId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[] getMask1() {
        if (invoked) {
            return outMask1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String[] getMac1() {
        if (invoked) {
            return outMac1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String[] getIptrafficLogin1() {
        if (invoked) {
            return outIptrafficLogin1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String[] getIptrafficPassword1() {
        if (invoked) {
            return outIptrafficPassword1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String[] getIptrafficAllowedCid1() {
        if (invoked) {
            return outIptrafficAllowedCid1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String[] getPoolName1() {
        if (invoked) {
            return outPoolName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[] getIpNotVpn1() {
        if (invoked) {
            return outIpNotVpn1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[] getDontUseFw1() {
        if (invoked) {
            return outDontUseFw1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[] getIsDynamic1() {
        if (invoked) {
            return outIsDynamic1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[] getRouterId1() {
        if (invoked) {
            return outRouterId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[] getSwitchId1() {
        if (invoked) {
            return outSwitchId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[] getPortId1() {
        if (invoked) {
            return outPortId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[] getVlanId1() {
        if (invoked) {
            return outVlanId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[] getPoolId1() {
        if (invoked) {
            return outPoolId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getBandwidthIn() {
        if (invoked) {
            return outBandwidthIn;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getBandwidthOut() {
        if (invoked) {
            return outBandwidthOut;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getQuotasCount() {
        if (invoked) {
            return outQuotasCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int getHouseId() {
        if (invoked) {
            return outHouseId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String getComment() {
        if (invoked) {
            return outComment;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[] getTclassId1() {
        if (invoked) {
            return outTclassId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String[] getTclassName1() {
        if (invoked) {
            return outTclassName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public long[] getQuota1() {
        if (invoked) {
            return outQuota1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    /**
     * The getters return the array fields themselves, so a caller's writes to them change what
     * later getters return.
     */
    public int[] getDhcpOptionsSize() {
        if (invoked) {
            return outDhcpOptionsSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    /**
     * Option ids indexed [group][option]; each row has the length given for that group by
     * getDhcpOptionsSize.
     */
    public int[][] getDhcpOptionsIds() {
        if (invoked) {
            return outDhcpOptionIds;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[][] getDhcpDataTypes() {
        if (invoked) {
            return outDhcpDataTypes;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[][] getDhcpAttrDataInt() {
        if (invoked) {
            return outDhcpAttrDataInt;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String[][] getDhcpAttrDataString() {
        if (invoked) {
            return outDhcpAttrDataString;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public InetAddress[][] getDhcpAttrDataIp() {
        if (invoked) {
            return outDhcpAttrDataIp;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String[][] getDhcpAttrDataHexBin() {
        if (invoked) {
            return outDhcpAttrDataHexBin;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public int[][] getDhcpIpArraySize() {
        if (invoked) {
            return outIpArraySize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    /**
     * Entries are null except where the option's data type is 5, which getDhcpDataTypes reports at
     * the same [group][option] position.
     */
    public InetAddress[][][] getDhcpAttrDataArrayIp() {
        if (invoked) {
            return outDhcpAttrDataArrayIp;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }


    public String getHouseComment() {
        if (invoked) {
            return outHouseComment;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
