/*
 * Runs a parameterless invocation and reads a count followed by that many id and name pairs into
 * two parallel arrays, so outId1[i] and outName1[i] belong together. Getters throw
 * IllegalStateException until call() has run, and the invocation is closed in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTechParamType implements GetTechParamTypeInt {
    private UrfaManager manager;
    private boolean invoked = false;
    private int outCount;
    private int[] outId1;
    private String[] outName1;

    public UrfaGetTechParamType(UrfaManager manager){
        this.manager = manager;
    }

    @Override
    public void call() throws UrfaException{
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(36866);
        try{
            invocation.invoke();

            // A count of 0 yields empty arrays; each entry is read as an int id and then a string
            // name.
            outCount = invocation.getInt();
            outId1 = new int[outCount];
            outName1 = new String[outCount];

            for(int i = 0; i < outCount; i++){
                outId1[i] = invocation.getInt();
                outName1[i] = invocation.getString();
            }
        }finally{
            invocation.close();
        }
    }

    @Override
    public int getCount(){
        if(invoked)
            return outCount;

        throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int[] getId1(){
        if(invoked)
            return outId1;

        throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public String[] getName1(){
        if(invoked)
            return outName1;

        throw new IllegalStateException("Didn't invoke");
    }

}
