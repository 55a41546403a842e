package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.IpGroupDialogTabs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.HouseFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.user.UserFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.AddressWithMask;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * IP group tab with the group's IPv4 subnet (typed, or picked from the free addresses of the
 * user's house), its IPv6 subnet and the "dynamic" flag. Both subnets are written "address" or
 * "address/prefix length".
 */
public class IpGroupIpSettingsTab extends TabPanel {
    private JPanel mainPanel;
    private JComboBox ipv4ComboBox;
    private JTextField ipv6TextField;
    private JCheckBox dynamicCheckBox;

    public IpGroupIpSettingsTab() {
        $$$setupUI$$$();
    }

    /**
     * The dialog hands over its DHCP tab; this tab needs nothing from it.
     */
    public void init(IpGroupDhcpTab dhcpTab) {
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
        return "IP settings";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    public JPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * Offers the free addresses of the group's house, or of the user's own house when the link
     * names none.
     */
    public void load(Integer uid, Integer houseId) throws UrfaException {
        // A null house id counts as 0, meaning the link names no house.
        int house = houseId == null ? 0 : houseId;
        // With no house and no uid, the free addresses of house 0 are asked for.
        if (house == 0 && uid != null)
            house = UserFunctions.getUser(uid).getHouseId();
        for (Map<String, Object> ip : HouseFunctions.getFreeIps(house))
            ipv4ComboBox.addItem(Resolve.IpAddressToView((InetAddress) ip.get("ip")) + " " + ip.get("zone"));
        // An empty selection leaves the editor blank, so no free address is filled in until one is
        // picked.
        ipv4ComboBox.setSelectedItem("");
    }

    /**
     * Reads one subnet field: empty text gives null, otherwise the text must be an address of the
     * given family, optionally with a prefix length in range (at most 32 for IPv4, 128 for IPv6).
     * A free address picked from the list carries its zone after a space, which is not part of it.
     * @throws IllegalArgumentException when the text is no subnet of that family
     */
    static AddressWithMask parseSubnet(String text, boolean ipv6) {
        // Null text counts as empty.
        String value = text == null ? "" : text.trim();
        if (value.indexOf(' ') >= 0)
            value = value.substring(0, value.indexOf(' '));
        if (value.isEmpty())
            return null;
        AddressWithMask subnet = Resolve.getIpAddressWithMask(value);
        // An address of the wrong family is rejected even when it parses, for example an IPv6
        // address in the IPv4 field.
        if (ipv6 ? !(subnet.address instanceof Inet6Address) : !(subnet.address instanceof Inet4Address))
            throw new IllegalArgumentException("Incorrect address: " + text);
        return subnet;
    }

    private String ipv4Text() {
        // The editor's item is read rather than the selected item. This picks up text the user
        // typed but has not yet committed with Enter or a focus change.
        Object text = ipv4ComboBox.getEditor().getItem();
        return text == null ? "" : text.toString();
    }

    /**
     * Null when the field is empty or holds no valid IPv4 subnet.
     */
    public AddressWithMask getIPv4Subnet() {
        // Empty and invalid text both give null here. Run checkData first when the two cases must
        // be told apart.
        try {
            return parseSubnet(ipv4Text(), false);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public AddressWithMask getIPv6Subnet() {
        try {
            return parseSubnet(ipv6TextField.getText(), true);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void setIPv4Subnet(AddressWithMask subnet) {
        // The subnet must not be null; its fields are read directly.
        ipv4ComboBox.setSelectedItem(Resolve.SubnetToView(subnet.address, subnet.mask));
    }

    public void setIPv6Subnet(AddressWithMask subnet) {
        ipv6TextField.setText(Resolve.SubnetToView(subnet.address, subnet.mask));
    }

    public boolean getIsDynamic() {
        return dynamicCheckBox.isSelected();
    }

    public void setIsDynamic(boolean dynamic) {
        dynamicCheckBox.setSelected(dynamic);
    }

    /**
     * The IPv4 subnet is typed only while no pool hands out the address.
     */
    public void setIpEnabled(boolean enabled) {
        // Only the IPv4 field is switched. Disabling it keeps its text, so getIPv4Subnet still
        // returns what was entered.
        ipv4ComboBox.setEnabled(enabled);
    }

    /**
     * A group that gets no address from a pool needs at least one subnet.
     * @throws IllegalArgumentException when both subnet fields are empty
     */
    public void checkNotEmpty() throws IllegalArgumentException {
        // Only emptiness is tested here. Whitespace alone counts as empty, and validity is left to
        // checkData.
        if (ipv4Text().trim().isEmpty() && ipv6TextField.getText().trim().isEmpty())
            throw new IllegalArgumentException(resource.getString("IP") + " " + resource.getString("field is invalid"));
    }

    /**
     * Each subnet that is filled in must be valid for its family.
     * @throws IllegalArgumentException naming the first field that is not
     */
    public void checkData() throws IllegalArgumentException {
        // Empty fields pass because parseSubnet returns null for them. The IPv4 field is checked
        // first, so its message wins when both fields are wrong.
        try {
            parseSubnet(ipv4Text(), false);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(resource.getString("IPv4 subnet") + " " + resource.getString("field is invalid"));
        }
        try {
            parseSubnet(ipv6TextField.getText(), true);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(resource.getString("IPv6 subnet") + " " + resource.getString("field is invalid"));
        }
    }

    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        ipv4ComboBox = new JComboBox();
        ipv4ComboBox.setEditable(true);
        addRow(0, "IPv4 subnet", ipv4ComboBox);
        ipv6TextField = new JTextField();
        addRow(1, "IPv6 subnet", ipv6TextField);
        dynamicCheckBox = new JCheckBox();
        addRow(2, "Dynamic", dynamicCheckBox);
        final JPanel spacer = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer, gbc);
    }

    private void addRow(int row, String labelKey, JComponent field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(3, 5, 3, 5);
        mainPanel.add(new JLabel(resource.getString(labelKey)), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 3, 5);
        mainPanel.add(field, gbc);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
