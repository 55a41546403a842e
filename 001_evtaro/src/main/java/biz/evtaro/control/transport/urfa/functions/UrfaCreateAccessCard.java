/*
 * Requests an access card for one account over a URFA invocation: set the account id, run call()
 * once, then read back the integer the invocation returns through getResult(). The invoked flag
 * splits the object's life into a setup phase, where the setter works, and a read phase, where
 * only getResult() works; an unset account id goes out as 0.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCreateAccessCard  {

    private UrfaManager manager;

    private int inAccountId;
    private int outResult;

    private boolean invoked = false;


    public UrfaCreateAccessCard(UrfaManager manager) {
        this.manager = manager;
    }


    public void call() throws UrfaException {
        this.invoked = true;

        UrfaInvocation inv = this.manager.startInvocation(17673);
        try {
            inv.putInt(this.inAccountId);

            inv.invoke();

            this.outResult = inv.getInt();
        } finally {
            inv.close();
        }
    }

    public void setAccountId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inAccountId=value;
    }


    public int getResult(){
        if(!this.invoked)
            throw new IllegalStateException("Didn't invoke");

        return this.outResult;
    }



}
