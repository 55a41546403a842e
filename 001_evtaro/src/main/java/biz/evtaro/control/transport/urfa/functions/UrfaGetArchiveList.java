/*
 * Fetches the archive list with a request that sends no inputs, storing each entry's id, begin and
 * end dates as text, and status in four parallel arrays. call() reads an entry count first, sizes
 * the arrays to it, then reads one int, two strings and one int per entry. The getters throw until
 * call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetArchiveList {
	private UrfaManager manager;
	private boolean invoked = false;
	private int outSize;
	private int[] outIds;
	private String[] outBeginDates;
	private String[] outEndDates;
	private int[] outStatuses;


	public UrfaGetArchiveList(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call()
	throws UrfaException
	{
		invoked = true;
		UrfaInvocation in = manager.startInvocation(253);
		UrfaInvocation out = in;
		try
		{
			out.invoke();
			outSize = out.getInt();
			outIds = new int[outSize];
			outBeginDates = new String[outSize];
			outEndDates = new String[outSize];
			outStatuses = new int[outSize];
			for (int i = 0; i < outSize; i++)
			{
				// Index i of each array belongs to the same entry, and the dates stay as the
				// strings the server sent; they are not parsed here.
				outIds[i] = out.getInt();
				outBeginDates[i] = out.getString();
				outEndDates[i] = out.getString();
				outStatuses[i] = out.getInt();

			}
		}
		finally
		{
			if (in != null) in.close();
		}
	}

	public int getSize()
	{
		if (invoked)
			return outSize;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getId1()
	{
		if (invoked)
			return outIds;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getBeginDate1()
	{
		if (invoked)
			return outBeginDates;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getEndDate1()
	{
		if (invoked)
			return outEndDates;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getStatus1()
	{
		if (invoked)
			return outStatuses;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
