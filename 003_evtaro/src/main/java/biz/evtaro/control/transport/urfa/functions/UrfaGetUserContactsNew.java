/*
 * Requests a user's contacts in another reply layout and splits each record across eight parallel
 * arrays sized by a leading count. Compared with UrfaGetUserContacts, each record here carries a
 * reason string and lacks the notify int and birthday, and fields come in a different order. The
 * caller sets the user id, runs call once, then reads getSize and the arrays. The invoked flag,
 * raised as call starts, blocks further setUserId calls and lets the getters return.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetUserContactsNew {
    private UrfaManager manager;
    private boolean invoked = false;
    //input
    private int inUserId;
    //output
    private int outSize;
    private int[] outId1;
    private String[] outDescr1;
    private String[] outReason1;
    private String[] outPerson1;
    private String[] outShortName1;
    private String[] outContact1;
    private String[] outEmail1;
    private int[] outIdExecMan1;


    public UrfaGetUserContactsNew(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Raised before any request, so a failing call still locks setUserId, and the getters then
        // return null or partly filled arrays.
        invoked = true;
        UrfaInvocation invocation=manager.startInvocation(8256);
        try {
            invocation.putInt(inUserId);
            invocation.invoke();
            // A count of 3 allocates eight arrays of length 3 and the loop reads 24 values. A
            // count of 0 leaves them empty.
            outSize=invocation.getInt();
            outId1 = new int[outSize];
            outDescr1 = new String[outSize];
            outReason1 = new String[outSize];
            outPerson1 = new String[outSize];
            outShortName1 = new String[outSize];
            outContact1 = new String[outSize];
            outEmail1 = new String[outSize];
            outIdExecMan1 = new int[outSize];
            for (int i=0; i<outSize; i++) {
                // Each record is read as id, description, reason, person, short name, contact,
                // email, then an int. This order must match the reply, or every later value lands
                // in the wrong array.
                outId1[i]=invocation.getInt();
                outDescr1[i]=invocation.getString();
                outReason1[i]=invocation.getString();
                outPerson1[i]=invocation.getString();
                outShortName1[i]=invocation.getString();
                outContact1[i]=invocation.getString();
                outEmail1[i]=invocation.getString();
                outIdExecMan1[i]=invocation.getInt();
            }
        }finally{
            // Closes the invocation whether the loop finishes or a read throws.
            invocation.close();
        }
    }

    public void setUserId(int inUserId) {
        // Throws once call has started, so the id sent cannot change afterwards.
        if(!invoked)this.inUserId = inUserId;
        else throw new IllegalStateException("Already invoked");
    }

    public int getSize() {
        if(invoked){
            return outSize;
        }else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getId1() {
        // Each getter here throws until call has begun, then returns the stored array itself
        // rather than a copy.
        if(invoked){
            return outId1;
        }else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getDescr1() {
        if(invoked){
            return outDescr1;
        }else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getReason1() {
        if(invoked){
            return outReason1;
        }else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getPerson1() {
        if(invoked){
            return outPerson1;
        }else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getShortName1() {
        if(invoked){
            return outShortName1;
        }else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getContact1() {
        if(invoked){
            return outContact1;
        }else throw new IllegalStateException("Didn't invoke");
    }

    public String[] getEmail1() {
        if(invoked){
            return outEmail1;
        }else throw new IllegalStateException("Didn't invoke");
    }

    public int[] getIdExecMan1() {
        if(invoked){
            return outIdExecMan1;
        }else throw new IllegalStateException("Didn't invoke");
    }

}
