/*
 * Fetches the charge policy list with each policy's id, flags, name and a variable-length list of
 * time marks. call() reads a policy count and sizes four flat arrays and the outer level of a
 * jagged array to it. Then, for each policy, it reads the id, flags, name, a mark count and that
 * many int marks. The getters return the filled arrays and throw until call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetChargePolicyList {
	private UrfaManager manager;
	private boolean invoked = false;
	private int outPolicyCount;
	private int[] outPolicyIds;
	private int[] outFlags;
	private String[] outNames;
	private int[] outTmCount;
	private int[][] outTimemarks;


	public UrfaGetChargePolicyList(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call()
	throws UrfaException
	{
		invoked = true;
		UrfaInvocation in = manager.startInvocation(86274);
		UrfaInvocation out = in;
		try
		{
			out.invoke();
			outPolicyCount = out.getInt();
			outPolicyIds = new int[outPolicyCount];
			outFlags = new int[outPolicyCount];
			outNames = new String[outPolicyCount];
			outTmCount = new int[outPolicyCount];
			// Only the outer level is sized here; each inner row is created in the loop from its
			// own mark count, so rows can differ in length.
			outTimemarks = new int[outPolicyCount][];
			for (int i = 0; i < outPolicyCount; i++)
			{
				outPolicyIds[i] = out.getInt();
				outFlags[i] = out.getInt();
				outNames[i] = out.getString();
				outTmCount[i] = out.getInt();
				// Mark counts of 3 then 0 give rows of length 3 and 0; the empty row reads
				// nothing, so the next int read is the following policy's id.
				outTimemarks[i] = new int[outTmCount[i]];
				for (int j = 0; j < outTmCount[i]; j++)
					outTimemarks[i][j] = out.getInt();


			}
		}
		finally
		{
			if (in != null) in.close();
		}
	}

	public int getPolicyCount()
	{
		if (invoked)
			return outPolicyCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getPolicyIdArray1()
	{
		if (invoked)
			return outPolicyIds;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getFlagsArray1()
	{
		if (invoked)
			return outFlags;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String[] getNameArray1()
	{
		if (invoked)
			return outNames;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[] getTmCount()
	{
		if (invoked)
			return outTmCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int[][] getTimemark2()
	{
		if (invoked)
			return outTimemarks;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
