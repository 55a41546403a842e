/*
 * Sends one service id through a remote call and unpacks a long reply: fourteen scalar values, two
 * counted lists, and three trailing integers. The scalars (integers, two doubles and strings) come
 * first, then a count with that many integer pairs into two parallel arrays, then a second count
 * with that many string-double-integer triples into three more arrays. The reply is consumed
 * strictly in sequence, so each read relies on all earlier ones. The invoked flag lets the setter
 * work only before call() and the getters only after it has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Function wrapper.
 */
public class UrfaDealerGetHotspotService 
{
	/**
	 * Stored by the constructor and used by call() to open the invocation.
	 */
	private UrfaManager manager;

	/**
	 * Raised at the start of call() and not cleared, so the input stays fixed once sending begins.
	 */
	private boolean invoked;
	
	// parameters
	
	private int          inServiceId;
	private int          outSid;
	private String       outServiceName;
	private String       outComment;
	private int          outLinkByDefault;
	private int          outIsDynamic;
	/**
	 * One of the two scalar fields read with getDouble rather than getInt; outRecvCost is the
	 * other.
	 */
	private double       outCost;
	private int          outPmEveryDay;
	private int          outDiscountMethod;
	private int          outStartDate;
	private int          outExpireDate;
	private int          outNullServicePrepaid;
	private int          outRadiusSessionsLimit;
	private double       outRecvCost;
	private String       outRateLimit;
	/**
	 * Count for the first list; it also sets the length of outAllowedNetId1 and
	 * outAllowedNetValue1.
	 */
	private int          outHsdAllowedNetSize;
	private int[]        outAllowedNetId1;
	private int[]        outAllowedNetValue1;
	/**
	 * Count for the second list, read only after the whole first list has been consumed.
	 */
	private int          outCostSize;
	private String[]     outTrName1;
	private double[]     outParam11;
	private int[]        outParam21;
	/**
	 * The last three fields come after both lists in the reply.
	 */
	private int          outServiceDataParentId;
	private int          outTariffId;
	private int          outParentId;

	public UrfaDealerGetHotspotService(UrfaManager manager) 
	{
		this.manager = manager;
	}

	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000024);
		try
		{
			// The service id is the only request value and must be written before invoke().
			invocation.putInt(inServiceId);
			
			invocation.invoke();
			
			// From here the reply is read in one pass, starting with outSid.
			outSid = invocation.getInt();
			if(outSid == 0){} // empty check, has no effect
			
			outServiceName = invocation.getString();
			outComment = invocation.getString();
			outLinkByDefault = invocation.getInt();
			outIsDynamic = invocation.getInt();
			outCost = invocation.getDouble();
			outPmEveryDay = invocation.getInt();
			outDiscountMethod = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outNullServicePrepaid = invocation.getInt();
			outRadiusSessionsLimit = invocation.getInt();
			outRecvCost = invocation.getDouble();
			outRateLimit = invocation.getString();
			// Read right after the rate-limit string; for a count of 2 the loop below reads four
			// integers, id then value for each entry.
			outHsdAllowedNetSize = invocation.getInt();
			
			outAllowedNetId1 = new int[outHsdAllowedNetSize];
			outAllowedNetValue1 = new int[outHsdAllowedNetSize];
			// Index i of both arrays describes the same entry.
			for(int i = 0; i < outHsdAllowedNetSize; i++)
			{
				outAllowedNetId1[i] = invocation.getInt();
				outAllowedNetValue1[i] = invocation.getInt();
			}
			
			// Follows directly after the last pair; a count of 0 yields three empty arrays and
			// moves straight on to the trailing integers.
			outCostSize = invocation.getInt();
			
			outTrName1 = new String[outCostSize];
			outParam11 = new double[outCostSize];
			outParam21 = new int[outCostSize];
			// Each triple is read as string, double, integer into index i of the three arrays; a
			// count of 3 means nine reads.
			for(int i = 0; i < outCostSize; i++)
			{
				outTrName1[i] = invocation.getString();
				outParam11[i] = invocation.getDouble();
				outParam21[i] = invocation.getInt();
			}
			
			// Their position depends on both counts: with counts 2 and 3 they come after 4 + 9
			// list reads.
			outServiceDataParentId = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		}
		finally
		{
			// Released in finally, even if an allocation or read throws partway through the reply.
			invocation.close();
		}
	}
	
	/**
	 * Throws IllegalStateException once call() has started, because the id is sent at the
	 * beginning of call().
	 */
	public void setServiceId(int serviceId) 
	{	
		if(!invoked)
		{
			inServiceId = serviceId;
            		
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}
	

	/**
	 * Each getter below follows this pattern: the field value once invoked is true,
	 * IllegalStateException otherwise.
	 */
	public int getSid() 
	{	
		if(invoked)
		{
			return outSid;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String getServiceName() 
	{	
		if(invoked)
		{
			return outServiceName;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String getComment() 
	{	
		if(invoked)
		{
			return outComment;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getLinkByDefault() 
	{	
		if(invoked)
		{
			return outLinkByDefault;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getIsDynamic() 
	{	
		if(invoked)
		{
			return outIsDynamic;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public double getCost() 
	{	
		if(invoked)
		{
			return outCost;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getPmEveryDay() 
	{	
		if(invoked)
		{
			return outPmEveryDay;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getDiscountMethod() 
	{	
		if(invoked)
		{
			return outDiscountMethod;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getStartDate() 
	{	
		if(invoked)
		{
			return outStartDate;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getExpireDate() 
	{	
		if(invoked)
		{
			return outExpireDate;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getNullServicePrepaid() 
	{	
		if(invoked)
		{
			return outNullServicePrepaid;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getRadiusSessionsLimit() 
	{	
		if(invoked)
		{
			return outRadiusSessionsLimit;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public double getRecvCost() 
	{	
		if(invoked)
		{
			return outRecvCost;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String getRateLimit() 
	{	
		if(invoked)
		{
			return outRateLimit;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getHsdAllowedNetSize() 
	{	
		if(invoked)
		{
			return outHsdAllowedNetSize;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Arrays are returned without copying, so caller changes alter the stored result.
	 */
	public int[] getAllowedNetId1() 
	{	
		if(invoked)
		{
			return outAllowedNetId1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getAllowedNetValue1() 
	{	
		if(invoked)
		{
			return outAllowedNetValue1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getCostSize() 
	{	
		if(invoked)
		{
			return outCostSize;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String[] getTrName1() 
	{	
		if(invoked)
		{
			return outTrName1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Holds the doubles of the second list, one per triple, aligned by index with getTrName1 and
	 * getParam21.
	 */
	public double[] getParam11() 
	{	
		if(invoked)
		{
			return outParam11;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getParam21() 
	{	
		if(invoked)
		{
			return outParam21;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getServiceDataParentId() 
	{	
		if(invoked)
		{
			return outServiceDataParentId;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getTariffId() 
	{	
		if(invoked)
		{
			return outTariffId;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getParentId() 
	{	
		if(invoked)
		{
			return outParentId;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
