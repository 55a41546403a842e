/*
 * Creates an account for a user through one remote request and returns the new account id. Every
 * input except the user id has an explicit default, so a caller may set only the user id and
 * override the rest. call() writes fourteen values in field order, reads one int back and closes
 * the invocation in finally. Setters throw once call() has begun, and getAccountId() throws before
 * it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerAddAccount {
	private UrfaManager manager;
	private boolean invoked = false;
	/**
	 * No initializer, so it is sent as 0 unless setUserId runs first.
	 */
	private int inUserId;
	/**
	 * Values sent when the setters are not used: basic flag 1, blocked flag 0, every double 0.0,
	 * period and dealer account ids 0, dealer flag 0, int status 1.
	 */
	private int inIsBasic = 1;
	private int inIsBlocked = 0;
	/**
	 * This default name is sent unchanged unless setAccountName replaces it.
	 */
	private String inAccountName = "inAuto create account";
	private double inBalance = 0.000000;
	private double inCredit = 0.000000;
	private int inDiscountPeriodId = 0;
	private int inDealerAccountId = 0;
	private double inComissionCoefficient = 0.000000;
	private double inDefaultComissionValue = 0.000000;
	private int inIsDealer = 0;
	private double inVatRate = 0.000000;
	private double inSaleTaxRate = 0.000000;
	private int inIntStatus = 1;
	private int outAccountId;
	public UrfaDealerAddAccount(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000011);
		try {
			invocation.putInt(inUserId);
			invocation.putInt(inIsBasic);
			invocation.putInt(inIsBlocked);
			invocation.putString(inAccountName);
			// Amounts go out as doubles and flags and ids as ints, each in the position it holds
			// in this sequence.
			invocation.putDouble(inBalance);
			invocation.putDouble(inCredit);
			invocation.putInt(inDiscountPeriodId);
			invocation.putInt(inDealerAccountId);
			invocation.putDouble(inComissionCoefficient);
			invocation.putDouble(inDefaultComissionValue);
			invocation.putInt(inIsDealer);
			invocation.putDouble(inVatRate);
			invocation.putDouble(inSaleTaxRate);
			invocation.putInt(inIntStatus);
			invocation.invoke();
			// If invoke throws, the account id stays 0 while getAccountId() no longer throws,
			// because the flag was set at the start.
			outAccountId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}
	public void setUserId(int inUserId) {
		if(!invoked) this.inUserId = inUserId; else throw new IllegalStateException("Already invoked");
	}
	public void setIsBasic(int inIsBasic) {
		if(!invoked) this.inIsBasic = inIsBasic; else throw new IllegalStateException("Already invoked");
	}
	public void setIsBlocked(int inIsBlocked) {
		if(!invoked) this.inIsBlocked = inIsBlocked; else throw new IllegalStateException("Already invoked");
	}
	public void setAccountName(String inAccountName) {
		if(!invoked) this.inAccountName = inAccountName; else throw new IllegalStateException("Already invoked");
	}
	public void setBalance(double inBalance) {
		if(!invoked) this.inBalance = inBalance; else throw new IllegalStateException("Already invoked");
	}
	public void setCredit(double inCredit) {
		if(!invoked) this.inCredit = inCredit; else throw new IllegalStateException("Already invoked");
	}
	public void setDiscountPeriodId(int inDiscountPeriodId) {
		if(!invoked) this.inDiscountPeriodId = inDiscountPeriodId; else throw new IllegalStateException("Already invoked");
	}
	public void setDealerAccountId(int inDealerAccountId) {
		if(!invoked) this.inDealerAccountId = inDealerAccountId; else throw new IllegalStateException("Already invoked");
	}
	public void setComissionCoefficient(double inComissionCoefficient) {
		if(!invoked) this.inComissionCoefficient = inComissionCoefficient; else throw new IllegalStateException("Already invoked");
	}
	public void setDefaultComissionValue(double inDefaultComissionValue) {
		if(!invoked) this.inDefaultComissionValue = inDefaultComissionValue; else throw new IllegalStateException("Already invoked");
	}
	public void setIsDealer(int inIsDealer) {
		if(!invoked) this.inIsDealer = inIsDealer; else throw new IllegalStateException("Already invoked");
	}
	public void setVatRate(double inVatRate) {
		if(!invoked) this.inVatRate = inVatRate; else throw new IllegalStateException("Already invoked");
	}
	public void setSaleTaxRate(double inSaleTaxRate) {
		if(!invoked) this.inSaleTaxRate = inSaleTaxRate; else throw new IllegalStateException("Already invoked");
	}
	public void setIntStatus(int inIntStatus) {
		if(!invoked) this.inIntStatus = inIntStatus; else throw new IllegalStateException("Already invoked");
	}
	public int getAccountId() {
		if(invoked) return outAccountId; else throw new IllegalStateException("Didn't invoke");
	}
}
