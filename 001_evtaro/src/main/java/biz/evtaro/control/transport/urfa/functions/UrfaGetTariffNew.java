/*
 * Fetches one tariff by id over a remote invocation. The caller sets the id, runs call, then reads
 * the tariff's header fields and its list of services through getters. setTariffId works only
 * before call, and every getter except getTariffExpireDate works only after it; each throws
 * IllegalStateException otherwise. call writes the id and invokes, then reads nine header values
 * and a service count, followed by that many six-value service rows stored in parallel arrays.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * function 12352
 * 
 */
public class UrfaGetTariffNew implements UrfaGetTariffInt {

	private UrfaManager manager;
	private boolean invoked=false;
	/**
	 * Sent as the only request argument; stays 0 if setTariffId is never called.
	 */
	private int inTariffId;
	private String outTariffName;
	private int outTariffCreateDate;
	private int outWhoCreate;
	private String outWhoCreateLogin;
	private int outTariffChangeDate;
	private int outWhoChange;
	private String outWhoChangeLogin;
	private int outTariffBalanceRollover;
	private String outComments;
	private int outServicesCount;
	private int[] outServiceIdArray1;
	private int[] outServiceTypeArray1;
	private String[] outServiceNameArray1;
	private String[] outCommentArray1;
	private int[] outLinkByDefaultArray1;
	private int[] outIsDynamicArray1;
	
	public UrfaGetTariffNew(UrfaManager manager) {
		this.manager=manager;
	}
	
	public void call() throws UrfaException {
		// Set before the request goes out, so after a failed call the setter rejects new ids and
		// the getters return the fields read so far instead of throwing.
		invoked=true;
		UrfaInvocation invocation=manager.startInvocation(12352);
		try {
			// The id must be written before invoke, because putInt before invoke builds the
			// request.
			invocation.putInt(inTariffId);
			invocation.invoke();
			outTariffName=invocation.getString();
			outTariffCreateDate=invocation.getInt();
			outWhoCreate=invocation.getInt();
			outWhoCreateLogin=invocation.getString();
			outTariffChangeDate=invocation.getInt();
			outWhoChange=invocation.getInt();
			outWhoChangeLogin=invocation.getString();
			outTariffBalanceRollover=invocation.getInt();
			outComments=invocation.getString();
			// The service count sizes all six arrays. Zero gives empty arrays, while a negative
			// count makes the first allocation throw NegativeArraySizeException.
			outServicesCount=invocation.getInt();
			outServiceIdArray1=new int[outServicesCount];
			outServiceTypeArray1=new int[outServicesCount];
			outServiceNameArray1=new String[outServicesCount];
			outCommentArray1=new String[outServicesCount];
			outLinkByDefaultArray1=new int[outServicesCount];
			outIsDynamicArray1=new int[outServicesCount];
			// Each row is read as id, type, name, comment, link-by-default value and dynamic
			// value. For a count of 3 the loop consumes 18 values, and any change of order would
			// shift every later field.
			for(int i=0;i<outServicesCount;++i) {
				outServiceIdArray1[i]=invocation.getInt();
				outServiceTypeArray1[i]=invocation.getInt();
				outServiceNameArray1[i]=invocation.getString();
				outCommentArray1[i]=invocation.getString();
				outLinkByDefaultArray1[i]=invocation.getInt();
				outIsDynamicArray1[i]=invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}
	
	public void setTariffId(int inTariffId) {
		if (!invoked) this.inTariffId=inTariffId;
		else throw new IllegalStateException("Already invoked");
	}
	
	public String getTariffName() {
		if (invoked) return outTariffName;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int getTariffCreateDate() {
		if (invoked) return outTariffCreateDate;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int getWhoCreate() {
		if (invoked) return outWhoCreate;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public String getWhoCreateLogin() {
		if (invoked) return outWhoCreateLogin;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int getTariffChangeDate() {
		if (invoked) return outTariffChangeDate;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int getWhoChange() {
		if (invoked) return outWhoChange;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public String getWhoChangeLogin() {
		if (invoked) return outWhoChangeLogin;
		throw new IllegalStateException("Didn't invoke");
	}
	
	/**
	 * Returns 0 in every state, with no invoked check, because the reply read by call contains no
	 * expire date.
	 */
	public int getTariffExpireDate() {
		return 0;
	}
	
	public int getTariffBalanceRollover() {
		if (invoked) return outTariffBalanceRollover;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public String getComments() {
		if (invoked) return outComments;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int getServicesCount() {
		if (invoked) return outServicesCount;
		throw new IllegalStateException("Didn't invoke");
	}
	
	/**
	 * Returns the internal array itself, so changes a caller makes are seen by every later getter
	 * call; the same holds for the other array getters.
	 */
	public int[] getServiceIdArray1() {
		if (invoked) return outServiceIdArray1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getServiceTypeArray1() {
		if (invoked) return outServiceTypeArray1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getServiceNameArray1() {
		if (invoked) return outServiceNameArray1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getCommentArray1() {
		if (invoked) return outCommentArray1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getLinkByDefaultArray1() {
		if (invoked) return outLinkByDefaultArray1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getIsDynamicArray1() {
		if (invoked) return outIsDynamicArray1;
		throw new IllegalStateException("Didn't invoke");
	}
	
}
