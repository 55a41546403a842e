package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Returns ipZone info
 */
public class UrfaGetIpzone {
	/**
	 * One object serves one call; the setter is usable only before call() and the getters only
	 * after it.
	 */
	private UrfaManager manager;
	private boolean invoked = false;

	private int inId;
	private String outName;
	private int outCount;
	private int[] outNet1;
	private int[] outMask1;
	private int[] outGateaway1;

	public UrfaGetIpzone(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Perform service call, this call results will be availble through getter methods
	 * @throws UrfaException - if something goes wrong
	 */
	public void call() throws UrfaException {
		// The flag is set before sending, so after a failure the getters may return null or stale
		// arrays.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(10242);
		try {
			// The zone id is 0 unless setId was called first.
			invocation.putInt(inId);
			invocation.invoke();
			outName = invocation.getString();
			outCount = invocation.getInt();

			// The three arrays are parallel: index i holds the net, mask and gateway of the same
			// group.
			outNet1 = new int[outCount];
			outMask1 = new int[outCount];
			outGateaway1 = new int[outCount];

			// Each group consumes exactly three ints in this order; a zero count reads nothing and
			// leaves empty arrays.
			for (int i=0;i<outCount;i++) {
				outNet1[i] = invocation.getInt();
				outMask1[i] = invocation.getInt();
				outGateaway1[i] = invocation.getInt();
			}
		} finally {
			// The invocation is closed even when reading fails.
			invocation.close();
		}
	}

	/**
	 * Sets Id
	 */
	public void setId(int inId) {
		if (!invoked) {
			this.inId = inId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * IPzone name
	 */
	public String getName() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outName;
		}
	}

	/**
	 * Ip groups in this ipZone
	 */
	public int getCount() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outCount;
		}
	}

	/**
	 * Net of ip group
	 */
	public int[] getNet1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outNet1;
		}
	}

	/**
	 * Mask of ip group
	 */
	public int[] getMask1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outMask1;
		}
	}

	/**
	 * Gateway of ip group
	 */
	public int[] getGateaway1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outGateaway1;
		}
	}
}
