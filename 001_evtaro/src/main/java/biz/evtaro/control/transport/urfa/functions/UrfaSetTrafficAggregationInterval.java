/*
 * Single-use wrapper around set_traffic_aggregation_interval. Two ints, the service id and then
 * the interval, are written in that order, the call runs, and nothing is read back. The setters
 * throw once call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Sets the traffic aggregation interval of an IP traffic service; no reply is read.
 */
public class UrfaSetTrafficAggregationInterval {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inServiceId;
	private int inAggregationInterval;

	public UrfaSetTrafficAggregationInterval(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.set_traffic_aggregation_interval);
		try {
			// Fields that were never set are sent as 0, since the wrapper does no checking of its
			// own.
			invocation.putInt(inServiceId);
			invocation.putInt(inAggregationInterval);
			invocation.invoke();
		} finally {
			// The invocation is closed in finally, so a thrown invoke still releases it.
			invocation.close();
		}
	}

	public void setServiceId(int inServiceId) {
		if (!invoked) {
			this.inServiceId = inServiceId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setAggregationInterval(int inAggregationInterval) {
		if (!invoked) {
			this.inAggregationInterval = inAggregationInterval;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
