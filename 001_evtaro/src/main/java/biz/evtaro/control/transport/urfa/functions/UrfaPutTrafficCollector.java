package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * PUT_TRAFFIC_COLLECTOR port call
 */
public class UrfaPutTrafficCollector
{
    /**
     * Inputs here have no defaults, so an unset name or comment is sent as null and an unset id as
     * 0.
     */
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;
    private String inName;
    private String inComments;
    private String outErrorMessage;

    /**
     * Create invocation class
     * @param manager UrfaManager object
     */
    public UrfaPutTrafficCollector(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
     * Invoke method
     * @throws UrfaException
     */
    public void call() throws UrfaException 
    {
        // Marking invoked first means getErrorMessage() is allowed even after call() threw, and
        // then returns null.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20581);
        try
        {
            // Order on the wire: id, name, comments. The server reads them positionally.
            invocation.putInt(inId);
            invocation.putString(inName);
            invocation.putString(inComments);
            invocation.invoke();
            // The single string reply is read only after invoke(); reading before it would not see
            // the server's answer.
            outErrorMessage = invocation.getString();
        }
        finally
        {
            // Runs on success and failure alike, so the invocation never stays open.
            invocation.close();
        }
    }

    /**
     * Set input Id parameter
     * @param value new value for Id 
     */
    public void setId(int value)
    {
        if (!invoked) 
        {
            inId = value;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Set input Name parameter
     * @param value new value for Name 
     */
    public void setName(String value)
    {
        if (!invoked) 
        {
            inName = value;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Set input Comments parameter
     * @param value new value for Comments 
     */
    public void setComments(String value)
    {
        if (!invoked) 
        {
            inComments = value;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Get ErrorMessage output parameter
     * @return ErrorMessage 
     */
    public String getErrorMessage()
    {
        if (invoked) 
        {
            return outErrorMessage;
        } else throw new IllegalStateException("Didn't invoke");
    }
}
