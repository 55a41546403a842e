package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * PUT_TEL_CALL port call
 */
public class UrfaPutTelCall
{
    /**
     * Instances are single use: call() sets invoked, after which every setter throws
     * IllegalStateException.
     */
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * String inputs default to "" and ints to 0, so call() sends these defaults for any setter
     * left unused.
     */
    private String inCallingNumber = "";
    private String inCalledNumber = "";
    private String inIncomingTrunk = "";
    private String inOutgoingTrunk = "";
    private String inPbxId = "";
    private int inCallStartDate = 0;
    private int inCallDuration = 0;

    /**
     * Create invocation class
     * @param manager UrfaManager object
     */
    public UrfaPutTelCall(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
     * Invoke method
     * @throws UrfaException
     */
    public void call() throws UrfaException 
    {
        // The flag is set before the request starts, so even a failed call() locks the setters and
        // the object cannot be retried.
        invoked = true;
        // The id passed here selects the remote function; it must match the parameter order
        // written below.
        UrfaInvocation invocation = manager.startInvocation(66320);
        try
        {
            // Parameters go on the wire in this fixed order: five strings, then start date and
            // duration as ints. Reordering these lines changes what the server reads.
            invocation.putString(inCallingNumber);
            invocation.putString(inCalledNumber);
            invocation.putString(inIncomingTrunk);
            invocation.putString(inOutgoingTrunk);
            invocation.putString(inPbxId);
            invocation.putInt(inCallStartDate);
            invocation.putInt(inCallDuration);
            // Nothing is read back after invoke(); the call returns no output.
            invocation.invoke();
        }
        finally
        {
            // Closing in finally releases the invocation even when a put or invoke() throws.
            invocation.close();
        }
    }

    /**
     * Set input CallingNumber parameter
     * @param value new value for CallingNumber 
     */
    public void setCallingNumber(String value)
    {
        if (!invoked) 
        {
            inCallingNumber = value;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Set input CalledNumber parameter
     * @param value new value for CalledNumber 
     */
    public void setCalledNumber(String value)
    {
        if (!invoked) 
        {
            inCalledNumber = value;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Set input IncomingTrunk parameter
     * @param value new value for IncomingTrunk 
     */
    public void setIncomingTrunk(String value)
    {
        if (!invoked) 
        {
            inIncomingTrunk = value;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Set input OutgoingTrunk parameter
     * @param value new value for OutgoingTrunk 
     */
    public void setOutgoingTrunk(String value)
    {
        if (!invoked) 
        {
            inOutgoingTrunk = value;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Set input PbxId parameter
     * @param value new value for PbxId 
     */
    public void setPbxId(String value)
    {
        if (!invoked) 
        {
            inPbxId = value;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Set input CallStartDate parameter
     * @param value new value for CallStartDate 
     */
    public void setCallStartDate(int value)
    {
        if (!invoked) 
        {
            inCallStartDate = value;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Set input CallDuration parameter
     * @param value new value for CallDuration 
     */
    public void setCallDuration(int value)
    {
        if (!invoked) 
        {
            inCallDuration = value;
        } else throw new IllegalStateException("Already invoked");
    }

}
