/*
 * Loads one telephony service by id. setServiceId supplies the single request parameter; call()
 * sends it under OP and reads the service header, a list of direction tariff entries and a tail of
 * timing and cost settings into out-prefixed fields. Each direction entry carries two
 * variable-length lists, volume borders and time ranges, which are stored as jagged arrays indexed
 * by direction position. The invoked flag locks the setter and unlocks the getters once call()
 * starts. A separate TelephonyService object is held in ts and exposed through its own getter and
 * setter.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.projects.utmadmin.functions.objects.telephonyServ.TelephonyService;

public class UrfaGetTelephonyService {
	/**
	 * @return the ts TelephonyService
	 */
	public TelephonyService getTs() {
		// ts starts as the instance created at field initialisation and changes only through
		// setTs; neither accessor checks invoked.
		return ts;
	}
	public void setTs(TelephonyService ts) {
		this.ts = ts;
	}
	public UrfaGetTelephonyService(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		// Set before the request starts, so a failed call still leaves the setter locked.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(OP);
		try {
			invocation.putInt(inServiceId);
			invocation.invoke();
			outServiceName = invocation.getString();
			outComment = invocation.getString();
			outLinkByDefault = invocation.getInt();
			outCost = invocation.getDouble();
			outDiscountMethod = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outRadiusSessionsLimit = invocation.getInt();
			// Number of direction entries; every per-direction array is allocated to this length
			// before the loop fills it.
			outCount = invocation.getInt();
			outDirections1 = new int[outCount];
			outBordersCountArray1 = new int[outCount];
			outTarifQuantity2 = new long[outCount][];
			outCost2 = new double[outCount][];
			outCostB2 = new double[outCount][];
			outTimerangeCountArray1 = new int[outCount];
			outTimerangeId2 = new int[outCount][];
			outCostB2 = new double[outCount][];
			for (int i = 0; i < outCount; i++) {
				outDirections1[i] = invocation.getInt();
				// Read order per direction: direction id, a border count with that many (long
				// quantity, double cost) pairs, then a time-range count with that many (int id,
				// double cost) pairs. For example, 2 borders and 1 range read 1+1+4+1+2 values.
				outBordersCount = invocation.getInt();
				outBordersCountArray1[i] = outBordersCount;
				outTarifQuantity2[i] = new long[outBordersCount];
				outCostB2[i] = new double[outBordersCount];
				for (int j = 0; j < outBordersCount; j++) {
					outTarifQuantity2[i][j] = invocation.getLong();
					outCostB2[i][j] = invocation.getDouble();
				}
				// outTimerangeCount keeps only the last direction's count (per-direction counts
				// are in outTimerangeCountArray1), and each outCost2 entry pairs by index with
				// outTimerangeId2, not with the borders.
				outTimerangeCount = invocation.getInt();
				outTimerangeCountArray1[i] = outTimerangeCount;
				outTimerangeId2[i] = new int[outTimerangeCount];
				outCost2[i] = new double[outTimerangeCount];
				for (int j = 0; j < outTimerangeCount; j++) {
					outTimerangeId2[i][j] = invocation.getInt();
					outCost2[i][j] = invocation.getDouble();
				}
			}
			// These fields follow all direction entries, so they can only be read after the loop
			// has consumed every nested list.
			outFreeTime = invocation.getLong();
			outFirstInterval = invocation.getLong();
			outFirstIntervalAround = invocation.getLong();
			outIncrementalInterval = invocation.getLong();
			outUnitSize = invocation.getLong();
			outFixedCallCost = invocation.getDouble();
			// value read but not kept
			invocation.getInt();
			// The getInt above must stay even though its value is dropped; removing it would shift
			// the tariff id and parent id by one field.
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		} finally {
			// Closed in finally, so the invocation is released on both success and failure.
			invocation.close();
		}
	}
	/**
	 * Valid only before call(); the service id goes out as 0 if never set.
	 */
	public void setServiceId(int serviceId) {
		if(!invoked)
			this.inServiceId = serviceId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public String getServiceName() {
		if(invoked)
			return outServiceName;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String getComment() {
		if(invoked)
			return outComment;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getLinkByDefault() {
		if(invoked)
			return outLinkByDefault;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public double getCost() {
		if(invoked)
			return outCost;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getDiscountMethod() {
		if(invoked)
			return outDiscountMethod;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getStartDate() {
		if(invoked)
			return outStartDate;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getExpireDate() {
		if(invoked)
			return outExpireDate;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getRadiusSessionsLimit() {
		if(invoked)
			return outRadiusSessionsLimit;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getCount() {
		if(invoked)
			return outCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getDirections1() {
		if(invoked)
			return outDirections1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Reports only the last direction's border count; getBordersCountArray1 gives the count for
	 * each direction.
	 */
	public int getBordersCount() {
		if(invoked)
			return outBordersCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getBordersCountArray1() {
		if(invoked)
			return outBordersCountArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Rows of the quantity and cost-B arrays pair up index for index, e.g.
	 * getTarifQuantity2()[i][j] goes with getCostB2()[i][j].
	 */
	public long[][] getTarifQuantity2() {
		if(invoked)
			return outTarifQuantity2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public double[][] getCost2() {
		if(invoked)
			return outCost2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public double[][] getCostB2() {
		if(invoked)
			return outCostB2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getTimerangeCount() {
		if(invoked)
			return outTimerangeCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getTimerangeCountArray1() {
		if(invoked)
			return outTimerangeCountArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getTimerangeId2() {
		if(invoked)
			return outTimerangeId2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long getFreeTime() {
		if(invoked)
			return outFreeTime;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long getFirstInterval() {
		if(invoked)
			return outFirstInterval;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long getFirstIntervalAround() {
		if(invoked)
			return outFirstIntervalAround;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long getIncrementalInterval() {
		if(invoked)
			return outIncrementalInterval;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long getUnitSize() {
		if(invoked)
			return outUnitSize;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public double getFixedCallCost() {
		if(invoked)
			return outFixedCallCost;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getTariffId() {
		if(invoked)
			return outTariffId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getParentId() {
		if(invoked)
			return outParentId;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	private int inServiceId;
	private UrfaManager manager;
	/**
	 * Guard shared by setServiceId and every getter that reads an out-prefixed field.
	 */
	private boolean invoked = false;
	private static final int OP = 0x5056;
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
	private int outBordersCount;
	private int[] outBordersCountArray1;
	private long[][] outTarifQuantity2;
	private double[][] outCost2;
	private int outTimerangeCount;
	private int[] outTimerangeCountArray1;
	private int[][] outTimerangeId2;
	private long outFreeTime;
	private long outFirstInterval;
	private long outFirstIntervalAround;
	private long outIncrementalInterval;
	private long outUnitSize;
	private double outFixedCallCost;
	private int outTariffId;
	private int outParentId;
	private TelephonyService ts = new TelephonyService();
	private double[][] outCostB2;

}
