/*
 * Sends one remote call that creates an IP-traffic service and returns the new service's
 * identifier. Callers set the inputs through the setters, run call() once, then read
 * getServiceId(). The shared invoked flag enforces that order: setters throw once call() has
 * started, and the getter throws until it has. call() writes the scalar fields in a fixed order on
 * an invocation obtained from the manager. It then writes three counted blocks of parallel arrays
 * (borders, prepaid entries and groups), runs the invocation and reads back a single int.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Implements the shared edit interface, so code that fills in that interface's setters can fill in
 * this add call the same way.
 */
public class UrfaAddIptrafficServiceEx implements
        UrfaEditIptrafficServiceInt {
    /**
     * Supplies the invocation used by call(); it is set at construction and not reassigned.
     */
    private UrfaManager manager;
    /**
     * Set at the very start of call(), before any I/O, so even a call that throws blocks later
     * setters, and getServiceId then returns the field's default 0.
     */
    private boolean invoked = false;
    private int inParentId;
    private int inTariffId;
    private String inServiceName;
    private String inComment;
    private int inLinkByDefault;
    private int inIsDynamic;
    private int inContractType;
    private int inSchemeId;
    private double inCost;
    private int inDiscountMethod;
    private int inSessionsLimit;
    private int inNullServicePrepaid;
    private int inNumOfBorders;
    /**
     * Border entries travel as three parallel arrays read at the same index; only inTclassB1's
     * length drives the loop, so inSizeB1 and inCostB1 must be at least that long.
     */
    private int[] inTclassB1;
    private long[] inSizeB1;
    private double[] inCostB1;
    private int inNumOfPrepaid;
    /**
     * Prepaid entries use the same scheme: inSizeP1 and inSizeMaxP1 are read at each index of
     * inTclassP1 and must be at least as long.
     */
    private int[] inTclassP1;
    private long[] inSizeP1;
    private long[] inSizeMaxP1;
    private int inNumOfGroups;
    /**
     * Group entries pair inTcid1 with inGid1 by index, so inGid1 must be at least as long as
     * inTcid1.
     */
    private int[] inTcid1;
    private int[] inGid1;
    /**
     * Written only by call(), from the reply.
     */
    private int outServiceId;

    public UrfaAddIptrafficServiceEx(UrfaManager manager) {
        this.manager = manager;
    }

    @Override
    public void call() throws UrfaException {
        invoked = true;
        // The try/finally closes the invocation whether writing, invoking or reading fails.
        UrfaInvocation pp = manager.startInvocation(5392);
        try {
            // This write order is the wire layout and must not be rearranged; inSchemeId goes
            // after inSessionsLimit, not where its field is declared.
            pp.putInt(inParentId);
            pp.putInt(inTariffId);
            pp.putString(inServiceName);
            pp.putString(inComment);
            pp.putInt(inLinkByDefault);
            pp.putInt(inIsDynamic);
            pp.putInt(inContractType);
            pp.putDouble(inCost);
            pp.putInt(inDiscountMethod);
            pp.putInt(inSessionsLimit);
            pp.putInt(inSchemeId);
            pp.putInt(inNullServicePrepaid);

            // A count of 0 is replaced by the array length, so three tclass entries with no count
            // set sends 3. A nonzero count is sent as given, while the loop still writes one
            // int/long/double triple per element of inTclassB1. The array must be non-null even
            // when there are no borders.
            if (inNumOfBorders == 0) inNumOfBorders = inTclassB1.length;
            pp.putInt(inNumOfBorders);
            for (int i=0; i < inTclassB1.length; i++) {
                pp.putInt(inTclassB1[i]);
                pp.putLong(inSizeB1[i]);
                pp.putDouble(inCostB1[i]);
            }
            // The same defaulting applies to prepaid entries, each written as an int followed by
            // two longs.
            if (inNumOfPrepaid == 0) inNumOfPrepaid = inTclassP1.length;
            pp.putInt(inNumOfPrepaid);
            for (int i=0; i < inTclassP1.length; i++) {
                pp.putInt(inTclassP1[i]);
                pp.putLong(inSizeP1[i]);
                pp.putLong(inSizeMaxP1[i]);
            }
            // The same defaulting applies to groups, each written as two ints.
            if (inNumOfGroups == 0) inNumOfGroups = inTcid1.length;
            pp.putInt(inNumOfGroups);
            for (int i=0; i < inTcid1.length; i++) {
                pp.putInt(inTcid1[i]);
                pp.putInt(inGid1[i]);
            }
            // Runs the call only after every input is written; the result is read from the same
            // invocation before the finally block closes it.
            pp.invoke();
            outServiceId = pp.getInt();
        } finally {
            pp.close();
        }
    }

    @Override
    public void setServiceId(int serviceId) {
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
    public void setDiscountMethod(int value) {
        if (!invoked) {
            inDiscountMethod = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setSessionsLimit(int value) {
        if (!invoked) {
            inSessionsLimit = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setNullServicePrepaid(int value) {
        if (!invoked) {
            inNullServicePrepaid = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setNumOfBorders(int value) {
        if (!invoked) {
            inNumOfBorders = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setTclassB1(int[] value) {
        if (!invoked) {
            inTclassB1 = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setSizeB1(long[] value) {
        if (!invoked) {
            inSizeB1 = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setCostB1(double[] value) {
        if (!invoked) {
            inCostB1 = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setNumOfPrepaid(int value) {
        if (!invoked) {
            inNumOfPrepaid = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setTclassP1(int[] value) {
        if (!invoked) {
            inTclassP1 = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setSizeP1(long[] value) {
        if (!invoked) {
            inSizeP1 = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setSizeMaxP1(long[] value) {
        if (!invoked) {
            inSizeMaxP1 = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setNumOfGroups(int value) {
        if (!invoked) {
            inNumOfGroups = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setTcid1(int[] value) {
        if (!invoked) {
            inTcid1 = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setGid1(int[] value) {
        if (!invoked) {
            inGid1 = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    @Override
    public void setSchemeId(int value) {
        if (!invoked) {
            inSchemeId = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public int getServiceId() {
        if (invoked) {
            return outServiceId;
        } else {
            throw new IllegalStateException( "Didn't invoke" );
        }
    }
}
