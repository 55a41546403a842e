/*
 * Adds a service charged periodically by sending one request through UrfaManager, then holds the
 * service id from the reply. A caller sets the inputs, runs call() once and reads getServiceId();
 * the invoked flag shared by every setter and the getter makes setters throw after call() has
 * started and the getter throw before it. The request carries the same fields as the once-charged
 * service, then, after cost, two extra ints: the discount method and the scheme id.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Adds service, which will be charged periodically
 * parentId - id of listbox folder
 * tariffId - periodic tariff id
 * serviceName - text description of the service
 * comment -
 * linkByDefault -
 * contractType -
 * cost -
 * discountMethod -
 * schemeId -
 * Then returns new service id
 */
public class UrfaAddPeriodicServiceEx implements UrfaEditPeriodicServicInt {

    /**
     * Opens the single invocation that call() uses; nothing else here touches it.
     */
    private UrfaManager manager;
    /**
     * Becomes true before the request is opened, so a call() that fails still blocks further
     * setters and leaves the result at 0.
     */
    private boolean invoked = false;
    /**
     * Inputs left unset go out as they stand: ints and cost as 0, name and comment as null.
     */
    private int inParentId;
    private int inTariffId;
    private String inServiceName;
    private String inComment;
    private int inLinkByDefault;
    private int inContractType;
    private double inCost;
    private int inDiscountMethod;
    private int inSchemeId;
    /**
     * Set only after a successful invoke(); remains 0 if any step of call() throws.
     */
    private int outServiceId;

    public UrfaAddPeriodicServiceEx(UrfaManager manager) {
        this.manager = manager;
    }

    @Override
    public void call() throws UrfaException {
        /* set method was invoked */
        invoked = true;
        /* starting invocation */
        UrfaInvocation invocation = manager.startInvocation(5410);
        // Because the invocation is opened before the try, close() runs only when it exists, and
        // then on every path, failed or not.
        try {
            // The puts fix the order function 5410 reads: parent, tariff, name, comment,
            // link-by-default, contract type, cost, discount method, scheme id; moving a line
            // shifts the values the server sees.
            invocation.putInt(inParentId);
            invocation.putInt(inTariffId);
            invocation.putString(inServiceName);
            invocation.putString(inComment);
            invocation.putInt(inLinkByDefault);
            invocation.putInt(inContractType);
            // The double cost sits between contract type and discount method; its type must stay
            // double so that putDouble, not putInt, writes it.
            invocation.putDouble(inCost);
            invocation.putInt(inDiscountMethod);
            invocation.putInt(inSchemeId);
            // The reply is read from the same invocation, so getInt() has to follow invoke().
            invocation.invoke();
            /* extracting results */
            outServiceId = invocation.getInt();
        } finally {
            // Releases the invocation whether or not invoke() and getInt() succeed.
            invocation.close();
        }
    }

    /* ignored: the new service id is returned by call() */
    @Override
    public void setServiceId(int inServiceId) {
    }

    @Override
    public void setParentId(int inParentId) {
        // Stores the value only until call() starts; after that every setter throws
        // IllegalStateException.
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
    public void setDiscountMethod(int inDiscountMethod) {
        if (!invoked) {
            this.inDiscountMethod = inDiscountMethod;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setSchemeId(int inSchemeId) {
        if (!invoked) {
            this.inSchemeId = inSchemeId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public int getServiceId() {
        // Gives the id once call() has started, and throws before then; after a call() that threw
        // it gives 0.
        if (invoked) {
            return this.outServiceId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
