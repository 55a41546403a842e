/*
 * Saves a service provider's organisation record through one remote call that returns nothing. The
 * setters fill an id, a bank id and eleven text fields. call() writes them in a fixed order of one
 * int, five strings, one int and six strings, then invokes. There is no getter, so success is
 * signalled only by call() returning without an UrfaException. As with the sibling wrappers, the
 * invoked flag makes every setter throw once call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSaveSup {
    
    private UrfaManager manager;
    /**
     * Set at the top of call(), so a failed call also locks the object; a new instance is needed
     * to retry.
     */
    private boolean invoked = false;
    
    // Входные параметры
    private int inId;
    /**
     * String fields left unset stay null when call() writes them. What putString does with null
     * depends on the invocation class.
     */
    private String inName;
    private String inUrAdress;
    private String inActAdress;
    private String inInn;
    private String inKpp;
    /**
     * The only int among the later fields. It is sent between the KPP string and the account
     * string, and that position must not move.
     */
    private int inBankId;
    private String inAccount;
    private String inFioHeadman;
    private String inFioBookeeper;
    /**
     * The two short-form name fields and the short firm name are separate inputs from the
     * full-name fields, and each one is sent in its own slot.
     */
    private String inFioHeadmanSh;
    private String inFioBookeeperSh;
    private String inNameSh;
    
    /**
     * Конструктор вызова
     * @param manager
     */
    public UrfaSaveSup(UrfaManager manager) {
        this.manager = manager;
    }
    
    /**
     * Вызов API-метода.
     * 
     * @throws UrfaException
     */
    public void call() throws UrfaException {
        invoked = true;
        
        // The finally block closes this invocation even when a put or invoke() throws.
        UrfaInvocation invocation = manager.startInvocation(32786);
        try {
            // These thirteen writes are the entire request layout. Adding, removing or reordering
            // a put shifts every later field.
            invocation.putInt(inId);
            invocation.putString(inName);
            invocation.putString(inUrAdress);
            invocation.putString(inActAdress);
            invocation.putString(inInn);
            invocation.putString(inKpp);
            invocation.putInt(inBankId);
            invocation.putString(inAccount);
            invocation.putString(inFioHeadman);
            invocation.putString(inFioBookeeper);
            invocation.putString(inFioHeadmanSh);
            invocation.putString(inFioBookeeperSh);
            invocation.putString(inNameSh);
            // No reply is read after invoke(). The method simply returns once the call completes,
            // and errors surface only as exceptions.
            invocation.invoke();
        }
        finally {
            // Закрываем сессию
            invocation.close();
        }
    }
    
    /**
     * ID поставщика услуг
     * @param inId
     */
    public void setId(int inId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        // Like every setter here, it only stores the value; nothing is checked or sent until
        // call().
        this.inId = inId;
    }
    
    /**
     * Название организации
     * @param inName
     */
    public void setName(String inName) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inName = inName;
    }
    
    /**
     * Юрид. адрес
     * @param inUrAdress
     */
    public void setUrAdress(String inUrAdress) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inUrAdress = inUrAdress;
    }
    
    /**
     * Факт. адрес
     * @param inActAdress
     */
    public void setActAdress(String inActAdress) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inActAdress = inActAdress;
    }
    
    /**
     * ИНН
     * @param inInn
     */
    public void setInn(String inInn) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inInn = inInn;
    }
    
    /**
     * КПП
     * @param inKpp
     */
    public void setKpp(String inKpp) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inKpp = inKpp;
    }
    
    /**
     * ID банка
     * @param inBankId
     */
    public void setBankId(int inBankId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        // Stored as an int id, not as bank details; it is written as the seventh field.
        this.inBankId = inBankId;
    }
    
    /**
     * Расчетный счет
     * @param inAccount
     */
    public void setAccount(String inAccount) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inAccount = inAccount;
    }
    
    /**
     * ФИО руководителя
     * @param inFioHeadman
     */
    public void setFioHeadman(String inFioHeadman) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inFioHeadman = inFioHeadman;
    }
    
    /**
     * ФИО бухгалтера
     * @param inFioBookeeper
     */
    public void setFioBookeeper(String inFioBookeeper) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inFioBookeeper = inFioBookeeper;
    }
    
    /**
     * ФИО полн.руководителя счет-фактуры
     * @param inFioHeadmanSh
     */
    public void setFioHeadmanSh(String inFioHeadmanSh) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inFioHeadmanSh = inFioHeadmanSh;
    }
    
    /**
     * ФИО полн.бухгалтера счет-фактуры
     * @param inFioBookeeperSh
     */
    public void setFioBookeeperSh(String inFioBookeeperSh) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inFioBookeeperSh = inFioBookeeperSh;
    }
    
    /**
     * Наименование фирмы
     * @param inNameSh
     */
    public void setNameSh(String inNameSh) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        // The last field written before invoke(), so it is the final slot in the request.
        this.inNameSh = inNameSh;
    }
    
}
