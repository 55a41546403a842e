/*
 * Retrieves a rule list as nine parallel arrays indexed by rule, through an invocation that takes
 * no inputs. Its record is shorter than in UrfaGetFwrulesList: rule id, flags, a long events
 * value, router, tariff, group and user ids, then the rule text and a comment. call reads the
 * count, allocates all nine arrays, and fills them one rule at a time. The getters throw
 * IllegalStateException until call has run, and the invocation is closed in a finally block.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetFwrulesListNew {

    private UrfaManager manager;
    private boolean invoked = false;
    private int outRulesCount;
    private int[] outRuleId1;
    private int[] outFlags1;
    private long[] outEvents1;
    private int[] outRouterId1;
    private int[] outTariffId1;
    private int[] outGroupId1;
    private int[] outUserId1;
    private String[] outRule1;
    private String[] outComment1;

    public UrfaGetFwrulesListNew(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before anything is sent, so a failed call still unlocks the getters, which may then
        // return null or partly filled arrays.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20512);
        try {
            invocation.invoke();
            // A count of 0 gives empty arrays. A negative count throws NegativeArraySizeException
            // before any array exists.
            outRulesCount = invocation.getInt();
            // Every array is allocated up front at the same length. A read failure midway leaves
            // the remaining slots at 0 or null.
            outRuleId1 = new int[outRulesCount];
            outFlags1 = new int[outRulesCount];
            outEvents1 = new long[outRulesCount];
            outRouterId1 = new int[outRulesCount];
            outTariffId1 = new int[outRulesCount];
            outGroupId1 = new int[outRulesCount];
            outUserId1 = new int[outRulesCount];
            outRule1 = new String[outRulesCount];
            outComment1 = new String[outRulesCount];
            // Each rule is nine reads in this order. With 3 rules, that is 27 reads after the
            // count, and index i of every array belongs to rule i.
            for (int i = 0; i < outRulesCount; i++) {
                outRuleId1[i] = invocation.getInt();
                outFlags1[i] = invocation.getInt();
                // The events field is read as a long, unlike the ints around it. The remaining
                // reads for the rule follow it in sequence.
                outEvents1[i] = invocation.getLong();
                outRouterId1[i] = invocation.getInt();
                outTariffId1[i] = invocation.getInt();
                outGroupId1[i] = invocation.getInt();
                outUserId1[i] = invocation.getInt();
                // The rule text and the comment are the last two fields of each record.
                outRule1[i] = invocation.getString();
                outComment1[i] = invocation.getString();
            }
        } finally {
            invocation.close();
        }
    }

    public int getRulesCount() {
        if (invoked) {
            return outRulesCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getRuleId1() {
        if (invoked) {
            // Returns the internal array, not a copy.
            return outRuleId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getFlags1() {
        if (invoked) {
            return outFlags1;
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

    public int[] getRouterId1() {
        if (invoked) {
            return outRouterId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getTariffId1() {
        if (invoked) {
            return outTariffId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getGroupId1() {
        if (invoked) {
            return outGroupId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getUserId1() {
        if (invoked) {
            return outUserId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getRule1() {
        if (invoked) {
            return outRule1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getComment1() {
        if (invoked) {
            return outComment1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
