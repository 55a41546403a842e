/*
 * Report tab that shows a log of changes made to user profiles. The constructors set the icons and
 * the permission needed to refresh. getColumnNames gives the table columns in display order.
 * setTableData asks the server for log entries matching the tab's user, time range and group, and
 * init hides the panel returned by getApPanel.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserLog;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Form for watching the changes in user's profile from the manager side
 */
public class UserChangeLogAdmin extends ReportTab {

    public int getMode() {
        return 1;
    }

    public UserChangeLogAdmin() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/user_change_log_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/user_change_log.png")));
        setRefreshPermission(new int[]{8229});
    }

    public UserChangeLogAdmin(int mode) {
        super(mode);
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/user_change_log_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/user_change_log.png")));
        setRefreshPermission(new int[]{8229});
    }

    /**
     * LinkedHashMap keeps insertion order, so the columns appear in the order listed here. Each
     * key is the record field and each value is the header text.
     */
    public Map<String, String> getColumnNames() {
        Map<String, String> names = new LinkedHashMap<String, String>();
        names.put("user_id", "User id");
        names.put("login", "Login");
        names.put("who", "Who");
        names.put("time", "Time");
        names.put("what", "What");
        names.put("comment", "Comment");
        return names;
    }

    /**
     * Overrides method <code>ReportTab.setTableData()</code>.<br>
     * Fills the table with the user's change log data through the
     * <code>UrfaGetUserLog</code> class.
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     *
     */
    public void setTableData() throws UrfaException {

        // The tab itself is passed to the function, since this method returns no rows. The filters
        // come from the tab's user id, its start and end time controls, and its group.
        UrfaGetUserLog func = new UrfaGetUserLog(UrfaManagerImpl.getInstance(), this);
        func.setUserId(uid);
        func.setTstart(getStartTime());
        func.setTstop(getEndTime());
        func.setGroupId(getGroupId());
        func.setAct("");
        func.call();
    }

    public String getTabName() {
        return "User change log";
    }

    /**
     * Runs the base initialisation first so the panel exists before it is hidden.
     */
    protected void init() {
        super.init();
        getApPanel().setVisible(false);
    }
}
