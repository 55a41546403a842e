/*
 * Shows 1C payments as a report tab and lets a user start a sync for one payment. setTableData
 * asks the URFA payments list function for the tab's start-to-end period, and getColumnNames sets
 * which row fields appear and in what order. init hides the ap panel and colours the ID cell by
 * each row's numeric 1C status. When exactly one row is selected, a sync menu item asks for yes/no
 * confirmation, tags that row's map with type 3 and hands it to ICDialog.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.ic;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaIcPaymentsList;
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

public class ICPaymentsReport extends ReportTab  {
    
    public ICPaymentsReport() {
        setRefreshPermission(new int[] {81925});
    }

    public int getMode() {
        return 1;
    }

    private void sync() {
        if (Dialogs.showYesNoDialog("ic_warning")) {
            Map<String, Object>[] items = getReportTablePanel().getSelectedTableRows();
            // Only the first selected row is used; getMenuItems offers this action only when
            // exactly one row is selected, so index 0 exists there.
            Map<String, Object> map = items[0];
            // Type 3 is written into the selected row's own map before the map goes to the dialog;
            // the invoices tab uses 2 instead.
            map.put("type", 3);
            new ICDialog(map).run(this);
        }
    }

    protected JMenuItem[] getMenuItems(Map<String, Object>[] tableRows) {
        if (tableRows.length == 1) {
            JMenuItem sync = new JMenuItem(resource.getString("Syncronize"));
            // The item is always built but stays hidden unless permission 81926 is granted.
            sync.setVisible(UrfaManagerImpl.getInstance().isPermitted(81926));
            sync.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    sync();
                }
            });
            return new JMenuItem[] {sync};
        }
        // Returns null, not an empty array, when zero or several rows are selected.
        return null;
    }

    public Map<String, String> getColumnNames() {
        // A LinkedHashMap keeps insertion order, so columns appear in the order of the put calls
        // below; each key is a row field name and each value is the header text.
        final Map<String, String> map = new LinkedHashMap<String, String>();

        map.put("id", "ID");
        map.put("account_id", "Account ID");
        map.put("login", "Login");
        map.put("full_name", "Full name");
        map.put("actual_payment_date", "Actual payment time");
        map.put("sum", "Sum");
        map.put("currency", "Currency");
        map.put("last_sync_date", "Last sync date");
        map.put("1c_id", "1C ID");
        map.put("1c_status_name", "1C Status");

        return map;
    }

    public int getTabType() {
        return 1;
    }

    public void setTableData() throws UrfaException
    {
        UrfaIcPaymentsList functions = new UrfaIcPaymentsList(UrfaManagerImpl.getInstance(), this);
        // The query period comes from the start and end times held by the tab, and this tab is
        // passed to the function along with the manager.
        functions.setStartDate(getStartTime());
        functions.setEndDate(getEndTime());
        functions.call();
    }

    public String getTabName() {
        return "1C Payments";
    }     

    public String getGroupName() {
        return "1C";
    }

    protected void init() {

        super.init();
        getApPanel().setVisible(false);
        // Only the "id" column gets the status renderer, so only that cell is tinted.
        getReportTablePanel().setCellRenderer("id", new CustomCellRenderer());
    }


    class CustomCellRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table,
                                                       Object value, boolean selected, boolean hasFocus, int row, int col) {

            Component render = super.getTableCellRendererComponent(table,
                    value, selected, hasFocus, row, col);
            // The row index given by the table is used directly on the report model to read the
            // numeric "1c_status" field, which is not itself listed as a column.
            Integer status = (Integer) getReportTablePanel().getTableModel().getRow(row).get("1c_status");

            // Statuses 2 and 1 both give green and 0 gives red; any other value sets no colour
            // here, and super.setBackground is needed because this class's own setBackground does
            // nothing.
            if (2 == status) {
                super.setBackground(new Color(153,255,153));
            } else if (0 == status) {
                super.setBackground(new Color(255,153,153));
            } else if (1 == status) {
                super.setBackground(new Color(153,255,153));
            }

            return render;
        }

        // Ignores outside background changes; only the status colours above are applied
        public void setBackground(Color c) {
            
        }
    }

}
