/*
 * Runs one remote call that lists the services of an account and holds the reply for reading. The
 * caller sets the account id, runs call() once, then reads the results through the getters. call()
 * writes the id and invokes the call. It then reads a record count and fills seven parallel
 * arrays, where index i of every array describes the same record. The invoked flag is shared by
 * all public methods: setters work only before call() and getters only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Representation of GetAllServicesForUser Urfa function.
 */
public class UrfaGetAllServicesForUser {
    private UrfaManager manager;
    /**
     * Set at the start of call() even if the call then throws, so after a failed call the setters
     * are locked and the getters may return null arrays.
     */
    private boolean invoked = false;

    /**
     * Sent as the only input; it stays 0 if setAccountId was never called.
     */
    private int inAccountId;

    /**
     * Record count from the reply; it sizes every output array.
     */
    private int outSlinkIdCount;
    /**
     * Overwritten for each record, so after the loop it holds the last record's id (-1 if that
     * record was empty). With zero records it keeps its earlier value.
     */
    private int outServiceId;

    private int[] outServiceIdArray1;
    private int[] outServiceTypeArray1;
    private String[] outServiceNameArray1;
    private String[] outTariffNameArray1;
    private double[] outServiceCostArray1;
    private int[] outSlinkIdArray1;
    private int[] outDiscountPeriodIdArray1;

    /**
     * Public constructor.
     *
     * @param manager URFA manager object
     */
    public UrfaGetAllServicesForUser(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Invoke function.
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException on any error
     *                                                        during function invocation
     */
    public void call() throws UrfaException {
        invoked = true;
        // The invocation opened here is closed in the finally block whether reading succeeds or
        // fails.
        UrfaInvocation in = manager.startInvocation(9984);
        try {
            // Inputs must be written before invoke(); results can only be read after it.
            in.putInt(inAccountId);
            in.invoke();
            // A negative count makes the array allocations below throw NegativeArraySizeException;
            // close() still runs.
            outSlinkIdCount = in.getInt();

            final int outSlinkIdCountSize1 = outSlinkIdCount;
            outServiceIdArray1 = new int[outSlinkIdCountSize1];
            outServiceTypeArray1 = new int[outSlinkIdCountSize1];
            outServiceNameArray1 = new String[outSlinkIdCountSize1];
            outTariffNameArray1 = new String[outSlinkIdCountSize1];
            outServiceCostArray1 = new double[outSlinkIdCountSize1];
            outSlinkIdArray1 = new int[outSlinkIdCountSize1];
            outDiscountPeriodIdArray1 = new int[outSlinkIdCountSize1];

            // Replaces the arrays just made with new ones of the same length, and the loop fills
            // these.
            final int outServiceIdArraySize1 = outSlinkIdCountSize1;
            outServiceIdArray1 = new int[outServiceIdArraySize1];
            outServiceTypeArray1 = new int[outServiceIdArraySize1];
            outServiceNameArray1 = new String[outServiceIdArraySize1];
            outTariffNameArray1 = new String[outServiceIdArraySize1];
            outServiceCostArray1 = new double[outServiceIdArraySize1];
            outSlinkIdArray1 = new int[outServiceIdArraySize1];
            outDiscountPeriodIdArray1 = new int[outServiceIdArraySize1];

            // Each record begins with a service id that decides how many more values follow it in
            // the reply.
            for (int i = 0; i < outServiceIdArraySize1; i++) {
                outServiceId = in.getInt();
                // A real record carries six more values in this fixed order: int, string, string,
                // double, int, int. Reading them in another order would misalign every later
                // record.
                if (outServiceId != -1) {
                    outServiceIdArray1[i] = outServiceId;
                    outServiceTypeArray1[i] = in.getInt();
                    outServiceNameArray1[i] = in.getString();
                    outTariffNameArray1[i] = in.getString();
                    outServiceCostArray1[i] = in.getDouble();
                    outSlinkIdArray1[i] = in.getInt();
                    outDiscountPeriodIdArray1[i] = in.getInt();
                }
                // A -1 record has no further values in the reply, so this slot gets placeholders.
                // For example, count 2 with ids 5 and -1 gives a service id array of [5, -1] and a
                // name array of [name, ""].
                if (outServiceId == -1) {
                    outServiceIdArray1[i] = -1;
                    outServiceTypeArray1[i] = -1;
                    outServiceNameArray1[i] = "";
                    outTariffNameArray1[i] = "";
                    outServiceCostArray1[i] = -1;
                    outSlinkIdArray1[i] = -1;
                    outDiscountPeriodIdArray1[i] = -1;
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * Sets corresponding input parameter.
     *
     * @param val parameter value
     */
    public void setAccountId(int val) {
        // Inputs can change only before call(); afterwards this throws.
        if (invoked)
            throw new IllegalStateException("Already invoked");
        inAccountId = val;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getSlinkIdCount() {
        // Every getter requires that call() has run, even if it failed.
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outSlinkIdCount;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getServiceId() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outServiceId;
    }


    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int[] getServiceIdArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        // Returns the held array itself, not a copy, so changes made by the caller show in later
        // calls.
        return outServiceIdArray1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int[] getServiceTypeArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outServiceTypeArray1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String[] getServiceNameArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outServiceNameArray1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String[] getTariffNameArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTariffNameArray1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public double[] getServiceCostArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outServiceCostArray1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int[] getSlinkIdArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outSlinkIdArray1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int[] getDiscountPeriodIdArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outDiscountPeriodIdArray1;
    }
}
