/*
 * Builds and sends one remote call, function code 17429, that adds a system user. Setters stage a
 * user id, login, password, two address-and-mask pairs and a group id array. call() writes them in
 * that order to a UrfaInvocation from the manager, and getResult() returns the int the server
 * replies with. Each instance is single-use, guarded by the invoked flag: setters are rejected
 * after call() and getResult() before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaAddSysUser {
	
	private UrfaManager manager;
	
	/**
	 * Set before the invocation opens, so a call() that throws still blocks later setters and
	 * leaves getResult() at 0.
	 */
	private boolean invoked = false;
	
	private int inUserId;
	private String inLogin;
	private String inPassword;
	private InetAddress inAddress4;
	private int inMask4;
	private InetAddress inAddress6;
	private int inMask6;
	private int inGroupsSize;
	/**
	 * Must be non-null before call(), since call() reads its length. An empty array sends a count
	 * of 0 and no entries; e.g. {3, 7} sends 2, 3, 7.
	 */
	private int[] inGroupId1;
	
	private int outResult;

	public UrfaAddSysUser(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(17429); // AddSysUser
		try {
			invocation.putInt(inUserId);
			invocation.putString(inLogin);
			invocation.putString(inPassword);
			invocation.putIpAddress(inAddress4);
			invocation.putInt(inMask4);
			// Both address slots are always sent; an address left null is sent as not set.
			invocation.putIpAddress(inAddress6);
			invocation.putInt(inMask6);
			// The declared count is taken from the array, so it always matches the
			// inGroupId1.length entries the loop writes.
			invocation.putInt(inGroupId1.length);
			
			for (int i = 0; i < inGroupId1.length; i++) {
				invocation.putInt(inGroupId1[i]);
			}
			
			invocation.invoke();
			// Read only after invoke(), while the invocation is still open; close() in finally
			// runs on success and failure alike.
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	public void setUserId(int inUserId) {
		if (!invoked) {
			this.inUserId = inUserId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setLogin(String inLogin) {
		if (!invoked) {
			this.inLogin = inLogin;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setPassword(String inPassword) {
		if (!invoked) {
			this.inPassword = inPassword;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setAddress4(InetAddress inAddress4) {
		if (!invoked) {
			this.inAddress4 = inAddress4;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setMask4(int inMask4) {
		if (!invoked) {
			this.inMask4 = inMask4;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setAddress6(InetAddress inAddress6) {
		if (!invoked) {
			this.inAddress6 = inAddress6;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setMask6(int inMask6) {
		if (!invoked) {
			this.inMask6 = inMask6;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setGroupsSize(int inGroupsSize) {
		if (!invoked) {
			this.inGroupsSize = inGroupsSize;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setGroupId1(int[] inGroupId1) {
		if (!invoked) {
			this.inGroupId1 = inGroupId1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public int getResult() {
		if (invoked) {
			return outResult;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

}
