package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

/**
 * Urfa AddTclass2 implementation.
 */
public class UrfaAddTclass2 implements UrfaEditTclassInt {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inTclassId;
	private String inTclassName;
	private int inGraphColor;
	private int inIsDisplay;
	private int inIsFill;
	private int inTimeRangeId;
	private int inDontSave;
	private int inLocalTrafPolicy;
	private int inTclassCount;
	private InetAddress[] inSaddr1;
	private int[] inSaddrMask1;
	private int[] inSport1;
	private int[] inInput1;
	private int[] inSrcAs1;
	private InetAddress[] inDaddr1;
	private int[] inDaddrMask1;
	private int[] inDport1;
	private int[] inOutput1;
	private int[] inDstAs1;
	private int[] inProto1;
	private int[] inTos1;
	private InetAddress[] inNexthop1;
	private int[] inTcpFlags1;
	private InetAddress[] inIpFrom1;
	private int[] inNfproviderId1;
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

//___________________________________________________________________________

	/**
	 * Constructs the UrfaAddTclass2.
	 *
	 * @param manager The UrfaManager
	 */
	public UrfaAddTclass2(UrfaManager manager) {
		this.manager = manager;
	}

//___________________________________________________________________________

	/**
	 * Performs the call.
	 *
	 * @throws UrfaException a URFA error
	 */
	public void call() throws UrfaException {
		// The flag is set before anything is sent, so even a call that fails (an exception from
		// startInvocation, a put or invoke) leaves this object closed to further setters. A new
		// instance is needed to retry with changed parameters.
		invoked = true;
		// Opcode 0x2305 selects the remote function. The values written after it must match its
		// parameter list in order and type, so moving, adding or dropping a put changes what the
		// server reads for every later field.
		UrfaInvocation invocation = manager.startInvocation(0x2305);
		try {
			invocation.putInt(inTclassId);
			invocation.putString(inTclassName);
			invocation.putInt(inGraphColor);
			invocation.putInt(inIsDisplay);
			invocation.putInt(inIsFill);
			invocation.putInt(inTimeRangeId);
			invocation.putInt(inDontSave);
			invocation.putInt(inLocalTrafPolicy);
			// The count goes on the wire before the per-entry blocks and tells the reader how many
			// blocks follow. It must equal the number of iterations below, which it does because
			// the loop bound is the same field. Zero or a negative value sends no entries.
			invocation.putInt(inTclassCount);
			// Exactly inTclassCount entries are written, and each of the 27 parallel arrays is
			// read at index i, so every array set below must be non-null and hold at least
			// inTclassCount elements. Extra elements are ignored; a shorter array throws
			// ArrayIndexOutOfBoundsException part way through writing the request.
			for(int i = 0; i < inTclassCount; i++){
				// Each entry is a fixed sequence of four addresses and 23 ints in this order.
				// Swapping two puts of the same type would still send the right length while the
				// server stores the values in the wrong fields.
				invocation.putIpAddress(inSaddr1[i]);
				invocation.putInt(inSaddrMask1[i]);
				invocation.putInt(inSport1[i]);
				invocation.putInt(inInput1[i]);
				invocation.putInt(inSrcAs1[i]);
				invocation.putIpAddress(inDaddr1[i]);
				invocation.putInt(inDaddrMask1[i]);
				invocation.putInt(inDport1[i]);
				invocation.putInt(inOutput1[i]);
				invocation.putInt(inDstAs1[i]);
				invocation.putInt(inProto1[i]);
				invocation.putInt(inTos1[i]);
				invocation.putIpAddress(inNexthop1[i]);
				invocation.putInt(inTcpFlags1[i]);
				invocation.putIpAddress(inIpFrom1[i]);
				invocation.putInt(inNfproviderId1[i]);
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
			// invoke runs only after the whole request has been written. This function reads no
			// result, so a normal return is the only sign of success.
			invocation.invoke();
		} finally {
			// The invocation is closed whether invoke succeeds or a put throws partway, such as on
			// an out-of-range array index, so a partly written request is never left open on the
			// manager.
			invocation.close();
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inTclassId parameter.
	 *
	 * @param inTclassId the parameter
	 */
	public void setTclassId(int inTclassId) {
		// Every setter follows the same rule: values may change only until call() has run, and
		// after that it throws IllegalStateException instead of silently having no effect on a
		// request already sent.
		if (! invoked) {
			this.inTclassId = inTclassId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inTclassName parameter.
	 *
	 * @param inTclassName the parameter
	 */
	public void setTclassName(String inTclassName) {
		if (! invoked) {
			this.inTclassName = inTclassName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inGraphColor parameter.
	 *
	 * @param inGraphColor the parameter
	 */
	public void setGraphColor(int inGraphColor) {
		if (! invoked) {
			this.inGraphColor = inGraphColor;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inIsDisplay parameter.
	 *
	 * @param inIsDisplay the parameter
	 */
	public void setIsDisplay(int inIsDisplay) {
		if (! invoked) {
			this.inIsDisplay = inIsDisplay;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inIsFill parameter.
	 *
	 * @param inIsFill the parameter
	 */
	public void setIsFill(int inIsFill) {
		if (! invoked) {
			this.inIsFill = inIsFill;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inTimeRangeId parameter.
	 *
	 * @param inTimeRangeId the parameter
	 */
	public void setTimeRangeId(int inTimeRangeId) {
		if (! invoked) {
			this.inTimeRangeId = inTimeRangeId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inDontSave parameter.
	 *
	 * @param inDontSave the parameter
	 */
	public void setDontSave(int inDontSave) {
		if (! invoked) {
			this.inDontSave = inDontSave;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inLocalTrafPolicy parameter.
	 *
	 * @param inLocalTrafPolicy the parameter
	 */
	public void setLocalTrafPolicy(int inLocalTrafPolicy) {
		if (! invoked) {
			this.inLocalTrafPolicy = inLocalTrafPolicy;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inTclassCount parameter.
	 *
	 * @param inTclassCount the parameter
	 */
	public void setTclassCount(int inTclassCount) {
		// This value drives both the count sent and the loop length. The per-entry arrays are not
		// checked against it when set; a mismatch shows up only when call() runs.
		if (! invoked) {
			this.inTclassCount = inTclassCount;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inSaddr1 parameter.
	 *
	 * @param inSaddr1 the parameter
	 */
	public void setSaddr1(InetAddress[] inSaddr1) {
		if (! invoked) {
			// The array reference is stored, not copied. Changing its elements before call()
			// changes what gets sent.
			this.inSaddr1 = inSaddr1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inSaddrMask1 parameter.
	 *
	 * @param inSaddrMask1 the parameter
	 */
	public void setSaddrMask1(int[] inSaddrMask1) {
		if (! invoked) {
			this.inSaddrMask1 = inSaddrMask1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inSport1 parameter.
	 *
	 * @param inSport1 the parameter
	 */
	public void setSport1(int[] inSport1) {
		if (! invoked) {
			this.inSport1 = inSport1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inInput1 parameter.
	 *
	 * @param inInput1 the parameter
	 */
	public void setInput1(int[] inInput1) {
		if (! invoked) {
			this.inInput1 = inInput1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inSrcAs1 parameter.
	 *
	 * @param inSrcAs1 the parameter
	 */
	public void setSrcAs1(int[] inSrcAs1) {
		if (! invoked) {
			this.inSrcAs1 = inSrcAs1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inDaddr1 parameter.
	 *
	 * @param inDaddr1 the parameter
	 */
	public void setDaddr1(InetAddress[] inDaddr1) {
		if (! invoked) {
			this.inDaddr1 = inDaddr1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inDaddrMask1 parameter.
	 *
	 * @param inDaddrMask1 the parameter
	 */
	public void setDaddrMask1(int[] inDaddrMask1) {
		if (! invoked) {
			this.inDaddrMask1 = inDaddrMask1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inDport1 parameter.
	 *
	 * @param inDport1 the parameter
	 */
	public void setDport1(int[] inDport1) {
		if (! invoked) {
			this.inDport1 = inDport1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inOutput1 parameter.
	 *
	 * @param inOutput1 the parameter
	 */
	public void setOutput1(int[] inOutput1) {
		if (! invoked) {
			this.inOutput1 = inOutput1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inDstAs1 parameter.
	 *
	 * @param inDstAs1 the parameter
	 */
	public void setDstAs1(int[] inDstAs1) {
		if (! invoked) {
			this.inDstAs1 = inDstAs1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inProto1 parameter.
	 *
	 * @param inProto1 the parameter
	 */
	public void setProto1(int[] inProto1) {
		if (! invoked) {
			this.inProto1 = inProto1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inTos1 parameter.
	 *
	 * @param inTos1 the parameter
	 */
	public void setTos1(int[] inTos1) {
		if (! invoked) {
			this.inTos1 = inTos1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inNexthop1 parameter.
	 *
	 * @param inNexthop1 the parameter
	 */
	public void setNexthop1(InetAddress[] inNexthop1) {
		if (! invoked) {
			this.inNexthop1 = inNexthop1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inIpFrom1 parameter.
	 *
	 * @param inIpFrom1 the parameter
	 */
	public void setIpFrom1(InetAddress[] inIpFrom1) {
		if (! invoked) {
			this.inIpFrom1 = inIpFrom1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inNfproviderId1 parameter.
	 *
	 * @param inNfproviderId1 the parameter
	 */
	public void setNfproviderId1(int[] inNfproviderId1) {
		if (! invoked) {
			this.inNfproviderId1 = inNfproviderId1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inUseSport1 parameter.
	 *
	 * @param inUseSport1 the parameter
	 */
	public void setUseSport1(int[] inUseSport1) {
		if (! invoked) {
			this.inUseSport1 = inUseSport1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inUseInput1 parameter.
	 *
	 * @param inUseInput1 the parameter
	 */
	public void setUseInput1(int[] inUseInput1) {
		if (! invoked) {
			this.inUseInput1 = inUseInput1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inUseSrcAs1 parameter.
	 *
	 * @param inUseSrcAs1 the parameter
	 */
	public void setUseSrcAs1(int[] inUseSrcAs1) {
		if (! invoked) {
			this.inUseSrcAs1 = inUseSrcAs1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inUseDport1 parameter.
	 *
	 * @param inUseDport1 the parameter
	 */
	public void setUseDport1(int[] inUseDport1) {
		if (! invoked) {
			this.inUseDport1 = inUseDport1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inUseOutput1 parameter.
	 *
	 * @param inUseOutput1 the parameter
	 */
	public void setUseOutput1(int[] inUseOutput1) {
		if (! invoked) {
			this.inUseOutput1 = inUseOutput1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inUseDstAs1 parameter.
	 *
	 * @param inUseDstAs1 the parameter
	 */
	public void setUseDstAs1(int[] inUseDstAs1) {
		if (! invoked) {
			this.inUseDstAs1 = inUseDstAs1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inUseProto1 parameter.
	 *
	 * @param inUseProto1 the parameter
	 */
	public void setUseProto1(int[] inUseProto1) {
		if (! invoked) {
			this.inUseProto1 = inUseProto1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inUseTos1 parameter.
	 *
	 * @param inUseTos1 the parameter
	 */
	public void setUseTos1(int[] inUseTos1) {
		if (! invoked) {
			this.inUseTos1 = inUseTos1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inUseNexthop1 parameter.
	 *
	 * @param inUseNexthop1 the parameter
	 */
	public void setUseNexthop1(int[] inUseNexthop1) {
		if (! invoked) {
			this.inUseNexthop1 = inUseNexthop1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inUseTcpFlags1 parameter.
	 *
	 * @param inUseTcpFlags1 the parameter
	 */
	public void setUseTcpFlags1(int[] inUseTcpFlags1) {
		if (! invoked) {
			this.inUseTcpFlags1 = inUseTcpFlags1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inTcpFlags1 parameter.
	 *
	 * @param inTcpFlags1 the parameter
	 */
	public void setTcpFlags1(int[] inTcpFlags1) {
		if (! invoked) {
			this.inTcpFlags1 = inTcpFlags1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

	/**
	 * Sets the inSkip1 parameter.
	 *
	 * @param inSkip1 the parameter
	 */
	public void setSkip1(int[] inSkip1) {
		if (! invoked) {
			this.inSkip1 = inSkip1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

//___________________________________________________________________________

}
