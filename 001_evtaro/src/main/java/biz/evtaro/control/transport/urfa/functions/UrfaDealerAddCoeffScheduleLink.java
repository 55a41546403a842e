/*
 * Sends seven integers in one URFA invocation (an id, the scheme, slink and schedule ids, a change
 * policy and two dates) and reads one integer id back. Each input has its own setter, usable only
 * before call(); getId() is usable only after call() has started, and any unset input goes out as
 * 0. The finally block closes the invocation whether or not the request succeeds.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerAddCoeffScheduleLink  {

    private UrfaManager manager;

    private int inId;
    private int inSchemeId;
    private int inSlinkId;
    private int inScheduleId;
    /**
     * Passed through as a plain int; this class gives it no meaning and checks no range.
     */
    private int inChangePolicy;
    private int inCreateDate;
    private int inChangeDate;
    private int outId;

    private boolean invoked = false;


    public UrfaDealerAddCoeffScheduleLink(UrfaManager manager) {
        this.manager = manager;
    }


    public void call() throws UrfaException {
        this.invoked = true;

        // invoked flips before the request is made, so a failing invocation still locks the
        // setters and leaves getId() returning 0.
        UrfaInvocation inv = this.manager.startInvocation(1879048320);
        try {
            // The seven values are written in this fixed order, and that order is what the request
            // carries, whatever order the setters were called in.
            inv.putInt(this.inId);
            inv.putInt(this.inSchemeId);
            inv.putInt(this.inSlinkId);
            inv.putInt(this.inScheduleId);
            inv.putInt(this.inChangePolicy);
            inv.putInt(this.inCreateDate);
            inv.putInt(this.inChangeDate);

            inv.invoke();

            this.outId = inv.getInt();
        } finally {
            inv.close();
        }
    }

    public void setId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inId=value;
    }


    public void setSchemeId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inSchemeId=value;
    }


    public void setSlinkId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inSlinkId=value;
    }


    public void setScheduleId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inScheduleId=value;
    }


    public void setChangePolicy(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inChangePolicy=value;
    }


    public void setCreateDate(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inCreateDate=value;
    }


    public void setChangeDate(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inChangeDate=value;
    }


    public int getId(){
        if(!this.invoked)
            throw new IllegalStateException("Didn't invoke");

        return this.outId;
    }



}
