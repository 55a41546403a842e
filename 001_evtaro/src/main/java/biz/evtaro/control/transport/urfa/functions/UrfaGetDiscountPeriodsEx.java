/*
 * Lists all discount periods in one request that takes no input. call() reads a count from the
 * reply, sizes eight parallel arrays to it, then fills them record by record, so index i of every
 * array describes the same period. The getters throw IllegalStateException until call() has set
 * invoked, and afterwards they hand out the arrays call() built.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDiscountPeriodsEx {
	private UrfaManager manager;
	private boolean invoked = false;
	/**
	 * Equals the length of every array below; a count of 0 yields empty arrays and the loop is
	 * skipped.
	 */
	private int outDiscountPeriodsCount;
	public int getDiscountPeriodsCount() {
		if (invoked) {
			return outDiscountPeriodsCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outStaticId1;
	/**
	 * Returns the array itself, so changes one caller makes are seen by every later caller of this
	 * getter.
	 */
	public int[] getStaticId1() {
		if (invoked) {
			return outStaticId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outDiscountPeriodId1;
	public int[] getDiscountPeriodId1() {
		if (invoked) {
			return outDiscountPeriodId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outStartDate1;
	public int[] getStartDate1() {
		if (invoked) {
			return outStartDate1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outEndDate1;
	public int[] getEndDate1() {
		if (invoked) {
			return outEndDate1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outPeriodicType1;
	public int[] getPeriodicType1() {
		if (invoked) {
			return outPeriodicType1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outCustomDuration1;
	public int[] getCustomDuration1() {
		if (invoked) {
			return outCustomDuration1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outNextDiscountPeriodId1;
	public int[] getNextDiscountPeriodId1() {
		if (invoked) {
			return outNextDiscountPeriodId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outCanonicalLength1;
	public int[] getCanonicalLength1() {
		if (invoked) {
			return outCanonicalLength1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}


	public UrfaGetDiscountPeriodsEx(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x2607);
		try {
			// No putInt precedes invoke(), because the request carries no arguments.
			invocation.invoke();
			outDiscountPeriodsCount = invocation.getInt();
			// A negative count makes these allocations throw NegativeArraySizeException, which is
			// not an UrfaException; the finally block still closes the invocation.
			outStaticId1 = new int[outDiscountPeriodsCount];
			outDiscountPeriodId1 = new int[outDiscountPeriodsCount];
			outStartDate1 = new int[outDiscountPeriodsCount];
			outEndDate1 = new int[outDiscountPeriodsCount];
			outPeriodicType1 = new int[outDiscountPeriodsCount];
			outCustomDuration1 = new int[outDiscountPeriodsCount];
			outNextDiscountPeriodId1 = new int[outDiscountPeriodsCount];
			outCanonicalLength1 = new int[outDiscountPeriodsCount];
			// Each pass reads the eight ints of one record and stores them at the same index
			// across the arrays. With a count of 2, the loop consumes 16 ints after the count:
			// record 0 fills index 0 of all eight arrays, then record 1 fills index 1.
			for (int counter1 = 0; counter1 < outDiscountPeriodsCount; counter1++) {
				outStaticId1[counter1] = invocation.getInt();
				outDiscountPeriodId1[counter1] = invocation.getInt();
				outStartDate1[counter1] = invocation.getInt();
				outEndDate1[counter1] = invocation.getInt();
				outPeriodicType1[counter1] = invocation.getInt();
				outCustomDuration1[counter1] = invocation.getInt();
				outNextDiscountPeriodId1[counter1] = invocation.getInt();
				outCanonicalLength1[counter1] = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}

}
