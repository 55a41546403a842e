/*
 * Lists the service links of the account picked in an AccountComboBox and opens the add, edit or
 * read dialog that matches each link's service type. setTableData gets the rows from
 * ServiceFunctions for the box's current account id. edit and read both go through edit(boolean),
 * which reads the first selected row and shows the dialog class whose ServiceType name equals the
 * row's service_type. add opens SelectServiceDialog and then refreshes. removeItem deletes a link;
 * for an admin holding permission 0x9000, it first collects the technical parameters tied to that
 * link and asks for confirmation. Two extra buttons, for prepaid units and RADIUS parameters, are
 * hidden for non-admins; for admins they are registered with the table panel against row fields.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTechParamByUid;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.ServiceFunctions;
import biz.evtaro.projects.utmadmin.gui.custom.radius.RadiusListDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.accountpanel.AccountComboBox;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddDialupServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddHotspotServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddIPServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddIptvServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddOnceServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddPeriodicServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddTelServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddVodServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.PrepaidUnitsDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.SelectServiceDialog;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.types.ServiceType;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class UserSLinksTab extends TabPanelWithTable {
    /**
     * Holds the prepaid and RADIUS buttons, which the constructor places above the account box in
     * the bottom panel.
     */
    SLButtons slButtons = new SLButtons();
    AccountComboBox acb;
    private int uid;
    
    @Override public JComponent getPanel() {
        // The constructor already refreshed the account box, so it is reloaded here only once init
        // is set.
        if(init)
            acb.refresh();
        return super.getPanel();
    }
    
    /**
     * Creates instance of UserSLinksTab class
     * @param uid user identificator
     */
    public UserSLinksTab(int uid) {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/service_links_24.png")));
        //permissions
        setRefreshPermission(new int[]{9984,8243});
        setAddPermission(new int[]{8198,8449,8960,9728,86273,17419,20547,65538,69906,10528,10566,10564,10563,10576});
        // Which edit permission set is used depends on whether the session is an admin one.
        if(Utils.isAdmin())
            setEditPermission(new int[]{8447,10529,10567,10565,10562,10577});
        else
            setEditPermission(new int[]{1879048300});
        setReadPermission(new int[]{10026,10031,10028,10029,9988,9728,20547,8198,17419,86273,65538,8960});
        setDeletePermission(new int[]{20736});
        this.uid = uid;
        acb = new AccountComboBox(uid, this);
        acb.refresh();
        // The buttons go NORTH and the account selector goes SOUTH in the same bottom panel.
        getBottomPanel().add(slButtons.getPanel(), BorderLayout.NORTH);
        getBottomPanel().add(acb.getPanel(), BorderLayout.SOUTH);
    }
    
    @Override protected void applyPermissions() {
        // Ties each extra button to a named permission key: "prepaid_sl" and "radius_sl".
        Permissions.apply(slButtons.getPrepaidButton(), "prepaid_sl");
        Permissions.apply(slButtons.getSetRADIUSParametersButton(), "radius_sl");
    }
    
    @Override
    public int getTabType() {
        return 2;
    }

    @Override
    public String getGroupName() {
        return "Tariffication";
    }

    @Override
    public String getTabName() {
        return "Service links";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // Insertion order fixes the column order; the keys must match the row maps built by
        // ServiceFunctions.
        Map<String,String> result = new LinkedHashMap<>();
        result.put("service_id", "Service ID");
        result.put("service_name", "Service name");
        result.put("service_type", "Service type");
        result.put("in_tariff_plan", "In tariff plan");
        result.put("basic_price", "Basic price");
        result.put("slink_id", "Slink ID");
        result.put("accounting_period_id", "Accounting period ID");
        return result;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        // Reads the account id from the box at call time, so rows follow the account currently
        // selected.
        return ServiceFunctions.getSLinksListForTable(acb.getAid());
    }

    @Override
    public void removeItem(Map<String, Object> m) throws UrfaException {
        // The parameter check runs only for an admin session with permission 0x9000; every other
        // session deletes the link at once.
        if (Utils.isAdmin() && UrfaManagerImpl.getInstance().isPermitted(0x9000)) {
            String advice = "";
            UrfaGetTechParamByUid urfaTech = new UrfaGetTechParamByUid(UrfaManagerImpl.getInstance());
            urfaTech.setUserId(uid);
            urfaTech.setAccountId(acb.getAid());
            urfaTech.call();
            // Walks each link and its own count of parameters from getParamsCount1. Each parameter
            // whose link id equals the row's slink_id is appended on a new line; two matches A and
            // B give "\nA\nB".
            for (int i = 0; i < urfaTech.getSlinksCount(); i++) {
                for (int j = 0; j < urfaTech.getParamsCount1()[i]; j++) {
                    // The row's slink_id must be a non-null Integer, or the unboxing cast throws.
                    if (urfaTech.getSlinkId2()[i][j] == (int) m.get("slink_id")) {
                        advice += "\n" + urfaTech.getParam2()[i][j];
                    }
                }
            }
            // An empty advice string means no parameter refers to this link, so it is deleted
            // without asking. If the user answers no, nothing is deleted.
            if (!"".equals(advice)) {
                if (Dialogs.showYesNoDialog(
                        resource.getString("TP warning") + advice + "\n" + resource.getString("Continue?"))) {
                    // The delete gets the service type as its display name string, taken from the
                    // row.
                    ServiceFunctions.deleteSlink((int) m.get("slink_id"), (String) m.get("service_type"));
                }
            } else {
                ServiceFunctions.deleteSlink((int) m.get("slink_id"), (String) m.get("service_type"));
            }
        } else {
            ServiceFunctions.deleteSlink((int) m.get("slink_id"), (String) m.get("service_type"));
        }
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> m) {
        return null;
    }
    
    @Override
    protected void init() {
        super.init();
        // Non-admins never see the two extra buttons. For admins, each button is registered with
        // the table panel against a row field and a value: service_type_id with 3, and radius with
        // 1.
        if(!Utils.isAdmin()) {
            slButtons.getPrepaidButton().setVisible(false);
            slButtons.getSetRADIUSParametersButton().setVisible(false);
        } else {
            mainTablePanel.registerFieldButton(slButtons.getPrepaidButton(), "service_type_id", 3);
            mainTablePanel.registerFieldButton(slButtons.getSetRADIUSParametersButton(), "radius", 1);
        }
        slButtons.getPrepaidButton().addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent ae) {
                // Uses the first selected row, so at least one row must be selected when the
                // button fires.
                new PrepaidUnitsDialog(mainTablePanel.getSelectedTableRows()[0]).load();
            }
        });
        slButtons.getSetRADIUSParametersButton().addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent ae) {
                setRadius();
            }
        });
        refreshButton.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent ae) {
                // Reloads the account box whenever the refresh button is pressed.
                acb.refresh();
            }
        });
    }
    
    private void setRadius() {
        // Builds the parameter map for RadiusListDialog: key "st" holds 10000, and key "id" holds
        // the slink_id of the first selected row.
        Map<String,Object> m = new HashMap<>();
        m.put("st", 10000);
        m.put("id", mainTablePanel.getSelectedTableRows()[0].get("slink_id"));
        new RadiusListDialog(m).load();
    }

    @Override
    protected void edit() {
        edit(false);
    }
    
    /**
     * All values come from the first selected row. The checks are separate ifs, so a service_type
     * that matches none of the names opens no dialog. When readonly is set, setReadOnly is called
     * before the dialog is shown.
     */
    protected void edit(boolean readonly) {
        int aid = acb.getAid();
        String service_type = (String) mainTablePanel.getSelectedTableRows()[0].get("service_type");
        int slink_id = (int) mainTablePanel.getSelectedTableRows()[0].get("slink_id");
        int service_id = (int) mainTablePanel.getSelectedTableRows()[0].get("service_id");
        String service_name = (String) mainTablePanel.getSelectedTableRows()[0].get("service_name");
        if (ServiceType.getName(ServiceType.st_once).equals(service_type)) {
            // Every dialog here gets the same arguments: user, account, service id, service name
            // and slink id, followed by two zeros.
            AddOnceServiceLinkDialog asd = new AddOnceServiceLinkDialog(uid, aid, service_id, service_name, slink_id, 0, 0);
            if(readonly)
                asd.setReadOnly();
            asd.setVisible(true);
        }
        if (ServiceType.getName(ServiceType.st_periodic).equals(service_type)) {
            AddPeriodicServiceLinkDialog asd = new AddPeriodicServiceLinkDialog(uid, aid, service_id,
                    service_name, slink_id, 0, 0);
            if(readonly)
                asd.setReadOnly();
            asd.setVisible(true);
        }
        if (ServiceType.getName(ServiceType.st_iptraffic).equals(service_type)) {
            AddIPServiceLinkDialog asd = new AddIPServiceLinkDialog(uid, aid, service_id, service_name, slink_id, 0, 0);
            if(readonly)
                asd.setReadOnly();
            asd.setVisible(true);
        }
        if (ServiceType.getName(ServiceType.st_hotspot).equals(service_type)) {
            AddHotspotServiceLinkDialog asd = new AddHotspotServiceLinkDialog(uid, aid, service_id, service_name, slink_id, 0, 0);
            if(readonly)
                asd.setReadOnly();
            asd.setVisible(true);
        }
        if (ServiceType.getName(ServiceType.st_dialup).equals(service_type)) {
            AddDialupServiceLinkDialog asd = new AddDialupServiceLinkDialog(uid, aid, service_id, service_name, slink_id, 0, 0);
            if(readonly)
                asd.setReadOnly();
            asd.setVisible(true);
        }
        if (ServiceType.getName(ServiceType.st_telephony).equals(service_type)) {
            AddTelServiceLinkDialog asd = new AddTelServiceLinkDialog(uid, aid, service_id, service_name, slink_id, 0, 0);
            if(readonly)
                asd.setReadOnly();
            asd.setVisible(true);
        }
        if (ServiceType.getName(ServiceType.st_iptv).equals(service_type)) {
            AddIptvServiceLinkDialog asd = new AddIptvServiceLinkDialog(uid, aid, service_id, service_name, slink_id, 0, 0);
            if(readonly)
                asd.setReadOnly();
            asd.setVisible(true);
        }
        if (ServiceType.getName(ServiceType.st_vod).equals(service_type)) {
            AddVodServiceLinkDialog asd = new AddVodServiceLinkDialog(uid, aid, service_id, service_name, slink_id, 0, 0);
            if(readonly)
                asd.setReadOnly();
            asd.setVisible(true);
        }
    }

    @Override
    protected void add() {
        // refresh runs as soon as setVisible returns, and reloads the list for the same account id
        // that was passed to the dialog.
        new SelectServiceDialog(uid, acb.getAid()).setVisible(true);
        refresh();
    }

    @Override
    protected void read() {
        // Read reuses the edit path with readonly set, so it opens the same dialog in read-only
        // mode.
        edit(true);
    }
}
