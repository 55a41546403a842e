/*
 * Sends a user id and a counted list of type codes; some types are followed by extra ints taken
 * from single shared fields, and no reply is read. The setters are locked once call() begins, and
 * the invocation is closed in a finally block.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSaveUserOthersets {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inUserId;
	private int inCount;
	private int[] inType1;
	/**
	 * One value is reused for every type 1 entry in the list, and inPort works the same way;
	 * inCurrencyId likewise serves every type 3 entry.
	 */
	private int inId;
	private int inPort;
	private int inCurrencyId;
	public UrfaSaveUserOthersets(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x00009022);
		try {
			invocation.putInt(inUserId);
			invocation.putInt(inCount);
			// inCount, not inType1.length, bounds the loop, so inType1 needs at least inCount
			// elements. Example: count 3 with types {1, 3, 2} sends 3, then 1, id, port, 3,
			// currencyId, 2; any type other than 1 or 3 is sent alone.
			for (int i0 = 0; i0 < inCount; i0++) {
				invocation.putInt(inType1[i0]);
				// type 1 carries id and port, type 3 carries the currency id
				if (inType1[i0] == 1) {
					invocation.putInt(inId);
					invocation.putInt(inPort);
				}
				if (inType1[i0] == 3) {
					invocation.putInt(inCurrencyId);
				}
			}
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	/**
	* VUser Id
	* VUser Id
	*/
	public void setUserId(int inUserId) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inUserId = inUserId;
	}

	/**
	* VSize
	* VSize
	*/
	public void setCount(int inCount) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inCount = inCount;
	}

	/**
	* VType
	*/
	public void setType1(int[] inType1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inType1 = inType1;
	}

	public void setId(int inId) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inId = inId;
	}

	public void setPort(int inPort) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inPort = inPort;
	}

	public void setCurrencyId(int inCurrencyId) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inCurrencyId = inCurrencyId;
	}

}
