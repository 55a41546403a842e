package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetRoutersList {

    private UrfaManager manager;
    private boolean invoked = false;
    private int outRoutersSize;
    private int[] outRouterId1;
    private int[] outRouterType1;
    private String[] outRouterIp1;
    private String[] outLogin1;
    private String[] outPassword1;
    private String[] outRouterComments1;
    /**
     * Entries are null after call() for routers whose reply address was unspecified.
     */
    private InetAddress[] outRouterBinIp1;
    private int[] outStatuses;

    public UrfaGetRoutersList( UrfaManager manager ) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation( 0x5043 );
        try {

            invocation.invoke();

            // The router count sizes all eight arrays; each router is then read as two ints, four
            // strings, an address and a status int, in that order.
            outRoutersSize = invocation.getInt();
            outRouterId1 = new int[outRoutersSize];
            outRouterType1 = new int[outRoutersSize];
            outRouterIp1 = new String[outRoutersSize];
            outLogin1 = new String[outRoutersSize];
            outPassword1 = new String[outRoutersSize];
            outRouterComments1 = new String[outRoutersSize];
            outRouterBinIp1 = new InetAddress[outRoutersSize];
            outStatuses = new int[outRoutersSize];

            for ( int i = 0; i < outRoutersSize; i++ ) {
                outRouterId1[i] = invocation.getInt();
                outRouterType1[i] = invocation.getInt();
                outRouterIp1[i] = invocation.getString();
                outLogin1[i] = invocation.getString();
                outPassword1[i] = invocation.getString();
                outRouterComments1[i] = invocation.getString();
                // The check below compares text forms. Inet6Address.getHostAddress gives the
                // unabbreviated 0:0:0:0:0:0:0:0 rather than ::, which is why that exact string is
                // matched.
                outRouterBinIp1[i] = invocation.getIpAddress();
                // an unspecified address means no bind address
                if ( outRouterBinIp1[i].getHostAddress().equals( "0.0.0.0" ) || outRouterBinIp1[i].getHostAddress().equals( "0:0:0:0:0:0:0:0" ) ) 
                    outRouterBinIp1[i] = null;
                // Status is read after the address whether or not the address was nulled, keeping
                // the remaining reads aligned.
                outStatuses[i] = invocation.getInt();
            }
        } finally {
            // Closed in finally so the invocation is released even if a read fails.
            invocation.close();
        }
    }

    public int getRoutersSize() {
        if ( invoked ) {
            return outRoutersSize;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public int[] getRouterId1() {
        if ( invoked ) {
            return outRouterId1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public int[] getRouterType1() {
        if ( invoked ) {
            return outRouterType1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public String[] getRouterIp1() {
        if ( invoked ) {
            return outRouterIp1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public String[] getLogin1() {
        if ( invoked ) {
            return outLogin1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public String[] getPassword1() {
        if ( invoked ) {
            return outPassword1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public String[] getRouterComments1() {
        if ( invoked ) {
            return outRouterComments1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public InetAddress[] getRouterBinIp1() {
        if ( invoked ) {
            return outRouterBinIp1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    /**
     * Returns the status int read last in each router's record.
     */
    public int[] getNetworkStatuses() {
        if ( invoked ) {
            return outStatuses;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

}
