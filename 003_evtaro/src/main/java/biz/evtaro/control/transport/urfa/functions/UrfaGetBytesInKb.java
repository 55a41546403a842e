package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Representation of GetBytesInKb Urfa function.
 */
public class UrfaGetBytesInKb {
    private UrfaManager manager;
    private boolean invoked = false;


    private int outBytesInKb;

    /**
     * Public constructor.
     *
     * @param manager URFA manager object
     */
    public UrfaGetBytesInKb(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * Invoke function.
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException on any error
     *                                                        during function invocation
     */
    public void call() throws UrfaException {
        // Set first, so even a failed call makes the getter return 0 instead of throwing.
        invoked = true;
        UrfaInvocation in = manager.startInvocation(65538);
        try {
            in.invoke();
            // The single reply value is returned unchanged; no conversion is applied here.
            outBytesInKb = in.getInt();
        } finally {
            in.close();
        }
    }


    /**
     * Returns corresponding output parameter.
     *
     * @return corresponding output parameter
     */
    public int getBytesInKb() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        return outBytesInKb;
    }


}
