/*
 * Runs a remote report that lists the users for a dealer within a time range. call() writes dealer
 * id, start and end as ints, invokes, then reads a user count and that many user rows. The rows
 * are split across four parallel arrays that share an index. Setters are accepted only before
 * call() and getters only after it, both enforced through the invoked flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaReportDealerUsers {
    
    private UrfaManager manager;
    /**
     * Flipped before the invocation is opened. A failing call() therefore still leaves the object
     * locked against new input, and getters may return null arrays.
     */
    private boolean invoked = false;
    
    // Входные параметры
    private int inDealerId;
    private int inTimeStart;
    private int inTimeEnd;
    
    // Результаты
    private int outUsersCount;
    private String[] outUserIdArray1;
    private String[] outLoginArray1;
    private String[] outFullNameArray1;
    private int[] outCreateDateArray1;
    
    /**
     * Конструктор вызова
     * @param manager
     */
    public UrfaReportDealerUsers(UrfaManager manager) {
        this.manager = manager;
    }
    
    /**
     * Вызов API-метода.
     * 
     * @throws UrfaException
     */
    public void call() throws UrfaException {
        invoked = true;
        
        UrfaInvocation invocation = manager.startInvocation(73742);
        try {
            invocation.putInt(inDealerId);
            invocation.putInt(inTimeStart);
            invocation.putInt(inTimeEnd);
            invocation.invoke();
            // The leading count sizes all four arrays before any row is read. A count of zero
            // gives four empty arrays, and a negative count throws NegativeArraySizeException
            // before any rows are read.
            outUsersCount = invocation.getInt();
            outUserIdArray1 = new String[outUsersCount];
            outLoginArray1 = new String[outUsersCount];
            outFullNameArray1 = new String[outUsersCount];
            outCreateDateArray1 = new int[outUsersCount];
            for (int i = 0; i < outUsersCount; i++) {
                // Each row is consumed as string, string, string, int in exactly this order. With
                // a count of 2 the reply is read as s, s, s, i, s, s, s, i. Reordering these reads
                // shifts every later field into the wrong array.
                outUserIdArray1[i] = invocation.getString();
                outLoginArray1[i] = invocation.getString();
                outFullNameArray1[i] = invocation.getString();
                // The creation date is kept as the raw int from the reply, with no conversion.
                outCreateDateArray1[i] = invocation.getInt();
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
     * Количество пользователей
     * @return int
     */
    public int getUsersCount() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        
        return outUsersCount;
    }
    
    /**
     * ID пользователя
     * @return String[]
     */
    public String[] getUserIdArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        
        // Each getter returns its array by reference, and position i in every array belongs to the
        // same user. Callers should index the arrays together and avoid modifying them.
        return outUserIdArray1;
    }
    
    /**
     * Логин
     * @return String[]
     */
    public String[] getLoginArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        
        return outLoginArray1;
    }
    
    /**
     * Полное имя
     * @return String[]
     */
    public String[] getFullNameArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        
        return outFullNameArray1;
    }
    
    /**
     * Дата создания пользователя
     * @return int[]
     */
    public int[] getCreateDateArray1() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        
        return outCreateDateArray1;
    }
    
}
