/*
 * Saves a document template through one remote call, returning an int result. call() writes type,
 * insert flag, template id, default document id and name. It then writes the text as a piece count
 * plus pieces of up to 4096 characters, calling send() after each piece, and finally invokes and
 * reads the result. Setters are locked once call() begins, and getResult() throws until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSaveDocTemplate {
    
    private UrfaManager manager;
    private boolean invoked = false;
    
    // Входные параметры
    private int inDocTypeId;
    private int inNeedInsert;
    private int inDocTemplateId;
    private int inDocId;
    private String inDocName;
    /**
     * Must be non-null by the time call() runs, because its length drives the chunking.
     */
    private String inDocText;
    
    // Результаты
    private int outResult;
    
    /**
     * Конструктор вызова
     * @param manager
     */
    public UrfaSaveDocTemplate(UrfaManager manager) {
        this.manager = manager;
    }
    
    /**
     * Вызов API-метода.
     * 
     * @throws UrfaException
     */
    public void call() throws UrfaException {
        invoked = true;
        
        UrfaInvocation invocation = manager.startInvocation(28705);
        try {
            invocation.putInt(inDocTypeId);
            invocation.putInt(inNeedInsert);
            invocation.putInt(inDocTemplateId);
            invocation.putInt(inDocId);
            invocation.putString(inDocName);
            // Текст отправляется частями по 4096 символов
            int fullChunks = inDocText.length() / 4096;
            // A tail exists only when the length is not a multiple of 4096. For 8192 characters,
            // hasTail is false and exactly 2 pieces go out.
            boolean hasTail = (inDocText.length() % 4096 != 0);
            // The advertised count must equal the number of strings written below: fullChunks,
            // plus one for a tail. Empty text therefore sends a count of 0 and no pieces, unlike
            // the 256-character scheme in the other document call, which always sends at least
            // one.
            if (hasTail == false) {
                invocation.putInt(fullChunks);
            } else {
                invocation.putInt(fullChunks + 1);
            }
            for (int i = 0; i < fullChunks; i++) {
                // Piece i covers characters i*4096 up to but not including (i+1)*4096. send() is
                // called after each piece rather than once at the end.
                invocation.putString(inDocText.substring(i * 4096, i * 4096 + 4096));
                invocation.send();
            }
            if (hasTail) {
                // The tail starts right after the last full piece and runs to the end of the text,
                // so for 10000 characters it covers 8192 to 10000.
                invocation.putString(inDocText.substring(fullChunks * 4096));
                invocation.send();
            }
            // invoke() comes only after every piece has been written and sent; the result int is
            // read afterwards.
            invocation.invoke();
            outResult = invocation.getInt();
        }
        finally {
            // Закрываем сессию
            invocation.close();
        }
    }
    
    /**
     * Тип документа
     * @param inDocTypeId
     */
    public void setDocTypeId(int inDocTypeId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inDocTypeId = inDocTypeId;
    }
    
    /**
     * Признак того, что шаблон нужно
     * добавить или обновить соответственно (0 – обновить, 1 –
     * добавить)
     * @param inNeedInsert
     */
    public void setNeedInsert(int inNeedInsert) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inNeedInsert = inNeedInsert;
    }
    
    /**
     * Идентификатор шаблона
     * @param inDocTemplateId
     */
    public void setDocTemplateId(int inDocTemplateId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inDocTemplateId = inDocTemplateId;
    }
    
    /**
     * Идентификатор документа по умолчанию
     * @param inDocId
     */
    public void setDocId(int inDocId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inDocId = inDocId;
    }
    
    /**
     * Имя шаблона
     * @param inDocName
     */
    public void setDocName(String inDocName) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inDocName = inDocName;
    }
    
    /**
     * Текст документа
     * @param inDocText
     */
    public void setDocText(String inDocText) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inDocText = inDocText;
    }
    
    /**
     * 0 - если все прошло успешно
     * @return int
     */
    public int getResult() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        
        return outResult;
    }
    
}
