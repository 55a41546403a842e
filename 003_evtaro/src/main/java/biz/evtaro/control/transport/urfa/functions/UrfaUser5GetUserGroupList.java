package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Reads the id list of the user's groups, preceded by its count.
 */
public class UrfaUser5GetUserGroupList {
/**
 * O.G.: UrfaManager
 * I.G.: always != null
 * I.I.: apply after call() invoke
 * I.S.
 */
	private UrfaManager manager;
/**
 * O.G.: call() usability
 * I.G.: always = false
 * I.I.: apply changes after call() invoke
 * I.S.
 */
	private boolean invoked = false;
/**
 * O.G.: OUT
 * I.G.: always = 0
 * I.I.: 
 * I.S.
 */
	private int outGroupsCount;
/**
 * O.G.: OUT
 * I.G.: always = null
 * I.I.:
 * I.S.
 */
	private int[] outId1;

	public UrfaUser5GetUserGroupList(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(-0x401C);
		try {
			invocation.invoke();
			outGroupsCount = invocation.getInt();
			// The array matches the count exactly, so a count of 0 gives an empty array.
			outId1 = new int[outGroupsCount];
			for (int cnt = 0; cnt<outGroupsCount; cnt++) {
				outId1[cnt] = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}

	public int getGroupsCount() {
		if (invoked) return outGroupsCount;
		else throw new IllegalStateException("Didn't invoke");
	}

	/**
	 * Before call() this throws; afterwards it returns the internal array.
	 */
	public int[] getId1() {
		if (invoked) return outId1;
		else throw new IllegalStateException("Didn't invoke");
	}
}
