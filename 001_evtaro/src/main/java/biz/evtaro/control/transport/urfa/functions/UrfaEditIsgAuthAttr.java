/*
 * Sends an edit request for an authorization attribute (id, attribute id, vendor id and name)
 * through a UrfaManager invocation and keeps the int reply. The setters store values directly
 * without consulting the invoked flag. getResult() checks the flag and throws
 * IllegalStateException until call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditIsgAuthAttr {

	private UrfaManager manager;
	private boolean invoked = false;
	
	public UrfaEditIsgAuthAttr(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation f = manager.startInvocation(0x00001408);
		try {
			//in
			f.putInt(inId);
			f.putInt(inAttrId);
			f.putInt(inVendorId);
			f.putString(inName);
			//invoke
			f.invoke();
			
			//get return values
			outResult = f.getInt();
		}
		finally {
			// Releases the invocation whether the request succeeds or throws.
			f.close();
		}
		
	}
	//input
	private int inId;
	private int inAttrId;
	private int inVendorId;
	private String inName;
	
	//output
	private int outResult;
	
	public int getResult() {
		if(invoked) {
			return outResult;
		}
		else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public void setInId(int p) {
		inId = p;
	}
	
	public void setInAttrId(int p) {
		inAttrId = p;
	}
	
	public void setInVendorId(int p) {
		inVendorId = p;
	}

	public void setInName(String p) {
		inName = p;
	}
}
