/*
 * Holds one user's record: login, password, contact and address data, bank and tax details, flags
 * and dates, plus parallel arrays of parameters and of accounts. All fields are public and most
 * have getters, so callers may read or write them directly; parameterName1 is the only one with a
 * setter. Defaults make most strings empty and most numbers 0.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class UTMUser {
    public int uid=0;
    /**
     * These two have no initializer, so unlike the other strings they are null until assigned.
     */
    public String login;
    public String password;
    public String fullName="";
    /**
     * Kept as an int rather than a boolean, like isSendInvoice and advancePayment; getJuridical
     * returns it unchanged.
     */
    public int isJuridical=0;
    public String jurAddress ="";
    public String actAddress ="";
    public String flatNumber ="";
    public String entrance="";
    public String floor ="";
    public String district="";
    public String building="";
    public String passport="";
    public int houseId=0;
    public String workTel="";
    public String homeTel="";
    public String mobTel="";
    public String webPage="";
    public String icqNumber="";
    public String taxNumber="";
    public String kppNumber="";
    public String email="";
    public int bankId=0;
    public String bankAccount="";
    public String comments="";
    public String personalManager="";
    public int connectDate=0;
    public int isSendInvoice=0;
    public int advancePayment=0;
    /**
     * Remote switch, port and bound currency, sent with the admin's edit; 810 is the edit call's own
     * default currency.
     */
    public int switchId=0;
    public int portNumber=0;
    public int bindedCurrencyId=810;

    /**
     * Index i across parameterId1, parameterName1 and parameterValue1 describes one parameter.
     * Nothing here keeps parametersCount equal to their length, and the arrays start empty, not
     * null.
     */
    public int parametersCount;
    public int[] parameterId1 = new int[0];
    public String[] parameterName1 = new String[0];
    public String[] parameterValue1 = new String[0];

    /**
     * Accounts follow the same pattern: accountIdArray1 and accountNameArray1 pair by index, with
     * the count held in accountsCount.
     */
    public int accountsCount;
    public int[] accountIdArray1 = new int[0];
    public String[] accountNameArray1 = new String[0];


    /**
     * These have no initializer and stay 0 until set.
     */
    public int basicAccount;
    public int createDate;
    public int lastChangeDate;
    public int whoCreate;
    public int whoChange;

    /**
     * The array getters return the stored arrays themselves, so writes by the caller change this
     * user.
     */
    public String[] getParameterName1() {
        return parameterName1;
    }

    /**
     * Stores the given array without copying it or checking it against parametersCount.
     */
    public void setParameterName1(String[] parameterName1) {
        this.parameterName1 = parameterName1;
    }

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
