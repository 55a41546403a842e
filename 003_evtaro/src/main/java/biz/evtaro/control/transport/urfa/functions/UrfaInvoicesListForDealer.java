package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

/**
 * callable class "InvoicesListForDealer"
 */
public class UrfaInvoicesListForDealer extends UrfaPushToReport
{
    private boolean invoked = false;
    private int inDealerId;
    private int inStartDate;
    private int inEndDate;
    private int outCount;
    private int[] outInvoiceId1;
    private String[] outExtNum1;
    private int[] outInvoiceDate1;
    private int[] outUserId1;
    private int[] outPaymentTransactionId1;
    private int[] outExpireDate1;
    private int[] outIsPayed1;
    private int[] outIsPrinted1;
    private int[] outAccountId1;
    private String[] outFullName1;
    private double[] outSum1;
    private double[] outTax1;
    private double[] outSumWithTax1;

    public UrfaInvoicesListForDealer(UrfaManager manager)
    {
        this.manager = manager;
    }

    public UrfaInvoicesListForDealer(UrfaManager manager, ReportTab tab) {
        super(manager, tab);
    }

    public void call() throws UrfaException
    {
        // call
        invoked = true;
        // The arguments are sent as dealer id, start date, end date; the server takes them by
        // position.
        UrfaInvocation invocation = manager.startInvocation(77862);
        try {
            invocation.putInt(inDealerId);
            invocation.putInt(inStartDate);
            invocation.putInt(inEndDate);
            invocation.invoke();
            // Each row carries thirteen fields; all of them must be read to keep the stream
            // aligned, even the ones that are not shown.
            outCount = invocation.getInt();
            for(int i=0;i < outCount; i++) {
                int inv_id = invocation.getInt();
                String ext_num = invocation.getString();
                int inv_date = invocation.getInt();
                int uid = invocation.getInt();
                // These reads only advance the stream, and their values are dropped.
                invocation.getInt(); // payment_transaction_id
                invocation.getInt(); // expire_date
                int is_payed = invocation.getInt();
                invocation.getInt(); // is_printed
                int account_id = invocation.getInt();
                String full_name = invocation.getString();
                // The separate sum and tax values are skipped; the report's sum column holds the
                // amount with tax.
                invocation.getDouble(); // sum
                invocation.getDouble(); // tax
                double sum_with_tax = invocation.getDouble();

                row = new HashMap<String,Object>();
                row.put("id", inv_id);
                row.put("account_id", account_id);
                row.put("uid", uid);
                // The invoice id goes into both id and internal_number.
                row.put("internal_number", inv_id);
                row.put("external_number", ext_num);
                // Seconds are turned into milliseconds using long arithmetic, for example 86400
                // becomes 86400000 ms, so large timestamps do not overflow.
                row.put("date", new Date(inv_date*1000L));
                row.put("full_name", full_name);
                row.put("is_payed", is_payed);
                row.put("sum", sum_with_tax);
                // A false result from addToReport ends the call early, leaving the remaining rows
                // unread.
                if (!addToReport(row))
                    return;
            }
        }
        finally {
            // The invocation is left open when the inherited exit flag is set.
            if (!exit)
                invocation.close();
        }
    }

    /**
     * method to set up "IN dealer_id"
     * @param inDealerId "dealer_id" incoming to function
     */
    public void setDealerId(int inDealerId)
    {
        if (invoked == false) {
            this.inDealerId=inDealerId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN start_date"
     * @param inStartDate "start_date" incoming to function
     */
    public void setStartDate(int inStartDate)
    {
        if (invoked == false) {
            this.inStartDate=inStartDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN end_date"
     * @param inEndDate "end_date" incoming to function
     */
    public void setEndDate(int inEndDate)
    {
        if (invoked == false) {
            this.inEndDate=inEndDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to get "OUT count"
     * @return "count" outgoing from function
     */
    public int getCount()
    {
        if (invoked == true) {
            return outCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT invoice_id"
     * @return "invoice_id" outgoing from function
     */
    public int[] getInvoiceId1()
    {
        // The per-field output arrays are never assigned in this class, so every array getter
        // returns null after a call.
        if (invoked == true) {
            return outInvoiceId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT ext_num"
     * @return "ext_num" outgoing from function
     */
    public String[] getExtNum1()
    {
        if (invoked == true) {
            return outExtNum1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT invoice_date"
     * @return "invoice_date" outgoing from function
     */
    public int[] getInvoiceDate1()
    {
        if (invoked == true) {
            return outInvoiceDate1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT uid"
     * @return "uid" outgoing from function
     */
    public int[] getUserId1()
    {
        if (invoked == true) {
            return outUserId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT payment_transaction_id"
     * @return "payment_transaction_id" outgoing from function
     */
    public int[] getPaymentTransactionId1()
    {
        if (invoked == true) {
            return outPaymentTransactionId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT expire_date"
     * @return "expire_date" outgoing from function
     */
    public int[] getExpireDate1()
    {
        if (invoked == true) {
            return outExpireDate1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT is_payed"
     * @return "is_payed" outgoing from function
     */
    public int[] getIsPayed1()
    {
        if (invoked == true) {
            return outIsPayed1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT is_printed"
     * @return "is_printed" outgoing from function
     */
    public int[] getIsPrinted1()
    {
        if (invoked == true) {
            return outIsPrinted1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT account_id"
     * @return "account_id" outgoing from function
     */
    public int[] getAccountId1()
    {
        if (invoked == true) {
            return outAccountId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT full_name"
     * @return "full_name" outgoing from function
     */
    public String[] getFullName1()
    {
        if (invoked == true) {
            return outFullName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT sum"
     * @return "sum" outgoing from function
     */
    public double[] getSum1()
    {
        if (invoked == true) {
            return outSum1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT tax"
     * @return "tax" outgoing from function
     */
    public double[] getTax1()
    {
        if (invoked == true) {
            return outTax1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT sum_with_tax"
     * @return "sum_with_tax" outgoing from function
     */
    public double[] getSumWithTax1()
    {
        if (invoked == true) {
            return outSumWithTax1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
