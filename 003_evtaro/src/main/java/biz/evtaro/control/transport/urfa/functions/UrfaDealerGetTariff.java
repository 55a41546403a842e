/*
 * Requests one tariff by id and decodes the reply into scalar header fields followed by parallel
 * per-service arrays, where index i of every array describes the same service. Callers construct
 * it with an UrfaManager, set the tariff id, run call(), then read the getters. The invoked flag
 * is set at the start of call(); it makes setTariffId throw IllegalStateException afterwards and
 * makes the getters throw it beforehand.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTariff {

	private UrfaManager manager;
	private boolean invoked = false;
		
	/**
	 * Sent as the only request argument; if setTariffId is never called, it is sent as 0, the int
	 * default.
	 */
	private int inTariffId;
	private int outTariffId;
	private String outTariffName;
	private int outTariffCreateDate;
	private int outWhoCreate;
	private String outWhoCreateLogin;
	private int outTariffChangeDate;
	private int outWhoChange;
	private String outWhoChangeLogin;
	private int outTariffExpireDate;
	private int outTariffIsBlocked;
	private int outTariffBalanceRollover;
	private int outServicesCount;
	private int [] outServiceIdArray1;
	private int [] outServiceTypeArray1;
	private String [] outServiceNameArray1;
	private String [] outCommentArray1;
	private int [] outLinkByDefaultArray1;
	private int [] outIsDynamicArray1;

	public UrfaDealerGetTariff(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000031);
		try {
			invocation.putInt(inTariffId);
			invocation.invoke();
			outTariffId = invocation.getInt();
			if(outTariffId == 0) {
			}
			// From here the header continues as a fixed sequence of ints and strings, ten values
			// through outTariffBalanceRollover, read in exactly this order; the dates and flags
			// are kept as raw ints with no conversion.
			outTariffName = invocation.getString();
			outTariffCreateDate = invocation.getInt();
			outWhoCreate = invocation.getInt();
			outWhoCreateLogin = invocation.getString();
			outTariffChangeDate = invocation.getInt();
			outWhoChange = invocation.getInt();
			outWhoChangeLogin = invocation.getString();
			outTariffExpireDate = invocation.getInt();
			outTariffIsBlocked = invocation.getInt();
			outTariffBalanceRollover = invocation.getInt();
			// The service count sizes all six arrays; zero leaves them empty and skips the loop,
			// and a negative count makes the allocation throw NegativeArraySizeException.
			outServicesCount = invocation.getInt();
			outServiceIdArray1 = new int[outServicesCount];
			outServiceTypeArray1 = new int[outServicesCount];
			outServiceNameArray1 = new String[outServicesCount];
			outCommentArray1 = new String[outServicesCount];
			outLinkByDefaultArray1 = new int[outServicesCount];
			outIsDynamicArray1 = new int[outServicesCount];
			// Each service takes six values in the order int, int, string, string, int, int, so a
			// tariff with 3 services consumes 18 values after the count.
			for(int i = 0; i < outServicesCount; i++) {
				outServiceIdArray1[i] = invocation.getInt();
				// Here the type comes before the name, unlike the service records of
				// UrfaDealerGetTariffServicesForUser, where the name is read first.
				outServiceTypeArray1[i] = invocation.getInt();
				outServiceNameArray1[i] = invocation.getString();
				outCommentArray1[i] = invocation.getString();
				outLinkByDefaultArray1[i] = invocation.getInt();
				outIsDynamicArray1[i] = invocation.getInt();
			}
		} finally {
			// Closes the invocation on success and on any exception thrown while reading.
			invocation.close();
		}
	}

	/**
	 * Accepted only before call(); afterwards it throws, so the id cannot change once the request
	 * has been sent.
	 */
	public void setTariffId(int value) {
		if(!invoked)
			inTariffId = value;
		else
			throw new IllegalStateException("Already invoked");
	}

	public int getTariffId() {
		if(invoked)
			return outTariffId;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String getTariffName() {
		if(invoked)
			return outTariffName;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getTariffCreateDate() {
		if(invoked)
			return outTariffCreateDate;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getWhoCreate() {
		if(invoked)
			return outWhoCreate;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String getWhoCreateLogin() {
		if(invoked)
			return outWhoCreateLogin;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getTariffChangeDate() {
		if(invoked)
			return outTariffChangeDate;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getWhoChange() {
		if(invoked)
			return outWhoChange;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String getWhoChangeLogin() {
		if(invoked)
			return outWhoChangeLogin;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getTariffExpireDate() {
		if(invoked)
			return outTariffExpireDate;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getTariffIsBlocked() {
		if(invoked)
			return outTariffIsBlocked;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getTariffBalanceRollover() {
		if(invoked)
			return outTariffBalanceRollover;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getServicesCount() {
		if(invoked)
			return outServicesCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	/**
	 * Returns the field array itself, so a caller's writes show up in later getter calls as well.
	 */
	public int [] getServiceIdArray1() {
		if(invoked)
			return outServiceIdArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int [] getServiceTypeArray1() {
		if(invoked)
			return outServiceTypeArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getServiceNameArray1() {
		if(invoked)
			return outServiceNameArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getCommentArray1() {
		if(invoked)
			return outCommentArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int [] getLinkByDefaultArray1() {
		if(invoked)
			return outLinkByDefaultArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int [] getIsDynamicArray1() {
		if(invoked)
			return outIsDynamicArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

}
