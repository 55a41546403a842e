package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * callable class "LiburfaList"
 */
public class UrfaLiburfaList
{
    private UrfaManager manager;
    private boolean invoked = false;
    private int outSize;
    private String[] outModule1;
    private String[] outVersion1;
    private String[] outPath1;

    public UrfaLiburfaList(UrfaManager manager)
    {
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        // call
        invoked = true;
        // Sends no arguments; the reply is a size followed by that many module, version and path
        // triples.
        UrfaInvocation invocation = manager.startInvocation(64);
        try {
            invocation.invoke();
            // The three arrays are sized from this value; 0 gives empty arrays and a negative
            // value throws during allocation.
            outSize = invocation.getInt();
            outModule1 = new String[outSize];
            outVersion1 = new String[outSize];
            outPath1 = new String[outSize];
            // The three strings are read per entry in this order, so index i matches across all
            // three arrays.
            for(int i=0;i < outSize; i++) {
                outModule1[i] = invocation.getString();
                outVersion1[i] = invocation.getString();
                outPath1[i] = invocation.getString();
            }
        }
        finally {
            invocation.close();
        }
    }

    /**
     * method to get "OUT size"
     * @return "size" outgoing from function
     */
    public int getSize()
    {
        if (invoked == true) {
            return outSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT module"
     * @return "module" outgoing from function
     */
    public String[] getModule1()
    {
        // The arrays are returned directly, not copied, so changes made by the caller affect this
        // object.
        if (invoked == true) {
            return outModule1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT version"
     * @return "version" outgoing from function
     */
    public String[] getVersion1()
    {
        if (invoked == true) {
            return outVersion1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT path"
     * @return "path" outgoing from function
     */
    public String[] getPath1()
    {
        if (invoked == true) {
            return outPath1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
