/*
 * Fetches the tclass list with a request that takes no arguments and stores it as five parallel
 * arrays indexed by entry. call gets its invocation from the shared manager, reads the list size
 * and then five values per entry, and closes the invocation in finally. Each getter throws
 * IllegalStateException until call has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTclasses {
	
	private UrfaManager manager;
	private boolean invoked = false;
	private int outTclassListSize;
	private int[] outTclassId1;
	private String[] outTclassName1;
	private int[] outGraphColor1;
	private int[] outIsDisplay1;
	private int[] outIsFill1;
	
	public UrfaDealerGetTclasses(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		// Flipped before the request, so after a failed call the getters return nulls or zero
		// rather than throwing.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.dealer_get_tclasses);
		try {
			invocation.invoke();
			// The size prefix drives both the allocations and the loop. With a size of 3 the loop
			// does 15 reads, taking int, string, int, int, int for each entry. A size of 0 leaves
			// every array empty.
			outTclassListSize = invocation.getInt();
			outTclassId1 = new int[outTclassListSize];
			outTclassName1 = new String[outTclassListSize];
			outGraphColor1 = new int[outTclassListSize];
			outIsDisplay1 = new int[outTclassListSize];
			outIsFill1 = new int[outTclassListSize];
			for(int i=0; i<outTclassListSize; i++) {
				outTclassId1[i] = invocation.getInt();
				outTclassName1[i] = invocation.getString();
				outGraphColor1[i] = invocation.getInt();
				outIsDisplay1[i] = invocation.getInt();
				outIsFill1[i] = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}

	public int getTclassListSize() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outTclassListSize;
	}

	public int[] getTclassId1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outTclassId1;
	}

	public String[] getTclassName1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outTclassName1;
	}

	public int[] getGraphColor1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outGraphColor1;
	}

	public int[] getIsDisplay1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outIsDisplay1;
	}

	public int[] getIsFill1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outIsFill1;
	}
}
