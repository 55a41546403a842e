/*
 * Common contract for service-adding requests, so a caller can stage the shared fields and run
 * call() without naming the concrete class, such as UrfaAddPeriodicServiceBatch.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaAddServiceInt {
    void call()
    throws UrfaException;
    void setParentId(int parentId);
    void setTariffId(int tariffId);
    void setServiceId(int serviceId);
    void setServiceName(String serviceName);
    void setComment(String comment);
    void setLinkByDefault(int linkByDefault);
    /**
     * Returns the id produced by call(), which may differ from the value given to setServiceId.
     */
    int getServiceId();
}
