/*
 * Fetches one tariff by id through a different URFA request than UrfaGetTariff while meeting the
 * same UrfaGetTariffInt contract, so either class can serve a caller. The reply layout differs: no
 * blocked flag is read, and a tariff-wide comments string follows the balance rollover value. Use
 * follows the same one-shot order, enforced by the invoked flag: set the id, call() once, then
 * read the results. The extra comments value can be read only through this class's own
 * getComments, not through the interface.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTariffNew implements UrfaGetTariffInt {
	// urfa manager instance.
	private UrfaManager manager;

	/**
	 * Turned on before the request is even started, so a call() that throws still blocks further
	 * setTariffId calls and lets the getters return partly filled or default values.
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

	private int outTariffBalanceRollover;
	/**
	 * Tariff-wide comment text, read straight after the balance rollover value; it is separate
	 * from the per-service comments kept in outCommentArray1.
	 */
	private String outComments;
	/**
	 * Length shared by the six service arrays; entry i of each array belongs to the same service.
	 */
	private int outServicesCount;

	private int[] outServiceIdArray1;

	private int[] outServiceTypeArray1;

	private String[] outServiceNameArray1;

	private String[] outCommentArray1;

	private int[] outLinkByDefaultArray1;

	private int[] outIsDynamicArray1;
	public UrfaGetTariffNew(UrfaManager manager){
		this.manager=manager;
	}

	public void call() throws UrfaException {
		invoked=true;
		// URFA function code for the newer "get tariff" variant
		UrfaInvocation invocation=manager.startInvocation(12352); 
		try{
			// Only the tariff id is sent; it is 0 unless setTariffId ran first.
			invocation.putInt(inTariffId);
			invocation.invoke();
				// These reads walk the reply strictly in sequence. Here the comments string sits
				// between the rollover int and the services count, so reading the count one step
				// earlier would take the string's position and misalign everything after it.
				outTariffName=invocation.getString();
				outTariffCreateDate=invocation.getInt();
				outWhoCreate=invocation.getInt();
				outWhoCreateLogin=invocation.getString();
				outTariffChangeDate=invocation.getInt();
				outWhoChange=invocation.getInt();
				outWhoChangeLogin=invocation.getString();
				outTariffExpireDate=invocation.getInt();
				outTariffBalanceRollover=invocation.getInt();
				outComments=invocation.getString();
				outServicesCount=invocation.getInt();
				// A zero count yields empty arrays and no loop passes; a negative one throws
				// NegativeArraySizeException here.
				outServiceIdArray1=new int[outServicesCount];
				outServiceTypeArray1=new int[outServicesCount];
				outServiceNameArray1=new String[outServicesCount];
				outCommentArray1=new String[outServicesCount];
				outLinkByDefaultArray1=new int[outServicesCount];
				outIsDynamicArray1=new int[outServicesCount];
				for(int i=0;i<outServicesCount;i++){
					// Six values per service in a fixed order, so a count of 3 consumes eighteen
					// values after the count.
					outServiceIdArray1[i]=invocation.getInt();
					outServiceTypeArray1[i]=invocation.getInt();
					outServiceNameArray1[i]=invocation.getString();
					outCommentArray1[i]=invocation.getString();
					outLinkByDefaultArray1[i]=invocation.getInt();
					outIsDynamicArray1[i]=invocation.getInt();
				}

		}finally{
			// Always releases the invocation, whether the reads finished or an UrfaException or
			// runtime error escaped.
			invocation.close();
		}

	}
	/**
	 * @param inTariffId the inTariffId to set
	 */
	public void setTariffId(int inTariffId) {
		// Throws once call() has started, because the id has already been sent and changing it
		// would no longer match the stored results.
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
	 * @return the outTariffBalanceRollover
	 */
	@Override
	public int getTariffBalanceRollover() {
		if(invoked)
			return outTariffBalanceRollover;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outComments
	 */
	public String getComments() {
		if(invoked)
			return outComments;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outServicesCount
	 */
	@Override
	public int getServicesCount() {
		if(invoked)
			return outServicesCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outServiceIdArray1
	 */
	@Override
	public int[] getServiceIdArray1() {
		// Hands out the stored array, not a copy, so the caller shares it with this object.
		if(invoked)
			return outServiceIdArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outServiceTypeArray1
	 */
	@Override
	public int[] getServiceTypeArray1() {
		if(invoked)
			return outServiceTypeArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outServiceNameArray1
	 */
	@Override
	public String[] getServiceNameArray1() {
		if(invoked)
			return outServiceNameArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outCommentArray1
	 */
	@Override
	public String[] getCommentArray1() {
		if(invoked)
			return outCommentArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outLinkByDefaultArray1
	 */
	@Override
	public int[] getLinkByDefaultArray1() {
		if(invoked)
			return outLinkByDefaultArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outIsDynamicArray1
	 */
	@Override
	public int[] getIsDynamicArray1() {
		if(invoked)
			return outIsDynamicArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}



}
