/*
 * Sends one edit request for a tariff record: an int id, a name and three int settings. call()
 * writes them in that order through an invocation the UrfaManager opens with a fixed function
 * code. After invoke() one int is read back and exposed through getTpId(), and the invocation is
 * closed once opened whatever happens. Setters are accepted only before call(), and the getter
 * only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditTariff {

	private UrfaManager manager;
	private boolean invoked = false;

	public UrfaEditTariff(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Raised before the request is built, so a failed call still blocks the setters and leaves
		// getTpId returning 0.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(12307);
		try {
			invocation.putInt(inTpId);
			invocation.putString(inName);
			invocation.putInt(inExpireDate);
			invocation.putInt(inIsBlocked);
			invocation.putInt(inBalanceRollover);
			invocation.invoke();
			outTpId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	private int inTpId;
	private String inName;
	private int inExpireDate;
	private int inIsBlocked;
	private int inBalanceRollover;
	private int outTpId;

	public void setTpId(int value) {
		if (!invoked) {
			inTpId = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setName(String value) {
		if (!invoked) {
			inName = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setExpireDate(int value) {
		if (!invoked) {
			inExpireDate = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setIsBlocked(int value) {
		if (!invoked) {
			inIsBlocked = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setBalanceRollover(int value) {
		if (!invoked) {
			inBalanceRollover = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public int getTpId() {
		if (invoked) {
			return outTpId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
