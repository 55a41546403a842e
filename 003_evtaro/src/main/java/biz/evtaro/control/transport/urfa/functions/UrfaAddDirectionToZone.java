/*
 * Sends a zone id, then a count and a list of direction ids, under function code 20564, and reads
 * no reply. The setters fill the inputs until call() begins; call() then supplies the count when
 * none was given and writes each id in array order.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddDirectionToZone {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inZoneId;
    private int inCount;
    /**
     * Must be non-null before call(), because both the count fallback and the loop read its
     * length.
     */
    private Integer[] inDirId1;

    public UrfaAddDirectionToZone(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20564);
        try {
            /* 0. Fill request. */
            invocation.putInt(inZoneId);
            // A count of 0 is replaced by the array length; for example, four ids and no setCount
            // give a count of 4. The loop below writes every element whatever the count is.
            if (inCount == 0) {
                inCount = inDirId1.length;
            }
            invocation.putInt(inCount);
            for (int i = 0; i < inDirId1.length; i++) {
                invocation.putInt(inDirId1[i]);
            }

            /* 1. Execute. */
            invocation.invoke();
        } finally {
            // Closes the invocation on both the normal and the exception path.
            invocation.close();
        }
    }

    public void setZoneId(int inZoneId) {
        if (!invoked) {
            this.inZoneId = inZoneId;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setCount(int inCount) {
        if (!invoked) {
            this.inCount = inCount;
        } else throw new IllegalStateException("Already invoked");
    }

    public void setDirId1(Integer[] inDirId1) {
        if (!invoked) {
            this.inDirId1 = inDirId1;
        } else throw new IllegalStateException("Already invoked");
    }
}
