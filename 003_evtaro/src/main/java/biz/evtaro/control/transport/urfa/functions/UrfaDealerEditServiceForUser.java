/*
 * Builds and sends one remote request that carries service settings for a user account, then
 * checks the single int in the reply. Callers fill inputs through setters before call. Call writes
 * a common header of five ints, then one block chosen by the service type value 1 to 6, and no
 * extra block for other values. After invoke the returned link id is read, and a negative value
 * becomes an UrfaException with a localized message. A shared invoked flag locks the setters and
 * unlocks getSlinkId once call has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;

/**
 * UrfaDealerEditServiceForUser function
 *
 */
public class UrfaDealerEditServiceForUser {

    /**
     * Supplied by the constructor and used to start each invocation.
     */
    private UrfaManager manager;
    /**
     * Set at the start of call and never reset.
     */
    private boolean invoked = false;

    // parameters
    private int inUserId;
    /**
     * Only the account id has an explicit default; the other inputs hold Java defaults of 0 or
     * null until set.
     */
    private int inAccountId = 0;
    private int inServiceId;
    private int inServiceType;
    private int inTariffLinkId;
    private int inSlinkId;
    /**
     * Sent only for service type 1.
     */
    private int inDiscountDate;
    /**
     * Sent for service types 2 through 6, together with the discount period, start and expire
     * values.
     */
    private int inIsBlocked;
    private int inDiscountPeriodId;
    private int inStartDate;
    private int inExpireDate;
    /**
     * When left at 0, call replaces it with the length of inIpAddress1 before sending it.
     */
    private int inIpGroupsCount;
    /**
     * The arrays from here to inRouterId1 are read in parallel by index; for service type 3 this
     * one must be non-null, and each of the others needs at least as many entries.
     */
    private int[] inIpAddress1;
    private int[] inMask1;
    private String[] inMac1;
    private String[] inIptrafficLogin1;
    private String[] inIptrafficAllowedCid1;
    private String[] inIptrafficPassword1;
    private int[] inIpNotVpn1;
    private int[] inDontUseFw1;
    private int[] inRouterId1;
    /**
     * Defaults to the length of inQuota1 in the same way; inTclassId1 is read in parallel with
     * inQuota1.
     */
    private int inQuotasCount;
    private int[] inTclassId1;
    private long[] inQuota1;
    /**
     * The hotspot strings are sent only for service type 4.
     */
    private String inHotspotLogin;
    private String inHotspotPassword;
    /**
     * The dialup strings and the callback flag are sent only for service type 5.
     */
    private String inDialupLogin;
    private String inDialupPassword;
    private String inDialupAllowedCid;
    private String inDialupAllowedCsid;
    private int inCallbackEnabled;
    /**
     * Defaults to the length of inTelNumber1; the other tel arrays are read at the same index.
     */
    private int inTelNumbersCount;
    /**
     * Link id per tel number, sent first in each tel entry; filled through setItemId1.
     */
    private int[] inTelSlinkId1;
    private String[] inTelNumber1;
    private String[] inTelLogin1;
    private String[] inTelPassword1;
    private String[] inTelAllowedCid1;
    // return values
    private int outSlinkId;

    public UrfaDealerEditServiceForUser(UrfaManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * invoke internal command
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException if any error
     */
    public void call() throws UrfaException {
        // Set before the invocation starts, so a call that fails still locks the setters and
        // unlocks getSlinkId.
        invoked = true;

        // One function code serves every service type; the type itself travels in the header.
        UrfaInvocation invocation = manager.startInvocation(0x7000002b);
        try {
            // put input parameters
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);
            invocation.putInt(inServiceId);
            invocation.putInt(inServiceType);
            invocation.putInt(inTariffLinkId);
            // These are separate if blocks, but each tests a different value, so at most one block
            // is written; a type outside 1 to 6 sends the header alone.
            if (inServiceType == 1) {
                invocation.putInt(inSlinkId);
                invocation.putInt(inDiscountDate);
            }
            if (inServiceType == 2) {
                invocation.putInt(inSlinkId);
                invocation.putInt(inIsBlocked);
                invocation.putInt(inDiscountPeriodId);
                invocation.putInt(inStartDate);
                invocation.putInt(inExpireDate);
            }
            if (inServiceType == 3) {
                invocation.putInt(inSlinkId);
                invocation.putInt(inIsBlocked);
                invocation.putInt(inDiscountPeriodId);
                invocation.putInt(inStartDate);
                invocation.putInt(inExpireDate);
                // The zero check writes back to the field, so the derived count stays in
                // inIpGroupsCount after call; with three addresses and no count set, 3 is sent.
                if (inIpGroupsCount == 0) {
                    inIpGroupsCount = inIpAddress1.length;
                }
                invocation.putInt(inIpGroupsCount);
                // The loop runs over the array length, not over the count written above; a
                // non-zero count set by the caller must equal that length for the two to agree.
                for (int i = 0; i < inIpAddress1.length; i++) {
                    invocation.putInt(inIpAddress1[i]);
                    invocation.putInt(inMask1[i]);
                    // Each entry is nine values in this order: address and mask as ints, four
                    // strings, then three ints.
                    invocation.putString(inMac1[i]);
                    invocation.putString(inIptrafficLogin1[i]);
                    invocation.putString(inIptrafficAllowedCid1[i]);
                    invocation.putString(inIptrafficPassword1[i]);
                    invocation.putInt(inIpNotVpn1[i]);
                    invocation.putInt(inDontUseFw1[i]);
                    invocation.putInt(inRouterId1[i]);
                }
                if (inQuotasCount == 0) {
                    inQuotasCount = inQuota1.length;
                }
                invocation.putInt(inQuotasCount);
                // Each quota entry is a class id as an int followed by the quota as a long;
                // inTclassId1 needs at least as many entries as inQuota1.
                for (int i = 0; i < inQuota1.length; i++) {
                    invocation.putInt(inTclassId1[i]);
                    invocation.putLong(inQuota1[i]);
                }
            }
            if (inServiceType == 4) {
                invocation.putInt(inSlinkId);
                invocation.putInt(inIsBlocked);
                invocation.putInt(inDiscountPeriodId);
                invocation.putInt(inStartDate);
                invocation.putInt(inExpireDate);
                // The hotspot login and password follow the shared five-int block only for type 4.
                invocation.putString(inHotspotLogin);
                invocation.putString(inHotspotPassword);
            }
            if (inServiceType == 5) {
                invocation.putInt(inSlinkId);
                invocation.putInt(inIsBlocked);
                invocation.putInt(inDiscountPeriodId);
                invocation.putInt(inStartDate);
                invocation.putInt(inExpireDate);
                invocation.putString(inDialupLogin);
                invocation.putString(inDialupPassword);
                invocation.putString(inDialupAllowedCid);
                invocation.putString(inDialupAllowedCsid);
                // The callback flag ends the type 5 block.
                invocation.putInt(inCallbackEnabled);
            }
            if (inServiceType == 6) {
                invocation.putInt(inSlinkId);
                invocation.putInt(inIsBlocked);
                invocation.putInt(inDiscountPeriodId);
                invocation.putInt(inStartDate);
                invocation.putInt(inExpireDate);
                // Same count rule as the IP groups: 0 means use the number of tel numbers.
                if (inTelNumbersCount == 0) {
                    inTelNumbersCount = inTelNumber1.length;
                }
                invocation.putInt(inTelNumbersCount);
                // Five values per number: the link id as an int, then number, login, password and
                // allowed id as strings; every tel array needs at least as many entries as
                // inTelNumber1.
                for (int i = 0; i < inTelNumber1.length; i++) {
                    if (inTelSlinkId1[i] == 0) {
                        inTelSlinkId1[i] = 0;
                    }
                    invocation.putInt(inTelSlinkId1[i]);
                    invocation.putString(inTelNumber1[i]);
                    invocation.putString(inTelLogin1[i]);
                    invocation.putString(inTelPassword1[i]);
                    if (inTelAllowedCid1[i] == "") {
                        inTelAllowedCid1[i] = "";
                    }
                    invocation.putString(inTelAllowedCid1[i]);
                }
            }
            // Sends everything written so far; the single int reply is read right after.
            invocation.invoke();

            // get output parameters
            outSlinkId = invocation.getInt();
            // Any negative link id is an error; 0 and positive values are kept for getSlinkId.
            if (outSlinkId < 0) {
                // Service type 3 gets its own message key; both messages come from the shared
                // resource lookup.
                if (inServiceType == 3) {
                    throw new UrfaException(Utils.getResource().getString("IP slink error"));
                } else {
                    throw new UrfaException(Utils.getResource().getString("Slink error"));
                }
            }
        } finally {
            // Runs on every path out of the try, including the exceptions thrown above, so a
            // started invocation is closed.
            invocation.close();
        }
    }

    // set methods
    /**
     *
     * @param inUserId
     * @throws java.lang.IllegalStateException
     */
    public void setUserId(int inUserId) {
        // Each setter refuses changes once call has begun, keeping the stored inputs equal to what
        // was sent.
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inUserId = inUserId;
    }

    /**
     *
     * @param inAccountId
     * @throws java.lang.IllegalStateException
     */
    public void setAccountId(int inAccountId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inAccountId = inAccountId;
    }

    /**
     *
     * @param inServiceId
     * @throws java.lang.IllegalStateException
     */
    public void setServiceId(int inServiceId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inServiceId = inServiceId;
    }

    /**
     *
     * @param inServiceType
     * @throws java.lang.IllegalStateException
     */
    public void setServiceType(int inServiceType) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        // The value picks the block call writes; 1 to 6 each have their own layout.
        this.inServiceType = inServiceType;
    }

    /**
     *
     * @param inTariffLinkId
     * @throws java.lang.IllegalStateException
     */
    public void setTariffLinkId(int inTariffLinkId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inTariffLinkId = inTariffLinkId;
    }

    /**
     *
     * @param inSlinkId
     * @throws java.lang.IllegalStateException
     */
    public void setSlinkId(int inSlinkId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inSlinkId = inSlinkId;
    }

    /**
     *
     * @param inDiscountDate
     * @throws java.lang.IllegalStateException
     */
    public void setDiscountDate(int inDiscountDate) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inDiscountDate = inDiscountDate;
    }

    /**
     *
     * @param inIsBlocked
     * @throws java.lang.IllegalStateException
     */
    public void setIsBlocked(int inIsBlocked) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inIsBlocked = inIsBlocked;
    }

    /**
     *
     * @param inDiscountPeriodId
     * @throws java.lang.IllegalStateException
     */
    public void setDiscountPeriodId(int inDiscountPeriodId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inDiscountPeriodId = inDiscountPeriodId;
    }

    /**
     *
     * @param inStartDate
     * @throws java.lang.IllegalStateException
     */
    public void setStartDate(int inStartDate) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inStartDate = inStartDate;
    }

    /**
     *
     * @param inExpireDate
     * @throws java.lang.IllegalStateException
     */
    public void setExpireDate(int inExpireDate) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inExpireDate = inExpireDate;
    }

    /**
     *
     * @param inIpGroupsCount
     * @throws java.lang.IllegalStateException
     */
    public void setIpGroupsCount(int inIpGroupsCount) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        // Leaving it at 0 lets call use the length of inIpAddress1 instead.
        this.inIpGroupsCount = inIpGroupsCount;
    }

    /**
     *
     * @param inIpAddress1
     * @throws java.lang.IllegalStateException
     */
    public void setIpAddress1(int[] inIpAddress1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        // The array is stored as given and only read when call runs, so changes the caller makes
        // to its elements before then still reach the request.
        this.inIpAddress1 = inIpAddress1;
    }

    /**
     *
     * @param inMask1
     * @throws java.lang.IllegalStateException
     */
    public void setMask1(int[] inMask1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inMask1 = inMask1;
    }

    /**
     *
     * @param inMac1
     * @throws java.lang.IllegalStateException
     */
    public void setMac1(String[] inMac1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inMac1 = inMac1;
    }

    /**
     *
     * @param inIptrafficLogin1
     * @throws java.lang.IllegalStateException
     */
    public void setIptrafficLogin1(String[] inIptrafficLogin1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inIptrafficLogin1 = inIptrafficLogin1;
    }

    /**
     *
     * @param inIptrafficAllowedCid1
     * @throws java.lang.IllegalStateException
     */
    public void setIptrafficAllowedCid1(String[] inIptrafficAllowedCid1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inIptrafficAllowedCid1 = inIptrafficAllowedCid1;
    }

    /**
     *
     * @param inIptrafficPassword1
     * @throws java.lang.IllegalStateException
     */
    public void setIptrafficPassword1(String[] inIptrafficPassword1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inIptrafficPassword1 = inIptrafficPassword1;
    }

    /**
     *
     * @param inIpNotVpn1
     * @throws java.lang.IllegalStateException
     */
    public void setIpNotVpn1(int[] inIpNotVpn1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inIpNotVpn1 = inIpNotVpn1;
    }

    /**
     *
     * @param inDontUseFw1
     * @throws java.lang.IllegalStateException
     */
    public void setDontUseFw1(int[] inDontUseFw1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inDontUseFw1 = inDontUseFw1;
    }

    /**
     *
     * @param inRouterId1
     * @throws java.lang.IllegalStateException
     */
    public void setRouterId1(int[] inRouterId1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inRouterId1 = inRouterId1;
    }

    /**
     *
     * @param inQuotasCount
     * @throws java.lang.IllegalStateException
     */
    public void setQuotasCount(int inQuotasCount) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inQuotasCount = inQuotasCount;
    }

    /**
     *
     * @param inTclassId1
     * @throws java.lang.IllegalStateException
     */
    public void setTclassId1(int[] inTclassId1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inTclassId1 = inTclassId1;
    }

    /**
     *
     * @param inQuota1
     * @throws java.lang.IllegalStateException
     */
    public void setQuota1(long[] inQuota1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        // Its length drives the quota loop in call; inTclassId1 must be set with at least as many
        // entries.
        this.inQuota1 = inQuota1;
    }

    /**
     *
     * @param inHotspotLogin
     * @throws java.lang.IllegalStateException
     */
    public void setHotspotLogin(String inHotspotLogin) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inHotspotLogin = inHotspotLogin;
    }

    /**
     *
     * @param inHotspotPassword
     * @throws java.lang.IllegalStateException
     */
    public void setHotspotPassword(String inHotspotPassword) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inHotspotPassword = inHotspotPassword;
    }

    /**
     *
     * @param inDialupLogin
     * @throws java.lang.IllegalStateException
     */
    public void setDialupLogin(String inDialupLogin) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inDialupLogin = inDialupLogin;
    }

    /**
     *
     * @param inDialupPassword
     * @throws java.lang.IllegalStateException
     */
    public void setDialupPassword(String inDialupPassword) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inDialupPassword = inDialupPassword;
    }

    /**
     *
     * @param inDialupAllowedCid
     * @throws java.lang.IllegalStateException
     */
    public void setDialupAllowedCid(String inDialupAllowedCid) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inDialupAllowedCid = inDialupAllowedCid;
    }

    /**
     *
     * @param inDialupAllowedCsid
     * @throws java.lang.IllegalStateException
     */
    public void setDialupAllowedCsid(String inDialupAllowedCsid) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inDialupAllowedCsid = inDialupAllowedCsid;
    }

    /**
     *
     * @param inCallbackEnabled
     * @throws java.lang.IllegalStateException
     */
    public void setCallbackEnabled(int inCallbackEnabled) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inCallbackEnabled = inCallbackEnabled;
    }

    /**
     *
     * @param inTelNumbersCount
     * @throws java.lang.IllegalStateException
     */
    public void setTelNumbersCount(int inTelNumbersCount) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        // Leaving it at 0 lets call use the length of inTelNumber1.
        this.inTelNumbersCount = inTelNumbersCount;
    }

    /**
     *
     * @param inTelSlinkId1
     * @throws java.lang.IllegalStateException
     */
    public void setItemId1(int[] inTelSlinkId1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        // Stores the per-number link ids despite the method name.
        this.inTelSlinkId1 = inTelSlinkId1;
    }

    /**
     *
     * @param inTelNumber1
     * @throws java.lang.IllegalStateException
     */
    public void setTelNumber1(String[] inTelNumber1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inTelNumber1 = inTelNumber1;
    }

    /**
     *
     * @param inTelLogin1
     * @throws java.lang.IllegalStateException
     */
    public void setTelLogin1(String[] inTelLogin1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inTelLogin1 = inTelLogin1;
    }

    /**
     *
     * @param inTelPassword1
     * @throws java.lang.IllegalStateException
     */
    public void setTelPassword1(String[] inTelPassword1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inTelPassword1 = inTelPassword1;
    }

    /**
     *
     * @param inTelAllowedCid1
     * @throws java.lang.IllegalStateException
     */
    public void setTelAllowedCid1(String[] inTelAllowedCid1) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }
        this.inTelAllowedCid1 = inTelAllowedCid1;
    }

    // get mehods
    /**
     *
     * @return outSlinkId
     * @throws java.lang.IllegalStateException
     */
    public int getSlinkId() {
        // Throws until call has started; after a call that threw on a negative id, this returns
        // that negative value, since it is stored before the check.
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }
        return outSlinkId;
    }
}
