package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Representation of GetCurrencyList Urfa function.
 */
public class UrfaGetCurrencyList {
    private UrfaManager manager;
    private boolean invoked = false;


    private int outCurrencySize;

    private int[] outId1;
    private String[] outCurrencyBriefName1;
    private String[] outCurrencyFullName1;
    private double[] outPercent1;
    private double[] outRates1;

    /**
     * Public constructor.
     *
     * @param manager URFA manager object
     */
    public UrfaGetCurrencyList(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Invoke function.
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException on any error
     *                                                        during function invocation
     */
    public void call() throws UrfaException {
        // Marked invoked first; after a failure the getters return partly filled or null arrays.
        invoked = true;
        UrfaInvocation in = manager.startInvocation(10512);
        try {
            in.invoke();
            // Server-supplied currency count sizing all five arrays; a negative value makes
            // allocation throw.
            outCurrencySize = in.getInt();

            final int outIdSize1 = outCurrencySize;
            outId1 = new int[outIdSize1];
            outCurrencyBriefName1 = new String[outIdSize1];
            outCurrencyFullName1 = new String[outIdSize1];
            outPercent1 = new double[outIdSize1];
            outRates1 = new double[outIdSize1];

            // Each record is read as id, brief name, full name, percent, rate; the two doubles
            // must be read in this order.
            for (int i = 0; i < outIdSize1; i++) {
                outId1[i] = in.getInt();
                outCurrencyBriefName1[i] = in.getString();
                outCurrencyFullName1[i] = in.getString();
                outPercent1[i] = in.getDouble();
                outRates1[i] = in.getDouble();
            }
        } finally {
            // Closed in finally so a read error still releases the invocation.
            in.close();
        }
    }


    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getCurrencySize() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outCurrencySize;
    }


    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int[] getId1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outId1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String[] getCurrencyBriefName1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outCurrencyBriefName1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String[] getCurrencyFullName1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outCurrencyFullName1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public double[] getPercent1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outPercent1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public double[] getRates1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outRates1;
    }
}
