/*
 * Reads, with no input, a list of records laid out like the one UrfaGetSwitchType reads into
 * sixteen parallel arrays. call() reads a size and allocates every array to it. It then reads each
 * record's id, two strings and thirteen ints in one fixed order, and closes the invocation in
 * finally. The getters return the arrays after call() has started and throw IllegalStateException
 * before it. Index i in every array refers to the same record.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSwitchTypesList {
    private UrfaManager manager;
    /**
     * Becomes true at the start of call() and stays true; with no setters in this class it only
     * gates the getters.
     */
    private boolean invoked = false;

    /**
     * Read first from the reply; it is the length of every out array.
     */
    private int outSize;
    private int[] outId1;
    private String[] outName1;
    private String[] outSuppVolumes1;
    /**
     * The field name has "Ports", while its getter is named getPortStartOffset1.
     */
    private int[] outPortsStartOffset1;
    private int[] outTecIdType1;
    private int[] outTecIdLen1;
    private int[] outTecIdDisp1;
    private int[] outTecIdOffset1;
    private int[] outPortIdType1;
    private int[] outPortIdLen1;
    private int[] outPortIdDisp1;
    private int[] outPortIdOffset1;
    private int[] outVlanIdType1;
    private int[] outVlanIdLen1;
    private int[] outVlanIdDisp1;
    private int[] outVlanIdOffset1;


    public UrfaGetSwitchTypesList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the exchange, so the getters pass their check even when call() has thrown
        // midway.
        invoked = true;
        UrfaInvocation invk = manager.startInvocation(1288);
        try {
            int i;
            invk.invoke();
            // A size of 0 yields sixteen empty arrays and skips the loop; a negative size throws
            // NegativeArraySizeException at the first allocation.
            outSize = invk.getInt();
            outId1 = new int[outSize];
            outName1 = new String[outSize];
            outSuppVolumes1 = new String[outSize];
            outPortsStartOffset1 = new int[outSize];
            outTecIdType1 = new int[outSize];
            outTecIdLen1 = new int[outSize];
            outTecIdDisp1 = new int[outSize];
            outTecIdOffset1 = new int[outSize];
            outPortIdType1 = new int[outSize];
            outPortIdLen1 = new int[outSize];
            outPortIdDisp1 = new int[outSize];
            outPortIdOffset1 = new int[outSize];
            outVlanIdType1 = new int[outSize];
            outVlanIdLen1 = new int[outSize];
            outVlanIdDisp1 = new int[outSize];
            outVlanIdOffset1 = new int[outSize];
            // Each pass reads one whole record, and the read order must match the reply layout;
            // swapping the two getString() calls, for example, would put each name into
            // outSuppVolumes1.
            for(i = 0; i < outSize; i++) {
                 outId1[i]                = invk.getInt();
                 outName1[i]              = invk.getString();
                 outSuppVolumes1[i]       = invk.getString();
                 // The port start offset precedes the tec, port and vlan groups, the same order
                 // UrfaGetSwitchType reads them in.
                 outPortsStartOffset1[i]  = invk.getInt();
                 outTecIdType1[i]         = invk.getInt();
                 outTecIdLen1[i]          = invk.getInt();
                 outTecIdDisp1[i]         = invk.getInt();
                 outTecIdOffset1[i]       = invk.getInt();
                 outPortIdType1[i]        = invk.getInt();
                 outPortIdLen1[i]         = invk.getInt();
                 outPortIdDisp1[i]        = invk.getInt();
                 outPortIdOffset1[i]      = invk.getInt();
                 outVlanIdType1[i]        = invk.getInt();
                 outVlanIdLen1[i]         = invk.getInt();
                 outVlanIdDisp1[i]        = invk.getInt();
                 outVlanIdOffset1[i]      = invk.getInt();
            }
        } finally {
            // close() runs in finally whether the loop finishes or a read throws.
            invk.close();
        }
    }

    public int getSize() {
        if (invoked) {
            return outSize;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    /**
     * Returns the stored array itself, so edits by the caller change what later getter calls see.
     */
    public int[] getId1() {
        if (invoked) {
            return outId1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public String[] getName1() {
        if (invoked) {
            return outName1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    /**
     * Returns outPortsStartOffset1 under a name without the "s".
     */
    public int[] getPortStartOffset1() {
        if (invoked) {
            return outPortsStartOffset1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public String[] getSuppVolumes1 () {
        if (invoked) {
            return outSuppVolumes1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getTecIdType1() {
        if (invoked) {
            return outTecIdType1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getTecIdLen1() {
        if (invoked) {
            return outTecIdLen1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getTecIdDisp1() {
        if (invoked) {
            return outTecIdDisp1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getTecIdOffset1() {
        if (invoked) {
            return outTecIdOffset1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getPortIdType1() {
        if (invoked) {
            return outPortIdType1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getPortIdLen1() {
        if (invoked) {
            return outPortIdLen1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getPortIdDisp1() {
        if (invoked) {
            return outPortIdDisp1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getPortIdOffset1() {
        if (invoked) {
            return outPortIdOffset1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getVlanIdType1() {
        if (invoked) {
            return outVlanIdType1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getVlanIdLen1() {
        if (invoked) {
            return outVlanIdLen1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getVlanIdDisp1() {
        if (invoked) {
            return outVlanIdDisp1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }

    public int[] getVlanIdOffset1() {
        if (invoked) {
            return outVlanIdOffset1;
        } else {
            throw(new IllegalStateException("Didn't invoke"));
        }
    }
}
