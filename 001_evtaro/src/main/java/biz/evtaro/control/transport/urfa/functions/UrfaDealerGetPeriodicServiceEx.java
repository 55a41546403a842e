/*
 * Sends one service id and reads back eleven values describing a periodic service. These are a
 * name and a comment, two ints, a cost, then six more ints ending with tariff id and parent id.
 * The reply does not begin with an id, so decoding starts directly with the name string. The
 * invoked flag enforces setSid, then call, then the getters, and the invocation is closed in
 * finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetPeriodicServiceEx {
    private UrfaManager manager;
    /**
     * Becomes true at the start of call and stays true, so setSid works only before the first call
     * and each getter only after it.
     */
    private boolean invoked = false;

    public UrfaDealerGetPeriodicServiceEx(UrfaManager manager) {
        this.manager = manager;
    }

    private int inSid;
    private String outServiceName;
    private String outComment;
    private int outLinkByDefault;
    private int outContractType;
    private double outCost;
    private int outDeprecated;
    private int outDiscountMethod;
    private int outSchemeId;
    private int outParam;
    private int outTariffId;
    private int outParentId;

    public void call() throws UrfaException {
        // Set ahead of the request, so a call that throws still leaves the object in the read
        // phase, with unread fields at null or 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x7000007e);
        try {
            invocation.putInt(inSid);
            invocation.invoke();
            outServiceName = invocation.getString();
            outComment = invocation.getString();
            outLinkByDefault = invocation.getInt();
            outContractType = invocation.getInt();
            // Cost is the only double in the reply; the ints on either side must be read with
            // getInt to keep the stream aligned.
            outCost = invocation.getDouble();
            outDeprecated = invocation.getInt();
            outDiscountMethod = invocation.getInt();
            outSchemeId = invocation.getInt();
            outParam = invocation.getInt();
            outTariffId = invocation.getInt();
            outParentId = invocation.getInt();
        } finally {
            // The invocation is released whether or not invoke or a read throws.
            invocation.close();
        }
    }

    public void setSid(int sid) {
        if (!invoked)
            inSid = sid;
        else
            throw new IllegalStateException("Already invoked");
    }

    public String getServiceName() {
        if (invoked)
            return outServiceName;
        throw new IllegalStateException("Didn't invoke");
    }

    public String getComment() {
        if (invoked)
            return outComment;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getLinkByDefault() {
        if (invoked)
            return outLinkByDefault;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getContractType() {
        if (invoked)
            return outContractType;
        throw new IllegalStateException("Didn't invoke");
    }

    public double getCost() {
        if (invoked)
            return outCost;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getDeprecated() {
        if (invoked)
            return outDeprecated;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getDiscountMethod() {
        if (invoked)
            return outDiscountMethod;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getSchemeId() {
        if (invoked)
            return outSchemeId;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getParam() {
        if (invoked)
            return outParam;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getTariffId() {
        if (invoked)
            return outTariffId;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getParentId() {
        if (invoked)
            return outParentId;
        throw new IllegalStateException("Didn't invoke");
    }

}
