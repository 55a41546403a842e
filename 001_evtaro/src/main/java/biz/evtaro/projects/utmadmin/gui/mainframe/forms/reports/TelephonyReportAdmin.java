/*
 * Defines a report tab that fetches telephony session rows from the server and then appends
 * per-zone summary rows and a grand total row. Each constructor sets the icons and picks refresh
 * permissions from did, which the superclass constructor has already set. setTableData builds one
 * of two request objects depending on Utils.isAdmin() and did, sets the period, discount period,
 * user and account filters, and calls it. That fills the table model that addSummaryRows reads
 * afterwards. getColumnNames supplies the keys that both the rows and the summary code use, and
 * init shows the group panel while hiding the type panel.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerTelReport;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class TelephonyReportAdmin extends ReportTab {
  public int getMode() {
    return 1;
  }
  public TelephonyReportAdmin() {
    super();
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report_24.png")));
    setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report.png")));
    // did is read only after super() returns, so its value comes from the superclass constructor;
    // a zero did gets two permission codes, and any other value gets three.
    if (did == 0)
      setRefreshPermission(new int[]{9728, 20535});
    else
      setRefreshPermission(new int[]{9728, 77864, 20535});
  }

  public TelephonyReportAdmin(int preferredMode) {
    super(preferredMode);
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report_24.png")));
    setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report.png")));
    if (did == 0)
      setRefreshPermission(new int[]{9728, 20535});
    else
      setRefreshPermission(new int[]{9728, 77864, 20535});
  }

  /**
   * ignoreDid is handed to the superclass before did is tested, so the permission choice reflects
   * whatever did the superclass constructor left.
   */
  public TelephonyReportAdmin(int preferredMode, boolean ignoreDid) {
    super(preferredMode, ignoreDid);
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report_24.png")));
    setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/telephony_report.png")));
    if (did == 0)
      setRefreshPermission(new int[]{9728, 20535});
    else
      setRefreshPermission(new int[]{9728, 77864, 20535});
  }

  public Map<String, String> getColumnNames() {
    // A LinkedHashMap keeps insertion order, so the columns appear in this order. The keys must
    // match the row map keys, since addSummaryRows reads session_time, session_time_(rounded),
    // total_cost and zone by these exact names.
    Map<String, String> columnNames = new LinkedHashMap<String, String>();
    columnNames.put("session_id", "Session ID");
    columnNames.put("account_id", "Account ID");
    columnNames.put("recv_date", "Receive date");
    columnNames.put("start_date", "Start date");
    columnNames.put("end_date", "End date");
    columnNames.put("called_station", "Called station");
    columnNames.put("calling_station", "Calling station");
    columnNames.put("nas-port", "NAS-Port");
    columnNames.put("nas_session_id", "NAS Session ID");
    columnNames.put("username", "Username");
    columnNames.put("nas_ip", "NAS IP");
    columnNames.put("status", "Status");
    columnNames.put("zone", "Zone");
    columnNames.put("direction", "Direction");
    columnNames.put("session_time", "Session time");
    columnNames.put("session_time_(rounded)", "Session time (rounded)");
    columnNames.put("incoming_trunk", "Incoming trunk");
    columnNames.put("outgoing_trunk", "Outgoing trunk");
    columnNames.put("pbx_id", "PBX ID");
    columnNames.put("cost_per_unit", "Cost per unit");
    columnNames.put("total_cost", "Total cost");
    columnNames.put("disconnect_cause", "Disconnect cause");
    columnNames.put("cost_mult", "Cost multiplication factor");
    columnNames.put("flags", "Telephony Dialup/VPN Flags");
    return columnNames;
  }

  /**
   * Every column is visible whatever its name.
   */
  protected boolean getVisibleState(String columnName) {
    return true;
  }

  public void setTableData()throws UrfaException {
    // Only an admin with did equal to zero uses the plain report request; every other case uses
    // the dealer request, which also sends the group id and did.
    if (Utils.isAdmin() && did == 0) {
      UrfaGetTelReport urfaResource = new UrfaGetTelReport(UrfaManagerImpl.getInstance(), this);
      urfaResource.setUserId(uid);
      urfaResource.setTimeStart(getStartTime());
      urfaResource.setTimeEnd(getEndTime());
      urfaResource.setApid(getDiscountPeriodID());
      urfaResource.setAccountId(aid);
      // No exception is caught here, so any UrfaException from call() propagates out of
      // setTableData unchanged.
      urfaResource.call();
    } else {
      UrfaDealerTelReport urfaResource = new UrfaDealerTelReport(UrfaManagerImpl.getInstance(), this);
      urfaResource.setUserId(uid);
      urfaResource.setTimeStart(getStartTime());
      urfaResource.setTimeEnd(getEndTime());
      urfaResource.setApid(getDiscountPeriodID());
      urfaResource.setAccountId(aid);
      urfaResource.setGid(getGroupId());
      urfaResource.setDid(did);
      urfaResource.call();
    }
  }

  /**
   * Walks every row in the table model once, summing session time, rounded session time and total
   * cost into grand totals and into per-zone buckets, then appends one summary row per zone
   * followed by one total row. For example, rows of zone A with 60 s and cost 1.5, zone A with 30
   * s and cost 0.5, and zone B with 10 s and cost 0.2 give summaries of A 90 s 2.0 and B 10 s 0.2,
   * and a total of 100 s 2.2.
   */
  public void addSummaryRows() {
    Map<String, Long> sessionTimeGroup = new HashMap<String, Long>();
    Map<String, Long> sessionTimeRGroup = new HashMap<String, Long>();
    Map<String, Double> sessionCostGroup = new HashMap<String, Double>();
    Long sessionTimeTotal = 0l;
    Long sessionTimeRTotal = 0l;
    Double sessionCostTotal = 0d;
    String groupBy = "zone";
    for (Map<String, Object> map : getReportTablePanel().getTableModel().data) {
      sessionTimeTotal += ((Long) map.get("session_time"));
      sessionTimeRTotal += ((Long) map.get("session_time_(rounded)"));
      sessionCostTotal += ((Double) map.get("total_cost"));
      // Group keys are built by string concatenation, so a row whose zone is absent or null lands
      // in a bucket keyed by the string "null". The three maps are always written under the same
      // key, so they share one key set.
      if (sessionTimeGroup.containsKey(""+map.get(groupBy))) {
        sessionTimeGroup.put(""+map.get(groupBy), sessionTimeGroup.get(""+map.get(groupBy)) + ((Long) map.get("session_time")));
        sessionTimeRGroup.put(""+map.get(groupBy), sessionTimeRGroup.get(""+map.get(groupBy)) + ((Long) map.get("session_time_(rounded)")));
        sessionCostGroup.put(""+map.get(groupBy), sessionCostGroup.get(""+map.get(groupBy)) + ((Double) map.get("total_cost")));
      } else {
        sessionTimeGroup.put(""+map.get(groupBy), ((Long) map.get("session_time")));
        sessionTimeRGroup.put(""+map.get(groupBy), ((Long) map.get("session_time_(rounded)")));
        sessionCostGroup.put(""+map.get(groupBy), ((Double) map.get("total_cost")));
      }
    }
    // sessionTimeGroup is a HashMap, so the order of the per-zone rows is not defined. The rows
    // are added only after the summing loop ends, so they are never counted in the sums.
    for (String group : sessionTimeGroup.keySet()) {
      Map<String, Object> summaryMap = new HashMap<String, Object>();
      summaryMap.put("session_id", resource.getString("Summary"));
      summaryMap.put("session_time", sessionTimeGroup.get(group));
      summaryMap.put("session_time_(rounded)", sessionTimeRGroup.get(group));
      summaryMap.put("total_cost", sessionCostGroup.get(group));
      summaryMap.put(groupBy, group);
      // Every appended row, summary or total, carries X-SORT with the value NO_SORT.
      summaryMap.put("X-SORT", "NO_SORT");
      getReportTablePanel().getTableModel().addRow(summaryMap);
    }
    Map<String, Object> totalMap = new HashMap<String, Object>();
    // The total row has no zone key and holds the three sums over all data rows.
    totalMap.put("session_id", resource.getString("Total"));
    totalMap.put("session_time", sessionTimeTotal);
    totalMap.put("session_time_(rounded)", sessionTimeRTotal);
    totalMap.put("total_cost", sessionCostTotal);
    totalMap.put("X-SORT", "NO_SORT");
    getReportTablePanel().getTableModel().addRow(totalMap);
  }

  public String getTabName() {
    return "Telephony report";
  }

  /**
   * super.init() and initGroup() run before the panels are toggled, so this report shows the group
   * panel and keeps the type selector hidden.
   */
  protected void init() {
    super.init();
    initGroup();
    groupAndTypePanel.setVisible(true);
    typePanel.setVisible(false);
  }
}
