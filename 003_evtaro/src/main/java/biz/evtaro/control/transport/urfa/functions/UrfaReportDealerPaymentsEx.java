/*
 * Runs a remote report for one dealer and time range and receives a per-method breakdown instead
 * of a single total. call() writes three ints, invokes, then reads a row count followed by that
 * many rows. Each row is stored across three parallel arrays, so index i of each array describes
 * the same row. As in the other call wrappers, the invoked flag allows setters only before call()
 * and getters only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaReportDealerPaymentsEx {
    
    private UrfaManager manager;
    /**
     * Raised at the start of call(), so a call that fails partway still locks the setters. The
     * getters then return whatever was filled in before the failure, possibly null arrays.
     */
    private boolean invoked = false;
    
    // Входные параметры
    private int inDealerId;
    private int inTimeStart;
    private int inTimeEnd;
    
    // Результаты
    private int outMethodsSize;
    private int[] outMethodArray1;
    private int[] outPaymentsCountArray1;
    private double[] outPaymentsSumArray1;
    
    /**
     * Конструктор вызова
     * @param manager
     */
    public UrfaReportDealerPaymentsEx(UrfaManager manager) {
        this.manager = manager;
    }
    
    /**
     * Вызов API-метода.
     * 
     * @throws UrfaException
     */
    public void call() throws UrfaException {
        invoked = true;
        
        UrfaInvocation invocation = manager.startInvocation(73744);
        try {
            invocation.putInt(inDealerId);
            invocation.putInt(inTimeStart);
            invocation.putInt(inTimeEnd);
            invocation.invoke();
            // The first reply int sizes all three arrays. A count of zero yields empty arrays
            // rather than null. A negative count makes array creation throw
            // NegativeArraySizeException, and the finally block still closes the invocation.
            outMethodsSize = invocation.getInt();
            outMethodArray1 = new int[outMethodsSize];
            outPaymentsCountArray1 = new int[outMethodsSize];
            outPaymentsSumArray1 = new double[outMethodsSize];
            for (int i = 0; i < outMethodsSize; i++) {
                // Each row is read as int, int, double in this exact order. For a count of 2 the
                // reply is consumed as int, int, double, int, int, double.
                outMethodArray1[i] = invocation.getInt();
                outPaymentsCountArray1[i] = invocation.getInt();
                outPaymentsSumArray1[i] = invocation.getDouble();
            }
        }
        finally {
            // Закрываем сессию
            invocation.close();
        }
    }
    
    /**
     * ID дилера
     * @param inDealerId
     */
    public void setDealerId(int inDealerId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inDealerId = inDealerId;
    }
    
    /**
     * Нижняя граница времени
     * @param inTimeStart
     */
    public void setTimeStart(int inTimeStart) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inTimeStart = inTimeStart;
    }
    
    /**
     * Верхняя граница времени
     * @param inTimeEnd
     */
    public void setTimeEnd(int inTimeEnd) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inTimeEnd = inTimeEnd;
    }
    
    /**
     * Количество элементов
     * @return int
     */
    public int getMethodsSize() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        
        return outMethodsSize;
    }
    
    /**
     * Идентификационный код платежной системы платежей
     * @return int[]
     */
    public int[] getMethodArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        
        // The arrays are returned by reference, so a caller who modifies one changes what later
        // getter calls on this object return.
        return outMethodArray1;
    }
    
    /**
     * Количество платежей
     * @return int[]
     */
    public int[] getPaymentsCountArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        
        return outPaymentsCountArray1;
    }
    
    /**
     * Сумма платежей
     * @return double[]
     */
    public double[] getPaymentsSumArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        
        return outPaymentsSumArray1;
    }
    
}
