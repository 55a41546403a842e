/*
 * Shows a report tab of invoices for the tab's chosen period, with their 1C sync data, and lets
 * the user change their 1C state. setTableData requests the rows through UrfaIcInvoicesList,
 * getColumnNames fixes which row-map keys become columns, and init puts a renderer on the id
 * column that tints it by the row's 1c_status. The right-click menu from getMenuItems leads to
 * sync, which hands one selected row to ICDialog with entity type 2, or to unsync, which resets
 * every selected row through UrfaSetIcStatus and then refreshes the tab.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.ic;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaIcInvoicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaSetIcStatus;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ICInvoicesReport extends ReportTab {

    public ICInvoicesReport() {
        super();
        // Both permission ids go to the base class as the refresh permission set; 81926 is also
        // the one checked for the Syncronize menu item.
        setRefreshPermission(new int[]{81924, 81926});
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
    public Map<String, String> getColumnNames() {
        // A LinkedHashMap keeps insertion order, so columns appear in the order of the put calls;
        // keys are row-map keys and values are header labels.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("id", "ID");
        map.put("login", "Login");
        map.put("full_name", "Full name");
        map.put("date", "Time");
        map.put("sum", "Sum");
        map.put("last_sync_date", "Last sync date");
        map.put("1c_id", "1C ID");
        map.put("1c_status_name", "1C Status");
        return map;
    }

    private void sync() {
        if (Dialogs.showYesNoDialog("ic_warning")) {
            // Only the first selected row is read; getMenuItems offers this action only when
            // exactly one row is selected.
            Map<String, Object> row = getReportTablePanel().getSelectedTableRows()[0];
            // Entity type 2 marks the row as an invoice for ICDialog, the same value unsync sends
            // as the entity type.
            row.put("type", 2);
            new ICDialog(row).run(ICInvoicesReport.this);
        }
    }

    @Override
    public void setTableData() throws UrfaException {
        // The tab itself is passed to the list function, and the tab's start and end times set the
        // queried period.
        UrfaIcInvoicesList f = new UrfaIcInvoicesList(UrfaManagerImpl.getInstance(), ICInvoicesReport.this);
        f.setStartDate(getStartTime());
        f.setEndDate(getEndTime());
        f.call();
    }

    @Override
    public String getTabName() {
        return "1C Invoices";
    }

    @Override
    public String getGroupName() {
        return "1C";
    }

    @Override
    protected JMenuItem[] getMenuItems(final Map<String, Object>[] data) {
        final JMenuItem item1 = new JMenuItem(resource.getString("Syncronize"));
        JMenuItem item2 = new JMenuItem(resource.getString("Set Not syncronized status"));
        item2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                unsync();
            }
        });
        // Without permission 81926 the item is hidden, not dropped, so a single-row menu still
        // holds both items.
        item1.setVisible(UrfaManagerImpl.getInstance().isPermitted(81926));
        item1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                sync();
            }
        });
        // One selected row gives both actions, several rows only the status reset, and no rows
        // null.
        if (data.length == 1) {
            return new JMenuItem[]{item1, item2};
        } else if (data.length > 1) {
            return new JMenuItem[]{item2};
        } else {
            return null;
        }
    }

    private void unsync() {
        if (Dialogs.showYesNoDialog("ic_warning")) {
            try {
                // One UrfaSetIcStatus call per selected row; if a call throws, the remaining rows
                // are skipped, refreshTab is not reached and the error is only logged.
                for (Map<String, Object> row : getReportTablePanel().getSelectedTableRows()) {
                    UrfaSetIcStatus f = new UrfaSetIcStatus(UrfaManagerImpl.getInstance());
                    f.setEntityId((Integer) row.get("id"));
                    f.setEntityType(2);
                    // An empty 1C id and status 1 are written, the values behind the Set Not
                    // syncronized status item.
                    f.setIcId("");
                    f.setIcStatus(1);
                    f.call();
                }
                refreshTab();
            } catch (UrfaException ex) {
                log.error(ex);
            }
        }
    }

    @Override
    protected void init() {
        super.init();
        getApPanel().setVisible(false);
        // The renderer is set only on the id column, so only that cell carries the status tint.
        getReportTablePanel().setCellRenderer("id", new CustomCellRenderer());
    }
    
    class CustomCellRenderer extends DefaultTableCellRenderer
    {
        // Ignores outside background changes; the status color is set via super.setBackground
        @Override
        public void setBackground(Color c) {
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The base call sets text, font and border; its own background changes, such as the
            // selection color, go to the no-op setBackground, so the status tint stays on selected
            // rows.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            Map<String, Object> trow = getReportTablePanel().getTableModel().getRow(row);
            // Status 1 is yellow, 0 red and 2 green; any other value sets no color, so the cell
            // keeps whatever background this reused renderer last set.
            if (1 == (Integer) trow.get("1c_status"))
                super.setBackground(new Color(255, 255, 153));
            else if (0 == (Integer) trow.get("1c_status"))
                super.setBackground(new Color(255, 153, 153));
            else if (2 == (Integer) trow.get("1c_status"))
                super.setBackground(new Color(153, 255, 153));
            return this;
        }
    }
}
