/*
 * Sends a counted list of attribute and value string pairs and reads one int reply into outResult.
 * getResult() can return it only after call() has started, and the setters are locked from that
 * point on.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* GUI: Saves tray settings.
*/
public class UrfaSaveTraySettings {
	private UrfaManager manager;
	private boolean invoked = false;
	/**
	 * Drives the loop in call() directly, with no fallback to the array lengths, so both arrays
	 * need at least inCount elements. With inCount 0 only the 0 is sent and the arrays are never
	 * read, so they may stay null.
	 */
	private int inCount;
	private String[] inAttribute1;
	private String[] inValue1;
	private int outResult;
	public UrfaSaveTraySettings(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x0000212b);
		try {
			invocation.putInt(inCount);
			// Pairs are written interleaved, attribute then value; for inCount 2 the sequence is
			// 2, a0, v0, a1, v1.
			for (int i0 = 0; i0 < inCount; i0++) {
				invocation.putString(inAttribute1[i0]);
				invocation.putString(inValue1[i0]);
			}
			invocation.invoke();
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	/**
	* VHashSize
	* Hash size
	*/
	public void setCount(int inCount) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inCount = inCount;
	}

	/**
	* VAttribute
	* Attribute
	*/
	public void setAttribute1(String[] inAttribute1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inAttribute1 = inAttribute1;
	}

	/**
	* VValue
	* Value
	*/
	public void setValue1(String[] inValue1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inValue1 = inValue1;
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
