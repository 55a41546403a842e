/*
 * Sends request 72 with no arguments and reads one long back, which getFwEvents returns after
 * call. Each object is single-use.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaFidGetFwEvents
{
	private UrfaManager manager;
    private boolean invoked = false;

	public UrfaFidGetFwEvents(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(72); //FidGetFwEvents
		try {
			invocation.invoke();
			outFwEvents = invocation.getLong();
		} finally {
			invocation.close();
		}
	}

	private long outFwEvents;

	/**
	 * throws before call; if call threw after setting the flag, it returns 0.
	 */
	public long getFwEvents()
	{
		if (invoked)
			return outFwEvents;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
