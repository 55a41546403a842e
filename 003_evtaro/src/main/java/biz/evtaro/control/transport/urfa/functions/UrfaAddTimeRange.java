/*
 * Sends one request that defines a named time range through an UrfaManager invocation. Setters
 * fill the fields first. Then call writes the name, a counted block of period rows and a counted
 * block of day rows, and closes the invocation. Each row is built from parallel arrays read at the
 * same index. Setters and call share the invoked flag, so every input must be set before call
 * starts; after that, each setter throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddTimeRange {
	private UrfaManager manager;
	/**
	 * Set at the start of call and never cleared, so one instance serves one request; it stays
	 * true even if the call throws.
	 */
	private boolean invoked = false;
	// In parameters
	private String inTrName;
	/**
	 * Count written before the period rows; zero means unset, and call replaces it with the length
	 * of inSecStart1 and keeps that value in the field.
	 */
	private int inSizeTrd;
	/**
	 * The eight period arrays are read in parallel by index, and inSecStart1 decides how many rows
	 * are written, so the other seven need at least that many entries.
	 */
	private int[] inSecStart1;
	private int[] inSecStop1;
	private int[] inMinStart1;
	private int[] inMinStop1;
	private int[] inHourStart1;
	private int[] inHourStop1;
	private int[] inWdayStart1;
	private int[] inWdayStop1;
	/**
	 * Count written before the day rows; zero means unset and is replaced by the length of
	 * inInternalId1.
	 */
	private int inDaysSize;
	private int[] inInternalId1;
	private int[] inMday1;
	private int[] inMonth1;
	// ***** FUNCTION CONSTRUCTOR*****
	public UrfaAddTimeRange(UrfaManager manager) {
		this.manager = manager;
	}
	// ***** FUNCTION INVOKE*****
	public void call() throws UrfaException {
		// The flag is set before the invocation opens, so the setters stay locked even if
		// startInvocation or a put throws.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(8705);
		try {
			// ***** INDATA *****
			invocation.putString(inTrName);
			// An unset count defaults to the array length
			if (inSizeTrd == 0)
				inSizeTrd = inSecStart1.length;
			invocation.putInt(inSizeTrd);
			// Rows are counted from inSecStart1.length, not from inSizeTrd; each row is eight
			// ints, start/stop pairs in the order sec, min, hour, wday. Example: two-entry arrays
			// write 16 ints after the count.
			for (int i = 0; i < inSecStart1.length; i++) {
				invocation.putInt(inSecStart1[i]);
				invocation.putInt(inSecStop1[i]);
				invocation.putInt(inMinStart1[i]);
				invocation.putInt(inMinStop1[i]);
				invocation.putInt(inHourStart1[i]);
				invocation.putInt(inHourStop1[i]);
				invocation.putInt(inWdayStart1[i]);
				invocation.putInt(inWdayStop1[i]);
			}
			// Same defaulting as the period count: with three entries in inInternalId1 and no
			// setDaysSize call, 3 is written.
			if (inDaysSize == 0)
				inDaysSize = inInternalId1.length;
			invocation.putInt(inDaysSize);
			// Each day row is three ints (id, mday, month) taken at the same index, so inMday1 and
			// inMonth1 need at least inInternalId1.length entries.
			for (int i = 0; i < inInternalId1.length; i++) {
				invocation.putInt(inInternalId1[i]);
				invocation.putInt(inMday1[i]);
				invocation.putInt(inMonth1[i]);
			}
			invocation.invoke();
		} finally {
			// Runs close whether the block finishes or a put or invoke throws.
			invocation.close();
		}
	}
	public void setTrName(String inTrName) {
		if (!invoked)
			this.inTrName = inTrName;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setSizeTrd(int inSizeTrd) {
		if (!invoked)
			this.inSizeTrd = inSizeTrd;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setSecStart1(int[] inSecStart1) {
		if (!invoked)
			this.inSecStart1 = inSecStart1;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setSecStop1(int[] inSecStop1) {
		if (!invoked)
			this.inSecStop1 = inSecStop1;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setMinStart1(int[] inMinStart1) {
		if (!invoked)
			this.inMinStart1 = inMinStart1;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setMinStop1(int[] inMinStop1) {
		if (!invoked)
			this.inMinStop1 = inMinStop1;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setHourStart1(int[] inHourStart1) {
		if (!invoked)
			this.inHourStart1 = inHourStart1;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setHourStop1(int[] inHourStop1) {
		if (!invoked)
			this.inHourStop1 = inHourStop1;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setWdayStart1(int[] inWdayStart1) {
		if (!invoked)
			this.inWdayStart1 = inWdayStart1;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setWdayStop1(int[] inWdayStop1) {
		if (!invoked)
			this.inWdayStop1 = inWdayStop1;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setDaysSize(int inDaysSize) {
		if (!invoked)
			this.inDaysSize = inDaysSize;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setInternalId1(int[] inInternalId1) {
		if (!invoked)
			this.inInternalId1 = inInternalId1;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setMday1(int[] inMday1) {
		if (!invoked)
			this.inMday1 = inMday1;
		else
			throw new IllegalStateException("Already invoked");
	}
	public void setMonth1(int[] inMonth1) {
		if (!invoked)
			this.inMonth1 = inMonth1;
		else
			throw new IllegalStateException("Already invoked");
	}
}
