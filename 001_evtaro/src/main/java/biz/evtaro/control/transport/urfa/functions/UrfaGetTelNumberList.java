/*
 * Runs a parameterless invocation and reads a count followed by that many number records. Each
 * record holds a number id, slink id, login, number, incoming and outgoing trunks, pbx id,
 * password and allowed cid. The fields are stored in nine parallel arrays, so index i across all
 * the array getters describes one record. Getters throw IllegalStateException until call() has
 * run, and the invocation is closed in finally whether reading completes or throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTelNumberList{
    private UrfaManager manager;
    /**
     * Set at the start of call(), before any reply is read, so if reading throws midway the
     * getters still pass their guard and return whatever had been filled in by then.
     */
    private boolean invoked = false;
    private int outCount;
    private int[] outNumId1;
    private int[] outSlinkId1;
    private String[] outLogin1;
    private String[] outNumber1;
    private String[] outIncomingTrunk1;
    private String[] outOutgoingTrunk1;
    private String[] outPbxId1;
    private String[] outPassword1;
    private String[] outAllowedCid1;

    public UrfaGetTelNumberList(UrfaManager manager){
        this.manager = manager;
    }

    public void call() throws UrfaException{
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(66329);
        try{
            invocation.invoke();

            // After a successful read, a count of 0 gives empty arrays and skips the loop, so
            // getters return empty arrays rather than null.
            outCount = invocation.getInt();

            outNumId1 = new int[outCount];
            outSlinkId1 = new int[outCount];
            outLogin1 = new String[outCount];
            outNumber1 = new String[outCount];
            outIncomingTrunk1 = new String[outCount];
            outOutgoingTrunk1 = new String[outCount];
            outPbxId1 = new String[outCount];
            outPassword1 = new String[outCount];
            outAllowedCid1 = new String[outCount];

            for(int i = 0; i < outCount; i++){
                // The reads follow the exact reply order of two ints then seven strings, so a
                // count of 1 consumes 9 values and a count of 3 consumes 27.
                outNumId1[i] = invocation.getInt();
                outSlinkId1[i] = invocation.getInt();
                outLogin1[i] = invocation.getString();
                outNumber1[i] = invocation.getString();
                outIncomingTrunk1[i] = invocation.getString();
                outOutgoingTrunk1[i] = invocation.getString();
                outPbxId1[i] = invocation.getString();
                outPassword1[i] = invocation.getString();
                outAllowedCid1[i] = invocation.getString();
            }

        }finally{
            invocation.close();
        }
    }

    public int getCount(){
        if(invoked)
            return outCount;

        throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Each array getter returns the stored array itself, so changes a caller makes show up in
     * later calls.
     */
    public int[] getNumId1(){
        if(invoked)
            return outNumId1;

        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getSlinkId1(){
        if(invoked)
            return outSlinkId1;

        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getLogin1(){
        if(invoked)
            return outLogin1;

        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getNumber1(){
        if(invoked)
            return outNumber1;

        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getIncomingTrunk1(){
        if(invoked)
            return outIncomingTrunk1;

        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getOutgoingTrunk1(){
        if(invoked)
            return outOutgoingTrunk1;

        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getPbxId1(){
        if(invoked)
            return outPbxId1;

        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getPassword1(){
        if(invoked)
            return outPassword1;

        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getAllowedCid1(){
        if(invoked)
            return outAllowedCid1;

        throw new IllegalStateException("Didn't invoke");
    }

}
