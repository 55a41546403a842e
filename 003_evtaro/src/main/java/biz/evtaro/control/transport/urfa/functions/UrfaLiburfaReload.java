/*
 * Sends one string to the server through invocation 67 and reads nothing back. Callers set the
 * data, then run call() once; setData refuses changes after that, and the finally block closes the
 * invocation whether or not invoke() succeeds.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaLiburfaReload {
    private UrfaManager manager;

    private boolean invoked = false;

        
    //input params    
    
    private String inData;


    public UrfaLiburfaReload(UrfaManager mgr) {
        this.manager = mgr;
    }

    public void call() throws UrfaException {
        // The flag is set before the invocation starts, so even a call that throws leaves the
        // object used up, and setData fails from then on.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(67);
        try {
            
            
            invocation.putString(inData);
            invocation.invoke();
            
    
        } finally {
            invocation.close();
        }
    }

    
        //input params setters

    
    public void setData(String data) {
        if (!invoked) {
            this.inData = data;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    
}
