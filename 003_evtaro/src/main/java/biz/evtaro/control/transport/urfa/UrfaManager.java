package biz.evtaro.control.transport.urfa;

/**
 * Entry point for every function wrapper: each wrapper asks it for one invocation per call.
 */
public interface UrfaManager {

    /**
     * Запустить вызов функции.
     * @param functionCode код функции
     * @throws UrfaManagerException исключение при ошибке
     * @return механизм вызова функции
     */
    UrfaInvocation startInvocation(int functionCode) throws UrfaManagerException;
}
