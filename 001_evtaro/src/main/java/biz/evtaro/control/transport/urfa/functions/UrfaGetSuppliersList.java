package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * The UrfaGetSuppliersList intended for receiving list of suppliers.
 */
public class UrfaGetSuppliersList {

	private UrfaManager manager;
	private boolean invoked=false;
	
	// Выходные параметры
	private int outCount;
	private int[] outId1;
	private String[] outName1;
	private String[] outShortName1;
	private String[] outJurAdress1;
	private String[] outActAdress1;
	private String[] outInn1;
	private String[] outKpp1;
	private int[] outBankId1;
	private String[] outAccount1;
	private String[] outHeadman1;
	private String[] outBookeeper1;
	private String[] outShortHeadman1;
	private String[] outShortBookeeper1;
	private double[] outBalance1;
	private double[] outTaxRate1;
	private int[] outType1;

	public UrfaGetSuppliersList(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Function 0x8014 takes no inputs; the flag is set first, so getters work even when the
	 * request fails partway.
	 */
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x8014);
		try {
			invocation.invoke();
			// The leading count sizes every array, so all arrays share one length and index i
			// refers to the same supplier in each. A zero count gives empty arrays and no reads; a
			// negative count makes array creation throw.
			outCount = invocation.getInt();
			outId1 = new int[outCount];
			outName1 = new String[outCount];
			outShortName1 = new String[outCount];
			outJurAdress1 = new String[outCount];
			outActAdress1 = new String[outCount];
			outInn1 = new String[outCount];
			outKpp1 = new String[outCount];
			outBankId1 = new int[outCount];
			outAccount1 = new String[outCount];
			outHeadman1 = new String[outCount];
			outBookeeper1 = new String[outCount];
			outShortHeadman1 = new String[outCount];
			outShortBookeeper1 = new String[outCount];
			outBalance1 = new double[outCount];
			outTaxRate1 = new double[outCount];
			outType1 = new int[outCount];

			// Each record is read field by field in wire order; a wrong order or a missing read
			// misaligns every following supplier.
			for (int i = 0; i < outCount; i++) {
				outId1[i] = invocation.getInt();
				outName1[i] = invocation.getString();
				outShortName1[i] = invocation.getString();
				outJurAdress1[i] = invocation.getString();
				outActAdress1[i] = invocation.getString();
				outInn1[i] = invocation.getString();
				outKpp1[i] = invocation.getString();
				outBankId1[i] = invocation.getInt();
				outAccount1[i] = invocation.getString();
				outHeadman1[i] = invocation.getString();
				outBookeeper1[i] = invocation.getString();
				outShortHeadman1[i] = invocation.getString();
				outShortBookeeper1[i] = invocation.getString();
				// Balance and tax rate are doubles placed after the short bookkeeper string and
				// before the type int.
				outBalance1[i] = invocation.getDouble();
				outTaxRate1[i] = invocation.getDouble();
				outType1[i] = invocation.getInt();
			}
		} finally {
			// Closed even if a read or array allocation fails.
			invocation.close();
		}
	}

	/**
	 * Get count of suppliers.
	 * 
	 * @return count of suppliers.
	 */
	public int getCount() {
		if (invoked) {
			return outCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with id's of suppliers.
	 * 
	 * @return array with id's of suppliers.
	 */
	public int[] getId1() {
		if (invoked) {
			// Returns the internal array itself, so changes made by the caller are seen by later
			// getter calls.
			return outId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with name's of suppliers.
	 * 
	 * @return array with name's of suppliers.
	 */
	public String[] getName1() {
		if (invoked) {
			return outName1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with short name's of suppliers.
	 * 
	 * @return array with short name's of suppliers.
	 */
	public String[] getShortName1() {
		if (invoked) {
			return outShortName1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with jur adress's of suppliers.
	 * 
	 * @return array with jur adress's of suppliers.
	 */
	public String[] getJurAdress1() {
		if (invoked) {
			return outJurAdress1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with act adress's of suppliers.
	 * 
	 * @return array with act adress's of suppliers.
	 */
	public String[] getActAdress1() {
		if (invoked) {
			return outActAdress1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with inn's of suppliers.
	 * 
	 * @return array with inn's of suppliers.
	 */
	public String[] getInn1() {
		if (invoked) {
			return outInn1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with kpp's of suppliers.
	 * 
	 * @return array with kpp's of suppliers.
	 */
	public String[] getKpp1() {
		if (invoked) {
			return outKpp1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with bank id's of suppliers.
	 * 
	 * @return array with bank id's of suppliers.
	 */
	public int[] getBankId1() {
		if (invoked) {
			return outBankId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with account's of suppliers.
	 * 
	 * @return array with account's of suppliers.
	 */
	public String[] getAccount1() {
		if (invoked) {
			return outAccount1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with headman's of suppliers.
	 * 
	 * @return array with headman's of suppliers.
	 */
	public String[] getHeadman1() {
		if (invoked) {
			return outHeadman1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with bookeeper's of suppliers.
	 * 
	 * @return array with bookeeper's of suppliers.
	 */
	public String[] getBookeeper1() {
		if (invoked) {
			return outBookeeper1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with short headman's of suppliers.
	 * 
	 * @return array with short headman's of suppliers.
	 */
	public String[] getShortHeadman1() {
		if (invoked) {
			return outShortHeadman1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with short bookeeper's of suppliers.
	 * 
	 * @return array with short bookeeper's of suppliers.
	 */
	public String[] getShortBookeeper1() {
		if (invoked) {
			return outShortBookeeper1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with balance's of suppliers.
	 * 
	 * @return array with balance's of suppliers.
	 */
	public double[] getBalance1() {
		if (invoked) {
			return outBalance1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with tax rate's of suppliers.
	 * 
	 * @return array with tax rate's of suppliers.
	 */
	public double[] getTaxRate1() {
		if (invoked) {
			return outTaxRate1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get array with type's of suppliers.
	 * 
	 * @return array with type's of suppliers.
	 */
	public int[] getType1() {
		if (invoked) {
			return outType1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
