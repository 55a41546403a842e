/*
 * Wraps one remote call that takes two integers (inSid, then inSt) and decodes the reply into a
 * variable-length list of attribute records, stored as parallel arrays indexed by record. A caller
 * builds it with a UrfaManager, sets both inputs, runs call() once, then reads results through the
 * getters. The invoked flag enforces that order: setters throw once call() has started, and
 * getters throw before it. Each record is read field by field in a fixed order, so reordering any
 * read shifts every later value.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * UrfaGetRadiusAttr function implementation
 */
public class UrfaGetRadiusAttr {

    private UrfaManager manager;
    /**
     * Set at the very start of call(), before the request is sent, so even a call that throws
     * locks the setters and lets the getters return whatever was filled before the failure,
     * possibly null.
     */
    private boolean invoked = false;
    private int inSid;
    private int inSt;
    /**
     * Record count read from the reply; it sizes every per-record array, so a count of 0 yields
     * empty arrays and no loop iterations.
     */
    private int outRadiusDataSize;
    private int[] outVendor1;
    private int[] outAttr1;
    private int[] outTag1;
    private int[] outParam11;
    private int[] outValNum1;
    private String[] outValStr1;
    /**
     * Raw bit mask per record; the nine boolean arrays below are decoded from its bits 0x1 through
     * 0x100.
     */
    private int[] outUsageFlags;
    private int[] outExpireDate1;
    /**
     * Расшифровка битов из outUsageFlags
     */
    private boolean[] outAccessAcceptFlag1;
    private boolean[] outAccessRejectFlag1;
    private boolean[] outDisconnectRequestFlag1;
    private boolean[] outCOARequestFlag1;
    private boolean[] outReplaceAttrFlag1;
    private boolean[] outEnableScriptingFlag1;
    private boolean[] outRemoveAttrFlag1;
    private boolean[] outIsTunnel1;
    /**
     * Per-record count of the property pairs held at the same index in propsTypes and propsValues.
     */
    private int[]     propsSize;
    /**
     * Jagged array: row i has exactly propsSize[i] entries, filled from type/value pairs.
     */
    private int[][] propsTypes;
    private String[][] propsValues;
    private boolean[]  outAddIfNotExistsFlag1;

    /**
     * @param manager manager for invoke func
     */
    public UrfaGetRadiusAttr(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // The two inputs are written in this order before invoke(), and only reads follow it.
        UrfaInvocation invocation = manager.startInvocation(0x10106);
        try {

            invocation.putInt(inSid);
            invocation.putInt(inSt);
            invocation.invoke();
            outRadiusDataSize = invocation.getInt();
             // All per-record arrays are allocated up front from the count; a negative count would
             // make these allocations throw NegativeArraySizeException before any record is read.
             outVendor1 = new int[outRadiusDataSize];
             outAttr1 = new int[outRadiusDataSize];
             outTag1 = new int[outRadiusDataSize];
             outUsageFlags = new int[outRadiusDataSize];
             outExpireDate1 = new int[outRadiusDataSize];
             outParam11 = new int[outRadiusDataSize];
             outValNum1 = new int[outRadiusDataSize];
             outValStr1 = new String[outRadiusDataSize];
             outAccessAcceptFlag1 = new boolean[outRadiusDataSize];
             outAccessRejectFlag1 = new boolean[outRadiusDataSize];
             outDisconnectRequestFlag1 = new boolean[outRadiusDataSize];
             outCOARequestFlag1 = new boolean[outRadiusDataSize];
             outReplaceAttrFlag1  = new boolean[outRadiusDataSize];
             outEnableScriptingFlag1 = new boolean[outRadiusDataSize];
             outRemoveAttrFlag1 = new boolean[outRadiusDataSize];
             outIsTunnel1 = new boolean[outRadiusDataSize];
             outAddIfNotExistsFlag1 = new boolean[outRadiusDataSize];
             // propsTypes and propsValues get only their outer dimension here; each row is created
             // inside the loop once that record's property count is known.
             propsSize = new int[outRadiusDataSize];
             propsTypes = new int[outRadiusDataSize][];
             propsValues = new String[outRadiusDataSize][];
            for ( int i=0; i<outRadiusDataSize; i++ ) {
                 // Each record is read as vendor, attr, tag, usage flags, expire date, value type,
                 // value, then properties, and this order must not change.
                 outVendor1[i] = invocation.getInt();
                 outAttr1[i] = invocation.getInt();
                 outTag1[i] = invocation.getInt();
                 outUsageFlags[i] = invocation.getInt();
                  // Each flag tests one bit of the mask; for example, a mask of 0x11 sets
                  // outAccessAcceptFlag1 and outReplaceAttrFlag1 and leaves the other seven false.
                  outAccessAcceptFlag1[i] = (outUsageFlags[i] & 0x1) != 0;
                  outAccessRejectFlag1[i] = (outUsageFlags[i] & 0x2) != 0;
                  outDisconnectRequestFlag1[i] = (outUsageFlags[i] & 0x4) != 0;
                  outCOARequestFlag1[i] = (outUsageFlags[i] & 0x8) != 0;
                  outReplaceAttrFlag1[i] = (outUsageFlags[i] & 0x10) != 0;
                  outEnableScriptingFlag1[i] = (outUsageFlags[i] & 0x20) != 0;
                  outRemoveAttrFlag1[i] = (outUsageFlags[i] & 0x40) != 0;
                  outIsTunnel1[i] = (outUsageFlags[i] & 0x80) != 0;
                  outAddIfNotExistsFlag1[i] = (outUsageFlags[i] & 0x100) != 0;
                 outExpireDate1[i] = invocation.getInt();
                 outParam11[i] = invocation.getInt();
                 // The value type picks which single value follows. Types 0 and 2 read an int and
                 // store an empty string. Types 1, 3 and -1 read a string and store 0. Either way,
                 // only one of outValNum1/outValStr1 carries data for the record.
                 if(outParam11[i] == 0) {
                     outValNum1[i] = invocation.getInt();
                     outValStr1[i] = "";
                 }
                 else if(outParam11[i] == 1) {
                     outValStr1[i] = invocation.getString();
                     outValNum1[i] = 0;
                 } else if(outParam11[i] == 2) {
                     outValNum1[i] = invocation.getInt();
                     outValStr1[i] = "";
                 } else if(outParam11[i] == 3) {
                     outValStr1[i] = invocation.getString();
                     outValNum1[i] = 0;
                 } else
                  if(outParam11[i] == -1) { 
                     outValStr1[i] = invocation.getString();
                     outValNum1[i] = 0;
                 }
                 // Properties come as a count followed by that many int/string pairs, stored in
                 // row i of the two jagged arrays.
                 propsSize[i] = invocation.getInt();
                 propsTypes[i] = new int[propsSize[i]];
                 propsValues[i] = new String[propsSize[i]];
                 for(int j=0;j<propsSize[i];j++) {
                     propsTypes[i][j] = invocation.getInt();
                     propsValues[i][j] = invocation.getString();
                 }
            }
            
        } finally {
            // Closing in finally releases the invocation even when invoke() or any read throws.
            invocation.close();
        }        
    }

    /**
     * Like every setter here, it is accepted only before call() and throws IllegalStateException
     * afterwards, so an instance serves a single request.
     */
    public void setSid(int inSid) {
        if ( !invoked ) {
            this.inSid = inSid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setSt(int inSt) {
        if ( !invoked ) {
            this.inSt = inSt;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

     // Размер используемых массивов:

    public int getRadiusDataSize() {
        // Like every getter here, it throws until call() has run; the array getters return the
        // internal array itself, so changes made by a caller are seen by later getter calls.
        if ( invoked ) {
            return outRadiusDataSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getVendor1() {
        if ( invoked ) {
            return outVendor1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getAttr1() {
        if ( invoked ) {
            return outAttr1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getTag1() {
        if ( invoked ) {
            return outTag1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

     // =0, =2 числовое значение (OutValNum1[])
     // =1, =3, =-1 строковое значение (OutValStr1[])
    public int[] getParam11() {
        if ( invoked ) {
            return outParam11;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getValNum1() {
        if ( invoked ) {
            return outValNum1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

     // Значение вернуть, как указано в OutParam1[]
    public String[] getValStr1() {
        if ( invoked ) {
            return outValStr1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

     // Access-Accept flag

    public boolean[] getAccessAcceptFlag1() {
        if ( invoked ) {
            return outAccessAcceptFlag1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

     // Access-Reject flag

    public boolean[] getAccessRejectFlag1() {
        if ( invoked ) {
            return outAccessRejectFlag1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

     // Disconnect-Request flag

    public boolean[] getDisconnectRequestFlag1() {
        if ( invoked ) {
            return outDisconnectRequestFlag1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

     // CoA-Request flag

    public boolean[] getCOARequestFlag1() {
        if ( invoked ) {
            return outCOARequestFlag1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

     // заменить на прийдящий

    public boolean[] getReplaceAttrFlag1() {
        if ( invoked ) {
            return outReplaceAttrFlag1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

     // разрешить скриптинг

    public boolean[] getEnableScriptingFlag1() {
        if ( invoked ) {
            return outEnableScriptingFlag1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

     // удалить атрибут

    public boolean[] getRemoveAttrFlag1() {
        if ( invoked ) {
            return outRemoveAttrFlag1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    public int[] getExpireDate1() {
        if ( invoked ) {
            return outExpireDate1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    public int[] getPropertiesSize() {
        if ( invoked ) {
            return propsSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    public boolean[] getIsTunnel() {
        if ( invoked ) {
            return outIsTunnel1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    public boolean[] getAddIfNotExistsFlag() {
        if ( invoked ) {
            return outAddIfNotExistsFlag1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    /**
     * Row i matches row i of getPropertiesValues(); both have getPropertiesSize()[i] entries.
     */
    public int[][] getPropertiesTypes() {
        if ( invoked ) {
            return propsTypes;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
    
    public String[][] getPropertiesValues() {
        if ( invoked ) {
            return propsValues;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
