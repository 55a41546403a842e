/*
 * Declares setters only, with no call() or getters, so code holding this type can fill in a
 * supplier's details but must run the request and read any result through the concrete add or edit
 * class.
 */
package biz.evtaro.control.transport.urfa.functions;

/**
 * Setters shared by the supplier add and edit calls.
 */
public interface TelSupplierAddEditIter {

    public void setName(String inName);

    public void setShortName(String inShortName);

    public void setJurAdress(String inJurAdress);

    public void setActAdress(String inActAdress);

    public void setInn(String inInn);

    public void setKpp(String inKpp);

    public void setBankId(int inBankId);

    public void setAccount(String inAccount);

    public void setHeadman(String inHeadman);

    public void setBookeeper(String inBookeeper);

    public void setShortHeadman(String inShortHeadman);

    public void setShortBookeeper(String inShortBookeeper);

    /**
     * The tax rate is the one double here; bank id and type are ints and every other detail is a
     * string.
     */
    public void setTaxRate(double inTaxRate);

    public void setType(int inType);

    public void setContractNumber(String inContractNumber);

    public void setClientPrefix(String inClientPrefix);

    public void setContractPlace(String inContractPlace);

    public void setServicePlace(String inServicePlace);

    public void setNumberFormat(String inNumberFormat);
}
