/*
 * Reads the full settings table with one get_settings_list request. After a count, each entry
 * arrives as an id, a name and a value, stored at the same index of three arrays. No input is
 * sent, so call() can run right after construction; the getters throw until then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetSettingsList {
	private UrfaManager manager;
	private boolean invoked = false;
	private int outValuesSize;
	private int[] outId1;
	private String[] outName1;
	private String[] outValue1;
	
	public UrfaGetSettingsList(UrfaManager manager)
	{
		this.manager = manager;
	}
	
	public void call() throws UrfaException
	{
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.get_settings_list);
		
		try {
			invocation.invoke();
			// This size fixes the length of all three arrays. A size of 0 leaves them empty, and a
			// negative value makes allocation throw.
			outValuesSize = invocation.getInt();
			outId1 = new int[outValuesSize];
			outName1 = new String[outValuesSize];
			outValue1 = new String[outValuesSize];
			for(int i=0; i<outValuesSize; i++)
			{
				// The order within each entry must match the wire: the int id first, then the two
				// strings.
				outId1[i] = invocation.getInt();
				outName1[i] = invocation.getString();
				outValue1[i] = invocation.getString();
			}
		}finally {
			invocation.close();
		}
	}
	
	public int getValuesSize()
	{
		if(invoked)
		{
			return outValuesSize;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getId1()
	{
		if(invoked)
		{
			return outId1;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String[] getName1()
	{
		if(invoked)
		{
			return outName1;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String[] getValue1()
	{
		if(invoked)
		{
			return outValue1;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
}
