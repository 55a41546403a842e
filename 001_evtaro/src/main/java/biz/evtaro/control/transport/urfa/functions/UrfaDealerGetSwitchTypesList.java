/*
 * Retrieves the list of switch types and spreads each record across fifteen parallel arrays, one
 * per field, all indexed by the same record position. There is no input: call() invokes, reads a
 * record count, sizes every array to it, and then fills them record by record. Getters throw
 * IllegalStateException before call(). After it they hand back the arrays themselves, not copies,
 * so a caller writing into one changes what later getters return.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetSwitchTypesList {
	private UrfaManager manager;
	/**
	 * Flipped to true at the start of call(), so the getters pass even if the call fails partway,
	 * and arrays not yet allocated then come back as null.
	 */
	private boolean invoked = false;
	/**
	 * Record count read from the reply; once call() completes, every out array has exactly this
	 * length.
	 */
	private int outSize;
	private int[] outId1;
	private String[] outName1;
	private String[] outSuppVolumes1;
	private int[] outTecIdType1;
	private int[] outTecIdLen1;
	private int[] outTecIdDisp1;
	private int[] outTecIdOffset1;
	private int[] outPortIdType1;
	private int[] outPortIdLen1;
	private int[] outPortIdDisp1;
	private int[] outPortIdOffset1;
	private int[] outVlanIdType1;
	private int[] outVlanIdLen1;
	private int[] outVlanIdDisp1;
	private int[] outVlanIdOffset1;
	public UrfaDealerGetSwitchTypesList(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(1879048302);
		try {
			invocation.invoke();
			// A count of zero yields empty arrays and skips the loop, while a negative count makes
			// the first array allocation throw NegativeArraySizeException before any record is
			// read.
			outSize = invocation.getInt();
			outId1 = new int[outSize];
			outName1 = new String[outSize];
			outSuppVolumes1 = new String[outSize];
			outTecIdType1 = new int[outSize];
			outTecIdLen1 = new int[outSize];
			outTecIdDisp1 = new int[outSize];
			outTecIdOffset1 = new int[outSize];
			outPortIdType1 = new int[outSize];
			outPortIdLen1 = new int[outSize];
			outPortIdDisp1 = new int[outSize];
			outPortIdOffset1 = new int[outSize];
			outVlanIdType1 = new int[outSize];
			outVlanIdLen1 = new int[outSize];
			outVlanIdDisp1 = new int[outSize];
			outVlanIdOffset1 = new int[outSize];
			// Each iteration consumes one record of fifteen values in this exact order (one int,
			// two strings, then twelve ints), so the loop must mirror the reply layout; for a
			// count of 2 it reads 30 values, index 0 first.
			for (int i = 0; i < outSize; ++i) {
				outId1[i] = invocation.getInt();
				outName1[i] = invocation.getString();
				outSuppVolumes1[i] = invocation.getString();
				outTecIdType1[i] = invocation.getInt();
				outTecIdLen1[i] = invocation.getInt();
				outTecIdDisp1[i] = invocation.getInt();
				outTecIdOffset1[i] = invocation.getInt();
				outPortIdType1[i] = invocation.getInt();
				outPortIdLen1[i] = invocation.getInt();
				outPortIdDisp1[i] = invocation.getInt();
				outPortIdOffset1[i] = invocation.getInt();
				outVlanIdType1[i] = invocation.getInt();
				outVlanIdLen1[i] = invocation.getInt();
				outVlanIdDisp1[i] = invocation.getInt();
				outVlanIdOffset1[i] = invocation.getInt();
			}
		} finally {
			// Closes the invocation on every path, including a read failure inside the loop.
			invocation.close();
		}
	}
	public int getSize() {
		if (invoked) {
			return outSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	/**
	 * Element i of this array belongs to the same record as element i of every other getter's
	 * array.
	 */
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
	public String[] getSuppVolumes1() {
		if (invoked) {
			return outSuppVolumes1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getTecIdType1() {
		if (invoked) {
			return outTecIdType1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getTecIdLen1() {
		if (invoked) {
			return outTecIdLen1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getTecIdDisp1() {
		if (invoked) {
			return outTecIdDisp1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getTecIdOffset1() {
		if (invoked) {
			return outTecIdOffset1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getPortIdType1() {
		if (invoked) {
			return outPortIdType1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getPortIdLen1() {
		if (invoked) {
			return outPortIdLen1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getPortIdDisp1() {
		if (invoked) {
			return outPortIdDisp1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getPortIdOffset1() {
		if (invoked) {
			return outPortIdOffset1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getVlanIdType1() {
		if (invoked) {
			return outVlanIdType1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getVlanIdLen1() {
		if (invoked) {
			return outVlanIdLen1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getVlanIdDisp1() {
		if (invoked) {
			return outVlanIdDisp1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getVlanIdOffset1() {
		if (invoked) {
			return outVlanIdOffset1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
};
