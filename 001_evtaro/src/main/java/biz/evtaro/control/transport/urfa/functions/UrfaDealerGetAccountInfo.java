/*
 * Fetches one account's settings and balances from the server by account id. setAccountId must be
 * called before call(). call() sends that single id and reads a fixed sequence of integers,
 * doubles and strings into fields. The getters expose those fields once call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetAccountInfo {

	private UrfaManager manager;

	private boolean invoked = false;

	/**
	 * The only input; it stays 0 if setAccountId is never called.
	 */
	private int inAccountId;

	/**
	 * Echoed back by the server as the first response value; it is read before all the other
	 * fields.
	 */
	private int outAccountId;

	private int outDiscountPeriodId;

	private int outIsBlocked;

	/**
	 * This and the next five fields are read with getDouble, in the order declared here.
	 */
	private double outVatRate;

	private double outSaleTaxRate;

	private double outComissionCoefficient;

	private double outDefaultComissionValue;

	private double outCredit;

	private double outBalance;

	private int outIntStatus;

	private int outBlockRecalcAbon;

	private int outBlockRecalcPrepaid;

	private int outUnlimited;

	/**
	 * This field and the next are the only string outputs and the last two values in the response.
	 */
	private String outIrdetoAccessCardNumber;

	private String outIrdetoSTBSerialNumber;

	public UrfaDealerGetAccountInfo(UrfaManager manager) {
		super();
		this.manager = manager;
	}

	/**
	 * The reads below must follow the server's response layout exactly: the account id, then two
	 * ints, six doubles, four ints and two strings. Reordering any read shifts every value after
	 * it.
	 */
	public void call() throws UrfaException {
		invoked = true;
		// The invocation is opened outside the try, so it is closed in finally only if
		// startInvocation returned.
		UrfaInvocation invocation = manager.startInvocation(1879048211);
		try {
			invocation.putInt(inAccountId);
			invocation.invoke();
			outAccountId = invocation.getInt();
			if (outAccountId == 0)
				;
			outDiscountPeriodId = invocation.getInt();
			outIsBlocked = invocation.getInt();
			outVatRate = invocation.getDouble();
			outSaleTaxRate = invocation.getDouble();
			outComissionCoefficient = invocation.getDouble();
			outDefaultComissionValue = invocation.getDouble();
			outCredit = invocation.getDouble();
			outBalance = invocation.getDouble();
			outIntStatus = invocation.getInt();
			outBlockRecalcAbon = invocation.getInt();
			outBlockRecalcPrepaid = invocation.getInt();
			outUnlimited = invocation.getInt();
			outIrdetoAccessCardNumber = invocation.getString();
			outIrdetoSTBSerialNumber = invocation.getString();
		} finally {
			invocation.close();
		}
	}

	/**
	 * Throws IllegalStateException once call() has set invoked.
	 */
	public void setAccountId(int inAccountId) {
		if (!invoked) {
			this.inAccountId = inAccountId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * This getter and each one after it through getUnlimited throw IllegalStateException before
	 * call().
	 */
	public int getAccountId() {
		if (invoked) {
			return outAccountId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getDiscountPeriodId() {
		if (invoked) {
			return outDiscountPeriodId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getIsBlocked() {
		if (invoked) {
			return outIsBlocked;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double getVatRate() {
		if (invoked) {
			return outVatRate;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double getSaleTaxRate() {
		if (invoked) {
			return outSaleTaxRate;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double getComissionCoefficient() {
		if (invoked) {
			return outComissionCoefficient;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double getDefaultComissionValue() {
		if (invoked) {
			return outDefaultComissionValue;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double getCredit() {
		if (invoked) {
			return outCredit;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double getBalance() {
		if (invoked) {
			return outBalance;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getIntStatus() {
		if (invoked) {
			return outIntStatus;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getBlockRecalcAbon() {
		if (invoked) {
			return outBlockRecalcAbon;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getBlockRecalcPrepaid() {
		if (invoked) {
			return outBlockRecalcPrepaid;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getUnlimited() {
		if (invoked) {
			return outUnlimited;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Has no invoked check and returns null before call(); the same holds for
	 * getIrdetoSTBSerialNumber.
	 */
	public String getIrdetoAccessCardNumber() {
		return outIrdetoAccessCardNumber;
	}

	public String getIrdetoSTBSerialNumber() {
		return outIrdetoSTBSerialNumber;
	}
}
