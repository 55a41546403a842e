/*
 * Creates a user through one UrfaManager invocation and reads back either a new id with an account
 * number, or an error code and text. Callers set any of the many input fields, most of which have
 * defaults, then run call. Call writes every field in a fixed order, including two counted lists,
 * then invokes and parses a reply whose shape depends on its first int. The invoked flag splits
 * the object's life: setters work only before call and getters only after it, and each throws
 * IllegalStateException otherwise.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddUserNew {
	private UrfaManager manager;
	private boolean invoked = false;
	// In parameters
	private String inLogin;
	/**
	 * Most inputs start as empty strings or 0, so a caller can set only the fields it needs; call
	 * still writes every one of them.
	 */
	private String inPassword = "";
	private String inFullName = "";
	private int inIsJuridical = 0;
	private String inJurAddress = "";
	private String inActAddress = "";
	private String inFlatNumber = "";
	private String inEntrance = "";
	private String inFloor = "";
	private String inDistrict = "";
	private String inBuilding = "";
	private String inPassport = "";
	private int inHouseId = 0;
	private String inWorkTel = "";
	private String inHomeTel = "";
	private String inMobTel = "";
	private String inWebPage = "";
	private String inIcqNumber = "";
	private String inTaxNumber = "";
	private String inKppNumber = "";
	private String inEmail = "";
	private int inBankId = 0;
	private String inBankAccount = "";
	private String inComments = "";
	private String inPersonalManager = "";
	private int inConnectDate = 0;
	private int inIsSendInvoice = 0;
	private int inAdvancePayment = 0;
	private int inSwitchId = 0;
	private int inPortNumber = 0;
	/**
	 * Defaults to 810 rather than 0 when setBindedCurrencyId is never called.
	 */
	private int inBindedCurrencyId = 810;
	/**
	 * Number of parameter pairs to send. Call loops this many times, so inParameterId1 and
	 * inParameterValue1 need at least this many entries. At the default of 0, neither array is
	 * read and both may stay null.
	 */
	private int inParametersCount;
	private int[] inParameterId1;
	private String[] inParameterValue1;
	/**
	 * Groups follow the same rule: this count drives the loop over inGroups1. Its Integer elements
	 * are unboxed when written, so a null element inside the counted range throws
	 * NullPointerException.
	 */
	private int inGroupsCount;
	private Integer[] inGroups1;
	private int inIsBlocked = 0;
	private double inBalance = 0.0;
	private double inCredit = 0.0;
	private double inVatRate = 0.0;
	private double inSaleTaxRate = 0.0;
	/**
	 * Defaults to 1; besides the currency id, this is the only input with a nonzero default.
	 */
	private int inIntStatus = 1;
	// Out parameters
	private int outUserId;
	private int outErrorCode;
	private String outErrorDescription;
	private int outBasicAccount;

	// ***** FUNCTION CONSTRUCTOR*****
	public UrfaAddUserNew(UrfaManager manager) {
		this.manager = manager;
	}
	// ***** FUNCTION INVOKE*****
	public void call() throws UrfaException {
		// Set before the invocation opens, so after a call that throws, the getters still answer
		// and return the defaults.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8485);
		try {
			// ***** INDATA *****
			invocation.putString(inLogin);
			invocation.putString(inPassword);
			invocation.putString(inFullName);
			invocation.putInt(inIsJuridical);
			invocation.putString(inJurAddress);
			invocation.putString(inActAddress);
			invocation.putString(inFlatNumber);
			invocation.putString(inEntrance);
			invocation.putString(inFloor);
			invocation.putString(inDistrict);
			invocation.putString(inBuilding);
			invocation.putString(inPassport);
			invocation.putInt(inHouseId);
			invocation.putString(inWorkTel);
			invocation.putString(inHomeTel);
			invocation.putString(inMobTel);
			invocation.putString(inWebPage);
			invocation.putString(inIcqNumber);
			invocation.putString(inTaxNumber);
			invocation.putString(inKppNumber);
			invocation.putString(inEmail);
			invocation.putInt(inBankId);
			invocation.putString(inBankAccount);
			invocation.putString(inComments);
			invocation.putString(inPersonalManager);
			invocation.putInt(inConnectDate);
			invocation.putInt(inIsSendInvoice);
			invocation.putInt(inAdvancePayment);
			invocation.putInt(inSwitchId);
			invocation.putInt(inPortNumber);
			invocation.putInt(inBindedCurrencyId);
			// The count is written before its pairs. Example: count 2 with ids {5, 7} and values
			// {"a", "b"} writes 2, 5, "a", 7, "b"; array entries beyond the count are not sent.
			invocation.putInt(inParametersCount);
			for (int i = 0; i < inParametersCount; i++) {
				invocation.putInt(inParameterId1[i]);
				// Each pair is an int id followed by a string value, taken from the two arrays at
				// the same index.
				invocation.putString(inParameterValue1[i]);
			}
			// The group list has the same shape: the count, then that many ints from inGroups1.
			invocation.putInt(inGroupsCount);
			for (int i = 0; i < inGroupsCount; i++) {
				invocation.putInt(inGroups1[i]);
			}
			invocation.putInt(inIsBlocked);
			invocation.putDouble(inBalance);
			invocation.putDouble(inCredit);
			invocation.putDouble(inVatRate);
			invocation.putDouble(inSaleTaxRate);
			invocation.putInt(inIntStatus);
			// The reply is read only after invoke returns; if invoke throws, no out field is set.
			invocation.invoke();
			// ***** OUTDATA *****
			outUserId = invocation.getInt();
			if (outUserId == 0) {
				outErrorCode = invocation.getInt();
				outErrorDescription = invocation.getString();
			}
			// This test is the exact opposite of the one above, so exactly one of the two branches
			// reads from the reply.
			if (outUserId != 0) {
				outBasicAccount = invocation.getInt();
			}
		} finally {
			// Runs close on every path, including a throw while writing inputs or reading the
			// reply.
			invocation.close();
		}
	}
	public void setLogin(String inLogin) {
		if (!invoked)
			this.inLogin = inLogin;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setPassword(String inPassword) {
		if (!invoked)
			this.inPassword = inPassword;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setFullName(String inFullName) {
		if (!invoked)
			this.inFullName = inFullName;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setIsJuridical(int inIsJuridical) {
		if (!invoked)
			this.inIsJuridical = inIsJuridical;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setJurAddress(String inJurAddress) {
		if (!invoked)
			this.inJurAddress = inJurAddress;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setActAddress(String inActAddress) {
		if (!invoked)
			this.inActAddress = inActAddress;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setFlatNumber(String inFlatNumber) {
		if (!invoked)
			this.inFlatNumber = inFlatNumber;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setEntrance(String inEntrance) {
		if (!invoked)
			this.inEntrance = inEntrance;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setFloor(String inFloor) {
		if (!invoked)
			this.inFloor = inFloor;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setDistrict(String inDistrict) {
		if (!invoked)
			this.inDistrict = inDistrict;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setBuilding(String inBuilding) {
		if (!invoked)
			this.inBuilding = inBuilding;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setPassport(String inPassport) {
		if (!invoked)
			this.inPassport = inPassport;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setHouseId(int inHouseId) {
		if (!invoked)
			this.inHouseId = inHouseId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setWorkTel(String inWorkTel) {
		if (!invoked)
			this.inWorkTel = inWorkTel;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setHomeTel(String inHomeTel) {
		if (!invoked)
			this.inHomeTel = inHomeTel;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setMobTel(String inMobTel) {
		if (!invoked)
			this.inMobTel = inMobTel;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setWebPage(String inWebPage) {
		if (!invoked)
			this.inWebPage = inWebPage;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setIcqNumber(String inIcqNumber) {
		if (!invoked)
			this.inIcqNumber = inIcqNumber;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setTaxNumber(String inTaxNumber) {
		if (!invoked)
			this.inTaxNumber = inTaxNumber;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setKppNumber(String inKppNumber) {
		if (!invoked)
			this.inKppNumber = inKppNumber;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setEmail(String inEmail) {
		if (!invoked)
			this.inEmail = inEmail;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setBankId(int inBankId) {
		if (!invoked)
			this.inBankId = inBankId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setBankAccount(String inBankAccount) {
		if (!invoked)
			this.inBankAccount = inBankAccount;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setComments(String inComments) {
		if (!invoked)
			this.inComments = inComments;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setPersonalManager(String inPersonalManager) {
		if (!invoked)
			this.inPersonalManager = inPersonalManager;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setConnectDate(int inConnectDate) {
		if (!invoked)
			this.inConnectDate = inConnectDate;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setIsSendInvoice(int inIsSendInvoice) {
		if (!invoked)
			this.inIsSendInvoice = inIsSendInvoice;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setAdvancePayment(int inAdvancePayment) {
		if (!invoked)
			this.inAdvancePayment = inAdvancePayment;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setSwitchId(int inSwitchId) {
		if (!invoked)
			this.inSwitchId = inSwitchId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setPortNumber(int inPortNumber) {
		if (!invoked)
			this.inPortNumber = inPortNumber;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setBindedCurrencyId(int inBindedCurrencyId) {
		if (!invoked)
			this.inBindedCurrencyId = inBindedCurrencyId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setParametersCount(int inParametersCount) {
		if (!invoked)
			this.inParametersCount = inParametersCount;
		else
			throw new IllegalStateException("Already invoked");
	}
	/**
	 * Keeps the caller's array itself, so any changes the caller makes to it before call are what
	 * gets sent.
	 */
	public void setParameterId1(int[] inParameterId1) {
		if (!invoked)
			this.inParameterId1 = inParameterId1;
		else
			throw new IllegalStateException("Already invoked");
	}
	/**
	 * Overload for boxed ids: copies them into a new int array, so later changes to the caller's
	 * array have no effect. A null array or null element throws NullPointerException here rather
	 * than in call.
	 */
	public void setParameterId1(Integer[] integers) {
		if (!invoked) {
			inParameterId1 = new int[integers.length];
			for (int i = 0; i < integers.length; i++)
				inParameterId1[i] = integers[i].intValue();
		} else
			throw new IllegalStateException("Already invoked");
	}
	public void setParameterValue1(String[] inParameterValue1) {
		if (!invoked)
			this.inParameterValue1 = inParameterValue1;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setGroupsCount(int inGroupsCount) {
		if (!invoked)
			this.inGroupsCount = inGroupsCount;
		else
			throw new IllegalStateException("Already invoked");
	}
	/**
	 * Unlike the parameter ids, groups are kept as the boxed array and unboxed only when call
	 * writes them.
	 */
	public void setGroups1(Integer[] inGroups1) {
		if (!invoked)
			this.inGroups1 = inGroups1;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setIsBlocked(int inIsBlocked) {
		if (!invoked)
			this.inIsBlocked = inIsBlocked;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setBalance(double inBalance) {
		if (!invoked)
			this.inBalance = inBalance;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setCredit(double inCredit) {
		if (!invoked)
			this.inCredit = inCredit;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setVatRate(double inVatRate) {
		if (!invoked)
			this.inVatRate = inVatRate;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setSaleTaxRate(double inSaleTaxRate) {
		if (!invoked)
			this.inSaleTaxRate = inSaleTaxRate;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setIntStatus(int inIntStatus) {
		if (!invoked)
			this.inIntStatus = inIntStatus;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * Answers only after call has started. A nonzero value means the reply carried a basic
	 * account; zero means it carried an error code and description.
	 */
	public int getUserId() {
		if (invoked)
			return outUserId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Holds a reply value only when getUserId returns 0; otherwise it stays 0.
	 */
	public int getErrorCode() {
		if (invoked)
			return outErrorCode;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Set only when getUserId returns 0; otherwise it stays null.
	 */
	public String getErrorDescription() {
		if (invoked)
			return outErrorDescription;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Holds a reply value only when getUserId is nonzero; otherwise it stays 0.
	 */
	public int getBasicAccount() {
		if (invoked)
			return outBasicAccount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
