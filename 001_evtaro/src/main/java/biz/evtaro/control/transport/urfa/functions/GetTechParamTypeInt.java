package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
 * Common contract of the admin and dealer calls that list the technical parameter types. The
 * getters are read after call(); index i of both arrays is one type.
 */
public interface GetTechParamTypeInt {

    public void call() throws UrfaException;

    /**
     * Number of types, bounding the index into both arrays below.
     */
    public int getCount();

    public int[] getId1();

    public String[] getName1();
}
