/*
 * Sends one NAS record to the server, to be stored or removed depending on the mode, and keeps the
 * integer result. Setters fill the fields before call(). call() writes them in a fixed order:
 * mode, id, NAS id string, type and the two secrets, then reads one integer back. Once call()
 * starts, setters throw; until then, getResult throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaPutNas {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inMode;
	private int inId;
	private String inNasId;
	private int inNasType;
	private String inAuthSecret;
	private String inAcctSecret;
	private int outResult;
	public UrfaPutNas(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		// Set before the invocation is started, so even a call that fails locks the setters and
		// leaves getResult returning 0.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x5103);
		try {
			invocation.putInt(inMode);
			invocation.putInt(inId);
			// String fields left unset are passed to putString as null.
			invocation.putString(inNasId);
			invocation.putInt(inNasType);
			invocation.putString(inAuthSecret);
			invocation.putString(inAcctSecret);
			invocation.invoke();
			outResult = invocation.getInt();
		} finally {
			// Closed whether the request succeeded or threw.
			invocation.close();
		}
	}
	/**
	 * inMode <br>
	 * non-zero-put, zero-del
	 */
	public void setMode(int inMode) {
		// Setters and getters are guarded by the same invoked flag, so parameters can change only
		// before the request is made.
		if (!invoked) {
			this.inMode = inMode;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inId <br>
	 * NAS record id
	 */
	public void setId(int inId) {
		if (!invoked) {
			this.inId = inId;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inNasId <br>
	 * ip address of server
	 */
	public void setNasId(String inNasId) {
		if (!invoked) {
			this.inNasId = inNasId;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inNasType <br>
	 * NAS type (0-other)
	 */
	public void setNasType(int inNasType) {
		if (!invoked) {
			this.inNasType = inNasType;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inAuthSecret <br>
	 * radius AUTH-server secret (not crypted)
	 */
	public void setAuthSecret(String inAuthSecret) {
		if (!invoked) {
			this.inAuthSecret = inAuthSecret;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inAcctSecret <br>
	 * radius accounting server secret (not crypted)
	 */
	public void setAcctSecret(String inAcctSecret) {
		if (!invoked) {
			this.inAcctSecret = inAcctSecret;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * outResult <br>
	 * 0-okay
	 */
	public int getResult() {
		if (invoked) {
			return outResult;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
