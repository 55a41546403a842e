/*
 * Requests a generated document for a user and returns it as raw bytes along with a status int.
 * All four inputs must be set before call(); they are sent in the order user id, doc type, base
 * id, file type. The getters work only after call().
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDocument {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inUserId;
	public void setUserId(int x) {
		if (!invoked) {
			inUserId = x;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	private int inDocType;
	public void setDocType(int x) {
		if (!invoked) {
			inDocType = x;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	private int inBaseId;
	public void setBaseId(int x) {
		if (!invoked) {
			inBaseId = x;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	private int inFileType;
	public void setFileType(int x) {
		if (!invoked) {
			inFileType = x;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	private int outResult;
	public int getResult() {
		if (invoked) {
			return outResult;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	/**
	 * The getter returns this same array, so a caller's edits change what later getDocData calls
	 * return.
	 */
	private byte[] outDocData;
	public byte[] getDocData() {
		if (invoked) {
			return outDocData;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}


	public UrfaGetDocument(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x4620);
		try {
			invocation.putInt(inUserId);
			invocation.putInt(inDocType);
			invocation.putInt(inBaseId);
			// Any input left unset is sent as 0, since the fields are not checked.
			invocation.putInt(inFileType);
			invocation.invoke();
			// The result int comes before the binary block, and both are read whatever value the
			// result holds.
			outResult = invocation.getInt();
			outDocData = invocation.getBinary();
		} finally {
			invocation.close();
		}
	}

}
