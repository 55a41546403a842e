/*
 * Lists the subscribers of one dealer. For each subscriber, the reply carries an id, login,
 * blocking flag and balance, which call stores in four parallel arrays indexed alike. The dealer
 * id must be set before call; afterwards the setter throws, and getters work only once call has
 * begun.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDealerUsers {
    private UrfaManager manager;
    
    private boolean invoked = false;
    
    public UrfaGetDealerUsers(UrfaManager manager){
        this.manager=manager;
    }

    public void call() throws UrfaException {
        // Set first, so the object stays locked for input even when the request fails.
        invoked=true;
        UrfaInvocation i = manager.startInvocation(73733);
        try {
            i.putInt(inDealerId);
            i.invoke();
            outUsersCount=i.getInt();
            outUserIdArray1=new int[outUsersCount];
            outLoginArray1=new String[outUsersCount];
            outIsBlockedArray1=new int[outUsersCount];
            // Balances use double and are read with getDouble, while the blocking flag is kept as
            // a raw int, not a boolean.
            outBalanceArray1=new double[outUsersCount];
            for(int j=0;j<outUsersCount;j++){
                // Four reads per subscriber in a fixed order; adding or moving one would shift
                // every value after it.
                outUserIdArray1[j]=i.getInt();  //Идентификатор абонента (результирующий параметр)
                outLoginArray1[j]=i.getString(); //Логин абонента (результирующий параметр)
                outIsBlockedArray1[j]=i.getInt();  //Признак блокировки (результирующий параметр)
                outBalanceArray1[j]=i.getDouble();  //Баланс абонента (результирующий параметр)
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
    
    

    private int outUsersCount;
    
    public int getUsersCount(){
        if(invoked) return outUsersCount;
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outUserIdArray1;
    
    public int[] getUserIdArray1(){
        if(invoked) return outUserIdArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    private String[] outLoginArray1;
    
    public String[] getLoginArray1(){
        if(invoked) return outLoginArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outIsBlockedArray1;
    
    public int[] getIsBlockedArray1(){
        if(invoked) return outIsBlockedArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    private double[] outBalanceArray1;
    
    public double[] getBalanceArray1(){
        // Returns the stored array itself, not a copy, so edits by the caller change what later
        // calls see.
        if(invoked) return outBalanceArray1;
        throw new IllegalStateException("Didn't invoke");
    }
    
}
