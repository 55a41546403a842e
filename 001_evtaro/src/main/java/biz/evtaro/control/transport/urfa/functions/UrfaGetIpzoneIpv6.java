package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

/**
*
* @param IN int id - ipzone id
*
* @return String name - ipzone name
* 		  int count - count of networks in ipzone 
* 		  InetAddress[] net1 - InetAddress of networks in ipzone
* 		  int[] mask - masks array
* 		  InetAddress[] gateaway - InetAddress of network gateaways
*/
public class UrfaGetIpzoneIpv6 {

	/**
	 * Arrays returned by the getters are the internal ones; changes by a caller are seen by this
	 * object.
	 */
	private UrfaManager manager;
	private boolean invoked = false;
	// in params
	private int inId;
	// out params
	private String outName;
	private int outCount;
	private InetAddress[] outNet1;
	private int[] outMask1;
	private InetAddress[] outGateaway1;

	public UrfaGetIpzoneIpv6(UrfaManager m) {
		manager = m;
	}

	public void call() throws UrfaException {
		// Set before the request, so after a failure getters return null arrays and a zero count.
		invoked = true;
		UrfaInvocation ui = manager.startInvocation(10244);
		try {
			ui.putInt(inId);
			ui.invoke();
			outName = ui.getString();
			// The count sizes all three arrays; a count of 0 gives empty arrays and no reads, and
			// a negative count makes array creation throw.
			outCount = ui.getInt();
			outNet1 = new InetAddress[outCount];
			outMask1 = new int[outCount];
			outGateaway1 = new InetAddress[outCount];
			// Each network comes as an interleaved triple of address, mask and gateway, e.g. count
			// 2 reads six values in that order.
			for (int i = 0; i < outCount; i++) {
				this.outNet1[i] = ui.getIpAddress();
				outMask1[i] = ui.getInt();
				outGateaway1[i] = ui.getIpAddress();
			}
		} finally {
			// Released in finally, including when a read inside the loop fails.
			ui.close();
		}

	}

	// in params
	public void setId(int id) {
		if (!invoked) {
			inId = id;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	// out params
	public String getName() {
		if (invoked) {
			return outName;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getCount() {
		if (invoked) {
			return outCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public InetAddress[] getNet1() {
		if (invoked) {
			return outNet1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getMask1() {
		if (invoked) {
			return outMask1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public InetAddress[] getGateaway1() {
		if (invoked) {
			return outGateaway1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

}
