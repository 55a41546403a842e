/*
 * Shows a dealer's permissions over discount periods as a checkbox table and writes each change
 * back to the server. The constructor builds the table through setupUI, then init fills it from
 * PermissionFunctions.getDPPerms for the dealer id, and the Refresh menu item reloads it the same
 * way. Menu actions, double-clicks and row edits all end in PermissionFunctions.changePerm with
 * code 4 and the row's static_id, one call per row. After check or uncheck writes a value into a
 * row map, the model is told its data changed so the table redraws.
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

public class DealerDiscountPeriodPermissionsTab
  extends TabPanel
{
  /**
   * Root panel built in setupUI; getMainPanel and $$$getRootComponent$$$ both return it.
   */
  private JPanel panel;
  private TablePanelImpl dpTablePanel;
  /**
   * Dealer id sent with every getDPPerms and changePerm call; set once in the constructor.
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
    return "Permissions over periods";
  }
  
  protected void refreshTab()
    throws UrfaException
  {}
  
  protected Component getMainPanel()
  {
    return this.panel;
  }
  
  /**
   * setupUI runs before did is assigned, which works because did is read only by refreshTable,
   * check, uncheck and the listener callbacks, and setupUI calls none of them.
   */
  public DealerDiscountPeriodPermissionsTab(int did)
  {
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/dealer/accounting_periods_24.png")));
    setupUI();
    this.did = did;
  }
  
  /**
   * Rows are loaded here, after the base class init; refreshTab is empty, so this and the Refresh
   * menu item are the only places the table is filled.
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
   * Clears the model first so a reload replaces rows instead of appending duplicates; each map
   * from getDPPerms becomes one row, read through the column ids set in createTable.
   */
  private void refreshTable()
  {
    this.dpTablePanel.getTableModel().removeAllRows();
    for (Map accPeriod : PermissionFunctions.getDPPerms(this.did)) {
      this.dpTablePanel.getTableModel().addRow(accPeriod);
    }
  }
  
  private void createTable()
  {
    // The first argument joins the class name with "_userperms", so each tab class passes its own
    // string.
    this.dpTablePanel = new TablePanelImpl(getClass().getName() + "_userperms", true);
    MapTableModel tableModel = this.dpTablePanel.getTableModel();
    tableModel.addColumn("id", "ID", true, false);
    tableModel.addColumn("static_id", "Static ID", true, false);
    tableModel.addColumn("start_date", "Start date", true, false);
    tableModel.addColumn("end_date", "End date", true, false);
    tableModel.addColumn("type", "Type", true, false);
    // check is the only column given true as the last argument and the only one that gets the
    // checkbox renderer and editor below; check and uncheck store Integer 1 and 0 in it.
    tableModel.addColumn("check", "Permissions granted", true, true);
    this.dpTablePanel.setEditable(true);
    this.dpTablePanel.setAppendable(false);
    this.dpTablePanel.setTablePanelListener(new TablePanelAdapter()
    {
      // Builds the menu from the selection: none gives only Refresh; two or more give Check,
      // Uncheck and Refresh whatever their states; one row gets Check if its check is 0, Uncheck
      // if it is 1, then Refresh. A single row whose check is null or another value such as 2 gets
      // only Refresh.
      public JMenuItem[] getTableContextMenuItems(final Map<String, Object>[] selectedTableRows)
      {
        JMenuItem refreshItem = new JMenuItem(DealerDiscountPeriodPermissionsTab.this.resource.getString("Refresh"));
        JMenuItem checkItem = new JMenuItem(DealerDiscountPeriodPermissionsTab.this.resource.getString("Check"));
        JMenuItem uncheckItem = new JMenuItem(DealerDiscountPeriodPermissionsTab.this.resource.getString("Uncheck"));
        refreshItem.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            DealerDiscountPeriodPermissionsTab.this.refreshTable();
          }
        });
        checkItem.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            DealerDiscountPeriodPermissionsTab.this.check();
          }
        });
        uncheckItem.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            DealerDiscountPeriodPermissionsTab.this.uncheck();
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
      
      // The clicked row only picks the direction: check 0 calls check, any other non-null value
      // calls uncheck, null does nothing. Both then act on every selected row, not just this one.
      public void performTableRowDoubleClicked(final Map<String, Object> row)
      {
        Integer check = (Integer)row.get("check");
        List<JMenuItem> items = new ArrayList<JMenuItem>();
        if ((null != check) && (check.intValue() == 0)) {
          DealerDiscountPeriodPermissionsTab.this.check();
        }
        if ((null != check) && (check.intValue() != 0)) {
          DealerDiscountPeriodPermissionsTab.this.uncheck();
        }
      }
      
      public void performSelectionChanged(final Map<String, Object>[] selectedTableRows) {}
      
      // Clears the row's X-STATUS entry, then sends the row's current check value for its
      // static_id; static_id must be an Integer in the row, since it is unboxed.
      public void performRowModified(final Map<String, Object> row)
      {
        row.put("X-STATUS", null);
        PermissionFunctions.changePerm(DealerDiscountPeriodPermissionsTab.this.did, 4, new int[] { ((Integer)row.get("static_id")).intValue() }, (Integer)row.get("check"));
      }
      
      public void performColumnVisibilityChanged(final String id, final boolean visible) {}
    });
    this.dpTablePanel.applyTableSettings();
    this.dpTablePanel.setCellRenderer("check", new CheckboxCellRenderer());
    this.dpTablePanel.setCellEditor("check", new CheckboxCellEditor());
  }
  
  /**
   * Sets check to 1 on each selected row and sends it for that row's static_id as a one-element
   * array, so three selected rows make three changePerm calls and three redraws; with no selection
   * nothing is sent.
   */
  private void check()
  {
    for (Map row : this.dpTablePanel.getSelectedTableRows())
    {
      row.put("check", Integer.valueOf(1));
      PermissionFunctions.changePerm(this.did, 4, new int[] { ((Integer)row.get("static_id")).intValue() }, (Integer)row.get("check"));
      // Tells the model's listeners the data changed, so the table repaints the value just written
      // into the row map.
      this.dpTablePanel.getTableModel().fireTableDataChanged();
    }
  }
  
  /**
   * Same as check but writes 0, still with code 4 and the row's static_id.
   */
  private void uncheck()
  {
    for (Map row : this.dpTablePanel.getSelectedTableRows())
    {
      row.put("check", Integer.valueOf(0));
      PermissionFunctions.changePerm(this.did, 4, new int[] { ((Integer)row.get("static_id")).intValue() }, (Integer)row.get("check"));
      this.dpTablePanel.getTableModel().fireTableDataChanged();
    }
  }
  
  /**
   * createUIComponents must come first because it creates dpTablePanel; adding the panel before
   * that would pass null.
   */
  private void setupUI()
  {
    createUIComponents();
    this.panel = new JPanel();
    this.panel.setLayout(new BorderLayout(0, 0));
    this.panel.add(this.dpTablePanel, "Center");
  }
  
  public JComponent $$$getRootComponent$$$()
  {
    return this.panel;
  }
}
