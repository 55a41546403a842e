/*
 * Sends a type id, a slink id, a parameter string, a registration date and a password in one URFA
 * invocation and reads back an integer result. The class implements AddTechParamInt, so callers
 * can hold it through that type. Setters work only before call(), and getResult() works only after
 * it has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerAddTechParam implements AddTechParamInt {

    private UrfaManager manager;

    private int inTypeId;
    private int inSlinkId;
    private String inParam;
    private int inRegDate;
    /**
     * Filled by setPassword, the only setter whose name differs from its field.
     */
    private String inPasswd;
    private int outResult;

    private boolean invoked = false;


    public UrfaDealerAddTechParam(UrfaManager manager) {
        this.manager = manager;
    }


    public void call() throws UrfaException {
        this.invoked = true;

        UrfaInvocation inv = this.manager.startInvocation(1879048307);
        try {
            inv.putInt(this.inTypeId);
            inv.putInt(this.inSlinkId);
            // Strings and ints interleave here: type id, slink id, parameter, registration date,
            // then password, in that order.
            inv.putString(this.inParam);
            inv.putInt(this.inRegDate);
            inv.putString(this.inPasswd);

            inv.invoke();

            this.outResult = inv.getInt();
        } finally {
            inv.close();
        }
    }

    public void setTypeId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inTypeId=value;
    }


    public void setSlinkId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inSlinkId=value;
    }


    public void setParam(String value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inParam=value;
    }


    public void setRegDate(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inRegDate=value;
    }


    public void setPassword(String value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inPasswd=value;
    }


    public int getResult(){
        if(!this.invoked)
            throw new IllegalStateException("Didn't invoke");

        return this.outResult;
    }



}
