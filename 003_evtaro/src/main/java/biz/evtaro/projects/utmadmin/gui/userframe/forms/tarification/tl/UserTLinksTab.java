/*
 * Lists the tariff links of one user's account, where the account is the one chosen in an
 * AccountComboBox: rows come from TLFunctions.getTL for the uid and the combo's current aid, and
 * deletion goes through TLFunctions.deleteTL by tlink_id. Add, edit and read each open a TLDialog
 * with a parameter map holding uid and aid; edit and read also pass the selected row's tlink_id,
 * and read marks the dialog read-only. The combo is refreshed on construction, when the panel is
 * requested after init, and when refresh is pressed. A history button opens a HistoryDialog for
 * the current account.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tl;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.tl.TLFunctions;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.accountpanel.AccountComboBox;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tl.tldialogs.HistoryDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tl.tldialogs.TLDialog;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;

public class UserTLinksTab extends TabPanelWithTable{

    private JButton historyButton = new JButton();
    AccountComboBox acb;
    private int uid;

    @Override
    public JComponent getPanel() {
    // When the inherited init flag is set, each request for the panel first refreshes the account
    // combo, so its list is reloaded before the tab is shown again.
    if (init) acb.refresh(); 
        return super.getPanel();
    }



    @Override
    protected void applyPermissions() {
        Permissions.apply(historyButton, "history_tl");

    }

    public UserTLinksTab(int uid){
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/tariff_links_24.png")));
        setRefreshPermission(new int[]{12311,8243});
        setAddPermission(new int[]{12304,9728,
                12312,12314,8460});
        setEditPermission(new int[]{12312});
        setReadPermission(new int[]{12304,9728,12311});
        setDeletePermission(new int[]{12313});
        this.uid=uid;
        // setTableData, removeItem, the dialogs and the history action all read the account from
        // this combo through getAid, so it is built and refreshed here.
        acb=new AccountComboBox(uid,this);
        acb.refresh();
        getAdditionalButtonPanel2().add(historyButton);
        getBottomPanel().add(acb.getPanel(),BorderLayout.SOUTH);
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
        return "Tariff links";

    }

    @Override
    public int getMode() {
        return 1;

    }

    @Override
    public Map<String, String> getColumnNames() {
        Map<String,String> cn=new LinkedHashMap<String,String>();
        cn.put("tlink_id", "Tlink ID");
        cn.put("current_tp_id", "Current TP ID");
        cn.put("current_tp_name", "Current TP name");
        cn.put("next_tp_id", "Next TP ID");
        cn.put("next_tp_name", "Next TP name");
        cn.put("accounting_period", "Accounting period");
        return cn;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        // The rows depend on whichever account the combo holds at call time.
        return TLFunctions.getTL(uid,acb.getAid());
    }

    @Override
    public void removeItem(Map<String, Object> map) throws UrfaException {
        // The row's tlink_id must be an Integer, or the cast throws ClassCastException.
        TLFunctions.deleteTL(uid,acb.getAid(),(Integer)map.get("tlink_id"));
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> map) {
        // No DFModel is supplied; add, edit and read build their own TLDialog instead.
        return null;
    }

    @Override
    protected void edit() {

        Map<String,Object> params=new HashMap<String, Object>();
        params.put("uid",uid);
        params.put("aid",acb.getAid());
        // Only the first selected row is used, so the selection must not be empty or the array
        // index throws.
        params.put("tlink_id",mainTablePanel.getSelectedTableRows()[0].get("tlink_id"));
        TLDialog dialog = new TLDialog(params);
        dialog.run(UserTLinksTab.this);
    }

    @Override
    protected void add() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", uid);
        params.put("aid", acb.getAid());
        TLDialog dialog = new TLDialog(params);
        dialog.run(UserTLinksTab.this);
    }

    @Override
    protected void read() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", uid);
        params.put("aid", acb.getAid());
        params.put("tlink_id", mainTablePanel.getSelectedTableRows()[0].get("tlink_id"));
        TLDialog dialog = new TLDialog(params);
        // Read-only is set before run so the dialog opens already locked.
        dialog.setReadOnly();
        dialog.run(UserTLinksTab.this);
    }



    @Override
    protected void init() {
        // The base initialisation runs before the listeners below are attached to the inherited
        // refreshButton.
        super.init();
        historyButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/history16.png")));
        historyButton.setText(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("History"));

        // For non-admins the button is disabled and gets no listener at all.
        if(Utils.isAdmin()){
            historyButton.setEnabled(true);
            historyButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent actionEvent) {

                    Map<String,Object> params=new HashMap<String, Object>();
                    // The aid is read at click time, so the history follows the account selected
                    // then.
                    params.put("aid", acb.getAid());
                    HistoryDialog dialog=new HistoryDialog(params);
                    dialog.load();
                }
            });
        }
        else  historyButton.setEnabled(false);

        // This listener is added alongside any the base class attaches, so refresh also reloads
        // the account list.
        refreshButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                acb.refresh();
            }
        });

    }
}
