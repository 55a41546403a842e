/*
 * Shared contract for both document-generation calls: set the four inputs, run call, then read the
 * text and landscape.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaGenerateDocForUserInt {
    void call() throws UrfaException;

    void setDocTypeId(int inDocTypeId);

    void setUserId(int inUid);

    void setDocTemplateId(int inDocTemplateId);

    void setBaseId(int inBaseId);

    int getTextCnt();

    int getLandscape();

    String getText();
}
