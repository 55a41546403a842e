/*
 * Sends one account id as a remote call and reads back a single double result. setAccountId must
 * come before call() and getResult after it, as the invoked flag enforces.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetRequirementPayment {

    private UrfaManager manager;
    private boolean invoked = false;
    private int inAccountId;
    /**
     * Holds 0.0 until call() reads the reply; getResult refuses to return it before then.
     */
    private double outResult;

    /**
     * @param manager manager for invoke func
     */
    public UrfaGetRequirementPayment( UrfaManager manager ) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation( 0x15111 );
        try {

            invocation.putInt( inAccountId );
            invocation.invoke();

            outResult = invocation.getDouble();
        } finally {
            // Closed in finally so the invocation is released whether or not the read succeeds.
            invocation.close();
        }
    }

    /**
     * Account id 
     * @param inAccountId
     */
    public void setAccountId( int inAccountId ) {
        if ( !invoked ) {
            this.inAccountId = inAccountId;
        } else
            throw new IllegalStateException( "Already invoked" );
    }

    public double getResult() {
        if ( invoked ) {
            return outResult;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

}
