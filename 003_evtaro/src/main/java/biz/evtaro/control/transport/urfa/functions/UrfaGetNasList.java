package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Client for function 20498. It sends no parameters and returns a list of records with their auth
 * and acct secrets.
 */
public class UrfaGetNasList {

    /**
     * Creates new UrfaGetNasList object.
     *
     * @param manager instance of the UrfaManager
     *
     */
    public UrfaGetNasList(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Execute the Invocation
     *
     * @throws UrfaException in the case that Invocation fails
     */
    public void call() throws UrfaException {
        // Set first, so a failed call still blocks nothing and leaves null arrays for the getters.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20498);
        try {
            invocation.invoke();
            // The server count sizes all five arrays. Zero gives empty arrays, and a negative
            // value throws during allocation.
            outNasSize = invocation.getInt();
            outId1 = new int[outNasSize];
            outNasId1 = new String[outNasSize];
            outNasType1 = new int[outNasSize];
            outAuthSecret1 = new String[outNasSize];
            outAcctSecret1 = new String[outNasSize];
            // Each record is read as an int, a string, an int, then two strings, in exactly this
            // order.
            for (int i = 0; i < outNasSize; i++) {
                outId1[i] = invocation.getInt();
                outNasId1[i] = invocation.getString();
                outNasType1[i] = invocation.getInt();
                outAuthSecret1[i] = invocation.getString();
                outAcctSecret1[i] = invocation.getString();
            }
        } finally {
            // Closed in every case, so the arrays may be left partly filled after a failure.
            invocation.close();
        }
    }

    /**
     * Returns nas_size after <code>call()</code>
     *
     * @return nas_size
     */
    public int getNasSize() {
        if (this.invoked) {
            return outNasSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns id after <code>call()</code>
     *
     * @return array of id
     */
    public int[] getId1() {
        if (this.invoked) {
            return outId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns nas_id after <code>call()</code>
     *
     * @return array of nas_id
     */
    public String[] getNasId1() {
        if (this.invoked) {
            return outNasId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns nas_type after <code>call()</code>
     *
     * @return array of nas_type
     */
    public int[] getNasType1() {
        if (this.invoked) {
            return outNasType1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns auth_secret after <code>call()</code>
     *
     * @return array of auth_secret
     */
    public String[] getAuthSecret1() {
        if (this.invoked) {
            return outAuthSecret1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns acct_secret after <code>call()</code>
     *
     * @return array of acct_secret
     */
    public String[] getAcctSecret1() {
        if (this.invoked) {
            return outAcctSecret1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    private UrfaManager manager;
    private boolean invoked = false;
    private int outNasSize;
    private int[] outId1;
    private String[] outNasId1;
    private int[] outNasType1;
    private String[] outAuthSecret1;
    private String[] outAcctSecret1;
}
