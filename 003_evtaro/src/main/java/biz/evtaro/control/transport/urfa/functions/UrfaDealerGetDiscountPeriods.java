/*
 * Runs a remote call that takes no input and returns a list of records, each made of eight
 * integers, which call() spreads into eight parallel arrays sharing one index. The count read
 * first sets the length of every array and the number of loop passes; each pass then reads one
 * record's eight values in fixed order. The invocation is closed in a finally block whether or not
 * reading succeeds, and the invoked flag makes every getter throw IllegalStateException until
 * call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Function wrapper.
 */
public class UrfaDealerGetDiscountPeriods 
{
	private UrfaManager manager;

	/**
	 * Raised at the start of call() and never cleared.
	 */
	private boolean invoked;
	
	// parameters
	
	private int          outDiscountPeriodsCount;
	private int[]        outStaticId1;
	private int[]        outDiscountPeriodId1;
	private int[]        outStartDate1;
	private int[]        outEndDate1;
	private int[]        outPeriodicType1;
	private int[]        outCustomDuration1;
	private int[]        outNextDiscountPeriodId1;
	private int[]        outCanonicalLength1;

	public UrfaDealerGetDiscountPeriods(UrfaManager manager) 
	{
		this.manager = manager;
	}

	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000040);
		try
		{
			
			invocation.invoke();
			
			// The leading count drives everything after it: for a count of 3, each array gets
			// length 3 and the loop performs 3 × 8 = 24 integer reads. A negative count makes the
			// first allocation throw NegativeArraySizeException before any record is read.
			outDiscountPeriodsCount = invocation.getInt();
			
			outStaticId1 = new int[outDiscountPeriodsCount];
			outDiscountPeriodId1 = new int[outDiscountPeriodsCount];
			outStartDate1 = new int[outDiscountPeriodsCount];
			outEndDate1 = new int[outDiscountPeriodsCount];
			outPeriodicType1 = new int[outDiscountPeriodsCount];
			outCustomDuration1 = new int[outDiscountPeriodsCount];
			outNextDiscountPeriodId1 = new int[outDiscountPeriodsCount];
			outCanonicalLength1 = new int[outDiscountPeriodsCount];
			// Within a pass the eight reads must stay in this order, because each read advances
			// past one value of the reply.
			for(int i = 0; i < outDiscountPeriodsCount; i++)
			{
				outStaticId1[i] = invocation.getInt();
				outDiscountPeriodId1[i] = invocation.getInt();
				outStartDate1[i] = invocation.getInt();
				outEndDate1[i] = invocation.getInt();
				outPeriodicType1[i] = invocation.getInt();
				outCustomDuration1[i] = invocation.getInt();
				outNextDiscountPeriodId1[i] = invocation.getInt();
				outCanonicalLength1[i] = invocation.getInt();
			}
			
		}
		finally
		{
			// Also runs when an allocation or read throws, so the invocation is released on every
			// exit from the try.
			invocation.close();
		}
	}
	
	public int getDiscountPeriodsCount() 
	{	
		if(invoked)
		{
			return outDiscountPeriodsCount;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Array getters return the stored arrays directly; entries at the same index across the eight
	 * arrays belong to the same record.
	 */
	public int[] getStaticId1() 
	{	
		if(invoked)
		{
			return outStaticId1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getDiscountPeriodId1() 
	{	
		if(invoked)
		{
			return outDiscountPeriodId1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getStartDate1() 
	{	
		if(invoked)
		{
			return outStartDate1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getEndDate1() 
	{	
		if(invoked)
		{
			return outEndDate1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getPeriodicType1() 
	{	
		if(invoked)
		{
			return outPeriodicType1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getCustomDuration1() 
	{	
		if(invoked)
		{
			return outCustomDuration1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getNextDiscountPeriodId1() 
	{	
		if(invoked)
		{
			return outNextDiscountPeriodId1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getCanonicalLength1() 
	{	
		if(invoked)
		{
			return outCanonicalLength1;	
		}
		else
		{
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
