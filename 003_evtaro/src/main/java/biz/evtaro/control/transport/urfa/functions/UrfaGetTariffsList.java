/*
 * Fetches the full list of tariffs with one URFA request that takes no parameters, storing each
 * column of the reply in its own array. With no input, use is simply call() once and then the
 * getters, which throw IllegalStateException until call() has run. Index i across all eleven
 * arrays describes the same tariff, and getTariffsCount() gives their common length.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTariffsList {
	// urfa manager instance.
	private UrfaManager manager;
	// invoked
	private boolean invoked = false;
	
	/**
	 * Row count read from the reply before any row; it is the length of every array below.
	 */
	private int outTariffsCount;
	
	private int[] outId1;
	
	private String[] outName1;
	
	private int[] outCreateDate1;
	
	private int[] outWhoCreate1;
	
	private String[] outLogin1;
	
	private int[] outChangeCreate1;
	
	private int[] outWhoChange1;
	
	private String[] outLoginChange1;
	
	private int[] outExpireDate1;
	
	private int[] outIsBlocked1;
	
	private int[] outBalanceRollover1;
	
	public UrfaGetTariffsList(UrfaManager manager){
		this.manager=manager;
	}
	public void call() throws UrfaException {
		invoked=true;
		// URFA function code for "get tariffs list"
		UrfaInvocation invocation=manager.startInvocation(12304); 
		try{
			// invoke() is called with nothing put first, because this request carries no
			// parameters.
			invocation.invoke();
			// The count must be read before allocating: with 3 tariffs every array gets three
			// slots and the loop then reads 33 values, eleven per tariff; a count of 0 leaves all
			// arrays empty.
			outTariffsCount=invocation.getInt();
			outId1=new int[outTariffsCount];
			outName1=new String[outTariffsCount];
			outCreateDate1=new int[outTariffsCount];
			outWhoCreate1=new int[outTariffsCount];
			outLogin1=new String[outTariffsCount];
			outChangeCreate1=new int[outTariffsCount];
			outWhoChange1=new int[outTariffsCount];
			outLoginChange1=new String[outTariffsCount];
			outExpireDate1=new int[outTariffsCount];
			outIsBlocked1=new int[outTariffsCount];
			outBalanceRollover1=new int[outTariffsCount];
			for(int i=0;i<outTariffsCount;i++){
				// Per tariff the reply holds eleven values in a fixed order of types: int, string,
				// int, int, string, int, int, string, int, int, int. Reordering any read here
				// would misread the rest of the list.
				outId1[i]=invocation.getInt();
				outName1[i]=invocation.getString();
				outCreateDate1[i]=invocation.getInt();
				outWhoCreate1[i]=invocation.getInt();
				outLogin1[i]=invocation.getString();
				outChangeCreate1[i]=invocation.getInt();
				outWhoChange1[i]=invocation.getInt();
				outLoginChange1[i]=invocation.getString();
				outExpireDate1[i]=invocation.getInt();
				outIsBlocked1[i]=invocation.getInt();
				outBalanceRollover1[i]=invocation.getInt();
			}
		}finally{
			// Closes the invocation on every exit path, including when invoke() or a read throws.
			invocation.close();
		}
	}
	/**
	 * @return the outTariffsCount
	 */
	public int getTariffsCount() {
		if(invoked)
			return outTariffsCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outId1
	 */
	public int[] getId1() {
		// Returns the stored array itself, so the caller's edits change what later calls see.
		if(invoked)
			return outId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outName1
	 */
	public String[] getName1() {
		if(invoked)
			return outName1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outCreateDate1
	 */
	public int[] getCreateDate1() {
		if(invoked)
			return outCreateDate1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outWhoCreate1
	 */
	public int[] getWhoCreate1() {
		if(invoked)
			return outWhoCreate1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outLogin1
	 */
	public String[] getLogin1() {
		if(invoked)
			return outLogin1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outChangeCreate1
	 */
	public int[] getChangeCreate1() {
		if(invoked)
			return outChangeCreate1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outWhoChange1
	 */
	public int[] getWhoChange1() {
		if(invoked)
			return outWhoChange1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outLoginChange1
	 */
	public String[] getLoginChange1() {
		if(invoked)
			return outLoginChange1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outExpireDate1
	 */
	public int[] getExpireDate1() {
		if(invoked)
			return outExpireDate1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outIsBlocked1
	 */
	public int[] getIsBlocked1() {
		if(invoked)
			return outIsBlocked1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outBalanceRollover1
	 */
	public int[] getBalanceRollover1() {
		if(invoked)
			return outBalanceRollover1;
		else
			throw new IllegalStateException("Didn't invoke");
	}


}
