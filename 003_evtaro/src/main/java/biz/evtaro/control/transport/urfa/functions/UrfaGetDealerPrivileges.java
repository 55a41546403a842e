/*
 * Sends a dealer id and an entity type, then reads a count followed by that many ints into a
 * single array. Inputs are fixed once call() begins, after which the invoked flag rejects setters
 * and enables the getters.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDealerPrivileges {
	private UrfaManager manager;
	private boolean invoked = false;
	//IN
	private int inDealerId;
	private int inEntityType;
	//OUT
	private int outEntityIdCount;
	private int[] outEntityIdArray1;
	
	public UrfaGetDealerPrivileges(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x1301B);
		try {
			// The dealer id is written before the entity type; each is sent as 0 if never set.
			invocation.putInt(inDealerId);
			invocation.putInt(inEntityType);
			
			invocation.invoke();
			
			outEntityIdCount = invocation.getInt();
			outEntityIdArray1 = new int[outEntityIdCount];
			// With a count of 4 the loop reads four more ints. The array is created with the count
			// as its length, so getEntityIdCount and the array's length agree.
			for(int i = 0; i < outEntityIdCount; i++){
				outEntityIdArray1[i] = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}
	
	public void setDealerId(int inDealerId){
		if(!this.invoked){
			this.inDealerId = inDealerId;
		} else throw new IllegalStateException("Already invoked");
	}
	
	public void setEntityType(int inEntityType){
		if(!this.invoked){
			this.inEntityType = inEntityType;
		} else throw new IllegalStateException("Already invoked");
	}
	
	public int getEntityIdCount(){
		if(this.invoked){
			return outEntityIdCount;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getEntityIdArray1(){
		if(this.invoked){
			return outEntityIdArray1;
		} else throw new IllegalStateException("Didn't invoke");
	}
}
