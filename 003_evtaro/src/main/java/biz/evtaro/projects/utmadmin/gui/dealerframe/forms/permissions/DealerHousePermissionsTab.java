/*
 * Shows which houses a dealer has permissions over, as a table of address rows with a checkbox
 * column, and sends each change to the server. Construction builds the table, init fills it from
 * PermissionFunctions.getHousePerms for the dealer id, and the Refresh menu item reloads it.
 * Context menu items, double-clicks and row edits all reach PermissionFunctions.changePerm with
 * code 5 and the row's id, one call per row. check and uncheck write the new value into each
 * selected row map and then fire a data change so the table shows it.
 */
package biz.evtaro.projects.utmadmin.gui.dealerframe.forms.permissions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.dealer.permissions.PermissionFunctions;
import biz.evtaro.swing.table.CheckboxCellEditor;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class DealerHousePermissionsTab
  extends TabPanel
{
  /**
   * Built in setupUI and returned by both getMainPanel and $$$getRootComponent$$$.
   */
  private JPanel panel;
  private TablePanelImpl housesTablePanel;
  /**
   * Dealer id used for getHousePerms and every changePerm call; only assigned in the constructor.
   */
  private int did;
  
  public int getTabType()
  {
    return 3;
  }
  
  public String getGroupName()
  {
    return "Permissions";
  }
  
  public String getTabName()
  {
    return "Permissions over houses";
  }
  
  protected void refreshTab()
    throws UrfaException
  {}
  
  protected Component getMainPanel()
  {
    return this.panel;
  }
  
  /**
   * did is assigned after setupUI; that order holds because table construction never reads did,
   * only refreshTable, check, uncheck and the listener callbacks do.
   */
  public DealerHousePermissionsTab(int did)
  {
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/dealer/buildings_24.png")));
    setupUI();
    this.did = did;
  }
  
  /**
   * Fills the table once the base class has run its init; refreshTab does nothing, so without this
   * the tab opens empty.
   */
  protected void init()
  {
    super.init();
    refreshTable();
  }
  
  private void createUIComponents()
  {
    createTable();
  }
  
  /**
   * Empties the model before adding the fresh maps, so repeated refreshes do not stack copies of
   * the same houses.
   */
  private void refreshTable()
  {
    this.housesTablePanel.getTableModel().removeAllRows();
    for (Map accPeriod : PermissionFunctions.getHousePerms(this.did)) {
      this.housesTablePanel.getTableModel().addRow(accPeriod);
    }
  }
  
  private void createTable()
  {
    this.housesTablePanel = new TablePanelImpl(getClass().getName() + "_userperms", true);
    MapTableModel tableModel = this.housesTablePanel.getTableModel();
    tableModel.addColumn("id", "ID", true, false);
    // Unlike the discount period tab, this table's changePerm calls key on id, not on this ip_id
    // column.
    tableModel.addColumn("ip_id", "IP-Zone ID", true, false);
    tableModel.addColumn("connect_date", "Connect date", true, false);
    tableModel.addColumn("post_code", "Post code", true, false);
    tableModel.addColumn("country", "Country", true, false);
    tableModel.addColumn("region", "Region", true, false);
    tableModel.addColumn("city", "City", true, false);
    tableModel.addColumn("street", "Street", true, false);
    tableModel.addColumn("number", "Number", true, false);
    tableModel.addColumn("building", "Building", true, false);
    // Only this column has true as the last argument and gets the checkbox renderer and editor;
    // its values are Integers, 1 and 0 when set by check and uncheck.
    tableModel.addColumn("check", "Permissions granted", true, true);
    this.housesTablePanel.setEditable(true);
    this.housesTablePanel.setAppendable(false);
    this.housesTablePanel.setTablePanelListener(new TablePanelAdapter()
    {
      // With nothing selected only Refresh is offered; with several rows Check, Uncheck and
      // Refresh are offered regardless of state. With one row, check 0 adds Check, check 1 adds
      // Uncheck, and Refresh always follows, so a null check gives Refresh alone.
      public JMenuItem[] getTableContextMenuItems(final Map<String, Object>[] selectedTableRows)
      {
        JMenuItem refreshItem = new JMenuItem(DealerHousePermissionsTab.this.resource.getString("Refresh"));
        JMenuItem checkItem = new JMenuItem(DealerHousePermissionsTab.this.resource.getString("Check"));
        JMenuItem uncheckItem = new JMenuItem(DealerHousePermissionsTab.this.resource.getString("Uncheck"));
        refreshItem.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            DealerHousePermissionsTab.this.refreshTable();
          }
        });
        checkItem.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            DealerHousePermissionsTab.this.check();
          }
        });
        uncheckItem.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            DealerHousePermissionsTab.this.uncheck();
          }
        });
        if (selectedTableRows.length < 1) {
          return new JMenuItem[] { refreshItem };
        }

        if (selectedTableRows.length > 1) {
          return new JMenuItem[] { checkItem, uncheckItem, refreshItem };
        }
        Integer check = (Integer)selectedTableRows[0].get("check");
        List<JMenuItem> items = new ArrayList<JMenuItem>();
        if ((null != check) && (check.intValue() == 0)) {
          items.add(checkItem);
        }
        if ((null != check) && (check.intValue() == 1)) {
          items.add(uncheckItem);
        }
        items.add(refreshItem);
        return items.toArray(new JMenuItem[items.size()]);
      }
      
      // Toggles by the clicked row's value, 0 to check and any non-null other value to uncheck,
      // but check and uncheck apply to the whole selection.
      public void performTableRowDoubleClicked(final Map<String, Object> row)
      {
        Integer check = (Integer)row.get("check");
        List<JMenuItem> items = new ArrayList<JMenuItem>();
        if ((null != check) && (check.intValue() == 0)) {
          DealerHousePermissionsTab.this.check();
        }
        if ((null != check) && (check.intValue() != 0)) {
          DealerHousePermissionsTab.this.uncheck();
        }
      }
      
      public void performSelectionChanged(final Map<String, Object>[] selectedTableRows) {}
      
      // Removes the X-STATUS marker from the edited row and sends its check value for the row's
      // id; id must be an Integer in the map, because it is unboxed.
      public void performRowModified(final Map<String, Object> row)
      {
        row.put("X-STATUS", null);
        PermissionFunctions.changePerm(DealerHousePermissionsTab.this.did, 5, new int[] { ((Integer)row.get("id")).intValue() }, (Integer)row.get("check"));
      }
      
      public void performColumnVisibilityChanged(final String id, final boolean visible) {}
    });
    this.housesTablePanel.applyTableSettings();
    this.housesTablePanel.setCellRenderer("check", new CheckboxCellRenderer());
    this.housesTablePanel.setCellEditor("check", new CheckboxCellEditor());
  }
  
  /**
   * For each selected row, stores 1 in check and sends one changePerm with a single-element array
   * holding that row's id; two rows mean two calls and two redraws.
   */
  private void check()
  {
    for (Map row : this.housesTablePanel.getSelectedTableRows())
    {
      row.put("check", Integer.valueOf(1));
      PermissionFunctions.changePerm(this.did, 5, new int[] { ((Integer)row.get("id")).intValue() }, (Integer)row.get("check"));
      // Notifies the model's listeners after the in-place write, so the checkbox shows the new
      // value.
      this.housesTablePanel.getTableModel().fireTableDataChanged();
    }
  }
  
  /**
   * Mirrors check, writing 0 and sending it with code 5 for each selected row's id.
   */
  private void uncheck()
  {
    for (Map row : this.housesTablePanel.getSelectedTableRows())
    {
      row.put("check", Integer.valueOf(0));
      PermissionFunctions.changePerm(this.did, 5, new int[] { ((Integer)row.get("id")).intValue() }, (Integer)row.get("check"));
      this.housesTablePanel.getTableModel().fireTableDataChanged();
    }
  }
  
  /**
   * createUIComponents runs first so housesTablePanel exists when it is placed in the centre of
   * the panel.
   */
  private void setupUI()
  {
    createUIComponents();
    this.panel = new JPanel();
    this.panel.setLayout(new BorderLayout(0, 0));
    this.panel.add(this.housesTablePanel, "Center");
  }
  
  public JComponent $$$getRootComponent$$$()
  {
    return this.panel;
  }
}
