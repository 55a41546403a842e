package biz.evtaro.projects.utmadmin.functions.objects;

/**
 * Mutable holder of account fields. Every field is public, so callers may bypass the setters, and
 * no accessor validates or converts its value.
 */
public class Account {
    public int accountId;
    /**
     * Held as an int rather than a boolean, so any integer value is kept as given. getBlocked and
     * setBlocked pass it through unchanged.
     */
    public int isBlocked;
    public double vatRate;
    public double saleTaxRate;
    public double credit;
    /**
     * Unlike most setters and getters in this class, setBalance and getBalance carry no javadoc,
     * but they are plain pass-throughs like the rest.
     */
    public double balance;    
    public String externalId;
    /**
     * startDate and endDate are ints with no unit conversion here. The service link classes in
     * this package fill their dates from seconds since the epoch.
     */
    public int startDate;
    public int endDate;
    public int intStatus;
    /**
     * unlimited and autoEnableInet are int flags stored exactly as set, with no check that they
     * are 0 or 1.
     */
    public int unlimited;
    public int autoEnableInet;
    
    /**
     * Both Irdeto strings stay null until their setters are called, because there is no
     * constructor or initialiser.
     */
    public String irdetoSTBSerialNumber;
    public String irdetoAccessCard;

    public String getIrdetoSTBSerialNumber() {
        return irdetoSTBSerialNumber;
    }

    public void setIrdetoSTBSerialNumber(String irdetoSTBSerialNumber) {
        this.irdetoSTBSerialNumber = irdetoSTBSerialNumber;
    }

    public String getIrdetoAccessCard() {
        return irdetoAccessCard;
    }

    public void setIrdetoAccessCard(String irdetoAccessCard) {
        this.irdetoAccessCard = irdetoAccessCard;
    }

    /**
     * @return the endDate
     */
    public int getEndDate() {
        return endDate;
    }

    /**
     * @return the startDate
     */
    public int getStartDate() {
        return startDate;
    }

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    /**
     * @param accountId the accountId to set
     */
    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    /**
     * @param isBlocked the isBlocked to set
     */
    public void setBlocked(int isBlocked) {
        this.isBlocked = isBlocked;
    }

    /**
     * @param vatRate the vatRate to set
     */
    public void setVatRate(double vatRate) {
        this.vatRate = vatRate;
    }

    /**
     * @param saleTaxRate the saleTaxRate to set
     */
    public void setSaleTaxRate(double saleTaxRate) {
        this.saleTaxRate = saleTaxRate;
    }

    /**
     * @param credit the credit to set
     */
    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * @param intStatus the intStatus to set
     */
    public void setIntStatus(int intStatus) {
        this.intStatus = intStatus;
    }

    /**
     * @param unlimited the unlimited to set
     */
    public void setUnlimited(int unlimited) {
        this.unlimited = unlimited;
    }

    /**
     * @param autoEnableInet the autoEnableInet to set
     */
    public void setAutoEnableInet(int autoEnableInet) {
        this.autoEnableInet = autoEnableInet;
    }

    /**
     * @param externalId the externalId to set
     */
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /**
     * @return the accountId
     */
    public int getAccountId() {
        return accountId;
    }

    /**
     * @return the isBlocked
     */
    public int getBlocked() {
        return isBlocked;
    }

    /**
     * @return the vatRate
     */
    public double getVatRate() {
        return vatRate;
    }

    /**
     * @return the saleTaxRate
     */
    public double getSaleTaxRate() {
        return saleTaxRate;
    }

    /**
     * @return the credit
     */
    public double getCredit() {
        return credit;
    }

    public double getBalance() {
        return balance;
    }


    /**
     * @return the intStatus
     */
    public int getIntStatus() {
        return intStatus;
    }

    /**
     * @return the unlimited
     */
    public int getUnlimited() {
        return unlimited;
    }

    /**
     * @return the autoEnableInet
     */
    public int getAutoEnableInet() {
        return autoEnableInet;
    }

    /**
     * @return the externalId
     */
    public String getExternalId() {
        return externalId;
    }
}
