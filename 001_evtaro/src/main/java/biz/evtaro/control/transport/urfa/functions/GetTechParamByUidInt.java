package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
 * Common contract of the admin and dealer calls that read the technical parameters of a user
 * account, grouped by service link: the first index is the link, the second the parameter.
 */
public interface GetTechParamByUidInt {

    public void call() throws UrfaException;

    public void setUserId(int inUserId);

    public void setAccountId(int inAccountId);

    /**
     * Number of service links, the length of the first index of every two-index array below.
     */
    public int getSlinksCount();

    /**
     * Parameter count per link; entry i is the length of row i of every two-index array.
     */
    public int[] getParamsCount1();

    public int[][] getId2();

    public int[][] getTypeId2();

    public String[][] getTypeName2();

    public String[][] getParam2();

    public int[][] getRegDate2();

    public int[][] getSlinkId2();

    public String[][] getServiceName2();

    public String[][] getPassword2();
}
