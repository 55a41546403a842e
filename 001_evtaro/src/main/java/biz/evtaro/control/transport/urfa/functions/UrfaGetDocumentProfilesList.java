/*
 * Fetches the list of postprocessing profiles in one remote invocation and stores them in four
 * parallel arrays that share one index, so entry i of each array describes the same profile. The
 * getters throw IllegalStateException until call() has set the invoked flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * @urfa GetDocumentProfilesList Returns list of postprocessing profiles
 * @in
 * @out cnt                Length of returned arrays
 *      UIntArray ProfileId1   All profile ID's
 *      StrArray  Name1        All profile names
 *      IntArray  Created1     Date&time of creation (unixtime)
 *      IntArray  Modified1    Date&time of modification (unixtime)
 */
public class UrfaGetDocumentProfilesList {
    private UrfaManager manager;
    /**
     * Set at the start of call() and never cleared; it decides whether each getter returns or
     * throws.
     */
    private boolean invoked = false;

    private int     outCnt;
    private int     outProfileIdArray1[];
    private String  outNameArray1[];
    private int     outCreatedArray1[];
    private int     outModified1[];

    public UrfaGetDocumentProfilesList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before any I/O, so if startInvocation or a read throws, the getters still return
        // whatever was filled in so far, or 0 and null.
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(17934);
        try {
            inv.invoke();
            // The leading count sizes all four arrays. A count of 0 gives empty arrays and no
            // further reads, and a negative count makes the allocation throw
            // NegativeArraySizeException.
            outCnt = inv.getInt();
            outProfileIdArray1 = new int[outCnt];
            outNameArray1 = new String[outCnt];
            outCreatedArray1 = new int[outCnt];
            outModified1 = new int[outCnt];
            for (int i = 0; i < outCnt; i++) {
                // Each profile arrives as id, name, created, modified; changing the order of these
                // reads would misalign every later value.
                outProfileIdArray1[i] = inv.getInt();
                outNameArray1[i] = inv.getString();
                outCreatedArray1[i] = inv.getInt();
                outModified1[i] = inv.getInt();
            }
        } finally {
            inv.close();
        }
    }

    public int getCnt() {
        if (invoked) {
            return outCnt;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getProfileIdArray1() {
        if (invoked) {
            return outProfileIdArray1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getNameArray1() {
        if (invoked) {
            return outNameArray1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getCreatedArray1() {
        if (invoked) {
            return outCreatedArray1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getModifiedArray1() {
        if (invoked) {
            return outModified1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
