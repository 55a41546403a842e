package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * The UrfaGetSupplier intended for receiving supplier information.
 */
public class UrfaGetSupplier {

	private UrfaManager manager;
	private boolean invoked = false;
	
	// Входные параметры
	private int inId;
	
	// Выходные параметры
	private int outId;
	private String outName;
	private String outShortName;
	private String outJurAdress;
	private String outActAdress;
	private String outInn;
	private String outKpp;
	private int outBankId;
	private String outAccount;
	private String outHeadman;
	private String outBookeeper;
	private String outShortHeadman;
	private String outShortBookeeper;
	private double outBalance;
	private double outTaxRate;
	private int outType;
	private String outContractNumber;
	private String outClientPrefix;
	private String outContractPlace;
	private String outServicePlace;
	private String outNumberFormat;
	
	public UrfaGetSupplier(UrfaManager manager) {
		this.manager = manager;
	}
	
	/**
	 * Marks the object as used before the request is sent, so a call that fails still blocks later
	 * setters and lets getters return whatever fields were filled before the failure. A second
	 * call is not rejected and overwrites the outputs.
	 */
	public void call() throws UrfaException {
		invoked = true;
		// Opens one invocation of function 0x8043; it is closed in the finally block whether the
		// exchange succeeds or throws.
		UrfaInvocation invocation = manager.startInvocation(0x8043);
		try {
			// The supplier id is the only input and must be written before invoke(); if setId was
			// never called, zero is sent.
			invocation.putInt(inId);
			invocation.invoke();
			// Fields are read in the exact order the reply carries them, so reordering, adding or
			// dropping any read shifts every later value and mismatches types.
			outId = invocation.getInt();
			outName = invocation.getString();
			outShortName = invocation.getString();
			outJurAdress = invocation.getString();
			outActAdress = invocation.getString();
			outInn = invocation.getString();
			outKpp = invocation.getString();
			outBankId = invocation.getInt();
			outAccount = invocation.getString();
			outHeadman = invocation.getString();
			outBookeeper = invocation.getString();
			outShortHeadman = invocation.getString();
			outShortBookeeper = invocation.getString();
			// Balance and tax rate arrive as doubles between the short bookkeeper string and the
			// type int.
			outBalance = invocation.getDouble();
			outTaxRate = invocation.getDouble();
			outType = invocation.getInt();
			outContractNumber = invocation.getString();
			outClientPrefix = invocation.getString();
			outContractPlace = invocation.getString();
			outServicePlace = invocation.getString();
			outNumberFormat = invocation.getString();
		} finally {
			// Released even when a read throws, so a partly parsed reply never leaves the
			// invocation open.
			invocation.close();
		}
	}
	
	/**
	 * Set identifier of supplier.
	 * 
	 * @param inId identifier of supplier.
	 */
	public void setId(int inId) {
		// Inputs can only change before call(); after that the object is single-use and this
		// throws.
		if (!invoked) {
			this.inId = inId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	/**
	 * Get identifier of supplier.
	 * 
	 * @return identifier of supplier.
	 */
	public int getId() {
		// Every getter refuses to answer until call() has at least been started, so unset defaults
		// are never mistaken for server data.
		if (invoked) {
			return outId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get name of supplier.
	 * 
	 * @return name of supplier.
	 */
	public String getName() {
		if (invoked) {
			return outName;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get short name of supplier.
	 * 
	 * @return short name of supplier.
	 */
	public String getShortName() {
		if (invoked) {
			return outShortName;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get jur adress of supplier.
	 * 
	 * @return jur adress of supplier.
	 */
	public String getJurAdress() {
		if (invoked) {
			return outJurAdress;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get act adress of supplier.
	 * 
	 * @return act adress of supplier.
	 */
	public String getActAdress() {
		if (invoked) {
			return outActAdress;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get inn of supplier.
	 * 
	 * @return inn of supplier.
	 */
	public String getInn() {
		if (invoked) {
			return outInn;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get kpp of supplier.
	 * 
	 * @return kpp of supplier.
	 */
	public String getKpp() {
		if (invoked) {
			return outKpp;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get bank id of supplier.
	 * 
	 * @return bank id of supplier.
	 */
	public int getBankId() {
		if (invoked) {
			return outBankId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get account of supplier.
	 * 
	 * @return account of supplier.
	 */
	public String getAccount() {
		if (invoked) {
			return outAccount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get headman of supplier.
	 * 
	 * @return headman of supplier.
	 */
	public String getHeadman() {
		if (invoked) {
			return outHeadman;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get bookeeper of supplier.
	 * 
	 * @return bookeeper of supplier.
	 */
	public String getBookeeper() {
		if (invoked) {
			return outBookeeper;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get short headman of supplier.
	 * 
	 * @return short headman of supplier.
	 */
	public String getShortHeadman() {
		if (invoked) {
			return outShortHeadman;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get short bookeeper of supplier.
	 * 
	 * @return short bookeeper of supplier.
	 */
	public String getShortBookeeper() {
		if (invoked) {
			return outShortBookeeper;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get balance of supplier.
	 * 
	 * @return balance of supplier.
	 */
	public double getBalance() {
		if (invoked) {
			return outBalance;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get tax rate of supplier.
	 * 
	 * @return tax rate of supplier.
	 */
	public double getTaxRate() {
		if (invoked) {
			return outTaxRate;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get type of supplier.
	 * 
	 * @return type of supplier.
	 */
	public int getType() {
		if (invoked) {
			return outType;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get contract number of supplier.
	 * 
	 * @return contract number of supplier.
	 */
	public String getContractNumber() {
		if (invoked) {
			return outContractNumber;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get client prefix of supplier.
	 * 
	 * @return client prefix of supplier.
	 */
	public String getClientPrefix() {
		if (invoked) {
			return outClientPrefix;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get contract place of supplier.
	 * 
	 * @return contract place of supplier.
	 */
	public String getContractPlace() {
		if (invoked) {
			return outContractPlace;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get format number of supplier.
	 * 
	 * @return format number of supplier.
	 */
	public String getNumberFormat() {
		if (invoked) {
			return outNumberFormat;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get service place of supplier.
	 * 
	 * @return service place of supplier.
	 */
	public String getServicePlace() {
		if (invoked) {
			return outServicePlace;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
