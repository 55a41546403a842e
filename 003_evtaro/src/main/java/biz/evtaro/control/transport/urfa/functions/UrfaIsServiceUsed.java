/*
 * Asks a remote function about one service id and stores the int count it returns. The order is
 * setSid, then call, then getLinksCount. One invoked flag, shared by all three, blocks setting
 * after the call and reading before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * callable class "IsServiceUsed"
 */
public class UrfaIsServiceUsed
{
    private UrfaManager manager;
    private boolean invoked = false;
    private int inSid;
    private int outLinksCount;

    public UrfaIsServiceUsed(UrfaManager manager)
    {
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        // call
        invoked = true;
        // The id is written before invoke and the count is read only after it. An id that was
        // never set goes out as 0. The finally block closes the invocation even when invoke or
        // getInt throws.
        UrfaInvocation invocation = manager.startInvocation(65537);
        try {
            invocation.putInt(inSid);
            invocation.invoke();
            outLinksCount = invocation.getInt();
        }
        finally {
            invocation.close();
        }
    }

    /**
     * method to set up "IN sid"
     * @param inSid "sid" incoming to function
     */
    public void setSid(int inSid)
    {
        if (invoked == false) {
            this.inSid=inSid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to get "OUT links_count"
     * @return "links_count" outgoing from function
     */
    public int getLinksCount()
    {
        if (invoked == true) {
            return outLinksCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
