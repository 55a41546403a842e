/*
 * Stores processed document text against a template id through one remote call, returning an int
 * result. call() writes the template id, then a piece count, then the text cut into pieces of at
 * most 256 characters, invokes, and reads the result. Setters work only before call() and
 * getResult() only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSaveDocForUser {
    
    private UrfaManager manager;
    private boolean invoked = false;
    
    // Входные параметры
    private int inDocTmplateId;
    /**
     * Must be non-null when call() runs, since its length is taken before anything is sent.
     */
    private String inDocText;
    
    // Результаты
    private int outResult;
    
    /**
     * Конструктор вызова
     * @param manager
     */
    public UrfaSaveDocForUser(UrfaManager manager) {
        this.manager = manager;
    }
    
    /**
     * Вызов API-метода.
     * 
     * @throws UrfaException
     */
    public void call() throws UrfaException {
        invoked = true;
        
        UrfaInvocation invocation = manager.startInvocation(28721);
        try {
            invocation.putInt(inDocTmplateId);
            // The piece count is length / 256 + 1, so an exact multiple of 256 gets one extra
            // piece. For example, 600 characters gives 3 pieces, 512 gives 3, and 0 gives 1.
            invocation.putInt(inDocText.length() / 256 + 1);
            for (int i = 0; i < (inDocText.length() / 256 + 1); i++) {
                // Three cases per piece. If the text ends exactly at this piece's start, an empty
                // string is sent (512 characters at i = 2; any empty text at i = 0). The last
                // index takes the remaining tail (600 characters at i = 2 takes 512 to 600). Every
                // other index takes a full 256-character slice.
                if (inDocText.length() == i * 256)
                    invocation.putString("");
                else if (i == inDocText.length() / 256)
                    invocation.putString(inDocText.substring(i * 256));
                else
                    invocation.putString(inDocText.substring(i * 256, (i + 1) * 256));
            }
            invocation.invoke();
            outResult = invocation.getInt();
        }
        finally {
            // Закрываем сессию
            invocation.close();
        }
    }
    
    /**
     * Идентификатор шаблона документа
     * @param inDocTmplateId
     */
    public void setDocTmplateId(int inDocTmplateId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inDocTmplateId = inDocTmplateId;
    }
    
    /**
     * Обработанный текст шаблона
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
