package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Takes no arguments and reads nothing back; it only tells the server to run the request.
 */
public class UrfaUpdateTemplatesFromDb {
/**
 * O.G.: UrfaManager
 * I.G.: always !=null
 * I.I.: apply changes
 * I.S.
 */
	private UrfaManager manager;
/**
 * O.G.: call() usability
 * I.G.: alawys = false
 * I.I.: apply changes
 * I.S.
 */
	private boolean invoked = false;
	
	public UrfaUpdateTemplatesFromDb(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// invoked is set but never checked, since this class has no setters or getters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7037);
		try {
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}
}
