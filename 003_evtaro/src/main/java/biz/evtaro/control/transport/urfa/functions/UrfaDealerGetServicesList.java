/*
 * Requests a list of service records through UrfaManager and decodes the reply into parallel
 * arrays, where index i of every array belongs to the same record. Use it in this order: construct
 * it with a manager, optionally call setServiceType, run call(), then read the getters. The
 * invoked flag enforces that order, so setters throw IllegalStateException after call() and
 * getters throw it before.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetServicesList {

	private UrfaManager manager;
	/**
	 * Set before the request starts, so after a call() that threw, setters still refuse input and
	 * getters return whatever was decoded up to that point.
	 */
	private boolean invoked = false;
		
	/**
	 * Sent as the only request argument and also tested for each record below; it stays -1 unless
	 * setServiceType changes it.
	 */
	private int inServiceType = -1;
	private int outServicesCount;
	private int [] outServiceIdArray1;
	/**
	 * Holds the id just read; after the loop it is the last record's id, and with a zero count it
	 * keeps its previous value.
	 */
	private int  outServiceIdArrayTmp;
	private String [] outServiceNameArray1;
	private int [] outServiceTypeArray1;
	private String [] outServiceCommentArray1;
	private int [] outServiceStatusArray1;
	private int outServiceStatus;
	private String [] outTariffNameArray1;
	
	public UrfaDealerGetServicesList(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000021);
		try {
			invocation.putInt(inServiceType);
			invocation.invoke();
			// The count sizes every array; zero yields empty arrays and skips the loop, and a
			// negative value makes the allocation throw NegativeArraySizeException.
			outServicesCount = invocation.getInt();
			outServiceIdArray1 = new int[outServicesCount];
			outServiceNameArray1 = new String[outServicesCount];
			outServiceTypeArray1 = new int[outServicesCount];
			outServiceCommentArray1 = new String[outServicesCount];
			outServiceStatusArray1 = new int[outServicesCount];
			outTariffNameArray1 = new String[outServicesCount];
			outTariffNameArray1 = new String[outServicesCount];
			outServiceStatusArray1 = new int[outServicesCount];
			outTariffNameArray1 = new String[outServicesCount];
			outServiceNameArray1 = new String[outServicesCount];
			outServiceTypeArray1 = new int[outServicesCount];
			outServiceCommentArray1 = new String[outServicesCount];
			outServiceStatusArray1 = new int[outServicesCount];
			outTariffNameArray1 = new String[outServicesCount];
			for(int i = 0; i < outServicesCount; i++) {
				outServiceIdArray1[i] = invocation.getInt();
				outServiceIdArrayTmp = outServiceIdArray1[i];
				// The id decides how much more of the reply belongs to this record. With
				// inServiceType -1, id 5 with status 2 consumes six values (id, name, type,
				// comment, status, tariff name) and status 1 consumes five, while id -1 consumes
				// only the id and gets the placeholders below.
				if(outServiceIdArrayTmp != -1)
				{
					outServiceNameArray1[i] = invocation.getString();
					outServiceTypeArray1[i] = invocation.getInt();
					outServiceCommentArray1[i] = invocation.getString();
					// Status, and for status 2 a tariff name, are read only when the requested
					// type is not 0; with type 0 they are set to 0 and an empty string instead.
					if(inServiceType != 0)
					{
						outServiceStatusArray1[i] = invocation.getInt();
						outServiceStatus = outServiceStatusArray1[i];
						if(outServiceStatus == 2)
						{
							outTariffNameArray1[i] = invocation.getString();
						}
						if(outServiceStatus != 2)
						{
							outTariffNameArray1[i] = "";
						}
					}
					if(inServiceType == 0)
					{
						outServiceStatusArray1[i] = 0;
						outTariffNameArray1[i] = "";
					}
				}
				if(outServiceIdArrayTmp == -1)
				{
					outServiceNameArray1[i] = "";
					outServiceTypeArray1[i] = 0;
					outServiceCommentArray1[i] = "";
					outServiceStatusArray1[i] = 0;
					outTariffNameArray1[i] = "";
				}
			}
		} finally {
			invocation.close();
		}
	}

	public void setServiceType(int value) {
		if(!invoked)
			inServiceType = value;
		else
			throw new IllegalStateException("Already invoked");
	}

	public int getServicesCount() {
		if(invoked)
			return outServicesCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int [] getServiceIdArray1() {
		if(invoked)
			return outServiceIdArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getServiceIdArrayTmp() {
		if(invoked)
			return outServiceIdArrayTmp;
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

	public int [] getServiceStatusArray1() {
		if(invoked)
			return outServiceStatusArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getServiceStatus() {
		if(invoked)
			return outServiceStatus;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getTariffNameArray1() {
		if(invoked)
			return outTariffNameArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

}
