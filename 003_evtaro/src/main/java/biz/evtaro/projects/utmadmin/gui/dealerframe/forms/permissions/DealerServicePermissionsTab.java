/*
 * Lists a dealer's permissions over services in a table whose last column is a checkbox, and
 * pushes each change to the server. setupUI builds the table in the constructor, init loads it
 * from PermissionFunctions.getServicePerms for the dealer id, and the Refresh item in the context
 * menu loads it again. Every change path, from menu items, double-clicks or row edits, calls
 * PermissionFunctions.changePerm with code 2 and the row's id, once per row. check and uncheck
 * change the row maps and fire a data change so the table redraws.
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

public class DealerServicePermissionsTab
  extends TabPanel
{
  /**
   * Single container for the table; getMainPanel and $$$getRootComponent$$$ return it.
   */
  private JPanel panel;
  private TablePanelImpl servicesTablePanel;
  /**
   * Dealer id for getServicePerms and every changePerm call; fixed at construction.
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
    return "Permissions over services";
  }
  
  protected void refreshTab()
    throws UrfaException
  {}
  
  protected Component getMainPanel()
  {
    return this.panel;
  }
  
  /**
   * setupUI comes before did is stored, which holds because nothing reached from setupUI reads
   * did; only the loading, toggling and listener code does.
   */
  public DealerServicePermissionsTab(int did)
  {
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/dealer/services_24.png")));
    setupUI();
    this.did = did;
  }
  
  /**
   * Loads the rows after the base class init; refreshTab is empty, so loading happens only here
   * and from the Refresh item.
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
   * removeAllRows runs first so a reload shows exactly the maps returned by getServicePerms, with
   * no leftover rows.
   */
  private void refreshTable()
  {
    this.servicesTablePanel.getTableModel().removeAllRows();
    for (Map accPeriod : PermissionFunctions.getServicePerms(this.did)) {
      this.servicesTablePanel.getTableModel().addRow(accPeriod);
    }
  }
  
  private void createTable()
  {
    this.servicesTablePanel = new TablePanelImpl(getClass().getName() + "_userperms", true);
    MapTableModel tableModel = this.servicesTablePanel.getTableModel();
    tableModel.addColumn("id", "ID", true, false);
    tableModel.addColumn("name", "Service name", true, false);
    tableModel.addColumn("comment", "Comment", true, false);
    tableModel.addColumn("tariff_name", "Tariff name", true, false);
    tableModel.addColumn("type", "Type", true, false);
    tableModel.addColumn("status", "Service status", true, false);
    // The one column with true in the last argument, matched with the checkbox renderer and editor
    // set at the end of createTable; check and uncheck put Integer 1 or 0 here.
    tableModel.addColumn("check", "Permissions granted", true, true);
    this.servicesTablePanel.setEditable(true);
    this.servicesTablePanel.setAppendable(false);
    this.servicesTablePanel.setTablePanelListener(new TablePanelAdapter()
    {
      // Zero rows selected gives Refresh only; more than one gives Check, Uncheck and Refresh. For
      // one row the check value picks the item: 0 adds Check, 1 adds Uncheck, anything else,
      // including null, adds neither, and Refresh is always last.
      public JMenuItem[] getTableContextMenuItems(final Map<String, Object>[] selectedTableRows)
      {
        JMenuItem refreshItem = new JMenuItem(DealerServicePermissionsTab.this.resource.getString("Refresh"));
        JMenuItem checkItem = new JMenuItem(DealerServicePermissionsTab.this.resource.getString("Check"));
        JMenuItem uncheckItem = new JMenuItem(DealerServicePermissionsTab.this.resource.getString("Uncheck"));
        refreshItem.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            DealerServicePermissionsTab.this.refreshTable();
          }
        });
        checkItem.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            DealerServicePermissionsTab.this.check();
          }
        });
        uncheckItem.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            DealerServicePermissionsTab.this.uncheck();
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
      
      // A check of 0 on the clicked row calls check, a non-null non-zero one calls uncheck, and
      // null does nothing; the chosen method then changes all selected rows.
      public void performTableRowDoubleClicked(final Map<String, Object> row)
      {
        Integer check = (Integer)row.get("check");
        List<JMenuItem> items = new ArrayList<JMenuItem>();
        if ((null != check) && (check.intValue() == 0)) {
          DealerServicePermissionsTab.this.check();
        }
        if ((null != check) && (check.intValue() != 0)) {
          DealerServicePermissionsTab.this.uncheck();
        }
      }
      
      public void performSelectionChanged(final Map<String, Object>[] selectedTableRows) {}
      
      // Clears X-STATUS on the edited row, then sends its current check value for its id; the id
      // entry must be an Integer since it is unboxed.
      public void performRowModified(final Map<String, Object> row)
      {
        row.put("X-STATUS", null);
        PermissionFunctions.changePerm(DealerServicePermissionsTab.this.did, 2, new int[] { ((Integer)row.get("id")).intValue() }, (Integer)row.get("check"));
      }
      
      public void performColumnVisibilityChanged(final String id, final boolean visible) {}
    });
    this.servicesTablePanel.applyTableSettings();
    this.servicesTablePanel.setCellRenderer("check", new CheckboxCellRenderer());
    this.servicesTablePanel.setCellEditor("check", new CheckboxCellEditor());
  }
  
  /**
   * Puts 1 into check for each selected row and sends it for that row's id as a one-element array;
   * each row costs one server call and one redraw.
   */
  private void check()
  {
    for (Map row : this.servicesTablePanel.getSelectedTableRows())
    {
      row.put("check", Integer.valueOf(1));
      PermissionFunctions.changePerm(this.did, 2, new int[] { ((Integer)row.get("id")).intValue() }, (Integer)row.get("check"));
      // Lets the model's listeners know the row map was just changed, so the new checkbox state is
      // drawn.
      this.servicesTablePanel.getTableModel().fireTableDataChanged();
    }
  }
  
  /**
   * Counterpart of check that writes 0, still with code 2 and the row's id.
   */
  private void uncheck()
  {
    for (Map row : this.servicesTablePanel.getSelectedTableRows())
    {
      row.put("check", Integer.valueOf(0));
      PermissionFunctions.changePerm(this.did, 2, new int[] { ((Integer)row.get("id")).intValue() }, (Integer)row.get("check"));
      this.servicesTablePanel.getTableModel().fireTableDataChanged();
    }
  }
  
  /**
   * servicesTablePanel is only created inside createUIComponents, so that call must come before it
   * is added to the panel.
   */
  private void setupUI()
  {
    createUIComponents();
    this.panel = new JPanel();
    this.panel.setLayout(new BorderLayout(0, 0));
    this.panel.add(this.servicesTablePanel, "Center");
  }
  
  public JComponent $$$getRootComponent$$$()
  {
    return this.panel;
  }
}
