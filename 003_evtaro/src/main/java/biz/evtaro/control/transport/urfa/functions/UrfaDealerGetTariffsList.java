/*
 * Runs one request that takes no arguments and decodes the reply into eleven parallel arrays, one
 * slot per tariff. call opens an invocation through the shared manager, sends it, reads a count
 * and then that many fixed-layout records, and closes the invocation however decoding ends. The
 * getters only read what call stored, and each throws IllegalStateException until call has been
 * run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTariffsList {
	
	private UrfaManager manager;
	/**
	 * Set at the very start of call, before any reply is read, so it stays true even when the
	 * request throws; getters then return null arrays or zero instead of throwing.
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
	
	public UrfaDealerGetTariffsList(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000033/* DealerGetTariffsList */);
		try {
			invocation.invoke();
			// This leading integer sizes every array. A count of 0 gives empty arrays and skips
			// the loop. A negative count makes the first allocation throw
			// NegativeArraySizeException, and the invocation is still closed.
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
			// The reply is a flat stream, so each record's eleven reads must stay in exactly this
			// order. For example, a count of 2 means 22 reads: id, name, create date and the rest
			// for record 0, then the same eleven for record 1.
			for(int i=0; i<outTariffsCount; i++) {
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
			}
		} finally {
			// Runs whether decoding finishes or throws, so the invocation is released in both
			// cases.
			invocation.close();
		}
	}

	public int getTariffsCount() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outTariffsCount;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to it are seen by later calls to
	 * this getter.
	 */
	public int[] getId1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outId1;
	}

	public String[] getName1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outName1;
	}

	public int[] getCreateDate1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outCreateDate1;
	}

	public int[] getWhoCreate1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outWhoCreate1;
	}

	public String[] getLogin1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outLogin1;
	}

	public int[] getChangeCreate1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outChangeCreate1;
	}

	public int[] getWhoChange1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outWhoChange1;
	}

	public String[] getLoginChange1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outLoginChange1;
	}

	public int[] getExpireDate1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outExpireDate1;
	}

	public int[] getIsBlocked1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outIsBlocked1;
	}

	public int[] getBalanceRollover1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outBalanceRollover1;
	}
}
