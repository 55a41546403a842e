package biz.evtaro.control.transport.urfa;

/**
 * Класс исключения поднимаемый при ошибке в системе вызова функций.
 */
public class UrfaInvocationException extends UrfaException {

    /**
     * Конструктор.
     * @param message сообщение об ошибке
     */
    public UrfaInvocationException(final String message) {
        // Passes the message to UrfaException unchanged; this type only marks failures that arise
        // inside the function-call machinery.
        super(message);
    }

    /**
     * Конструктор.
     * @param message сообщение об ошибке
     * @param cause причина исключения
     */
    public UrfaInvocationException(final String message, final Throwable cause) {
        // Keeps the underlying cause attached so the original failure stays visible in the stack
        // trace.
        super(message, cause);
    }

}
