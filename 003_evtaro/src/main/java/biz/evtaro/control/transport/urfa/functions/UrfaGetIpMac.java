package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Lists the known IP addresses with their MAC names; index i of both arrays is one entry.
 */
public class UrfaGetIpMac {

	private UrfaManager manager;
	private boolean invoked = false;
	private int outIpsSize;
	private int[] outIpsIp1;
	private String[] outName1;

	public UrfaGetIpMac(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Both arrays are sized from the count, so index i lines up in each. A count of 0 gives two
	 * empty arrays.
	 */
	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.get_ip_mac);
		try {
			invocation.invoke();
			outIpsSize = invocation.getInt();
			outIpsIp1 = new int[outIpsSize];
			outName1 = new String[outIpsSize];
			// Each entry is the address as an int, then its name.
			for (int i = 0; i < outIpsSize; i++) {
				outIpsIp1[i] = invocation.getInt();
				outName1[i] = invocation.getString();
			}
		} finally {
			invocation.close();
		}
	}

	/**
	 * The getters throw before call. After a failed call they return whatever was read, possibly
	 * null arrays.
	 */
	public int getIpsSize() {
		if (invoked) {
			return outIpsSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Returns the array itself, so a change by one caller is seen by every other.
	 */
	public int[] getIpsIp1() {
		if (invoked) {
			return outIpsIp1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String[] getName1() {
		if (invoked) {
			return outName1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
