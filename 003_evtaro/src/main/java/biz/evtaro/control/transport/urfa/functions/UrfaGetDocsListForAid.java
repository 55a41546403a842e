/*
 * Requests the document list for the value set through setAid and unpacks the reply into five
 * parallel int arrays indexed by document. Only the request differs from UrfaGetDocsList, since it
 * carries a single int; the reply layout and the -1 handling are the same. setAid must run before
 * call and the getters after it, and the invoked flag enforces this by throwing
 * IllegalStateException. The invocation is closed in a finally block even when a read fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDocsListForAid {

    private UrfaManager manager;
    private boolean invoked = false;
    private int inAid;
    private int outRetCodeCount;
    private int[] outId1;
    private int[] outDocTemplateId1;
    private int[] outBaseId1;
    private int[] outGenDate1;
    private int[] outIsSign1;

    public UrfaGetDocsListForAid(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // The flag is set before the request goes out. A failed call therefore still blocks setAid
        // and leaves the getters returning null or 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(28723);
        try {
            // The only input. If setAid was never called, it is sent as 0.
            invocation.putInt(inAid);
            invocation.invoke();
            outRetCodeCount = invocation.getInt();
            // A count of -1 leaves all five arrays null, while 0 gives empty arrays. Other
            // negative values throw NegativeArraySizeException from the allocation, and the
            // invocation is still closed.
            if (outRetCodeCount != -1) {
                outId1 = new int[outRetCodeCount];
                outDocTemplateId1 = new int[outRetCodeCount];
                outBaseId1 = new int[outRetCodeCount];
                outGenDate1 = new int[outRetCodeCount];
                outIsSign1 = new int[outRetCodeCount];
                // Each document takes five consecutive ints in the order id, template id, base id,
                // gen date, is-sign. Two documents mean ten reads after the count.
                for (int i = 0; i < outRetCodeCount; i++) {
                    outId1[i] = invocation.getInt();
                    outDocTemplateId1[i] = invocation.getInt();
                    outBaseId1[i] = invocation.getInt();
                    outGenDate1[i] = invocation.getInt();
                    outIsSign1[i] = invocation.getInt();
                }
            }
        } finally {
            invocation.close();
        }
    }

    public void setAid(int inAid) {
        if (!invoked) {
            this.inAid = inAid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getRetCodeCount() {
        if (invoked) {
            return outRetCodeCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getId1() {
        if (invoked) {
            // Returns the internal array without copying. It is null when the reply count was -1.
            return outId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getDocTemplateId1() {
        if (invoked) {
            return outDocTemplateId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getBaseId1() {
        if (invoked) {
            return outBaseId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getGenDate1() {
        if (invoked) {
            return outGenDate1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getIsSign1() {
        if (invoked) {
            return outIsSign1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
