package biz.evtaro.control.transport.ssl;

/**
 * class SSLManagerException represents SSL interface related exceptions.
 */
public class SSLManagerException extends Exception {

    /**
     * Constructs SSLManagerException instance.
     */
    public SSLManagerException() {
        super();
    }

    /**
     * Constructs SSLManagerException instance.
     * 
     * @param message 
     *            Exception message
     */
    public SSLManagerException(String message) {
        super(message);
    }

    /**
     * Constructs SSLManagerException instance
     * 
     * @param message
     *            Exception message
     * @param cause
     *            Original exception
     */
    public SSLManagerException(String message, Throwable cause) {
        // Keeps the underlying exception as the cause. SSLManagerImpl uses this form to wrap
        // socket creation failures, reusing the cause's message as its own.
        super(message, cause);
    }

    /**
     * Constructs SSLManagerException instance.
     * 
     * @param cause  
     *             Original exception
     */
    public SSLManagerException(Throwable cause) {
        super(cause);
    }
}
