/*
 * Adds a service that is charged once, through one request made by UrfaManager, and keeps the new
 * service id the reply carries. A caller builds the object with a manager, sets inputs through the
 * setters, runs call() once and then reads getServiceId(). The invoked flag, shared by every
 * method, enforces that order: setters throw once call() has started, and the getter throws until
 * it has. call() writes the inputs in a fixed order, runs the request, reads one int back and
 * closes the invocation.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Adds service, which will be charged once
 * parentId - id of listbox folder
 * tariffId - once charge tariff id
 * serviceName - text description of the service
 * comment -
 * linkByDefault -
 * contractType -
 * cost -
 * dropFromGroup -
 * Then returns new service id
 */
public class UrfaAddOnceServiceEx implements UrfaEditOnceServiceInt {

    /**
     * Gives call() its single invocation; the object never keeps the invocation after call()
     * returns.
     */
    private UrfaManager manager;
    /**
     * Set at the very start of call(), before the request is even opened, so it stays true when
     * the request fails; a failed object can't be refilled and retried, and a new instance is
     * needed.
     */
    private boolean invoked = false;
    /**
     * Inputs not set are sent as they stand: ints and cost as 0, name and comment as null.
     */
    private int inParentId;
    private int inTariffId;
    private String inServiceName;
    private String inComment;
    private int inLinkByDefault;
    private int inContractType;
    private double inCost;
    private int inDropFromGroup;
    /**
     * Written only after invoke() succeeds, so it stays 0 if the request or the read fails.
     */
    private int outServiceId;

    public UrfaAddOnceServiceEx(UrfaManager manager) {
        this.manager = manager;
    }

    @Override
    public void call() throws UrfaException {
        /* set method was invoked */
        invoked = true;
        /* starting invocation */
        UrfaInvocation invocation = manager.startInvocation(5376);
        // The invocation is opened before the try, so if startInvocation throws there is nothing
        // to close; from here on close() runs whether writing, invoking or reading fails.
        try {
            // The put sequence is the order the values go out in, so it has to match the order
            // function 5376 reads them; swapping two int puts still compiles but sends each value
            // in the other's place.
            invocation.putInt(inParentId);
            invocation.putInt(inTariffId);
            invocation.putString(inServiceName);
            invocation.putString(inComment);
            invocation.putInt(inLinkByDefault);
            invocation.putInt(inContractType);
            // Cost is the only floating value here and goes out through putDouble, between
            // contract type and the drop-from-group int.
            invocation.putDouble(inCost);
            invocation.putInt(inDropFromGroup);

            // Only after invoke() returns does the reply hold the int that the next line reads.
            invocation.invoke();
            /* extracting results */
            outServiceId = invocation.getInt();
        } finally {
            // Runs even when invoke() or getInt() throws, so the invocation is released on every
            // path after it was opened.
            invocation.close();
        }
    }

    /* ignored: the new service id is returned by call() */
    @Override
    public void setServiceId(int inServiceId) {
    }

    @Override
    public void setParentId(int inParentId) {
        // Storing is all a setter does; no value is checked until call() sends it, and any call
        // after call() has started throws instead.
        if (!invoked) {
            this.inParentId = inParentId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTariffId(int inTariffId) {
        if (!invoked) {
            this.inTariffId = inTariffId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setServiceName(String inServiceName) {
        if (!invoked) {
            this.inServiceName = inServiceName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setComment(String inComment) {
        if (!invoked) {
            this.inComment = inComment;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setLinkByDefault(int inLinkByDefault) {
        if (!invoked) {
            this.inLinkByDefault = inLinkByDefault;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setContractType(int inContractType) {
        if (!invoked) {
            this.inContractType = inContractType;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setCost(double inCost) {
        if (!invoked) {
            this.inCost = inCost;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setDropFromGroup(int inDropFromGroup) {
        if (!invoked) {
            this.inDropFromGroup = inDropFromGroup;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public int getServiceId() {
        // Returns the id only once call() has started; before that it throws, and after a failed
        // call() it returns 0.
        if (invoked) {
            return this.outServiceId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
