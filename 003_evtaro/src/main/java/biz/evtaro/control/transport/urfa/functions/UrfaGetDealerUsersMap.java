/*
 * Fetches a list of users bounded by two ints, from and to, and unpacks each user's id, login,
 * full name, basic account and dealer id into five parallel arrays. Both bounds are sent in that
 * order before invoke, and either one left unset goes out as 0, Java's default for int. As in the
 * other functions, setters lock once call begins and getters throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDealerUsersMap {
    private UrfaManager manager;
    
    private boolean invoked = false;
    
    public UrfaGetDealerUsersMap(UrfaManager manager){
        this.manager=manager;
    }

    public void call() throws UrfaException {
        invoked=true;
        UrfaInvocation i = manager.startInvocation(77854);
        try {
            i.putInt(inFrom);
            i.putInt(inTo);
            i.invoke();
            outUsersCount=i.getInt();
            // All five arrays take the reply's count as their length, so index j refers to the
            // same user in each; a count of zero leaves them empty.
            outUserId1=new int[outUsersCount];
            outLogin1=new String[outUsersCount];
            outFullName1=new String[outUsersCount];
            outBasicAccount1=new int[outUsersCount];
            outDealerId1=new int[outUsersCount];
            for(int j=0;j<outUsersCount;j++){
                // Two string reads sit between the int reads here, so the five reads per user must
                // keep this sequence.
                outUserId1[j]=i.getInt();
                outLogin1[j]=i.getString();
                outFullName1[j]=i.getString();
                outBasicAccount1[j]=i.getInt();
                outDealerId1[j]=i.getInt();
            }
        } finally {
            i.close();
        }
    }

    private int inFrom;
    public void setFrom(int value){
        if(!invoked) inFrom=value;
        else throw new IllegalStateException("Already invoked");
    }
    
    
    private int inTo;
    public void setTo(int value){
        if(!invoked) inTo=value;
        else throw new IllegalStateException("Already invoked");
    }
    
    

    private int outUsersCount;
    
    public int getUsersCount(){
        if(invoked) return outUsersCount;
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outUserId1;
    
    public int[] getUserId1(){
        if(invoked) return outUserId1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    private String[] outLogin1;
    
    public String[] getLogin1(){
        if(invoked) return outLogin1;
        throw new IllegalStateException("Didn't invoke");
    }
    
    private String[] outFullName1;
    
    public String[] getFullName1(){
        if(invoked) return outFullName1;
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outBasicAccount1;
    
    public int[] getBasicAccount1(){
        if(invoked) return outBasicAccount1;
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outDealerId1;
    
    public int[] getDealerId1(){
        if(invoked) return outDealerId1;
        // Like the other getters, hands back the stored array itself rather than a copy.
        throw new IllegalStateException("Didn't invoke");
    }
    
}
