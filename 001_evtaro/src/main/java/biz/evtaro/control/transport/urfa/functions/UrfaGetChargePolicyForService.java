/*
 * Looks up the charge policy id for one service id with a single request and reply. Set the
 * service id, run call(), then read getChargePolicyId, which returns the stored outPolicyId; out
 * of that order the methods throw IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetChargePolicyForService {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inServiceId;
	private int outPolicyId;


	public UrfaGetChargePolicyForService(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call()
	throws UrfaException
	{
		invoked = true;
		UrfaInvocation in = manager.startInvocation(86279);
		UrfaInvocation out = in;
		try
		{
			out.putInt(inServiceId);
			out.invoke();
			outPolicyId = out.getInt();

		}
		finally
		{
			if (in != null) in.close();
		}
	}

	public void setServiceId(int inServiceId)
	{
		if (!invoked)
			this.inServiceId = inServiceId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public int getChargePolicyId()
	{
		if (invoked)
			return outPolicyId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
