package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Asks the server to create a new IPTV activation code for an account; the code shows up in the
 * activation code list later.
 */
public class UrfaNewActivationCode {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inAccountId;

	public UrfaNewActivationCode(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Returns nothing; the new code has to be fetched from the activation code list afterwards.
	 */
	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.new_activation_code);
		try {
			invocation.putInt(inAccountId);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	/**
	 * An account id that is never set goes out as 0.
	 */
	public void setAccountId(int inAccountId) {
		if (!invoked) {
			this.inAccountId = inAccountId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
