/*
 * Fetches the whole list of authorization attributes with no input. call runs the request, reads a
 * count, then reads that many rows of three ints and one string. Each column is stored in its own
 * array at the same index. Every getter, AttrName1 included, throws until call has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetIsgAuthAttrsList {

	private UrfaManager manager;
	private boolean invoked = false;
	// out params
	private int outSize;
	private int[] outId1;
	private int[] outAttrId1;
	private int[] outVendorId1;
	private String[] outAttrName1;

	public UrfaGetIsgAuthAttrsList(UrfaManager m) {
		manager = m;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation ui = manager.startInvocation(UrfaFunctions.get_isg_auth_attr_list);
		try {
			ui.invoke();
			// The count sizes all four arrays; with 2, the loop reads 2 rows of 4 values. A count
			// of 0 leaves the arrays empty, and a negative one makes the allocation throw
			// NegativeArraySizeException, after which the finally block still closes the
			// invocation.
			outSize = ui.getInt();
			outId1 = new int[outSize];
			outAttrId1 = new int[outSize];
			outVendorId1 = new int[outSize];
			outAttrName1 = new String[outSize];
			for (int it = 0; it < outSize; it++) {
				outId1[it] = ui.getInt();
				outAttrId1[it] = ui.getInt();
				outVendorId1[it] = ui.getInt();
				outAttrName1[it] = ui.getString();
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

	public int[] getVendorId1() {
		if (invoked) {
			return outVendorId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String[] AttrName1() {
		if (invoked) {
			return outAttrName1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

}
