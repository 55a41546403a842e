/*
 * Reads the key-value replacement table in one remote call into two parallel arrays, where key i
 * pairs with value i. The getters work only after call() has run, and they return the arrays this
 * object holds, so a caller's changes to them show in later getter calls.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * @urfa GetDocumentReplacementList Returns table of Key-Value hash for documents preprocessing
 * @in
 * @out rcnt           Length of returned arrays
 *      StrArray Key1  Array of all keys
 *      StrArray Value1 Array of all Values
 */
public class UrfaGetDocumentReplacementList {
    private UrfaManager manager;
    private boolean invoked = false;

    private int     outRcnt;
    private String  outKeyArray1[];
    private String  outValueArray1[];

    public UrfaGetDocumentReplacementList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(17930);
        try {
            inv.invoke();
            // The row count sizes both arrays, and each row then arrives as a key followed by its
            // value. With 3 rows, six strings are read: k0, v0, k1, v1, k2, v2.
            outRcnt = inv.getInt();
            outKeyArray1 = new String[outRcnt];
            outValueArray1 = new String[outRcnt];
            for (int i = 0; i < outRcnt; i++) {
                outKeyArray1[i] = inv.getString();
                outValueArray1[i] = inv.getString();
            }
        } finally {
            inv.close();
        }
    }

    public int getRcnt() {
        if (invoked) {
            return outRcnt;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getKeyArray1() {
        if (invoked) {
            return outKeyArray1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getValueArray1() {
        if (invoked) {
            return outValueArray1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
