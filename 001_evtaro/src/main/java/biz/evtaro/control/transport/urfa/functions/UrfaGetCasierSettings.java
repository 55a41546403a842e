/*
 * Reads a list of attribute and value strings from the server with a request that sends no
 * arguments. The reply is a count followed by that many attribute-value pairs, kept in two arrays
 * where the same index pairs a name with its value. The getters throw IllegalStateException until
 * call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetCasierSettings {
	private UrfaManager manager;
	private boolean invoked = false;
	private int outCount;
	private String[] outAttributes;
	private String[] outValues;


	public UrfaGetCasierSettings(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call()
	throws UrfaException
	{
		invoked = true;
		UrfaInvocation in = manager.startInvocation(8492);
		UrfaInvocation out = in;
		try
		{
			out.invoke();
			outCount = out.getInt();
			outAttributes = new String[outCount];
			outValues = new String[outCount];
			for (int i = 0; i < outCount; i++)
			{
				// The attribute is read before the value in each pair, so swapping these two reads
				// would swap the arrays' contents.
				outAttributes[i] = out.getString();
				outValues[i] = out.getString();

			}
		}
		finally
		{
			if (in != null) in.close();
		}
	}

	public int getCount()
	{
		if (invoked)
			return outCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getAttribute1()
	{
		if (invoked)
			return outAttributes;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getValue1()
	{
		if (invoked)
			return outValues;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
