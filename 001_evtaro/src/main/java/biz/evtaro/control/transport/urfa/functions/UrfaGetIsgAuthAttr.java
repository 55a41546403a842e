package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * 
 * 
 * @param in int id - Attribute ID.
 *  
 * @param out int AttrID - Authorization Attribute ID.
 * @param out int VendorID - Vendor ID.
 * @param out String attrName - Values attribute name.
 * */
public class UrfaGetIsgAuthAttr {


	/**
	 * Unlike the other wrappers here, these getters do not check invoked and return defaults
	 * before call().
	 */
	private UrfaManager manager;
	private boolean invoked = false;
	private int inId;// Attribute ID.
	private int outId;// Attribute ID.
	private int outAttrId;// Authorization Attribute ID.
	private int outVendorId;// Vendor ID.
	private String outName;// Values attribute name.

	public UrfaGetIsgAuthAttr(UrfaManager m) {
		manager = m;
	}

	public void call() throws UrfaException {
		// Once set, setId throws even if the call below fails.
		invoked = true;
		UrfaInvocation ui = manager.startInvocation(UrfaFunctions.get_isg_auth_attr);
		try {
			ui.putInt(inId);
			ui.invoke();
			// The reply echoes the id before the attribute id, vendor id and name; the order must
			// match the server.
			outId = ui.getInt();
			outAttrId = ui.getInt();
			outVendorId = ui.getInt();
			outName = ui.getString();
		} finally {
			// Closed in finally on every path.
			ui.close();
		}
	}

	// in params
	public void setId(int id) {
		if (!invoked) {
			inId = id;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	// out params
	public int getOutId() {
		return outId;
	}

	public int getOutAttrId() {
		return outAttrId;
	}

	public int getOutVendorId() {
		return outVendorId;
	}

	public String getOutName() {
		return outName;
	}

}
