/*
 * Sends one edit request for a tariff record with an int id, a name, two int settings and a
 * comments string, in that order. They go through an invocation the UrfaManager opens with a fixed
 * function code. After invoke() a single int is read back and returned by getTpId(), and the
 * invocation is closed once opened whatever happens. Setters work only before call(), and the
 * getter only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditTariffNew {

	private UrfaManager manager;
	private boolean invoked = false;

	public UrfaEditTariffNew(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set before the invocation is opened, so a failed call still locks the setters and
		// getTpId then returns 0.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(12354);
		try {
			invocation.putInt(inTpId);
			invocation.putString(inName);
			invocation.putInt(inExpireDate);
			invocation.putInt(inBalanceRollover);
			invocation.putString(inComments);
			invocation.invoke();
			outTpId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	private int inTpId;
	private String inName;
	private int inExpireDate;
	private int inBalanceRollover;
	private String inComments;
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

	public void setBalanceRollover(int value) {
		if (!invoked) {
			inBalanceRollover = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setComments(String value) {
		if (!invoked) {
			inComments = value;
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
