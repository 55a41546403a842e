/*
 * Gathers one payment as a mutable bean: account, amount as a double, currency, date, method,
 * comments, an external number, a hash, a transaction id and flags. Most fields start with preset
 * defaults, so after only accountId and payment are set, the other getters still return values.
 * Accessors only read or write.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class Payment {
	
	private	int	accountId;
	/**
	 * The amount is a double, so a sum such as 0.1 + 0.2 comes back as 0.30000000000000004, not
	 * exactly 0.3.
	 */
	private	double payment;
	private	int	currencyId = 810;
	/**
	 * Fixed at construction to whole seconds since the Unix epoch, truncated and cast to int;
	 * setPaymentDate overwrites it.
	 */
	private	int	paymentDate = (int) (System.currentTimeMillis() / 1000);
	/**
	 * These int defaults (0 for burnDate and paymentToInvoice, 1 for paymentMethod and turnOnInet)
	 * are returned unchanged until their setters run.
	 */
	private	int	burnDate = 0;
	private	int	paymentMethod = 1;
	private	String adminComment = "";
	private	String comment = "";
	private	String paymentExtNumber = "";
	private	String hash = "";
	private	int paymentToInvoice = 0;	
	private	int turnOnInet = 1;
	/**
	 * Has no initializer, so it reads 0 until setPaymentTransactionId is called.
	 */
	private	int paymentTransactionId;
	private boolean sendToEmail = false;
	
	public boolean isSendToEmail() {
		return sendToEmail;
	}
	
	public String getHash() {
		return hash;
	}
	public void setHash(String hash) {
		this.hash = hash;
	}
	public void setSendToEmail(boolean sendToEmail) {
		this.sendToEmail = sendToEmail;
	}
	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}
	public void setPayment(double payment) {
		this.payment = payment;
	}
	public void setCurrencyId(int currencyId) {
		this.currencyId = currencyId;
	}
	public void setPaymentDate(int paymentDate) {
		this.paymentDate = paymentDate;
	}
	public void setBurnDate(int burnDate) {
		this.burnDate = burnDate;
	}
	public void setPaymentMethod(int paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	public void setAdminComment(String adminComment) {
		this.adminComment = adminComment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setPaymentExtNumber(String paymentExtNumber) {
		this.paymentExtNumber = paymentExtNumber;
	}
	public void setPaymentToInvoice(int paymentToInvoice) {
		this.paymentToInvoice = paymentToInvoice;
	}
	public void setTurnOnInet(int turnOnInet) {
		this.turnOnInet = turnOnInet;
	}
	public void setPaymentTransactionId(int paymentTransactionId) {
		this.paymentTransactionId = paymentTransactionId;
	}
	public int getAccountId() {
		return accountId;
	}
	public double getPayment() {
		return payment;
	}
	public int getCurrencyId() {
		return currencyId;
	}
	public int getPaymentDate() {
		return paymentDate;
	}
	public int getBurnDate() {
		return burnDate;
	}
	public int getPaymentMethod() {
		return paymentMethod;
	}
	public String getAdminComment() {
		return adminComment;
	}
	public String getComment() {
		return comment;
	}
	public String getPaymentExtNumber() {
		return paymentExtNumber;
	}
	public int getPaymentToInvoice() {
		return paymentToInvoice;
	}
	public int getTurnOnInet() {
		return turnOnInet;
	}
	public int getPaymentTransactionId() {
		return paymentTransactionId;
	}
}
