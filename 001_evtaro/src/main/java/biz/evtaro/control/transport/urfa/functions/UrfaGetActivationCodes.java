/*
 * Downloads the activation-code records stored for one account and holds them as eleven parallel
 * int arrays indexed by record. The reply starts with a record count, and call() sizes every array
 * to it before reading eleven ints per record, so index i in each array describes the same record.
 * The setter must come before call(), and the array getters after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetActivationCodes {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inAccountId;
	private int outAcCount;
	private int[] outAccessCardNumbers;
	private int[] outPart1s;
	private int[] outPart2s;
	private int[] outPart3s;
	private int[] outPart4s;
	private int[] outPart5s;
	private int[] outPart6s;
	private int[] outStatuses;
	private int[] outCreateDates;
	private int[] outModifyDates;
	private int[] outDeleteDates;


	public UrfaGetActivationCodes(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call()
	throws UrfaException
	{
		invoked = true;
		UrfaInvocation in = manager.startInvocation(17675);
		UrfaInvocation out = in;
		try
		{
			out.putInt(inAccountId);
			out.invoke();
			// A count of 0 leaves every array empty rather than null; a negative count makes the
			// first allocation throw NegativeArraySizeException before anything else is read.
			outAcCount = out.getInt();
			outAccessCardNumbers = new int[outAcCount];
			outPart1s = new int[outAcCount];
			outPart2s = new int[outAcCount];
			outPart3s = new int[outAcCount];
			outPart4s = new int[outAcCount];
			outPart5s = new int[outAcCount];
			outPart6s = new int[outAcCount];
			outStatuses = new int[outAcCount];
			outCreateDates = new int[outAcCount];
			outModifyDates = new int[outAcCount];
			outDeleteDates = new int[outAcCount];
			for (int i = 0; i < outAcCount; i++)
			{
				// Each record is eleven ints in this order, so a count of 2 makes the loop consume
				// 22 ints after the count, and any change in order moves values into the wrong
				// arrays.
				outAccessCardNumbers[i] = out.getInt();
				outPart1s[i] = out.getInt();
				outPart2s[i] = out.getInt();
				outPart3s[i] = out.getInt();
				outPart4s[i] = out.getInt();
				outPart5s[i] = out.getInt();
				outPart6s[i] = out.getInt();
				outStatuses[i] = out.getInt();
				outCreateDates[i] = out.getInt();
				outModifyDates[i] = out.getInt();
				outDeleteDates[i] = out.getInt();

			}
		}
		finally
		{
			if (in != null) in.close();
		}
	}

	public void setAccountId(int inAccountId)
	{
		if (!invoked)
			this.inAccountId = inAccountId;
		else
			throw new IllegalStateException("Already invoked");
	}
	/**
	 * After a successful call, equals the length of every array the getters below return.
	 */
	public int getAcCount()
	{
		if (invoked)
			return outAcCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	/**
	 * Returns the array the call filled, not a copy, so a caller's writes show up in later calls
	 * to this getter; the same holds for every array getter below.
	 */
	public int[] getAccessCardNumberArray1()
	{
		if (invoked)
			return outAccessCardNumbers;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getPart1Array1()
	{
		if (invoked)
			return outPart1s;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getPart2Array1()
	{
		if (invoked)
			return outPart2s;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getPart3Array1()
	{
		if (invoked)
			return outPart3s;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getPart4Array1()
	{
		if (invoked)
			return outPart4s;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getPart5Array1()
	{
		if (invoked)
			return outPart5s;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getPart6Array1()
	{
		if (invoked)
			return outPart6s;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getStatusArray1()
	{
		if (invoked)
			return outStatuses;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getCreateDateArray1()
	{
		if (invoked)
			return outCreateDates;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getModifyDateArray1()
	{
		if (invoked)
			return outModifyDates;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getDeleteDateArray1()
	{
		if (invoked)
			return outDeleteDates;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
