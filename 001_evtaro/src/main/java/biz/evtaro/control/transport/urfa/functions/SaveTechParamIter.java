package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
 * Common contract of the admin and dealer calls that save an existing technical parameter.
 * Setters are called before call().
 */
public interface SaveTechParamIter {

    public void call() throws UrfaException;

    /**
     * Id of the existing parameter to overwrite; the remaining setters match those of the add
     * contract.
     */
    public void setId(int inId);

    public void setTypeId(int inTypeId);

    public void setSlinkId(int inSlinkId);

    public void setParam(String inParam);

    public void setRegDate(int inRegDate);

    public void setPassword(String inPasswd);
}
