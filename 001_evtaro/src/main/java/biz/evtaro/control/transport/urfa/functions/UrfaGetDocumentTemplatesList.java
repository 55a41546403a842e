/*
 * Fetches all document templates in one remote call and stores them column by column in six
 * parallel arrays that share one index, so entry i of each array describes the same template. No
 * input is sent. Getters become usable once call() has set the invoked flag, and they return the
 * stored arrays themselves.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * @urfa GetDocumentTemplatesList Returns list of document templates
 * @in
 * @out cnt                Length of returned arrays
 *      UIntArray TemplateId1  All templates Id
 *      UIntArray DocType1     Document types
 *      IntArray  Created1     Date&time of creation (unixtime)
 *      IntArray  Modified1    Date&time of modification (unixtime)
 *      StrArray  Name1        Template names
 *      StrArray  Path1        Template path
 */
public class UrfaGetDocumentTemplatesList {
    private UrfaManager manager;
    private boolean invoked = false;

    private int     outCnt;
    private int     outTemplateIdArray1[];
    private int     outDocTypeArray1[];
    private int     outCreatedArray1[];
    private int     outModifiedArray1[];
    private String  outNameArray1[];
    private String  outPathArray1[];

    public UrfaGetDocumentTemplatesList(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(17926);
        try {
            inv.invoke();
            // The leading count fixes the length of every array. A count of 0 leaves all six
            // empty, and a negative value makes the allocation throw NegativeArraySizeException
            // before any row is read.
            outCnt = inv.getInt();
            outTemplateIdArray1 = new int[outCnt];
            outDocTypeArray1 = new int[outCnt];
            outCreatedArray1 = new int[outCnt];
            outModifiedArray1 = new int[outCnt];
            outNameArray1 = new String[outCnt];
            outPathArray1 = new String[outCnt];
            for (int i = 0; i < outCnt; i++) {
                // Each template arrives as four ints followed by two strings, in exactly this
                // order. Reading a string where an int is expected would shift every later field.
                outTemplateIdArray1[i] = inv.getInt();
                outDocTypeArray1[i] = inv.getInt();
                outCreatedArray1[i] = inv.getInt();
                outModifiedArray1[i] = inv.getInt();
                outNameArray1[i] = inv.getString();
                outPathArray1[i] = inv.getString();
            }
        } finally {
            // Runs on normal return and on failure, so the invocation is closed even when a read
            // throws midway, leaving partly filled arrays behind.
            inv.close();
        }
    }

    /**
     * Equals the length of each array returned by the other getters.
     */
    public int getCnt() {
        if (invoked) {
            return outCnt;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getTemplateIdArray1() {
        if (invoked) {
            return outTemplateIdArray1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getDocTypeArray1() {
        if (invoked) {
            return outDocTypeArray1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getCreatedArray1() {
        if (invoked) {
            return outCreatedArray1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public int[] getModifiedArray1() {
        if (invoked) {
            return outModifiedArray1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getNameArray1() {
        if (invoked) {
            return outNameArray1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    public String[] getPathArray1() {
        if (invoked) {
            return outPathArray1;
        }
        throw new IllegalStateException("Didn't invoke");
    }

}
