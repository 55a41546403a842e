/*
 * Fetches a list of card pools in one remote request and exposes it as parallel arrays, where
 * index i of every array belongs to the same pool. call() reads a count first, allocates all five
 * arrays to that length, then reads five ints per pool in a fixed order. The getters throw until
 * call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCardPoolList {
	private UrfaManager manager;
	private boolean invoked = false;
	private int outInfoSize;
	private int[] outPoolId1;
	private int[] outCards1;
	private int[] outCardsUsed1;
	private int[] outFirstUpdate1;
	private int[] outLastUpdate1;
	public UrfaCardPoolList(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		// The flag is raised before the request, so if it fails the getters return 0 or null
		// instead of throwing.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x4201);
		try {
			invocation.invoke();
			// A count of zero gives five empty arrays and no further reads; a negative count makes
			// the first allocation throw.
			outInfoSize = invocation.getInt();
			outPoolId1 = new int[outInfoSize];
			outCards1 = new int[outInfoSize];
			outCardsUsed1 = new int[outInfoSize];
			outFirstUpdate1 = new int[outInfoSize];
			outLastUpdate1 = new int[outInfoSize];
			for(int i = 0; i < outInfoSize; ++i) {
				outPoolId1[i] = invocation.getInt();
				outCards1[i] = invocation.getInt();
				outCardsUsed1[i] = invocation.getInt();
				outFirstUpdate1[i] = invocation.getInt();
				outLastUpdate1[i] = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}
	public int getInfoSize() {
		if(invoked) return outInfoSize; else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getPoolId1() {
		if(invoked) return outPoolId1; else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getCards1() {
		if(invoked) return outCards1; else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getCardsUsed1() {
		if(invoked) return outCardsUsed1; else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getFirstUpdate1() {
		if(invoked) return outFirstUpdate1; else throw new IllegalStateException("Didn't invoke");
	}
	public int[] getLastUpdate1() {
		if(invoked) return outLastUpdate1; else throw new IllegalStateException("Didn't invoke");
	}
}
