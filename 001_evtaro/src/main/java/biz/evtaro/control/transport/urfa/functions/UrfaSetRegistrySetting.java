/*
 * Sends one setting update as a remote call. call() writes the setting ID, the value count, that
 * many values as strings and the object ID, then runs the invocation and reads back one integer
 * result. Setters throw once call() has started, and getResult() throws before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSetRegistrySetting {

	/*
	// IDL:
			function SetRegistrySetting (
	 SETTING_ID integer,   /* ID параметра
	 IN VALUE_SIZE integer,       /* Размер массива VALUE_ARRAY
	 IN VALUE_ARRAY{T1} array[] of variant,     /* Массив значений параметра
	 IN OBJECT_ID  integer := 0       /* ID объекта
	 ): integer; 
	 */

	private UrfaManager manager;
	private boolean invoked = false;
	private int inSettingId;
		
	private int inValueSize;
		
	/**
	 * Only the first inValueSize elements are sent, so the array must hold at least that many. Any
	 * extra elements are ignored.
	 */
	private	String[]  inValueArray1;
		
	/**
	 * Written after the values on every call, and stays 0 unless setObjectId is used.
	 */
	private	int  inObjectId = 0;
		
	private int outResult;

	public UrfaSetRegistrySetting(biz.evtaro.control.transport.urfa.UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		
		UrfaInvocation inv = manager.startInvocation(261);
		
		try{
			inv.putInt(inSettingId);
			// The loop bound comes from this count, not the array length. For example, a size of 2
			// with a three-element array sends only the first two values.
			inv.putInt(inValueSize);
				for(int i=0; i<inValueSize; i++){
					// TODO: string or int ?
					inv.putString(inValueArray1[i]);
				}
			inv.putInt(inObjectId);
			
			inv.invoke();
			
			outResult = inv.getInt();
		}finally{
			inv.close();
		}
	}	
	
	public void setSettingId(int in) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		inSettingId = in;
	}
	
	public void setValueSize(int in) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		inValueSize = in;
	}
	
	public void setValueArray1(String[] in) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		inValueArray1 = in;
	}
	
	public void setObjectId(int in) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		inObjectId = in;
	}

	public int getResult() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outResult;
	}	
	
	
}
