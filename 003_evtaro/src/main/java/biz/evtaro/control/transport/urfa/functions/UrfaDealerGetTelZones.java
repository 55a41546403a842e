/*
 * Requests the zone list and decodes a nested reply. Each zone has an id, a name, a creation value
 * and a variable-length list of direction ids. These are stored as a jagged int[][] plus a
 * parallel array of the list lengths. call drives the single invocation from the shared manager
 * and closes it in finally, and the getters work only after call has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTelZones {
	
	private UrfaManager manager;
	private boolean invoked = false;
	private int outZonesCount;
	private int[] outId1;
	private String[] outName1;
	private int[] outCreateDate1;
	/**
	 * Scratch value reused for each zone. After call it holds only the length of the last zone's
	 * list, or 0 when there are no zones.
	 */
	private int outDirsSize;
	private int[] outDirsSizeArray1;
	private int[][] outDirsId2;
	
	public UrfaDealerGetTelZones(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.dealer_get_tel_zones);
		try {
			invocation.invoke();
			outZonesCount = invocation.getInt();
			outId1 = new int[outZonesCount];
			outName1 = new String[outZonesCount];
			outCreateDate1 = new int[outZonesCount];
			outDirsSizeArray1 = new int[outZonesCount];
			outDirsId2 = new int[outZonesCount][];
			for(int i=0; i<outZonesCount; i++) {
				outId1[i] = invocation.getInt();
				outName1[i] = invocation.getString();
				outCreateDate1[i] = invocation.getInt();
				// Each zone carries its own length prefix right after its creation value. For
				// example, lengths 2 then 0 give rows of sizes 2 and 0, and getDirsSize ends at 0.
				outDirsSize = invocation.getInt();
				outDirsSizeArray1[i] = outDirsSize;
				{
					// The row is sized from the prefix before its ids are read, so row i's length
					// always equals outDirsSizeArray1[i].
					outDirsId2[i] = new int[outDirsSize];
					for(int i1=0; i1<outDirsSize; i1++) {outDirsId2[i][i1] = invocation.getInt(); }
				}
			}
		} finally {
			invocation.close();
		}
	}

	public int getZonesCount() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outZonesCount;
	}

	public int[] getId1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outId1;
	}

	public String[] getName1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outName1;
	}

	public int[] getCreateDate1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outCreateDate1;
	}

	public int getDirsSize() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outDirsSize;
	}

	/**
	 * Use this per-zone array rather than getDirsSize to learn how many direction ids each row
	 * holds.
	 */
	public int[] getDirsSizeArray1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outDirsSizeArray1;
	}

	public int[][] getDirsId2() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outDirsId2;
	}
}
