/*
 * Sends one remote request that edits a telephony service link with a set of per-login records,
 * and reads back a link id. Setters fill the inputs, call() sends them once, and getSlinkId()
 * reads the result. The invoked flag, raised at the start of call(), locks the setters and unlocks
 * the getter. The seven String arrays are parallel: index i across all of them forms the i-th
 * record.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditTelServiceLink {

    private UrfaManager manager;
    /**
     * Raised before the request is built, so even a call() that fails blocks any further setter.
     */
    private boolean invoked = false;

    /**
     * An input left unset reaches the put calls as its Java default: 0, 0.0 or null.
     */
    private int      inSlinkId;
    private int      inStartDate;
    private int      inExpireDate;
    private int      inPolicyId;
    /**
     * Declared among the scalar inputs, but sent after both comments, directly before the records
     * whose number it gives.
     */
    private int      inLoginCount;
    private double   inCostCoef;
    private int      inHouseId;
    private String   inHouseComment;
    private String   inComment;
    private String[] inLogin;
    private String[] inNumber;
    private String[] inIncomingTrunk;
    private String[] inOutgoingTrunk;
    private String[] inPbxId;
    private String[] inPassword;
    private String[] inAllowedCid;

    private int outSlinkId;

    public UrfaEditTelServiceLink(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // Field positions in the request come only from the sequence of puts below. Rearranging
        // them changes what the server receives in each position.
        UrfaInvocation iv = manager.startInvocation(0x1033B);
        try {
            iv.putInt(inSlinkId);
            iv.putInt(inStartDate);
            iv.putInt(inExpireDate);
            iv.putInt(inPolicyId);
            iv.putDouble(inCostCoef);
            iv.putInt(inHouseId);
            iv.putString(inHouseComment);
            iv.putString(inComment);
            iv.putInt(inLoginCount);
            // Example: with count 2 this sends login, number, incoming trunk, outgoing trunk, pbx
            // id, password and allowed cid for index 0, then the same seven for index 1. Each
            // array needs at least count entries, or an ArrayIndexOutOfBoundsException ends the
            // build. With count 0 the arrays may be null.
            for (int i = 0; i < inLoginCount; i++) {
                iv.putString(inLogin[i]);
                iv.putString(inNumber[i]);
                iv.putString(inIncomingTrunk[i]);
                iv.putString(inOutgoingTrunk[i]);
                iv.putString(inPbxId[i]);
                iv.putString(inPassword[i]);
                iv.putString(inAllowedCid[i]);
            }
            iv.invoke();
            outSlinkId = iv.getInt();
        } finally {
            // Closes the invocation whether building, sending or reading the reply failed.
            iv.close();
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

    /**
     * Only this value controls how many records are sent; array lengths are never checked against
     * it.
     */
    public void setLoginCount(int inLoginCount) {
        if (!invoked) {
            this.inLoginCount = inLoginCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Array setters keep the caller's reference, so edits to the array made before call() are what
     * get sent.
     */
    public void setLogin(String[] inLogin) {
        if (!invoked) {
            this.inLogin = inLogin;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setNumber(String[] inNumber) {
        if (!invoked) {
            this.inNumber = inNumber;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIncomingTrunk(String[] inIncomingTrunk) {
        if (!invoked) {
            this.inIncomingTrunk = inIncomingTrunk;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setOutgoingTrunk(String[] inOutgoingTrunk) {
        if (!invoked) {
            this.inOutgoingTrunk = inOutgoingTrunk;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPbxId(String[] inPbxId) {
        if (!invoked) {
            this.inPbxId = inPbxId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPassword(String[] inPassword) {
        if (!invoked) {
            this.inPassword = inPassword;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAllowedCid(String[] inAllowedCid) {
        if (!invoked) {
            this.inAllowedCid = inAllowedCid;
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

    public int getSlinkId() {
        // Before call() this throws instead of returning 0. After a call() that failed before the
        // reply was read, it returns 0.
        if (invoked) {
            return outSlinkId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
