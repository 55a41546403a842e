/*
 * Sends one remote call that creates a supplier record from nineteen values and keeps the integer
 * id the reply returns. The values are names, addresses, the Inn and Kpp strings, bank id and
 * account, headman and bookkeeper names, tax rate, type and contract settings. Callers set the
 * fields, run call() once, then read getId(). The invoked flag moves the object from the setting
 * phase to the reading phase as soon as call() begins.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Single-use: once call() has started, every setter throws IllegalStateException.
 */
public class UrfaAddSupplier implements TelSupplierAddEditIter {
	private UrfaManager manager;

	/**
	 * Set before the invocation is opened, so a failed call() still locks the setters and lets
	 * getId() return the default 0.
	 */
	private boolean invoked = false;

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
	 * Sent with putDouble; it is the only value in the request that is neither an int nor a
	 * string.
	 */
	private double inTaxRate;
	private String inContractNumber;
	private String inClientPrefix;
	private String inContractPlace;
	private String inServicePlace;
	private String inNumberFormat;
	/**
	 * Declared last, but call() sends it right after the tax rate and before the contract strings;
	 * only the order in call() matters.
	 */
	private int inType;
	
	/**
	 * Id taken from the reply; it stays 0 until call() has read it.
	 */
	private int outId;

	public UrfaAddSupplier(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;

		// 32838 selects the remote function, and the finally block releases the invocation however
		// call() exits.
		UrfaInvocation invocation = manager.startInvocation(32838);

		try {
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
			// Tax rate and type sit between the headman and bookkeeper strings and the five
			// contract strings; moving either one would misalign every value that follows.
			invocation.putDouble(inTaxRate);
			invocation.putInt(inType);

			invocation.putString(inContractNumber);
			invocation.putString(inClientPrefix);
			invocation.putString(inContractPlace);
			invocation.putString(inServicePlace);
			invocation.putString(inNumberFormat);

			invocation.invoke();
			// Read only after invoke() returns. If invoke() throws, outId keeps 0 while invoked is
			// already true.
			outId = invocation.getInt();

		} finally {
			invocation.close();
		}
	}

	public void setName(String inName) {
		if (!invoked) {
			this.inName = inName;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setShortName(String inShortName) {
		if (!invoked) {
			this.inShortName = inShortName;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setJurAdress(String inJurAdress) {
		if (!invoked) {
			this.inJurAdress = inJurAdress;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setActAdress(String inActAdress) {
		if (!invoked) {
			this.inActAdress = inActAdress;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setInn(String inInn) {
		if (!invoked) {
			this.inInn = inInn;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setKpp(String inKpp) {
		if (!invoked) {
			this.inKpp = inKpp;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setBankId(int inBankId) {
		if (!invoked) {
			this.inBankId = inBankId;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setAccount(String inAccount) {
		if (!invoked) {
			this.inAccount = inAccount;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setHeadman(String inHeadman) {
		if (!invoked) {
			this.inHeadman = inHeadman;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setBookeeper(String inBookeeper) {
		if (!invoked) {
			this.inBookeeper = inBookeeper;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setShortHeadman(String inShortHeadman) {
		if (!invoked) {
			this.inShortHeadman = inShortHeadman;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setShortBookeeper(String inShortBookeeper) {
		if (!invoked) {
			this.inShortBookeeper = inShortBookeeper;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setTaxRate(double inTaxRate) {
		if (!invoked) {
			this.inTaxRate = inTaxRate;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setType(int inType) {
		if (!invoked) {
			this.inType = inType;
		} else
			throw new IllegalStateException("Already invoked");
	}

	public void setContractNumber(String inContractNumber) {
		if (!invoked) {
			this.inContractNumber = inContractNumber;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setClientPrefix(String inClientPrefix) {
		if (!invoked) {
			this.inClientPrefix = inClientPrefix;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setContractPlace(String inContractPlace) {
		if (!invoked) {
			this.inContractPlace = inContractPlace;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setServicePlace(String inServicePlace) {
		if (!invoked) {
			this.inServicePlace = inServicePlace;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setNumberFormat(String inNumberFormat) {
		if (!invoked) {
			this.inNumberFormat = inNumberFormat;
		} else
			throw new IllegalStateException("Already invoked");
	}
	
	/**
	 * Before call() this throws IllegalStateException rather than returning the default 0.
	 */
	public int getId() {
		if(invoked){
			return outId;
		} else
			throw new IllegalStateException("Didn't invoke");
	}

}
