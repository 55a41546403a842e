/*
 * Requests the services of one dealer id and unpacks the reply into three parallel arrays of ids,
 * names and types, where index j in each array describes the same service. A caller sets the
 * dealer id, runs call once, then reads the getters. Setters throw once call has started, and
 * getters throw before it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDealerServices {
    private UrfaManager manager;
    
    private boolean invoked = false;
    
    public UrfaGetDealerServices(UrfaManager manager){
        this.manager=manager;
    }

    public void call() throws UrfaException {
        // Set before any network work, so the setter stays locked even if startInvocation or
        // invoke throws.
        invoked=true;
        UrfaInvocation i = manager.startInvocation(73736);
        try {
            i.putInt(inDealerId);
            i.invoke();
            outServicesCount=i.getInt();
            // A count of zero yields empty arrays and skips the loop; a negative count makes Java
            // throw NegativeArraySizeException here.
            outServiceIdArray1=new int[outServicesCount];
            outServiceNameArray1=new String[outServicesCount];
            outServiceTypeArray1=new int[outServicesCount];
            for(int j=0;j<outServicesCount;j++){
                // Each get takes the next value of the reply, so the three reads per service must
                // stay in this order.
                outServiceIdArray1[j]=i.getInt();  //Идентификатор услуги (результирующий параметр)
                outServiceNameArray1[j]=i.getString(); //Название услуги(результирующий параметр)
                outServiceTypeArray1[j]=i.getInt();  //Тип услуги (результирующий параметр)
            }
        } finally {
            i.close();
        }
    }

    private int inDealerId;
    public void setDealerId(int value){
        if(!invoked) inDealerId=value;
        else throw new IllegalStateException("Already invoked");
    }
    

    private int outServicesCount;
    
    public int getServicesCount(){
        if(invoked) return outServicesCount;
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outServiceIdArray1;
    
    public int[] getServiceIdArray1(){
        if(invoked) return outServiceIdArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    private String[] outServiceNameArray1;
    
    public String[] getServiceNameArray1(){
        if(invoked) return outServiceNameArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outServiceTypeArray1;
    
    public int[] getServiceTypeArray1(){
        if(invoked) return outServiceTypeArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    
}
