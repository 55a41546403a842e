/*
 * Sends one component id as a remote call and decodes the reply into parallel arrays holding a
 * group id, a reserved int and a description per entry. The id must be set before call() and
 * results read after it, and the invoked flag enforces both.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetRegistrySettingGroups {

    private UrfaManager manager;
    private boolean invoked = false;
    /**
     * Defaults to 1, so call() without setComponentId still sends a component id of 1.
     */
    private int inComponentId = 1;
    private int outCount;
    private int[] outGroupIdArray1;
    private int[] outReservedArray1;
    private String[] outDescriptionArray1;

    public UrfaGetRegistrySettingGroups( UrfaManager manager ) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation( 0x103 );
        try {

            invocation.putInt( inComponentId );
            invocation.invoke();

            // The count sizes all three arrays; each entry is then read as int, int, string in
            // that fixed order.
            outCount = invocation.getInt();
            outGroupIdArray1 = new int[outCount];
            outReservedArray1 = new int[outCount];
            outDescriptionArray1 = new String[outCount];

            for ( int i = 0; i < outCount; i++ ) {
                outGroupIdArray1[i] = invocation.getInt();
                outReservedArray1[i] = invocation.getInt();
                outDescriptionArray1[i] = invocation.getString();
            }
        } finally {
            // Closed in finally so the invocation is released even if invoke() or a read throws.
            invocation.close();
        }
    }

    public void setComponentId( int inComponentId ) {
        if ( !invoked ) {
            this.inComponentId = inComponentId;
        } else
            throw new IllegalStateException( "Already invoked" );
    }

    /**
     * Throws IllegalStateException until call() has run, like each getter here.
     */
    public int getCount() {
        if ( invoked ) {
            return outCount;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public int[] getGroupIdArray1() {
        if ( invoked ) {
            return outGroupIdArray1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public int[] getReservedArray1() {
        if ( invoked ) {
            return outReservedArray1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public String[] getDescriptionArray1() {
        if ( invoked ) {
            return outDescriptionArray1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

}
