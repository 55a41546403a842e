package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Add a coefficient schedule: the edit's request under the admin's add function, 18183 (0x4707)
 */
public class UrfaAddCoeffSchedule extends UrfaEditCoeffSchedule {

	public UrfaAddCoeffSchedule (UrfaManager manager) {

		// Same request as the edit class, sent under the add function code instead.
		super(manager, 18183);
	}
}
