/*
 * Lists hotspot sessions from the URFA server, keeping each reply field in its own array so that
 * index i of every array describes the same session. call() reads the session count, sizes all
 * nine arrays to it, fills them record by record and always closes the invocation; the getters
 * throw IllegalStateException until call() has begun.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaHotspotSessionsList {
	private UrfaManager manager;
	/**
	 * Turned on before the request is sent, so a call that fails part way leaves the getters
	 * returning partly filled arrays, or null, rather than throwing.
	 */
	private boolean invoked = false;

	private int outSessCount;
	private int[] outDhsSessId1;
	private String[] outNasSessId1;
	private String[] outWebSessId1;
	private int[] outStartDate1;
	private int[] outEndDate1;
	private int[] outSlinkId1;
	private int[] outIp1;
	private String[] outLogin1;
	private double[] outBanalce1;
	
	public UrfaHotspotSessionsList(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(17160);
		try {
			invocation.invoke();
			// A count of 0 produces empty arrays and no record reads.
			outSessCount = invocation.getInt(); // int
			outDhsSessId1 = new int[outSessCount];
			outNasSessId1 = new String[outSessCount];
			outWebSessId1 = new String[outSessCount];
			outStartDate1 = new int[outSessCount];
			outEndDate1 = new int[outSessCount];
			outSlinkId1 = new int[outSessCount];
			outIp1 = new int[outSessCount];
			outLogin1 = new String[outSessCount];
			outBanalce1 = new double[outSessCount];
			// Each session arrives as an int, two strings, four ints, a string and a double; the
			// reads mirror that layout, and one read out of order misaligns every later field.
			for(int $i=0; $i<outSessCount; $i++) {
				outDhsSessId1[$i] = invocation.getInt(); // int
				outNasSessId1[$i] = invocation.getString(); // string
				outWebSessId1[$i] = invocation.getString(); // string
				outStartDate1[$i] = invocation.getInt(); // int
				outEndDate1[$i] = invocation.getInt(); // int
				outSlinkId1[$i] = invocation.getInt(); // int
				outIp1[$i] = invocation.getInt(); // int
				outLogin1[$i] = invocation.getString(); // string
				outBanalce1[$i] = invocation.getDouble(); // double
			}
		} finally {
			invocation.close();
		}
	}
		
	public int getSessCount() {
		if (invoked)
			return outSessCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	/**
	 * Array getters hand back the stored arrays themselves, so a caller writing into one changes
	 * what later getter calls see.
	 */
	public int[] getDhsSessId1() {
		if (invoked)
			return outDhsSessId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getNasSessId1() {
		if (invoked)
			return outNasSessId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getWebSessId1() {
		if (invoked)
			return outWebSessId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getStartDate1() {
		if (invoked)
			return outStartDate1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int[] getEndDate1() {
		if (invoked)
			return outEndDate1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getSlinkId1() {
		if (invoked)
			return outSlinkId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int[] getIp1() {
		if (invoked)
			return outIp1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getLogin1() {
		if (invoked)
			return outLogin1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public double[] getBanalce1() {
		if (invoked)
			return outBanalce1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
}
