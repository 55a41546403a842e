/*
 * Shows one user's technical parameters in a table and sends refresh, add, edit and delete to the
 * server through URFA calls, using the admin or dealer variant of each call depending on
 * Utils.isAdmin(). The AccountComboBox built in the constructor supplies the account ID that
 * setTableData, add and getItemDialog pass along with the user ID, so both the listing and new
 * entries belong to the chosen account. setTableData flattens the per-service-link result arrays
 * into one map per parameter. removeItem and TPDialog read the same keys ("id", "link_id",
 * "type_id", "date" and others) back from those maps, so renaming a key must be done in all three
 * places.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tp;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.GetTechParamByUidInt;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerDelTechParam;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTechParamByUid;
import biz.evtaro.control.transport.urfa.functions.UrfaDelTechParam;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTechParamByUid;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.accountpanel.AccountComboBox;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tp.tpdialogs.TPDialog;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Вкладка тех. парметров пользователя.
 * 
 */
public class UserTechParamsTab extends TabPanelWithTable {
    private int uid;/* ID пользователя, тех. парметры которого нужно отобразить */
    /**
     * Account selector whose getAid() scopes every load and every new or edited parameter; it also
     * shares the refresh button and is placed in the bottom panel.
     */
    AccountComboBox acb;

    public UserTechParamsTab(int uid) {
        this.setSmallIcon(new ImageIcon(getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/user/tech_parameters_24.png")));
        // Admins and dealers get different permission ID sets for each of the four actions, handed
        // to the TabPanelWithTable setters.
        if (Utils.isAdmin()) {
            this.setRefreshPermission(new int[] { 8243, 36864 });
            this.setAddPermission(new int[] { 36866, 36867, 36868 });
            this.setEditPermission(new int[] { 36869, 36867, 36868 });
            this.setDeletePermission(new int[] { 36865 });
        }
        else {
            this.setRefreshPermission(new int[] { 1879048309 });
            this.setAddPermission(new int[] { 1879048307 });
            this.setEditPermission(new int[] { 1879048308 });
            this.setDeletePermission(new int[] { 1879048310 });
        }
        this.uid = uid;
        // The account list is loaded right away, so an account ID is available before the table is
        // first filled.
        acb = new AccountComboBox(uid, this);
        acb.refresh();
        getBottomPanel().add(acb.getPanel(), BorderLayout.SOUTH);
    }

    @Override
    public int getTabType() {
        return 2;
    }

    @Override
    public JComponent getPanel() {
        // Once the tab has been initialised, every later call re-reads the account list before the
        // panel is returned.
        if (init) {
            acb.refresh();
        }
        return super.getPanel();
    }

    @Override
    public String getGroupName() {
        return "Tariffication";
    }

    @Override
    public String getTabName() {
        return "Technical parameters";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, which fixes the column order; row keys not listed
        // here (type_id, password, date) stay in the row maps for the edit dialog.
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("id", "ID");
        columns.put("value", "Value");
        columns.put("type", "Type");
        columns.put("link_id", "Link ID");
        columns.put("service_name", "Service name");
        return columns;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        GetTechParamByUidInt gtpbui;
        if (Utils.isAdmin()) {
            gtpbui = new UrfaGetTechParamByUid(UrfaManagerImpl.getInstance());
        }
        else {
            gtpbui = new UrfaDealerGetTechParamByUid(UrfaManagerImpl.getInstance());
        }
        gtpbui.setAccountId(acb.getAid());
        gtpbui.setUserId(uid);
        gtpbui.call();
        // The outer loop walks service links and the inner one runs getParamsCount1()[s] times for
        // link s; links with 2 and 0 parameters yield 2 rows.
        for (int s = 0; s < gtpbui.getSlinksCount(); s++) {
            for (int i = 0; i < gtpbui.getParamsCount1()[s]; i++) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("id", gtpbui.getId2()[s][i]);
                item.put("value", gtpbui.getParam2()[s][i]);
                item.put("type", gtpbui.getTypeName2()[s][i]);
                item.put("type_id", gtpbui.getTypeId2()[s][i]);
                item.put("link_id", gtpbui.getSlinkId2()[s][i]);
                item.put("service_name", gtpbui.getServiceName2()[s][i]);
                item.put("password", gtpbui.getPassword2()[s][i]);
                // The server date is in seconds; multiplying by 1000L forces long arithmetic, so
                // 1,700,000,000 s becomes 1,700,000,000,000 ms instead of overflowing int.
                item.put("date", new Date(gtpbui.getRegDate2()[s][i] * 1000L));
                data.add(item);
            }

        }
        return data;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        if (Utils.isAdmin()) {
            UrfaDelTechParam dtp = new UrfaDelTechParam(UrfaManagerImpl.getInstance());
            // The casts rely on setTableData having stored these values as Integer.
            dtp.setSlink((Integer) item.get("link_id"));
            dtp.setTpid((Integer) item.get("id"));
            // A failed delete is printed and rethrown, so the caller sees the
            // UrfaException from this method.
            try {
                dtp.call();
            } catch (UrfaException e) {
                e.printStackTrace();
                throw e;
            }
        }
        else {
            UrfaDealerDelTechParam dtp = new UrfaDealerDelTechParam(UrfaManagerImpl.getInstance());
            dtp.setSlinkId((Integer) item.get("link_id"));
            dtp.setTpId((Integer) item.get("id"));
            try {
                dtp.call();
            } catch (UrfaException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        // The row map itself gains uid and aid, which TPDialog.loadInfo needs to list the
        // account's service links.
        item.put("uid", uid);
        item.put("aid", acb.getAid());
        return new TPDialog(item);
    }

    @Override
    protected void add() {
        // A map without "id" is what puts TPDialog into add mode.
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("uid", uid);
        item.put("aid", acb.getAid());
        new TPDialog(item).run(this);
    }

    @Override
    protected void init() {
        super.init();
        // The refresh button also reloads the account list, on top of the table refresh wired by
        // super.init().
        refreshButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                acb.refresh();
            }
        });
    }
}
