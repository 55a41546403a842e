/*
 * Builds and sends one remote request that registers an IP-traffic service with border, prepaid
 * and group tables, then keeps the identifier the reply returns. Callers set the inputs through
 * the setters, run call, and only then read getServiceId. The invoked flag enforces that order:
 * setters throw once call has started, and the getter throws before it. Scalar fields go out first
 * in a fixed order, followed by three counted lists built from parallel arrays. The whole request
 * travels over a single invocation that is closed in a finally block.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Register periodic service of IpTraffic service-link type
 */
public class UrfaAddIptrafficServiceBatch implements
        UrfaAddIptrafficServiceInt {
    
    private UrfaManager manager;
    /**
     * Set to true at the start of call and never reset, so one instance serves a single request;
     * it gates both the setters and getServiceId.
     */
    private boolean invoked = false;
    private int inParentId;
    private int inTariffId;
    private int inServiceId;
    private String inServiceName;
    private String inComment;
    private int inLinkByDefault;
    private int inIsDynamic;
    private double inCost;
    private int inParameter;
    private int inDiscountMethodT;
    private int inStartDate;
    private int inExpireDate;
    private int inNullServicePrepaid;
    /**
     * Count written ahead of the border list; zero means call substitutes the length of
     * inTclassB1.
     */
    private int inNumOfBorders;
    /**
     * inTclassB1, inSizeB1 and inCostB1 are parallel: entry i of each forms one border row, so the
     * size and cost arrays need at least as many elements as inTclassB1.
     */
    private int inTclassB1[];
    private long inSizeB1[];
    private double inCostB1[];
    /**
     * Count written ahead of the prepaid list; zero means call substitutes the length of
     * inTclassP1.
     */
    private int inNumOfPrepaid;
    /**
     * inTclassP1, inSizeP1 and inSizeMaxP1 are parallel rows indexed together, so the two size
     * arrays need at least inTclassP1.length elements.
     */
    private int inTclassP1[];
    private long inSizeP1[];
    private long inSizeMaxP1[];
    /**
     * Count written ahead of the group list; zero means call substitutes the length of inTcid1.
     */
    private int inNumOfGroups;
    private int inTcid1[];
    private int inGid1[];
    /**
     * Filled from the first int of the reply; it holds 0 until then.
     */
    private int outServiceId;

    public UrfaAddIptrafficServiceBatch(UrfaManager manager) {
        this.manager = manager;
    }

    
    @Override
    public void call() throws UrfaException {
        // Set before any I/O, so even if the request throws, the object stays locked against
        // further setters and a retry needs a new instance.
        invoked = true;
        UrfaInvocation conn = manager.startInvocation(8481);
        try {
            // The put order below is the request layout; moving or dropping a line shifts every
            // later value.
            conn.putInt(inParentId);
            conn.putInt(inTariffId);
            conn.putInt(inServiceId);
            conn.putString(inServiceName);
            conn.putString(inComment);
            conn.putInt(inLinkByDefault);
            conn.putInt(inIsDynamic);
            conn.putDouble(inCost);
            conn.putInt(inParameter);
            conn.putInt(inDiscountMethodT);
            conn.putInt(inStartDate);
            conn.putInt(inExpireDate);
            conn.putInt(inNullServicePrepaid);

            // A zero count is replaced by the array length: three border classes with no count set
            // means 3 is written. inTclassB1 must be non-null here or reading length throws
            // NullPointerException. The replaced value stays in the field.
            if (inNumOfBorders == 0)
                inNumOfBorders = inTclassB1.length;
            conn.putInt(inNumOfBorders);
            // The loop length comes from inTclassB1 itself, and each row writes a class int, a
            // size long and a cost double. A shorter inSizeB1 or inCostB1 throws
            // ArrayIndexOutOfBoundsException partway through the request.
            for (int i=0;i<inTclassB1.length;i++) {
                conn.putInt(inTclassB1[i]);
                conn.putLong(inSizeB1[i]);
                conn.putDouble(inCostB1[i]);
            }

            // Same defaulting as for borders, applied to the prepaid list.
            if (inNumOfPrepaid == 0)
                inNumOfPrepaid = inTclassP1.length;
            conn.putInt(inNumOfPrepaid);
            // Each prepaid row is a class int followed by two longs, a size and then a maximum
            // size, taken from the three parallel arrays at the same index.
            for (int i=0;i<inTclassP1.length;i++) {
                conn.putInt(inTclassP1[i]);
                conn.putLong(inSizeP1[i]);
                conn.putLong(inSizeMaxP1[i]);
            }

            if (inNumOfGroups == 0)
                inNumOfGroups = inTcid1.length;
            // Same defaulting again, applied to the group list.
            conn.putInt(inNumOfGroups);
            // Groups are pairs of ints, tcid then gid; inGid1 needs at least inTcid1.length
            // entries.
            for (int i=0;i<inTcid1.length;i++) {
                conn.putInt(inTcid1[i]);
                conn.putInt(inGid1[i]);
            }

            // Sends the buffered request; the reply is read only after this returns.
            conn.invoke();
            // The reply carries the new service's identifier as its first int.
            outServiceId = conn.getInt();
        }
        finally {
            // Closing in finally releases the invocation even when a put, invoke or read throws.
            conn.close();
        }
    }

    @Override
    public void setParentId(int inParentId) {
        // Each setter uses this guard: values can change freely until call runs, and after that
        // any setter throws IllegalStateException.
        if (!invoked)
            this.inParentId = inParentId;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setTariffId(int inTariffId) {
        if (!invoked)
            this.inTariffId = inTariffId;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setServiceId(int inServiceId) {
        if (!invoked)
            this.inServiceId = inServiceId;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setServiceName(String inServiceName) {
        if (!invoked)
            this.inServiceName = inServiceName;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setComment(String inComment) {
        if (!invoked)
            this.inComment = inComment;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setLinkByDefault(int inLinkByDefault) {
        if (!invoked)
            this.inLinkByDefault = inLinkByDefault;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setIsDynamic(int inIsDynamic) {
        if (!invoked)
            this.inIsDynamic = inIsDynamic;
        else
            throw new IllegalStateException("Already invoked");

    }

    @Override
    public void setCost(double inCost) {
        if (!invoked)
            this.inCost = inCost;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setParameter(int inParameter) {
        if (!invoked)
            this.inParameter = inParameter;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setDiscountMethodT(int inDiscountMethodT) {
        if (!invoked)
            this.inDiscountMethodT = inDiscountMethodT;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setStartDate(int inStartDate) {
        if (!invoked)
            this.inStartDate = inStartDate;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setExpireDate(int inExpireDate) {
        if (!invoked)
            this.inExpireDate = inExpireDate;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setNullServicePrepaid(int inNullServicePrepaid) {
        if (!invoked)
            this.inNullServicePrepaid = inNullServicePrepaid;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setNumOfBorders(int inNumOfBorders) {
        if (!invoked)
            this.inNumOfBorders = inNumOfBorders;
        else
            throw new IllegalStateException("Already invoked");

    }

    @Override
    public void setTclassB1(int[] inTclassB1) {
        if (!invoked)
            this.inTclassB1 = inTclassB1;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setSizeB1(long[] inSizeB1) {
        if (!invoked)
            this.inSizeB1 = inSizeB1;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setCostB1(double[] inCostB1) {
        if (!invoked)
            this.inCostB1 = inCostB1;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setNumOfPrepaid(int inNumOfPrepaid) {
        if (!invoked)
            this.inNumOfPrepaid = inNumOfPrepaid;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setTclassP1(int[] inTclassP1) {
        if (!invoked)
            this.inTclassP1 = inTclassP1;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setSizeP1(long[] inSizeP1) {
        if (!invoked)
            this.inSizeP1 = inSizeP1;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setSizeMaxP1(long[] inSizeMaxP1) {
        if (!invoked)
            this.inSizeMaxP1 = inSizeMaxP1;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setNumOfGroups(int inNumOfGroups) {
        if (!invoked)
            this.inNumOfGroups = inNumOfGroups;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setTcid1(int[] inTcid1) {
        if (!invoked)
            this.inTcid1 = inTcid1;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setGid1(int[] inGid1) {
        if (!invoked)
            this.inGid1 = inGid1;
        else
            throw new IllegalStateException("Already invoked");
    }

    @Override
    public int getServiceId() {
        // Returns the stored reply value only once call has run; before that it throws instead of
        // handing back the default 0.
        if (invoked)
            return outServiceId;
        else
            throw new IllegalStateException("Didn't invoke");
    }

}
