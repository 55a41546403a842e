/*
 * Wraps one get_services_list request. call() sends an optional service selector, reads a count
 * and then one record per service, and stores the fields in parallel arrays indexed alike. Setters
 * work only before call() and getters only after it, both guarded by the invoked flag, so an
 * instance serves a single request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetServicesList {
	private UrfaManager manager;
	/**
	 * Set at the start of call(), not after success, so a call that throws still locks the setter
	 * and leaves the getters returning whatever was read before the failure.
	 */
	private boolean invoked = false;
	/**
	 * Defaults to -1 from the constructor unless setWhichService replaces it before call().
	 */
	private int		 inWhichService;
	private int		 outServicesCount;
	private int[]  	 outServiceIdArray1;
	private String[] outServiceNameArray1;
	private int[]	 outServiceTypeArray1;
	private String[] outServiceCommentArray1;
	private int[]	 outServiceStatusArray1;
	/**
	 * Overwritten on every record in the loop, so after call() it holds the status of the last
	 * service, or stays 0 when the count is 0.
	 */
	private int      outServiceStatus;
	private String[] outTariffNameArray1;

	public UrfaGetServicesList(UrfaManager manager) {
		this.manager            = manager;
		this.inWhichService     = -1;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.get_services_list);
		try{
			invocation.putInt(inWhichService);
			invocation.invoke();
			// The count sizes all six arrays. A count of 0 gives empty arrays and skips the loop;
			// a negative count makes allocation throw NegativeArraySizeException.
			outServicesCount = invocation.getInt();
			outServiceIdArray1 = new int[outServicesCount];
			outServiceNameArray1 = new String[outServicesCount];
			outServiceTypeArray1 = new int[outServicesCount];
			outServiceCommentArray1 = new String[outServicesCount];
			outServiceStatusArray1 = new int[outServicesCount];
			outTariffNameArray1 = new String[outServicesCount];
			// Each record is read in strict wire order (id, name, type, comment, status, then the
			// optional tariff name), and any change to this order misaligns every later record.
			for (int i = 0; i < outServicesCount; i++) {
				outServiceIdArray1[i] = invocation.getInt();
				outServiceNameArray1[i] = invocation.getString();
				outServiceTypeArray1[i] = invocation.getInt();
				outServiceCommentArray1[i] = invocation.getString();
				outServiceStatusArray1[i] = invocation.getInt();
				outServiceStatus = outServiceStatusArray1[i];
				// the tariff name is only sent for services with status 2
				if(outServiceStatus == 2){
					outTariffNameArray1[i] = invocation.getString();
				}
				// Records without the tariff field get an empty string, so the tariff array holds
				// no null below the count once the loop completes.
				if(outServiceStatus != 2){
					outTariffNameArray1[i] = "";
				}
			}
		}finally{
			invocation.close();
		}
	}

	public void setWhichService(int inWhichService) {
		if (!invoked) {
			this.inWhichService   = inWhichService;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public int getServicesCount() {
		if (invoked) {
			return outServicesCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getServiceIdArray1() {
		if (invoked) {
			return outServiceIdArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getServiceNameArray1() {
		if (invoked) {
			return outServiceNameArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getServiceTypeArray1() {
		if (invoked) {
			return outServiceTypeArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getServiceCommentArray1() {
		if (invoked) {
			return outServiceCommentArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getServiceStatusArray1() {
		if (invoked) {
			return outServiceStatusArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int getServiceStatus() {
		if (invoked) {
			return outServiceStatus;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getTariffNameArray1() {
		if (invoked) {
			return outTariffNameArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
