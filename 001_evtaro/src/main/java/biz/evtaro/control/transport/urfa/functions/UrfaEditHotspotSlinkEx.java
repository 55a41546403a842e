/*
 * Sends one remote request that edits a hotspot service link and returns the link id from the
 * reply. Start and expire times, policy id, cost coefficient, house data, comment and hotspot
 * credentials are written in a fixed order. Several fields carry defaults, so a caller can leave
 * them unset. Unlike the other wrappers here, call() treats a non-positive reply as failure and
 * throws UrfaException, with the invocation still closed by the finally block.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;

public class UrfaEditHotspotSlinkEx {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Explicit 0 default, the same value Java would assign; the id is sent unchanged.
     */
    private int inSlinkId = 0;
    /**
     * Seconds since the epoch, taken when the object is constructed rather than when call() runs;
     * the cast narrows the long quotient to int.
     */
    private int inStartDate = (int) (System.currentTimeMillis() / 1000);
    /**
     * Fixed default sent when setExpireDate is not called.
     */
    private int inExpireDate = 2000000000;
    private int inPolicyId;
    private double inCostCoef;
    private int inHouseId;
    private String inHouseComment;
    private String inComment;
    private String inHotspotLogin;
    private String inHotspotPassword;
    private int outSlinkId;

    public UrfaEditHotspotSlinkEx(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(10562);
        try {
            invocation.putInt(inSlinkId);
            invocation.putInt(inStartDate);
            invocation.putInt(inExpireDate);
            invocation.putInt(inPolicyId);
            // The coefficient is the only double in the request.
            invocation.putDouble(inCostCoef);
            invocation.putInt(inHouseId);
            invocation.putString(inHouseComment);
            invocation.putString(inComment);
            invocation.putString(inHotspotLogin);
            invocation.putString(inHotspotPassword);
            invocation.invoke();
            outSlinkId = invocation.getInt();
            // A reply of 0 or below becomes an UrfaException whose message is looked up by the key
            // "Slink error" through Utils.getResource(). outSlinkId keeps that value, and
            // getSlinkId would return it because invoked is already true.
            if(outSlinkId <=0)
                throw new UrfaException(Utils.getResource().getString("Slink error"));
        } finally {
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

    public void setHotspotLogin(String inHotspotLogin) {
        if (!invoked) {
            this.inHotspotLogin = inHotspotLogin;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setHotspotPassword(String inHotspotPassword) {
        if (!invoked) {
            this.inHotspotPassword = inHotspotPassword;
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

    public void setHouseId(int inHouseId) {
        if (!invoked) {
            this.inHouseId = inHouseId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setHouseComment(String inHouseComment) {
        if (!invoked) {
            this.inHouseComment = inHouseComment;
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

    /**
     * Returns a positive id after a successful call(). After a failed call it returns the stored
     * value, which may be 0 or negative.
     */
    public int getSlinkId() {
        if (invoked) {
            return outSlinkId;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
