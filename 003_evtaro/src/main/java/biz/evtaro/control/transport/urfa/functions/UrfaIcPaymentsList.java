package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

/**
 * callable class "IC.PaymentsList"
 */
public class UrfaIcPaymentsList extends UrfaPushToReport
{
    /**
     * Set at the start of call and never cleared, so the setters accept input only before the
     * first call and the getters answer only after it.
     */
    private boolean invoked = false;
    private int inStartDate;
    private int inEndDate;
    private int outCount;
    private int[] outId1;
    private String[] outLogin1;
    private String[] outFullname1;
    private int[] outActualDate1;
    private int[] outAccountId1;
    private double[] outSum1;
    private int[] outCurrencyId1;
    private int[] outIcStatus1;
    private int[] outLastSyncDate1;
    private String[] outIcId1;

    public UrfaIcPaymentsList(UrfaManager manager)
    {
        this.manager = manager;
    }

    public UrfaIcPaymentsList(UrfaManager manager, ReportTab tab) {
        super(manager, tab);
    }

    public void call() throws UrfaException
    {
        // call
        invoked = true;
        // The numeric function code selects the server function; the arguments and the reads after
        // invoke must keep the exact order and types that function uses.
        UrfaInvocation invocation = manager.startInvocation(81925);
        try {
            invocation.putInt(inStartDate);
            invocation.putInt(inEndDate);
            invocation.invoke();
            // Rows are streamed to the report rather than stored, so the outId1 and sibling arrays
            // are never filled here and their getters return null after a call.
            outCount = invocation.getInt();
            // Each row is read field by field in a fixed order; skipping or reordering one read
            // shifts every later value in the stream.
            for(int i=0;i < outCount; i++) {
                int id = invocation.getInt();
                String login = invocation.getString();
                String fullName = invocation.getString();
                int actualDate = invocation.getInt();
                int accountId = invocation.getInt();
                double sum = invocation.getDouble();
                int currencyId = invocation.getInt();
                int icStatus = invocation.getInt();
                int lastSyncDate = invocation.getInt();
                String icId = invocation.getString();

                // row and exit come from UrfaPushToReport; a fresh map per row keeps earlier rows
                // from being overwritten after they are handed on.
                row = new HashMap<String,Object>();
                row.put("id", id);
                row.put("account_id", accountId);
                row.put("full_name", fullName);
                row.put("login", login);
                // Server times are seconds since the epoch; multiplying by 1000L in long avoids
                // int overflow, for example 1700000000 becomes 1700000000000 ms.
                row.put("actual_payment_date", new Date(actualDate*1000L));
                row.put("sum", sum);
                row.put("currency", Resolve.getCurrencyName(currencyId));
                // A zero sync time is shown as a localized text instead of a date of 1 January
                // 1970.
                if (lastSyncDate == 0) {
                    row.put("last_sync_date", Utils.getResource().getString("Not defined"));
                }
                else {
                    row.put("last_sync_date", new Date(lastSyncDate*1000L));
                }
                row.put("1c_id", icId);
                row.put("1c_status", icStatus);
                row.put("1c_status_name", Resolve.getICPaymentStatus(icStatus));
                // A false result stops reading at once; any rows still unread are left in the
                // stream.
                if (!addToReport(row))
                    return;
            }
        }
        finally {
            // The invocation is closed unless the exit flag from UrfaPushToReport is set, in which
            // case it is left open.
            if (!exit)
                invocation.close();
        }
    }

    /**
     * method to set up "IN start_date"
     * @param inStartDate "start_date" incoming to function
     */
    public void setStartDate(int inStartDate)
    {
        // Inputs are frozen once call has begun, because they have already been written to the
        // request.
        if (invoked == false) {
            this.inStartDate = inStartDate;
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
            this.inEndDate = inEndDate;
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
        // Outputs exist only after call; reading earlier throws instead of returning default
        // values.
        if (invoked == true) {
            return outCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT id"
     * @return "id" outgoing from function
     */
    public int[] getId1()
    {
        // This array is not assigned anywhere in this class, so it stays null even after a call.
        if (invoked == true) {
            return outId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT login"
     * @return "login" outgoing from function
     */
    public String[] getLogin1()
    {
        if (invoked == true) {
            return outLogin1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT fullname"
     * @return "fullname" outgoing from function
     */
    public String[] getFullname1()
    {
        if (invoked == true) {
            return outFullname1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT actual_date"
     * @return "actual_date" outgoing from function
     */
    public int[] getActualDate1()
    {
        if (invoked == true) {
            return outActualDate1;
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
     * method to get "OUT currency_id"
     * @return "currency_id" outgoing from function
     */
    public int[] getCurrencyId1()
    {
        if (invoked == true) {
            return outCurrencyId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT ic_status"
     * @return "ic_status" outgoing from function
     */
    public int[] getIcStatus1()
    {
        if (invoked == true) {
            return outIcStatus1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT last_sync_date"
     * @return "last_sync_date" outgoing from function
     */
    public int[] getLastSyncDate1()
    {
        if (invoked == true) {
            return outLastSyncDate1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT ic_id"
     * @return "ic_id" outgoing from function
     */
    public String[] getIcId1()
    {
        if (invoked == true) {
            return outIcId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
