/*
 * Sends a coefficient schedule header, an id, two dates and an item count, followed by that many
 * items each made of three integers and a double, and keeps the integer reply. Four parallel
 * arrays hold the items, with element i of each forming item i. The function code is a field fixed
 * at construction, so a subclass can send the same layout under its own code. Setters work only
 * before call and getId only after.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Edit a coefficient schedule
 */
public class UrfaEditCoeffSchedule {

	private UrfaManager manager;

	private boolean invoked = false;

	private int inId;
	private int inCreateDate;
	private int inChangeDate;
	private int inItemsSize;
	private int[] inScheduleId1;
	private int[] inStartDate1;
	private int[] inEndDate1;
	private double[] inCoeff1;
	private int outId;

	/**
	 * Final and set by a constructor, so one instance always sends under the same code.
	 */
	private final int function;

	public UrfaEditCoeffSchedule (UrfaManager manager) {

		// The public constructor fixes the default code; the protected one below takes any code.
		this(manager, 18184);
	}

	/**
	 * The same request under another function's code, for UrfaAddCoeffSchedule
	 */
	protected UrfaEditCoeffSchedule (UrfaManager manager, int function) {

		this.manager = manager;
		this.function = function;
	}

	public void call() throws UrfaException {

		invoked = true;
		// Uses the code stored at construction rather than a literal, which is what lets the
		// protected constructor reuse this request.
		UrfaInvocation invocation = manager.startInvocation(function);
		try {

			invocation.putInt(inId);
			invocation.putInt(inCreateDate);
			invocation.putInt(inChangeDate);
			invocation.putInt(inItemsSize);

			// Loops over inItemsSize, not any array length: with size 2 it sends schedule id,
			// start, end and coefficient of item 0, then the same four of item 1; any of the four
			// arrays being shorter than the size, or null with size above 0, throws before invoke.
			for (int i = 0; i < inItemsSize; i++) {
				invocation.putInt(inScheduleId1[i]);
				invocation.putInt(inStartDate1[i]);
				invocation.putInt(inEndDate1[i]);
				invocation.putDouble(inCoeff1[i]);
			}

			invocation.invoke();

			outId = invocation.getInt();

		} finally {

			invocation.close();
		}
	}

	public void setId (int inId) {

		if (!invoked) {

			this.inId = inId;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setCreateDate (int inCreateDate) {

		if (!invoked) {

			this.inCreateDate = inCreateDate;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setChangeDate (int inChangeDate) {

		if (!invoked) {

			this.inChangeDate = inChangeDate;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setItemsSize (int inItemsSize) {

		if (!invoked) {

			this.inItemsSize = inItemsSize;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Each array setter stores the reference as given; the arrays are not checked against
	 * inItemsSize until call indexes them.
	 */
	public void setScheduleId1 (int[] inScheduleId1) {

		if (!invoked) {

			this.inScheduleId1 = inScheduleId1;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setStartDate1 (int[] inStartDate1) {

		if (!invoked) {

			this.inStartDate1 = inStartDate1;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setEndDate1 (int[] inEndDate1) {

		if (!invoked) {

			this.inEndDate1 = inEndDate1;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public void setCoeff1 (double[] inCoeff1) {

		if (!invoked) {

			this.inCoeff1 = inCoeff1;

		} else {

			throw new IllegalStateException("Already invoked");
		}
	}

	public int getId() {

		if (invoked) {

			return outId;

		} else {

			throw new IllegalStateException("Didn't invoke");
		}
	}
}
