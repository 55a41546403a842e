/*
 * Defines the accounting-period tab in the Tariffication group. It gives TabPanelWithTable its
 * icons, permission codes, column keys and labels, and loads its rows from
 * PeriodFunctions.getPeriodsList(). It opens an APDialog over a row's map. Each row is a map, and
 * its keys must match the keys of getColumnNames to fill those columns.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.PeriodFunctions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainAPTab extends TabPanelWithTable {

  public MainAPTab() {

    super();
    setSmallIcon(new ImageIcon(this.getClass().getResource(
        "/biz/evtaro/utmutils/swing/resourses/tariff/accounting_periods_24.png"))); //$NON-NLS-1$
    setBigIcon(new ImageIcon(this.getClass().getResource(
        "/biz/evtaro/utmutils/swing/resourses/tariff/accounting_periods.png"))); //$NON-NLS-1$
    // Add and edit share code 9736, and no delete permission is set here, unlike
    // ChargePoliciesTab.
    setRefreshPermission(new int[] { 9728 });
    setAddPermission(new int[] { 9736 });
    setReadPermission(new int[] { 9737 });
    setEditPermission(new int[] { 9736 });

  }

  @Override
  public String getHelpTarget() {

    return "period"; //$NON-NLS-1$

  }

  @Override
  public char getShortcut() {

    return 'D';

  }

  @Override
  public String getTabName() {

    return "Accounting Periods"; //$NON-NLS-1$

  }

  @Override
  public int getTabType() {

    return 1;

  }

  @Override
  public String getGroupName() {

    return "Tariffication"; //$NON-NLS-1$

  }

  @Override
  public int getMode() {

    return 3;

  }

  @Override
  public Map<String, String> getColumnNames() {

    // LinkedHashMap keeps insertion order, so the keys come back as id, serial_id, beginning_date,
    // stop_date, period_type; a plain HashMap would give no fixed order.
    Map<String, String> result = new LinkedHashMap<String, String>();
    result.put("id", "ID"); //$NON-NLS-1$
    result.put("serial_id", "Serial ID"); //$NON-NLS-1$
    result.put("beginning_date", "Beginning date"); //$NON-NLS-1$
    result.put("stop_date", "Stop date"); //$NON-NLS-1$
    result.put("period_type", "Period type"); //$NON-NLS-1$
    return result;

  }

  @Override
  public DFModel getItemDialog(Map<String, Object> data) {

    return new APDialog(data);

  }

  /**
   * The return statement is the only expression in this method, so the suppressed unchecked
   * warning can only come from converting what getPeriodsList returns to this parameterised Vector
   * type.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Vector<Map<String, Object>> setTableData() throws UrfaException {

    return PeriodFunctions.getPeriodsList();

  }

  @Override
  public void removeItem(Map<String, Object> data) throws UrfaException {

  }

}
