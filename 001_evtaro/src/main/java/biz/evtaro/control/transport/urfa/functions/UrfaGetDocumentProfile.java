/*
 * Reads one document profile by id: a result code, a name, two ints for created and modified, and
 * a list of document type and template id pairs. setProfileId works only before call() and the
 * getters only after it, through the shared invoked flag. The invocation is closed in finally on
 * every path.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDocumentProfile {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inProfileId;
	public void setProfileId(int x) {
		if (!invoked) {
			inProfileId = x;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	private int outResult;
	public int getResult() {
		if (invoked) {
			return outResult;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private String outName;
	public String getName() {
		if (invoked) {
			return outName;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outCreated;
	public int getCreated() {
		if (invoked) {
			return outCreated;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int outModified;
	public int getModified() {
		if (invoked) {
			return outModified;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	/**
	 * Length of both pair arrays; index i of each array holds one pair.
	 */
	private int outCount;
	public int getCount() {
		if (invoked) {
			return outCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outDocTypeArray1;
	public int[] getDocTypeArray1() {
		if (invoked) {
			return outDocTypeArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	private int[] outTemplateIdArray1;
	public int[] getTemplateIdArray1() {
		if (invoked) {
			return outTemplateIdArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}


	public UrfaGetDocumentProfile(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x460D);
		try {
			invocation.putInt(inProfileId);
			invocation.invoke();
			// The name, ints and pair list are read regardless of the result value, so the reply
			// must always carry them.
			outResult = invocation.getInt();
			outName = invocation.getString();
			outCreated = invocation.getInt();
			outModified = invocation.getInt();
			outCount = invocation.getInt();
			// A count of 0 gives empty arrays; a negative count throws NegativeArraySizeException,
			// and the finally block then closes the invocation.
			outDocTypeArray1 = new int[outCount];
			outTemplateIdArray1 = new int[outCount];
			for (int counter1 = 0; counter1 < outCount; counter1++) {
				// Doc type and template id alternate for each pair, so a count of 2 consumes four
				// ints.
				outDocTypeArray1[counter1] = invocation.getInt();
				outTemplateIdArray1[counter1] = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}

}
