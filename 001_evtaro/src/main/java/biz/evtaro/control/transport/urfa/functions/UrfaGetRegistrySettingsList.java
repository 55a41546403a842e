/*
 * Makes one remote call with no inputs and decodes a list of settings. For each setting it reads
 * an id, name, description and validation type, followed by a variable-length set of object
 * id/value pairs. With nothing to set, a caller constructs it, runs call() once, then reads the
 * getters, which throw until call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetRegistrySettingsList {

    private UrfaManager manager;
    private boolean invoked = false;
    private int outSize;
    private int[] outId1;
    private String[] outName1;
    private String[] outDescription1;
    private int[] outValidationType1;
    private int[] outObjectSize1;
    private int[][] outObjectId2;
    private String[][] outValue2;

    public UrfaGetRegistrySettingsList( UrfaManager manager ) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before the request is sent, so after a failed call the getters return partly filled
        // or null arrays instead of throwing.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation( 0x5070 );
        try {

            // No arguments are written, so invoke() follows startInvocation directly.
            invocation.invoke();

            outSize = invocation.getInt();
            outId1 = new int[outSize];
            outName1 = new String[outSize];
            outDescription1 = new String[outSize];
            outValidationType1 = new int[outSize];
            outObjectSize1 = new int[outSize];
            outObjectId2 = new int[outSize][];
            outValue2 = new String[outSize][];

            for ( int i = 0; i < outSize; i++ ) {
                outId1[i] = invocation.getInt();
                outName1[i] = invocation.getString();
                outDescription1[i] = invocation.getString();
                outValidationType1[i] = invocation.getInt();
                outObjectSize1[i] = invocation.getInt();

                // Object id/value pairs for this setting come next; for example, a count of 2
                // reads int, string, int, string into row i of outObjectId2 and outValue2, so the
                // two rows always have equal length.
                int count = outObjectSize1[i];
                outObjectId2[i] = new int[count];
                outValue2[i] = new String[count];

                for ( int j = 0; j < count; j++ ) {
                    outObjectId2[i][j] = invocation.getInt();
                    outValue2[i][j] = invocation.getString();
                }

            }
        } finally {
            // Closed in finally so the invocation is released even when decoding throws partway,
            // which leaves later rows null.
            invocation.close();
        }
    }

    public int getSize() {
        if ( invoked ) {
            return outSize;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public int[] getId1() {
        if ( invoked ) {
            return outId1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public String[] getName1() {
        if ( invoked ) {
            return outName1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public String[] getDescription1() {
        if ( invoked ) {
            return outDescription1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public int[] getValidationType1() {
        if ( invoked ) {
            return outValidationType1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    /**
     * Entry i equals the row length of both getObjectId2()[i] and getValue2()[i].
     */
    public int[] getObjectSize1() {
        if ( invoked ) {
            return outObjectSize1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public int[][] getObjectId2() {
        if ( invoked ) {
            return outObjectId2;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public String[][] getValue2() {
        if ( invoked ) {
            return outValue2;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

}
