package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
 * Common contract of the admin and dealer calls that list the service links of a user account
 * that can carry technical parameters.
 */
public interface GetTechParamSlinkByUidInt {

    public void call() throws UrfaException;

    public void setUserId(int inUserId);

    public void setAccountId(int inAccountId);

    /**
     * Number of links; for i below this count, index i of both arrays is one link.
     */
    public int getCount();

    public int[] getSlinkId1();

    public String[] getServiceName1();
}
