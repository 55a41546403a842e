/*
 * Fetches one telephony service by id and decodes a long reply with three parts: a header of
 * scalar settings, a per-direction section holding two nested variable-length lists, and a trailer
 * of interval and cost values. setServiceId supplies the only argument and must come before call.
 * call sends that argument, invokes, reads every field in wire order and closes the invocation in
 * finally. Getters throw until call has run, and setServiceId throws afterwards. The nested lists
 * are kept as jagged arrays, and their row lengths are also stored in parallel count arrays.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetTelephonyService {
	
	private UrfaManager manager;
	private boolean invoked = false;
	/**
	 * Sent as the only request argument; it stays 0 if setServiceId is never called.
	 */
	private int inServiceId;
	private int outSid;
	private String outServiceName;
	private String outComment;
	private int outLinkByDefault;
	private double outCost;
	private int outDiscountMethod;
	private int outStartDate;
	private int outExpireDate;
	private int outRadiusSessionsLimit;
	private int outCount;
	private int[] outDirections1;
	private int[] outBordersCountArray1;
	/**
	 * Scratch value overwritten for each direction, as outTimerangeCount is. After call it holds
	 * only the last direction's count, or 0 when outCount is 0.
	 */
	private int outBordersCount;
	private long[][] outTarifQuantity2;
	private double[][] outCost2;
	private double[][] outBorderCost2;
	private int[] outTimerangeCountArray1;
	private int outTimerangeCount;
	private int[][] outTimerangeId2;
	private long outFreeTime;
	private long outFirstInterval;
	private long outFirstIntervalAround;
	private long outIncrementalInterval;
	private long outUnitSize;
	private double outFixedCallCost;
	private int outTariffId;
	private int outParentId;
	
	public UrfaDealerGetTelephonyService(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.dealer_get_telephony_service);
		try {
			// The argument has to be written before invoke, which sends the request.
			invocation.putInt(inServiceId);
			invocation.invoke();
			outSid = invocation.getInt();
			if (outSid == 0) {
				
			}
			outServiceName = invocation.getString();
			outComment = invocation.getString();
			outLinkByDefault = invocation.getInt();
			outCost = invocation.getDouble();
			outDiscountMethod = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outRadiusSessionsLimit = invocation.getInt();
			// This count sizes all per-direction arrays and the loop. A count of 0 yields empty
			// arrays, and a negative one throws NegativeArraySizeException before the trailer is
			// read.
			outCount = invocation.getInt();
			outDirections1 = new int[outCount];
			outBordersCountArray1 = new int[outCount];
			outTarifQuantity2 = new long[outCount][];
			outCost2 = new double[outCount][];
			outBorderCost2 = new double[outCount][];
			outTimerangeCountArray1 = new int[outCount];
			outTimerangeId2 = new int[outCount][];
			outCost2 = new double[outCount][];
			// Per direction the stream holds a direction id, a border count, that many
			// long-quantity and double-cost pairs, a timerange count, and that many int-id and
			// double-cost pairs. For example, a border count of 2 and a timerange count of 1 make
			// 1 + 1 + 4 + 1 + 2 = 9 reads for that direction.
			for(int i=0; i<outCount; i++) {
				outDirections1[i] = invocation.getInt();
				outBordersCountArray1[i] = invocation.getInt();
				outBordersCount = outBordersCountArray1[i];
				// The rows are sized from the count just read, so a border count of 0 gives empty
				// rows and skips the inner loop.
				outTarifQuantity2[i] = new long[outBordersCount];
				outBorderCost2[i] = new double[outBordersCount];
				// Quantity and cost alternate in the stream, so index i1 of outTarifQuantity2[i]
				// pairs with the same index of outBorderCost2[i].
				for(int i1=0; i1<outBordersCount; i1++) {
					outTarifQuantity2[i][i1] = invocation.getLong();
					outBorderCost2[i][i1] = invocation.getDouble();
				}
				outTimerangeCountArray1[i] = invocation.getInt();
				outTimerangeCount = outTimerangeCountArray1[i];
				outTimerangeId2[i] = new int[outTimerangeCount];
				// This assigns row i of outCost2, so after the loop getCost2 returns the
				// timerange costs, and the border costs read above for that direction are
				// kept in outBorderCost2.
				outCost2[i] = new double[outTimerangeCount];
				for(int i1=0; i1<outTimerangeCount; i1++) {
					outTimerangeId2[i][i1] = invocation.getInt();
					outCost2[i][i1] = invocation.getDouble();
				}
			}
			// These trailing values follow the last direction in the stream. They decode correctly
			// only when every count above has been consumed exactly.
			outFreeTime = invocation.getLong();
			outFirstInterval = invocation.getLong();
			outFirstIntervalAround = invocation.getLong();
			outIncrementalInterval = invocation.getLong();
			outUnitSize = invocation.getLong();
			outFixedCallCost = invocation.getDouble();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	/**
	 * Throws IllegalStateException once call has started, even if that call failed, because
	 * invoked is set before the request.
	 */
	public void setServiceId(int serviceId) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inServiceId = serviceId;
	}

	public int getSid() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outSid;
	}

	public String getServiceName() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outServiceName;
	}

	public String getComment() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outComment;
	}

	public int getLinkByDefault() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outLinkByDefault;
	}

	public double getCost() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outCost;
	}

	public int getDiscountMethod() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outDiscountMethod;
	}

	public int getStartDate() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outStartDate;
	}

	public int getExpireDate() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outExpireDate;
	}

	public int getRadiusSessionsLimit() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outRadiusSessionsLimit;
	}

	public int getCount() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outCount;
	}

	public int[] getDirections1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outDirections1;
	}

	public int[] getBordersCountArray1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outBordersCountArray1;
	}

	/**
	 * Returns the count left from the last direction only. getBordersCountArray1 gives the count
	 * for each direction.
	 */
	public int getBordersCount() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outBordersCount;
	}

	/**
	 * Row i lines up index by index with row i of getBorderCost2.
	 */
	public long[][] getTarifQuantity2() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outTarifQuantity2;
	}

	public double[][] getCost2() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outCost2;
	}

	public double[][] getBorderCost2() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outBorderCost2;
	}

	public int[] getTimerangeCountArray1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outTimerangeCountArray1;
	}

	/**
	 * Like getBordersCount, this reflects only the last direction. Use getTimerangeCountArray1 for
	 * each row length of getTimerangeId2 and getCost2.
	 */
	public int getTimerangeCount() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outTimerangeCount;
	}

	public int[][] getTimerangeId2() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outTimerangeId2;
	}

	public long getFreeTime() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outFreeTime;
	}

	public long getFirstInterval() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outFirstInterval;
	}

	public long getFirstIntervalAround() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outFirstIntervalAround;
	}

	public long getIncrementalInterval() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outIncrementalInterval;
	}

	public long getUnitSize() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outUnitSize;
	}

	public double getFixedCallCost() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outFixedCallCost;
	}

	public int getTariffId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outTariffId;
	}

	public int getParentId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outParentId;
	}

}
