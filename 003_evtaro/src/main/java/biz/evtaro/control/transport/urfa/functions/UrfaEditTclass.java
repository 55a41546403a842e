/*
 * Sends one edit request for a traffic class: eight scalar settings, then a counted list of filter
 * rows, each built from 26 int arrays read at the same index. Setters only store values or array
 * references. call() opens an invocation from the UrfaManager with a fixed function code, writes
 * the scalars, the count and then each row, runs it and closes the invocation. Nothing is read
 * back after invoke(), and the invoked flag makes every setter throw once call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditTclass implements UrfaEditTclassInt {

	private UrfaManager manager;
	private boolean invoked = false;

	public UrfaEditTclass(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Marked before the invocation is opened, so once call() is entered, even if it throws,
		// every setter rejects new values.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(
				8963);
		try {
			invocation.putInt(inTclassId);
			invocation.putString(inTclassName);
			invocation.putInt(inGraphColor);
			invocation.putInt(inIsDisplay);
			invocation.putInt(inIsFill);
			invocation.putInt(inTimeRangeId);
			invocation.putInt(inDontSave);
			invocation.putInt(inLocalTrafPolicy);
			// The count is set apart from the arrays. Left at 0, it sends no rows and none of the
			// arrays is read. A count of n needs all 26 arrays non-null with at least n entries,
			// or the write stops part way with an exception.
			invocation.putInt(inTclassCount);
			// A count of 2 writes 2 × 26 = 52 ints after the count: all 26 values of row 0, then
			// all 26 of row 1.
			for (int i = 0; i < inTclassCount; i++) {
				invocation.putInt(inSaddr1[i]);
				invocation.putInt(inSaddrMask1[i]);
				invocation.putInt(inSport1[i]);
				invocation.putInt(inInput1[i]);
				invocation.putInt(inSrcAs1[i]);
				invocation.putInt(inDaddr1[i]);
				invocation.putInt(inDaddrMask1[i]);
				invocation.putInt(inDport1[i]);
				invocation.putInt(inOutput1[i]);
				invocation.putInt(inDstAs1[i]);
				invocation.putInt(inProto1[i]);
				invocation.putInt(inTos1[i]);
				invocation.putInt(inNexthop1[i]);
				invocation.putInt(inTcpFlags1[i]);
				invocation.putInt(inIpFrom1[i]);
				// The ten use arrays follow in the same order as the values they pair with, from
				// inUseSport1 to inUseTcpFlags1. The addresses, masks and inIpFrom1 have no use
				// flag of their own, and inSkip1 closes each row.
				invocation.putInt(inUseSport1[i]);
				invocation.putInt(inUseInput1[i]);
				invocation.putInt(inUseSrcAs1[i]);
				invocation.putInt(inUseDport1[i]);
				invocation.putInt(inUseOutput1[i]);
				invocation.putInt(inUseDstAs1[i]);
				invocation.putInt(inUseProto1[i]);
				invocation.putInt(inUseTos1[i]);
				invocation.putInt(inUseNexthop1[i]);
				invocation.putInt(inUseTcpFlags1[i]);
				invocation.putInt(inSkip1[i]);
			}
			invocation.invoke();
		} finally {
			// Closing runs even when a put or invoke() throws, such as on an index past the end of
			// a short array.
			invocation.close();
		}
	}

	private int inTclassId;
	private String inTclassName;
	private int inGraphColor;
	private int inIsDisplay;
	private int inIsFill;
	private int inTimeRangeId;
	private int inDontSave;
	private int inLocalTrafPolicy;
	/**
	 * Row count sent before the rows; it is never taken from an array length, so it must be set
	 * whenever rows are wanted.
	 */
	private int inTclassCount;
	/**
	 * The 26 row arrays are parallel: index i of each one belongs to row i.
	 */
	private int[] inSaddr1;
	private int[] inSaddrMask1;
	private int[] inSport1;
	private int[] inInput1;
	private int[] inSrcAs1;
	private int[] inDaddr1;
	private int[] inDaddrMask1;
	private int[] inDport1;
	private int[] inOutput1;
	private int[] inDstAs1;
	private int[] inProto1;
	private int[] inTos1;
	private int[] inNexthop1;
	private int[] inTcpFlags1;
	private int[] inIpFrom1;
	private int[] inUseSport1;
	private int[] inUseInput1;
	private int[] inUseSrcAs1;
	private int[] inUseDport1;
	private int[] inUseOutput1;
	private int[] inUseDstAs1;
	private int[] inUseProto1;
	private int[] inUseTos1;
	private int[] inUseNexthop1;
	private int[] inUseTcpFlags1;
	private int[] inSkip1;

	/**
	 * Like every setter here, throws IllegalStateException once call() has been entered, even
	 * after a failed call.
	 */
	public void setTclassId(int value) {
		if (!invoked) {
			inTclassId = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTclassName(String value) {
		if (!invoked) {
			inTclassName = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setGraphColor(int value) {
		if (!invoked) {
			inGraphColor = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setIsDisplay(int value) {
		if (!invoked) {
			inIsDisplay = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setIsFill(int value) {
		if (!invoked) {
			inIsFill = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTimeRangeId(int value) {
		if (!invoked) {
			inTimeRangeId = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDontSave(int value) {
		if (!invoked) {
			inDontSave = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setLocalTrafPolicy(int value) {
		if (!invoked) {
			inLocalTrafPolicy = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Only this count decides how many rows go out; entries beyond it are ignored, so arrays of 5
	 * with a count of 3 send rows 0 to 2.
	 */
	public void setTclassCount(int value) {
		if (!invoked) {
			inTclassCount = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Stores the array reference, not a copy, so changes the caller makes to the array before
	 * call() are what gets sent.
	 */
	public void setSaddr1(int[] value) {
		if (!invoked) {
			inSaddr1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setSaddrMask1(int[] value) {
		if (!invoked) {
			inSaddrMask1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setSport1(int[] value) {
		if (!invoked) {
			inSport1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setInput1(int[] value) {
		if (!invoked) {
			inInput1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setSrcAs1(int[] value) {
		if (!invoked) {
			inSrcAs1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDaddr1(int[] value) {
		if (!invoked) {
			inDaddr1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDaddrMask1(int[] value) {
		if (!invoked) {
			inDaddrMask1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDport1(int[] value) {
		if (!invoked) {
			inDport1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setOutput1(int[] value) {
		if (!invoked) {
			inOutput1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDstAs1(int[] value) {
		if (!invoked) {
			inDstAs1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setProto1(int[] value) {
		if (!invoked) {
			inProto1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTos1(int[] value) {
		if (!invoked) {
			inTos1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setNexthop1(int[] value) {
		if (!invoked) {
			inNexthop1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setIpFrom1(int[] value) {
		if (!invoked) {
			inIpFrom1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseSport1(int[] value) {
		if (!invoked) {
			inUseSport1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseInput1(int[] value) {
		if (!invoked) {
			inUseInput1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseSrcAs1(int[] value) {
		if (!invoked) {
			inUseSrcAs1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseDport1(int[] value) {
		if (!invoked) {
			inUseDport1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseOutput1(int[] value) {
		if (!invoked) {
			inUseOutput1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseDstAs1(int[] value) {
		if (!invoked) {
			inUseDstAs1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseProto1(int[] value) {
		if (!invoked) {
			inUseProto1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseTos1(int[] value) {
		if (!invoked) {
			inUseTos1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseNexthop1(int[] value) {
		if (!invoked) {
			inUseNexthop1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setUseTcpFlags1(int[] value) {
		if (!invoked) {
			inUseTcpFlags1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Declared after the use-flag setters, yet its values are written earlier in each row, between
	 * inNexthop1 and inIpFrom1.
	 */
	public void setTcpFlags1(int[] value) {
		if (!invoked) {
			inTcpFlags1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Supplies the last value of each row.
	 */
	public void setSkip1(int[] value) {
		if (!invoked) {
			inSkip1 = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
