/*
 * Requests a list with no input and decodes it into four parallel arrays of id, IP group id,
 * attribute id and attribute value, sized by a count that is read first. Index i in each array
 * belongs to the same record. The getters hand out the internal arrays without copying, so a
 * caller's edits stay in this object.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetIsgDataList {
	private UrfaManager manager;
	private boolean invoked = false;

	public UrfaDealerGetIsgDataList(UrfaManager manager) {
		this.manager = manager;
	}

	private int outSize;
	private int outId1[];
	private int outIpGroupId1[];
	private int outAttrId1[];
	private String outAttrValue1[];

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x7000008a);
		try {
			invocation.invoke();
			outSize = invocation.getInt();
			outId1 = new int[outSize];
			outIpGroupId1 = new int[outSize];
			outAttrId1 = new int[outSize];
			outAttrValue1 = new String[outSize];
			int i;
			// Each record is four values in fixed order, so a count of 3 consumes twelve values
			// after the count; the order of the getters does not matter, only this read order.
			for (i = 0; i < outSize; i++) {
				outId1[i] = invocation.getInt();
				outIpGroupId1[i] = invocation.getInt();
				outAttrId1[i] = invocation.getInt();
				outAttrValue1[i] = invocation.getString();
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

	public int[] getIpGroupId1() {
		if (invoked)
			return outIpGroupId1;
		throw new IllegalStateException("Didn't invoke");
	}

	public String[] getAttrValue1() {
		if (invoked)
			return outAttrValue1;
		throw new IllegalStateException("Didn't invoke");
	}
}
