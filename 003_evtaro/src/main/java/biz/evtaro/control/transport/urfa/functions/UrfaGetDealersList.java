/*
 * Retrieves the dealer list in one request that takes no input, then fills five parallel arrays
 * with each dealer's id, login, full name, address and mask. There are no setters, so the only
 * required step is to run call before any getter; a getter used earlier throws
 * IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDealersList {
    private UrfaManager manager;
    
    private boolean invoked = false;
    
    public UrfaGetDealersList(UrfaManager manager){
        this.manager=manager;
    }

    public void call() throws UrfaException {
        invoked=true;
        UrfaInvocation i = manager.startInvocation(77849);
        try {
            // No put calls come before invoke, since this function sends no parameters.
            i.invoke();
            outDealersCount=i.getInt();
            outDealerIdArray1=new int[outDealersCount];
            outLoginArray1=new String[outDealersCount];
            outFullNameArray1=new String[outDealersCount];
            // The address and mask are kept as raw ints, just as read, with no conversion to text.
            outIpArray1=new int[outDealersCount];
            outMaskArray1=new int[outDealersCount];
            // Five reads per dealer, two of them strings, in a fixed sequence; the arrays stay
            // aligned only while that sequence is kept.
            for(int j=0;j<outDealersCount;j++){
                outDealerIdArray1[j]=i.getInt();  //Идентификатор дилера (результирующий параметр)
                outLoginArray1[j]=i.getString(); //Логин дилера (результирующий параметр)
                outFullNameArray1[j]=i.getString(); //Полное имя дилера (результирующий параметр)
                outIpArray1[j]=i.getInt();  //IP-адрес дилера (результирующий параметр)
                outMaskArray1[j]=i.getInt();  //Маска подсети дилера (результирующий параметр)
            }
        } finally {
            // Because close is in finally, a failed invoke or read still closes the invocation.
            i.close();
        }
    }

    
    

    /**
     * Equals the length of every out array once call returns normally.
     */
    private int outDealersCount;
    
    public int getDealersCount(){
        if(invoked) return outDealersCount;
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outDealerIdArray1;
    
    public int[] getDealerIdArray1(){
        if(invoked) return outDealerIdArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    private String[] outLoginArray1;
    
    public String[] getLoginArray1(){
        if(invoked) return outLoginArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    private String[] outFullNameArray1;
    
    public String[] getFullNameArray1(){
        if(invoked) return outFullNameArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outIpArray1;
    
    public int[] getIpArray1(){
        if(invoked) return outIpArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outMaskArray1;
    
    public int[] getMaskArray1(){
        if(invoked) return outMaskArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    
}
