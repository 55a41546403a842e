/*
 * Fetches the values of one named setting. setVariable supplies the name, and call() sends it,
 * then reads a count followed by that many strings, which getValue returns in received order. The
 * name must be set before call(), which afterwards locks the setter.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSetting {
	private UrfaManager manager;
	private boolean invoked = false;
	private String inVariable;
	private int outValuesCount;
	private String[] outValue;
	public UrfaGetSetting(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.get_setting);
		try {
			// inVariable stays null unless setVariable ran before call().
			invocation.putString(inVariable);
			invocation.invoke();
			outValuesCount = invocation.getInt();
			// A count of 0 yields an empty array rather than null.
			outValue = new String[outValuesCount];
			for(int i=0; i<outValuesCount; i++)
			{
				outValue[i] = invocation.getString();
			}
			
		}finally {
			invocation.close();
		}
	}
	
	public void setVariable(String inVariable)
	{
		if(!invoked)
		{
			this.inVariable = inVariable;
		}else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public int getValuesCount()
	{
		if(invoked)
		{
			return outValuesCount;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String[] getValue() {
		if(invoked)
		{
			return outValue;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
}
