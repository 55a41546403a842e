package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Replaces the allowed networks of a hotspot service; index i of the address and mask arrays is
 * one network.
 */
public class UrfaSetHotspotNetworks {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inServiceId;
	/**
	 * Independent of the array lengths. A count of 0 sends no networks.
	 */
	private int inCnt;
	private int[] inIp1;
	private int[] inMask1;

	public UrfaSetHotspotNetworks(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.set_hotspot_networks);
		try {
			invocation.putInt(inServiceId);
			// The count bounds the loop; each network goes as the address int, then the mask int, the
			// same pairs the get call reads back.
			invocation.putInt(inCnt);
			// Both arrays need at least inCnt elements. A shorter one throws
			// ArrayIndexOutOfBoundsException partway through the request, and the finally block
			// still closes the invocation.
			for (int i = 0; i < inCnt; i++) {
				invocation.putInt(inIp1[i]);
				invocation.putInt(inMask1[i]);
			}
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}

	public void setServiceId(int inServiceId) {
		if (!invoked) {
			this.inServiceId = inServiceId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setCnt(int inCnt) {
		if (!invoked) {
			this.inCnt = inCnt;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * The array is stored as passed, not copied, so changes made before call() are what gets sent.
	 */
	public void setIp1(int[] inIp1) {
		if (!invoked) {
			this.inIp1 = inIp1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setMask1(int[] inMask1) {
		if (!invoked) {
			this.inMask1 = inMask1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
}
