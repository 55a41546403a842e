/*
 * Sends a user id and a template id in one URFA invocation and keeps the returned integer as the
 * contract id. Callers set both ids, run call() once, then read getContractId(). The invoked flag
 * makes the setters throw once call() has started and makes the getter throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCreateContract  {

    private UrfaManager manager;

    private int inUserId;
    private int inTemplateId;
    private int outContractId;

    private boolean invoked = false;


    public UrfaCreateContract(UrfaManager manager) {
        this.manager = manager;
    }


    public void call() throws UrfaException {
        this.invoked = true;

        UrfaInvocation inv = this.manager.startInvocation(17939);
        try {
            // The user id is written before the template id, so the request carries them in this
            // order whichever setter ran first; swapping these two lines changes what is sent.
            inv.putInt(this.inUserId);
            inv.putInt(this.inTemplateId);

            inv.invoke();

            this.outContractId = inv.getInt();
        } finally {
            inv.close();
        }
    }

    public void setUserId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inUserId=value;
    }


    public void setTemplateId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inTemplateId=value;
    }


    public int getContractId(){
        if(!this.invoked)
            throw new IllegalStateException("Didn't invoke");

        return this.outContractId;
    }



}
