package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Sends one card id to the server to unblock that card, then reads back one integer result.
 */
public class UrfaUnblockCard {
/**
 * O.G.: UrfaManager
 * I.G.: always !=null
 * I.I.: apply changes after call() invoke
 * I.S.:
 */
	private UrfaManager manager;
/**
 * O.G.: call() usability
 * I.G.: always = false
 * I.I.: apply changes after call() invoke
 * I.S.: returning to IDLE state
 */
	private boolean invoked = false;
/**
 * O.G.: IN
 * I.G.: always = 0
 * I.I.: apply value
 * I.S.
 */
	private int inCardId;
/**
 * O.G.: OUT
 * I.G.: always = 0
 * I.I.: 
 * I.S.
 */
	private int outResult;

	public UrfaUnblockCard(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// invoked is set before the request is sent, so inputs are frozen even if the call fails.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x4205);
		try {
			invocation.putInt(inCardId);
			invocation.invoke();
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	public void setCardId(int cid) {
		if (!invoked) inCardId = cid;
		else throw new IllegalStateException("Already invoked");
	}

	/**
	 * Before call() this throws; after a failed call it returns whatever was read, 0 if nothing
	 * was.
	 */
	public int getResult() {
		if (invoked) return outResult;
		else throw new IllegalStateException("Didn't invoke");
	}
}
