/*
 * Sends the user, account, service, TpLink and Ap ids, the start and expire dates, a policy id, a
 * cost coefficient and a comment in one URFA invocation, and keeps the returned integer as the
 * slink id. Setters fill these fields before call(), the invoked flag then locks them, and
 * getSlinkId() answers only after call() has started. The invocation is closed in the finally
 * block even when the request throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerAddIptvServiceLink  {

    private UrfaManager manager;

    private int inUserId;
    private int inAccountId;
    private int inServiceId;
    private int inTpLinkId;
    private int inApId;
    private int inStartDate;
    private int inExpireDate;
    private int inPolicyId;
    /**
     * The coefficient defaults to 1.0, so a caller that never calls setCostCoef sends 1.0 instead
     * of the 0 that unset numeric fields carry.
     */
    private double inCostCoef = 1.000000;
    /**
     * Stays null unless setComment is called, and that null is passed to putString as it is.
     */
    private String inComment;
    private int outSlinkId;

    private boolean invoked = false;


    public UrfaDealerAddIptvServiceLink(UrfaManager manager) {
        this.manager = manager;
    }


    public void call() throws UrfaException {
        this.invoked = true;

        UrfaInvocation inv = this.manager.startInvocation(1879048324);
        try {
            // The ten values go out in this fixed order, eight ints, then the double, then the
            // string, independent of which setters ran.
            inv.putInt(this.inUserId);
            inv.putInt(this.inAccountId);
            inv.putInt(this.inServiceId);
            inv.putInt(this.inTpLinkId);
            inv.putInt(this.inApId);
            inv.putInt(this.inStartDate);
            inv.putInt(this.inExpireDate);
            inv.putInt(this.inPolicyId);
            inv.putDouble(this.inCostCoef);
            inv.putString(this.inComment);

            inv.invoke();

            // The returned integer is stored as the slink id; if invoke() throws, this line is
            // skipped and getSlinkId() later returns 0.
            this.outSlinkId = inv.getInt();
        } finally {
            inv.close();
        }
    }

    public void setUserId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inUserId=value;
    }


    public void setAccountId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inAccountId=value;
    }


    public void setServiceId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inServiceId=value;
    }


    public void setTpLinkId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inTpLinkId=value;
    }


    public void setApId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inApId=value;
    }


    public void setStartDate(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inStartDate=value;
    }


    public void setExpireDate(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inExpireDate=value;
    }


    public void setPolicyId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inPolicyId=value;
    }


    public void setCostCoef(double value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inCostCoef=value;
    }


    public void setComment(String value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inComment=value;
    }


    public int getSlinkId(){
        if(!this.invoked)
            throw new IllegalStateException("Didn't invoke");

        return this.outSlinkId;
    }



}
