/*
 * Mutable record of one billing user's fields, with public fields and one plain getter per field;
 * the add-user window builds one from its form tabs and copies it field by field into the server
 * request. Every string except login and password starts empty and every int starts at zero, so a
 * record left partly filled still sends defined values. The parameter and account data are
 * parallel arrays whose counts are kept in separate int fields rather than taken from the arrays'
 * lengths.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class UTMUser {

	public int uid = 0;
	/**
	 * No initializer, so login and password stay null until a caller assigns them.
	 */
	public String login;
	public String password;
	public String fullName = "";
	/**
	 * Kept as an int flag: the add-user window stores 1 when the legal-person box is ticked and 0
	 * otherwise; isSendInvoice and advancePayment follow the same 0/1 rule.
	 */
	public int isJuridical = 0;
	public String jurAddress = "";
	public String actAddress = "";
	public String flatNumber  = "";
	public String entrance = "";
	public String floor = "";
	public String district = "";
	public String building = "";
	public String passport = "";
	public int houseId = 0;
	public String workTel = "";
	public String homeTel = "";
	public String mobTel = "";
	public String webPage = "";
	public String icqNumber = "";
	public String taxNumber = ""; //ITIN
	public String kppNumber = ""; //RegCode
	public String email = "";
	public int bankId = 0;
	public String bankAccount = "";
	public String comments = "";
	public String personalManager = "";
	/**
	 * Seconds since the epoch as an int; the add-user window divides a millisecond time by 1000
	 * before storing it.
	 */
	public int connectDate = 0;
	public int isSendInvoice = 0;
	public int advancePayment = 0;
	/**
	 * Should equal the length of parameterId1 and parameterValue1, which pair up by index; nothing
	 * in this class keeps the three in step.
	 */
	public int parametersCount = 0;
	public int[] parameterId1 = {};
	public String[] parameterValue1 = {};
	public int accountsCount = 0;
	public int[] accountIdArray1 = {};
	public String[] accountNameArray1 = {};
	public int basicAccount = 0;
	public int createDate = 0;
	public int lastChangeDate = 0;
	public int whoCreate = 0;
	public int whoChange = 0;
	
	public int getUid() {
		return uid;
	}

	public String getLogin() {
		return login;
	}

	public String getPassword() {
		return password;
	}

	public String getFullName() {
		return fullName;
	}

	public int getJuridical() {
		return isJuridical;
	}

	public String getJurAddress() {
		return jurAddress;
	}

	public String getActAddress() {
		return actAddress;
	}

	public String getFlatNumber() {
		return flatNumber;
	}

	public String getEntrance() {
		return entrance;
	}

	public String getFloor() {
		return floor;
	}

	public String getDistrict() {
		return district;
	}

	public String getBuilding() {
		return building;
	}

	public String getPassport() {
		return passport;
	}

	public int getHouseId() {
		return houseId;
	}

	public String getWorkTel() {
		return workTel;
	}

	public String getHomeTel() {
		return homeTel;
	}

	public String getMobTel() {
		return mobTel;
	}

	public String getWebPage() {
		return webPage;
	}

	public String getIcqNumber() {
		return icqNumber;
	}

	public String getTaxNumber() {
		return taxNumber;
	}

	public String getKppNumber() {
		return kppNumber;
	}

	public String getEmail() {
		return email;
	}

	public int getBankId() {
		return bankId;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public String getComments() {
		return comments;
	}

	public String getPersonalManager() {
		return personalManager;
	}

	public int getConnectDate() {
		return connectDate;
	}

	public int getSendInvoice() {
		return isSendInvoice;
	}

	public int getAdvancePayment() {
		return advancePayment;
	}

	public int getParametersCount() {
		return parametersCount;
	}

	/**
	 * Returns the array object itself, so changes made through it alter this record.
	 */
	public int[] getParameterId1() {
		return parameterId1;
	}

	public String[] getParameterValue1() {
		return parameterValue1;
	}

	public int getAccountsCount() {
		return accountsCount;
	}

	public int[] getAccountIdArray1() {
		return accountIdArray1;
	}

	public String[] getAccountNameArray1() {
		return accountNameArray1;
	}

	public int getBasicAccount() {
		return basicAccount;
	}

	public int getCreateDate() {
		return createDate;
	}

	public int getLastChangeDate() {
		return lastChangeDate;
	}

	public int getWhoCreate() {
		return whoCreate;
	}

	public int getWhoChange() {
		return whoChange;
	}

}
