package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Client for function 20495. It takes no input and returns messages with a flag per entry.
 */
public class UrfaGetNewMessagesList {

    /**
     * Creates new UrfaGetNewMessagesList object.
     *
     * @param manager instance of the UrfaManager
     *
     */
    public UrfaGetNewMessagesList(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Execute the Invocation
     *
     * @throws UrfaException in the case that Invocation fails
     */
    public void call() throws UrfaException {
        // The flag is set before the request, so even if the call throws, later setters or repeat
        // use see it as already called.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20495);
        try {
            invocation.invoke();
            // The server count sizes every array. Zero gives empty results, and a negative count
            // fails allocation.
            outMessageSize = invocation.getInt();
            outId1 = new int[outMessageSize];
            outSendDate1 = new int[outMessageSize];
            outSenderId1 = new int[outMessageSize];
            outSubject1 = new String[outMessageSize];
            outMime1 = new String[outMessageSize];
            outFlag1 = new int[outMessageSize];
            // Per-record read order is id, send date, sender id, subject, mime, flag. The getters
            // are declared in a different order, but only this loop fixes the wire layout.
            for (int i = 0; i < outMessageSize; i++) {
                outId1[i] = invocation.getInt();
                outSendDate1[i] = invocation.getInt();
                outSenderId1[i] = invocation.getInt();
                outSubject1[i] = invocation.getString();
                outMime1[i] = invocation.getString();
                outFlag1[i] = invocation.getInt();
            }
        } finally {
            // Closed even on failure, so the arrays may hold partial data.
            invocation.close();
        }
    }

    /**
     * Returns message_size after <code>call()</code>
     *
     * @return message_size
     */
    public int getMessageSize() {
        if (this.invoked) {
            return outMessageSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns _id after <code>call()</code>
     *
     * @return array of _id
     */
    public int[] getId1() {
        if (this.invoked) {
            return outId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns _flag after <code>call()</code>
     *
     * @return array of _flag
     */
    public int[] getFlag1() {
        if (this.invoked) {
            return outFlag1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns _send_date after <code>call()</code>
     *
     * @return array of _send_date
     */
    public int[] getSendDate1() {
        if (this.invoked) {
            return outSendDate1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns _recv_from_id after <code>call()</code>
     *
     * @return array of _recv_from_id
     */
    public int[] getSenderId1() {
        if (this.invoked) {
            return outSenderId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns _subj after <code>call()</code>
     *
     * @return array of _subj
     */
    public String[] getSubject1() {
        if (this.invoked) {
            return outSubject1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns _mime after <code>call()</code>
     *
     * @return array of _mime
     */
    public String[] getMime1() {
        if (this.invoked) {
            return outMime1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    private UrfaManager manager;
    private boolean invoked = false;
    private int outMessageSize;
    private int[] outId1;
    private int[] outSendDate1;
    private int[] outSenderId1;
    private String[] outSubject1;
    private String[] outMime1;
    private int[] outFlag1;
}
