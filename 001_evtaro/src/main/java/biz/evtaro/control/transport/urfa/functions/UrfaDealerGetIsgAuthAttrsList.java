/*
 * Requests a list with no input and decodes it into four parallel arrays. call reads a count
 * first, sizes the arrays from it and then fills them record by record, so index i in every array
 * describes the same record.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetIsgAuthAttrsList {
	private UrfaManager manager;
	private boolean invoked = false;

	public UrfaDealerGetIsgAuthAttrsList(UrfaManager manager) {
		this.manager = manager;
	}

	private int outSize;
	private int outId1[];
	private int outAttrId1[];
	private int outVendorId1[];
	private String outAttrName1[];

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000089);
		try {
			invocation.invoke();
			outSize = invocation.getInt();
			// A count of 0 yields empty arrays. A negative count makes the allocation throw
			// NegativeArraySizeException, and the finally block still closes the invocation.
			outId1 = new int[outSize];
			outAttrId1 = new int[outSize];
			outVendorId1 = new int[outSize];
			outAttrName1 = new String[outSize];
			int i;
			// Records arrive interleaved, so for a count of 2 the loop reads eight values after
			// the count: id, attr id, vendor id, name, then the same four again.
			for (i = 0; i < outSize; i++) {
				outId1[i] = invocation.getInt();
				outAttrId1[i] = invocation.getInt();
				outVendorId1[i] = invocation.getInt();
				outAttrName1[i] = invocation.getString();
			}
		} finally {
			invocation.close();
		}
	}

	public int getSize() {
		if (invoked)
			return outSize;
		throw new IllegalStateException("Didn't invoke");
	}

	public int[] getId1() {
		if (invoked)
			return outId1;
		throw new IllegalStateException("Didn't invoke");
	}

	public int[] getAttrId1() {
		if (invoked)
			return outAttrId1;
		throw new IllegalStateException("Didn't invoke");
	}

	public int[] getVendorId1() {
		if (invoked)
			return outVendorId1;
		throw new IllegalStateException("Didn't invoke");
	}

	public String[] AttrName1() {
		if (invoked)
			return outAttrName1;
		throw new IllegalStateException("Didn't invoke");
	}

}
