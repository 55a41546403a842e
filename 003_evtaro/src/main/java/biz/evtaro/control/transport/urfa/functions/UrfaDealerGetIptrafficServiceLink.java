/*
 * Wraps one remote call through UrfaManager that looks up an IP-traffic service link by its slink
 * id and keeps every reply value for later reading. A caller sets the id with setSlinkId, runs
 * call, then reads results through the getters. The invoked flag enforces that order: the setter
 * throws once call has started, and every getter throws before it. call writes the id, invokes,
 * then reads the reply strictly in sequence: ten scalar ints, a block of IP-group records sized by
 * a count, then a block of quota records sized by a second count. The invocation is closed in a
 * finally block whether reading succeeds or throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetIptrafficServiceLink {
	private UrfaManager manager;
	/**
	 * Set at the very start of call, before any remote work, so it stays true even if call throws;
	 * getters then return the fields that were read and the zero or null defaults for the rest.
	 */
	private boolean invoked = false;
	// in
	private int inSlinkId;
	// out
	private int outSid;
	private int outTariffLinkId;
	private int outIsBlocked;
	private int outDiscountPeriodId;
	private int outStartDate;
	private int outExpireDate;
	private int outUnabon;
	private int outUnprepay;
	private int outTariffId;
	private int outParentId;
	/**
	 * Read from the reply, this count sizes each of the nine IP-group arrays below, so index i
	 * across them describes the same group.
	 */
	private int outIpGroupsCount;
	private int [] outIpAddress1;
	private int [] outMask1;
	private String [] outMac1;
	private String [] outIptrafficLogin1;
	private String [] outIptrafficPassword1;
	private String [] outIptrafficAllowedCid1;
	private int [] outIpNotVpn1;
	private int [] outDontUseFw1;
	private int [] outRouterId1;
	/**
	 * Sizes the three quota arrays, which are parallel in the same way as the IP-group arrays.
	 */
	private int outQuotasCount;
	private int [] outTclassId1;
	private String [] outTclassName1;
	private long [] outQuota1;

	public UrfaDealerGetIptrafficServiceLink(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		// The manager starts an invocation for this fixed function code; the returned object is
		// what call writes to, invokes and reads from.
		UrfaInvocation invocation = manager.startInvocation(0x7000001C);
		try {
			// The single input is written before invoke, so setSlinkId must come before call; an
			// id that was never set goes out as 0.
			invocation.putInt(inSlinkId);
			invocation.invoke();
			// Each get call consumes the next value of the reply, so the order of these reads must
			// match the reply layout exactly; moving or dropping one shifts every later field.
			outSid = invocation.getInt();
			if (outSid == 0) {
			}
			outTariffLinkId = invocation.getInt();
			outIsBlocked = invocation.getInt();
			outDiscountPeriodId = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outUnabon = invocation.getInt();
			outUnprepay = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
			outIpGroupsCount = invocation.getInt();
			// All nine arrays are allocated from the count before the loop, so a count of 0 gives
			// empty arrays rather than null and the loop is skipped. A negative count makes the
			// allocation throw NegativeArraySizeException, and the finally still closes the
			// invocation.
			outIpAddress1 = new int [outIpGroupsCount];
			outMask1 = new int [outIpGroupsCount];
			outMac1 = new String [outIpGroupsCount];
			outIptrafficLogin1 = new String [outIpGroupsCount];
			outIptrafficPassword1 = new String [outIpGroupsCount];
			outIptrafficAllowedCid1 = new String [outIpGroupsCount];
			outIpNotVpn1 = new int [outIpGroupsCount];
			outDontUseFw1 = new int [outIpGroupsCount];
			outRouterId1 = new int [outIpGroupsCount];
			// Values are read record by record, not column by column: with two groups the reply
			// holds address, mask, four strings and three ints for group 0, then the same nine
			// values for group 1.
			for( int i=0; i<outIpGroupsCount; ++i ) {
				outIpAddress1[i] = invocation.getInt();
				outMask1[i] = invocation.getInt();
				outMac1[i] = invocation.getString();
				outIptrafficLogin1[i] = invocation.getString();
				outIptrafficPassword1[i] = invocation.getString();
				outIptrafficAllowedCid1[i] = invocation.getString();
				outIpNotVpn1[i] = invocation.getInt();
				outDontUseFw1[i] = invocation.getInt();
				outRouterId1[i] = invocation.getInt();
			}
			// The quota count follows the last IP-group record in the reply, so it can only be
			// read after that loop finishes.
			outQuotasCount = invocation.getInt();
			outTclassId1 = new int [outQuotasCount];
			outTclassName1 = new String [outQuotasCount];
			outQuota1 = new long [outQuotasCount];
			for( int i=0; i<outQuotasCount; ++i ) {
				outTclassId1[i] = invocation.getInt();
				outTclassName1[i] = invocation.getString();
				// Quota is the only 64-bit value in this reply, so it is read with getLong rather
				// than getInt.
				outQuota1[i] = invocation.getLong();
			}
		}
		finally {
			// Releases the invocation even when invoke or one of the reads throws.
			invocation.close();
		}
	}
	/**
	 * Accepted only before call; afterwards it throws IllegalStateException, because the id has
	 * already been sent.
	 */
	public void setSlinkId(int inSlinkId) {
		if( invoked == false ) {
			this.inSlinkId = inSlinkId;
		}
		else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * Every getter follows this pattern: it returns the stored reply value once call has been
	 * entered and throws IllegalStateException before that.
	 */
	public int getSid() {
		if( invoked == true ) {
			return outSid;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getTariffLinkId() {
		if( invoked == true ) {
			return outTariffLinkId;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getIsBlocked() {
		if( invoked == true ) {
			return outIsBlocked;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getDiscountPeriodId() {
		if( invoked == true ) {
			return outDiscountPeriodId;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getStartDate() {
		if( invoked == true ) {
			return outStartDate;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getExpireDate() {
		if( invoked == true ) {
			return outExpireDate;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getUnabon() {
		if( invoked == true ) {
			return outUnabon;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getUnprepay() {
		if( invoked == true ) {
			return outUnprepay;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getTariffId() {
		if( invoked == true ) {
			return outTariffId;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getParentId() {
		if( invoked == true ) {
			return outParentId;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getIpGroupsCount() {
		if( invoked == true ) {
			return outIpGroupsCount;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Returns the same array object that call filled, so its indexes line up with the other
	 * IP-group arrays.
	 */
	public int [] getIpAddress1() {
		if( invoked == true ) {
			return outIpAddress1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int [] getMask1() {
		if( invoked == true ) {
			return outMask1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public String [] getMac1() {
		if( invoked == true ) {
			return outMac1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public String [] getIptrafficLogin1() {
		if( invoked == true ) {
			return outIptrafficLogin1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public String [] getIptrafficPassword1() {
		if( invoked == true ) {
			return outIptrafficPassword1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public String [] getIptrafficAllowedCid1() {
		if( invoked == true ) {
			return outIptrafficAllowedCid1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int [] getIpNotVpn1() {
		if( invoked == true ) {
			return outIpNotVpn1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int [] getDontUseFw1() {
		if( invoked == true ) {
			return outDontUseFw1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int [] getRouterId1() {
		if( invoked == true ) {
			return outRouterId1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int getQuotasCount() {
		if( invoked == true ) {
			return outQuotasCount;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public int [] getTclassId1() {
		if( invoked == true ) {
			return outTclassId1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public String [] getTclassName1() {
		if( invoked == true ) {
			return outTclassName1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
	public long [] getQuota1() {
		if( invoked == true ) {
			return outQuota1;
		}
		throw new IllegalStateException("Didn't invoke");
	}
}
