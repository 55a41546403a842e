package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
 * Common contract of the admin and dealer calls that add a technical parameter, so the dialog
 * can fill either one. Setters are called before call().
 */
public interface AddTechParamInt {

    /**
     * Sends the values the setters stored, so every setter is called before this.
     */
    public void call() throws UrfaException;

    public void setTypeId(int inTypeId);

    public void setSlinkId(int inSlinkId);

    public void setParam(String inParam);

    public void setRegDate(int inRegDate);

    public void setPassword(String inPasswd);
}
