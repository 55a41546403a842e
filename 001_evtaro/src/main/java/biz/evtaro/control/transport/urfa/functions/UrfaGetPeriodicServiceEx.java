/*
 * Loads the settings of one service id with a single remote request: setSid records the id, call
 * sends it and reads eleven reply values in order, and the getters return the stored values. The
 * invoked flag enforces that order, rejecting setSid after call and every getter before it with
 * IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetPeriodicServiceEx {
    private UrfaManager manager;
    private boolean invoked = false;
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

    public UrfaGetPeriodicServiceEx(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set ahead of the request, so a failing call still lets the getters return, giving null
        // strings and zeros.
        invoked = true;
        // Opens the invocation for this request's function code; the finally block closes it
        // whether the reads succeed or throw.
        UrfaInvocation invocation = manager.startInvocation(8752);
        try {
            invocation.putInt(inSid);
            invocation.invoke();
            // Reads follow the reply layout: two strings, two ints, a double, then six ints.
            // Adding or moving one read shifts every later field, so this sequence must match the
            // reply.
            outServiceName = invocation.getString();
            outComment = invocation.getString();
            outLinkByDefault = invocation.getInt();
            outContractType = invocation.getInt();
            // Cost is the only floating-point value, read with getDouble between the contract type
            // and the deprecated flag.
            outCost = invocation.getDouble();
            outDeprecated = invocation.getInt();
            outDiscountMethod = invocation.getInt();
            outSchemeId = invocation.getInt();
            outParam = invocation.getInt();
            outTariffId = invocation.getInt();
            outParentId = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    public void setSid(int inSid) {
        // The input can change freely until call runs; after that the value sent is fixed and
        // changes are refused.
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

    public int getDeprecated() {
        if (invoked) return this.outDeprecated; else throw new IllegalStateException("Didn't invoke");
    }

    public int getDiscountMethod() {
        if (invoked) return this.outDiscountMethod; else throw new IllegalStateException("Didn't invoke");
    }

    public int getSchemeId() {
        if (invoked) return this.outSchemeId; else throw new IllegalStateException("Didn't invoke");
    }

    public int getParam() {
        if (invoked) return this.outParam; else throw new IllegalStateException("Didn't invoke");
    }

    public int getTariffId() {
        if (invoked) return this.outTariffId; else throw new IllegalStateException("Didn't invoke");
    }

    public int getParentId() {
        if (invoked) return this.outParentId; else throw new IllegalStateException("Didn't invoke");
    }

}
