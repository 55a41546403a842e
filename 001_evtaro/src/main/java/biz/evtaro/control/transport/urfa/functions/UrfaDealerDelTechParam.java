/*
 * Sends a TpId and a slink id in one URFA invocation and reads back an integer result. Setters
 * work only before call() and getResult() only after it, and the invocation is closed in the
 * finally block.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerDelTechParam  {

    private UrfaManager manager;

    private int inTpId;
    private int inSlinkId;
    private int outResult;

    private boolean invoked = false;


    public UrfaDealerDelTechParam(UrfaManager manager) {
        this.manager = manager;
    }


    public void call() throws UrfaException {
        this.invoked = true;

        UrfaInvocation inv = this.manager.startInvocation(1879048310);
        try {
            // The TpId is written before the slink id even though setSlinkId is declared first;
            // only this put order decides what the request carries.
            inv.putInt(this.inTpId);
            inv.putInt(this.inSlinkId);

            inv.invoke();

            // Not reached if invoke() throws, which leaves getResult() returning 0.
            this.outResult = inv.getInt();
        } finally {
            inv.close();
        }
    }

    public void setSlinkId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inSlinkId=value;
    }


    public void setTpId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inTpId=value;
    }


    public int getResult(){
        if(!this.invoked)
            throw new IllegalStateException("Didn't invoke");

        return this.outResult;
    }



}
