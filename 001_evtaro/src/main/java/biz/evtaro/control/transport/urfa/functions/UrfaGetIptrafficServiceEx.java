/*
 * Sends one remote request carrying a service id and reads back a service description, a list of
 * borders, a list of prepaid entries and tclass-to-group pairs. A caller builds the object with a
 * UrfaManager, sets the id with setSid, runs call once, then reads the results through the
 * getters. The shared invoked flag enforces that order: setSid is refused once call has started,
 * and every getter throws IllegalStateException until then. call writes the id, reads the reply
 * value by value in a fixed order and closes the invocation in every case.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetIptrafficServiceEx {
	private UrfaManager manager;
	/**
	 * Set as the first step of call; it is the only state the setter and the getters check.
	 */
	private boolean invoked = false;
	private int inSid;
	private java.lang.String outServiceName;
	private java.lang.String outComment;
	private int outLinkByDefault;
	private int outIsDynamic;
	private int outContractType;
	private int outSchemeId;
	private double outCost;
	private int outDeprecated;
	private int outDiscountMethod;
	private int outSessionsLimit;
	private int outNullServicePrepaid;
	private int outBordersCount;
	/**
	 * outTclassBorder1, outBordersSizeArray1, outBorderId2 and outBorderCost2 are parallel by
	 * border index; rows of the two 2-D arrays stay null for a border whose tclass is -1.
	 */
	private int[] outTclassBorder1;
	private long outBordersSize;
	private int[]  outBordersSizeArray1;
	private long[][] outBorderId2;
	private double[][] outBorderCost2;
	private int outPrepaidCount;
	/**
	 * For a prepaid entry whose tclass is -1, nothing else is read, so the amount and max slots at
	 * that index keep their default 0.
	 */
	private int[] outTclassPrepaid1;
	private long[] outPrepaidAmount1;
	private long[] outPrepaidMax1;
	private int outTclassId2groupSize;
	private int[] outTclassId1;
	private int[] outTclassGroupId1;
	private int outServiceDataParentId;
	private int outTariffId;
	private int outParentId;
	public UrfaGetIptrafficServiceEx(UrfaManager mgr) {
		manager = mgr;
	}
	public void call() throws UrfaException
	{
		invoked = true;
		// Reply values carry no names and are read by position, so the get calls below must match
		// the reply layout exactly; one read too many or too few shifts every later value.
		UrfaInvocation invocation = manager.startInvocation(8756);
		try
		{
			invocation.putInt(inSid);
			// The id has to be written before invoke; everything after this line reads the reply.
			invocation.invoke();
			outServiceName = invocation.getString();
			outComment = invocation.getString();
			outLinkByDefault = invocation.getInt();
			outIsDynamic = invocation.getInt();
			outContractType = invocation.getInt();
			outCost = invocation.getDouble();
			outDeprecated = invocation.getInt();
			outDiscountMethod = invocation.getInt();
			outSessionsLimit = invocation.getInt();
			outSchemeId = invocation.getInt();
			outNullServicePrepaid = invocation.getInt();
			outBordersCount = invocation.getInt();
			// A negative count from the reply makes these allocations throw
			// NegativeArraySizeException; a count of 0 gives empty arrays and skips the loop.
			outTclassBorder1 = new int[outBordersCount];
			outBordersSizeArray1 = new int[outBordersCount];
			outBorderId2 = new long[outBordersCount][];
			outBorderCost2 = new double[outBordersCount][];
			for (int i = 0; i < outBordersCount; i ++) {
				outTclassBorder1[i] = invocation.getInt();
				// a tclass of -1 is followed by no border data
				if(outTclassBorder1[i]!= -1) {
				outBordersSize = invocation.getLong();
				// The long size is cast to int for the array lengths; e.g. a size of 3 gives three
				// rows read alternately as id, cost, id, cost, id, cost.
				outBordersSizeArray1[i]= (int) outBordersSize;
				outBorderId2[i] = new long[(int) outBordersSize];
				outBorderCost2[i] = new double[(int) outBordersSize];

				for (int i1 = 0; i1 < outBordersSize; i1 ++) {
					outBorderId2[i][i1] = invocation.getLong();
					outBorderCost2[i][i1] = invocation.getDouble();
				}
				}
			}
			// The prepaid list follows straight after the last border, so the border loop must
			// have consumed exactly its own values.
			outPrepaidCount = invocation.getInt();
			outTclassPrepaid1 = new int[outPrepaidCount];
			outPrepaidAmount1 = new long[outPrepaidCount];
			outPrepaidMax1 = new long[outPrepaidCount];
			for (int i = 0; i < outPrepaidCount; i ++) {
				outTclassPrepaid1[i] = invocation.getInt();
				if(outTclassPrepaid1[i]!= -1) {
				outPrepaidAmount1[i] = invocation.getLong();
				outPrepaidMax1[i] = invocation.getLong();
			}
			}
			// Each pair is read as tclass id then group id, so a count of 2 consumes four ints.
			outTclassId2groupSize = invocation.getInt();
			outTclassId1 = new int[outTclassId2groupSize];
			outTclassGroupId1 = new int[outTclassId2groupSize];
			for (int i = 0; i < outTclassId2groupSize; i ++) {
				outTclassId1[i] = invocation.getInt();
				outTclassGroupId1[i] = invocation.getInt();
			}
			outServiceDataParentId = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		}	finally {
			// Closing in finally releases the invocation whether the reply was read in full or a
			// read threw.
			invocation.close();
		}
	}
	/**
	 * Once call has started, the request id is fixed and this throws instead of changing it.
	 */
	public void setSid(int aSid) {
		if (!invoked)
			inSid = aSid;
		else
			throw new IllegalStateException("Already invoked");
	}
	/**
	 * Each getter follows the same pattern: it returns the stored value after call has begun and
	 * throws IllegalStateException before that.
	 */
	public java.lang.String getServiceName() {
		if (invoked)
			return outServiceName;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public java.lang.String getComment() {
		if (invoked)
			return outComment;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getLinkByDefault() {
		if (invoked)
			return outLinkByDefault;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getIsDynamic() {
		if (invoked)
			return outIsDynamic;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getContractType() {
		if (invoked)
			return outContractType;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public double getCost() {
		if (invoked)
			return outCost;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getDeprecated() {
		if (invoked)
			return outDeprecated;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getDiscountMethod() {
		if (invoked)
			return outDiscountMethod;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getSessionsLimit() {
		if (invoked)
			return outSessionsLimit;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getNullServicePrepaid() {
		if (invoked)
			return outNullServicePrepaid;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getBordersCount() {
		if (invoked)
			return outBordersCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Array getters return the object's own arrays, so a caller's changes to them show up in later
	 * getter calls on this object.
	 */
	public int[] getTclassBorder1() {
		if (invoked)
			return outTclassBorder1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Each pass of the border loop overwrites this value, so it holds the size read for the last
	 * border whose tclass was not -1; per-border sizes are in getBordersSizeArray1.
	 */
	public long getBordersSize() {
		if (invoked)
			return outBordersSize;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getBordersSizeArray1() {
		if (invoked)
			return outBordersSizeArray1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[][] getBorderId2() {
		if (invoked)
			return outBorderId2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public double[][] getBorderCost2() {
		if (invoked)
			return outBorderCost2;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getPrepaidCount() {
		if (invoked)
			return outPrepaidCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getTclassPrepaid1() {
		if (invoked)
			return outTclassPrepaid1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[] getPrepaidAmount1() {
		if (invoked)
			return outPrepaidAmount1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public long[] getPrepaidMax1() {
		if (invoked)
			return outPrepaidMax1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getTclassId2groupSize() {
		if (invoked)
			return outTclassId2groupSize;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getTclassId1() {
		if (invoked)
			return outTclassId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getTclassGroupId1() {
		if (invoked)
			return outTclassGroupId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getServiceDataParentId() {
		if (invoked)
			return outServiceDataParentId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getTariffId() {
		if (invoked)
			return outTariffId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getSchemeId() {
		if (invoked)
			return outSchemeId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getParentId() {
		if (invoked)
			return outParentId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
