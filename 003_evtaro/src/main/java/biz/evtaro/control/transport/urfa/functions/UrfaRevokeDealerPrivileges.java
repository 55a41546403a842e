/*
 * Sends a single remote call that revokes a dealer's privileges over a list of entities of one
 * type, and reads back one int result. call() writes dealer id and entity type, then a count
 * followed by the ids themselves, invokes, and reads the result. The setters must all be used
 * before call(), and getResult() only after it. The invoked flag enforces this order in both
 * directions.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaRevokeDealerPrivileges {
    
    private UrfaManager manager;
    private boolean invoked = false;
    
    // Входные параметры
    private int inDealerId;
    private int inEntityType;
    /**
     * A zero value (the default) tells call() to substitute the array length, so callers may leave
     * it unset.
     */
    private int inEntityIdCount;
    /**
     * Must be set before call(): its length is read unconditionally, so a null array throws
     * NullPointerException inside the try block, which still closes the invocation.
     */
    private int[] inEntityIdArray1;
    
    // Результаты
    private int outResult;
    
    /**
     * Конструктор вызова
     * @param manager
     */
    public UrfaRevokeDealerPrivileges(UrfaManager manager) {
        this.manager = manager;
    }
    
    /**
     * Вызов API-метода.
     * 
     * @throws UrfaException
     */
    public void call() throws UrfaException {
        invoked = true;
        
        UrfaInvocation invocation = manager.startInvocation(77852);
        try {
            invocation.putInt(inDealerId);
            invocation.putInt(inEntityType);
            // When no count was set, the array length is used and written back into the field. For
            // example, with count 0 and ids {5, 7, 9}, the call sends 3, then 5, 7, 9.
            if (inEntityIdCount == 0)
                inEntityIdCount = inEntityIdArray1.length;
            invocation.putInt(inEntityIdCount);
            // The ids follow the count directly, one int per element in array order.
            for (int i = 0; i < inEntityIdArray1.length; i++)
                invocation.putInt(inEntityIdArray1[i]);
            invocation.invoke();
            outResult = invocation.getInt();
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
     * Идентификатор типа сущности
     * @param inEntityType
     */
    public void setEntityType(int inEntityType) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inEntityType = inEntityType;
    }
    
    /**
     * Количество сущностей
     * @param inEntityIdCount
     */
    public void setEntityIdCount(int inEntityIdCount) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inEntityIdCount = inEntityIdCount;
    }
    
    /**
     * Идентификаторы сущностей
     * @param inEntityIdArray1
     */
    public void setEntityIdArray1(int[] inEntityIdArray1) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inEntityIdArray1 = inEntityIdArray1;
    }
    
    /**
     * Результат выполнения метода
     * @return int
     */
    public int getResult() {
        if (!invoked)
            throw new IllegalStateException("Didn't invoke");
        
        return outResult;
    }
    
}
