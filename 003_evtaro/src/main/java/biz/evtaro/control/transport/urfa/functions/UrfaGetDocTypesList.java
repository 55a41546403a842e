/*
 * Fetches the list of document types through an invocation that takes no inputs. call reads a
 * count, then that many name and id pairs into two parallel arrays, and closes the invocation
 * whether or not the reads succeed. The getters return these results, and each one throws
 * IllegalStateException until call has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDocTypesList {

    private UrfaManager manager;
    private boolean invoked = false;
    private int outCount;
    private String[] outDocName1;
    private int[] outId1;

    public UrfaGetDocTypesList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // The flag is set before any remote step. If invoke or a read throws, the getters still
        // stop throwing and return whatever was filled in, which may be null arrays.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(28708);
        try {
            invocation.invoke();
            // The reply begins with the record count. A negative count makes the array allocation
            // throw NegativeArraySizeException, and the finally block still closes the invocation.
            outCount = invocation.getInt();
            outDocName1 = new String[outCount];
            outId1 = new int[outCount];
            // Each record is a string followed by an int, so slot i of both arrays comes from the
            // same record. With a count of 2, the reads go string, int, string, int.
            for (int i = 0; i < outCount; i++) {
                outDocName1[i] = invocation.getString();
                outId1[i] = invocation.getInt();
            }
        } finally {
            invocation.close();
        }
    }

    public int getCount() {
        if (invoked) {
            return outCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getDocName1() {
        if (invoked) {
            // Returns the internal array itself, so changes made by the caller show up in later
            // calls.
            return outDocName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getId1() {
        if (invoked) {
            return outId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
