/*
 * Sends a list of ids to skip, as a count followed by that many ints, and reads back a single
 * count; setters work only before call() and the getter only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTelDirecetionsCount {
    private UrfaManager manager;
    private boolean invoked = false;
    private int outCount;
    /**
     * Set separately from inSkipIdsCount, and only that count decides how many elements are sent.
     * The count must not exceed the array length, and the array may stay null only when the count
     * is 0.
     */
    private int[] inSkipIds;
    private int inSkipIdsCount;

    public UrfaGetTelDirecetionsCount(UrfaManager manager){
        this.manager = manager;
    }

    public void call() throws UrfaException{
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(66334);
        try{
            // Example: a count of 2 with ids {5, 9} writes 2, 5, 9.
            invocation.putInt(inSkipIdsCount);
            for(int i = 0; i < inSkipIdsCount; i++){
                invocation.putInt(inSkipIds[i]);
            }

            invocation.invoke();

            outCount = invocation.getInt();
        }finally{
            invocation.close();
        }
    }

    public void setSkipIdsCount(int inSkipIdsCount){
        if(!invoked) {
            this.inSkipIdsCount = inSkipIdsCount;
            return;
        }

        throw new IllegalStateException("already invoke");
    }

    public void setSkipIds(int[] inSkipIds){
        if(!invoked) {
            this.inSkipIds = inSkipIds;
            return;
        }

        throw new IllegalStateException("already invoke");
    }

    public int getCount(){
        if(invoked) return outCount;

        throw new IllegalStateException("Didn't invoke");
    }
}
