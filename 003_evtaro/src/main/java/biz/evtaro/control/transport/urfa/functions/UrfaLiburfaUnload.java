/*
 * Sends one string to the server through invocation 66 and reads one string back into outError.
 * setData must come before call(), which can run only once because the invoked flag is set first.
 * After that, getError returns the reply; before it, getError throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaLiburfaUnload {
    private UrfaManager manager;

    private boolean invoked = false;

        
    //input params    
    
    private String inData;


    //output params    
    
    
    private String outError;

    

    public UrfaLiburfaUnload(UrfaManager mgr) {
        this.manager = mgr;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(66);
        try {
            
            
            invocation.putString(inData);
            invocation.invoke();
            
    
            // This field is read only after invoke() returns. If invoke() throws, outError stays
            // null, and getError returns that null because invoked is already true.
            outError = invocation.getString();
        

        
            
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
    

    
        //output params getters

    
    
    public String getError() {
        if (invoked) {
            return outError;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
        

    

}
