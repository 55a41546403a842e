/*
 * Retrieves a rule list as thirteen parallel arrays, one slot per rule, through an invocation that
 * takes no inputs. call reads the rule count, allocates every array at that size, then reads each
 * rule's fields in a fixed order: five ints, three strings, five ints. The getters return the
 * arrays only after call has run and throw IllegalStateException before. The invocation is closed
 * in a finally block whether the reads succeed or not.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetFwrulesList {

    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * The count read from the reply. It is the length of all thirteen arrays once call completes
     * normally.
     */
    private int outRulesSize;
    private int[] outRuleId1;
    private int[] outIsForAll1;
    private int[] outUid1;
    private int[] outGroupId1;
    private int[] outTariffId1;
    /**
     * The three string fields of each rule. They sit between the two groups of int fields in the
     * reply.
     */
    private String[] outRuleOn1;
    private String[] outRuleOff1;
    private String[] outRuleBlock1;
    private int[] outRouterId1;
    private int[] outAndLogic1;
    private int[] outAddUser1;
    private int[] outEditUser1;
    private int[] outDelUser1;

    public UrfaGetFwrulesList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the invocation starts. If invoke or any read throws, the getters still
        // return, and they may hand back null arrays or arrays with unfilled slots.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20484);
        try {
            invocation.invoke();
            // A count of 0 gives thirteen empty arrays and no reads in the loop. A negative count
            // throws NegativeArraySizeException at the first allocation, so every array stays
            // null.
            outRulesSize = invocation.getInt();
            // All arrays are allocated before the loop starts. If a read fails partway, slots for
            // unread rules hold 0 or null rather than leaving later arrays unallocated.
            outRuleId1 = new int[outRulesSize];
            outIsForAll1 = new int[outRulesSize];
            outUid1 = new int[outRulesSize];
            outGroupId1 = new int[outRulesSize];
            outTariffId1 = new int[outRulesSize];
            outRuleOn1 = new String[outRulesSize];
            outRuleOff1 = new String[outRulesSize];
            outRuleBlock1 = new String[outRulesSize];
            outRouterId1 = new int[outRulesSize];
            outAndLogic1 = new int[outRulesSize];
            outAddUser1 = new int[outRulesSize];
            outEditUser1 = new int[outRulesSize];
            outDelUser1 = new int[outRulesSize];
            // Fields are interleaved per rule, not grouped per array. With 2 rules the loop makes
            // 26 reads: rule 0's thirteen fields, then rule 1's. Reordering any statement here
            // would put values into the wrong arrays.
            for (int i = 0; i < outRulesSize; i++) {
                outRuleId1[i] = invocation.getInt();
                outIsForAll1[i] = invocation.getInt();
                outUid1[i] = invocation.getInt();
                outGroupId1[i] = invocation.getInt();
                outTariffId1[i] = invocation.getInt();
                // The three strings come after the tariff id and before the router id. Their
                // position in the sequence matters just as much as that of the ints.
                outRuleOn1[i] = invocation.getString();
                outRuleOff1[i] = invocation.getString();
                outRuleBlock1[i] = invocation.getString();
                // The second group of five ints ends each rule record.
                outRouterId1[i] = invocation.getInt();
                outAndLogic1[i] = invocation.getInt();
                outAddUser1[i] = invocation.getInt();
                outEditUser1[i] = invocation.getInt();
                outDelUser1[i] = invocation.getInt();
            }
        } finally {
            invocation.close();
        }
    }

    public int getRulesSize() {
        if (invoked) {
            // Reports the count from the reply, even when a later read failed partway.
            return outRulesSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getRuleId1() {
        if (invoked) {
            // Returns the internal array itself, shared with the caller.
            return outRuleId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getIsForAll1() {
        if (invoked) {
            return outIsForAll1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getUid1() {
        if (invoked) {
            return outUid1;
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

    public int[] getTariffId1() {
        if (invoked) {
            return outTariffId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getRuleOn1() {
        if (invoked) {
            return outRuleOn1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getRuleOff1() {
        if (invoked) {
            return outRuleOff1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getRuleBlock1() {
        if (invoked) {
            return outRuleBlock1;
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

    public int[] getAndLogic1() {
        if (invoked) {
            return outAndLogic1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getAddUser1() {
        if (invoked) {
            return outAddUser1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getEditUser1() {
        if (invoked) {
            return outEditUser1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getDelUser1() {
        if (invoked) {
            return outDelUser1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
