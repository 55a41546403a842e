/*
 * Wraps one remote report call. The setters collect a dealer id and a time range. call() writes
 * them as three ints into an invocation opened by the manager, runs it, and reads back a payment
 * count and a payment sum for the getters. The object is single-use: once call() starts, the
 * invoked flag makes every setter throw, and before that every getter throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaReportDealerPayments {
    
    private UrfaManager manager;
    /**
     * Set as the first step of call(), before any I/O. So after a call() that throws, setters
     * still refuse new input and getters return the Java defaults of zero.
     */
    private boolean invoked = false;
    
    // Входные параметры
    private int inDealerId;
    private int inTimeStart;
    private int inTimeEnd;
    
    // Результаты
    private int outPaymentsCount;
    private double outPaymentsSum;
    
    /**
     * Конструктор вызова
     * @param manager
     */
    public UrfaReportDealerPayments(UrfaManager manager) {
        this.manager = manager;
    }
    
    /**
     * Вызов API-метода.
     * 
     * @throws UrfaException
     */
    public void call() throws UrfaException {
        invoked = true;
        
        // The invocation is closed in the finally block on every path, whether invoke(), a put or
        // a get throws.
        UrfaInvocation invocation = manager.startInvocation(73743);
        try {
            // The write order (dealer id, start, end) and the read order (count, then sum) are the
            // entire format of this exchange. Swapping any two lines changes which value lands
            // where.
            invocation.putInt(inDealerId);
            invocation.putInt(inTimeStart);
            invocation.putInt(inTimeEnd);
            invocation.invoke();
            // The int must be read before the double, because the two reads consume the reply in
            // sequence.
            outPaymentsCount = invocation.getInt();
            outPaymentsSum = invocation.getDouble();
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
     * Общее количество платежей
     * @return int
     */
    public int getPaymentsCount() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        
        return outPaymentsCount;
    }
    
    /**
     * Общая денежная сумма всех платежей
     * @return double
     */
    public double getPaymentsSum() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        
        return outPaymentsSum;
    }
    
}
