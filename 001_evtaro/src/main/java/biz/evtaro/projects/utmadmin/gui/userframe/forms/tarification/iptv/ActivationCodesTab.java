/*
 * Shows the IPTV activation codes of the account picked in an AccountComboBox as a table, and lets
 * the user request a new code for that account. setTableData asks the server for the account's
 * codes and turns each one into a row map whose keys match the column ids from getColumnNames. add
 * asks the server for a new code for the same account id and then reloads the table. The account
 * box is refreshed in the constructor, in getPanel once the tab is initialised, and when the
 * refresh button is pressed. Rows have no edit dialog.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.iptv;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetActivationCodes;
import biz.evtaro.control.transport.urfa.functions.UrfaNewActivationCode;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.accountpanel.AccountComboBox;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;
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

/**
 * IPTV ActivationCodes tab
 * 
 */
public class ActivationCodesTab  extends TabPanelWithTable {
    AccountComboBox acb;
    private int uid;
    ResourceBundleWrapper resource = Utils.getResource();
    /**
     * Status value compared in setTableData: a code whose status equals it is shown as "Active
     * code", and any other status as "Used code".
     */
    static final int STATE_ACTIVE = 32768006;

    @Override public JComponent getPanel() {
        // The constructor already refreshed the account box, so getPanel reloads it only after the
        // base class has set init.
        if(init)
            acb.refresh();
        return super.getPanel();
    }
    
    /**
     * Creates instance of ActivationCodesTab class
     * @param uid user identificator
     */
    public ActivationCodesTab(int uid) {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/activation_codes.png")));
        // permissions
        setRefreshPermission(new int[]{8243,17675});
        setAddPermission(new int[]{17676});
        this.uid = uid;
        // The account box gives the account id used both by the code query and by add.
        acb = new AccountComboBox(uid, this);
        acb.refresh();
        getBottomPanel().add(acb.getPanel(), BorderLayout.SOUTH);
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
        return "IPTV activation codes";
    }

    @Override
    public int getMode() {
        return 4;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // A LinkedHashMap keeps insertion order, so columns appear in the order put here; the keys
        // must match those written into each row in setTableData.
        Map<String,String> result = new LinkedHashMap<>();
        result.put("access_card_number", "Access card");
        result.put("part_1", "Part 1");
        result.put("part_2", "Part 2");
        result.put("part_3", "Part 3");
        result.put("part_4", "Part 4");
        result.put("part_5", "Part 5");
        result.put("part_6", "Part 6");
        result.put("status", "Status");
        return result;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        UrfaGetActivationCodes urfaQueryActCodes = new UrfaGetActivationCodes(UrfaManagerImpl.getInstance());
        urfaQueryActCodes.setAccountId(acb.getAid());
        urfaQueryActCodes.call();
        Vector<Map<String, Object>> result = new Vector<>();
        // The query's arrays are read in parallel with the same index i, up to getAcCount; a count
        // of zero gives an empty table.
        for (int i = 0; i < urfaQueryActCodes.getAcCount(); i++) {
            Map<String,Object> tmpParamsMap= new HashMap<>();
            tmpParamsMap.put("status", urfaQueryActCodes.getStatusArray1()[i]==STATE_ACTIVE?
                    resource.getString("Active code"):resource.getString("Used code"));
            // Each of the six code parts is stored as a padded string, not as the raw int.
            tmpParamsMap.put("part_1", padPart(urfaQueryActCodes.getPart1Array1()[i]));
            tmpParamsMap.put("part_2", padPart(urfaQueryActCodes.getPart2Array1()[i]));
            tmpParamsMap.put("part_3", padPart(urfaQueryActCodes.getPart3Array1()[i]));
            tmpParamsMap.put("part_4", padPart(urfaQueryActCodes.getPart4Array1()[i]));
            tmpParamsMap.put("part_5", padPart(urfaQueryActCodes.getPart5Array1()[i]));
            tmpParamsMap.put("part_6", padPart(urfaQueryActCodes.getPart6Array1()[i]));
            tmpParamsMap.put("access_card_number", urfaQueryActCodes.getAccessCardNumberArray1()[i]);
            result.add(tmpParamsMap);
        }
        return result;
    }
    
    private String padPart(int part){
        // Zero-pads to a width of five: 42 becomes "00042", 123456 stays "123456", and -42 becomes
        // "-0042".
        return String.format("%05d", part);
    }

    @Override
    public void removeItem(Map<String, Object> m) throws UrfaException {
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> m) {
        return null;
    }
    
    @Override
    protected void add() {
        UrfaNewActivationCode urfaNewActivationCode = new UrfaNewActivationCode(UrfaManagerImpl.getInstance());
        urfaNewActivationCode.setAccountId(acb.getAid());
        try {
            // If the server call throws, the method returns without the pause or the refresh.
            urfaNewActivationCode.call();
        } catch (UrfaException ex) {
            return;
        }
        try {
            // Waits 1500 ms on the calling thread before refresh reloads the list; an interrupt
            // only cuts the wait short.
            Thread.sleep(1500);
        } catch (InterruptedException ex) { }
        refresh();
    }

    @Override
    protected void init() {
        super.init();
        refreshButton.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent ae) {
                // Reloads the account box whenever the refresh button is pressed.
                acb.refresh();
            }
        });
    }
}
