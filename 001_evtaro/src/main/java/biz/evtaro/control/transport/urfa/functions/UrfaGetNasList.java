/*
 * Lists all NAS entries through function 20544 with no arguments. The reply is a count, then for
 * each entry an int id, four strings and two ints, stored in seven parallel arrays indexed by
 * entry. Unlike the single-entry fetch, no ISG profile or parameter list is read per entry. The
 * getters check the invoked flag and return the arrays themselves.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetNasList {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Number of entries in the reply, and every out array gets exactly this length once allocation
     * is reached.
     */
    private int outNasSize;
    private int[] outId1;
    private String[] outNasId1;
    private String[] outAuthSecret1;
    private String[] outAcctSecret1;
    private String[] outDacSecret1;
    private int[] outDasPort1;
    private int[] outFlags1;

    public UrfaGetNasList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20544);
        try {
            invocation.invoke();
            outNasSize = invocation.getInt();
            outId1 = new int[outNasSize];
            outNasId1= new String[outNasSize];
            outAuthSecret1= new String[outNasSize];
            outAcctSecret1= new String[outNasSize];
            outDacSecret1= new String[outNasSize];
            outDasPort1 = new int[outNasSize];
            outFlags1 = new int[outNasSize];
            // Each entry is read as id, NAS id, auth, acct and DAC strings, then port and flags.
            // Each read advances through the reply, so this order must match it exactly.
            for (int i = 0; i < outNasSize; i++) {
                outId1[i] = invocation.getInt();
                outNasId1[i] = invocation.getString();
                outAuthSecret1[i] = invocation.getString();
                outAcctSecret1[i] = invocation.getString();
                outDacSecret1[i] = invocation.getString();
                outDasPort1[i] = invocation.getInt();
                outFlags1[i] = invocation.getInt();
            }
        } finally {
            // Runs on success and on failure, so the invocation is always closed.
            invocation.close();
        }
    }

    public int getNasSize() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outNasSize;
    }

    public int[] getId1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outId1;
    }
    public String[] getNasId1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outNasId1;
    }
    public String[] getAuthSecret1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAuthSecret1;
    }
    public String[] getAcctSecret1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAcctSecret1;
    }
    /**
     * This getter and the next two return per-entry arrays, although their names lack the trailing
     * 1 that the other array getters use.
     */
    public String[] getDacSecret() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outDacSecret1;
    }
    public int[] getDasPort() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outDasPort1;
    }
    public int[] getFlags() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outFlags1;
    }
}
