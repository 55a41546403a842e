/*
 * Sends a group id and an object id as one remote call and decodes the reply into a list of
 * settings. Each setting has an id, a description, a value type, an attribute and a variable
 * number of string values. Inputs are set before call() and results read after it; the invoked
 * flag makes setters throw once call() has started and getters throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetRegistryForm {

    private UrfaManager manager;
    private boolean invoked = false;
    private int inGroupId;
    /**
     * Defaults to 0 when setObjectId is never called, and that 0 is still written to the request.
     */
    private int inObjectId = 0;
    private int outCount;
    private int[] outSettingIdArray1;
    private String[] outDescriptionArray1;
    private int[] outValueTypeArray1;
    private int[] outAttrArray1;
    /**
     * Overwritten for every record, so after call() it holds only the value count of the last
     * record, or 0 when there are no records; per-record counts are the row lengths of
     * outValueArray2.
     */
    private int outValueSize;
    private String[][] outValueArray2;

    public UrfaGetRegistryForm( UrfaManager manager ) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation( 0x104 );
        try {

            // Group id goes first, then object id; the reply is read only after invoke().
            invocation.putInt( inGroupId );
            invocation.putInt( inObjectId );
            invocation.invoke();

            outCount = invocation.getInt();
            outSettingIdArray1 = new int[outCount];
            outDescriptionArray1 = new String[outCount];
            outValueTypeArray1 = new int[outCount];
            outAttrArray1 = new int[outCount];
            // Rows are created inside the loop, each sized by the count read just before its
            // strings.
            outValueArray2 = new String[outCount][];

            for ( int i = 0; i < outCount; i++ ) {
                outSettingIdArray1[i] = invocation.getInt();
                outDescriptionArray1[i] = invocation.getString();
                outValueTypeArray1[i] = invocation.getInt();
                outAttrArray1[i] = invocation.getInt();
                outValueSize = invocation.getInt();
                outValueArray2[i] = new String[outValueSize];

                for ( int j = 0; j < outValueSize; j++ ) {
                    outValueArray2[i][j] = invocation.getString();
                }
            }
        } finally {
            // Released in finally so a failed invoke or read still closes the invocation.
            invocation.close();
        }
    }

    public void setGroupId( int inGroupId ) {
        if ( !invoked ) {
            this.inGroupId = inGroupId;
        } else
            throw new IllegalStateException( "Already invoked" );
    }

    public void setObjectId( int inObjectId ) {
        if ( !invoked ) {
            this.inObjectId = inObjectId;
        } else
            throw new IllegalStateException( "Already invoked" );
    }

    public int getCount() {
        if ( invoked ) {
            return outCount;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public int[] getSettingIdArray1() {
        if ( invoked ) {
            return outSettingIdArray1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public String[] getDescriptionArray1() {
        if ( invoked ) {
            return outDescriptionArray1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public int[] getValueTypeArray1() {
        if ( invoked ) {
            return outValueTypeArray1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public int[] getAttrArray1() {
        if ( invoked ) {
            return outAttrArray1;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    /**
     * Reflects only the last record read; for record i use getValueArray2()[i].length instead.
     */
    public int getValueSize() {
        if ( invoked ) {
            return outValueSize;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

    public String[][] getValueArray2() {
        if ( invoked ) {
            return outValueArray2;
        } else
            throw new IllegalStateException( "Didn't invoke" );
    }

}
