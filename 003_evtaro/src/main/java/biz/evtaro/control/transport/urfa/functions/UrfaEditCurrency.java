/*
 * Sends a currency record (an id, two names, an int date and two double values) as one remote
 * request with no reply value. Each field has a setter usable only before call(); call() writes
 * them in a fixed order, invokes, and closes the invocation in finally. Ints and doubles that were
 * never set go out as 0, and unset string fields reach putString as null.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditCurrency {

	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inId;
	private String inCurrencyBriefName;
	private String inCurrencyFullName;
	/**
	 * Held and sent as a plain int; the class applies no conversion to it.
	 */
	private int inDate;
	private double inRate;
	private double inPercent;

	public UrfaEditCurrency(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(10514);
        try {
            // Write order is id, brief name, full name, date, rate, percent; swapping two puts of
            // the same type would still compile but send values in the wrong positions.
            invocation.putInt(inId);
            invocation.putString(inCurrencyBriefName);
            invocation.putString(inCurrencyFullName);
            invocation.putInt(inDate);
            invocation.putDouble(inRate);
            invocation.putDouble(inPercent);
            invocation.invoke();
        }finally {
            invocation.close();
        }
    }

	public void setId(int inId) {
        if (!invoked) {
            this.inId = inId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setCurrencyBriefName(String inCurrencyBriefName) {
        if (!invoked) {
            this.inCurrencyBriefName = inCurrencyBriefName;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setCurrencyFullName(String inCurrencyFullName) {
        if (!invoked) {
            this.inCurrencyFullName = inCurrencyFullName;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setDate(int inDate) {
        if (!invoked) {
            this.inDate = inDate;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setRate(double inRate) {
        if (!invoked) {
            this.inRate = inRate;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setPercent(double inPercent) {
        if (!invoked) {
            this.inPercent = inPercent;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
}
