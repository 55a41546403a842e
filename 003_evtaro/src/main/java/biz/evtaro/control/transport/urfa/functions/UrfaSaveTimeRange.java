/*
 * Sends a time range as an id and a name followed by two counted lists: time entries built from
 * nine parallel int arrays, and day entries built from three parallel int arrays. Callers fill the
 * fields through the setters and then run call(), which writes everything in one fixed sequence,
 * invokes, closes the invocation and reads no reply. The invoked flag locks the setters once
 * call() begins. A count left at 0 is replaced by the length of the array that drives its loop:
 * inSecStart1 for the entries and inInternalId1 for the days.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* Saves time range data
*/
public class UrfaSaveTimeRange {
	private UrfaManager manager;
	/**
	 * Set before anything is sent, so the setters stay locked even if call() fails partway
	 * through.
	 */
	private boolean invoked = false;
	private int inTrId;
	private String inTrName;
	/**
	 * 0 means unset: call() overwrites it with inSecStart1.length, and the derived value stays in
	 * the field afterwards.
	 */
	private int inSizeTrd;
	private int[] inTrEntryId1;
	private int[] inSecStart1;
	private int[] inSecStop1;
	private int[] inMinStart1;
	private int[] inMinStop1;
	private int[] inHourStart1;
	private int[] inHourStop1;
	private int[] inWdayStart1;
	private int[] inWdayStop1;
	/**
	 * Follows the same rule as inSizeTrd, but is derived from inInternalId1.length.
	 */
	private int inDaysSize;
	private int[] inInternalId1;
	private int[] inMday1;
	private int[] inMonth1;
	public UrfaSaveTimeRange(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x00002202);
		try {
			invocation.putInt(inTrId);
			invocation.putString(inTrName);
			// Worked case: if setSizeTrd is never called and inSecStart1 has three entries, the
			// count sent is 3, followed by 27 ints. An explicit count is sent as given, and the
			// loop below still runs over inSecStart1.length.
			if (inSizeTrd == 0) {
				inSizeTrd = inSecStart1.length;
			}
			invocation.putInt(inSizeTrd);
			// inSecStart1 drives the loop, so each other entry array must be at least as long, or
			// indexing throws ArrayIndexOutOfBoundsException; a null array throws
			// NullPointerException before invoke() runs. Each entry is written as id, then
			// seconds, minutes, hours and weekdays, with start before stop.
			for (int i0 = 0; i0 < inSecStart1.length; i0++) {
				invocation.putInt(inTrEntryId1[i0]);
				invocation.putInt(inSecStart1[i0]);
				invocation.putInt(inSecStop1[i0]);
				invocation.putInt(inMinStart1[i0]);
				invocation.putInt(inMinStop1[i0]);
				invocation.putInt(inHourStart1[i0]);
				invocation.putInt(inHourStop1[i0]);
				invocation.putInt(inWdayStart1[i0]);
				invocation.putInt(inWdayStop1[i0]);
			}
			// Two day entries with no explicit size send 2 and then six ints: id, day and month
			// for each entry.
			if (inDaysSize == 0) {
				inDaysSize = inInternalId1.length;
			}
			invocation.putInt(inDaysSize);
			// inMday1 and inMonth1 must hold at least inInternalId1.length elements; an empty
			// inInternalId1 sends a count of 0 and no day data.
			for (int i0 = 0; i0 < inInternalId1.length; i0++) {
				invocation.putInt(inInternalId1[i0]);
				invocation.putInt(inMday1[i0]);
				invocation.putInt(inMonth1[i0]);
			}
			// No reply is read after invoke(), and the finally block closes the invocation even if
			// writing or invoking throws.
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	/**
	* VId
	* VId
	*/
	public void setTrId(int inTrId) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inTrId = inTrId;
	}

	/**
	* VTime range name
	* VTime range name
	*/
	public void setTrName(String inTrName) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inTrName = inTrName;
	}

	/**
	* VSizeTrd
	* VSizeTrd
	*/
	public void setSizeTrd(int inSizeTrd) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inSizeTrd = inSizeTrd;
	}

	/**
	* VTimeRange item Id
	* VTimeRange item Id
	*/
	public void setTrEntryId1(int[] inTrEntryId1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inTrEntryId1 = inTrEntryId1;
	}

	/**
	* VSecStart
	* VSecStart
	*/
	public void setSecStart1(int[] inSecStart1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inSecStart1 = inSecStart1;
	}

	/**
	* VSecStop
	* VSecStop
	*/
	public void setSecStop1(int[] inSecStop1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inSecStop1 = inSecStop1;
	}

	/**
	* VMinStart
	* VMinStart
	*/
	public void setMinStart1(int[] inMinStart1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inMinStart1 = inMinStart1;
	}

	/**
	* VMinStop
	* VMinStop
	*/
	public void setMinStop1(int[] inMinStop1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inMinStop1 = inMinStop1;
	}

	/**
	* VHourStart
	* VHourStart
	*/
	public void setHourStart1(int[] inHourStart1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inHourStart1 = inHourStart1;
	}

	/**
	* VHourStop
	* VHourStop
	*/
	public void setHourStop1(int[] inHourStop1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inHourStop1 = inHourStop1;
	}

	/**
	* VWdayStart
	* VWdayStart
	*/
	public void setWdayStart1(int[] inWdayStart1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inWdayStart1 = inWdayStart1;
	}

	/**
	* VWdayStop
	* VWdayStop
	*/
	public void setWdayStop1(int[] inWdayStop1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inWdayStop1 = inWdayStop1;
	}

	/**
	* VDayOffs size
	* VDayOffs size
	*/
	public void setDaysSize(int inDaysSize) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inDaysSize = inDaysSize;
	}

	/**
	* VInternal Id
	* VInternal Id
	*/
	public void setInternalId1(int[] inInternalId1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inInternalId1 = inInternalId1;
	}

	/**
	* VDay
	* VDay
	*/
	public void setMday1(int[] inMday1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inMday1 = inMday1;
	}

	/**
	* VMonth
	* VMonth
	*/
	public void setMonth1(int[] inMonth1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inMonth1 = inMonth1;
	}

}
