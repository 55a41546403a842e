package biz.evtaro.control.transport.urfa.functions;

/**
 * Per-tariff-class tables read back by the telephony service get calls, public or supplier, for
 * the price tabs to load. Valid after call(); index i of every array is the class
 * getTariffClass1()[i].
 */
public interface TelServiceGetIter {

    public int getTariffClassCount();

    public int[] getTariffClass1();

    /**
     * Entry i is the length of getBorder2()[i] and getCostMult2()[i].
     */
    public int[] getBorderCount1();

    public int[][] getBorder2();

    public double[][] getCostMult2();

    /**
     * Entry i is the length of getTimerangeId2()[i] and getCost2()[i].
     */
    public int[] getTimerangeCount();

    public int[][] getTimerangeId2();

    public double[][] getCost2();

    public int[] getPrepaidArray1();

    public double[] getFixedCostArray1();
}
