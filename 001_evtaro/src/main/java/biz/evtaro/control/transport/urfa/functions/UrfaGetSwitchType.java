/*
 * Fetches one record by id through a single UrfaManager invocation. setId() stores the request
 * value, and call() sends it. call() then reads back an id, two strings and thirteen more ints,
 * and closes the invocation. The getters return what was read. Setters work only before call() and
 * getters only after, each throwing IllegalStateException otherwise, so an instance handles one
 * call.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSwitchType {
    private UrfaManager manager;
    /**
     * Flips to true at the start of call() and is never cleared; it switches the setter off and
     * the getters on.
     */
    private boolean invoked = false;

    /**
     * Stays 0 if setId() is never called, and that 0 is what call() sends.
     */
    private int inId;
    private int outId;
    private String outName;
    private String outSuppVolumes;
    private int outTecIdType;
    private int outTecIdLen;
    private int outTecIdDisp;
    private int outTecIdOffset;
    private int outPortIdType;
    private int outPortIdLen;
    private int outPortIdDisp;
    private int outPortIdOffset;
    private int outVlanIdType;
    private int outVlanIdLen;
    private int outVlanIdDisp;
    private int outVlanIdOffset;
    /**
     * Declared last but read right after the two strings in call(); the read order, not the field
     * order, has to match the reply.
     */
    private int outPortStartOffset;
    public UrfaGetSwitchType(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before any I/O, so a call() that throws still locks setId() and opens the getters.
        invoked = true;
        UrfaInvocation invk = manager.startInvocation(1285);
        try {
            // The input is written before invoke(); every read after invoke() takes reply data.
            invk.putInt(inId);
            invk.invoke();
            outId = invk.getInt();
            outName = invk.getString();
            outSuppVolumes = invk.getString();
            // The port start offset comes before the three groups of type, length, disp and offset
            // values, unlike the getter order.
            outPortStartOffset = invk.getInt();
            outTecIdType = invk.getInt();
            outTecIdLen = invk.getInt();
            outTecIdDisp = invk.getInt();
            outTecIdOffset = invk.getInt();
            outPortIdType = invk.getInt();
            outPortIdLen = invk.getInt();
            outPortIdDisp = invk.getInt();
            outPortIdOffset = invk.getInt();
            outVlanIdType = invk.getInt();
            outVlanIdLen = invk.getInt();
            outVlanIdDisp = invk.getInt();
            outVlanIdOffset = invk.getInt();
        } finally {
            // close() runs in finally whether all reads complete or an exception leaves the
            // remaining fields unset.
            invk.close();
        }
    }

    /**
     * Works only before call(); afterwards it throws instead of changing the value.
     */
    public void setId(int id) {
        if (!invoked) {
            inId = id;
        } else {
            throw(new IllegalStateException("Already invoked"));
        }
    }

    /**
     * Returns the id read from the reply, a separate field from the one passed to setId().
     */
    public int getId() {
        if (invoked) {
            return outId;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public String getName() {
        if (invoked) {
            return outName;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public String getSuppVolumes() {
        if (invoked) {
            return outSuppVolumes;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getTecIdType() {
        if (invoked) {
            return outTecIdType;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getTecIdLen() {
        if (invoked) {
            return outTecIdLen;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getTecIdDisp() {
        if (invoked) {
            return outTecIdDisp;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getTecIdOffset() {
        if (invoked) {
            return outTecIdOffset;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getPortIdType() {
        if (invoked) {
            return outPortIdType;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getPortIdLen() {
        if (invoked) {
            return outPortIdLen;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getPortIdDisp() {
        if (invoked) {
            return outPortIdDisp;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getPortIdOffset() {
        if (invoked) {
            return outPortIdOffset;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getVlanIdType() {
        if (invoked) {
            return outVlanIdType;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getVlanIdLen() {
        if (invoked) {
            return outVlanIdLen;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getVlanIdDisp() {
        if (invoked) {
            return outVlanIdDisp;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getVlanIdOffset() {
        if (invoked) {
            return outVlanIdOffset;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int getPortStartOffset() {
        if (invoked) {
            return outPortStartOffset;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }
}
