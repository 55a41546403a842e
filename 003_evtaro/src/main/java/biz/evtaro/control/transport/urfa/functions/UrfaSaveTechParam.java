/*
 * Builds one remote call that sends three ints, a string, an int and a string taken from the
 * setters, then reads a single int reply into outResult. Setters fill the fields, call() sends
 * them and closes the invocation, and getResult() returns the reply. The invoked flag enforces
 * that order: it locks the setters once call() starts and makes getResult() throw before then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* Saves technical parameters
*/
public class UrfaSaveTechParam {
	private UrfaManager manager;
	/**
	 * Set to true at the very start of call(), before anything is sent, so the setters are locked
	 * and getResult() is allowed even if the call then throws; in that case outResult keeps its
	 * earlier value, 0 for a fresh object.
	 */
	private boolean invoked = false;
	private int inTypeId;
	private int inSlinkId;
	private int inId;
	private String inParam;
	private int inRegDate;
	private String inPasswd;
	private int outResult;
	public UrfaSaveTechParam(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x00009005);
		try {
			// Arguments are put in this fixed order; moving a line changes which value sits at
			// which position in the request.
			invocation.putInt(inTypeId);
			invocation.putInt(inSlinkId);
			invocation.putInt(inId);
			invocation.putString(inParam);
			invocation.putInt(inRegDate);
			invocation.putString(inPasswd);
			invocation.invoke();
			// The reply is read only after invoke(), and the finally block closes the invocation
			// whether invoke or this read succeeds or throws.
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	/**
	* VType
	* VType code
	*/
	public void setTypeId(int inTypeId) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inTypeId = inTypeId;
	}

	/**
	* VService Code
	* VService Code
	*/
	public void setSlinkId(int inSlinkId) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inSlinkId = inSlinkId;
	}

	/**
	* VParam Code
	* VParam Code
	*/
	public void setId(int inId) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inId = inId;
	}

	/**
	* VParameters
	* VParameters
	*/
	public void setParam(String inParam) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inParam = inParam;
	}

	/**
	* VDate
	* VDate
	*/
	public void setRegDate(int inRegDate) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inRegDate = inRegDate;
	}

	/**
	* VPassword
	* VПароль пользователя
	*/
	public void setPasswd(String inPasswd) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inPasswd = inPasswd;
	}

	/**
	* VError code
	* VError code
	*/
	public int getResult() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outResult;
	}

}
