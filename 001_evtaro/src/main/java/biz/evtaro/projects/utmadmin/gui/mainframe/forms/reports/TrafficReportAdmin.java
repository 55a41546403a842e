/*
 * Defines a report tab for traffic totals whose columns, server request and summary grouping all
 * depend on the report type returned by getType(). setTableData refreshes the Resolve lists, then
 * sends either the extended admin request or the dealer request, both filtered by period, discount
 * period, user and account, to fill the table model. addSummaryRows then reads the rows in that
 * model, groups mbytes and discount by a type-dependent column, and appends summary rows. It also
 * adds a total row for every type but 5. The constructors set icons and pick refresh permissions
 * from did.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerTrafficReport;
import biz.evtaro.control.transport.urfa.functions.UrfaTrafficReportEx;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.ImageIcon;

public class TrafficReportAdmin extends ReportTab {

  public int getMode() {
    return 3;
  }

  public TrafficReportAdmin() {
    super();
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/traffic_report_24.png")));
    setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/traffic_report.png")));
    // The check runs after super(), so did is already set by the superclass; the permission set
    // for did zero and the one for any other did share two codes.
    if (did == 0)
      setRefreshPermission(new int[]{9216, 9728, 10512, 8960, 12297});
    else
      setRefreshPermission(new int[]{10512, 8960, 77860});
  }

  public TrafficReportAdmin(int preferredMode) {
    super(preferredMode);
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/traffic_report_24.png")));
    setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/traffic_report.png")));
    if (did == 0)
      setRefreshPermission(new int[]{9216, 9728, 10512, 8960, 12297});
    else
      setRefreshPermission(new int[]{10512, 8960, 77860});
  }

  public TrafficReportAdmin(int preferredMode, boolean ignoreDid) {
    super(preferredMode, ignoreDid);
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/traffic_report_24.png")));
    setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/traffic_report.png")));
    if (did == 0)
      setRefreshPermission(new int[]{9216, 9728, 10512, 8960, 12297});
    else
      setRefreshPermission(new int[]{10512, 8960, 77860});
  }

  /**
   * Types 0, 4 and 6 share the account columns, and 4 and 6 add ip. Type 5 replaces login with
   * group and labels id as ID, and every other type adds date. These keys must match what
   * addSummaryRows groups by: tclass, ip, group or date.
   */
  public Map<String, String> getColumnNames() {
    Map<String, String> columnNames = new LinkedHashMap<String, String>();
    switch (getType()) {
      case 0:
        columnNames.put("id", "Account ID");
        columnNames.put("login", "Login");
        columnNames.put("tclass", "TClass");
        columnNames.put("mbytes", "MBytes");
        columnNames.put("base_cost", "Base cost");
        columnNames.put("discount", "Discount");
        break;
      case 4:
        columnNames.put("id", "Account ID");
        columnNames.put("login", "Login");
        columnNames.put("tclass", "TClass");
        columnNames.put("mbytes", "MBytes");
        columnNames.put("base_cost", "Base cost");
        columnNames.put("discount", "Discount");
        columnNames.put("ip", "IP");
        break;
      case 5:
        columnNames.put("id", "ID");
        columnNames.put("group", "Group");
        columnNames.put("tclass", "TClass");
        columnNames.put("mbytes", "MBytes");
        columnNames.put("base_cost", "Base cost");
        columnNames.put("discount", "Discount");
        break;
      case 6:
        columnNames.put("id", "Account ID");
        columnNames.put("login", "Login");
        columnNames.put("tclass", "TClass");
        columnNames.put("mbytes", "MBytes");
        columnNames.put("base_cost", "Base cost");
        columnNames.put("discount", "Discount");
        columnNames.put("ip", "IP");
        break;
      default:
        columnNames.put("id", "Account ID");
        columnNames.put("login", "Login");
        columnNames.put("tclass", "TClass");
        columnNames.put("mbytes", "MBytes");
        columnNames.put("base_cost", "Base cost");
        columnNames.put("discount", "Discount");
        columnNames.put("date", "Date");
        break;
    }
    return columnNames;
  }

  public void setTableData() throws UrfaException {
    // Both Resolve lists are refreshed before either request is built, so they run even when the
    // call later fails.
    Resolve.updateCurList();
    Resolve.updateTClasses();
    // Only an admin with did zero takes the extended request, which gets the type both in its
    // constructor and through setType, plus a group id. The dealer request gets did instead and no
    // group id.
    if (Utils.isAdmin() && did == 0) {
      UrfaTrafficReportEx urfaResource = new UrfaTrafficReportEx(UrfaManagerImpl.getInstance(), this, getType());
      urfaResource.setUserId(uid);
      urfaResource.setTimeStart(getStartTime());
      urfaResource.setTimeEnd(getEndTime());
      urfaResource.setAccountId(aid);
      urfaResource.setGroupId(getGroupId());
      urfaResource.setApid(getDiscountPeriodID());
      urfaResource.setType(getType());
      urfaResource.call();
    } else {
      UrfaDealerTrafficReport urfaResource = new UrfaDealerTrafficReport(UrfaManagerImpl.getInstance(), this);
      urfaResource.setUserId(uid);
      urfaResource.setTimeStart(getStartTime());
      urfaResource.setTimeEnd(getEndTime());
      urfaResource.setApid(getDiscountPeriodID());
      urfaResource.setAccountId(aid);
      urfaResource.setDid(did);
      urfaResource.setType(getType());
      urfaResource.call();
    }
  }

  /**
   * groupBy defaults to date and is switched for types 0, 4, 5 and 6 to the column that
   * getColumnNames adds for that type. TreeMaps keep buckets sorted by the string form of the key,
   * so summary rows come out in ascending order.
   */
  public void addSummaryRows() {
    Map<String, Double> mbytesGroup = new TreeMap<String, Double>();
    Map<String, Double> discountGroup = new TreeMap<String, Double>();
    Double mbytesTotal = 0d;
    Double discountTotal = 0d;
    String groupBy = "date";
    switch (getType()) {
      case 0:
        groupBy = "tclass";
        break;
      case 4:
        groupBy = "ip";
        break;
      case 5:
        groupBy = "group";
        break;
      case 6:
        groupBy = "ip";
        break;
    }
    for (Map<String, Object> map : getReportTablePanel().getTableModel().data) {
      // For type 0, rows of tclass 1 with 2.0 and 3.0 MB and a row of tclass 2 with 1.0 MB give
      // summaries of 5.0 for tclass 1 and 1.0 for tclass 2, and a total of 6.0.
      mbytesTotal += ((Double) map.get("mbytes"));
      discountTotal += ((Double) map.get("discount"));
      // Concatenation turns a missing or null key into the string "null". Both maps are written
      // under the same key each time, so their key sets stay equal and discountGroup.get finds
      // every key taken from mbytesGroup.
      if (mbytesGroup.containsKey(""+map.get(groupBy))) {
        mbytesGroup.put(""+map.get(groupBy), mbytesGroup.get(""+map.get(groupBy)) + ((Double) map.get("mbytes")));
        discountGroup.put(""+map.get(groupBy), discountGroup.get(""+map.get(groupBy)) + ((Double) map.get("discount")));
      } else {
        mbytesGroup.put(""+map.get(groupBy), ((Double) map.get("mbytes")));
        discountGroup.put(""+map.get(groupBy), ((Double) map.get("discount")));
      }
    }
    for (String group : mbytesGroup.keySet()) {
      Map<String, Object> summaryMap = new HashMap<String, Object>();
      summaryMap.put("id", resource.getString("Summary"));
      summaryMap.put("mbytes", mbytesGroup.get(group));
      summaryMap.put("discount", discountGroup.get(group));
      summaryMap.put(groupBy, group);
      // Each appended row carries X-SORT with the value NO_SORT, as the total row does.
      summaryMap.put("X-SORT", "NO_SORT");
      getReportTablePanel().getTableModel().addRow(summaryMap);
    }
    // For type 5 the rows are grouped by group, and no grand total row follows the per-group
    // summaries.
    if (getType() != 5) {
      Map<String, Object> totalMap = new HashMap<String, Object>();
      totalMap.put("id", resource.getString("Total"));
      totalMap.put("mbytes", mbytesTotal);
      totalMap.put("discount", discountTotal);
      totalMap.put("X-SORT", "NO_SORT");
      getReportTablePanel().getTableModel().addRow(totalMap);
    }
  }

  public String getTabName() {
    return "Traffic report";
  }
}
