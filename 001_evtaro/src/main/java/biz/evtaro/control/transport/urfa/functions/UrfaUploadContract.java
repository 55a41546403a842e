package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Uploads a contract document for a user: the user id, the contract name, then the ODT file as
 * binary.
 */
public class UrfaUploadContract {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inUserId;
	private String inName;
	private byte[] inData;

	public UrfaUploadContract(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.upload_contract);
		try {
			// The order user id, name, data must match the order the server reads them.
			invocation.putInt(inUserId);
			invocation.putString(inName);
			invocation.putBinary(inData);
			invocation.invoke();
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

	public void setName(String inName) {
		if (!invoked) {
			this.inName = inName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * The array is stored, not copied. Changes made to it before call are what get sent.
	 */
	public void setData(byte[] inData) {
		if (!invoked) {
			this.inData = inData;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
