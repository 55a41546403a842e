package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Saves account settings, code 8242; nothing is read back after the call.
 */
public class UrfaSaveAccount {
    
    private UrfaManager manager;
    private boolean invoked = false;
    
    // Входные параметры
    private int inAccountId;
    /**
     * Zero here means the tariff plan is not overridden for this account.
     */
    private int inDiscountPeriodId = 0;
    private double inCredit;
    private int inIsBlocked;
    /**
     * Default block start is the time this object was created, in Unix seconds, not the time of
     * the call.
     */
    private int inBlockStartDate = (int) (System.currentTimeMillis() / 1000);
    /**
     * Default block end is a fixed far-future Unix time that still fits in an int.
     */
    private int inBlockEndDate = 2000000000;
    private int inDealerAccountId;
    private double inVatRate;
    private double inSaleTaxRate;
    private int inIntStatus;
    private int inBlockRecalcAbon;
    private int inBlockRecalcPrepaid;
    private int inUnlimited;
    
    /**
     * Конструктор вызова
     * @param manager
     */
    public UrfaSaveAccount(UrfaManager manager) {
        this.manager = manager;
    }
    
    /**
     * Вызов API-метода.
     * 
     * @throws UrfaException
     */
    public void call() throws UrfaException {
        // Set before sending; the object cannot be reused even if the call fails.
        invoked = true;
        
        UrfaInvocation invocation = manager.startInvocation(8242);
        try {
            invocation.putInt(inAccountId);
            invocation.putInt(inDiscountPeriodId);
            invocation.putDouble(inCredit);
            invocation.putInt(inIsBlocked);
            // The block dates are on the wire only when the account is blocked; any nonzero flag
            // counts as blocked, and when it is zero the server expects the next field to be the
            // dealer account.
            if (inIsBlocked != 0) {
                invocation.putInt(inBlockStartDate);
                invocation.putInt(inBlockEndDate);
            }
            // The remaining fields are always sent, in this exact order, after the optional block
            // dates.
            invocation.putInt(inDealerAccountId);
            invocation.putDouble(inVatRate);
            invocation.putDouble(inSaleTaxRate);
            invocation.putInt(inIntStatus);
            invocation.putInt(inBlockRecalcAbon);
            invocation.putInt(inBlockRecalcPrepaid);
            invocation.putInt(inUnlimited);
            invocation.invoke();
        }
        finally {
            // Закрываем сессию
            invocation.close();
        }
    }
    
    /**
     * Идентификатор лицевого счета
     * @param inAccountId
     */
    public void setAccountId(int inAccountId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inAccountId = inAccountId;
    }
    
    /**
     * Идентификатор тарифного плана, либо 0, если тарифный план
     * не переопределен для данного ЛС
     * @param inDiscountPeriodId
     */
    public void setDiscountPeriodId(int inDiscountPeriodId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inDiscountPeriodId = inDiscountPeriodId;
    }
    
    /**
     * Лимит кредита, 0 если нет
     * @param inCredit
     */
    public void setCredit(double inCredit) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inCredit = inCredit;
    }
    
    /**
     * Признак блокировки ЛС администратором: 1 — заблокирован, 0 — нет
     * @param inIsBlocked
     */
    public void setIsBlocked(int inIsBlocked) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inIsBlocked = inIsBlocked;
    }
    
    /**
     * Дата старта блокировки в unixtime. Параметр присутствует, только если
     * «Признак блокировки ЛС администратором» имеет значение 1
     * @param inBlockStartDate
     */
    public void setBlockStartDate(int inBlockStartDate) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inBlockStartDate = inBlockStartDate;
    }
    
    /**
     * Дата окончания блокировки в unixtime. Параметр присутствует, только если
     * «Признак блокировки ЛС администратором» имеет значение 1
     * @param inBlockEndDate
     */
    public void setBlockEndDate(int inBlockEndDate) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inBlockEndDate = inBlockEndDate;
    }
    
    /**
     * ID ЛС, на который идет начисление процента дохода аффилиату / дилеру
     * @param inDealerAccountId
     */
    public void setDealerAccountId(int inDealerAccountId) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inDealerAccountId = inDealerAccountId;
    }
    
    /**
     * Переопределение ставки НДС для ЛС
     * @param inVatRate
     */
    public void setVatRate(double inVatRate) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inVatRate = inVatRate;
    }
    
    /**
     * Переопределение ставки налога с продажи для ЛС
     * @param inSaleTaxRate
     */
    public void setSaleTaxRate(double inSaleTaxRate) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inSaleTaxRate = inSaleTaxRate;
    }
    
    /**
     * Статус интернет — аккаунта
     * @param inIntStatus
     */
    public void setIntStatus(int inIntStatus) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inIntStatus = inIntStatus;
    }
    
    /**
     * Признак блокировки абон. платы 1 — блокирована, 0 — нет
     * @param inBlockRecalcAbon
     */
    public void setBlockRecalcAbon(int inBlockRecalcAbon) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inBlockRecalcAbon = inBlockRecalcAbon;
    }
    
    /**
     * Признак блокировки предоплаты 1 — блокирована, 0 — нет
     * @param inBlockRecalcPrepaid
     */
    public void setBlockRecalcPrepaid(int inBlockRecalcPrepaid) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inBlockRecalcPrepaid = inBlockRecalcPrepaid;
    }
    
    /**
     * Признак безлимитности ЛС 0 — не безлимитное, 1 — безлимитное
     * @param inUnlimited
     */
    public void setUnlimited(int inUnlimited) {
        if (invoked)
            throw new IllegalStateException("Already invoked");
        
        this.inUnlimited = inUnlimited;
    }
    
}
