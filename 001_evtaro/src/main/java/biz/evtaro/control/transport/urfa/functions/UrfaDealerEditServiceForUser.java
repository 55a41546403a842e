/*
 * Builds and sends one dealer request that edits a user's service link, then reads back the link
 * identifier the server returns. Callers fill the in-fields through the setters, call call() once,
 * and then read the result with getSlinkId(). The invoked flag enforces that order: setters reject
 * use after call(), and the getter rejects use before it. call() writes the fields into an
 * invocation opened by the manager, in a fixed order that depends on the service type, using
 * parallel arrays for IP groups, DHCP options, quotas and telephone numbers. It closes the
 * invocation whether or not the exchange succeeds, and turns a negative returned identifier into
 * an UrfaException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;

import java.net.InetAddress;

/**
 * Single-use holder: invoked is only ever set to true and never reset, so each request needs a new
 * instance.
 */
public class UrfaDealerEditServiceForUser {
    /**
     * Source of the invocation opened in call(); stored as passed.
     */
    private UrfaManager manager;
    /**
     * Set to true at the very start of call(), before any data is written. Even a call() that
     * throws therefore leaves the object locked against further setters and unlocks getSlinkId().
     */
    private boolean invoked = false;
	private int inServiceType;
	private int inSlinkId;
	private int inDiscountDate;
	private int inDiscountPeriodId;
	private int inStartDate;
	private int inExpireDate;
	private int inPolicyId;
	private double inCostCoef;
    private int inHouseId;
	private String inHouseComment;
	private String inComment;
	/**
	 * Zero means not set: call() then replaces it with the length of inIpAddress1, so the count
	 * written follows that array.
	 */
	private int inIpGroupsCount;
	/**
	 * This array and the arrays through inDhcpOptionsSize1 are parallel and indexed by IP group.
	 * When the service type is 3, each must hold at least inIpGroupsCount elements, or call()
	 * fails with ArrayIndexOutOfBoundsException partway through writing.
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
	private int[] inDhcpOptionOwnerId1;
	private int[] inDhcpOptionOwnerType1;
	private int[] inDhcpOptionsSize1;
	/**
	 * Indexed [group][option]; row i must hold at least inDhcpOptionsSize1[i] entries. The data
	 * arrays below are read only at positions whose data type selects them.
	 */
	private int[][] inDhcpOptionId2;
	private int[][] inDhcpDataType2;
	private int[][] inDhcpAttrDataInt2;
	private String[][] inDhcpAttrDataString2;
	private InetAddress[][] inDhcpAttrDataIp2;
	private String[][] inDhcpAttrDataHexBin2;
	private int[][] inIpArraySize2;
	/**
	 * Indexed [group][option][address]. It is read only for options of data type 5, up to
	 * inIpArraySize2[group][option] addresses.
	 */
	private InetAddress[][][] inAttrDataIp3;
	/**
	 * Like inIpGroupsCount, zero falls back to the length of inQuota1; inTclassId1 is indexed in
	 * parallel with inQuota1.
	 */
	private int inQuotasCount;
	private int[] inTclassId1;
	private long[] inQuota1;
	private String inHotspotLogin;
	private String inHotspotPassword;
	private String inDialupLogin;
	private String inDialupPassword;
	private String inDialupAllowedCid;
	private String inDialupAllowedCsid;
	private int inCallbackEnabled;
	/**
	 * Telephone arrays are parallel and indexed by entry. Only inTelNumber1's length decides how
	 * many entries call() writes, so each of the others must be at least that long.
	 */
	private String[] inTelNumber1;
	private String[] inTelLogin1;
	private String[] inTelPassword1;
	private String[] inTelIncomingTrunk;
	private String[] inTelOutgoingTrunk;
	private String[] inTelPbxId;
	private String[] inTelAllowedCid1;
	/**
	 * Filled from the first integer of the reply; readable only after call().
	 */
	private int outSlinkId;

    /**
     * Creates the function bound to the given manager
     */
	public UrfaDealerEditServiceForUser(UrfaManager manager) {
		// Only the manager is captured here; every other parameter keeps its Java default (zero or
		// null) until a setter runs.
		this.manager = manager;
	}

    /**
     * Invokes function DEALER_EDIT_SERVICE_FOR_USER
     *	DEALER_EDIT_SERVICE_FOR_USER
     */
	public void call() throws UrfaException {
		// Marked before anything else, so the instance can no longer be edited even when this call
		// later throws.
		invoked = true;
        // The argument selects the server function. Everything written afterward must follow the
        // exact order and types that function reads.
        UrfaInvocation invocation = manager.startInvocation(1879048300);
        // The try/finally makes close() run whether writing, invoking or reading the reply
        // succeeds or throws.
        try {
            // Service type and link id lead the request in every branch; the type then decides
            // which fields follow.
            invocation.putInt(inServiceType);
            invocation.putInt(inSlinkId);
            // Type 1 is the short form, followed only by the discount date and the cost
            // coefficient. Every other value, including unrecognized ones, takes the longer
            // branch.
            if (inServiceType == 1) {
                invocation.putInt(inDiscountDate);
                invocation.putDouble(inCostCoef);
            } else {
                // Common block for all types other than 1: period, dates, policy, coefficient,
                // house and comments, in this exact order and before any type-specific section.
                invocation.putInt(inDiscountPeriodId);
                invocation.putInt(inStartDate);
                invocation.putInt(inExpireDate);
                invocation.putInt(inPolicyId);
                invocation.putDouble(inCostCoef);
                invocation.putInt(inHouseId);
                // A null comment is sent as an empty string, so both comment slots are present in
                // the request.
                if (inHouseComment == null) {
                    invocation.putString("");
                } else {
                    invocation.putString(inHouseComment);
                }
                if (inComment == null) {
                    invocation.putString("");
                } else {
                    invocation.putString(inComment);
                }
                // Type 3 appends IP groups and traffic quotas, and types 4, 5 and 6 each append
                // their own section. Any other type, for example 2, sends only the common block.
                if (inServiceType == 3) {
                    // Example: the count is left at 0 and three addresses are set, so 3 groups are
                    // written. In that case inIpAddress1 must be non-null. The derived count is
                    // stored back into the field.
                    if (inIpGroupsCount == 0) {
                        inIpGroupsCount = inIpAddress1.length;
                    }
                    invocation.putInt(inIpGroupsCount);
                    // Each group is written field by field in a fixed order. A shorter parallel
                    // array ends the loop with an exception after the earlier groups have already
                    // been written.
                    for (int i=0; i<inIpGroupsCount; i++) {
		                invocation.putInt(inIpgroupsIds[i]);
                        invocation.putIpAddress(inIpAddress1[i]);
                        invocation.putInt(inMask1[i]);
                        // Null strings are replaced with "" inside the caller's own array, because
                        // the setters keep the array reference, so the caller sees these
                        // replacements after call().
                        if (inMac1[i]== null) inMac1[i]= "";
                        invocation.putString(inMac1[i]);
                        if (inIptrafficLogin1[i]== null) inIptrafficLogin1[i]= "";
                        invocation.putString(inIptrafficLogin1[i]);
                        if (inIptrafficAllowedCid1[i]== null) inIptrafficAllowedCid1[i]= "";
                        invocation.putString(inIptrafficAllowedCid1[i]);
                        if (inIptrafficPassword1[i]== null) inIptrafficPassword1[i]= "";
                        invocation.putString(inIptrafficPassword1[i]);
                        if (inPoolName1[i]== null) inPoolName1[i]= "";
                        invocation.putString(inPoolName1[i]);
                        if (inIpNotVpn1[i]== 0) inIpNotVpn1[i]= 0;
                        invocation.putInt(inIpNotVpn1[i]);
                        if (inDontUseFw1[i]== 0) inDontUseFw1[i]= 0;
                        invocation.putInt(inDontUseFw1[i]);
                        if (inRouterId1[i]== 0) inRouterId1[i]= 0;
                        invocation.putInt(inRouterId1[i]);
                        invocation.putInt(inSwitchId1[i]);
                        invocation.putInt(inPortId1[i]);
                        invocation.putInt(inVlanId1[i]);
                        invocation.putInt(inPoolId1[i]);
                        invocation.putInt(inDhcpOptionOwnerId1[i]);
                        invocation.putInt(inDhcpOptionOwnerType1[i]);
                        // The option count goes out before the options, telling the reader how
                        // many entries follow for this group.
                        invocation.putInt(inDhcpOptionsSize1[i]);
                        // Each option writes its id and type, then at most one value chosen by
                        // type: 1 an integer, 2 a string, 3 an address, 4 a hexbin string, 5 a
                        // counted address list. Any other type writes no data.
                        for (int j=0; j<inDhcpOptionsSize1[i]; j++) {
                            invocation.putInt(inDhcpOptionId2[i][j]);
                            invocation.putInt(inDhcpDataType2[i][j]);
                            if (inDhcpDataType2[i][j] == 1) {
                                invocation.putInt(inDhcpAttrDataInt2[i][j]);
                            }
                            if (inDhcpDataType2[i][j] == 2) {
                                invocation.putString(inDhcpAttrDataString2[i][j]);
                            }
                            if (inDhcpDataType2[i][j] == 3) {
                                invocation.putIpAddress(inDhcpAttrDataIp2[i][j]);
                            }
                            if (inDhcpDataType2[i][j] == 4) {
                                invocation.putString(inDhcpAttrDataHexBin2[i][j]);
                            }
                            // Example: type 5 with inIpArraySize2[i][j] = 2 writes the count 2,
                            // then inAttrDataIp3[i][j][0] and inAttrDataIp3[i][j][1].
                            if (inDhcpDataType2[i][j] == 5) {
                                invocation.putInt(inIpArraySize2[i][j]);
                                for (int k=0; k<inIpArraySize2[i][j]; k++) {
                                    invocation.putIpAddress(inAttrDataIp3[i][j][k]);
                                }
                            }
                        }
                    }
                    // Same zero fallback as the group count: an unset quota count becomes
                    // inQuota1.length, so inQuota1 must then be non-null.
                    if (inQuotasCount == 0) {
                        inQuotasCount = inQuota1.length;
                    }
                    invocation.putInt(inQuotasCount);
                    // Each quota is written as a traffic class id followed by a long quota value.
                    for (int i=0; i<inQuotasCount; i++) {
                        invocation.putInt(inTclassId1[i]);
                        invocation.putLong(inQuota1[i]);
                    }
                }
                // Hotspot and dialup strings are passed through without the null-to-empty
                // replacement used for the comments and the group fields.
                if (inServiceType == 4) {
                    invocation.putString(inHotspotLogin);
                    invocation.putString(inHotspotPassword);
                }
                if (inServiceType == 5) {
                    invocation.putString(inDialupLogin);
                    invocation.putString(inDialupPassword);
                    invocation.putString(inDialupAllowedCid);
                    invocation.putString(inDialupAllowedCsid);
                    invocation.putInt(inCallbackEnabled);
                }
                if (inServiceType == 6) {
                    // The entry count comes from inTelNumber1.length; no setter supplies a
                    // separate count for telephone entries.
                    invocation.putInt(inTelNumber1.length);
                    for (int i=0; i<inTelNumber1.length; i++) {
                        // Per-entry order differs from field order: login comes before number, and
                        // the password comes after the trunks and the PBX id.
                        invocation.putString(inTelLogin1[i]);
                        invocation.putString(inTelNumber1[i]);
                        invocation.putString(inTelIncomingTrunk[i]);
                        invocation.putString(inTelOutgoingTrunk[i]);
                        invocation.putString(inTelPbxId[i]);
                        invocation.putString(inTelPassword1[i]);
                        invocation.putString(inTelAllowedCid1[i]);
                    }
                }
            }
            // Sends the assembled request; the reply is read only after this returns.
            invocation.invoke();
            // Stored before the check, so a negative value stays readable through getSlinkId()
            // even after the exception.
            outSlinkId = invocation.getInt();
			if (outSlinkId<0){
				// The message key depends on the service type: type 3 uses the IP-specific text
				// and all others a general one. Both are looked up through Utils.getResource().
				if(inServiceType == 3)
					throw new UrfaException(Utils.getResource().getString("IP slink error"));
				else
					throw new biz.evtaro.control.transport.urfa.UrfaException(Utils.getResource().getString("Slink error"));
			}
        } finally {
            // Runs on every exit path, including when the negative-id exception is thrown just
            // above.
            invocation.close();
        }
	}
    /**
     * SETTER for parameter ipgroupsIds
     *	IP groups identifiers
     */
    public void setIpgroupsIds(int[] inIpgroupsIds) {
	    // Every setter follows this pattern: it accepts the value only before call() and otherwise
	    // throws IllegalStateException. Array references are stored, not copied, so later changes
	    // the caller makes to the array still reach call().
	    if(!invoked) { 
            this.inIpgroupsIds = inIpgroupsIds;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dhcpAttrDataIpArray3
     *	IP address attribute data array
     */
    public void setDhcpAttrDataIpArray3(InetAddress[][][] inAttrDataIp3) {
	    // Read only for DHCP options of data type 5; it may stay null when no option uses that
	    // type.
	    if(!invoked) { 
            this.inAttrDataIp3 = inAttrDataIp3;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dhcpOptionOwnerId1
     *	DHCP options owner identifier
     */
    public void setDhcpOptionOwnerId1(int[] inDhcpOptionOwnerId1) {
	    if(!invoked) { 
            this.inDhcpOptionOwnerId1 = inDhcpOptionOwnerId1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dhcpOptionOwnerType1
     *	DHCP options owner type
     */
    public void setDhcpOptionOwnerType1(int[] inDhcpOptionOwnerType1) {
	    if(!invoked) { 
            this.inDhcpOptionOwnerType1 = inDhcpOptionOwnerType1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dhcpOptionsSize1
     *	DHCP options count
     */
    public void setDhcpOptionsSize1(int[] inDhcpOptionsSize1) {
	    // Entry i is both written to the request and used as the loop bound over row i of the DHCP
	    // arrays.
	    if(!invoked) { 
            this.inDhcpOptionsSize1 = inDhcpOptionsSize1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dhcpOptionId2
     *	DHCP options identifiers
     */
    public void setDhcpOptionId2(int[][] inDhcpOptionId2) {
	    if(!invoked) { 
            this.inDhcpOptionId2 = inDhcpOptionId2;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dhcpDataType2
     *	DHCP options data types
     */
    public void setDhcpDataType2(int[][] inDhcpDataType2) {
	    // These values select which data array call() reads for each option; a value outside 1 to
	    // 5 sends the option with no data.
	    if(!invoked) { 
            this.inDhcpDataType2 = inDhcpDataType2;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dhcpAttrDataInt2
     *	DHCP integer attributes data
     */
    public void setDhcpAttrDataInt2(int[][] inDhcpAttrDataInt2) {
	    if(!invoked) { 
            this.inDhcpAttrDataInt2 = inDhcpAttrDataInt2;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dhcpAttrDataString2
     *	DHCP string attributes data
     */
    public void setDhcpAttrDataString2(String[][] inDhcpAttrDataString2) {
	    if(!invoked) { 
            this.inDhcpAttrDataString2 = inDhcpAttrDataString2;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dhcpAttrDataIp2
     *	DHCP IP address attributes data
     */
    public void setDhcpAttrDataIp2(InetAddress[][] inDhcpAttrDataIp2) {
	    if(!invoked) { 
            this.inDhcpAttrDataIp2 = inDhcpAttrDataIp2;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dhcpAttrDataHexBin2
     *	DHCP hexbin attributes data
     */
    public void setDhcpAttrDataHexBin2(String[][] inDhcpAttrDataHexBin2) {
	    if(!invoked) { 
            this.inDhcpAttrDataHexBin2 = inDhcpAttrDataHexBin2;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dhcpAttrDataIpArraySize2
     *	DHCP IP address attributes array sizes
     */
    public void setDhcpAttrDataIpArraySize2(int[][] inIpArraySize2) {
	    // Each entry bounds the address loop for a type 5 option, so row lengths in inAttrDataIp3
	    // must be at least as large.
	    if(!invoked) { 
            this.inIpArraySize2 = inIpArraySize2;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter serviceType
     *	Service type
     */
    public void setServiceType(int inServiceType) {
	    // Chooses the whole request layout in call(): 1 the short form, 3 IP groups and quotas, 4
	    // hotspot, 5 dialup, 6 telephone, others only the common block. It also selects the error
	    // message used when the reply is negative.
	    if(!invoked) { 
            this.inServiceType = inServiceType;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter slinkId
     *	Slink identifier
     */
    public void setSlinkId(int inSlinkId) {
	    if(!invoked) { 
            this.inSlinkId = inSlinkId;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter discountDate
     *	Discount date
     */
    public void setDiscountDate(int inDiscountDate) {
	    // Sent only when the service type is 1.
	    if(!invoked) { 
            this.inDiscountDate = inDiscountDate;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter costCoef
     *	Cost coefficient
     */
    public void setCostCoef(double inCostCoef) {
	    // Written in both branches: right after the discount date for type 1, and after the policy
	    // id otherwise.
	    if(!invoked) { 
            this.inCostCoef = inCostCoef;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter discountPeriodId
     *	Discount period identifier
     */
    public void setDiscountPeriodId(int inDiscountPeriodId) {
	    // Sent only for service types other than 1, as are the start date, the expire date and the
	    // policy id.
	    if(!invoked) { 
            this.inDiscountPeriodId = inDiscountPeriodId;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter startDate
     *	Date of service connection
     */
    public void setStartDate(int inStartDate) {
	    if(!invoked) { 
            this.inStartDate = inStartDate;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter expireDate
     *	Date of service expiration
     */
    public void setExpireDate(int inExpireDate) {
	    if(!invoked) { 
            this.inExpireDate = inExpireDate;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter policyId
     *	Policy identifier
     */
    public void setPolicyId(int inPolicyId) {
	    if(!invoked) { 
            this.inPolicyId = inPolicyId;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter ipGroupsCount
     *	Count of IP groups
     */
    public void setIpGroupsCount(int inIpGroupsCount) {
	    if(!invoked) { 
            // Leaving this at 0 lets call() derive the count from the IP address array length. A
            // nonzero value is used as is and may be smaller than the arrays.
            this.inIpGroupsCount = inIpGroupsCount;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter ipAddress1
     *	IP address
     */
    public void setIpAddress1(InetAddress[] inIpAddress1) {
	    if(!invoked) { 
            // Besides supplying the addresses, its length becomes the group count when none is
            // set.
            this.inIpAddress1 = inIpAddress1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter mask1
     *	Mask
     */
    public void setMask1(int[] inMask1) {
	    if(!invoked) { 
            this.inMask1 = inMask1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter mac1
     *	Client MAC
     */
    public void setMac1(String[] inMac1) {
	    if(!invoked) { 
            // Null elements in this array are overwritten with "" during call(). The same holds
            // for the login, allowed CID, password and pool name arrays.
            this.inMac1 = inMac1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter iptrafficLogin1
     *	Client login
     */
    public void setIptrafficLogin1(String[] inIptrafficLogin1) {
	    if(!invoked) { 
            this.inIptrafficLogin1 = inIptrafficLogin1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter iptrafficAllowedCid1
     *	Allowed CIDs
     */
    public void setIptrafficAllowedCid1(String[] inIptrafficAllowedCid1) {
	    if(!invoked) { 
            this.inIptrafficAllowedCid1 = inIptrafficAllowedCid1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter iptrafficPassword1
     *	Client password
     */
    public void setIptrafficPassword1(String[] inIptrafficPassword1) {
	    if(!invoked) { 
            this.inIptrafficPassword1 = inIptrafficPassword1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter poolName1
     *	IP pool name
     */
    public void setPoolName1(String[] inPoolName1) {
	    if(!invoked) { 
            this.inPoolName1 = inPoolName1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter ipNotVpn1
     *	Not to use VPN flag
     */
    public void setIpNotVpn1(int[] inIpNotVpn1) {
	    if(!invoked) { 
            this.inIpNotVpn1 = inIpNotVpn1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dontUseFw1
     *	Not to use Firewall flag
     */
    public void setDontUseFw1(int[] inDontUseFw1) {
	    if(!invoked) { 
            this.inDontUseFw1 = inDontUseFw1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter routerId1
     *	Router identifier
     */
    public void setRouterId1(int[] inRouterId1) {
	    if(!invoked) { 
            this.inRouterId1 = inRouterId1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter switchId1
     *	Switch identifier
     */
    public void setSwitchId1(int[] inSwitchId1) {
	    if(!invoked) { 
            this.inSwitchId1 = inSwitchId1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter portId1
     *	Switch port identifier
     */
    public void setPortId1(int[] inPortId1) {
	    if(!invoked) { 
            this.inPortId1 = inPortId1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter vlanId1
     *	VLAN ID
     */
    public void setVlanId1(int[] inVlanId1) {
	    if(!invoked) { 
            this.inVlanId1 = inVlanId1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter poolId1
     *	IP pool ID
     */
    public void setPoolId1(int[] inPoolId1) {
	    if(!invoked) { 
            this.inPoolId1 = inPoolId1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter quotasCount
     *	Count of traffic class quotas
     */
    public void setQuotasCount(int inQuotasCount) {
	    if(!invoked) { 
            // Zero falls back to inQuota1.length at call time; a nonzero value sets how many quota
            // pairs are sent.
            this.inQuotasCount = inQuotasCount;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter tclassId1
     *	Traffic class identifiers
     */
    public void setTclassId1(int[] inTclassId1) {
	    if(!invoked) { 
            this.inTclassId1 = inTclassId1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter quota1
     *	Traffic class quotas
     */
    public void setQuota1(long[] inQuota1) {
	    if(!invoked) { 
            // Its length supplies the quota count when none is set, and inTclassId1 must then be
            // at least that long.
            this.inQuota1 = inQuota1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter hotspotLogin
     *	Hotspot login
     */
    public void setHotspotLogin(String inHotspotLogin) {
	    if(!invoked) { 
            // Sent only for service type 4, written as is.
            this.inHotspotLogin = inHotspotLogin;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter hotspotPassword
     *	Hotspot password
     */
    public void setHotspotPassword(String inHotspotPassword) {
	    if(!invoked) { 
            this.inHotspotPassword = inHotspotPassword;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dialupLogin
     *	Dialup login
     */
    public void setDialupLogin(String inDialupLogin) {
	    if(!invoked) { 
            this.inDialupLogin = inDialupLogin;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dialupPassword
     *	Dialup password
     */
    public void setDialupPassword(String inDialupPassword) {
	    if(!invoked) { 
            this.inDialupPassword = inDialupPassword;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dialupAllowedCid
     *	Allowed CID
     */
    public void setDialupAllowedCid(String inDialupAllowedCid) {
	    if(!invoked) { 
            this.inDialupAllowedCid = inDialupAllowedCid;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter dialupAllowedCsid
     *	Allowed CSID
     */
    public void setDialupAllowedCsid(String inDialupAllowedCsid) {
	    if(!invoked) { 
            this.inDialupAllowedCsid = inDialupAllowedCsid;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter callbackEnabled
     *	Is callback enabled
     */
    public void setCallbackEnabled(int inCallbackEnabled) {
	    if(!invoked) { 
            // Sent only for service type 5, after the four dialup strings.
            this.inCallbackEnabled = inCallbackEnabled;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter telIncomingTrunk
     *	Incoming trunks of telephone numbers
     */
    public void setTelIncomingTrunk(String[] inTelIncomingTrunk) {
	    if(!invoked) { 
            this.inTelIncomingTrunk = inTelIncomingTrunk;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter telOutgoingTrunk
     *	Outgoing trunks of telephone numbers
     */
    public void setTelOutgoingTrunk(String[] inTelOutgoingTrunk) {
	    if(!invoked) { 
            this.inTelOutgoingTrunk = inTelOutgoingTrunk;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter telPbxId
     *	Pbx identifiers
     */
    public void setTelPbxId(String[] inTelPbxId) {
	    if(!invoked) { 
            this.inTelPbxId = inTelPbxId;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter telNumber1
     *	Telephone numbers
     */
    public void setTelNumber1(String[] inTelNumber1) {
	    if(!invoked) { 
            // The length of this array alone sets how many telephone entries are sent.
            this.inTelNumber1 = inTelNumber1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter telLogin1
     *	Telephone logins
     */
    public void setTelLogin1(String[] inTelLogin1) {
	    if(!invoked) { 
            this.inTelLogin1 = inTelLogin1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter telPassword1
     *	Telephone passwords
     */
    public void setTelPassword1(String[] inTelPassword1) {
	    if(!invoked) { 
            this.inTelPassword1 = inTelPassword1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter telAllowedCid1
     *	Allowed CIDs of telephone numbers
     */
    public void setTelAllowedCid1(String[] inTelAllowedCid1) {
	    if(!invoked) { 
            this.inTelAllowedCid1 = inTelAllowedCid1;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * GETTER for parameter outSlinkId
     *	Slink identifier returned by the server
     */
    public int getSlinkId() {
	    // Valid only after call(). It returns the stored reply value, which is 0 if call() threw
	    // before a reply was read.
	    if(invoked) { 
            return this.outSlinkId;
        }
        throw new IllegalStateException("Didn't invoke");
	}
    /**
     * SETTER for parameter houseId
     *	New house ID
     */
    public void setHouseId(int inHouseId) {
	    if(!invoked) { 
            // Sent for every service type except 1.
            this.inHouseId = inHouseId;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter comment
     *	New user comment
     */
    public void setComment(String inComment) {
	    if(!invoked) { 
            // Null is allowed; call() sends it as an empty string.
            this.inComment = inComment;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
    /**
     * SETTER for parameter houseComment
     *	New comment of subscriber location
     */
    public void setHouseComment(String inHouseComment) {
	    if(!invoked) { 
            // Null is allowed; call() sends it as an empty string, written before the user
            // comment.
            this.inHouseComment = inHouseComment;
            return;
        }
        throw new IllegalStateException("Already invoked");
	}
}
