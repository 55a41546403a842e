package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Representation of GetCoreTime Urfa function.
 */
public class UrfaGetCoreTime {
    private UrfaManager manager;
    private boolean invoked = false;


    private int outTime;
    private String outTzname;

    /**
     * Public constructor.
     *
     * @param manager URFA manager object
     */
    public UrfaGetCoreTime(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Invoke function.
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException on any error
     *                                                        during function invocation
     */
    public void call() throws UrfaException {
        // Marked invoked first, so after a failure the getters return 0 or null instead of
        // throwing.
        invoked = true;
        UrfaInvocation in = manager.startInvocation(69906);
        try {
            in.invoke();
            // The time is read before the zone name because the reply carries them in that order.
            outTime = in.getInt();
            outTzname = in.getString();
        } finally {
            in.close();
        }
    }


    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getTime() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTime;
    }

    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public String getTzname() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outTzname;
    }
}
