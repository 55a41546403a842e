/*
 * Lists templates for one type id: setDocTypeId before call(), array getters after. call() sends
 * the id and reads a count. It then allocates five parallel arrays of that length and fills them
 * record by record, closing the invocation in a finally block. The invoked flag is set as call()
 * begins; it locks the setter and unlocks the getters, and either one used out of order throws
 * IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * <code>
 *  u32  doctypeid     (F)
 * </code>
 */
public class UrfaGetDocTemplatesList {

    private UrfaManager manager;
    private boolean invoked = false;

    /**
     * Defaults to 0 if the setter is skipped, and call() sends it regardless.
     */
    private int inDocTypeId;

    /**
     * Length of all five arrays; index i across them is one template.
     */
    private int outCount;
    private int[] outId1;
    private int[] outDocId1;
    private int[] outDate1;
    private String[] outDocName1;
    private int[] outDef1;

    public UrfaGetDocTemplatesList(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     *
     */
    public void call() throws UrfaException {
        // Set before the request. A failed call() therefore leaves the getters open with null or
        // partly filled arrays.
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(28706);
        try {
            invocation.putInt(this.inDocTypeId);
            invocation.invoke();
            // A count of 0 gives empty arrays and no loop. A negative count throws on allocation,
            // and the invocation still closes.
            this.outCount = invocation.getInt();
            this.outId1 = new int[this.outCount];
            this.outDocId1 = new int[this.outCount];
            this.outDate1 = new int[this.outCount];
            this.outDocName1 = new String[this.outCount];
            this.outDef1 = new int[this.outCount];
            // Each record is read as int, int, int, string, int, so a count of 4 consumes twenty
            // values.
            for (int i = 0; i < this.outCount; i++) {
                this.outId1[i] = invocation.getInt();
                this.outDocId1[i] = invocation.getInt();
                this.outDate1[i] = invocation.getInt();
                this.outDocName1[i] = invocation.getString();
                this.outDef1[i] = invocation.getInt();
            }
        } finally {
            invocation.close();
        }

    }

    public void setDocTypeId(int inDocTypeId) {
        if (!invoked) {
            this.inDocTypeId = inDocTypeId;
        } else {
            throw new IllegalStateException("Already invoked");
        }

    }

    public int getCount() {
        if (invoked) {
            return outCount;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Returns the stored array, not a copy, so caller edits persist across later getter calls.
     */
    public int[] getId1() {
        if (invoked) {
            return outId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getDocId1() {
        if (invoked) {
            return outDocId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getDate1() {
        if (invoked) {
            return outDate1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getDocName1() {
        if (invoked) {
            return outDocName1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getDef1() {
        if (invoked) {
            return outDef1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
