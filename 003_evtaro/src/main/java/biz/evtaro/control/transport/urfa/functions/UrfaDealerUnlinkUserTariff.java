/*
 * One-shot request wrapper. The three setters store ids, and call sends the user id, account id
 * and tariff link id as three ints in that order, then closes the invocation. Any id left unset is
 * sent as 0. Once call has started, invoked stays true and every setter throws, so each unlink
 * needs a new instance.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Dealer variant of removing one tariff link from a user; no reply is read.
 */
public class UrfaDealerUnlinkUserTariff {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inUserId;
	private int inAccountId;
	private int inTariffLinkId;

	public UrfaDealerUnlinkUserTariff(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.dealer_unlink_user_tariff);
		try {
			// The puts follow the wire order of user, account, then tariff link; reordering these
			// calls would send the ids in the wrong slots.
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			invocation.putInt(inTariffLinkId);
			invocation.invoke();
		} finally {
			// Closed in finally, so a failed invoke still releases the invocation.
			invocation.close();
		}
	}

	public void setUserId(int inUserId) {
		if (!invoked) {
			this.inUserId = inUserId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setAccountId(int inAccountId) {
		if (!invoked) {
			this.inAccountId = inAccountId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTariffLinkId(int inTariffLinkId) {
		if (!invoked) {
			this.inTariffLinkId = inTariffLinkId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
