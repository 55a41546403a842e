/*
 * Holds one account's billing state as plain values: ids, int flags, tax rates, credit, balance
 * and an int start and end date. Every field is public and also has a getter and setter that only
 * read or write it. Both routes therefore see the same value, and nothing is checked or converted.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class Account {

	public int accountId;
	/**
	 * Reached through setBlocked and getBlocked, whose names drop the is prefix.
	 */
	public int isBlocked;
	public double vatRate;	
	public double saleTaxRate;
	public double credit;
	/**
	 * Both dates are plain ints, and no code here keeps startDate at or below endDate.
	 */
	public int startDate;
	public int endDate;
	/**
	 * These are doubles, so credit, balance and the rates carry binary floating-point rounding;
	 * for example, 0.1 + 0.2 stored here is not exactly 0.3.
	 */
	public double balance;	
	public int intStatus;
	public int blockRecalcAbon;
	public int blockRecalcPrepaid;
	public int unlimited;

	public int getEndDate() {
		return endDate;
	}

	public int getStartDate() {
		return startDate;
	}

	public void setEndDate(int endDate) {
		this.endDate = endDate;
	}

	public void setStartDate(int startDate) {
		this.startDate = startDate;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public void setBlocked(int isBlocked) {
		this.isBlocked = isBlocked;
	}

	public void setVatRate(double vatRate) {
		this.vatRate = vatRate;
	}

	public void setSaleTaxRate(double saleTaxRate) {
		this.saleTaxRate = saleTaxRate;
	}

	public void setCredit(double credit) {
		this.credit = credit;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setIntStatus(int intStatus) {
		this.intStatus = intStatus;
	}

	public void setBlockRecalcAbon(int blockRecalcAbon) {
		this.blockRecalcAbon = blockRecalcAbon;
	}

	public void setBlockRecalcPrepaid(int blockRecalcPrepaid) {
		this.blockRecalcPrepaid = blockRecalcPrepaid;
	}

	public void setUnlimited(int unlimited) {
		this.unlimited = unlimited;
	}

	public int getAccountId() {
		return accountId;
	}

	public int getBlocked() {
		return isBlocked;
	}

	public double getVatRate() {
		return vatRate;
	}

	public double getSaleTaxRate() {
		return saleTaxRate;
	}

	public double getCredit() {
		return credit;
	}

	public double getBalance() {
		return balance;
	}

	public int getIntStatus() {
		return intStatus;
	}

	public int getBlockRecalcAbon() {
		return blockRecalcAbon;
	}

	public int getBlockRecalcPrepaid() {
		return blockRecalcPrepaid;
	}

	public int getUnlimited() {
		return unlimited;
	}
	
	
}
