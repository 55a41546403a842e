/*
 * Asks the server, with no arguments, for the list of user additional parameters. It stores each
 * parameter's id, name, display name and visibility flag in four parallel arrays. call() must run
 * before any getter, which otherwise throws IllegalStateException, and one instance serves one
 * request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetUaparamList {

    private UrfaManager manager;
    private boolean invoked = false;

    // output
    private int outUparamSize;
    private int[] outId1;
    private String[] outName1;
    private String[] outDisplayName1;
    private int[] outVisible1;

    public UrfaDealerGetUaparamList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(1879048273);
        try {
            invocation.invoke();
            // parse results
            outUparamSize = invocation.getInt();
            outId1 = new int[outUparamSize];
            outName1 = new String[outUparamSize];
            outDisplayName1 = new String[outUparamSize];
            outVisible1 = new int[outUparamSize];
            for (int i=0; i < outUparamSize; ++i) {
                // Each entry is read as int, string, string, int. This order must match the reply
                // exactly, because every read consumes the next value.
                outId1[i] = invocation.getInt();
                outName1[i] = invocation.getString();
                outDisplayName1[i] = invocation.getString();
                outVisible1[i] = invocation.getInt();
            }
        } finally {
            // This runs even when a read throws partway through, which leaves the arrays partly
            // filled.
            invocation.close();
        }
    }

    // [out] Count of user additional parameters
    public int getUparamSize() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outUparamSize;
    }

    // [out, array] Uparams Ids
    public int[] getId1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outId1;
    }

    // [out, array] Uparams names
    public String[] getName1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outName1;
    }

    // [out, array] List of uparams displayable names
    public String[] getDisplayName1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outDisplayName1;
    }

    // [out, array] Uparams visibility flags
    public int[] getVisible1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outVisible1;
    }

}
