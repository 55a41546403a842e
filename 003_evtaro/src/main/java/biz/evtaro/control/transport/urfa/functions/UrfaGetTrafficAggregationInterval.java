/*
 * Sends one service id and reads back a single integer; the invoked flag requires setServiceId
 * before call and getAggregationInterval after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTrafficAggregationInterval {
    private UrfaManager manager;

    private boolean     invoked = false;
    private int         inServiceId;
    private int         outAggregationInterval;

    public UrfaGetTrafficAggregationInterval(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the request, so even if the request fails, the setter is locked and the
        // getter returns 0.
        this.invoked = true;

        UrfaInvocation in = manager.startInvocation(66051);
        try {

            in.putInt(this.inServiceId);

            in.invoke();

            // This one value is the whole reply; finally closes the invocation either way.
            this.outAggregationInterval = in.getInt();

        } finally {
            in.close();
        }
    }

    public void setServiceId(int serviceId) {
        if (this.invoked) throw new IllegalStateException("Already invoked");
        this.inServiceId = serviceId;
    }

    public int getAggregationInterval() {
        if (this.invoked) return this.outAggregationInterval;
        throw new IllegalStateException("Didn't invoke");
    }

}
