package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Client for function 12544. It takes no input and returns id and name pairs.
 */
public class UrfaGetPaymentMethodsList {

    /**
     * Creates new UrfaGetPaymentMethodsList object.
     *
     * @param manager instance of the UrfaManager
     *
     */
    public UrfaGetPaymentMethodsList(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Execute the Invocation
     *
     * @throws UrfaException in the case that Invocation fails
     */
    public void call() throws UrfaException {
        // Set first, so a failed call leaves the getters returning null arrays instead of
        // throwing.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(12544);
        try {
            invocation.invoke();
            // The server count sizes both arrays. Zero gives empty arrays, and a negative count
            // fails allocation.
            outPaymentsListCount = invocation.getInt();
            outId1 = new int[outPaymentsListCount];
            outName1 = new String[outPaymentsListCount];
            // Each entry is an int id followed by a string name.
            for (int i = 0; i < outPaymentsListCount; i++) {
                outId1[i] = invocation.getInt();
                outName1[i] = invocation.getString();
            }
        } finally {
            // Closed in all cases.
            invocation.close();
        }
    }

    /**
     * Returns payments_list_count after <code>call()</code>
     *
     * @return payments_list_count
     */
    public int getPaymentsListCount() {
        if (this.invoked) {
            return outPaymentsListCount;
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
     * Returns name after <code>call()</code>
     *
     * @return array of name
     */
    public String[] getName1() {
        if (this.invoked) {
            return outName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    private UrfaManager manager;
    private boolean invoked = false;
    private int outPaymentsListCount;
    private int[] outId1;
    private String[] outName1;
}
