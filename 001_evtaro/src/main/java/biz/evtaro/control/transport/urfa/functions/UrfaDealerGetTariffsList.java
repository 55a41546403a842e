/*
 * Fetches every tariff with no input parameters: call() invokes, reads a tariff count, sizes
 * twelve parallel arrays to it and fills them one tariff at a time. Index i in each array
 * describes the same tariff. As in the other functions here, the invoked flag gates access.
 * Getters throw IllegalStateException until call() has run, and after that they return the stored
 * arrays directly.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTariffsList {
	private UrfaManager manager;
	/**
	 * Set true before the request is sent, so a call that fails still unlocks the getters, which
	 * may then return null arrays.
	 */
	private boolean invoked = false;
	private int outTariffsCount;
	private int[] outId1;
	private String[] outName1;
	private int[] outCreateDate1;
	private int[] outWhoCreate1;
	private String[] outLogin1;
	private int[] outChangeCreate1;
	private int[] outWhoChange1;
	private String[] outLoginChange1;
	private int[] outExpireDate1;
	private int[] outIsBlocked1;
	private int[] outBalanceRollover1;
	/**
	 * Holds one string per tariff, filled in the same loop as the arrays above and of the same
	 * length.
	 */
	private String[] outComments;
	public UrfaDealerGetTariffsList(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(1879048314);
		try {
			invocation.invoke();
			// Zero tariffs leaves all twelve arrays empty and the loop unrun. A negative count
			// throws NegativeArraySizeException at the first allocation, and the finally block
			// still closes the invocation.
			outTariffsCount = invocation.getInt();
			outId1 = new int[outTariffsCount];
			outName1 = new String[outTariffsCount];
			outCreateDate1 = new int[outTariffsCount];
			outWhoCreate1 = new int[outTariffsCount];
			outLogin1 = new String[outTariffsCount];
			outChangeCreate1 = new int[outTariffsCount];
			outWhoChange1 = new int[outTariffsCount];
			outLoginChange1 = new String[outTariffsCount];
			outExpireDate1 = new int[outTariffsCount];
			outIsBlocked1 = new int[outTariffsCount];
			outBalanceRollover1 = new int[outTariffsCount];
			outComments = new String[outTariffsCount];
			// Each tariff is read as twelve consecutive values: id, name, two ints, a login
			// string, two ints, a second login string, three ints, and the comment string. With 3
			// tariffs the loop consumes 36 values.
			for (int i = 0; i < outTariffsCount; ++i) {
				outId1[i] = invocation.getInt();
				outName1[i] = invocation.getString();
				outCreateDate1[i] = invocation.getInt();
				outWhoCreate1[i] = invocation.getInt();
				outLogin1[i] = invocation.getString();
				outChangeCreate1[i] = invocation.getInt();
				outWhoChange1[i] = invocation.getInt();
				outLoginChange1[i] = invocation.getString();
				outExpireDate1[i] = invocation.getInt();
				outIsBlocked1[i] = invocation.getInt();
				outBalanceRollover1[i] = invocation.getInt();
				outComments[i] = invocation.getString();
			}
		} finally {
			invocation.close();
		}
	}
	/**
	 * Matches the length of every array getter's result after a completed call.
	 */
	public int getTariffsCount() {
		if (invoked) {
			return outTariffsCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getId1() {
		if (invoked) {
			return outId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getName1() {
		if (invoked) {
			return outName1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getCreateDate1() {
		if (invoked) {
			return outCreateDate1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getWhoCreate1() {
		if (invoked) {
			return outWhoCreate1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getLogin1() {
		if (invoked) {
			return outLogin1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getChangeCreate1() {
		if (invoked) {
			return outChangeCreate1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getWhoChange1() {
		if (invoked) {
			return outWhoChange1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getLoginChange1() {
		if (invoked) {
			return outLoginChange1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getExpireDate1() {
		if (invoked) {
			return outExpireDate1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getIsBlocked1() {
		if (invoked) {
			return outIsBlocked1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getBalanceRollover1() {
		if (invoked) {
			return outBalanceRollover1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getComments() {
		if (invoked) {
			return outComments;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
};
