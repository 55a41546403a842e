/*
 * Fetches one telephony service link by id. The reply is a fixed block of ten integers followed by
 * a counted list of number entries, each with an item id and four strings. setSlinkId supplies the
 * only argument and must be called before call. call sends it, invokes, decodes in wire order and
 * closes the invocation in finally. Getters throw until call has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTelephonyServiceLink {
	
	private UrfaManager manager;
	/**
	 * Set at the start of call, so it blocks setSlinkId and enables the getters even if the
	 * request then throws.
	 */
	private boolean invoked = false;
	/**
	 * Sent as the request argument; it is 0 unless setSlinkId was called.
	 */
	private int inSlinkId;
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
	private int outNumbersSize;
	private int[] outItemId1;
	private String[] outNumber1;
	private String[] outLogin1;
	private String[] outPassword1;
	private String[] outAllowedCid1;
	
	public UrfaDealerGetTelephonyServiceLink(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7000001f/* DealerGetTelephonyServiceLink */);
		try {
			// The argument must be written before invoke sends the request.
			invocation.putInt(inSlinkId);
			invocation.invoke();
			outSid = invocation.getInt();
			if (outSid == 0) {
				
			}
			// The nine integers after sid come in this fixed order with no length prefix, so
			// reordering these reads shifts every later field.
			outTariffLinkId = invocation.getInt();
			outIsBlocked = invocation.getInt();
			outDiscountPeriodId = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outUnabon = invocation.getInt();
			outUnprepay = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
			// The list length prefix. For example, a size of 2 means 10 reads, one int and four
			// strings per entry. A size of 0 leaves all five arrays empty.
			outNumbersSize = invocation.getInt();
			outItemId1 = new int[outNumbersSize];
			outNumber1 = new String[outNumbersSize];
			outLogin1 = new String[outNumbersSize];
			outPassword1 = new String[outNumbersSize];
			outAllowedCid1 = new String[outNumbersSize];
			for(int i=0; i<outNumbersSize; i++) {
				outItemId1[i] = invocation.getInt();
				outNumber1[i] = invocation.getString();
				outLogin1[i] = invocation.getString();
				outPassword1[i] = invocation.getString();
				outAllowedCid1[i] = invocation.getString();
			}
		} finally {
			invocation.close();
		}
	}

	/**
	 * Rejected with IllegalStateException after call has started, because the argument has already
	 * been sent.
	 */
	public void setSlinkId(int slinkId) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inSlinkId = slinkId;
	}

	public int getSid() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outSid;
	}

	public int getTariffLinkId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outTariffLinkId;
	}

	public int getIsBlocked() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outIsBlocked;
	}

	public int getDiscountPeriodId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outDiscountPeriodId;
	}

	public int getStartDate() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outStartDate;
	}

	public int getExpireDate() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outExpireDate;
	}

	public int getUnabon() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outUnabon;
	}

	public int getUnprepay() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outUnprepay;
	}

	public int getTariffId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outTariffId;
	}

	public int getParentId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outParentId;
	}

	public int getNumbersSize() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outNumbersSize;
	}

	/**
	 * Index i here matches index i in the number, login, password and allowed-cid arrays, since
	 * all five are filled in the same loop pass.
	 */
	public int[] getItemId1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outItemId1;
	}

	public String[] getNumber1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outNumber1;
	}

	public String[] getLogin1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outLogin1;
	}

	/**
	 * Returns the password strings exactly as decoded, as the stored array itself, with no masking
	 * in this class.
	 */
	public String[] getPassword1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outPassword1;
	}

	public String[] getAllowedCid1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outAllowedCid1;
	}
}
