/*
 * Runs one get_session_list request with no input. call() reads a session count and then, per
 * session, an id, type, staff id, host string and port into five parallel arrays. The getters
 * throw until call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSessionList {
		private UrfaManager manager;
		private boolean invoked = false;
		private int outCount;
		private int[] outSid1;
		private int[] outType1;
		private int[] outStaffId1;
		private String[] outHost1;
		private int[] outPort1;

		public UrfaGetSessionList(UrfaManager manager) {
			this.manager = manager;
		}

		public void call() throws UrfaException {
			// Marked before the request, so if the invocation fails the getters stop throwing and
			// return null arrays or zero instead.
			invoked = true;
			UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.get_session_list);
			try{
				invocation.invoke();
				outCount = invocation.getInt();
				outSid1 = new int[outCount];
				outType1 = new int[outCount];
				outStaffId1 = new int[outCount];
				outHost1 = new String[outCount];
				outPort1 = new int[outCount];
				// Index i in every array describes the same session, because each iteration reads
				// all five fields of one record in wire order.
				for (int i = 0; i < outCount; i++) {
					outSid1[i] = invocation.getInt();
					outType1[i] = invocation.getInt();
					outStaffId1[i] = invocation.getInt();
					outHost1[i] = invocation.getString();
					outPort1[i] = invocation.getInt();
				}
			}finally {
				// Runs on success and on exceptions alike, so the invocation is released either
				// way.
				invocation.close();
			}
		}

		/*
		 * OUT getters 
		 */
		public int getCount() {
			if (invoked) {
				return outCount;
			}else {
				throw new IllegalStateException("Didn't invoke");
			}
		}
		public int[] getSid1() {
			if (invoked) {
				return outSid1;
			}else {
				throw new IllegalStateException("Didn't invoke");
			}
		}
		public int[] getType1() {
			if (invoked) {
				return outType1;
			}else {
				throw new IllegalStateException("Didn't invoke");
			}
		}
		public int[] getStaffId1() {
			if (invoked) {
				return outStaffId1;
			}else {
				throw new IllegalStateException("Didn't invoke");
			}
		}
		public String[] getHost1() {
			if (invoked) {
				return outHost1;
			}else {
				throw new IllegalStateException("Didn't invoke");
			}
		}
		public int[] getPort1() {
			if (invoked) {
				return outPort1;
			}else {
				throw new IllegalStateException("Didn't invoke");
			}
		}
}
