/*
 * Edits one IP zone in a dialog. loadInfo reads the zone's name and subnets from the core into a
 * two-column table, the Add and Delete buttons change only that local table, and saveInfo sends
 * the whole table back in one call. Every table row is a map with a "net" string and a "gateway"
 * string. networkRow turns typed text into such a row and checks the address and the family match,
 * and saveInfo parses those strings back into addresses and masks. getForm creates the fields and
 * the table that loadInfo and saveInfo use, so it has to run before either of them.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.ipzones;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddIpzoneIpv6;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIpzoneIpv6;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.AddressWithMask;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Add and edit dialog for an IP zone: a name and its subnets, each an "address/mask" network with
 * a gateway, IPv4 or IPv6. The zone is read with UrfaGetIpzoneIpv6 and written with
 * UrfaAddIpzoneIpv6, which adds a zone for id 0 and replaces the zone of any other id.
 */
public class IPZoneDialog extends DialogModel {
    private JPanel mainPanel;
    private JLabel IDLabel;
    private JTextField IDTextField;
    private JTextField nameTextField;
    /**
     * Holds the zone's subnets as rows keyed "net" and "gateway". Its model's data vector is what
     * saveInfo sends, in table order.
     */
    private TablePanelImpl netsTablePanel;
    private JTextField netTextField;
    private JTextField gatewayTextField;
    private JButton addNetButton;
    private JButton removeNetButton;

    public IPZoneDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        $$$setupUI$$$();
        // Each Add click validates the typed pair through networkRow. The inputs are cleared only
        // after the row is added, so a refused entry stays in the fields for correction.
        addNetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    netsTablePanel.getTableModel().addRow(networkRow(netTextField.getText(), gatewayTextField.getText()));
                    netTextField.setText("");
                    gatewayTextField.setText("");
                } catch (IllegalArgumentException ex) {
                    // The same message is shown for a bad address and for a family mismatch,
                    // because both arrive here as IllegalArgumentException.
                    JOptionPane.showMessageDialog(IPZoneDialog.this, resource.getString("IP-zone subnets") + ": "
                            + resource.getString("Incorrect data in the field"));
                }
            }
        });
        removeNetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Removes each selected row from the model only. The core sees the change only
                // when saveInfo sends the table.
                for (Map<String, Object> row : netsTablePanel.getSelectedTableRows()) {
                    netsTablePanel.getTableModel().removeRow(row);
                }
            }
        });
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "IP zone";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        if (!isAddMode()) {
            // In edit mode the name and subnets are read from the core by the row's id.
            UrfaGetIpzoneIpv6 function = new UrfaGetIpzoneIpv6(UrfaManagerImpl.getInstance());
            function.setId((Integer) item.get("id"));
            function.call();
            IDTextField.setText("" + item.get("id"));
            nameTextField.setText(function.getName());
            // The getter arrays are parallel: entry i of net, mask and gateway together form table
            // row i, and getCount says how many entries to read.
            for (int i = 0; i < function.getCount(); i++) {
                Map<String, Object> row = new HashMap<String, Object>();
                row.put("net", Resolve.SubnetToView(function.getNet1()[i], function.getMask1()[i]));
                row.put("gateway", Resolve.IpAddressToView(function.getGateaway1()[i]));
                netsTablePanel.getTableModel().addRow(row);
            }
        } else {
            IDLabel.setVisible(false);
            IDTextField.setVisible(false);
        }
    }

    /**
     * The rows were checked when added, so they are parsed again here without a fault.
     */
    @Override
    protected void saveInfo() throws UrfaException {
        // The model's data vector is read directly, so the subnets are sent in the order they
        // appear in the table.
        Vector<Map<String, Object>> rows = netsTablePanel.getTableModel().data;
        InetAddress[] nets = new InetAddress[rows.size()];
        int[] masks = new int[rows.size()];
        InetAddress[] gateways = new InetAddress[rows.size()];
        // The three arrays stay parallel: index i of nets, masks and gateways all come from row i.
        for (int i = 0; i < rows.size(); i++) {
            AddressWithMask net = Resolve.getIpAddressWithMask((String) rows.get(i).get("net"));
            nets[i] = net.address;
            masks[i] = net.mask;
            gateways[i] = Resolve.IpAddressFromView((String) rows.get(i).get("gateway"));
        }
        UrfaAddIpzoneIpv6 function = new UrfaAddIpzoneIpv6(UrfaManagerImpl.getInstance());
        if (!isAddMode()) {
            function.setId((Integer) item.get("id"));
        }
        function.setName(nameTextField.getText());
        // The count and all three arrays are sized from rows.size(). An empty table therefore
        // sends a zone with no subnets.
        function.setCount(rows.size());
        function.setNet1(nets);
        function.setMask1(masks);
        function.setGateaway1(gateways);
        function.call();
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // Only the name is checked at save time. Subnets were already checked by networkRow when
        // each one was added.
        checkName(nameTextField, "Name");
    }

    /**
     * Builds a subnet row from the typed network ("address/mask"; a bare address stands for
     * itself) and gateway. An empty gateway is the unspecified address of the network's family;
     * a gateway of the other family is refused.
     *
     * @throws IllegalArgumentException if either text is no address or the families differ
     */
    static Map<String, Object> networkRow(String net, String gateway) throws IllegalArgumentException {
        AddressWithMask network = Resolve.getIpAddressWithMask(net);
        boolean ipv4 = network.address instanceof Inet4Address;
        InetAddress gw;
        // Because of trim, a gateway made only of spaces also counts as empty.
        if (gateway.trim().isEmpty()) {
            gw = Resolve.IpAddressFromView(ipv4 ? "0.0.0.0" : "::");
        } else {
            gw = Resolve.IpAddressFromView(gateway);
        }
        // The boolean comparison refuses both an IPv6 gateway on an IPv4 network and an IPv4
        // gateway on an IPv6 network.
        if ((gw instanceof Inet4Address) != ipv4) {
            throw new IllegalArgumentException("Incorrect gateway: " + gateway);
        }
        Map<String, Object> row = new HashMap<String, Object>();
        // The net is stored in SubnetToView's form, not as typed, which is the same form that
        // loadInfo produces for rows read from the core.
        row.put("net", Resolve.SubnetToView(network.address, network.mask));
        row.put("gateway", Resolve.IpAddressToView(gw));
        return row;
    }

    /**
     * ID and name on top, the subnets table below with its input line and buttons under it.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setPreferredSize(new Dimension(420, 300));
        IDLabel = new JLabel(resource.getString("ID"));
        IDTextField = new JTextField();
        IDTextField.setEditable(false);
        addRow(0, IDLabel, IDTextField);
        nameTextField = new JTextField();
        addRow(1, new JLabel(resource.getString("Name")), nameTextField);

        netsTablePanel = new TablePanelImpl(this.getClass().getName() + "_nets", true);
        MapTableModel model = netsTablePanel.getTableModel();
        model.addColumn("net", "Network", true, false);
        model.addColumn("gateway", "Gateway", true, false);
        // Rows cannot be edited or appended in the table itself. They enter only through the Add
        // button or through loadInfo.
        netsTablePanel.setEditable(false);
        netsTablePanel.setAppendable(false);
        netsTablePanel.applyTableSettings();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        // With a weighty of 10 against 1 for each of the ID and name rows, the table takes 10 of
        // every 12 parts of the extra height.
        gbc.weighty = 10.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(netsTablePanel, gbc);

        JPanel inputPanel = new JPanel(new GridBagLayout());
        netTextField = new JTextField();
        gatewayTextField = new JTextField();
        addNetButton = new JButton(resource.getString("Add"));
        removeNetButton = new JButton(resource.getString("Delete"));
        netsTablePanel.registerMultiRowButton(removeNetButton);
        Component[] line = {new JLabel(resource.getString("Network")), netTextField,
                new JLabel(resource.getString("Gateway")), gatewayTextField, addNetButton, removeNetButton};
        for (int i = 0; i < line.length; i++) {
            gbc = new GridBagConstraints();
            gbc.gridx = i;
            gbc.gridy = 0;
            // Only the two text fields take extra width, split equally between them. The labels
            // and buttons keep their preferred width.
            gbc.weightx = line[i] instanceof JTextField ? 1.0 : 0.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            inputPanel.add(line[i], gbc);
        }
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(inputPanel, gbc);
    }

    /**
     * Places the label in column 0, anchored west, and its field in column 1, stretched
     * horizontally. setLabelFor ties the label to its field.
     */
    private void addRow(int row, JLabel label, Component field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(field, gbc);
        label.setLabelFor(field);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
