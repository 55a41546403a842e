/*
 * Runs invocation 16902, which takes no input, and stores the single int the server returns. Run
 * call() once. getResult throws until call() has been entered and then returns the stored value.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaMoveExpiredCards {
    private UrfaManager manager;

    private boolean invoked = false;


    //output params    
    
    
    private int outResult;

    

    public UrfaMoveExpiredCards(UrfaManager mgr) {
        this.manager = mgr;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(16902);
        try {
            
            invocation.invoke();
            
    
            // If invoke() throws, outResult keeps its default of 0, yet getResult no longer throws
            // because invoked is already true.
            outResult = invocation.getInt();
        

        
            
        } finally {
            invocation.close();
        }
    }

    
        //output params getters

    
    
    public int getResult() {
        if (invoked) {
            return outResult;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
        

    

}
