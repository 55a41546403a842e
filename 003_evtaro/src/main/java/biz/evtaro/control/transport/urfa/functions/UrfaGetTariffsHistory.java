/*
 * Fetches, for the id given through setAid, a counted list of tariff history entries, each holding
 * a tariff id, a link date, an unlink date and a tariff name. The caller sets the id, calls call()
 * once, then reads the four parallel arrays, where index i of each describes the same entry; the
 * invoked flag rejects setting after call() and reading before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * UFRA function [0x301c]
 *
 */
public class UrfaGetTariffsHistory {
	// urfa manager instance.
	private UrfaManager manager;

	/**
	 * Becomes true before the request starts, so even a failed call() makes the object unusable
	 * for new input.
	 */
	private boolean invoked = false;
	// input
	private int inAid;
	// output
	private int outThCount;

	private int[] outTariffId1;

	private int[] outLinkDate1;

	private int[] outUnlinkDate1;

	private String[] outTariffName1;

	public UrfaGetTariffsHistory(UrfaManager manager){
		this.manager=manager;
	}
	public void call() throws UrfaException {
		invoked=true;
		UrfaInvocation invocation=manager.startInvocation(12316);
		try{
			invocation.putInt(inAid);
			invocation.invoke();
			// The count comes first and sizes all four arrays; 0 gives empty arrays. Each entry
			// then consumes three ints and one string, so two entries read eight values after the
			// count.
			outThCount=invocation.getInt();
			outTariffId1=new int[outThCount];
			outLinkDate1=new int[outThCount];
			outUnlinkDate1=new int[outThCount];
			outTariffName1=new String[outThCount];
			for(int i=0;i<outThCount;i++){
				outTariffId1[i]=invocation.getInt();
				outLinkDate1[i]=invocation.getInt();
				outUnlinkDate1[i]=invocation.getInt();
				outTariffName1[i]=invocation.getString();
			}
		}finally{
			// Reached on every exit, so the invocation is closed even when a read throws.
			invocation.close();
		}
	}
	/**
	 * @param inAid the inAid to set
	 */
	public void setAid(int inAid) {
		if(!invoked)
			this.inAid = inAid;
		else
			throw new IllegalStateException("Already invoked");
	}
	/**
	 * @return the outThCount
	 */
	public int getThCount() {
		if(invoked)
			return outThCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outTariffId1
	 */
	public int[] getTariffId1() {
		if(invoked)
			return outTariffId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outLinkDate1
	 */
	public int[] getLinkDate1() {
		if(invoked)
			return outLinkDate1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outUnlinkDate1
	 */
	public int[] getUnlinkDate1() {
		if(invoked)
			return outUnlinkDate1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * @return the outTariffName1
	 */
	public String[] getTariffName1() {
		if(invoked)
			return outTariffName1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

}
