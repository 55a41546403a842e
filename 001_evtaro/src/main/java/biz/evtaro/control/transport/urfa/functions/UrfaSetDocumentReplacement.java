/*
 * Sends a key string and a value string over the URFA connection and reads no data from the reply.
 * Both are set through the setters before a single call to call(); afterwards the setters throw.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSetDocumentReplacement {
    /**
     *  Задать значение дополнительной замены в документах<br/>
     */

    private UrfaManager    manager;
    private boolean        invoked = false;

    public UrfaSetDocumentReplacement(UrfaManager manager) {
        this.manager = manager;
    }

    /**
     * The key is written before the value; a string never set is passed to putString as null.
     */
    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x460B);
        try {
            invocation.putString(inKey);
            invocation.putString(inValue);
            invocation.invoke();
        } finally {
            invocation.close();
        }
    }

    private String     inKey;
    private String     inValue;

    /**
     * Throws IllegalStateException once call() has started.
     */
    public void setKey(String inKey) {
         if (!invoked) {
             this.inKey = inKey;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

    public void setValue(String inValue) {
         if (!invoked) {
             this.inValue = inValue;
         } else {
             throw new IllegalStateException("Already invoked");
         }
    }

}
