/*
 * Fetches a list of subst strings, each with an event value, through an invocation that takes no
 * inputs. call reads a count, then that many string and long pairs into two parallel arrays, and
 * always closes the invocation in a finally block. The getters return the results only after call
 * has run and throw IllegalStateException before.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetFwSubst {

    private UrfaManager manager;
    private boolean invoked = false;
    private int outSubstCount;
    private String[] outSubst1;
    private long[] outEvents1;

    public UrfaGetFwSubst(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // The flag is set before invoking. A failed call still lets the getters through, returning
        // null arrays or partly filled ones.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(73);
        try {
            invocation.invoke();
            // A count of 0 yields empty arrays. A negative count makes the allocation throw
            // NegativeArraySizeException.
            outSubstCount = invocation.getInt();
            outSubst1 = new String[outSubstCount];
            outEvents1 = new long[outSubstCount];
            for (int i = 0; i < outSubstCount; i++) {
                outSubst1[i] = invocation.getString();
                // Each pair is read as a string then a long. The order of these two reads decides
                // which value lands in which array.
                outEvents1[i] = invocation.getLong();
            }
        } finally {
            invocation.close();
        }
    }

    public int getSubstCount() {
        if (invoked) {
            return outSubstCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getSubst1() {
        if (invoked) {
            // Returns the internal array, not a copy.
            return outSubst1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public long[] getEvents1() {
        if (invoked) {
            return outEvents1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
