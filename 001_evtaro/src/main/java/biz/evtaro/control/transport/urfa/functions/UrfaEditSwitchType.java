/*
 * Sends one remote request that edits a switch type and reads back an integer id. The request is
 * an id, two strings and a port start offset, followed by three groups of four integers. Inputs
 * are set through the setters, call() sends them once, and getId() returns the reply; the invoked
 * flag makes setters throw after call() begins and getId throw before it. The order of the put
 * calls in call() is the request layout, independent of the order in which the setters are
 * declared or used.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * EditSwitchType
 */
public class UrfaEditSwitchType {

    /**
     * Source of the invocation that is opened and closed inside call().
     */
    private UrfaManager manager;
    /**
     * Set at the start of call() and never cleared, so an instance can send only one request.
     */
    private boolean invoked = false;

    private int inId; //INT

    private String inName; //STRING

    private String inSuppVolumes; //STRING

    /**
     * Sent fourth, right after the two strings, although its setter is declared last in the class.
     */
    private int inPortStartOffset; //INT

    /**
     * The three four-field groups (Tec, Port, Vlan) are each written as type, len, disp, offset,
     * in that order.
     */
    private int inTecIdType; //INT

    private int inTecIdLen; //INT

    private int inTecIdDisp; //INT

    private int inTecIdOffset; //INT

    private int inPortIdType; //INT

    private int inPortIdLen; //INT

    private int inPortIdDisp; //INT

    private int inPortIdOffset; //INT

    private int inVlanIdType; //INT

    private int inVlanIdLen; //INT

    private int inVlanIdDisp; //INT

    private int inVlanIdOffset; //INT

    /**
     * Filled from the only int in the reply; it stays 0 if call() fails before reading it.
     */
    private int outId; //INT

    public UrfaEditSwitchType(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // The numeric code picks the remote function and is passed unchanged.
        UrfaInvocation invocation = manager.startInvocation(1287);
        try {
            // Any int field whose setter was never called is sent with its Java default of 0.
            invocation.putInt(inId);
            invocation.putString(inName);
            invocation.putString(inSuppVolumes);
            invocation.putInt(inPortStartOffset);
            invocation.putInt(inTecIdType);
            invocation.putInt(inTecIdLen);
            invocation.putInt(inTecIdDisp);
            invocation.putInt(inTecIdOffset);
            invocation.putInt(inPortIdType);
            invocation.putInt(inPortIdLen);
            invocation.putInt(inPortIdDisp);
            invocation.putInt(inPortIdOffset);
            invocation.putInt(inVlanIdType);
            invocation.putInt(inVlanIdLen);
            invocation.putInt(inVlanIdDisp);
            invocation.putInt(inVlanIdOffset);
            // The request is complete only after all sixteen values are written; invoke() then
            // sends it and the id is read from the reply.
            invocation.invoke();
            outId = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    /**
     *
     * @param inId INT
     */
    public void setId(int inId) {
        if (!invoked) {
            this.inId = inId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inName STRING
     */
    public void setName(String inName) {
        // Stores the reference; the value is only written out when call() runs.
        if (!invoked) {
            this.inName = inName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inSuppVolumes STRING
     */
    public void setSuppVolumes(String inSuppVolumes) {
        if (!invoked) {
            this.inSuppVolumes = inSuppVolumes;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inTecIdType INT
     */
    public void setTecIdType(int inTecIdType) {
        if (!invoked) {
            this.inTecIdType = inTecIdType;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inTecIdLen INT
     */
    public void setTecIdLen(int inTecIdLen) {
        if (!invoked) {
            this.inTecIdLen = inTecIdLen;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inTecIdDisp INT
     */
    public void setTecIdDisp(int inTecIdDisp) {
        if (!invoked) {
            this.inTecIdDisp = inTecIdDisp;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inTecIdOffset INT
     */
    public void setTecIdOffset(int inTecIdOffset) {
        if (!invoked) {
            this.inTecIdOffset = inTecIdOffset;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inPortIdType INT
     */
    public void setPortIdType(int inPortIdType) {
        if (!invoked) {
            this.inPortIdType = inPortIdType;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inPortIdLen INT
     */
    public void setPortIdLen(int inPortIdLen) {
        if (!invoked) {
            this.inPortIdLen = inPortIdLen;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inPortIdDisp INT
     */
    public void setPortIdDisp(int inPortIdDisp) {
        if (!invoked) {
            this.inPortIdDisp = inPortIdDisp;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inPortIdOffset INT
     */
    public void setPortIdOffset(int inPortIdOffset) {
        if (!invoked) {
            this.inPortIdOffset = inPortIdOffset;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inVlanIdType INT
     */
    public void setVlanIdType(int inVlanIdType) {
        if (!invoked) {
            this.inVlanIdType = inVlanIdType;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inVlanIdLen INT
     */
    public void setVlanIdLen(int inVlanIdLen) {
        if (!invoked) {
            this.inVlanIdLen = inVlanIdLen;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inVlanIdDisp INT
     */
    public void setVlanIdDisp(int inVlanIdDisp) {
        if (!invoked) {
            this.inVlanIdDisp = inVlanIdDisp;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @param inVlanIdOffset INT
     */
    public void setVlanIdOffset(int inVlanIdOffset) {
        if (!invoked) {
            this.inVlanIdOffset = inVlanIdOffset;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     *
     * @return INT
     */
    public int getId() {
        // Throws until call() has started; after a failed call it returns the unread default 0.
        if (invoked) {
            return outId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     *
     * @param inPortStartOffset INT
     */
    public void setPortStartOffset(int inPortStartOffset) {
        // Has the same guard as the other setters, so it must also be called before call().
        if (!invoked) {
            this.inPortStartOffset = inPortStartOffset;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

}
