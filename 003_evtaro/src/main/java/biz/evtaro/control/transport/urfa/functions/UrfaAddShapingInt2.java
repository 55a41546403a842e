/*
 * Declares the set-then-call contract for the add-shaping request. It has setters for service,
 * traffic class, border, timerange, limit and rad data, a call() that may throw UrfaException, and
 * getResult() for reading the reply.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaAddShapingInt2 {

    public void setServiceId(int p);
    public void setFlags(int p);
    public void setInTclassCount(int p);
    public void setInTclassIdArray1(int []p);
    public void setInBordersCount(int p);
    public void setInTimerangesCount(int p);
    public void setInBorderArray1(long []p);
    public void setInTimerangeIdArray1(int []p);
    public void setInLimitsArray2(int [][]p);
    public void setOutTclassCount(int p);
    public void setOutTclassIdArray1(int []p);
    public void setOutBordersCount(int p);
    public void setOutTimerangesCount(int p);
    public void setOutBorderArray1(long []p);
    public void setOutTimerangeIdArray1(int []p);
    public void setOutLimitsArray2(int [][]p);
    public void setRadCount(int p);
    public void setRadVendor1(int []p);
    public void setRadAttr1(int []p);
    public void setRadType1(int []p);
    public void setRadValue1(String []p);

    
    /**
     * In UrfaAddShaping this throws IllegalStateException if call() has not yet run.
     */
    public int getResult();

    public void call() throws UrfaException;

}
