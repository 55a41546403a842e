/*
 * Sends a user id and an account id in one invocation and reads back a count followed by that many
 * slink id and service name pairs, kept in parallel arrays indexed alike. Setters take effect only
 * before call(), because call() sets the invoked flag first and afterwards each setter throws
 * IllegalStateException. Getters throw until call() has run, and inputs left unset on a fresh
 * instance go out as 0. The invocation is closed in finally even when reading fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTechparamSlinkByUid implements GetTechParamSlinkByUidInt {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inUserId;
    private int inAccountId;
    private int outCount;
    private int[] outSlinkId1;
    private String[] outServiceName1;

    public UrfaGetTechparamSlinkByUid(UrfaManager manager){
        this.manager = manager;
    }

    @Override
    public void call() throws UrfaException{
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(36867);
        try{
            // User id is written before account id; swapping these lines would send each value in
            // the other's slot.
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);
            invocation.invoke();

            outCount = invocation.getInt();
            outSlinkId1 = new int[outCount];
            outServiceName1 = new String[outCount];

            // Each pair is read int then string, so a count of 2 consumes int, string, int,
            // string.
            for(int i = 0; i < outCount; i++){
                outSlinkId1[i] = invocation.getInt();
                outServiceName1[i] = invocation.getString();
            }

        }finally{
            invocation.close();
        }
    }

    @Override
    public void setUserId(int inUserId){
        if(!invoked) {
            this.inUserId = inUserId;
            return;
        }

        throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setAccountId(int inAccountId){
        if(!invoked){
            this.inAccountId = inAccountId;
            return;
        }

        throw new IllegalStateException("Already invoked");
    }

    @Override
    public int getCount(){
        if(invoked)
            return outCount;

        throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int[] getSlinkId1(){
        if(invoked)
            return outSlinkId1;

        throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public String[] getServiceName1(){
        if(invoked)
            return outServiceName1;

        throw new IllegalStateException("Didn't invoke");
    }

}
