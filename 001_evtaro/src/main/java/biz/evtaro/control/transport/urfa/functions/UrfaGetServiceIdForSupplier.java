/*
 * Sends one supplier id as a remote call and reads back a single int, returned by getServiceId.
 * The setter works only before call() and the getter only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetServiceIdForSupplier {

    private UrfaManager manager;
    private boolean invoked = false;
    private int inSupplierId;
    /**
     * Stays 0 until call() reads the reply.
     */
    private int outServiceId;

    /**
     * @param manager manager for invoke func
     */
    public UrfaGetServiceIdForSupplier( UrfaManager manager ) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation( 0x10318 );
        try {

            invocation.putInt( inSupplierId );
            invocation.invoke();

            outServiceId = invocation.getInt();
        } finally {
            // Closed in finally so the invocation is released even when invoke() or the read
            // throws.
            invocation.close();
        }
    }

    public void setSupplierId( int inSupplierId ) {
        if ( !invoked ) {
            this.inSupplierId = inSupplierId;
        } else
            throw new IllegalStateException( "Already invoked" );
    }

    public int getServiceId() {
        if ( invoked ) {
            return outServiceId;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

}
