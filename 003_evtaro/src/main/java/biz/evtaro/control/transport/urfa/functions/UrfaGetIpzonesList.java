/*
 * Fetches the list of ip zones in one URFA invocation that takes no request values. After call,
 * the zone count, the ids and the names can be read. Ids and names are parallel arrays sharing an
 * index. Every getter throws IllegalStateException until call has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Returns list of ipZones
 */
public class UrfaGetIpzonesList {
	private UrfaManager manager;
	private boolean invoked = false;

	private int outZonesCount;
	private int[] outZoneId1;
	private String[] outZoneName1;

	public UrfaGetIpzonesList(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Perform service call, this call results will be availble through getter methods
	 * @throws UrfaException - if something goes wrong
	 */
	public void call() throws UrfaException {
		invoked = true;
		// Function code 10240 is invoked with no request values. The finally block closes the
		// invocation on success or failure.
		UrfaInvocation invocation = manager.startInvocation(10240);
		try {
			invocation.invoke();
			outZonesCount = invocation.getInt();

			// Both arrays are sized from the count, and each zone is read as an id followed by a
			// name.
			outZoneId1 = new int[outZonesCount];
			outZoneName1 = new String[outZonesCount];

			for (int i=0;i<outZonesCount;i++) {
				outZoneId1[i] = invocation.getInt();
				outZoneName1[i] = invocation.getString();
			}
		} finally {
			invocation.close();
		}
	}

	/**
	 * Count of ipZones
	 */
	public int getZonesCount() {
		// Throws before call and otherwise returns the stored count.
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outZonesCount;
		}
	}

	/**
	 * ipZone id
	 */
	public int[] getZoneId1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outZoneId1;
		}
	}

	/**
	 * ipZone name
	 */
	public String[] getZoneName1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outZoneName1;
		}
	}
}
