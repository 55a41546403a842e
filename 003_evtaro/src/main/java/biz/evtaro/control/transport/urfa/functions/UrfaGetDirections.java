/*
 * Reads a list from one request that takes no input. call() starts an invocation from the
 * UrfaManager, invokes it, and reads a count. It then fills four parallel arrays with one id,
 * prefix, name and creation value per entry. The getters return these values only after call();
 * before it they throw IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDirections {

    private UrfaManager manager;
    private boolean invoked = false;

    /**
     * Length of every array below; index i in all four arrays describes the same entry.
     */
    private int outCount;
    private int[] outId1;
    private String[] outPrefix1;
    private String[] outName1;
    private int[] outCreateDate1;

    public UrfaGetDirections(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     *
     */
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = this.manager.startInvocation(20560);
        try {
            // Nothing is written before invoke(), because the request has no parameters.
            invocation.invoke();
            // A count of 0 gives empty arrays and skips the loop. A negative count makes the
            // allocation throw, and the finally block still closes the invocation.
            this.outCount = invocation.getInt();
            this.outId1 = new int[this.outCount];
            this.outPrefix1 = new String[this.outCount];
            this.outName1 = new String[this.outCount];
            this.outCreateDate1 = new int[this.outCount];
            // Each entry is read as int, string, string, int, so a count of 3 consumes twelve
            // values.
            for (int i = 0; i < this.outCount; i++) {
                this.outId1[i] = invocation.getInt();
                this.outPrefix1[i] = invocation.getString();
                this.outName1[i] = invocation.getString();
                this.outCreateDate1[i] = invocation.getInt();
            }
        } finally {
            invocation.close();
        }

    }

    public int getCount() {
        if (invoked) {
            return outCount;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Returns the internal array, not a copy, so caller edits change what later calls return.
     */
    public int[] getId1() {
        if (invoked) {
            return outId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getPrefix1() {
        if (invoked) {
            return outPrefix1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getName1() {
        if (invoked) {
            return outName1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getCreateDate1() {
        if (invoked) {
            return outCreateDate1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
