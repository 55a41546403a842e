/*
 * Builds the same accounting-period tab as MainAPTab, but loads its rows itself through one
 * UrfaGetDiscountPeriodsEx call. The call's results are read as parallel arrays that share index
 * i. Each index becomes a row map holding the two ids, the start and end as Date, a period-type
 * name and a display label under "name". Rows whose static id is zero are dropped before the
 * vector is returned.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDiscountPeriodsEx;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.types.PeriodicType;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainAllAPTab extends TabPanelWithTable {

  public MainAllAPTab() {

    super();
    setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/accounting_periods_24.png"))); //$NON-NLS-1$
    setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/accounting_periods.png"))); //$NON-NLS-1$
    setRefreshPermission(new int[] { 9728 });
    setAddPermission(new int[] { 9736 });
    setReadPermission(new int[] { 9737 });
    setEditPermission(new int[] { 9736 });

  }

  public String getHelpTarget() {

    return "period"; //$NON-NLS-1$

  }

  public char getShortcut() {

    return 'D';

  }

  public String getTabName() {

    return "Accounting Periods"; //$NON-NLS-1$

  }

  public int getTabType() {

    return 1;

  }

  public String getGroupName() {

    return "Tariffication"; //$NON-NLS-1$

  }

  public int getMode() {

    return 3;

  }

  public Map<String, String> getColumnNames() {

    Map<String, String> result = new LinkedHashMap<String, String>();
    result.put("id", "ID");
    result.put("serial_id", "Serial ID");
    result.put("beginning_date", "Beginning date");
    result.put("stop_date", "Stop date");
    result.put("period_type", "Period type");
    return result;

  }

  public DFModel getItemDialog(Map<String, Object> data) {

    return new APDialog(data);

  }

  public Vector<Map<String, Object>> setTableData() throws UrfaException {

    Vector<Map<String, Object>> modelList = new Vector<Map<String, Object>>();
    UrfaGetDiscountPeriodsEx uc = new UrfaGetDiscountPeriodsEx(UrfaManagerImpl.getInstance());
    // call() runs before any getter is read, and an UrfaException from it propagates out of
    // setTableData unchanged.
    uc.call();
    for (int i = 0; i < uc.getDiscountPeriodsCount(); i++) {

      Map<String, Object> periodic = new HashMap<String, Object>();
      periodic.put("id", uc.getStaticId1()[i]);
      periodic.put("serial_id", uc.getDiscountPeriodId1()[i]);
      // Multiplying by 1000L does the product in long arithmetic, so seconds become milliseconds
      // without int overflow; e.g. 1,000,000,000 s becomes 1,000,000,000,000 ms, far beyond the
      // int range.
      periodic.put("beginning_date", new Date(uc.getStartDate1()[i] * 1000L));
      periodic.put("stop_date", new Date(uc.getEndDate1()[i] * 1000L));
      // PeriodicType.getName turns the numeric type code into the text put under period_type.
      periodic.put("period_type", PeriodicType.getName(uc.getPeriodicType1()[i]));
      SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
      // The label has the form dd.MM.yyyy - dd.MM.yyyy (serial id), so serial id 7 ends it with "
      // (7)". "name" is not among the keys of getColumnNames.
      periodic.put("name", dateFormat.format(new Date(uc.getStartDate1()[i] * 1000L)) + " - " + dateFormat.format(new Date(uc.getEndDate1()[i] * 1000L)) + " (" + uc.getDiscountPeriodId1()[i] + ")");
      // entries with a zero static id are not shown
      if (uc.getStaticId1()[i] != 0)
        modelList.add(periodic);
    }

    return modelList;

  }

  public void removeItem(Map<String, Object> data) throws UrfaException {

  }

}
