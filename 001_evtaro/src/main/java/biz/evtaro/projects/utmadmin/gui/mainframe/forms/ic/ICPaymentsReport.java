/*
 * Shows a report tab of payments in the tab's period with their currency and 1C sync data, and
 * lets the user change their 1C state. setTableData first calls Resolve.updateCurList and then
 * requests the rows through UrfaIcPaymentsList; getColumnNames chooses the row-map keys shown as
 * columns, and init tints the id column by 1c_status. From the menu built in getMenuItems, sync
 * hands the single selected row to ICDialog with entity type 3, and unsync resets every selected
 * row through UrfaSetIcStatus before refreshing the tab.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.ic;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaIcPaymentsList;
import biz.evtaro.control.transport.urfa.functions.UrfaSetIcStatus;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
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

public class ICPaymentsReport extends ReportTab {

    public ICPaymentsReport() {
        super();
        // 81925 and 81926 form the refresh permission set; 81926 also decides whether the
        // Syncronize item is visible.
        setRefreshPermission(new int[]{81925, 81926});
    }
    
    @Override
    public int getMode() {
        return 1;
    }

    private void sync() {
        if (Dialogs.showYesNoDialog("ic_warning")) {
            // Reads index 0 only; getMenuItems offers Syncronize only when exactly one row is
            // selected.
            Map<String, Object> row = getReportTablePanel().getSelectedTableRows()[0];
            // Type 3 tells ICDialog the row is a payment, matching the entity type unsync sends
            // for payments.
            row.put("type", 3);
            new ICDialog(row).run(ICPaymentsReport.this);
        }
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
        // Without permission 81926 the item stays in the returned array but is hidden.
        item1.setVisible(UrfaManagerImpl.getInstance().isPermitted(81926));
        item1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                sync();
            }
        });
        // Menu by selection size: one row gives both items, more than one only the status reset,
        // none returns null.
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
                // Each selected row needs its own UrfaSetIcStatus call; the first UrfaException
                // ends the loop, skips refreshTab and is only logged.
                for (Map<String, Object> row : getReportTablePanel().getSelectedTableRows()) {
                    UrfaSetIcStatus f = new UrfaSetIcStatus(UrfaManagerImpl.getInstance());
                    f.setEntityId((Integer) row.get("id"));
                    f.setEntityType(3);
                    // Clearing the 1C id and writing status 1 is what the Set Not syncronized
                    // status item does for each row.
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
    public Map<String, String> getColumnNames() {
        // Key order here is column order, since LinkedHashMap keeps insertion order; keys are
        // row-map keys, values header labels, with currency placed between sum and the sync
        // columns.
        Map<String, String> map = new LinkedHashMap<String, String>();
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

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public void setTableData() throws UrfaException {
        // Resolve.updateCurList is called on every table load, before the payments request is
        // made.
        Resolve.updateCurList();
        // The tab is passed to the list function, and the tab's start and end times set the
        // queried period.
        UrfaIcPaymentsList f = new UrfaIcPaymentsList(UrfaManagerImpl.getInstance(), ICPaymentsReport.this);
        f.setStartDate(getStartTime());
        f.setEndDate(getEndTime());
        f.call();
    }

    @Override
    public String getTabName() {
        return "1C Payments";
    }

    @Override
    public String getGroupName() {
        return "1C";
    }

    @Override
    protected void init() {
        super.init();
        getApPanel().setVisible(false);
        // Only the id column gets the status renderer; the ApPanel above is hidden for this tab.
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
            // Any background the base call sets, such as the selection color, goes to the no-op
            // setBackground, so the status tint still shows on selected rows.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            Map<String, Object> trow = getReportTablePanel().getTableModel().getRow(row);
            // Colors are picked by 1c_status; a value with no branch sets nothing, so the cell
            // keeps whatever background this reused renderer last set.
            if (2 == (Integer) trow.get("1c_status"))
                super.setBackground(new Color(153, 255, 153));
            else if (0 == (Integer) trow.get("1c_status"))
                super.setBackground(new Color(255, 153, 153));
            else if (1 == (Integer) trow.get("1c_status"))
                super.setBackground(new Color(153, 255, 153));
            return this;
        }
    }
}
