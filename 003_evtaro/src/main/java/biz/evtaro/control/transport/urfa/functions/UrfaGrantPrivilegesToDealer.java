/*
 * Sends a dealer id, an entity type and a list of entity ids to the URFA server in one request and
 * keeps the single int result it returns. The setters fill the inputs and throw once call() has
 * started; getResult throws until then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGrantPrivilegesToDealer {
	private UrfaManager manager;
	private boolean invoked = false;

	private int inDealerId;
	private int inEntityType;
	private int inEntityIdCount;
	private int[] inEntityIdArray1;
	
	private int outResult;
	
	public UrfaGrantPrivilegesToDealer(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(77850);
		try {
			invocation.putInt(inDealerId); // int
			invocation.putInt(inEntityType); // int
			// A count left at 0 is replaced by the array length, so setting only the array is
			// enough; an array of 3 ids produces 3 followed by the 3 ids. A count that was set is
			// sent as given, while the loop always writes every element of the array.
			if (inEntityIdCount == 0)
				inEntityIdCount = inEntityIdArray1.length;
			invocation.putInt(inEntityIdCount); // int
			for(int $i =0; $i< inEntityIdArray1.length; $i++)
				invocation.putInt(inEntityIdArray1[$i]);
			invocation.invoke();
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}
	
	public void setDealerId(int dealerId) {
		if (!invoked)
			this.inDealerId = dealerId;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setEntityType(int entityType) {
		if (!invoked)
			this.inEntityType = entityType;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setEntityIdCount(int entityIdCount) {
		if (!invoked)
			this.inEntityIdCount = entityIdCount;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setEntityIdArray1(int[] entityIdArray) {
		if (!invoked)
			this.inEntityIdArray1 = entityIdArray;
		else
			throw new IllegalStateException("Already invoked");		
	}
	
	public int getResult() {
		if (invoked)
			return outResult;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	
}
