/*
 * Sends a service ID and a list of zone IDs as one remote call, then reads back an integer result.
 * call() writes the service ID, a count and the zone array elements, runs the invocation, and
 * closes it in finally. Setters lock once call() has begun.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSetTelEmergencyCalls {
	/*
	// set emergency call zones
	// IDL:
	function SetTelEmergencyCalls (
	    IN SERVICE_ID integer,            /* Код услуги
	    IN ZONE_COUNT integer,            /* Размер массива ZONE_ID_ARRAY
	    IN ZONE_ID_ARRAY1 array[] of integer    /* Массив кодов зон/направлений
	 ): integer;
	*/
	private int inServiceId;
	private int inZoneCount;
	private int[] inZoneIdArray1;
	private int outResult;
	private UrfaManager manager;
	private boolean invoked = false;
	
	public UrfaSetTelEmergencyCalls(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		
		UrfaInvocation inv = manager.startInvocation(86067);
		
		try{
			inv.putInt(inServiceId);
			// A zero count is replaced by the array length, so callers may set only the array. The
			// array must be non-null at this point.
			if (inZoneCount == 0) {
				inZoneCount = inZoneIdArray1.length;
			}
			inv.putInt(inZoneCount);
			for (int i = 0; i < inZoneIdArray1.length; i++) {
				inv.putInt(inZoneIdArray1[i]);
			}
			
			inv.invoke();
			
			outResult = inv.getInt();
		}finally{
			inv.close();
		}
	}	

	public void setServiceId(int inServiceId) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inServiceId = inServiceId;
	}

	public void setZoneCount(int inZoneCount) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inZoneCount = inZoneCount;
	}

	public void setZoneIdArray1(int[] inZoneIdArray1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inZoneIdArray1 = inZoneIdArray1;
	}
	
	/**
	 * Returns 0 if call() threw before the reply was read, because invoked is set before the
	 * invocation starts.
	 */
	public int getResult() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outResult;
	}

}
