/*
 * Builds and sends one remote call, function code 1286, that registers a switch type and returns
 * its new id. Setters stage a name, a supported-volumes string, a port start offset and three
 * four-int field descriptors. call() writes them to a UrfaInvocation obtained from the manager,
 * and getId() returns the int the server replies with. Each instance is single-use: once call()
 * has set invoked, setters throw IllegalStateException and getId() is allowed.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddSwitchType {

	private UrfaManager manager;

	/**
	 * Set before the invocation starts, so even a failed call() locks the setters, and getId()
	 * then returns 0.
	 */
	private boolean invoked = false;
	
	private String inName;
	private String inSuppVolumes;
	private int inPortStartOffset;
	
	/**
	 * Each of the tec id, port id and vlan id groups is four ints, sent as type, len, disp,
	 * offset, and call() writes the groups in the order tec, port, vlan.
	 */
	private int inTecIdType;
	private int inTecIdLen;
	private int inTecIdDisp;
	private int inTecIdOffset;
	
	private int inPortIdType;
	private int inPortIdLen;
	private int inPortIdDisp;
	private int inPortIdOffset;
	
	private int inVlanIdType;
	private int inVlanIdLen;
	private int inVlanIdDisp;
	private int inVlanIdOffset;

	private int outId;

	public UrfaAddSwitchType(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(1286);
		try {
			// The wire order is name, supported volumes, port start offset, then the twelve
			// descriptor ints. Values are written without labels, so moving a put changes which
			// value lands in which slot.
			invocation.putString(inName);
			invocation.putString(inSuppVolumes);
			invocation.putInt(inPortStartOffset);
			
			invocation.putInt(inTecIdType);
			invocation.putInt(inTecIdLen);
			invocation.putInt(inTecIdDisp);
			invocation.putInt(inTecIdOffset);

			invocation.putInt(inPortIdType);
			invocation.putInt(inPortIdLen);
			invocation.putInt(inPortIdDisp);
			invocation.putInt(inPortIdOffset);

			invocation.putInt(inVlanIdType);
			invocation.putInt(inVlanIdLen);
			invocation.putInt(inVlanIdDisp);
			invocation.putInt(inVlanIdOffset);
			
			// invoke() comes after every put, and the reply int is read only after it; close() in
			// finally releases the invocation on both success and failure.
			invocation.invoke();
			outId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	public void setName(String inName) {
		if (!invoked) {
			this.inName = inName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setSuppVolumes(String inSuppVolumes) {
		if (!invoked) {
			this.inSuppVolumes = inSuppVolumes;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTecIdType(int inTecIdType) {
		if (!invoked) {
			this.inTecIdType = inTecIdType;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setTecIdLen(int inTecIdLen) {
		if (!invoked) {
			this.inTecIdLen = inTecIdLen;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTecIdDisp(int inTecIdDisp) {
		if (!invoked) {
			this.inTecIdDisp = inTecIdDisp;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTecIdOffset(int inTecIdOffset) {
		if (!invoked) {
			this.inTecIdOffset = inTecIdOffset;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setPortIdType(int inPortIdType) {
		if (!invoked) {
			this.inPortIdType = inPortIdType;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setPortIdLen(int inPortIdLen) {
		if (!invoked) {
			this.inPortIdLen = inPortIdLen;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setPortIdDisp(int inPortIdDisp) {
		if (!invoked) {
			this.inPortIdDisp = inPortIdDisp;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setPortIdOffset(int inPortIdOffset) {
		if (!invoked) {
			this.inPortIdOffset = inPortIdOffset;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setVlanIdType(int inVlanIdType) {
		if (!invoked) {
			this.inVlanIdType = inVlanIdType;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setVlanIdLen(int inVlanIdLen) {
		if (!invoked) {
			this.inVlanIdLen = inVlanIdLen;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setVlanIdDisp(int inVlanIdDisp) {
		if (!invoked) {
			this.inVlanIdDisp = inVlanIdDisp;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setVlanIdOffset(int inVlanIdOffset) {
		if (!invoked) {
			this.inVlanIdOffset = inVlanIdOffset;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public int getId() {
		if (invoked) {
			return outId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Declared last but sent third, right after the two strings.
	 */
	public void setPortStartOffset(int inPortStartOffset) {
		if (!invoked) {
			this.inPortStartOffset = inPortStartOffset;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

}
