package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Wraps URFA function 12317, which sends a tariff name and reads back one integer id; single-use
 * like the other function classes.
 */
public class UrfaGetTariffIdByName implements UrfaGetTariffIdByNameInt {
	// Urfa manager instance;
	private UrfaManager manager;

	private boolean invoked = false;
	// in
	private String inName;
	//out
	private int outTid;
	public UrfaGetTariffIdByName(UrfaManager manager){
		this.manager=manager;
	}
	public void call() throws UrfaException {
		// Set before the request is sent, so setName is refused even after a failed call().
		invoked=true;
		// URFA function code for "get tariff id by name"
		UrfaInvocation invocation=manager.startInvocation(12317);
		try{
			// The name goes out as given; the code does no check for null or empty.
			invocation.putString(inName);
			invocation.invoke();
			outTid=invocation.getInt();
		}finally{
			invocation.close();
		}
	}
	/**
	 * @param inName the inName to set
	 */
	public void setName(String inName) {
		// Changing the name after call() would no longer match the request, so it throws.
		if(!invoked)
			this.inName = inName;
		else
			throw new IllegalStateException("Already invoked");
	}
	/**
	 * @return the outTid
	 */
	public int getTid() {
		if(invoked)
			return outTid;
		else
			throw new IllegalStateException("Didn't invoke");
	}


}
