/*
 * Sends an edit request for an ISG profile with eleven values through a UrfaManager invocation and
 * keeps the int reply. call() writes them in one fixed order, which differs from the order of the
 * setters. Most setters throw IllegalStateException once call() has begun, but setSwitchType
 * stores its value without that check. getResult() throws until call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Sets parameters of an ISG profile.
 */
public class UrfaEditIsgProfile {

	private UrfaManager manager;
	private boolean invoked = false;
	
	public UrfaEditIsgProfile(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		// Set before the invocation starts, so the setters that check it refuse changes even after
		// a failed call.
		this.invoked = true;
		UrfaInvocation f = manager.startInvocation(0x00001401);
		try {
			//in
			f.putInt(inId);
			f.putString(inName);
			f.putInt(inLoginType);
			f.putInt(inPasswordType);
			f.putInt(inBlockedAccountCode);
			f.putInt(inUnblockedAccountCode);
			f.putInt(inLeaseAddress);
			f.putString(inStaticPassword);
			f.putInt(inSendCoa);
			f.putInt(inSessionTime);
			f.putInt(inSwitchType);
			//invoke
			f.invoke();
			
			//return values
			outResult = f.getInt();
		}
		finally {
			// Releases the invocation whether writing, invoking or reading the reply failed.
			f.close();
		}
	}
	
	//input
	private int inId;
	private String inName;
	private int inLoginType;
	private int inPasswordType;
	private int inBlockedAccountCode;
	private int inUnblockedAccountCode;
	private int inLeaseAddress;
	private String inStaticPassword;
	private int inSendCoa;
	private int inSessionTime;
	private int inSwitchType;
	
	//output
	private int outResult;
	
	//set
	public void setId(int v) {
		// Each checked setter stores the value only while invoked is false and otherwise throws
		// IllegalStateException.
		if(!this.invoked) {
			this.inId = v;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setName(String s) {
		if(!this.invoked) {
			this.inName = s;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	
	public void setLoginType(int i) {
		if(!this.invoked) {
			this.inLoginType = i;
		}
		else
			throw new IllegalStateException("Already invoked");		
	}
	
	public void setPasswordType(int i) {
		if(!this.invoked) {
			this.inPasswordType = i;
		}
		else
			throw new IllegalStateException("Already invoked");				
	}
	
	public void setBlockedAccountCode(int i) {
		if(!this.invoked) {
			this.inBlockedAccountCode = i;
		}
		else
			throw new IllegalStateException("Already invoked");						
	}
	
	public void setUnblockedAccountCode(int i) {
		if(!this.invoked) {
			this.inUnblockedAccountCode = i;
		}
		else
			throw new IllegalStateException("Already invoked");						
	}
	
	public void setLeaseAddress(int i) {
		if(!this.invoked) {
			this.inLeaseAddress = i;
		}
		else
			throw new IllegalStateException("Already invoked");						
	}
	
	public void setSessionTime(int i) {
		if(!this.invoked) {
			this.inSessionTime = i;
		}
		else
			throw new IllegalStateException("Already invoked");						
	}

	
	public void setStaticPassword(String s) {
		if(!this.invoked) {
			this.inStaticPassword = s;
		}
		else
			throw new IllegalStateException("Already invoked");		
	}
	
	public int getResult() {
		// Returns the reply read after invoke, or 0 if call() threw before reading it.
		if(this.invoked) {
			return outResult;
		}
		else
			throw new IllegalStateException("Didn't invoke");		
	}

	public void setSendCoa(int p) {
		if(!this.invoked) {
			this.inSendCoa = p;
		}
		else
			throw new IllegalStateException("Already invoked");				
	}

	public void setSwitchType(int p) {
		// Assigns directly, with no invoked check, unlike the other setters in this class.
		inSwitchType = p;
	}
}
