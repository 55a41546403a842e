/*
 * Builds one request that adds a dial-up service link for a user and account, sends it through an
 * invocation from UrfaManager, and keeps the link id the server returns. The caller sets fields
 * through the guarded setters, runs call(), then reads getSlinkId(). The invoked flag, set first
 * thing in call(), makes the setters throw afterwards and the getter throw before. call() writes
 * all eighteen fields in its own order, invokes, reads one int and rejects a non-positive id with
 * UrfaException. The invocation is closed in finally on every path.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;

public class UrfaAddDialupSlinkEx {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inUserId;
    private int inAccountId;
    private int inServiceId;
    /**
     * Fields given initial values here are sent with those values if their setters are never
     * called. The rest start at the Java defaults: 0 for ints, 0.0 for the double and null for
     * strings.
     */
    private int inTariffLinkId = 0;
    private int inDiscountPeriodId;
    /**
     * The default start is the current time in whole seconds since the epoch. It is taken when the
     * object is built, not when call() runs. For example, 5999 ms truncates to 5.
     */
    private int inStartDate = ((int)(System.currentTimeMillis() / 1000));
    private int inExpireDate = 2000000000;
    private int inPolicyId;
    private String inDialupLogin;
    private String inDialupPassword = "";
    private String inDialupAllowedCid = "";
    private String inDialupAllowedCsid = "";
    private int inCallbackEnabled = 0;
    private int inUnabon = 0;
    private double inCostCoef;
    private int inHouseId;
    private String inHouseComment;
    private String inComment;
    private int outSlinkId;
    
    public UrfaAddDialupSlinkEx(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
        // Set before the request starts, so the setters lock even if startInvocation or invoke
        // throws.
        invoked = true;
        UrfaInvocation invoc = manager.startInvocation(10564);
        try {
            invoc.putInt(inUserId);
            invoc.putInt(inAccountId);
            invoc.putInt(inServiceId);
            invoc.putInt(inTariffLinkId);
            invoc.putInt(inDiscountPeriodId);
            invoc.putInt(inStartDate);
            invoc.putInt(inExpireDate);
            invoc.putInt(inPolicyId);
            // The wire order differs from the field order. The unabon flag, cost coefficient and
            // house fields go before the dial-up login strings, and the callback flag is written
            // last. Only call() fixes this order, so a new field must be inserted here at its
            // protocol position.
            invoc.putInt(inUnabon);
            invoc.putDouble(inCostCoef);
            invoc.putInt(inHouseId);
            invoc.putString(inHouseComment);
            invoc.putString(inComment);
            invoc.putString(inDialupLogin);
            invoc.putString(inDialupPassword);
            invoc.putString(inDialupAllowedCid);
            invoc.putString(inDialupAllowedCsid);
            invoc.putInt(inCallbackEnabled);
            invoc.invoke();
            outSlinkId = invoc.getInt();
            // A zero or negative id counts as failure. UrfaException is thrown with a message
            // looked up by key through Utils.getResource(). The finally block still closes the
            // invocation, and getSlinkId() then returns that non-positive value, because invoked
            // is already true.
            if (outSlinkId <=0) {
                throw new UrfaException(
                        Utils.getResource().getString("Slink error"));
            }
        } finally {
            invoc.close();
        }
    }
    
    /**
     * This setter, like each setter below, accepts a value only before call(). After that it
     * throws IllegalStateException.
     */
    public void setUserId(int id) {
        if (! invoked) {
            inUserId = id;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setAccountId(int id) {
        if (! invoked) {
            inAccountId = id;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setServiceId(int id) {
        if (! invoked) {
            inServiceId = id;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setTariffLinkId(int id) {
        if (! invoked) {
            inTariffLinkId = id;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setDiscountPeriodId(int id) {
        if (! invoked) {
            inDiscountPeriodId = id;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setStartDate(int startdate) {
        if (! invoked) {
            inStartDate = startdate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setExpireDate(int expiredate) {
        if (! invoked) {
            inExpireDate = expiredate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setPolicyId(int policyid) {
        if (! invoked) {
            inPolicyId = policyid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setDialupLogin(String dialuplogin) {
        if (! invoked) {
            inDialupLogin = dialuplogin;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setDialupPassword(String dialuppassword) {
        if (! invoked) {
            inDialupPassword = dialuppassword;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setDialupAllowedCid(String dialupallowedcid) {
        if (! invoked) {
            inDialupAllowedCid = dialupallowedcid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setDialupAllowedCsid(String dialupallowedcsid) {
        if (! invoked) {
            inDialupAllowedCsid = dialupallowedcsid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setCallbackEnabled(int callbackenabled) {
        if (! invoked) {
            inCallbackEnabled = callbackenabled;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setUnabon(int unabon) {
        if (! invoked) {
            inUnabon = unabon;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setCostCoef(double costcoef) {
        if (! invoked) {
            inCostCoef = costcoef;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setHouseId(int houseid) {
        if (! invoked) {
            inHouseId = houseid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setHouseComment(String housecomment) {
        if (! invoked) {
            inHouseComment = housecomment;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    public void setComment(String comment) {
        if (! invoked) {
            inComment = comment;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
    /**
     * Returns the id read after invoke(). It throws IllegalStateException if call() has not been
     * run.
     */
    public int getSlinkId() {
        if (invoked) {
            return outSlinkId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    
}
