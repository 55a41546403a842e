/*
 * Sends one supplier-edit request through an UrfaManager and keeps the int id it returns. Callers
 * set the fields through the setters, then call() writes them to an UrfaInvocation in a fixed
 * order, runs it and reads one int into outId. The invoked flag orders the calls: setters only
 * work before call() starts, and getId only works after. The order in which call() writes the
 * values does not follow the order in which the fields are declared.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditSupplier implements TelSupplierAddEditIter
{
    private UrfaManager manager;
    /**
     * Set as the first step of call(), so it is true even if the request fails. After that every
     * setter throws, and getId returns outId, which is 0 if no reply was read.
     */
    private boolean invoked = false;
    private int inId;
    private String inName;
    private String inShortName;
    private String inJurAdress;
    private String inActAdress;
    private String inInn;
    private String inKpp;
    private int inBankId;
    private String inAccount;
    private String inHeadman;
    private String inBookeeper;
    private String inShortHeadman;
    private String inShortBookeeper;
    /**
     * Sent as a double with putDouble. No setter checks its range.
     */
    private double inTaxRate;
    private String inContractNumber;
    private String inClientPrefix;
    private String inContractPlace;
    private String inServicePlace;
    private String inNumberFormat;
    /**
     * Declared after the string fields, but call() sends it straight after inTaxRate and before
     * inContractNumber.
     */
    private int inType;
    /**
     * Filled only from the reply of call(), and read through getId.
     */
    private int outId;
    public UrfaEditSupplier(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // If startInvocation throws, the try block is never entered and there is nothing to close.
        UrfaInvocation invocation = manager.startInvocation(32837);
        // The finally block closes the invocation after a normal reply and also after any
        // exception from a put or from invoke.
        try {
            // These puts define the request layout, so reordering them, or moving inType back to
            // its declaration position, changes what is sent.
            invocation.putInt(inId);
            invocation.putString(inName);
            invocation.putString(inShortName);
            invocation.putString(inJurAdress);
            invocation.putString(inActAdress);
            invocation.putString(inInn);
            invocation.putString(inKpp);
            invocation.putInt(inBankId);
            invocation.putString(inAccount);
            invocation.putString(inHeadman);
            invocation.putString(inBookeeper);
            invocation.putString(inShortHeadman);
            invocation.putString(inShortBookeeper);
            // inTaxRate and then inType sit between the signatory strings and the contract
            // strings.
            invocation.putDouble(inTaxRate);
            invocation.putInt(inType);
            invocation.putString(inContractNumber);
            invocation.putString(inClientPrefix);
            invocation.putString(inContractPlace);
            invocation.putString(inServicePlace);
            invocation.putString(inNumberFormat);
            // The reply is read only after invoke(); its single int becomes outId.
            invocation.invoke();
            outId = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    /**
     * Every setter uses this guard: the value is stored only while invoked is false, and otherwise
     * IllegalStateException is thrown. String values are stored as given, including null.
     */
    public void setId(int inId){
        if(invoked == false) {
            this.inId = inId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setName(String inName){
        if(invoked == false) {
            this.inName = inName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setShortName(String inShortName){
        if(invoked == false) {
            this.inShortName = inShortName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setJurAdress(String inJurAdress){
        if(invoked == false) {
            this.inJurAdress = inJurAdress;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setActAdress(String inActAdress){
        if(invoked == false) {
            this.inActAdress = inActAdress;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setInn(String inInn){
        if(invoked == false) {
            this.inInn = inInn;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setKpp(String inKpp){
        if(invoked == false) {
            this.inKpp = inKpp;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setBankId(int inBankId){
        if(invoked == false) {
            this.inBankId = inBankId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setAccount(String inAccount){
        if(invoked == false) {
            this.inAccount = inAccount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setHeadman(String inHeadman){
        if(invoked == false) {
            this.inHeadman = inHeadman;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setBookeeper(String inBookeeper){
        if(invoked == false) {
            this.inBookeeper = inBookeeper;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setShortHeadman(String inShortHeadman){
        if(invoked == false) {
            this.inShortHeadman = inShortHeadman;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setShortBookeeper(String inShortBookeeper){
        if(invoked == false) {
            this.inShortBookeeper = inShortBookeeper;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setTaxRate(double inTaxRate){
        if(invoked == false) {
            this.inTaxRate = inTaxRate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setType(int inType){
        if(invoked == false) {
            this.inType = inType;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setContractNumber(String inContractNumber){
        if(invoked == false) {
            this.inContractNumber = inContractNumber;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setClientPrefix(String inClientPrefix){
        if(invoked == false) {
            this.inClientPrefix = inClientPrefix;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setContractPlace(String inContractPlace){
        if(invoked == false) {
            this.inContractPlace = inContractPlace;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setServicePlace(String inServicePlace){
        if(invoked == false) {
            this.inServicePlace = inServicePlace;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setNumberFormat(String inNumberFormat){
        if(invoked == false) {
            this.inNumberFormat = inNumberFormat;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Returns the id read from the reply. Calling it before call() throws IllegalStateException.
     */
    public int getId() {
        if(invoked) {
            return outId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
