/*
 * Shows the user's switch, port, currency and document profile in three combo boxes and a text
 * field, and turns them back into ids. refreshTab rebuilds each list from core calls. Each list
 * starts with a blank entry of id 0 and is filled only when the operator has the matching
 * permission; for an existing uid, refreshTab then reads the user's stored values and selects
 * them. The getters map the current choices back to ids, with 0 for the blank entry, and save
 * writes only the profile. setUid changes which user later calls to refreshTab and save act on.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCurrencyList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocumentProfileForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocumentProfilesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchesCount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserOthersets;
import biz.evtaro.control.transport.urfa.functions.UrfaSetDocumentProfileForUser;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The user's remote switch and port, the currency bound to the user and the user's document
 * profile. The switch, port and currency are kept by the core among the user's "other settings"
 * and are written with the user record; the profile is written on its own.
 */
public class UserSwithAndPortTab extends TabPanel {
    /**
     * Permission of the document profile calls.
     */
    private static final int PROFILE_PERMISSION = 17935;

    /**
     * 0 means the user does not exist yet: refreshTab then stops after filling the lists, and save
     * writes nothing.
     */
    private int uid;
    private JPanel panel;
    private JComboBox remoteSwitchComboBox;
    private JTextField portTextField;
    private JComboBox currencyComboBox;
    private JComboBox profileComboBox;

    public UserSwithAndPortTab(int uid) {
        super();
        this.uid = uid;
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/tech_parameters_24.png")));
        setRefreshPermission(new int[]{36897});
        $$$setupUI$$$();
    }

    /**
     * One entry of a combo box: shows its name and keeps its id. Id 0 stands for "none".
     */
    private static class Item {
        /**
         * select matches entries by this field rather than by equals.
         */
        private int id;
        private String name;

        Item(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * JComboBox shows an entry through toString, so the list displays the name; a blank name
         * shows as an empty line.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    @Override
    public String getTabName() {
        return "Switch and port";
    }

    @Override
    public int getTabType() {
        return USER;
    }

    @Override
    public String getGroupName() {
        return "Tariffication";
    }

    @Override
    protected Component getMainPanel() {
        return panel;
    }

    /**
     * Fills the switch, currency and profile lists, then selects the user's current values (a new
     * user, uid 0, keeps the empty entries).
     */
    @Override
    protected void refreshTab() throws UrfaException {
        remoteSwitchComboBox.removeAllItems();
        // The blank entry comes first in each list, so an entry mapping to 0 is there even when
        // the list call is not permitted.
        remoteSwitchComboBox.addItem(new Item(0, ""));
        if (UrfaManagerImpl.getInstance().isPermitted(new int[]{4437, 4436})) {
            // The count is read first, then the whole list is fetched in one call from offset 0
            // with that count.
            UrfaGetSwitchesCount count = new UrfaGetSwitchesCount(UrfaManagerImpl.getInstance());
            count.call();
            UrfaGetSwitchesList switches = new UrfaGetSwitchesList(UrfaManagerImpl.getInstance());
            switches.setOffset(0);
            switches.setCount(count.getCount());
            switches.call();
            // getId1 and getName1 are parallel arrays read at the same index.
            for (int i = 0; i < switches.getSize(); i++) {
                remoteSwitchComboBox.addItem(new Item(switches.getId1()[i], switches.getName1()[i]));
            }
        }

        currencyComboBox.removeAllItems();
        currencyComboBox.addItem(new Item(0, ""));
        // Without this permission the currency list holds only the blank entry.
        if (UrfaManagerImpl.getInstance().isPermitted(10512)) {
            UrfaGetCurrencyList currencies = new UrfaGetCurrencyList(UrfaManagerImpl.getInstance());
            currencies.call();
            for (int i = 0; i < currencies.getCurrencySize(); i++) {
                currencyComboBox.addItem(new Item(currencies.getId1()[i], currencies.getCurrencyBriefName1()[i]));
            }
        }

        profileComboBox.removeAllItems();
        profileComboBox.addItem(new Item(0, ""));
        // The same permission guards reading the list, reading the user's profile, and writing it
        // in save.
        if (UrfaManagerImpl.getInstance().isPermitted(PROFILE_PERMISSION)) {
            UrfaGetDocumentProfilesList profiles = new UrfaGetDocumentProfilesList(UrfaManagerImpl.getInstance());
            profiles.call();
            for (int i = 0; i < profiles.getCnt(); i++) {
                profileComboBox.addItem(new Item(profiles.getProfileIdArray1()[i], profiles.getNameArray1()[i]));
            }
        }

        if (uid == 0) {
            return;
        }
        UrfaGetUserOthersets othersets = new UrfaGetUserOthersets(UrfaManagerImpl.getInstance());
        othersets.setUserId(uid);
        othersets.call();
        // If the stored id is not in the list, for example because the list call was not
        // permitted, the current selection is left as it was.
        select(remoteSwitchComboBox, othersets.getSwitchId());
        // A stored port of 0 shows as an empty field, which getPort turns back into 0; port 25
        // shows as "25".
        portTextField.setText(othersets.getPort() == 0 ? "" : String.valueOf(othersets.getPort()));
        select(currencyComboBox, othersets.getCurId());
        if (UrfaManagerImpl.getInstance().isPermitted(PROFILE_PERMISSION)) {
            UrfaGetDocumentProfileForUser profile = new UrfaGetDocumentProfileForUser(UrfaManagerImpl.getInstance());
            profile.setUserId(uid);
            profile.call();
            select(profileComboBox, profile.getProfileId());
        }
    }

    /**
     * Checks every entry and selects each match, so with duplicate ids the last match wins; no
     * match changes nothing.
     */
    private static void select(JComboBox comboBox, int id) {
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            if (((Item) comboBox.getItemAt(i)).id == id) {
                comboBox.setSelectedIndex(i);
            }
        }
    }

    private static int selectedId(JComboBox comboBox) {
        Item item = (Item) comboBox.getSelectedItem();
        // An empty combo box has no selected item, which reads as 0.
        return item == null ? 0 : item.id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Returns the switch id, or 0 for the blank entry.
     */
    public int getRouterId() {
        return selectedId(remoteSwitchComboBox);
    }

    /**
     * The port number typed in; an empty or non-numeric field counts as 0 (no port).
     */
    public int getPort() {
        // The text is trimmed first, so " 25 " gives 25. A value too big for an int also fails to
        // parse and gives 0, while a negative number such as "-5" passes through.
        try {
            return Integer.parseInt(portTextField.getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getCurrencyId() {
        return selectedId(currencyComboBox);
    }

    public int getProfileId() {
        return selectedId(profileComboBox);
    }

    /**
     * Writes the document profile; the switch, port and currency go with the card's own user edit
     * (UserFunctions.editUser), the only call the core takes them in. Only administrators have
     * these settings; for a dealer, or before the user exists, nothing is written.
     */
    public void save() throws UrfaException {
        if (uid == 0 || !Utils.isAdmin()) {
            return;
        }
        if (UrfaManagerImpl.getInstance().isPermitted(PROFILE_PERMISSION)) {
            UrfaSetDocumentProfileForUser profile = new UrfaSetDocumentProfileForUser(UrfaManagerImpl.getInstance());
            profile.setUserId(uid);
            // Choosing the blank entry sends profile id 0.
            profile.setProfileId(getProfileId());
            profile.call();
        }
    }

    public JComboBox getRemoteSwitchComboBox() {
        return remoteSwitchComboBox;
    }

    public JTextField getPortTextField() {
        return portTextField;
    }

    public JComboBox getCurrencyComboBox() {
        return currencyComboBox;
    }

    public JComboBox getProfileComboBox() {
        return profileComboBox;
    }

    /**
     * The grid sits in the north of a BorderLayout, so the rows keep their preferred height at the
     * top instead of stretching over the tab.
     */
    private void $$$setupUI$$$() {
        panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());
        panel.add(topPanel, BorderLayout.NORTH);
        remoteSwitchComboBox = new JComboBox();
        addRow(topPanel, 0, "Switch", remoteSwitchComboBox);
        portTextField = new JTextField();
        addRow(topPanel, 1, "Port", portTextField);
        currencyComboBox = new JComboBox();
        addRow(topPanel, 2, "Currency", currencyComboBox);
        profileComboBox = new JComboBox();
        addRow(topPanel, 3, "Document profile", profileComboBox);
    }

    /**
     * Each row puts its label, looked up by key through the inherited resource field,
     * right-aligned in column 0, and puts the field in column 1, which takes all the spare width.
     * Both get 3-pixel top and bottom insets and 5-pixel side insets.
     */
    private void addRow(JPanel target, int row, String labelKey, JComponent field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(new JLabel(resource.getString(labelKey)), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(field, gbc);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel as getMainPanel.
        return panel;
    }
}
