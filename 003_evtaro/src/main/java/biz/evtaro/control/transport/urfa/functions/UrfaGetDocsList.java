/*
 * Requests a list of documents filtered by two int inputs and unpacks the reply into five parallel
 * int arrays, one slot per document. The caller sets the inputs with the two setters, runs call,
 * and then reads the results. The invoked flag enforces this order: the setters throw once call
 * has started, and the getters throw before it. call writes both inputs, invokes, reads a count
 * and then five ints per document, and closes the invocation in a finally block.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDocsList {

    private UrfaManager manager;
    private boolean invoked = false;
    private int inDocType;
    private int inGround;
    private int outRetCodeCount;
    private int[] outId1;
    private int[] outDocTemplateId1;
    private int[] outBaseId1;
    private int[] outGenDate1;
    private int[] outIsSign1;

    public UrfaGetDocsList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // The flag is set first, so a failed invocation still locks the setters and unlocks the
        // getters. call does not check the flag itself, so a second call repeats the request with
        // the same inputs and overwrites the results.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(28726);
        try {
            // Inputs are written in this order, doc type then ground. An input never set goes out
            // as 0, the int default.
            invocation.putInt(inDocType);
            invocation.putInt(inGround);
            invocation.invoke();
            outRetCodeCount = invocation.getInt();
            // A count of -1 skips allocation and reading, so every array getter returns null while
            // getRetCodeCount reports -1. A count of 0 instead yields five empty arrays. Any other
            // negative count makes the allocation throw NegativeArraySizeException.
            if (outRetCodeCount != -1) {
                outId1 = new int[outRetCodeCount];
                outDocTemplateId1 = new int[outRetCodeCount];
                outBaseId1 = new int[outRetCodeCount];
                outGenDate1 = new int[outRetCodeCount];
                outIsSign1 = new int[outRetCodeCount];
                // Fields arrive record by record, five ints each. With a count of 3, the loop
                // reads 15 ints after the count, and index i of every array belongs to the same
                // document.
                for (int i = 0; i < outRetCodeCount; i++) {
                    outId1[i] = invocation.getInt();
                    outDocTemplateId1[i] = invocation.getInt();
                    outBaseId1[i] = invocation.getInt();
                    outGenDate1[i] = invocation.getInt();
                    outIsSign1[i] = invocation.getInt();
                }
            }
        } finally {
            invocation.close();
        }
    }

    public void setDocType(int inDocType) {
        if (!invoked) {
            this.inDocType = inDocType;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setGround(int inGround) {
        if (!invoked) {
            this.inGround = inGround;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getRetCodeCount() {
        if (invoked) {
            return outRetCodeCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getId1() {
        if (invoked) {
            // Returns the internal array itself. It is null when the count was -1, or when call
            // threw before allocation.
            return outId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getDocTemplateId1() {
        if (invoked) {
            return outDocTemplateId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getBaseId1() {
        if (invoked) {
            return outBaseId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getGenDate1() {
        if (invoked) {
            return outGenDate1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getIsSign1() {
        if (invoked) {
            return outIsSign1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
