/*
 * Fetches one service link record from the server by its slink id, using a single-use request
 * object: set the input, run call(), then read the results through the getters. The setters and
 * getters share the invoked flag, so input can only be set before call() and results can only be
 * read after it, and either wrong order throws IllegalStateException. call() asks the manager for
 * an invocation, writes the id, sends it, reads nineteen values from the reply in a fixed order,
 * and closes the invocation on every path.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDialupServiceLink {
	private UrfaManager manager;
	/**
	 * Turns true at the start of call() and is never reset, so one instance serves exactly one
	 * request.
	 */
	private boolean invoked = false;
	private int inSlinkId;
	/**
	 * Must run before call(); the value is not checked here and stays 0 if never set.
	 */
	public void setSlinkId(int x) {
		if (!invoked) {
			inSlinkId = x;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	private int outTariffLinkId;
	public int getTariffLinkId() {
		if (invoked) {
			return outTariffLinkId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outIsBlocked;
	public int getIsBlocked() {
		if (invoked) {
			return outIsBlocked;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outDiscountPeriodId;
	public int getDiscountPeriodId() {
		if (invoked) {
			return outDiscountPeriodId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	/**
	 * Start and expire dates arrive as plain ints; no unit or conversion is applied here.
	 */
	private int outStartDate;
	public int getStartDate() {
		if (invoked) {
			return outStartDate;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outExpireDate;
	public int getExpireDate() {
		if (invoked) {
			return outExpireDate;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outPolicyId;
	public int getPolicyId() {
		if (invoked) {
			return outPolicyId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	/**
	 * The only floating-point field in the reply, so call() reads it with getDouble rather than
	 * getInt.
	 */
	private double outCostCoef;
	public double getCostCoef() {
		if (invoked) {
			return outCostCoef;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private String outLogin;
	public String getLogin() {
		if (invoked) {
			return outLogin;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private String outPassword;
	public String getPassword() {
		if (invoked) {
			return outPassword;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private String outAllowedCid;
	public String getAllowedCid() {
		if (invoked) {
			return outAllowedCid;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private String outAllowedCsid;
	public String getAllowedCsid() {
		if (invoked) {
			return outAllowedCsid;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outCallbackEnabled;
	public int getCallbackEnabled() {
		if (invoked) {
			return outCallbackEnabled;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outIsUnabonPeriod;
	public int getIsUnabonPeriod() {
		if (invoked) {
			return outIsUnabonPeriod;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outIsUnprepayPeriod;
	public int getIsUnprepayPeriod() {
		if (invoked) {
			return outIsUnprepayPeriod;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outTariffId;
	public int getTariffId() {
		if (invoked) {
			return outTariffId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outHouseId;
	public int getHouseId() {
		if (invoked) {
			return outHouseId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private String outHouseComment;
	public String getHouseComment() {
		if (invoked) {
			return outHouseComment;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private String outComment;
	public String getComment() {
		if (invoked) {
			return outComment;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outParentId;
	public int getParentId() {
		if (invoked) {
			return outParentId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}


	public UrfaGetDialupServiceLink(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * call() does not check invoked itself, so calling it a second time sends a new request with
	 * the same id and overwrites every output field.
	 */
	public void call() throws UrfaException {
		// This is set before the request starts. If startInvocation or a read then throws, the
		// setter is already locked and the getters return whatever was read so far, with the rest
		// still 0 or null.
		invoked = true;
		// The manager uses this code to choose the remote function; it is not an id of the record.
		UrfaInvocation invocation = manager.startInvocation(0x272D);
		try {
			invocation.putInt(inSlinkId);
			// The id must be written before invoke() sends the request, and the reply can only be
			// read after it.
			invocation.invoke();
			outTariffLinkId = invocation.getInt();
			outIsBlocked = invocation.getInt();
			outDiscountPeriodId = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outPolicyId = invocation.getInt();
			outCostCoef = invocation.getDouble();
			// The reply order differs from the order of the getters: the house id and both
			// comments come right after the cost coefficient and before the login. Each read must
			// match the server's layout, since one swapped line shifts every later value.
			outHouseId = invocation.getInt();
			outHouseComment = invocation.getString();
			outComment = invocation.getString();
			outLogin = invocation.getString();
			outPassword = invocation.getString();
			outAllowedCid = invocation.getString();
			outAllowedCsid = invocation.getString();
			outCallbackEnabled = invocation.getInt();
			outIsUnabonPeriod = invocation.getInt();
			outIsUnprepayPeriod = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		} finally {
			// Closing in finally releases the invocation whether the reads succeed or throw
			// UrfaException.
			invocation.close();
		}
	}

}
