/*
 * Runs one remote request that takes no arguments and reads back a list of id and name pairs,
 * which the GetTechParamTypeInt getters then return. call() must run first, because each getter
 * throws IllegalStateException until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTechParamType implements GetTechParamTypeInt {

    private UrfaManager manager;
    private boolean invoked = false;

    // output
    private int outCount;
    private int[] outId1;
    private String[] outName1;

    public UrfaDealerGetTechParamType(UrfaManager manager) {
        this.manager = manager;
    }

    @Override
    public void call() throws UrfaException {
        // This is set before the request starts. After a call that throws, the getters no longer
        // throw and return whatever was parsed, which may be nothing.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(1879048311);
        try {
            invocation.invoke();
            // parse results
            outCount = invocation.getInt();
            // The count read first sizes both arrays. Each pair is then read in wire order, id
            // before name, so a count of 0 gives two empty arrays.
            outId1 = new int[outCount];
            outName1 = new String[outCount];
            for (int i=0; i < outCount; ++i) {
                outId1[i] = invocation.getInt();
                outName1[i] = invocation.getString();
            }
        } finally {
            invocation.close();
        }
    }

    @Override
    public int getCount() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outCount;
    }

    @Override
    public int[] getId1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outId1;
    }

    @Override
    public String[] getName1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outName1;
    }

}
