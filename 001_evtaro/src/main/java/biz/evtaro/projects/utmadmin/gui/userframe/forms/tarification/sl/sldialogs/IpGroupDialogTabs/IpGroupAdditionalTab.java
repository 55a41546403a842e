/*
 * Keeps two flags of an IP group and, for administrators, the router the group is bound to, chosen
 * from a combo box filled from the core's router list. load must run before setFirewallId, because
 * the combo box is empty until then. The dialog reads the choice back with getFirewallId and the
 * two flag getters. For dealers, load hides the router row and the firewall flag and leaves the
 * list empty, so getFirewallId returns 0.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.IpGroupDialogTabs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRoutersList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * IP group tab with the flags "not a VPN group" and "does not affect firewall rules" and, for
 * administrators, the NetFlow provider (router) the group belongs to; "Any" is router 0.
 */
public class IpGroupAdditionalTab extends TabPanel {
    /**
     * Built once by $$$setupUI$$$ in the constructor and returned both as the tab's main panel and
     * as its root component.
     */
    private JPanel mainPanel;
    private JLabel firewallLabel;
    /**
     * Holds Router items: the combo box shows each one through its toString, the address text,
     * while getFirewallId reads its id.
     */
    private JComboBox firewallComboBox;
    private JCheckBox notVPNCheckBox;
    private JCheckBox notAffectFWCheckBox;

    /**
     * One router of the combo box; shows its address and keeps its id.
     */
    private static class Router {
        /**
         * The id reported by getFirewallId; 0 is the "Any" entry.
         */
        private int id;
        private String name;

        Router(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public IpGroupAdditionalTab() {
        $$$setupUI$$$();
    }

    @Override
    public int getTabType() {
        return 4;
    }

    @Override
    public String getGroupName() {
        return "Ip group";
    }

    @Override
    public String getTabName() {
        return "Additional";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    public JPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * Fills the router list for administrators; dealers see neither the list nor the firewall
     * flag.
     */
    public void load() throws UrfaException {
        // Clearing first keeps a second load from listing every router twice.
        firewallComboBox.removeAllItems();
        if (!Utils.isAdmin()) {
            firewallLabel.setVisible(false);
            firewallComboBox.setVisible(false);
            notAffectFWCheckBox.setVisible(false);
            return;
        }
        // Added first, so it becomes the selected entry of the empty combo box and stays selected
        // until setFirewallId finds another id.
        firewallComboBox.addItem(new Router(0, resource.getString("Any") + " (0)"));
        UrfaGetRoutersList routers = new UrfaGetRoutersList(UrfaManagerImpl.getInstance());
        // The id and address arrays are indexed in step, so entry i of each describes the same
        // router.
        routers.call();
        for (int i = 0; i < routers.getRoutersSize(); i++) {
            // A router without an address is no NetFlow provider and is not offered.
            if (routers.getRouterBinIp1()[i] != null && !routers.getRouterBinIp1()[i].isAnyLocalAddress())
                firewallComboBox.addItem(new Router(routers.getRouterId1()[i], Resolve.IpAddressToView(routers.getRouterBinIp1()[i])));
        }
    }

    /**
     * Selects the router with this id; an unknown id keeps "Any".
     */
    public void setFirewallId(int id) {
        // There is no break, so if two entries share an id the last one stays selected; before
        // load the combo box is empty and nothing changes.
        for (int i = 0; i < firewallComboBox.getItemCount(); i++) {
            if (((Router) firewallComboBox.getItemAt(i)).id == id)
                firewallComboBox.setSelectedIndex(i);
        }
    }

    public int getFirewallId() {
        Router router = (Router) firewallComboBox.getSelectedItem();
        // The selection is null only while the combo box is empty, as for dealers or before load,
        // and 0 is then returned, the same id as "Any".
        return router == null ? 0 : router.id;
    }

    public void setIsNotVPNStatus(boolean notVPN) {
        notVPNCheckBox.setSelected(notVPN);
    }

    public void setIsNotAffectFWStatus(boolean notAffectFW) {
        notAffectFWCheckBox.setSelected(notAffectFW);
    }

    public boolean isNotVPN() {
        return notVPNCheckBox.isSelected();
    }

    public boolean isNotAffectFW() {
        return notAffectFWCheckBox.isSelected();
    }

    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        // Row 0 holds the label and the stretching combo box, rows 1 and 2 the check boxes across
        // both columns, and row 3 a spacer whose vertical weight pushes the rows to the top.
        mainPanel.setLayout(new GridBagLayout());
        firewallLabel = new JLabel(resource.getString("NetFlow provider"));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(3, 5, 3, 5);
        mainPanel.add(firewallLabel, gbc);
        firewallComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 3, 5);
        mainPanel.add(firewallComboBox, gbc);
        notVPNCheckBox = new JCheckBox(resource.getString("Not VPN IP group"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(notVPNCheckBox, gbc);
        notAffectFWCheckBox = new JCheckBox(resource.getString("Do not affect firewall rules"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(notAffectFWCheckBox, gbc);
        final JPanel spacer = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer, gbc);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
