/*
 * Shows a table of account blockings for a time range and lets an administrator edit or delete a
 * single block from the row's popup menu. setTableData fetches the data from one of two server
 * calls, chosen by whether did is zero and whether the user is an admin. Edits open
 * BlockEditDialog on the selected row map. Deletes call UrfaDeleteBlock and then refresh the
 * table. Each constructor sets the same icons and picks the refresh permission set from the value
 * of did.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaBlocksReportEx;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerBlocksReport;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteBlock;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class BlocksReportNew extends ReportTab {

    public BlocksReportNew() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/blockings_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/blockings_report.png")));

        // did is read after the superclass constructor has run, so its value comes from there;
        // zero selects the two-code permission set and any other value selects the single code.
        if (did == 0) {
            setRefreshPermission(new int[]{9216, 12299});
        } else {
            setRefreshPermission(new int[]{77855});
        }
    }

    public BlocksReportNew(int uid) {
        super(uid);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/blockings_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/blockings_report.png")));

        if (did == 0) {
            setRefreshPermission(new int[]{9216, 12299});
        } else {
            setRefreshPermission(new int[]{77855});
        }
    }

    public BlocksReportNew(int uid, boolean end) {
        super(uid, end);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/blockings_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/blockings_report.png")));

        if (did == 0) {
            setRefreshPermission(new int[]{9216, 12299});
        } else {
            setRefreshPermission(new int[]{77855});
        }
    }

    @Override
    public int getMode() {
        return 2;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, which is the order the columns appear in, and id
        // and deleted are added only for admins.
        final Map<String, String> cn = new LinkedHashMap<String, String>();
        cn.put("account_id", "Account ID");
        cn.put("login", "Login");
        cn.put("block_type", "Block type");
        cn.put("start_time", "Start time");
        cn.put("end_time", "End time");
        if (Utils.isAdmin()) {
            cn.put("id", "ID");
            cn.put("deleted", "Deleted");
        }
        return cn;
    }

    @Override
    public void setTableData() throws UrfaException {
        // Non-admins and any nonzero did get the dealer report, which is filtered by did. Only an
        // admin with did zero gets the extended report, which filters by group and passes showAll
        // as 1.
        if (did != 0 || !Utils.isAdmin()) {
            UrfaDealerBlocksReport blocksReport = new UrfaDealerBlocksReport(UrfaManagerImpl.getInstance(), this);
            blocksReport.setUserId(uid);
            blocksReport.setTimeStart(getStartTime());
            blocksReport.setTimeEnd(getEndTime());
            blocksReport.setAccountId(aid);
            blocksReport.setApid(getDiscountPeriodID());
            blocksReport.setDid(did);
            blocksReport.call();
        } else {
            UrfaBlocksReportEx blocksReport = new UrfaBlocksReportEx(UrfaManagerImpl.getInstance(), this);
            blocksReport.setAccountId(aid);
            blocksReport.setApid(getDiscountPeriodID());
            blocksReport.setGroupId(getGroupId());
            blocksReport.setShowAll(1);
            blocksReport.setTimeEnd(getEndTime());
            blocksReport.setTimeStart(getStartTime());
            blocksReport.setUserId(uid);
            blocksReport.call();
        }
    }

    @Override
    public String getTabName() {
        return "Report on Blockings";
    }

    @Override
    protected void init() {
        super.init();
        // The panel from getApPanel is hidden on this tab, yet getDiscountPeriodID is still passed
        // to both report calls.
        getApPanel().setVisible(false);
    }

    @Override
    protected JMenuItem[] getMenuItems(final Map<String, Object>[] selectedRows) {
        final JMenuItem deleteItem = new JMenuItem(resource.getString("Delete"));
        final JMenuItem editItem = new JMenuItem(resource.getString("Edit"));

        // Both listeners use only selectedRows[0], and the items are handed out only when exactly
        // one row is selected, so no other row is ever edited or deleted.
        deleteItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                delete(selectedRows[0]);
            }
        });

        editItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                edit(selectedRows[0]);
            }
        });

        // The length check runs before selectedRows[0] is read, so an empty selection yields an
        // empty menu. The row's can_edit and deleted values must be Booleans because the casts
        // unbox them.
        if (Utils.isAdmin() && selectedRows.length == 1 && (Boolean) selectedRows[0].get("can_edit") && !(Boolean) selectedRows[0].get("deleted")) {
            return new JMenuItem[]{editItem, deleteItem};
        } else {
            return new JMenuItem[]{};
        }
    }

    private void edit(Map<String, Object> selectedRow) {
        BlockEditDialog editBlockDialog = new BlockEditDialog(selectedRow);
        editBlockDialog.run(this);
    }

    private void delete(Map<String, Object> data) {
        try {
            UrfaDeleteBlock deleteBlock = new UrfaDeleteBlock(UrfaManagerImpl.getInstance());
            deleteBlock.setId((Integer) data.get("id"));
            deleteBlock.call();
            // Any negative result shows the warning, yet refresh still runs; a UrfaException skips
            // the refresh and is only logged.
            if (deleteBlock.getResult() < 0) {
                JOptionPane.showMessageDialog(getPanel(), resource.getString("Block warning"));
            }
            refresh();
        } catch (UrfaException e) {
            log.error(e);
        }
    }
}
