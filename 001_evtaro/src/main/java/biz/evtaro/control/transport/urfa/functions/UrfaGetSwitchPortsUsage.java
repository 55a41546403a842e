/*
 * Fetches the ports of one switch and the users on each port with invocation code 0x1158. A caller
 * sets the switch id, runs call() once, then reads parallel arrays indexed by port; the setter
 * throws once call() has started, and the getters throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSwitchPortsUsage {
	private UrfaManager manager;
	private boolean invoked = false;

	//Входные параметры
	private int inSwitchId;
	
	// Выходные параметры
	private int outPortsSize;
	private int[] outPortId1;
	private int[] outUsersSize1;
	/**
	 * Row i holds the users of port outPortId1[i]; userId and login share the same [i][j] index,
	 * and row length is outUsersSize1[i].
	 */
	private int[][] outUserId2;
	private String[][] outLogin2;
	
	public UrfaGetSwitchPortsUsage(UrfaManager manager) {
		this.manager = manager;
	}

	
	public void call() throws UrfaException {
		// Set before the request, so a call that throws still locks the input and lets getters
		// return arrays that may be unfilled or null.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x1158);
		try {
			invocation.putInt(inSwitchId);
			invocation.invoke();
			// Reads must follow reply order: with 2 ports having 1 and 0 users, this is int, then
			// int, int, int, string, then int, int.
			outPortsSize = invocation.getInt();
			outPortId1 = new int[outPortsSize];
			outUsersSize1 = new int[outPortsSize];
			outUserId2 = new int[outPortsSize][];
			outLogin2 = new String[outPortsSize][];

			for (int i = 0; i < outPortsSize; i++) {
				outPortId1[i] = invocation.getInt();
				outUsersSize1[i] = invocation.getInt();
				outUserId2[i] = new int [outUsersSize1[i]];
				outLogin2[i] = new String [outUsersSize1[i]];

				for (int j = 0; j < outUsersSize1[i]; j++) {
					outUserId2[i][j] = invocation.getInt();
					outLogin2[i][j] = invocation.getString();
				}
			}
		} finally {
			invocation.close();
		}
	}

	public void setSwitchId (int switchId){
		if (!invoked) {
			this.inSwitchId = switchId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public int getPortsSize(){
		if (invoked){
			return outPortsSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getPortId1() {
		if (invoked){
			return outPortId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getUsersSize1() {
		if (invoked){
			return outUsersSize1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][] getUserId2(){
		if (invoked){
			return outUserId2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String[][] getLogin2(){
		if (invoked){
			return outLogin2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
