/*
 * Sends one remote call that creates an IPTV service from scalar inputs and returns the new
 * service's identifier. Callers set the inputs through the setters, run call() once, then read
 * getServiceId(). The invoked flag enforces that order: setters throw after call() starts, and the
 * getter throws before it. call() writes each field in a fixed order on an invocation from the
 * manager, runs it and reads back one int.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Implements the shared add/edit interface, so the same code can fill in its setters for either
 * call.
 */
public class UrfaAddIptvService implements IptvServiceAddEditIter {
    private UrfaManager manager;
    /**
     * Set first thing in call(), so a failed call still blocks later setters and leaves
     * getServiceId returning 0.
     */
    private boolean invoked = false;
    private int inParentId;
    private int inTariffId;
    private String inServiceName;
    private String inComment;
    private int inLinkByDefault;
    private int inIsDynamic;
    private int inContractType;
    private double inCost;
    private int inChargeMethod;
    private int inTvType;
    private int inMediaContent;
    private long inMediaGroup;
    private String inCustomData;
    private int outServiceId;

    public UrfaAddIptvService(UrfaManager manager) {
        this.manager = manager;
    }

    @Override
    public void call() throws UrfaException {
        invoked = true;
        // The try/finally closes the invocation even if a write, invoke() or the read fails.
        UrfaInvocation pp = manager.startInvocation(17696);
        try {
            // The write order is the wire layout. Each value goes through the put method for its
            // type, so changing a field's type, such as the long media group, changes the layout.
            pp.putInt(inParentId);
            pp.putInt(inTariffId);
            pp.putString(inServiceName);
            pp.putString(inComment);
            pp.putInt(inLinkByDefault);
            pp.putInt(inIsDynamic);
            pp.putInt(inContractType);
            pp.putDouble(inCost);
            pp.putInt(inChargeMethod);
            pp.putInt(inTvType);
            pp.putInt(inMediaContent);
            pp.putLong(inMediaGroup);
            pp.putString(inCustomData);
            // The identifier is read from the same invocation after invoke() and before close().
            pp.invoke();
            outServiceId = pp.getInt();
        } finally {
            pp.close();
        }
    }

    @Override
    public void setParentId(int value) {
        if (!invoked) {
            inParentId = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTariffId(int value) {
        if (!invoked) {
            inTariffId = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setServiceName(String value) {
        if (!invoked) {
            inServiceName = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setComment(String value) {
        if (!invoked) {
            inComment = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setLinkByDefault(int value) {
        if (!invoked) {
            inLinkByDefault = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setIsDynamic(int value) {
        if (!invoked) {
            inIsDynamic = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setContractType(int value) {
        if (!invoked) {
            inContractType = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setCost(double value) {
        if (!invoked) {
            inCost = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setChargeMethod(int value) {
        if (!invoked) {
            inChargeMethod = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTvType(int value) {
        if (!invoked) {
            inTvType = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setMediaContent(int value) {
        if (!invoked) {
            inMediaContent = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setMediaGroup(long value) {
        if (!invoked) {
            inMediaGroup = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setCustomData(String value) {
        if (!invoked) {
            inCustomData = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Throws before call(); afterwards it returns the int read from the reply.
     */
    public int getServiceId() {
        if (invoked) {
            return outServiceId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
