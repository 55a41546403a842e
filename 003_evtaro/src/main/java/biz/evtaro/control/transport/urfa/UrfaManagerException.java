/*
 * Checked failure type in the UrfaException family, built from a message and optionally a cause.
 */
package biz.evtaro.control.transport.urfa;

public class UrfaManagerException extends UrfaException {

    public UrfaManagerException(final String message) {
        super(message);
    }

    public UrfaManagerException(final String message, final Throwable ex) {
        super(message, ex);
    }

}
