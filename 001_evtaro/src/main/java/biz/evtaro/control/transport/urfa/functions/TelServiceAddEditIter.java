package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
 * Setters shared by every telephony service add/edit call, public or supplier: the service head
 * and the per-tariff-class tables the price tabs fill. Index i of every per-class array is the
 * class tariffClass1[i], and the class count bounds them all.
 */
public interface TelServiceAddEditIter {

    public void call() throws UrfaException;

    public void setParentId(int inParentId);

    public void setTariffId(int inTariffId);

    public void setServiceName(String inServiceName);

    public void setComment(String inComment);

    public void setLinkByDefault(int inLinkByDefault);

    public void setIsDynamic(int inIsDynamic);

    /**
     * Bounds every per-class array below, so each must hold at least this many entries.
     */
    public void setTariffClassCount(int inTariffClassCount);

    public void setTariffClass1(int[] inTariffClass1);

    /**
     * Entry i is the length of row i of both the border and the multiplier tables.
     */
    public void setBorderCount1(int[] inBorderCount1);

    public void setBorder2(int[][] inBorder2);

    public void setCostMult2(double[][] inCostMult2);

    /**
     * Entry i is the length of row i of both the time range id and the cost tables.
     */
    public void setTimerangeCount(int[] inTimerangeCount1);

    public void setTimerangeId2(int[][] inTimerangeId2);

    public void setCost2(double[][] inCost2);

    /**
     * One entry per class, sized by the class count like the other one-index arrays.
     */
    public void setPrepaidArray1(int[] inPrepaidArray1);

    public void setFixedCostArray1(double[] inFixedCostArray1);

    public void setFreeTime(int inFreeTime);

    public void setFirstPeriodLength(int inFirstPeriodLength);

    public void setFirstPeriodStep(int inFirstPeriodStep);

    public void setSecondPeriodStep(int inSecondPeriodStep);

    public void setTimeUnitSize(int inTimeUnitSize);

    public void setDiscountFreeTime(int inDiscountFreeTime);
}
