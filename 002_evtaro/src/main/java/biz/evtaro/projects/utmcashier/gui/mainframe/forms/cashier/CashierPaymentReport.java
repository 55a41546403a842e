/*
 * Builds a report tab that lists payments in the tab's chosen time range and appends subtotal and
 * grand-total rows. The init method loads cashier settings into a shared attributes map before the
 * base initialization runs. getColumnNames reads that map to pick the visible columns.
 * setTableData hands this tab to the payment report call for the selected period. The context menu
 * offers receipt printing only for a single real payment row; the receipt path looks up the
 * account's user and opens a document for that payment.
 */
package biz.evtaro.projects.utmcashier.gui.mainframe.forms.cashier;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCasierSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserByAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaPaymentsReportOwnerEx;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.user.doc.DocFunctions;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public class CashierPaymentReport extends ReportTab {

  /**
   * Holds setting name to value pairs from the cashier settings call. It stays null when that call
   * throws, and then getColumnNames falls back to the fixed default column set.
   */
  private Map<String, String> attributes;

  public CashierPaymentReport() {
    setSmallIcon(new ImageIcon(
        getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report_24.png")));
    setBigIcon(new ImageIcon(
        getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/payments_report.png")));
  }

  @Override
  protected JMenuItem[] getMenuItems(final Map<String, Object>[] selectedRows) {
    JMenuItem printReceipt = new JMenuItem(resource.getString("Print receipt"));
    printReceipt.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        receipt(selectedRows);
        }
        });
    // The item is offered only when exactly one row is selected and that row has an id. Summary
    // and total rows built in addSummaryRows never set id, so selecting one of them yields an
    // empty menu.
    return (selectedRows.length != 1 || selectedRows[0].get("id") == null)
                ? new JMenuItem[]{}
                : new JMenuItem[]{printReceipt};
  }

  /**
   * Resolves the row's account_id to a user id with a server call, then opens document type 5 for
   * that user and the payment id. A failed call is only logged, so nothing opens and no message is
   * shown.
   */
  private void receipt(Map<String, Object>[] selectedRows) {

    try {
      UrfaGetUserByAccount urfaGetUserByAccount = new UrfaGetUserByAccount(
          UrfaManagerImpl.getInstance());
      urfaGetUserByAccount.setAccountId((Integer) selectedRows[0].get("account_id"));
      urfaGetUserByAccount.call();
      DocFunctions.openDocument(urfaGetUserByAccount.getUserId(), 5,
          (Integer) selectedRows[0].get("id"));
    } catch (UrfaException ex) {
      log.error(ex);
    }
  }

  @Override
  public int getMode() {
    return 1;
  }

  @Override
  public int getTabType() {
    return 1;
  }

  @Override
  public char getShortcut() {
    return 'R';
  }

  @Override
  public String getGroupName() {
    return "Cashier";
  }

  @Override
  public Map<String, String> getColumnNames() {
    Map<String, String> columns = new LinkedHashMap<String, String>();
    if (attributes == null) {
      columns.put("account_id", "Account ID");
      columns.put("login", "Login");
      columns.put("date_of_payment", "Time of payment");
      columns.put("amount_(in_currency)", "Amount (in currency)");
      columns.put("currency", "Currency");
    } else {
      // Account ID, Login, Time of payment, Amount and Currency show unless their setting exists
      // with a value other than "1". Full name and User ID show only when their setting is exactly
      // "1". For example, report_login "0" hides Login, and a missing report_full_name hides Full
      // name. The LinkedHashMap keeps this insertion order as the column order.
      if (!attributes.containsKey("report_account_id") || attributes.get("report_account_id").compareTo("1") == 0) {
        columns.put("account_id", "Account ID");
      }
      if (!attributes.containsKey("report_login") || attributes.get("report_login").compareTo("1") == 0) {
        columns.put("login", "Login");
      }
      if (attributes.containsKey("report_full_name") && attributes.get("report_full_name").compareTo("1") == 0) {
        columns.put("full_name", "Full name");
      }
      if (attributes.containsKey("report_user_id") && attributes.get("report_user_id").compareTo("1") == 0) {
        columns.put("user_id", "User ID");
      }
      if (!attributes.containsKey("report_date") || attributes.get("report_date").compareTo("1") == 0) {
        columns.put("date_of_payment", "Time of payment");
      }
      if (!attributes.containsKey("report_amount") || attributes.get("report_amount").compareTo("1") == 0) {
        columns.put("amount_(in_currency)", "Amount (in currency)");
      }
      if (!attributes.containsKey("report_currency") || attributes.get("report_currency").compareTo("1") == 0) {
        columns.put("currency", "Currency");
      }
    }
    return columns;
  }

  @Override
  public void setTableData() throws UrfaException {
    Resolve.updateCurList();
    UrfaPaymentsReportOwnerEx payment = new UrfaPaymentsReportOwnerEx(
        UrfaManagerImpl.getInstance(), this);
    payment.setTimeStart(getStartTime());
    payment.setTimeEnd(getEndTime());
    payment.call();
  }

  @Override
  public String getTabName() {
    return "Report on Payments";
  }

  @Override
  public void addSummaryRows() {
    Map<String, Object> data;
    Map<String, Double> summaryVolume = new HashMap<String, Double>();
    Map<String, Double> summaryAmount = new HashMap<String, Double>();
    Double allVolume = 0D;
    Double allAmount = 0D;
    final String PAYMENT_METHOD = "payment_method";
    final String CURRENCY = "currency";
    // totals are grouped by payment method and currency, joined with "@#$"
    for (Map<String, Object> row : getReportTablePanel().getTableModel().data) {
      // Every data row must carry non-null Double volume and amount values, since a null here
      // fails on unboxing.
      allVolume = allVolume + (Double) row.get("volume");
      allAmount = allAmount + (Double) row.get("amount_(in_currency)");
      // The key joins method and currency, so rows (cash, USD, 10) and (cash, USD, 5) share key
      // "cash@#$USD" and sum to 15. A null method becomes the text "null" in the key.
      if (summaryVolume.containsKey("" + row.get(PAYMENT_METHOD) + "@#$" + row.get(CURRENCY))) {
        summaryVolume.put("" + row.get(PAYMENT_METHOD) + "@#$" + row.get(CURRENCY),
                summaryVolume.get("" + row.get(PAYMENT_METHOD) + "@#$" + row.get(CURRENCY)) + (Double) row.get("volume"));
        summaryAmount.put("" + row.get(PAYMENT_METHOD) + "@#$" + row.get(CURRENCY),
                summaryAmount.get("" + row.get(PAYMENT_METHOD) + "@#$" + row.get(CURRENCY)) + (Double) row.get("amount_(in_currency)"));
      } else {
        summaryVolume.put("" + row.get(PAYMENT_METHOD) + "@#$" + row.get(CURRENCY), (Double) row.get("volume"));
        summaryAmount.put("" + row.get(PAYMENT_METHOD) + "@#$" + row.get(CURRENCY), (Double) row.get("amount_(in_currency)"));
      }
    }
    // Both maps always get the same keys, so each subtotal row finds its amount. HashMap iteration
    // leaves subtotal row order unspecified.
    for (String volumeKey : summaryVolume.keySet()) {
      data = new HashMap<String, Object>();
      data.put("account_id", resource.getString("Summary"));
      data.put("volume", summaryVolume.get(volumeKey));
      data.put("amount_(in_currency)", summaryAmount.get(volumeKey));
      // Splitting at the last separator turns "cash@#$USD" into "cash" (before index 4) and "USD"
      // (from index 7).
      data.put(PAYMENT_METHOD, volumeKey.substring(0, volumeKey.lastIndexOf("@#$")));
      data.put(CURRENCY, volumeKey.substring(volumeKey.lastIndexOf("@#$") + 3));
      data.put("X-SORT", "NO_SORT");
      getReportTablePanel().getTableModel().addRow(data);
    }
    // The grand total sums every row across all currencies and has no method or currency cell.
    data = new HashMap<String, Object>();
    data.put("account_id", resource.getString("Total"));
    data.put("volume", allVolume);
    data.put("amount_(in_currency)", allAmount);
    data.put("X-SORT", "NO_SORT");
    getReportTablePanel().getTableModel().addRow(data);
  }

  protected void init() {
    UrfaGetCasierSettings urfaCasierSettings = new UrfaGetCasierSettings(UrfaManagerImpl.getInstance());
    try {
      urfaCasierSettings.call();
      // The map is built only after the call succeeds, so a failed call leaves attributes null.
      attributes = new HashMap<String, String>();
      for (int i = 0; i < urfaCasierSettings.getCount(); i++) {
        attributes.put(urfaCasierSettings.getAttribute1()[i], urfaCasierSettings.getValue1()[i]);
      }
    } catch (UrfaException ex) {
      // without settings the default columns are shown
    }
   // Runs after attributes is filled, so any column lookup made during base initialization already
   // sees the settings.
   super.init();
  }
}
