package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Client for the server function with code 20480. Each instance is single-use: setters work only
 * before call(), getters only after it.
 */
public class UrfaGetMessagesList {

    /**
     * Creates new UrfaGetMessagesList object.
     *
     * @param manager instance of the UrfaManager
     *
     */
    public UrfaGetMessagesList(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Execute the Invocation
     *
     * @throws UrfaException in the case that Invocation fails
     */
    public void call() throws UrfaException {
        // The flag is set before the request starts, so a failed call still locks the setters and
        // unlocks the getters, which may then return null arrays.
        invoked = true;
        // The function code selects the server function, and the put and get order below must
        // match that function's wire layout exactly.
        UrfaInvocation invocation = manager.startInvocation(20480);
        try {
            // Parameters go out in a fixed order: time start and time end as longs, then the
            // filter as an int. Reordering these writes changes what the server reads.
            invocation.putLong(inTimeStart);
            invocation.putLong(inTimeEnd);
            invocation.putInt(inFilter);
            invocation.invoke();
            // The count comes from the server. Zero gives empty arrays, and a negative value makes
            // the array allocation throw NegativeArraySizeException.
            outMessageSize = invocation.getInt();
            outId1 = new int[outMessageSize];
            outSendDate1 = new int[outMessageSize];
            outRecvDate1 = new int[outMessageSize];
            outSenderId1 = new int[outMessageSize];
            outSubject1 = new String[outMessageSize];
            outMessage1 = new String[outMessageSize];
            outMime1 = new String[outMessageSize];
            outState1 = new int[outMessageSize];
            // Each record is read field by field in server order (id, send date, receive date,
            // sender id, subject, text, mime, state). Skipping or swapping a read shifts every
            // later value.
            for (int i = 0; i < outMessageSize; i++) {
                outId1[i] = invocation.getInt();
                outSendDate1[i] = invocation.getInt();
                outRecvDate1[i] = invocation.getInt();
                outSenderId1[i] = invocation.getInt();
                outSubject1[i] = invocation.getString();
                outMessage1[i] = invocation.getString();
                outMime1[i] = invocation.getString();
                outState1[i] = invocation.getInt();
            }
        } finally {
            // The invocation is closed even when a read throws, so the arrays may be only partly
            // filled after an exception.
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
     * Sets filter for further using during <code>call()</code>
     *
     * @param inFilter
     */
    public void setFilter(int inFilter) {
        if (!this.invoked) {
            this.inFilter = inFilter;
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
     * Returns _recv_date after <code>call()</code>
     *
     * @return array of _recv_date
     */
    public int[] getRecvDate1() {
        if (this.invoked) {
            return outRecvDate1;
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
     * Returns _text after <code>call()</code>
     *
     * @return array of _text
     */
    public String[] getMessage1() {
        if (this.invoked) {
            return outMessage1;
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
     * Returns _state after <code>call()</code>
     *
     * @return array of _state
     */
    public int[] getState1() {
        if (this.invoked) {
            return outState1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    /**
     * The getters return these arrays directly, so callers share them with this object.
     */
    private UrfaManager manager;
    private boolean invoked = false;
    private long inTimeStart;
    private long inTimeEnd;
    private int inFilter;
    private int outMessageSize;
    private int[] outId1;
    private int[] outSendDate1;
    private int[] outRecvDate1;
    private int[] outSenderId1;
    private String[] outSubject1;
    private String[] outMessage1;
    private String[] outMime1;
    private int[] outState1;
}
