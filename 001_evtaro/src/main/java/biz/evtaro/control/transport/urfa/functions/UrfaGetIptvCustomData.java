/*
 * Runs one remote request that sends an integer link id and reads back a single string. The order
 * is fixed: set the id, call, then read the result. The invoked flag locks the input and unlocks
 * the getter.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetIptvCustomData {

	private UrfaManager manager;
	private boolean invoked = false;
	// in params
	private int inSlinkId;
	// out params
	private String outData;

	public UrfaGetIptvCustomData(UrfaManager m) {
		manager = m;
	}

	public void call() throws UrfaException {
		// The flag is set before the request starts, so a failed call still locks setSlinkId, and
		// getData then returns null.
		invoked = true;
		UrfaInvocation ui = manager.startInvocation(UrfaFunctions.get_iptv_custom_data);
		try {
			ui.putInt(inSlinkId);
			ui.invoke();
			outData = ui.getString();
		} finally {
			ui.close();
		}

	}

	// in params
	public void setSlinkId(int slinkId) {
		if (!invoked) {
			inSlinkId = slinkId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	// out params

	public String getData() {
		if (invoked) {
			return outData;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
