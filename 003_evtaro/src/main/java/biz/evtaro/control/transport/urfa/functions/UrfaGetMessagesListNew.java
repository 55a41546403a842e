package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Client for function 20491. Unlike the filtered list, it sends only the two time bounds and
 * returns fewer fields per message.
 */
public class UrfaGetMessagesListNew {

    /**
     * Creates new UrfaGetMessagesListNew object.
     *
     * @param manager instance of the UrfaManager
     *
     */
    public UrfaGetMessagesListNew(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Execute the Invocation
     *
     * @throws UrfaException in the case that Invocation fails
     */
    public void call() throws UrfaException {
        // The flag is set before invoking, so an exception still leaves the object in the called
        // state.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20491);
        try {
            // Only the two longs are sent, with no filter, and their order must match the server.
            invocation.putLong(inTimeStart);
            invocation.putLong(inTimeEnd);
            invocation.invoke();
            // A zero count yields empty arrays, and a negative count throws during allocation.
            outMessageSize = invocation.getInt();
            outId1 = new int[outMessageSize];
            outSendDate1 = new int[outMessageSize];
            outSenderId1 = new int[outMessageSize];
            outSubject1 = new String[outMessageSize];
            outMime1 = new String[outMessageSize];
            outIsNew1 = new int[outMessageSize];
            // Per-record read order is id, send date, sender id, subject, mime, then the is-new
            // int, which getFlag1 returns.
            for (int i = 0; i < outMessageSize; i++) {
                outId1[i] = invocation.getInt();
                outSendDate1[i] = invocation.getInt();
                outSenderId1[i] = invocation.getInt();
                outSubject1[i] = invocation.getString();
                outMime1[i] = invocation.getString();
                outIsNew1[i] = invocation.getInt();
            }
        } finally {
            // Closed in all cases, so the arrays may be partial after a failed read.
            invocation.close();
        }
    }

    /**
     * Sets time_start for further using during <code>call()</code>
     *
     * @param inTimeStart
     */
    public void setTimeStart(long inTimeStart) {
        if (!this.invoked) {
            this.inTimeStart = inTimeStart;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Sets time_end for further using during <code>call()</code>
     *
     * @param inTimeEnd
     */
    public void setTimeEnd(long inTimeEnd) {
        if (!this.invoked) {
            this.inTimeEnd = inTimeEnd;
        } else {
            throw new IllegalStateException("Already invoked");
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

    /**
     * Returns _is_new after <code>call()</code>
     *
     * @return array of _is_new
     */
    public int[] getFlag1() {
        if (this.invoked) {
            return outIsNew1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    private UrfaManager manager;
    private boolean invoked = false;
    private long inTimeStart;
    private long inTimeEnd;
    private int outMessageSize;
    private int[] outId1;
    private int[] outSendDate1;
    private int[] outSenderId1;
    private String[] outSubject1;
    private String[] outMime1;
    private int[] outIsNew1;
}
