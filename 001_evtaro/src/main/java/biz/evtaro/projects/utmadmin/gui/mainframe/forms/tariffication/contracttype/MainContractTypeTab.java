/*
 * Shows contract types in a table tab, with refresh, delete and a dialog for one type, through the
 * same TabPanelWithTable hooks. setTableData makes one URFA list call and maps its parallel arrays
 * to row maps whose keys match getColumnNames. removeItem sends a row's "id" to the delete call,
 * and getItemDialog builds a ContractTypeDialog centred on screen.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.contracttype;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelContractType;
import biz.evtaro.control.transport.urfa.functions.UrfaGetContractTypeList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainContractTypeTab extends TabPanelWithTable {
  /**
   * Class constructor.
   */
  public MainContractTypeTab() {
    this.setSmallIcon(new ImageIcon(this.getClass().getResource(
        "/biz/evtaro/utmutils/swing/resourses/tariff/time_ranges_24.png")));
    this.setBigIcon(new ImageIcon(this.getClass().getResource(
        "/biz/evtaro/utmutils/swing/resourses/tariff/time_ranges.png")));
    // Each action takes a one-element array of permission codes, distinct from those of the
    // coefficient scheme tab.
    this.setRefreshPermission(new int[] {
        0x00004801
    });
    this.setAddPermission(new int[] {
        0x00004802
    });
    this.setEditPermission(new int[] {
        0x00004803
    });
    this.setDeletePermission(new int[] {
        0x00004804
    });
  }

  @Override
  public String getHelpTarget() {
    return "contract_type";
  }

  @Override
  public int getTabType() {
    return 1;
  }

  @Override
  public String getTabName() {
    return "Contract type";
  }

  @Override
  public String getGroupName() {
    return "Tariffication";
  }

  @Override
  public int getMode() {
    return 1;
  }

  @Override
  public Map<String, String> getColumnNames() {
    // Insertion order fixes column order; these keys must match those put into each row by
    // setTableData.
    Map<String, String> columns = new LinkedHashMap<String, String>();
    columns.put("id", "ID");
    columns.put("name", "Name");
    columns.put("create_date", "Create date");
    columns.put("change_date", "Change date");
    return columns;
  }

  @Override
  public Vector<Map<String, Object>> setTableData() throws UrfaException {
    // Unlike the coefficient scheme tab, there is no admin/dealer split here, so every user gets
    // the same list call.
    UrfaGetContractTypeList get = new UrfaGetContractTypeList(UrfaManagerImpl
        .getInstance());
    get.call();
    Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
    Map<String, Object> type;
    // Each array is indexed by type position i up to getSize; an empty result gives an empty
    // Vector.
    for (int i = 0; i < get.getSize(); i++) {
      type = new HashMap<String, Object>();
      type.put("id", get.getId1()[i]);
      type.put("name", get.getName1()[i]);
      // Seconds become milliseconds, with the cast to long before multiplying preventing int
      // overflow; for example 86,400 s becomes a Date one day after the epoch.
      type.put("create_date", (Object) new Date(
          (long) get.getCreateDate1()[i] * 1000L));
      type.put("change_date", (Object) new Date(
          (long) get.getChangeDate1()[i] * 1000L));
      data.add(type);
    }
    return data;
  }

  @Override
  public void removeItem(Map<String, Object> data) throws UrfaException {
    UrfaDelContractType del = new UrfaDelContractType(UrfaManagerImpl
        .getInstance());
    // The cast requires the "id" entry to be an Integer, as setTableData stores it.
    del.setId((Integer) data.get("id"));
    del.call();
  }

  @Override
  public DFModel getItemDialog(Map<String, Object> data) {
    ContractTypeDialog dialog = new ContractTypeDialog(data);
    dialog.setSize(400, 100);
    dialog.setResizable(false);
    dialog.setPreferredSize(new Dimension(400, 100));
    final Toolkit kit = Toolkit.getDefaultToolkit();
    final Dimension screenSize = kit.getScreenSize();
    final Dimension dialogSize = dialog.getSize();
    // Centring the 400x100 dialog on a 1920x1080 screen gives (760, 490).
    dialog.setLocation((screenSize.width - dialogSize.width) / 2,
        (screenSize.height - dialogSize.height) / 2);
    return dialog;
  }
}
