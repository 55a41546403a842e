/*
 * Fetches a list of linked attribute values with no input and stores it as four parallel arrays,
 * one per column, so index i in each array describes the same row. call reads a count, allocates
 * the arrays to that size and fills them row by row. The getters return the arrays only after
 * call.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * 
 * 
 * @param out int Size1 - Size.
 * @param out int Id1[] - Linked Values ID.
 * @param out int IpGroupId1[] - IP Group.
 * @param out int AttrId1[] - Authorization Attribute ID.
 * @param out String AttrValue1 - Authorization Attribute Value.
 * */
public class UrfaGetIsgDataList {

	private UrfaManager manager;
	private boolean invoked = false;
	// out params
	private int outSize;
	private int[] outId1;
	private int[] outIpGroupId1;
	private int[] outAttrId1;
	private String[] outAttrValue1;

	public UrfaGetIsgDataList(UrfaManager m) {
		manager = m;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation ui = manager.startInvocation(UrfaFunctions.get_isg_auth_attr_data_list);
		try {
			ui.invoke();
			outSize = ui.getInt();
			outId1 = new int[outSize];
			outIpGroupId1 = new int[outSize];
			outAttrId1 = new int[outSize];
			outAttrValue1 = new String[outSize];
			for (int it = 0; it < outSize; it++) {
				// Each row arrives as id, IP group, attribute id, then the value string; the reads
				// must keep that order or every later row is misaligned.
				outId1[it] = ui.getInt();
				outIpGroupId1[it] = ui.getInt();
				outAttrId1[it] = ui.getInt();
				outAttrValue1[it] = ui.getString();
			}
		} finally {
			ui.close();
		}

	}

	// out params
	public int getSize() {
		if (invoked) {
			return outSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * The getters hand back the stored arrays themselves, so a caller that writes into one changes
	 * what later calls of any getter see.
	 */
	public int[] getId1() {
		if (invoked) {
			return outId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getAttrId1() {
		if (invoked) {
			return outAttrId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getIpGroupId1() {
		if (invoked) {
			return outIpGroupId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String[] getAttrValue1() {
		if (invoked) {
			return outAttrValue1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

}
