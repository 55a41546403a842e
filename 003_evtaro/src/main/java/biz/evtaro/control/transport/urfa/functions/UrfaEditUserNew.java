/*
 * Builds and sends one edit-user request, number 8486, from about thirty scalar fields and two
 * arrays of parameter id and value pairs. It then reads back a user id, plus an error code and
 * description when that id is 0. Callers set fields, call once, and then read results through the
 * getters. The invoked flag keeps the two phases apart: setters throw after call, and getters
 * throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditUserNew
{
	private UrfaManager manager;
    private boolean invoked = false;
    /**
     * no initializer, so it is sent as 0 unless setUserId is called; it is the first value
     * written.
     */
    private int inUserId;
	/**
	 * login and password have no default and stay null unless set, unlike the other strings, which
	 * start empty.
	 */
	private String inLogin;
	private String inPassword;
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
	 * the one non-zero default; it is sent as 810 unless setBindedCurrencyId replaces it.
	 */
	private int inBindedCurrencyId = 810;
	/**
	 * 0 means derive the count from the value array at call time; any other value is sent
	 * unchanged.
	 */
	private int inParametersCount;
	/**
	 * read by index together with inParameterValue1 in call, so position i in each array forms one
	 * pair.
	 */
	private int[] inParameterId1;
	private String[] inParameterValue1;

	public UrfaEditUserNew(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call() throws UrfaException
	{
		// raised before the request opens, so even a call that throws locks the setters and
		// unlocks the getters, which then return 0 or null.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8486); //EditUserNew
		try {
			// scalars are written in the declared field order, and that order is the layout sent;
			// inserting a field shifts every later value.
			invocation.putInt(inUserId);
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
			// with the count left at 0 and three values set, the count becomes 3 before it is
			// written; a count of 5 set by the caller stays 5 however many values there are.
			if (inParametersCount == 0) {
				inParametersCount = inParameterValue1.length;
			}
			invocation.putInt(inParametersCount);
			// the number of pairs written always follows the value array's length, not the count.
			// Both arrays must be set, or reading a length throws NullPointerException, and the id
			// array must be at least as long as the value array.
			for (int i = 0; i < inParameterValue1.length; i++) {
				invocation.putInt(inParameterId1[i]);
				invocation.putString(inParameterValue1[i]);
			}
			invocation.invoke();
			// the reply is read only after invoke returns, and in this order: user id first, then
			// the error fields only when the id is 0.
			outUserId = invocation.getInt();
			// a zero user id means failure; error details follow
			if (outUserId == 0) {
				outErrorCode = invocation.getInt();
				outErrorDescription = invocation.getString();
			}
		} finally {
			// runs whether the request and reads succeed or throw, so the invocation is closed on
			// every path out of call.
			invocation.close();
		}
	}

	public void setUserId(int argUserId)
	{
		if (!invoked)
			inUserId = argUserId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setLogin(String argLogin)
	{
		if (!invoked)
			inLogin = argLogin;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setPassword(String argPassword)
	{
		if (!invoked)
			inPassword = argPassword;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setFullName(String argFullName)
	{
		if (!invoked)
			inFullName = argFullName;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setIsJuridical(int argIsJuridical)
	{
		if (!invoked)
			inIsJuridical = argIsJuridical;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setJurAddress(String argJurAddress)
	{
		if (!invoked)
			inJurAddress = argJurAddress;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setActAddress(String argActAddress)
	{
		if (!invoked)
			inActAddress = argActAddress;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setFlatNumber(String argFlatNumber)
	{
		if (!invoked)
			inFlatNumber = argFlatNumber;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setEntrance(String argEntrance)
	{
		if (!invoked)
			inEntrance = argEntrance;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setFloor(String argFloor)
	{
		if (!invoked)
			inFloor = argFloor;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setDistrict(String argDistrict)
	{
		if (!invoked)
			inDistrict = argDistrict;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setBuilding(String argBuilding)
	{
		if (!invoked)
			inBuilding = argBuilding;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setPassport(String argPassport)
	{
		if (!invoked)
			inPassport = argPassport;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setHouseId(int argHouseId)
	{
		if (!invoked)
			inHouseId = argHouseId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setWorkTel(String argWorkTel)
	{
		if (!invoked)
			inWorkTel = argWorkTel;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setHomeTel(String argHomeTel)
	{
		if (!invoked)
			inHomeTel = argHomeTel;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setMobTel(String argMobTel)
	{
		if (!invoked)
			inMobTel = argMobTel;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setWebPage(String argWebPage)
	{
		if (!invoked)
			inWebPage = argWebPage;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setIcqNumber(String argIcqNumber)
	{
		if (!invoked)
			inIcqNumber = argIcqNumber;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setTaxNumber(String argTaxNumber)
	{
		if (!invoked)
			inTaxNumber = argTaxNumber;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setKppNumber(String argKppNumber)
	{
		if (!invoked)
			inKppNumber = argKppNumber;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setEmail(String argEmail)
	{
		if (!invoked)
			inEmail = argEmail;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setBankId(int argBankId)
	{
		if (!invoked)
			inBankId = argBankId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setBankAccount(String argBankAccount)
	{
		if (!invoked)
			inBankAccount = argBankAccount;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setComments(String argComments)
	{
		if (!invoked)
			inComments = argComments;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setPersonalManager(String argPersonalManager)
	{
		if (!invoked)
			inPersonalManager = argPersonalManager;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setConnectDate(int argConnectDate)
	{
		if (!invoked)
			inConnectDate = argConnectDate;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setIsSendInvoice(int argIsSendInvoice)
	{
		if (!invoked)
			inIsSendInvoice = argIsSendInvoice;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setAdvancePayment(int argAdvancePayment)
	{
		if (!invoked)
			inAdvancePayment = argAdvancePayment;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setSwitchId(int argSwitchId)
	{
		if (!invoked)
			inSwitchId = argSwitchId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setPortNumber(int argPortNumber)
	{
		if (!invoked)
			inPortNumber = argPortNumber;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setBindedCurrencyId(int argBindedCurrencyId)
	{
		if (!invoked)
			inBindedCurrencyId = argBindedCurrencyId;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * lets a caller send a count other than the value array's length; the loop in call ignores
	 * this value.
	 */
	public void setParametersCount(int argParametersCount)
	{
		if (!invoked)
			inParametersCount = argParametersCount;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * the array is stored as given, not copied here, so changes to it before call still reach the
	 * request.
	 */
	public void setParameterId1(int[] argParameterId1)
	{
		if (!invoked)
			inParameterId1 = argParameterId1;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setParameterValue1(String[] argParameterValue1)
	{
		if (!invoked)
			inParameterValue1 = argParameterValue1;
		else
			throw new IllegalStateException("Already invoked");
	}

	/**
	 * filled only inside call; both error fields keep their defaults of 0 and null whenever the
	 * returned user id is non-zero.
	 */
	private int outUserId;
	private int outErrorCode;
	private String outErrorDescription;

	/**
	 * throws before call; after a call that failed before the reply was read, it returns 0.
	 */
	public int getUserId()
	{
		if (invoked)
			return outUserId;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	/**
	 * meaningful only when getUserId returned 0; otherwise it returns the untouched default 0.
	 */
	public int getErrorCode()
	{
		if (invoked)
			return outErrorCode;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String getErrorDescription()
	{
		if (invoked)
			return outErrorDescription;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
