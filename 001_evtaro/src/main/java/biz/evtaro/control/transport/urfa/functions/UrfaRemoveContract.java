package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * REMOVE_CONTRACT port call
 */
public class UrfaRemoveContract
{
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Defaults to 0 and is sent as 0 if setContractId() is never called.
     */
    private int inContractId;
    private int outResult;

    /**
     * Create invocation class
     * @param manager UrfaManager object
     */
    public UrfaRemoveContract(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
     * Invoke method
     * @throws UrfaException
     */
    public void call() throws UrfaException 
    {
        // Set first, so a failed call locks the setter and leaves getResult() at 0.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(17941);
        try
        {
            // The contract id is the only input and must be written before invoke().
            invocation.putInt(inContractId);
            invocation.invoke();
            // One int result is read back after invoke().
            outResult = invocation.getInt();
        }
        finally
        {
            // Always closes the invocation, even on failure.
            invocation.close();
        }
    }

    /**
     * Set input ContractId parameter
     * @param value new value for ContractId 
     */
    public void setContractId(int value)
    {
        if (!invoked) 
        {
            inContractId = value;
        } else throw new IllegalStateException("Already invoked");
    }

    /**
     * Get Result output parameter
     * @return Result 
     */
    public int getResult()
    {
        if (invoked) 
        {
            return outResult;
        } else throw new IllegalStateException("Didn't invoke");
    }
}
