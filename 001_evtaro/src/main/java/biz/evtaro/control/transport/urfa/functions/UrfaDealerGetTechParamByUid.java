/*
 * Loads a two-level result for a user id and account id: a list of entries, each carrying its own
 * list of parameter records. call() writes the two ids, invokes and reads the outer count. For
 * each outer entry it then reads an inner count followed by that many eight-field records. Results
 * land in jagged arrays where [i][j] is parameter j of entry i. The getters return these arrays
 * directly and, like the setters, depend on the invoked flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTechParamByUid implements GetTechParamByUidInt {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inUserId;
	private int inAccountId;
	/**
	 * Outer length of every array field, while outParamsCount1[i] is the length of row i in each
	 * two-dimensional field.
	 */
	private int outSlinksCount;
	private int[] outParamsCount1;
	private int[][] outId2;
	private int[][] outTypeId2;
	private String[][] outTypeName2;
	private String[][] outParam2;
	private int[][] outRegDate2;
	private int[][] outSlinkId2;
	private String[][] outServiceName2;
	private String[][] outPasswd2;
	public UrfaDealerGetTechParamByUid(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(1879048309);
		try {
			invocation.putInt(inUserId);
			invocation.putInt(inAccountId);
			invocation.invoke();
			outSlinksCount = invocation.getInt();
			outParamsCount1 = new int[outSlinksCount];
			// Only the outer dimension is allocated here; each row is created inside the loop once
			// its own count has been read from the reply.
			outId2 = new int[outSlinksCount][];
			outTypeId2 = new int[outSlinksCount][];
			outTypeName2 = new String[outSlinksCount][];
			outParam2 = new String[outSlinksCount][];
			outRegDate2 = new int[outSlinksCount][];
			outSlinkId2 = new int[outSlinksCount][];
			outServiceName2 = new String[outSlinksCount][];
			outPasswd2 = new String[outSlinksCount][];
			for (int i = 0; i < outSlinksCount; ++i) {
				// The inner count comes before its records in the reply, so it must be read before
				// the row arrays are sized. Example: counts 1 and 3 give rows of length 1 and 3,
				// and the reader consumes a count, 8 values, a count, then 24 values.
				outParamsCount1[i] = invocation.getInt();
			outId2[i] = new int[outParamsCount1[i]];
			outTypeId2[i] = new int[outParamsCount1[i]];
			outTypeName2[i] = new String[outParamsCount1[i]];
			outParam2[i] = new String[outParamsCount1[i]];
			outRegDate2[i] = new int[outParamsCount1[i]];
			outSlinkId2[i] = new int[outParamsCount1[i]];
			outServiceName2[i] = new String[outParamsCount1[i]];
			outPasswd2[i] = new String[outParamsCount1[i]];
				// Record fields are read in reply order: int, int, string, string, int, int,
				// string, string. A zero inner count leaves empty rows and reads nothing.
				for (int j = 0; j < outParamsCount1[i]; ++j) {
					outId2[i][j] = invocation.getInt();
					outTypeId2[i][j] = invocation.getInt();
					outTypeName2[i][j] = invocation.getString();
					outParam2[i][j] = invocation.getString();
					outRegDate2[i][j] = invocation.getInt();
					outSlinkId2[i][j] = invocation.getInt();
					outServiceName2[i][j] = invocation.getString();
					outPasswd2[i][j] = invocation.getString();
				}
			}
		} finally {
			invocation.close();
		}
	}
	public void setUserId(int value) {
		if (!invoked) {
			inUserId = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setAccountId(int value) {
		if (!invoked) {
			inAccountId = value;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public int getSlinksCount() {
		if (invoked) {
			return outSlinksCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getParamsCount1() {
		if (invoked) {
			return outParamsCount1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[][] getId2() {
		if (invoked) {
			return outId2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[][] getTypeId2() {
		if (invoked) {
			return outTypeId2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[][] getTypeName2() {
		if (invoked) {
			return outTypeName2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[][] getParam2() {
		if (invoked) {
			return outParam2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[][] getRegDate2() {
		if (invoked) {
			return outRegDate2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[][] getSlinkId2() {
		if (invoked) {
			return outSlinkId2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[][] getServiceName2() {
		if (invoked) {
			return outServiceName2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	/**
	 * Backed by the outPasswd2 field.
	 */
	public String[][] getPassword2() {
		if (invoked) {
			return outPasswd2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
};
