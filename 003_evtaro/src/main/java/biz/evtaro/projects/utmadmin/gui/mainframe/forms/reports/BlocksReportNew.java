/*
 * Report tab listing account blocks over the chosen period, with the columns declared in
 * `getColumnNames`. On refresh, `setTableData` picks between two server calls by the dealer id
 * `did` and admin status, and passes the tab itself to the call. Each of the three constructors
 * repeats the same icon loading and permission selection, after the superclass constructor has set
 * `did`. `init` hides the base tab's ap panel.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaBlocksReport;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerBlocksReport;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 *
 * BlocksReport
 * new
 */
public class BlocksReportNew extends ReportTab {
    /**
     * `did` is read after `super()`, so the check sees whatever the superclass constructor stored.
     */
    public BlocksReportNew() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/blockings_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/blockings_report.png")));
        // With `did` 0 the two admin permissions apply; with any other value, the single
        // permission 77855 applies.
        if (did == 0) {
            setRefreshPermission(new int[] { 9216, 12292 });
        } else {
            setRefreshPermission(new int[] { 77855 });
        }
    }

    @Override
    public int getMode() {
        // The same mode as the burnt-payments and dial-up reports; the detailed traffic report
        // returns 1.
        return 2;
    }

    public BlocksReportNew(int dealerId) {
        super(dealerId);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/blockings_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/blockings_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[] { 9216, 12292 });
        } else {
            setRefreshPermission(new int[] { 77855 });
        }
    }

    public BlocksReportNew(int dealerId, boolean onlyFinance) {
        super(dealerId, onlyFinance);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/blockings_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/blockings_report.png")));
        if (did == 0) {
            setRefreshPermission(new int[] { 9216, 12292 });
        } else {
            setRefreshPermission(new int[] { 77855 });
        }
    }

    /**
     * `LinkedHashMap` keeps insertion order, so the columns appear in this order; keys name row
     * fields, and values are display labels.
     */
    @Override
    public Map<String, String> getColumnNames() {
        Map<String, String> cNames = new LinkedHashMap<String, String>();
        cNames.put("account_id", "Account ID");
        cNames.put("login", "Login");
        cNames.put("block_type", "Block type");
        cNames.put("start_time", "Start time");
        cNames.put("end_time", "End time");
        return cNames;
    }

    @Override
    public void setTableData() throws UrfaException {
        // The admin call runs only when `did` is 0 and the user is an admin; a non-admin with
        // `did` 0 goes through the dealer call with `did` 0.
        if (did == 0 && Utils.isAdmin()) {
            UrfaBlocksReport getBlocksReport = new UrfaBlocksReport(UrfaManagerImpl.getInstance(), this);
            getBlocksReport.setAccountId(aid);
            getBlocksReport.setApid(getDiscountPeriodID());
            getBlocksReport.setGroupId(getGroupId());
            // The group filter and `showAll` flag are sent only on the admin path; the dealer call
            // is limited by `did` instead.
            getBlocksReport.setShowAll(1);
            getBlocksReport.setTimeEnd(getEndTime());
            getBlocksReport.setTimeStart(getStartTime());
            getBlocksReport.setUserId(uid);
            getBlocksReport.call();
        } else {
            Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
            UrfaDealerBlocksReport urfaDealerBlocksReport = new UrfaDealerBlocksReport(UrfaManagerImpl.getInstance(),
                    this);
            urfaDealerBlocksReport.setUserId(uid);
            urfaDealerBlocksReport.setTimeStart(getStartTime());
            urfaDealerBlocksReport.setTimeEnd(getEndTime());
            urfaDealerBlocksReport.setAccountId(aid);
            urfaDealerBlocksReport.setApid(getDiscountPeriodID());
            urfaDealerBlocksReport.setDid(did);
            urfaDealerBlocksReport.call();
        }
    }

    @Override
    public String getTabName() {
        return "Report on Blockings";
    }

    @Override
    protected void init() {
        super.init();
        // Runs after `super.init` so the base tab's panel exists; `setTableData` still passes
        // `getDiscountPeriodID()`.
        getApPanel().setVisible(false);
    }
}
