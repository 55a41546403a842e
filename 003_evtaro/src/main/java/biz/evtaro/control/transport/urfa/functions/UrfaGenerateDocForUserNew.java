/*
 * Handles the request and reply the same way as UrfaGenerateDocForUser but sends function 28729.
 * Four ints go out, and the reply holds a template id and a static id whose value selects one of
 * two layouts. It implements the same interface, so callers holding UrfaGenerateDocForUserInt can
 * use either class. The object is single-use: call sets invoked first, which locks the setters and
 * unlocks the getters.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGenerateDocForUserNew implements UrfaGenerateDocForUserInt {
    private UrfaManager manager;
    /**
     * Flipped before the invocation starts, so a failed call still blocks further setter use.
     */
    private boolean invoked = false;
    private int inDocTypeId;
    private int inUid = 0;
    private int inBaseId;
    /**
     * The user and template ids default to 0. The type and base ids get 0 from Java field
     * defaults.
     */
    private int inDocTemplateId = 0;
    private int outDocTemplateId;
    private int outStaticId;
    private int outTextCount;
    private int outDynamicLandscape;
    private int outDynamicId;
    private int outStaticLandscape;

    /**
     * Starts as a non-null string because getText is not guarded by invoked.
     */
    private String text = "";

    public UrfaGenerateDocForUserNew(UrfaManager mgr) {
        manager = mgr;
    }

    public void call() throws UrfaException {
        invoked = true;
        // Created before the try, so nothing needs closing if this call throws.
        UrfaInvocation i = manager.startInvocation(28729);
        try {
            // The four inputs go out in the positional order the server reads them.
            i.putInt(inDocTypeId);
            i.putInt(inUid);
            i.putInt(inBaseId);
            i.putInt(inDocTemplateId);
            i.invoke();
            outDocTemplateId = i.getInt();
            outStaticId = i.getInt();
            if (outStaticId != 0) {
                text = i.getText();
                // Here the landscape goes to outDynamicLandscape and outStaticLandscape, so
                // getLandscape returns it for this case too.
                outDynamicLandscape = i.getInt();
                outStaticLandscape = outDynamicLandscape;
            }
            // Exclusive with the branch above, since outStaticId is not modified there. This
            // layout reads a dynamic id, then the text, then the landscape int.
            if (outStaticId == 0) {
                outDynamicId = i.getInt();
                this.text = i.getText();
                outStaticLandscape = i.getInt();
            }
        } finally {
            // Closes the invocation on both success and exception.
            i.close();
        }
    }

    public String getText() {
        return this.text;
    }

    public void setDocTypeId(int inDocTypeId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inDocTypeId = inDocTypeId;
    }

    public void setUserId(int inUid) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inUid = inUid;
    }

    public void setBaseId(int inBaseId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inBaseId = inBaseId;
    }

    public void setDocTemplateId(int inDocTemplateId) {
        if (invoked) throw new IllegalStateException("Already invoked");
        this.inDocTemplateId = inDocTemplateId;
    }

    /**
     * Constant 0, with no invoked check.
     */
    public int getTextCnt() {
        return 0;
    }

    public int getDocTemplateId() {
        if (invoked) return outDocTemplateId;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getStaticId() {
        if (invoked) return outStaticId;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getTextCount() {
        if (invoked) return outTextCount;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getDynamicLandscape() {
        if (invoked) return outDynamicLandscape;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getDynamicId() {
        if (invoked) return outDynamicId;
        throw new IllegalStateException("Didn't invoke");
    }

    public int getLandscape() {
        if (invoked) return outStaticLandscape;
        throw new IllegalStateException("Didn't invoke");
    }
}
