/*
 * Edits a netflow provider. loadInfo first fills the collector combo from the core list, then in
 * edit mode copies the tab row into the fields and selects the combo entry whose id matches the
 * row's collector_id. The collectors map links each displayed combo text back to its id, and
 * saveInfo looks up the selected text there to send UrfaPutNfProvider the collector id, name,
 * comments and parsed address. getForm creates the fields and the combo that loadInfo fills, so it
 * has to run first.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.nfproviders;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTrafficCollectorsList;
import biz.evtaro.control.transport.urfa.functions.UrfaPutNfProvider;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Add and edit dialog for a netflow provider: its name, address, comments and the traffic
 * collector it sends to. Edit mode shows the row of MainNFProvidersTab; both modes save through
 * UrfaPutNfProvider, which adds when the id is 0.
 */
public class NFProviderDialog extends DialogModel {
    private JPanel mainPanel;
    private JLabel IDLabel;
    private JTextField IDTextField;
    private JTextField nameTextField;
    private JTextField addressTextField;
    private JComboBox collectorComboBox;
    private JTextField commentsTextField;
    /**
     * Combo item to collector id; the core's own collector 0 comes first, as in MainCollectorsTab.
     */
    private Map<String, Integer> collectors;

    public NFProviderDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        $$$setupUI$$$();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "NetFlow provider";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // The map is rebuilt on each load. A LinkedHashMap keeps the combo in insertion order, and
        // putting the id in each label keeps two collectors with the same name apart, as in "Main
        // (3)" and "Main (5)".
        collectors = new LinkedHashMap<String, Integer>();
        collectors.put("System (0)", 0);
        UrfaGetTrafficCollectorsList function = new UrfaGetTrafficCollectorsList(UrfaManagerImpl.getInstance());
        function.call();
        for (int i = 0; i < function.getSize(); i++) {
            collectors.put(function.getName1()[i] + " (" + function.getId1()[i] + ")", function.getId1()[i]);
        }
        // The combo is filled before the edit branch runs, because setSelectedItem on a
        // non-editable JComboBox selects only an item that is already in its list.
        for (String name : collectors.keySet()) {
            collectorComboBox.addItem(name);
        }
        if (!isAddMode()) {
            IDTextField.setText("" + item.get("id"));
            // String concatenation shows a missing row value as the text "null".
            nameTextField.setText("" + item.get("name"));
            addressTextField.setText("" + item.get("address"));
            commentsTextField.setText("" + item.get("comments"));
            for (String name : collectors.keySet()) {
                // equals compares the Integer id in the map with the row's value. If nothing
                // matches, the combo keeps its first item, "System (0)", which addItem selected
                // when it was added.
                if (collectors.get(name).equals(item.get("collector_id")))
                    collectorComboBox.setSelectedItem(name);
            }
        } else {
            IDLabel.setVisible(false);
            IDTextField.setVisible(false);
        }
    }

    /**
     * A non-empty error message from the core is a resource key; it is shown and the dialog stays
     * open.
     */
    @Override
    protected void saveInfo() throws UrfaException, IllegalArgumentException {
        UrfaPutNfProvider function = new UrfaPutNfProvider(UrfaManagerImpl.getInstance());
        if (!isAddMode()) {
            function.setId((Integer) item.get("id"));
        }
        // The selected combo text is a key of collectors, so the id sent is the one loadInfo
        // paired with that text; for "System (0)" it is 0.
        function.setCollectorId(collectors.get(collectorComboBox.getSelectedItem()));
        function.setName(nameTextField.getText());
        function.setComments(commentsTextField.getText());
        // The typed address text is converted to an InetAddress here, just before the call.
        function.setAddress(Resolve.IpAddressFromView(addressTextField.getText()));
        function.call();
        if (!function.getErrorMessage().isEmpty()) {
            throw new IllegalArgumentException(resource.getString(function.getErrorMessage()));
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkName(nameTextField, "Name");
        checkName(addressTextField, "Address");
        checkIpAddressOrEmpty(addressTextField, "Address");
    }

    /**
     * Labels in column 0, fields in column 1; rows 0 to 4 for ID, name, address, collector and
     * comments.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setPreferredSize(new Dimension(320, 150));
        IDLabel = new JLabel(resource.getString("ID"));
        IDTextField = new JTextField();
        IDTextField.setEditable(false);
        addRow(0, IDLabel, IDTextField);
        nameTextField = new JTextField();
        addRow(1, new JLabel(resource.getString("Name")), nameTextField);
        addressTextField = new JTextField();
        addRow(2, new JLabel(resource.getString("Address")), addressTextField);
        collectorComboBox = new JComboBox();
        addRow(3, new JLabel(resource.getString("Traffic Collector")), collectorComboBox);
        commentsTextField = new JTextField();
        addRow(4, new JLabel(resource.getString("Comments")), commentsTextField);
    }

    /**
     * Places the label in column 0, anchored west, and its field in column 1, stretched
     * horizontally; every row gets the same vertical weight.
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
