/*
 * Fetches the list of telephony zones with one parameterless request and keeps the reply in
 * parallel arrays indexed by zone position, which the getters return once call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTelZones {
	public UrfaGetTelZones(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * For each zone the reply holds id, name, creation date, a direction count and that many
	 * direction ids; a zone with 2 directions reads 4 fields, then 2 ints.
	 */
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(OP);
		try {
			invocation.invoke();
			outZonesCount = invocation.getInt();
			outId1 = new int[outZonesCount];
			outName1 = new String[outZonesCount];
			outCreateDate1 = new int[outZonesCount];
			outDirsSizeArray1 = new int[outZonesCount];
			// Jagged array: each row is sized from that zone's own direction count, and a count of
			// 0 gives an empty row.
			outDirsId2 = new int[outZonesCount][];
			for(int i = 0; i < outZonesCount; i++) {
				outId1[i] = invocation.getInt();
				outName1[i] = invocation.getString();
				outCreateDate1[i] = invocation.getInt();
				// Reassigned per zone, so getDirsSize reports the last zone's count; per-zone
				// counts are kept in outDirsSizeArray1.
				outDirsSize = invocation.getInt();
				outDirsSizeArray1[i]=outDirsSize;
				outDirsId2[i] = new int[outDirsSize];
				for (int j= 0; j < outDirsSize; j++)
					outDirsId2[i][j] = invocation.getInt();
			}
		} finally {
			// The invocation is closed whether the read succeeds or throws.
			invocation.close();
		}
	}

	public int getZonesCount() {
		if(invoked)
			return outZonesCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getId1() {
		if(invoked)
			return outId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getName1() {
		if(invoked)
			return outName1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getCreateDate1() {
		if(invoked)
			return outCreateDate1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getDirsSize() {
		if(invoked)
			return outDirsSize;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getDirsSizeArray1() {
		if(invoked)
			return outDirsSizeArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getDirsId2() {
		if(invoked)
			return outDirsId2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	private UrfaManager manager;
	private boolean invoked = false;
	private static final int OP = 0x5052;
	private int outZonesCount; 
	private int[] outId1; 
	private String[] outName1;
	private int[] outCreateDate1;
	private int[][] outDirsId2;
	private int outDirsSize; 
	private int[] outDirsSizeArray1;
}
