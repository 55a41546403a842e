/*
 * Shows payments in a report tab, offers receipt printing and payment cancelling from the context
 * menu, and appends summary rows per payment method and currency. One permission check,
 * isPermitted(12336), adds three columns in getColumnNames and also makes setTableData pick the
 * newer admin report for administrators with dealer id 0. Dealers and non-admins get the dealer
 * report instead. addSummaryRows appends rows that have no id, and getMenuItems uses that missing
 * id to offer no actions on them.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaCancelPaymentForAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerPaymentsReport;
import biz.evtaro.control.transport.urfa.functions.UrfaPaymentsReport;
import biz.evtaro.control.transport.urfa.functions.UrfaPaymentsReportNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates.PrintEditDialog;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
 * Class PaymentsReportAdmin - implementation of report tab for reports section 
 * data content for administrator.
 */
public class PaymentsReportAdmin extends ReportTab {

    /**
      *  Returns the context menu items for the selected rows.
      *
      * @param selectedRows 
      * @return  JMenuItem[] menu items 
      */
    @SuppressWarnings("serial")
    @Override
    protected JMenuItem[] getMenuItems(final Map<String, Object>[] selectedRows) {
        // Both items are built and wired on each call, but they are returned only for a single
        // selection.
        JMenuItem undoItem = new JMenuItem(resource.getString("Undo"));
        JMenuItem receiptItem = new JMenuItem(resource.getString("Print receipt"));

        undoItem.addActionListener(new ActionListener() {


            public void actionPerformed(ActionEvent e) {
                undo(selectedRows);
            }
        });
        receiptItem.addActionListener(new ActionListener() {


            public void actionPerformed(ActionEvent e) {
                receipt(selectedRows);
            }
        });

        // No items are returned unless exactly one row is selected and that row carries an id.
        // Summary and total rows from addSummaryRows have no id, so they get no menu. A payment
        // whose method equals Resolve.getPMName(7) can be printed but not undone, and every other
        // payment gets both items.
        if (selectedRows.length != 1) {
            return new JMenuItem[]{};
        } else {
            if (selectedRows[0].get("id") == null) {
                return new JMenuItem[]{};
            }
            if (Resolve.getPMName(7).equals(selectedRows[0].get("payment_method")))
            {
                return new JMenuItem[]{receiptItem};
            }
            return new JMenuItem[]{undoItem, receiptItem};
        }

    }

    /**
     * Constructor
     *
     */
    public PaymentsReportAdmin() {
        super();
        setSmallIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report_24.png")));
        setBigIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report.png")));
        // Same icon setup in all three constructors. Dealer id 0 gets three permission codes, and
        // any other dealer id gets two.
        if (did == 0) {
            setRefreshPermission(new int[]{
                        9728,
                        10512,
                        12291
                    });
        } else {

            setRefreshPermission(new int[]{
                        77858,
                        10512
                    });

        }
    }

    /**
    * Constructor
    *
    * @param timeOffset 
    */
    public PaymentsReportAdmin(int timeOffset) {
        super(timeOffset);
        setSmallIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report_24.png")));
        setBigIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{
                        9728,
                        10512,
                        12291
                    });
        } else {

            setRefreshPermission(new int[]{
                        77858,
                        10512
                    });

        }
    }

    /**
    * Constructor
    *
    * @param did 
    * @param global 
    */
    public PaymentsReportAdmin(int did, boolean global) {
        super(did, global);
        setSmallIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report_24.png")));
        setBigIcon(new ImageIcon(
                getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report.png")));
        // this.did is the field, since the parameter did shadows it.
        if (this.did == 0) {
            setRefreshPermission(new int[]{
                        9728,
                        10512,
                        12291
                    });
        } else {

            setRefreshPermission(new int[]{
                        77858,
                        10512
                    });

        }
    }

    /**
    * Show the receipt document for the selected payment.
    *  
    * @param selectedRows
    */
    private void receipt(final Map<String, Object>[] selectedRows) {
        // Uses only the first row, which getMenuItems guarantees is the single selection with an
        // id. That id becomes base_id, with doc type 4.
        Map<String, Object> minis = new HashMap<String, Object>();
        minis.put("base_id", selectedRows[0].get("id"));//$NON-NLS-1$
        minis.put("user_id", 0);//$NON-NLS-1$
        minis.put("template_id", 0);//$NON-NLS-1$
        minis.put("doc_type_id", 4);//$NON-NLS-1$
        new PrintEditDialog(minis).run();
    }

    /**
      * method cancel the payment
      *
      * @param selectedRows 
      */
    private void undo(final Map<String, Object>[] selectedRows) {
        // The cancel call is prepared with the payment id and empty comments before the prompt. It
        // is sent only if the operator answers yes to "Undo warning", and a failure is only
        // logged. The table is not reloaded here.
        UrfaCancelPaymentForAccount func = new UrfaCancelPaymentForAccount(UrfaManagerImpl.getInstance());
        func.setPayTId((Integer) selectedRows[0].get("id"));             //$NON-NLS-1$
        func.setComForAdmin("");                             //$NON-NLS-1$
        func.setComForUser("");                              //$NON-NLS-1$
        if (Dialogs.showYesNoDialog("Undo warning")) {
            try {
                func.call();
            } catch (UrfaException e) {
                log.error("Cannot undo payment", e);                                 //$NON-NLS-1$
            }
        }
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public int getMode() {
        //by this mode we say that this report is from "Reports" section
        return 2;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public Map<String, String> getColumnNames() {
        // Key order is column order. external_id, full_name and burn_date are included only when
        // permission 12336 is granted, each in its fixed position.
        Map<String, String> columnsMap = new LinkedHashMap<String, String>();
        columnsMap.put("account_id", "Account ID");
        if (UrfaManagerImpl.getInstance().isPermitted(12336)) {
            columnsMap.put("external_id", "External account ID");
        }
        columnsMap.put("login", "Login");                                  //$NON-NLS-1$
        if (UrfaManagerImpl.getInstance().isPermitted(12336)) {
            columnsMap.put("full_name", "Full name");
        }
        columnsMap.put("actual_payment_date", "Actual payment time");
        columnsMap.put("date_of_payment", "Time of payment");            //$NON-NLS-1$
        columnsMap.put("volume", "Volume");                                //$NON-NLS-1$
        columnsMap.put("amount_(in_currency)", "Amount (in currency)");            //$NON-NLS-1$
        columnsMap.put("currency", "Currency");                                 //$NON-NLS-1$
        columnsMap.put("payment_method", "Payment method");                       //$NON-NLS-1$
        columnsMap.put("recieved_by", "Recieved by");            //$NON-NLS-1$
        columnsMap.put("comment", "Comment");            //$NON-NLS-1$
        columnsMap.put("payment_document", "Payment document");              //$NON-NLS-1$
        if (UrfaManagerImpl.getInstance().isPermitted(12336)) {
            columnsMap.put("burn_date", "Burn date");
        }
        return columnsMap;
    }

    /**
     * {@inheritDoc }
     * <p/>
     * method call the functions using for check admin or not
     * if admin we call the 2 function:UrfaPaymentsReport or UrfaPaymentsReportNew, but one of them 
     * depending on the available permissions
     * else we call UrfaDealerPaymentsReport function
     *
     * @exception UrfaException 
     */
    @Override
    public void setTableData()throws UrfaException {
        // Resolve.updateCurList runs before any branch, on every call.
        Resolve.updateCurList();
        if (Utils.isAdmin() && did == 0) {
            // Both admin functions get the same six parameters. The permission alone decides which
            // one runs, matching the extra columns in getColumnNames.
            if (UrfaManagerImpl.getInstance().isPermitted(12336)) {
                UrfaPaymentsReportNew func = new UrfaPaymentsReportNew(UrfaManagerImpl.getInstance(), this);

                func.setUserId(uid);
                func.setTimeStart(getStartTime());
                func.setTimeEnd(getEndTime());
                func.setApid(getDiscountPeriodID());
                func.setGroupId(getGroupId());
                func.setAccountId(aid);

                func.call();
            } else {

                UrfaPaymentsReport func = new UrfaPaymentsReport(UrfaManagerImpl.getInstance(), this);

                func.setUserId(uid);
                func.setTimeStart(getStartTime());
                func.setTimeEnd(getEndTime());
                func.setApid(getDiscountPeriodID());
                func.setGroupId(getGroupId());
                func.setAccountId(aid);
                func.call();
            }
        } else {
            // The dealer report adds did and takes no group id.
            UrfaDealerPaymentsReport func = new UrfaDealerPaymentsReport(UrfaManagerImpl.getInstance(), this);
            func.setUserId(uid);//$NON-NLS-1$
            func.setTimeStart(getStartTime());//$NON-NLS-1$
            func.setTimeEnd(getEndTime());//$NON-NLS-1$
            func.setAccountId(aid);//$NON-NLS-1$
            func.setApid(getDiscountPeriodID());//$NON-NLS-1$
            func.setDid(did);
            func.call();
        }
    }

    @Override
    public String getTabName() {
        return "Report on Payments";
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void addSummaryRows() {
        final String PAYMENT_METHOD_COLUMN = "payment_method";
        final String CURRENCY_COLUMN = "currency";
        final String VOLUME_COLUMN = "volume";
        final String AMOUNT_COLUMN = "amount_(in_currency)";

        // The totals add volume and amount over every row, whatever the currency. The per-group
        // maps key on method and currency joined by "@#$". For example, Cash/USD 100.0, Cash/USD
        // 50.0 and Card/EUR 20.0 give "Cash@#$USD" 150.0, "Card@#$EUR" 20.0 and a total of 170.0.
        // Both columns are cast to Double, so each row needs both.
        Double TOTAL_VOLUME = (double) 0;
        Double TOTAL_AMOUNT_CURRENCY = (double) 0;
        Map<String, Double> SUMMARY_VOLUME = new HashMap<String, Double>();
        Map<String, Double> SUMMARY_AMOUNT_CURRENCY = new HashMap<String, Double>();

        for (Map<String, Object> item : getReportTablePanel().getTableModel().data) {
            TOTAL_VOLUME += (Double) item.get(VOLUME_COLUMN);
            TOTAL_AMOUNT_CURRENCY += (Double) item.get(AMOUNT_COLUMN);
            if (SUMMARY_VOLUME.containsKey(("" + item.get(PAYMENT_METHOD_COLUMN) + "@#$" + item.get(CURRENCY_COLUMN)))) {
                SUMMARY_VOLUME.put(("" + item.get(PAYMENT_METHOD_COLUMN) + "@#$" + item.get(CURRENCY_COLUMN)), SUMMARY_VOLUME.get(("" + item.get(PAYMENT_METHOD_COLUMN) + "@#$" + item.get(CURRENCY_COLUMN))) + (Double) item.get(VOLUME_COLUMN));
                SUMMARY_AMOUNT_CURRENCY.put(("" + item.get(PAYMENT_METHOD_COLUMN) + "@#$" + item.get(CURRENCY_COLUMN)), SUMMARY_AMOUNT_CURRENCY.get(("" + item.get(PAYMENT_METHOD_COLUMN) + "@#$" + item.get(CURRENCY_COLUMN))) + (Double) item.get(AMOUNT_COLUMN));
            } else {
                SUMMARY_VOLUME.put(("" + item.get(PAYMENT_METHOD_COLUMN) + "@#$" + item.get(CURRENCY_COLUMN)), (Double) item.get(VOLUME_COLUMN));
                SUMMARY_AMOUNT_CURRENCY.put(("" + item.get(PAYMENT_METHOD_COLUMN) + "@#$" + item.get(CURRENCY_COLUMN)), (Double) item.get(AMOUNT_COLUMN));
            }
        }
        //init payment method summary row
        for (String key : SUMMARY_VOLUME.keySet()) {
            // Adds one row per method and currency pair, in HashMap iteration order. Volume and
            // amount for a pair come from the two maps under the same key.
            Map<String, Object> mapForSummaryString = new HashMap<String, Object>();
            mapForSummaryString.put("account_id", resource.getString("Summary"));
            mapForSummaryString.put(VOLUME_COLUMN, SUMMARY_VOLUME.get(key));
            mapForSummaryString.put(AMOUNT_COLUMN, SUMMARY_AMOUNT_CURRENCY.get(key));
            // Splits the key at the last "@#$". The part before it is the method, and +3 skips the
            // three separator characters to reach the currency, so "Cash@#$USD" yields "Cash" and
            // "USD".
            mapForSummaryString.put(PAYMENT_METHOD_COLUMN, key.substring(0, key.lastIndexOf("@#$")));//get payment method
            mapForSummaryString.put(CURRENCY_COLUMN, key.substring((key.lastIndexOf("@#$") + 3)));
            mapForSummaryString.put("X-SORT", "NO_SORT");
            getReportTablePanel().getTableModel().addRow(mapForSummaryString);
        }
        // The total row has no method or currency, and its amount adds every currency together.
        Map<String, Object> mapForTotalString = new HashMap<String, Object>();
        mapForTotalString.put("account_id", resource.getString("Total"));
        mapForTotalString.put(VOLUME_COLUMN, TOTAL_VOLUME);
        mapForTotalString.put(AMOUNT_COLUMN, TOTAL_AMOUNT_CURRENCY);
        mapForTotalString.put("X-SORT", "NO_SORT");
        getReportTablePanel().getTableModel().addRow(mapForTotalString);
    }
    @Override
    protected void init() {
        // Base init runs first, then the panel from getApPanel is hidden.
        super.init();

        getApPanel().setVisible(false);

    }
}
