/*
 * Wraps one remote request: the caller sets the service id with setSid, runs call to send it and
 * decode the reply, then reads the results through the getters. One invoked flag enforces that
 * order: the setter throws once call has begun, and every getter throws until then. The reply is
 * consumed strictly in sequence (scalar settings, then two count-prefixed lists, then three
 * trailing ids), so the reads in call must match the reply layout exactly.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Fetches a hotspot service by its id. The reply holds the service settings,
 * the list of allowed networks (id and value pairs), the list of time range
 * costs, and the service data parent id, tariff id and parent id.
 */
public class UrfaGetHotspotServiceEx {

	/**
	 * Set at the start of call, before anything is sent. If invoke or a read throws, the setter
	 * stays locked and the getters unlocked, and any field not yet read keeps its default (null, 0
	 * or 0.0).
	 */
	private boolean invoked = false;
	private UrfaManager manager;

	private int inSid;

	private String outServiceName;
	private String outComment;
	private int outLinkByDefault;
	private int outIsDynamic;
	private int outContractType;
	private double outCost;
	private int outDeprecated;
	private int outDiscountMethod;
	private int outNullServicePrepaid;
	private int outRadiusSessionsLimit;
	private double outRecvCost;
	private String outRateLimit;
	/**
	 * Entry count of the allowed net list; it sizes both outAllowedNetId1 and outAllowedNetValue1,
	 * which are parallel, so index i of one pairs with index i of the other.
	 */
	private int outHsdAllowedNetSize;
	private int[] outAllowedNetId1;
	private int[] outAllowedNetValue1;
	private int outCostSize;
	private String []outTrTime1;
	private double []outParam11;
	private int []outParam21;

	private int outServiceDataParentId;
	private int outTariffId;
	private int outParentId;


	public UrfaGetHotspotServiceEx(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;

		UrfaInvocation invocation = manager.startInvocation(8754);

		try {

			// This is the only request argument and it is written before invoke, so if setSid was
			// never called the default 0 is sent.
			invocation.putInt(inSid);

			invocation.invoke();

			// Each get call takes the next value from the reply, so these reads must stay in reply
			// order; swapping two of them shifts every later field.
			outServiceName = invocation.getString();
			outComment = invocation.getString();
			outLinkByDefault = invocation.getInt();
			outIsDynamic = invocation.getInt();
			outContractType = invocation.getInt();
			outCost = invocation.getDouble();
			outDeprecated = invocation.getInt();
			outDiscountMethod = invocation.getInt();
			outNullServicePrepaid = invocation.getInt();
			outRadiusSessionsLimit = invocation.getInt();
			outRecvCost = invocation.getDouble();
			outRateLimit = invocation.getString();
			outHsdAllowedNetSize = invocation.getInt();

			// Both arrays are sized from the count just read. A count of 0 gives empty arrays and
			// skips the loop, so the getters return empty arrays rather than null.
			outAllowedNetId1 = new int[outHsdAllowedNetSize];
			outAllowedNetValue1 = new int[outHsdAllowedNetSize];

			// Entries arrive interleaved, not as two blocks: with a count of 2 the reads go id,
			// value, id, value, filling index 0 of both arrays and then index 1.
			for (int i=0; i<outHsdAllowedNetSize; i++) {
				outAllowedNetId1[i] = invocation.getInt();
				outAllowedNetValue1[i] = invocation.getInt();
            }
			
			outCostSize = invocation.getInt();
			outTrTime1 = new String[outCostSize];
			outParam11 = new double[outCostSize];
			outParam21 = new int[outCostSize];
			// Each cost entry is a string, a double and an int in a row, stored at the same index
			// in the three parallel arrays.
			for(int i=0;i<outCostSize;i++)
			{
				outTrTime1[i]=invocation.getString();
				outParam11[i]=invocation.getDouble();
				outParam21[i]=invocation.getInt();
			}
			
			// These ids come after the cost list, so they decode correctly only if both counts
			// matched the number of entries actually sent.
			outServiceDataParentId = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	/**
	 * Works only before call; afterwards it throws rather than change an id that may already have
	 * been sent.
	 */
	public void setSid(int inSid) {
		if (!invoked)
			this.inSid = inSid;
		else
			throw new IllegalStateException("Already invoked");
	}

	public String getServiceName() {
		if (invoked)
			return outServiceName;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String getComment() {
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

	public int getNullServicePrepaid() {
		if (invoked)
			return outNullServicePrepaid;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getRadiusSessionsLimit() {
		if (invoked)
			return outRadiusSessionsLimit;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public double getRecvCost() {
		if (invoked)
			return outRecvCost;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String getRateLimit() {
		if (invoked)
			return outRateLimit;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getHsdAllowedNetSize() {
		if (invoked)
			return outHsdAllowedNetSize;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	/**
	 * Returns the array itself rather than a copy, so the caller's changes show up in later calls
	 * to this getter.
	 */
	public int[] getAllowedNetId1() {
		if (invoked)
			return outAllowedNetId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int[] getAllowedNetValue1() {
		if (invoked)
			return outAllowedNetValue1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getCostSize() {
		if (invoked)
			return outCostSize;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String[] getTrTime1() {
		if (invoked)
			return outTrTime1;
		else
			throw new IllegalStateException("Didn't invoke");
	}
		public double[] getParam11() {
		if (invoked)
			return outParam11;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getParam21() {
		if (invoked)
			return outParam21;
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
	public int getParentId() {
		if (invoked)
			return outParentId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
}
