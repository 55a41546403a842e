/*
 * Asks for the tariff ids available to one dealer and stores them in a single int array sized by
 * the count that comes first in the reply. Set the dealer id, run call, then read the two getters;
 * using them in another order throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDealerTariffs {
    private UrfaManager manager;
    
    private boolean invoked = false;
    
    public UrfaGetDealerTariffs(UrfaManager manager){
        this.manager=manager;
    }

    public void call() throws UrfaException {
        invoked=true;
        UrfaInvocation i = manager.startInvocation(73748);
        try {
            i.putInt(inDealerId);
            i.invoke();
            outTpIdCount=i.getInt();
            // Sized from the reply's count, so getTpIdCount equals getTariffIdArray1().length
            // after a call that returns normally; a count of zero gives an empty array.
            outTariffIdArray1=new int[outTpIdCount];
            for(int j=0;j<outTpIdCount;j++){
                outTariffIdArray1[j]=i.getInt();  //Номер тарифа, доступного дилеру (результирующий параметр)
            }
        } finally {
            // Closed in finally, so the invocation is closed even when invoke or a read throws.
            i.close();
        }
    }

    private int inDealerId;
    public void setDealerId(int value){
        if(!invoked) inDealerId=value;
        else throw new IllegalStateException("Already invoked");
    }
    
    

    private int outTpIdCount;
    
    public int getTpIdCount(){
        if(invoked) return outTpIdCount;
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outTariffIdArray1;
    
    public int[] getTariffIdArray1(){
        if(invoked) return outTariffIdArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    
}
