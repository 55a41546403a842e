/*
 * Lists service charges in a report tab, then appends per-type and grand-total rows beneath them.
 * The constructors set the icons and a refresh permission list chosen by did. setTableData picks
 * the admin or dealer request from Utils.isAdmin() and did, hands it this tab, and calls it.
 * addSummaryRows then reads the filled table model and adds new rows to that same model. The keys
 * from getColumnNames are the same row keys the summary code reads and writes, so renaming a
 * column means renaming it in both places.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerServiceReport;
import biz.evtaro.control.transport.urfa.functions.UrfaServiceReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class ServicesReportAdmin extends ReportTab {

    /**
     * Gives the base tab a fixed mode of 2; the telephony report returns 1 and the traffic report
     * 3.
     */
    @Override
    public int getMode() {
        return 2;
    }

    /**
     * did is tested only after super() returns, so the permission list follows whatever value the
     * base constructor leaves in it: 0 selects the four-code list, and any other value selects the
     * two-code list.
     */
    public ServicesReportAdmin() {
        super();        
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report.png")));
        if (did==0)
            setRefreshPermission(new int[]{9216, 9728, 10512, 12290});
        else
            setRefreshPermission(new int[]{10512, 77859});
    }

    /**
     * Same icons and permission choice as the no-argument constructor; only the super call
     * differs.
     */
    public ServicesReportAdmin(int i) {
        super(i);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report.png")));
        if (did==0)
            setRefreshPermission(new int[]{9216, 9728, 10512, 12290});
        else
            setRefreshPermission(new int[]{10512, 77859});
    }
    
    /**
     * The dealer flag goes straight to the base constructor, and did is read after it, as in the
     * other constructors.
     */
    public ServicesReportAdmin(int i,boolean dealer) {
        super(i,dealer);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/services_report.png")));
        if (did==0)
            setRefreshPermission(new int[]{9216, 9728, 10512, 12290});
        else
            setRefreshPermission(new int[]{10512, 77859});
    }

    @Override
    public Map<String, String> getColumnNames() {
        // A LinkedHashMap keeps insertion order, so iterating it yields the columns in the order
        // written; each key doubles as the row-map key used by the data and summary rows.
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("account_id", "Account ID");
        columns.put("login", "Login");
        columns.put("service_name", "Service name");
        columns.put("service_type", "Service type");
        columns.put("charged_on", "Time of charge");
        columns.put("accounting_period", "Accounting period");
        columns.put("amount", "Amount");
        return columns;
    }

    @Override
    public void setTableData() throws UrfaException {
        // Runs before either request is built, on both branches.
        Resolve.updateCurList();
        // Only an admin with did 0 gets the admin request, which also carries the group id; a
        // non-admin takes the dealer branch even when did is 0, and that request sends did but no
        // group id.
        if (Utils.isAdmin() && did==0) {
            UrfaServiceReport task = new
                    UrfaServiceReport(UrfaManagerImpl.getInstance(), this);
            task.setUserId(uid);

            task.setTimeStart(getStartTime());
            task.setTimeEnd(getEndTime());
            task.setApid(getDiscountPeriodID());
            task.setAccountId(aid);            
            task.setGroupId(getGroupId());
            // call() is made directly here, and any UrfaException it raises leaves setTableData
            // through its throws clause.
            task.call();
        } else {
            UrfaDealerServiceReport task = new
                    UrfaDealerServiceReport(UrfaManagerImpl.getInstance(), this);
            task.setUserId(uid);            
            task.setTimeStart(getStartTime());
            task.setTimeEnd(getEndTime());
            task.setApid(getDiscountPeriodID());
            task.setAccountId(aid);            
            task.setDid(did);            
            task.call();
        }
    }
    
    @Override
    public void addSummaryRows() {
        // Sums amount per service_type and overall; e.g. rows (A, 10.0), (A, 5.0), (B, 2.5) give
        // summary rows A=15.0 and B=2.5 and a total of 17.5.
        Map<String, Double> total = new HashMap<String, Double>();
        Double finalTotal = 0.0D;
        String summaryBy = "service_type";
        for (Map row : getReportTablePanel().getTableModel().data) {
            finalTotal = finalTotal + (Double) row.get("amount");
            // "" + value turns the service type into a string key, so a row whose service type is
            // missing is grouped under the key "null".
            if (total.containsKey("" + row.get(summaryBy))) {
                total.put("" + row.get(summaryBy), total.get("" + row.get(summaryBy)) + (Double) row.get("amount"));
            } else {
                total.put("" + row.get(summaryBy), (Double) row.get("amount"));
            }
        }
        // HashMap iteration order is unspecified, so per-type rows come out in no fixed order;
        // each row carries only account_id, amount, service_type and the NO_SORT marker.
        for (String key : total.keySet()) {
            Map<String, Object> row = new HashMap<String, Object>();            
            row.put("account_id", resource.getString("Summary"));
            row.put("amount", total.get(key));
            row.put(summaryBy, key);
            row.put("X-SORT", "NO_SORT");
            getReportTablePanel().getTableModel().addRow(row);
        }
        // Appended after all per-type rows; the loop had finished before any summary row was
        // added, so the total covers only the rows that existed when the method began.
        Map<String, Object> row = new HashMap<String, Object>();        
        row.put("account_id", resource.getString("Total"));
        row.put("amount", finalTotal);                
        row.put("X-SORT", "NO_SORT");
        getReportTablePanel().getTableModel().addRow(row);
    }

    @Override
    public String getTabName() {
        return "Report on Services";
    }
}
