package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Representation of GetBanks Urfa function.
 */
public class UrfaGetBanks {
    private UrfaManager manager;
    private boolean invoked = false;


    private int outBanksSize;

    private int[] outId1;
    private String[] outBic1;
    private String[] outName1;
    private String[] outCity1;
    private String[] outKschet1;

    /**
     * Public constructor.
     *
     * @param manager URFA manager object
     */
    public UrfaGetBanks(UrfaManager manager) {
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
        // Takes no input parameters, so invoke follows directly after the invocation is started.
        UrfaInvocation in = manager.startInvocation(24578);
        try {
            in.invoke();
            // Server-supplied record count; zero gives empty arrays and a negative value makes the
            // allocation throw.
            outBanksSize = in.getInt();

            final int outIdSize1 = outBanksSize;
            outId1 = new int[outIdSize1];
            outBic1 = new String[outIdSize1];
            outName1 = new String[outIdSize1];
            outCity1 = new String[outIdSize1];
            outKschet1 = new String[outIdSize1];

            // Fields must be read in exactly this order per record, because each getter consumes
            // the next value from the stream.
            for (int i = 0; i < outIdSize1; i++) {
                outId1[i] = in.getInt();
                outBic1[i] = in.getString();
                outName1[i] = in.getString();
                outCity1[i] = in.getString();
                outKschet1[i] = in.getString();
            }
        } finally {
            // Closed in finally so a read error still releases the invocation; arrays may then be
            // partly filled.
            in.close();
        }
    }


    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getBanksSize() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outBanksSize;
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
    public String[] getBic1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outBic1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String[] getName1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outName1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String[] getCity1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outCity1;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String[] getKschet1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outKschet1;
    }
}
