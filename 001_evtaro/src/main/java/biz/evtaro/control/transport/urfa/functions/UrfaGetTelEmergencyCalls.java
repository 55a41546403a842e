/*
 * Runs a parameterless invocation and reads a count of services, each given as a service id
 * followed by a zone count and that many zone ids. Service ids go into one array and zone ids into
 * a jagged array with the same outer index. Getters throw IllegalStateException before call(), and
 * the invocation is closed in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTelEmergencyCalls {
    private UrfaManager manager;
    private boolean invoked = false;

    private int outServiceCount;
    private int[] outServiceIdArray1;
    /**
     * Overwritten for each service, so after call() it holds the last service's zone count, not a
     * total; on a fresh instance with no services it stays 0.
     */
    private int outZoneCount;
    private int[][] outZoneIdArray2;


    public UrfaGetTelEmergencyCalls(UrfaManager manager){
        this.manager = manager;
    }

    public void call() throws UrfaException{
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(86066);
        try{
            invocation.invoke();

            outServiceCount = invocation.getInt();
            outServiceIdArray1 = new int[outServiceCount];
            outZoneIdArray2 = new int[outServiceCount][];

            for(int i = 0; i < outServiceCount; i++){
                // Example: the reply 2, 7, 1, 40, 8, 0 gives service ids {7, 8} and zones {{40},
                // {}}.
                outServiceIdArray1[i] = invocation.getInt();
                outZoneCount = invocation.getInt();
                outZoneIdArray2[i] = new int[outZoneCount];

                for(int j = 0; j < outZoneCount; j++){
                    outZoneIdArray2[i][j] = invocation.getInt();
                }
            }
        }finally{
            invocation.close();
        }
    }

    public int getServiceCount(){
        if(invoked)
            return outServiceCount;

        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getServiceIdArray1(){
        if(invoked)
            return outServiceIdArray1;

        throw new IllegalStateException("Didn't invoke");
    }

    public int getZoneCount(){
        if(invoked)
            return outZoneCount;

        throw new IllegalStateException("Didn't invoke");
    }

    public int[][] getZoneIdArray2(){
        if(invoked)
            return outZoneIdArray2;

        throw new IllegalStateException("Didn't invoke");
    }
}
