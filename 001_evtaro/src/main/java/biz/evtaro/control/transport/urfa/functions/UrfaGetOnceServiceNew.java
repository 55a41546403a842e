/*
 * Fetches the record for one service id with a single remote request: setSid stores the input,
 * call sends it and copies nine reply values into fields, and the getters hand them out. The
 * invoked flag enforces the order of use: setSid works only before call and every getter only
 * after it, and a call out of order throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetOnceServiceNew {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inSid;
    private String outServiceName;
    private String outComment;
    private int outLinkByDefault;
    private int outContractType;
    private double outCost;
    private int outDropFromGroup;
    private int outIsParentId;
    private int outTariffId;
    private int outParentId;

    public UrfaGetOnceServiceNew(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the request, so the getters stop throwing even if call fails, returning null
        // strings and zeros.
        invoked = true;
        // The invocation is opened with this request's function code and must be closed; the
        // finally block below closes it even when a read throws.
        UrfaInvocation invocation = manager.startInvocation(8725);
        try {
            invocation.putInt(inSid);
            invocation.invoke();
            // Reply values are read strictly in sequence: two strings, two ints, a double, then
            // four ints. This order must match the reply layout, because reordering the reads
            // would shift every later value into the wrong field.
            outServiceName = invocation.getString();
            outComment = invocation.getString();
            outLinkByDefault = invocation.getInt();
            outContractType = invocation.getInt();
            outCost = invocation.getDouble();
            outDropFromGroup = invocation.getInt();
            outIsParentId = invocation.getInt();
            outTariffId = invocation.getInt();
            outParentId = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setSid(int inSid) {
        if (!invoked) this.inSid = inSid; else throw new IllegalStateException("Already invoked");
    }

    public String getServiceName() {
        if (invoked) return this.outServiceName; else throw new IllegalStateException("Didn't invoke");
    }

    public String getComment() {
        if (invoked) return this.outComment; else throw new IllegalStateException("Didn't invoke");
    }

    public int getLinkByDefault() {
        if (invoked) return this.outLinkByDefault; else throw new IllegalStateException("Didn't invoke");
    }

    public int getContractType() {
        if (invoked) return this.outContractType; else throw new IllegalStateException("Didn't invoke");
    }

    public double getCost() {
        if (invoked) return this.outCost; else throw new IllegalStateException("Didn't invoke");
    }

    public int getDropFromGroup() {
        if (invoked) return this.outDropFromGroup; else throw new IllegalStateException("Didn't invoke");
    }

    public int getIsParentId() {
        if (invoked) return this.outIsParentId; else throw new IllegalStateException("Didn't invoke");
    }

    public int getTariffId() {
        if (invoked) return this.outTariffId; else throw new IllegalStateException("Didn't invoke");
    }

    public int getParentId() {
        if (invoked) return this.outParentId; else throw new IllegalStateException("Didn't invoke");
    }

}
