/*
 * Shows a table of payments and offers two actions on a selected payment: cancelling it and
 * opening its receipt. setTableData fills the table through one of two URFA report calls, and the
 * choice depends on Utils.isAdmin() and the inherited did field. getColumnNames fixes which row
 * keys appear as columns and in what order. getMenuItems builds actions from the row maps that the
 * report filled in, and those actions call receipt or undo. addSummaryRows appends grouped
 * subtotal rows and a grand total to the same table model. did also decides which refresh
 * permission codes the constructors set.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaCancelPaymentForAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerPaymentsReport;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserByAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaPaymentsReportNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.user.doc.DocFunctions;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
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

public class PaymentsReportAdmin extends ReportTab {

    /**
     * Returns no items for non-admins, for any selection that is not exactly one row, and for a
     * row without "id". Otherwise it returns receipt, and puts undo before it when the condition
     * below holds. The array order is the menu order. Both listeners capture selectedRows, so they
     * act on the rows that were selected when these items were built.
     */
    protected JMenuItem[] getMenuItems(final Map<String, Object>[] selectedRows) {
        JMenuItem undo = new JMenuItem(resource.getString("Undo"));
        JMenuItem receipt = new JMenuItem(resource.getString("Print receipt"));
        // What Permissions.apply changes on the undo item for the "cancel_payment" permission is
        // decided inside that call. Only undo is passed to it; receipt is not.
        Permissions.apply(undo, "cancel_payment");
        undo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                undo(selectedRows);
            }
        });
        receipt.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                receipt(selectedRows);
            }
        });
        if (Utils.isAdmin()) {
            // Both actions read only selectedRows[0]. Because of this check, a multi-row selection
            // gets an empty menu instead of acting silently on its first row.
            if (selectedRows.length != 1) {
                return new JMenuItem[0];
            }
            // The Summary and Total rows from addSummaryRows never set "id", so they get no
            // actions.
            if (selectedRows[0].get("id") != null) {
                // Undo is offered only when the payment method is neither 7 nor 8 and
                // burn_date_int is 0.
                if (7 != (Integer) selectedRows[0].get("payment_method_int") && 8 != (Integer) selectedRows[0].get("payment_method_int") && (Integer) selectedRows[0].get("burn_date_int") == 0) {
                    return new JMenuItem[]{undo, receipt};
                } else {
                    return new JMenuItem[]{receipt};
                }
            }
        }
        return new JMenuItem[0];
    }

    /**
     * Default constructor
     */
    public PaymentsReportAdmin() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report.png")));
        // did is inherited from ReportTab, so this reads whatever value super() left in it. 0
        // matches the admin branch of setTableData and gets one code; any other value gets the two
        // codes used with the dealer branch.
        if (did == 0) {
            setRefreshPermission(new int[]{0x3030});
        } else {
            setRefreshPermission(new int[]{0x13022, 0x2910});
        }
    }

    /**
     * Same setup as the default constructor. aid goes to the base class, and setTableData later
     * sends it as the account filter.
     */
    public PaymentsReportAdmin(int aid) {
        super(aid);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{0x3030});
        } else {
            setRefreshPermission(new int[]{0x13022, 0x2910});
        }
    }

    /**
     * Same setup again, with aid and the load flag both forwarded to the base constructor.
     */
    public PaymentsReportAdmin(int aid, boolean load) {
        super(aid, load);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[]{0x3030});
        } else {
            setRefreshPermission(new int[]{0x13022, 0x2910});
        }
    }

    /**
     * Asks the server which user owns the selected payment's account. It then opens document kind
     * 5 for that user, keyed by the payment's id. If the lookup fails, the error is only logged
     * and no document opens.
     */
    private void receipt(Map<String, Object>[] selectedRows) {
        try {
            UrfaGetUserByAccount urfaAUserId = new UrfaGetUserByAccount(UrfaManagerImpl.getInstance());
            urfaAUserId.setAccountId((Integer) selectedRows[0].get("account_id"));
            urfaAUserId.call();
            DocFunctions.openDocument(urfaAUserId.getUserId(), 5, (Integer) selectedRows[0].get("id"));
        } catch (UrfaException ex) {
            log.error(ex);
        }

    }

    /**
     * Builds the cancel request for the selected payment with empty admin and user comments, then
     * asks for confirmation. Only a yes answer sends it. A failed call is logged and not shown to
     * the user, and nothing here reloads the table after a successful undo.
     */
    private void undo(final Map<String, Object>[] selectedRows) {
        UrfaCancelPaymentForAccount cpfa = new UrfaCancelPaymentForAccount(UrfaManagerImpl.getInstance());
        cpfa.setPayTId((Integer) selectedRows[0].get("id"));
        cpfa.setComForAdmin("");
        cpfa.setComForUser("");
        if (Dialogs.showYesNoDialog("Undo warning")) {
            try {
                cpfa.call();
            } catch (UrfaException ex) {
                log.error("Cannot undo payment", ex);
            }
        }
    }

    public int getMode() {
        return 2;
    }

    /**
     * The keys must match the ones the report call puts into each row and the ones addSummaryRows
     * reads. LinkedHashMap keeps insertion order, which becomes the column order. Non-admins do
     * not get external_id or full_name, so for them login comes straight after account_id.
     */
    public Map<String, String> getColumnNames() {
        Map<String, String> columnNames = new LinkedHashMap<String, String>();
        columnNames.put("account_id", "Account ID");
        if (Utils.isAdmin()) {
            columnNames.put("external_id", "External account ID");
        }
        columnNames.put("login", "Login");
        if (Utils.isAdmin()) {
            columnNames.put("full_name", "Full name");
        }
        columnNames.put("actual_payment_date", "Actual payment time");
        columnNames.put("date_of_payment", "Time of payment");
        columnNames.put("volume", "Volume");
        columnNames.put("amount_(in_currency)", "Amount (in currency)");
        columnNames.put("currency", "Currency");
        columnNames.put("payment_method", "Payment method");
        columnNames.put("recieved_by", "Recieved by");
        columnNames.put("comment", "Comment");
        columnNames.put("payment_document", "Payment document");
        columnNames.put("burn_date", "Burn date");
        return columnNames;
    }

    /**
     * Admins with did 0 get UrfaPaymentsReportNew, which also takes the group filter. Everyone
     * else gets UrfaDealerPaymentsReport, scoped by did and given no group. Both calls are built
     * with this tab and nothing here copies results into the table, so rows reach the table
     * through that reference.
     */
    public void setTableData() throws UrfaException {
        Resolve.updateCurList();
        if (Utils.isAdmin() && did == 0) {
            UrfaPaymentsReportNew urfaSetTableData = new UrfaPaymentsReportNew(UrfaManagerImpl.getInstance(), this);
            urfaSetTableData.setUserId(uid);
            urfaSetTableData.setTimeStart(getStartTime());
            urfaSetTableData.setTimeEnd(getEndTime());
            urfaSetTableData.setApid(getDiscountPeriodID());
            urfaSetTableData.setGroupId(getGroupId());
            urfaSetTableData.setAccountId(aid);
            urfaSetTableData.call();
        } else {
            UrfaDealerPaymentsReport urfaSetTableData = new UrfaDealerPaymentsReport(UrfaManagerImpl.getInstance(), this);
            urfaSetTableData.setUserId(uid);
            urfaSetTableData.setTimeStart(getStartTime());
            urfaSetTableData.setTimeEnd(getEndTime());
            urfaSetTableData.setAccountId(aid);
            urfaSetTableData.setApid(getDiscountPeriodID());
            urfaSetTableData.setDid(did);
            urfaSetTableData.call();
        }
    }

    public String getTabName() {
        return "Report on Payments";
    }

    /**
     * Makes one pass over the loaded rows. It keeps grand sums of volume and amount_(in_currency),
     * plus per-group sums keyed by payment_method and currency. Example: rows (m1, c1, 10, 10),
     * (m1, c1, 5, 5) and (m2, c2, 3, 3) give key m1@#$c1 with 15/15 and key m2@#$c2 with 3/3. They
     * also give a Total row of 18/18. Summary rows come out in HashMap order, not sorted.
     */
    public void addSummaryRows() {
        Map<String, Double> total0 = new HashMap<String, Double>();
        Map<String, Double> total1 = new HashMap<String, Double>();
        Double summary0 = 0D;
        Double summary1 = 0D;
        String c0Name = "payment_method";
        String c1Name = "currency";
        // The second loop splits each key again at the last occurrence of this divider, recovering
        // method and currency.
        String divider = "@#$";
        // All summing finishes before any addRow call, so the appended rows are never counted in
        // the totals.
        for (Map<String, Object> row : this.getReportTablePanel().getTableModel().data) {
            summary0 = summary0 + (Double) row.get("volume");
            summary1 = summary1 + (Double) row.get("amount_(in_currency)");
            // String concatenation turns a missing method or currency into the text "null", and
            // that text then shows in the summary row.
            if (total0.containsKey("" + row.get(c0Name) + divider + row.get(c1Name))) {
                total0.put("" + row.get(c0Name) + divider + row.get(c1Name), total0.get("" + row.get(c0Name) + divider + row.get(c1Name)) + (Double) row.get("volume"));
                total1.put("" + row.get(c0Name) + divider + row.get(c1Name), total1.get("" + row.get(c0Name) + divider + row.get(c1Name)) + (Double) row.get("amount_(in_currency)"));
            } else {
                total0.put("" + row.get(c0Name) + divider + row.get(c1Name), (Double) row.get("volume"));
                total1.put("" + row.get(c0Name) + divider + row.get(c1Name), (Double) row.get("amount_(in_currency)"));
            }
        }
        for (String key : total0.keySet()) {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("account_id", resource.getString("Summary"));
            row.put("volume", total0.get(key));
            row.put("amount_(in_currency)", total1.get(key));
            row.put(c0Name, key.substring(0, key.lastIndexOf(divider)));
            row.put(c1Name, key.substring(key.lastIndexOf(divider) + divider.length()));
            row.put("X-SORT", "NO_SORT");
            this.getReportTablePanel().getTableModel().addRow(row);
        }
        // The Total row carries only the two grand sums, with no method or currency.
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("account_id", resource.getString("Total"));
        row.put("volume", summary0);
        row.put("amount_(in_currency)", summary1);
        row.put("X-SORT", "NO_SORT");
        this.getReportTablePanel().getTableModel().addRow(row);
    }

    /**
     * Hides the panel returned by getApPanel, after super.init() so this setting wins over
     * anything the base sets there.
     */
    @Override
    protected void init() {
        super.init();
        getApPanel().setVisible(false);
    }
}
