/*
 * Fetches a table of records from the server through invocation 68, which takes no input. call()
 * reads a count, then that many records of one int and two strings, and stores them in three
 * parallel arrays that share one index. The getters work only once call() has been entered, and
 * they return the same array objects, so a caller that edits one changes what later getters see.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaLiburfaSymtab {
    private UrfaManager manager;

    private boolean invoked = false;


    //output params    
    
    
    private int outSize;

    
    private int[] outId1;

    
    private String[] outName1;

    
    private String[] outModule1;

    

    public UrfaLiburfaSymtab(UrfaManager mgr) {
        this.manager = mgr;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(68);
        try {
            
            invocation.invoke();
            
    
            // The count from the server sizes all three arrays. Zero leaves them empty, and a
            // negative value makes the allocation throw NegativeArraySizeException; the finally
            // block still closes the invocation.
            outSize = invocation.getInt();
            outId1 = new int[outSize];
            outName1 = new String[outSize];
            outModule1 = new String[outSize];
            for (int i = 0; i < outSize; i++) {
                
                // The stream fixes the order inside each record: id, then name, then module.
                // Reading them in another order would shift every later field.
                outId1[i] = invocation.getInt();
                outName1[i] = invocation.getString();
                outModule1[i] = invocation.getString();
                
            }
        

        
            
        } finally {
            invocation.close();
        }
    }

    
        //output params getters

    
    
    public int getSize() {
        if (invoked) {
            return outSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
        

    
    
    public int[] getId1() {
        if (invoked) {
            return outId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
        

    
    
    public String[] getName1() {
        if (invoked) {
            return outName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
        

    
    
    public String[] getModule1() {
        if (invoked) {
            return outModule1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
        

    

}
