/*
 * Sends a user id, an account id and a tplink id, then decodes a counted list of service records
 * into parallel arrays where index i of every array is the same record. Callers set the three
 * inputs, run call(), and read the getters. Because the invoked flag is set at the start of
 * call(), setters throw IllegalStateException after call() and getters throw it before.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTariffServicesForUser {

	private UrfaManager manager;
	private boolean invoked = false;
		
	private int inUserId;
	private int inAccountId;
	private int inTplinkId;
	
	private int outServicesArraySize;
	private int [] outServiceIdArray1;
	private String [] outServiceNameArray1;
	private int [] outServiceTypeArray1;
	private String [] outServiceCommentArray1;
	private int [] outSlinkIdArray1;
	private int [] outIsLinkedArray1;

	public UrfaDealerGetTariffServicesForUser(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000049);
		try {
			// The three ids go out in this order: user, account, tplink. Any id that was never set
			// is sent as 0.
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			invocation.putInt(inTplinkId);
			invocation.invoke();
			// The size fixes the length of all six arrays; zero gives empty arrays and no loop
			// iterations, and a negative size makes the allocation throw
			// NegativeArraySizeException.
			outServicesArraySize = invocation.getInt();
			outServiceIdArray1 = new int[outServicesArraySize];
			outServiceNameArray1 = new String[outServicesArraySize];
			outServiceTypeArray1 = new int[outServicesArraySize];
			outServiceCommentArray1 = new String[outServicesArraySize];
			outSlinkIdArray1 = new int[outServicesArraySize];
			outIsLinkedArray1 = new int[outServicesArraySize];
			// Each record is six values (int, string, int, string, int, int), so a size of 4
			// consumes 24 values after the size; here the name comes before the type.
			for(int i = 0; i < outServicesArraySize; i++) {
				outServiceIdArray1[i] = invocation.getInt();
				outServiceNameArray1[i] = invocation.getString();
				outServiceTypeArray1[i] = invocation.getInt();
				outServiceCommentArray1[i] = invocation.getString();
				outSlinkIdArray1[i] = invocation.getInt();
				outIsLinkedArray1[i] = invocation.getInt();
			}
		} finally {
			// Closes the invocation whether the loop completed or a read threw.
			invocation.close();
		}
	}

	public void setUserId(int value) {
		if(!invoked)
			inUserId = value;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setAccountId(int value) {
		if(!invoked)
			inAccountId = value;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setTplinkId(int value) {
		if(!invoked)
			inTplinkId = value;
		else
			throw new IllegalStateException("Already invoked");
	}

	public int getServicesArraySize() {
		if(invoked)
			return outServicesArraySize;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	/**
	 * Returns the field array itself, not a copy, so a caller's changes persist across getter
	 * calls.
	 */
	public int [] getServiceIdArray1() {
		if(invoked)
			return outServiceIdArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getServiceNameArray1() {
		if(invoked)
			return outServiceNameArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int [] getServiceTypeArray1() {
		if(invoked)
			return outServiceTypeArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getServiceCommentArray1() {
		if(invoked)
			return outServiceCommentArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int [] getSlinkIdArray1() {
		if(invoked)
			return outSlinkIdArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int [] getIsLinkedArray1() {
		if(invoked)
			return outIsLinkedArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

}
