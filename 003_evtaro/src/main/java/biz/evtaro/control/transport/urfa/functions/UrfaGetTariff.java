/*
 * Runs one remote URFA request that fetches a single tariff by its numeric id and keeps the
 * decoded reply for later reading. A caller sets the id, calls call() once, then reads the results
 * through the getters. The invoked flag enforces that order: the setter fails after call() and
 * every getter fails before it. call() writes the id, sends the request, reads the scalar tariff
 * values and then a counted list of services, and closes the invocation whatever happens.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTariff implements UrfaGetTariffInt {
	// urfa manager instance.
	private UrfaManager manager;

	/**
	 * Set to true at the very start of call(), before any network step, so it stays true even when
	 * call() throws; after a failed call the getters return whatever was read so far, with unread
	 * fields left at 0 or null.
	 */
	private boolean invoked = false;
	// input
	private int inTariffId;
	// output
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

	/**
	 * Number of services the reply announces; it sizes the six parallel arrays below, and index i
	 * in each array describes the same service.
	 */
	private int outServicesCount;

	private int[] outServiceIdArray1;

	private int[] outServiceTypeArray1;

	private String[] outServiceNameArray1;

	private String[] outCommentArray1;

	private int[] outLinkByDefaultArray1;

	private int[] outIsDynamicArray1;
	public UrfaGetTariff(UrfaManager manager){
		this.manager=manager;
	}

	public void call() throws UrfaException {
		invoked=true;
		// URFA function code for "get tariff"
		UrfaInvocation invocation=manager.startInvocation(12305); 
		try{
			// The tariff id is the only parameter and must be written before invoke(); if
			// setTariffId was never called, the int default 0 is sent.
			invocation.putInt(inTariffId);
			invocation.invoke();
				// Each get call consumes the next value of the reply, so these reads must keep
				// exactly this order and type; swapping a getInt and a getString would misalign
				// every later field.
				outTariffName=invocation.getString();
				outTariffCreateDate=invocation.getInt();
				outWhoCreate=invocation.getInt();
				outWhoCreateLogin=invocation.getString();
				outTariffChangeDate=invocation.getInt();
				outWhoChange=invocation.getInt();
				outWhoChangeLogin=invocation.getString();
				outTariffExpireDate=invocation.getInt();
				outTariffIsBlocked=invocation.getInt();
				outTariffBalanceRollover=invocation.getInt();
				outServicesCount=invocation.getInt();
				// The arrays are sized from the count just read: a count of 0 gives empty arrays
				// and skips the loop, while a negative count makes Java throw
				// NegativeArraySizeException before any service is read.
				outServiceIdArray1=new int[outServicesCount];
				outServiceTypeArray1=new int[outServicesCount];
				outServiceNameArray1=new String[outServicesCount];
				outCommentArray1=new String[outServicesCount];
				outLinkByDefaultArray1=new int[outServicesCount];
				outIsDynamicArray1=new int[outServicesCount];
				for(int i=0;i<outServicesCount;i++){
					// Each service takes six consecutive values: id, type, name, comment,
					// link-by-default flag and dynamic flag. With a count of 2 the loop consumes
					// twelve values, and the second service starts at the seventh.
					outServiceIdArray1[i]=invocation.getInt();
					outServiceTypeArray1[i]=invocation.getInt();
					outServiceNameArray1[i]=invocation.getString();
					outCommentArray1[i]=invocation.getString();
					outLinkByDefaultArray1[i]=invocation.getInt();
					outIsDynamicArray1[i]=invocation.getInt();
				}

		}finally{
			// Runs on success and on exception alike, so the invocation is released even when
			// invoke() or a read throws.
			invocation.close();
		}

	}
	/**
	 * @param inTariffId the inTariffId to set
	 */
	public void setTariffId(int inTariffId) {
		// Input can only change before call(); once invoked, the object is single-use and another
		// tariff needs a new instance.
		if(!invoked)
			this.inTariffId = inTariffId;
		else
			throw new IllegalStateException("Already invoked");
	}
	/**
	 * @return the outTariffName
	 */
	public String getTariffName() {
		if(invoked)
			return outTariffName;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outTariffCreateDate
	 */
	public int getTariffCreateDate() {
		if(invoked)
			return outTariffCreateDate;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outWhoCreate
	 */
	public int getWhoCreate() {
		if(invoked)
			return outWhoCreate;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outWhoCreateLogin
	 */
	public String getWhoCreateLogin() {
		if(invoked)
			return outWhoCreateLogin;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outTariffChangeDate
	 */
	public int getTariffChangeDate() {
		if(invoked)
			return outTariffChangeDate;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outWhoChange
	 */
	public int getWhoChange() {
		if(invoked)
			return outWhoChange;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outWhoChangeLogin
	 */
	public String getWhoChangeLogin() {
		if(invoked)
			return outWhoChangeLogin;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outTariffExpireDate
	 */
	public int getTariffExpireDate() {
		if(invoked)
			return outTariffExpireDate;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outTariffIsBlocked
	 */
	public int getTariffIsBlocked() {
		if(invoked)
			return outTariffIsBlocked;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outTariffBalanceRollover
	 */
	public int getTariffBalanceRollover() {
		if(invoked)
			return outTariffBalanceRollover;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outServicesCount
	 */
	public int getServicesCount() {
		if(invoked)
			return outServicesCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outServiceIdArray1
	 */
	public int[] getServiceIdArray1() {
		// Returns the internal array itself, so any change the caller makes to it is seen by later
		// calls to this getter.
		if(invoked)
			return outServiceIdArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outServiceTypeArray1
	 */
	public int[] getServiceTypeArray1() {
		if(invoked)
			return outServiceTypeArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outServiceNameArray1
	 */
	public String[] getServiceNameArray1() {
		if(invoked)
			return outServiceNameArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outCommentArray1
	 */
	public String[] getCommentArray1() {
		if(invoked)
			return outCommentArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outLinkByDefaultArray1
	 */
	public int[] getLinkByDefaultArray1() {
		if(invoked)
			return outLinkByDefaultArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outIsDynamicArray1
	 */
	public int[] getIsDynamicArray1() {
		if(invoked)
			return outIsDynamicArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}



}
