/*
 * Lists the services attached to one link id through get_shaped_services. setSlinkId supplies the
 * id, and call() sends it and parses a count plus an id, name and comment per service into
 * parallel arrays. The invoked flag splits the object's life into a setter phase and a getter
 * phase, and each phase's methods throw IllegalStateException in the other.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetShapedServices {
	private UrfaManager manager;
	private boolean invoked = false;
	/**
	 * Left at 0 if setSlinkId is never called, and 0 is then sent as the id.
	 */
	private int inSlinkId;
	private int outSvcCount;
	private int[] outServiceIdArray1;
	private String[] outServiceNameArray1;
	private String[] outServiceCommentArray1;

	public UrfaGetShapedServices(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.get_shaped_services);
		try{
			invocation.putInt(inSlinkId);
			invocation.invoke();
			// Every array is sized by this count, so index i across the three array getters refers
			// to one service; a count of 0 gives empty arrays.
			outSvcCount = invocation.getInt();
			outServiceIdArray1 = new int[outSvcCount];
			outServiceNameArray1 = new String[outSvcCount];
			outServiceCommentArray1 = new String[outSvcCount];
			for (int i = 0; i < outSvcCount; i++) {
				outServiceIdArray1[i] = invocation.getInt();
				outServiceNameArray1[i] = invocation.getString();
				outServiceCommentArray1[i] = invocation.getString();
			}
		}finally {
			invocation.close();
		}
	}

	/*
	 * IN setters
	 */
		public void setSlinkId(int inSlinkId) {
			if (!invoked) {
				this.inSlinkId = inSlinkId;
			} else {
				throw new IllegalStateException("Already invoked");
			}
		}
		/*
		 * OUT getters
		 */
		public int getSvcCount() {
			if (invoked) {
				return outSvcCount;
			} else {
				throw new IllegalStateException("Didn't invoke");
			}
		}
		public int[] getServiceIdArray1() {
			if (invoked) {
				return outServiceIdArray1;
			} else {
				throw new IllegalStateException("Didn't invoke");
			}
		}
		public String[] getServiceNameArray1() {
			if (invoked) {
				return outServiceNameArray1;
			} else {
				throw new IllegalStateException("Didn't invoke");
			}
		}
		public String[] getServiceCommentArray1() {
			if (invoked) {
				return outServiceCommentArray1;
			} else {
				throw new IllegalStateException("Didn't invoke");
			}
		}
}
