package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Removes one tariff link from a user, with no reply read back.
 */
public class UrfaUnlinkUserTariff {
/**
 * O.G.: UrfaManager
 * I.G.: always != null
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
	private int inUserId;
/**
 * O.G.: IN
 * I.G.: always = 0
 * I.I.: apply value
 * I.S.
 */
	private int inAccountId=0;
/**
 * O.G.: IN
 * I.G.: always = 0
 * I.I.: apply value
 * I.S.
 */
	private int inTariffLinkId;

	public UrfaUnlinkUserTariff(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * The server reads user, account and link ids in exactly this order; changing the order sends
	 * ids to the wrong fields.
	 */
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x3019);
		try {
			invocation.putInt(inUserId);
			// If setAccountId is never called, 0 is sent.
			invocation.putInt(inAccountId);
			invocation.putInt(inTariffLinkId);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setUserId(int uid) {
		if (!invoked) inUserId = uid;
		else throw new IllegalStateException("Already invoked");
	}

	public void setAccountId(int aid) {
		if (!invoked) inAccountId = aid;
		else throw new IllegalStateException("Already invoked");
	}

	public void setTariffLinkId(int id) {
		if (!invoked) inTariffLinkId = id;
		else throw new IllegalStateException("Already invoked");
	}
}
