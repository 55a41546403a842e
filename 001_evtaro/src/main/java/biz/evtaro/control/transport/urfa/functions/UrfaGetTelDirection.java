/*
 * Sends one direction id and reads back a direction record. The reply starts with the id; unless
 * that id is -1, it continues with zone and supplier ids, name, calling and called prefixes,
 * incoming and outgoing trunks, pbx id, two prefix regexp ints, skip, create and update dates and
 * type. When the returned id is -1 only that value is read, so on a fresh instance every other
 * getter yields its Java default, 0 or null. setDirId works only before call(), getters throw
 * IllegalStateException until call() has run, and the invocation is closed in finally.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTelDirection {
    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Stays 0 if setDirId is never called, and that value is sent as is.
     */
    private int inDirId;
    private int outDirId;
    private int outZoneId;
    private int outSupplierId;
    private String outName;
    private String outCallingPrefix;
    private String outCalledPrefix;
    private String outIncomingTrunk;
    private String outOutgoingTrunk;
    private String outPbxId;
    private int outCallingPrefixRegexp;
    private int outCalledPrefixRegexp;
    private int outSkip;
    /**
     * Both dates are stored as the raw ints from the reply; nothing here converts them to a date
     * type.
     */
    private int outCreateDate;
    private int outUpdateDate;
    private int outDirType;

    public UrfaGetTelDirection(UrfaManager manager){
        this.manager = manager;
    }

    public void call() throws UrfaException{
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(66310);
        try{
            invocation.putInt(inDirId);
            invocation.invoke();

            // The first reply int is a sentinel: -1 ends reading here, while any other value means
            // all following fields are read in this exact order.
            outDirId = invocation.getInt();
            // Example: a reply starting with -1 leaves getName() null and getZoneId() 0, and a
            // reply starting with 12 reads fourteen more values.
            if(outDirId != -1){
                outZoneId = invocation.getInt();
                outSupplierId = invocation.getInt();
                outName = invocation.getString();
                outCallingPrefix = invocation.getString();
                outCalledPrefix = invocation.getString();
                outIncomingTrunk = invocation.getString();
                outOutgoingTrunk = invocation.getString();
                outPbxId = invocation.getString();
                outCallingPrefixRegexp = invocation.getInt();
                outCalledPrefixRegexp = invocation.getInt();
                outSkip = invocation.getInt();
                outCreateDate = invocation.getInt();
                outUpdateDate = invocation.getInt();
                outDirType = invocation.getInt();
            }
        }finally{
            invocation.close();
        }
    }

    public void setDirId(int inDirId){
        if(!invoked){
            this.inDirId = inDirId;
            return;
        }

        throw new IllegalStateException("Already invoked");
    }

    /**
     * Returns the id echoed by the reply, not the input, so check it for -1 before relying on the
     * other getters.
     */
    public int getDirId(){
        if(invoked)
            return outDirId;

        throw new IllegalStateException("Didn't invoke");
    }

    public int getZoneId(){
        if(invoked)
            return outZoneId;

        throw new IllegalStateException("Didn't invoke");
    }

    public int getSupplierId(){
        if(invoked)
            return outSupplierId;

        throw new IllegalStateException("Didn't invoke");
    }

    public String getName(){
        if(invoked)
            return outName;

        throw new IllegalStateException("Didn't invoke");
    }

    public String getCallingPrefix(){
        if(invoked)
            return outCallingPrefix;

        throw new IllegalStateException("Didn't invoke");
    }

    public String getCalledPrefix(){
        if(invoked)
            return outCalledPrefix;

        throw new IllegalStateException("Didn't invoke");
    }

    public String getIncomingTrunk(){
        if(invoked)
            return outIncomingTrunk;

        throw new IllegalStateException("Didn't invoke");
    }

    public String getOutgoingTrunk(){
        if(invoked)
            return outOutgoingTrunk;

        throw new IllegalStateException("Didn't invoke");
    }

    public String getPbxId(){
        if(invoked)
            return outPbxId;

        throw new IllegalStateException("Didn't invoke");
    }

    public int getCallingPrefixRegexp(){
        if(invoked)
            return outCallingPrefixRegexp;

        throw new IllegalStateException("Didn't invoke");
    }

    public int getCalledPrefixRegexp(){
        if(invoked)
            return outCalledPrefixRegexp;

        throw new IllegalStateException("Didn't invoke");
    }

    public int getSkip(){
        if(invoked)
            return outSkip;

        throw new IllegalStateException("Didn't invoke");
    }

    public int getCreateDate(){
        if(invoked)
            return outCreateDate;

        throw new IllegalStateException("Didn't invoke");
    }

    public int getUpdateDate(){
        if(invoked)
            return outUpdateDate;

        throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Same guard as the other getters; only the wording of the exception message differs.
     */
    public int getDirType(){
        if(invoked)
            return outDirType;

        throw new IllegalStateException("Didn't invoked");
    }
}
