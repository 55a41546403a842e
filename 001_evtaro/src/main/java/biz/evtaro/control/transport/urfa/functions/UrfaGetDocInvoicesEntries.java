/*
 * Fetches the entries of one invoice, each carrying a nested list of detail pairs. call() sends
 * the invoice id, reads an entry count, and allocates parallel arrays of that length. For each
 * entry it then reads the fixed fields, a detail count, and that many type/value pairs into jagged
 * two-level arrays. setInvoiceId works only before call() and every getter only after it, enforced
 * by the invoked flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDocInvoicesEntries {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inInvoiceId;
	public void setInvoiceId(int x) {
		if (!invoked) {
			inInvoiceId = x;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * Number of entries: the length of every one-level array and of the outer level of both
	 * two-level arrays.
	 */
	private int outSize;
	public int getSize() {
		if (invoked) {
			return outSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outId1;
	public int[] getId1() {
		if (invoked) {
			return outId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outInvoiceId1;
	public int[] getInvoiceId1() {
		if (invoked) {
			return outInvoiceId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outAccountingPeriodId1;
	public int[] getAccountingPeriodId1() {
		if (invoked) {
			return outAccountingPeriodId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outSlinkId1;
	public int[] getSlinkId1() {
		if (invoked) {
			return outSlinkId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outVersion1;
	public int[] getVersion1() {
		if (invoked) {
			return outVersion1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outServiceType1;
	public int[] getServiceType1() {
		if (invoked) {
			return outServiceType1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	/**
	 * The four per-entry amounts are doubles, read with getDouble between the int fields and the
	 * name.
	 */
	private double[] outQnt1;
	public double[] getQnt1() {
		if (invoked) {
			return outQnt1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private double[] outBaseCost1;
	public double[] getBaseCost1() {
		if (invoked) {
			return outBaseCost1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private double[] outSumCost1;
	public double[] getSumCost1() {
		if (invoked) {
			return outSumCost1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private double[] outTaxAmount1;
	public double[] getTaxAmount1() {
		if (invoked) {
			return outTaxAmount1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private String[] outName1;
	public String[] getName1() {
		if (invoked) {
			return outName1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	/**
	 * Per-entry detail count; outDetSize1[i] is the length of both outType2[i] and outValue2[i].
	 */
	private int[] outDetSize1;
	public int[] getDetSize1() {
		if (invoked) {
			return outDetSize1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	/**
	 * Jagged array: row i belongs to entry i and holds that entry's detail types, paired by
	 * position with outValue2[i].
	 */
	private int[][] outType2;
	public int[][] getType2() {
		if (invoked) {
			return outType2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[][] outValue2;
	public int[][] getValue2() {
		if (invoked) {
			return outValue2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}


	public UrfaGetDocInvoicesEntries(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		// Function code the manager uses to choose the remote call.
		UrfaInvocation invocation = manager.startInvocation(0x7040);
		try {
			invocation.putInt(inInvoiceId);
			invocation.invoke();
			outSize = invocation.getInt();
			outId1 = new int[outSize];
			outInvoiceId1 = new int[outSize];
			outAccountingPeriodId1 = new int[outSize];
			outSlinkId1 = new int[outSize];
			outVersion1 = new int[outSize];
			outServiceType1 = new int[outSize];
			outQnt1 = new double[outSize];
			outBaseCost1 = new double[outSize];
			outSumCost1 = new double[outSize];
			outTaxAmount1 = new double[outSize];
			outName1 = new String[outSize];
			outDetSize1 = new int[outSize];
			// Only the outer level is allocated here, because each entry's detail count is not
			// known until that entry's fixed fields have been read.
			outType2 = new int[outSize][];
			outValue2 = new int[outSize][];
			// Entry i is read in full, nested pairs included, before entry i+1 starts, because the
			// reply holds the entries back to back.
			for (int counter1 = 0; counter1 < outSize; counter1++) {
				outId1[counter1] = invocation.getInt();
				outInvoiceId1[counter1] = invocation.getInt();
				outAccountingPeriodId1[counter1] = invocation.getInt();
				outSlinkId1[counter1] = invocation.getInt();
				outVersion1[counter1] = invocation.getInt();
				outServiceType1[counter1] = invocation.getInt();
				outQnt1[counter1] = invocation.getDouble();
				outBaseCost1[counter1] = invocation.getDouble();
				outSumCost1[counter1] = invocation.getDouble();
				outTaxAmount1[counter1] = invocation.getDouble();
				outName1[counter1] = invocation.getString();
				outDetSize1[counter1] = invocation.getInt();
				// Row lengths come from the count just read; a count of 0 leaves empty rows and
				// the inner loop is skipped.
				outType2[counter1] = new int[outDetSize1[counter1]];
				outValue2[counter1] = new int[outDetSize1[counter1]];
				// Type and value alternate in the reply, so an entry with a detail count of 3
				// consumes six ints here: type, value, type, value, type, value.
				for (int counter2 = 0; counter2 < outDetSize1[counter1]; counter2++) {
					outType2[counter1][counter2] = invocation.getInt();
					outValue2[counter1][counter2] = invocation.getInt();
				}
			}
		} finally {
			// Closed in finally, so a failed read or a bad array size still releases the
			// invocation.
			invocation.close();
		}
	}

}
