/*
 * Collects parallel per-attribute arrays through setters, then call() writes them in a fixed order
 * into a URFA invocation for function code 0x00010105 and runs it. The setters share the invoked
 * flag with call(): once call() has begun, the guarded setters throw IllegalStateException. So
 * every setter must run before call(). call() also derives two arrays itself: a usage bitmask
 * built from the nine boolean flag arrays, and a zero-filled property count when none was given.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSetRadiusAttr {
    private UrfaManager manager;
    /**
     * Set true at the very start of call(), before anything is written, so the guarded setters are
     * locked even if the invocation then fails.
     */
    private boolean invoked=false;

    private int inSid;
    private int inSt;
    private int inCnt;
    /**
     * These arrays are read by index 0 to inCnt-1 in call(), so each one must hold at least inCnt
     * entries.
     */
    private int[] inVendor1;
    private int[] inAttr1;
    private int[] inTag1;

    private int[] inParam11;
    private String[] inCval1;
    private int[] inIval1;
    /**
     * Never taken from a caller: call() replaces it with a new array and fills it from the boolean
     * flag arrays.
     */
    private int[] inUsageFlags;
    private int[] inExpireDate1;
    private boolean[] inAccessAcceptFlag1;
    private boolean[] inAccessRejectFlag1;
    private boolean[] inDisconnectRequestFlag1;
    private boolean[] inCOARequestFlag1;
    private boolean[] inReplaceAttrFlag1;
    private boolean[] inEnableScriptingFlag1;
    private boolean[] inRemoveAttrFlag1;
    private boolean[] inIsTunnel1;
    private boolean[] inAddIfNotExistsFlag1;

    /**
     * propsSize[j] is the number of type/value pairs sent for attribute j; propsTypes[j] and
     * propsValues[j] need at least that many entries.
     */
    private int[] propsSize;
    private int[][] propsTypes;
    private String[][] propsValues;

    public UrfaSetRadiusAttr(UrfaManager manager){
        this.manager=manager;
    }

    public void call() throws UrfaException {
        invoked=true;

        // The invocation is closed in the finally block below, whether writing or invoke()
        // succeeds or throws.
        UrfaInvocation i=manager.startInvocation(0x00010105);
        try
        {
            i.putInt(inSid);
            i.putInt(inSt);
            // A count of 0 means "use the length of inVendor1"; for example, with setCnt never
            // called and three vendors, three attributes are sent.
            if (inCnt == 0)
                inCnt = inVendor1.length;
            inUsageFlags = new int[inCnt];
            // Without sizes, every attribute gets a count of 0, so propsTypes and propsValues are
            // never read.
            if (propsSize == null)
                propsSize = new int[inCnt];
            i.putInt(inCnt);
            // For each attribute the wire order is vendor, attribute, tag, usage bitmask, expire
            // date, param, value, property count, then the property pairs.
            for (int j = 0; j < inCnt; j++)
            {
                i.putInt(this.inVendor1[j]);
                i.putInt(this.inAttr1[j]);
                i.putInt(this.inTag1[j]);
                // Each flag owns a distinct bit, so the additions act as a bitwise OR; for
                // example, accept plus replace gives 0x01 + 0x10 = 0x11 (17).
                inUsageFlags[j] = 0;
                if (inAccessAcceptFlag1[j])
                    inUsageFlags[j] += 0x00000001;
                if (inAccessRejectFlag1[j])
                    inUsageFlags[j] += 0x00000002;
                if (inDisconnectRequestFlag1[j])
                    inUsageFlags[j] += 0x00000004;
                if (inCOARequestFlag1[j])
                    inUsageFlags[j] += 0x00000008;
                if (inReplaceAttrFlag1[j])
                    inUsageFlags[j] += 0x00000010;
                if (inEnableScriptingFlag1[j])
                    inUsageFlags[j] += 0x00000020;
                if (inRemoveAttrFlag1[j])
                    inUsageFlags[j] += 0x00000040;
                if (inIsTunnel1[j])
                    inUsageFlags[j] += 0x00000080;
                if (inAddIfNotExistsFlag1[j])
                    inUsageFlags[j] += 0x00000100;
                i.putInt(this.inUsageFlags[j]);
                i.putInt(this.inExpireDate1[j]);
                i.putInt(this.inParam11[j]);
                // A param of 1 or 3 sends the string from inCval1; any other value sends the int
                // from inIval1. So each of those arrays is read only for the entries that use it.
                if ((this.inParam11[j] == 1) ||
                        (this.inParam11[j] == 3))
                    i.putString(this.inCval1[j]);
                else
                    i.putInt(this.inIval1[j]);
                i.putInt(this.propsSize[j]);
                // Each property goes out as an int type followed by its string value.
                for (int k = 0; k < this.propsSize[j]; k++)
                {
                    i.putInt(this.propsTypes[j][k]);
                    i.putString(this.propsValues[j][k]);
                }
            }
            i.invoke();
        } finally
        {
            i.close();
        }
    }

    /**
     * The set* methods below follow the same pattern: they store the argument before call() and
     * throw IllegalStateException after it.
     */
    public void setSid(int inSid){
        if(invoked!=true){
            this.inSid=inSid;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setSt(int inSt){
        if(invoked!=true){
            this.inSt=inSt;
        }else{
           throw new IllegalStateException("Already invoked");
        }
    }

    public void setCnt(int inCnt){
        if(invoked!=true){
            this.inCnt=inCnt;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setVendor1(int[] inVendor1){
        if(invoked!=true){
            this.inVendor1=inVendor1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAttr1(int[] inAttr1){
        if(invoked!=true){
            this.inAttr1=inAttr1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTag1(int[] inTag1){
        if(invoked!=true){
            this.inTag1=inTag1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setParam11(int[] inParam11){
        if(invoked!=true){
            this.inParam11=inParam11;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setCval1(String[] inCval1){
        if(invoked!=true){
            this.inCval1=inCval1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIval1(int[] inIval1){
        if(invoked!=true){
            this.inIval1=inIval1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAccessAcceptFlag1(boolean[] inAccessAcceptFlag1){
        if(invoked!=true){
            this.inAccessAcceptFlag1 = inAccessAcceptFlag1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAccessRejectFlag1(boolean[] inAccessRejectFlag1) {
        if(invoked!=true){
            this.inAccessRejectFlag1 = inAccessRejectFlag1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDisconnectRequestFlag1(boolean[] inDisconnectRequestFlag1){
        if(invoked!=true){
            this.inDisconnectRequestFlag1=inDisconnectRequestFlag1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setCOARequestFlag1(boolean[] inCOARequestFlag1){
        if(invoked!=true){
            this.inCOARequestFlag1=inCOARequestFlag1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setReplaceAttrFlag1(boolean[] inReplaceAttrFlag1){
        if(invoked!=true){
            this.inReplaceAttrFlag1=inReplaceAttrFlag1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setEnableScriptingFlag1(boolean[] inEnableScriptingFlag1) {
        if(invoked!=true){
            this.inEnableScriptingFlag1=inEnableScriptingFlag1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setRemoveAttrFlag1(boolean[] inRemoveAttrFlag1) {
        if(invoked!=true){
            this.inRemoveAttrFlag1=inRemoveAttrFlag1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setExpireDate1(int[] inExpireDate1){
        if(invoked!=true){
            this.inExpireDate1=inExpireDate1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Optional: if this is left null, call() sends no properties for any attribute.
     */
    public void setPropertiesSize(int[] propsSize) {
        if(invoked!=true){
            this.propsSize=propsSize;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIsTunnel(boolean[] inIsTunnel1) {
        if(invoked!=true){
            this.inIsTunnel1=inIsTunnel1;
        }else{
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * This uses the same invoked check as the other setters; only the exception message differs.
     */
    public void setPropertiesTypes(int[][] propsTypes){
        if(invoked!=true){
            this.propsTypes=propsTypes;
        }else{
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public void setPropertiesValues(String[][] propsValues) {
        if(invoked!=true){
            this.propsValues=propsValues;
        }else{
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public void setInAddIfNotExistsFlag1(boolean[] inAddIfNotExistsFlag1) {
        this.inAddIfNotExistsFlag1 = inAddIfNotExistsFlag1;
    }
}
