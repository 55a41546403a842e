/*
 * Loads the list of coefficient schedule links from the server into seven parallel int arrays.
 * call() takes no parameters. It reads a list size, allocates every array to that size, then reads
 * seven ints per entry in a fixed order. The getters return the arrays once call() has started and
 * throw before that.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetCoeffScheduleLinkList {

	private UrfaManager manager;

	private boolean invoked = false;

	private int outListSize;

	private int[] outId1;

	private int[] outSchemeId1;

	private int[] outSlinkId1;

	private int[] outScheduleId1;

	private int[] outChangePolicy1;

	private int[] outCreateDate1;

	private int[] outChangeDate1;

	public UrfaDealerGetCoeffScheduleLinkList(UrfaManager manager) {
		super();
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = this.manager.startInvocation(1879048322);
		try {
			invocation.invoke();
			// Every array below is sized from this value, so index i means the same entry in each
			// one; a size of 0 leaves them all empty.
			outListSize = invocation.getInt();
			outId1 = new int[outListSize];
			outSchemeId1 = new int[outListSize];
			outSlinkId1 = new int[outListSize];
			outScheduleId1 = new int[outListSize];
			outChangePolicy1 = new int[outListSize];
			outCreateDate1 = new int[outListSize];
			outChangeDate1 = new int[outListSize];
			// Each entry is seven consecutive ints read in declaration order, so the loop consumes
			// 7 × outListSize values; for example, a size of 2 reads 14.
			for (int i = 0; i < outListSize; i++) {
				outId1[i] = invocation.getInt();
				outSchemeId1[i] = invocation.getInt();
				outSlinkId1[i] = invocation.getInt();
				outScheduleId1[i] = invocation.getInt();
				outChangePolicy1[i] = invocation.getInt();
				outCreateDate1[i] = invocation.getInt();
				outChangeDate1[i] = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}

	/**
	 * This getter and every one after it throw IllegalStateException until call() has been
	 * entered.
	 */
	public int getListSize() {
		if (invoked) {
			return outListSize;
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

	public int[] getSchemeId1() {
		if (invoked) {
			return outSchemeId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getSlinkId1() {
		if (invoked) {
			return outSlinkId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getScheduleId1() {
		if (invoked) {
			return outScheduleId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getChangePolicy1() {
		if (invoked) {
			return outChangePolicy1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Holds the raw int read from the server; no conversion is applied here or in getChangeDate1.
	 */
	public int[] getCreateDate1() {
		if (invoked) {
			return outCreateDate1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getChangeDate1() {
		if (invoked) {
			return outChangeDate1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
