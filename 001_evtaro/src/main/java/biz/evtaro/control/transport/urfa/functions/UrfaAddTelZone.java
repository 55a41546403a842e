package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Adds a telephony zone by name and type and returns the id given by the server; each instance
 * serves one call.
 */
public class UrfaAddTelZone {
	
    public UrfaAddTelZone(UrfaManager manager) {
        this.manager = manager;
    }
    
    public void call() throws UrfaException {
    	// Set first, so even a failed call locks the setters and enables getZoneId().
    	invoked = true;
        // The name comes first as a string, then the type as an int; this order is what the server
        // reads.
        UrfaInvocation invocation = manager.startInvocation(0x00010303);
    	
        try {
            invocation.putString(inName);
            invocation.putInt(inZoneType);
	    	invocation.invoke();
	    	// The new zone id is read from the reply; it stays 0 if invoke throws.
	    	outZoneId = invocation.getInt();
        } finally {
            // Always closes the invocation, even when a write or the invoke fails.
            invocation.close();
        }
    }

    //------------------------------------------------------------------------------------------------
	
    private UrfaManager manager;
    private boolean invoked = false;
    private String inName;
    private int inZoneType;
    private int outZoneId;

	/**
	 * Set parametr Name (name of the zone)
	 * @param Name - parametr
	 */
	public void setName(String Name) {
        if (!invoked)
        	this.inName = Name;
		else
			throw new IllegalStateException("Already invoked");
	}
	
	
	/**
	 * Return parametr ZoneId (identifier assigned to the zone)
	 * @return ZoneId identifier of the zone
	 */
	public int getZoneId() {
		// Throws before call() instead of returning a default of 0.
		if (invoked)
			return outZoneId;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	/**
	 * Set parametr ZoneType (1 - zone of district unification, 2-zone (vertical), 3-zone (horizontal))
	 * @param inZoneType - parametr
	 */
	public void setZoneType(int inZoneType) {
        if (!invoked)
        	this.inZoneType = inZoneType;
		else
			throw new IllegalStateException("Already invoked");
	}
	
}
