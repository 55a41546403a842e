/*
 * Builds and drives a Swing form for one subclass record: source and addressee address, port,
 * interface and AS, plus protocol, TOS, next router IP, TCP flags, a skip flag and a NetFlow
 * provider choice. $$$setupUI$$$ creates every widget, either in the no-argument constructor or on
 * each getForm call. loadInfo then fills the provider combo from a server request and, outside add
 * mode, copies the record's values into the widgets. checkInfo validates the fields, and onOK
 * turns them into a new key/value map that callers read through getSubclass; saveInfo sends
 * nothing.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.tc;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetNfProvidersList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SubclassDialog extends DialogModel {

    private JTextField portTextField;
    private JTextField interfaceTextField;
    private JTextField ASTextField;
    private JTextField portTextField2;
    private JTextField interfaceTextField2;
    private JTextField ASTextField2;
    private JTextField protocolTextField;
    private JTextField nextRouterTextField;
    private JTextField TCPFlagsTextField;
    private JCheckBox skipCheckBox;
    private JPanel mainPanel;
    private JTextField TOSTextField;
    private JTextField addressTextField;
    private JTextField addressTextField2;
    /**
     * Holds ProviderItem entries; after loadInfo, index 0 is always the "Any" entry with id 0,
     * followed by one entry per provider that has an address.
     */
    private JComboBox NetFlowIDComboBox;
    /**
     * Stays false until the first checkInfo call installs the address validators; only later calls
     * run checkIpRange on the two address fields.
     */
    private boolean listenersSet = false;
    /**
     * The map built by onOK, null until OK is pressed. loadInfo reads its prefill values through
     * getItem(), not through this field.
     */
    private Map<String, Object> item;

    public SubclassDialog() {
        // Builds the widgets at once, so the component fields are usable right after construction.
        $$$setupUI$$$();
    }

    public SubclassDialog(Map<String, Object> item) {
        // Passes the record to the parent and builds no widgets; they exist only after getForm
        // runs $$$setupUI$$$.
        super(item);
    }

    @Override
    public Component getForm() {
        // Rebuilds every widget and reassigns all component fields on each call. Text typed into
        // earlier widgets is not carried over, and later loadInfo, checkInfo and onOK calls work
        // on the newly built ones.
        $$$setupUI$$$();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Subclasses";
    }

    public Map<String, Object> getSubclass() {
        // Returns null until onOK has run; each OK replaces it with a new map, so a map a caller
        // already holds is not changed by later edits.
        return item;
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // Clearing first keeps repeated loadInfo calls from stacking duplicate provider entries.
        NetFlowIDComboBox.removeAllItems();
        // Shows the localized "Any" text followed by " (0)" and carries id 0, so getProviderId
        // yields 0 when it is chosen.
        NetFlowIDComboBox.addItem(new ProviderItem(resource.getString("Any") + " (0)", 0));
        UrfaGetNfProvidersList prov = new UrfaGetNfProvidersList(UrfaManagerImpl.getInstance());
        // Performs the request; a UrfaException leaves loadInfo at this point, so the record's
        // values are not copied into the fields.
        prov.call();
        // getAddress1 and getId1 are parallel arrays read at the same index up to getSize. Entries
        // with a null address are skipped, so a combo index need not match an array index.
        for (int i = 0; i < prov.getSize(); i++) {
            if (prov.getAddress1()[i] != null) {
                NetFlowIDComboBox.addItem(new ProviderItem(prov.getAddress1()[i].getHostAddress(), prov.getId1()[i]));
            }
        }
        // In add mode the fields stay empty, and the combo keeps its first added entry ("Any")
        // selected, because the default combo model selects the first element added to it.
        if (!isAddMode()) {
            // Concatenating with "" turns Integer or String values into text; a null or missing
            // value shows up as the text "null".
            addressTextField.setText(getItem().get("out_of_network") + "");
            portTextField.setText(getItem().get("sport") + "");
            interfaceTextField.setText(getItem().get("incoming") + "");
            ASTextField.setText(getItem().get("src_as") + "");
            addressTextField2.setText(getItem().get("to_network") + "");
            portTextField2.setText(getItem().get("dport") + "");
            interfaceTextField2.setText(getItem().get("outgoing") + "");
            ASTextField2.setText(getItem().get("dst_as") + "");
            protocolTextField.setText(getItem().get("proto") + "");
            TOSTextField.setText(getItem().get("tos") + "");
            nextRouterTextField.setText(getItem().get("next_router") + "");
            TCPFlagsTextField.setText(getItem().get("tcp_flags") + "");
            // Accepts either an Integer or a value whose text is "1". For example, Integer 1 or
            // the string "1" checks the box, while Integer 0 or "0" leaves it clear. This matches
            // the 1/0 Integer that onOK stores under "skip".
            skipCheckBox.setSelected(((getItem().get("skip") instanceof Integer) ? ((Integer) getItem().get("skip")) == 1 : "1".equals(getItem().get("skip").toString())));
            // The value is cast to Integer and unboxed to int; a router_id of 0 selects the "Any"
            // entry.
            setProviderId((Integer) getItem().get("router_id"));
        }
    }

    /**
     * Get selected NetFlow provider
     *
     * @return provider id
     */
    public int getProviderId() {
        // -1 means nothing is selected; the "Any" entry also yields 0, through its own id.
        if (NetFlowIDComboBox.getSelectedIndex() == -1) {
            return 0;
        } else {
            return ((ProviderItem) NetFlowIDComboBox.getSelectedItem()).id;
        }
    }

    /**
     * Get selected NetFlow provider IP
     * @return provider ip
     */
    public String getProviderIp() {
        // A test of <= 0 covers both no selection (-1) and the "Any" entry (index 0); both give an
        // empty IP.
        if (NetFlowIDComboBox.getSelectedIndex() <= 0) {
            return "";
        } else {
            // For real providers the display name is the host address text added by loadInfo.
            return ((ProviderItem) NetFlowIDComboBox.getSelectedItem()).name;
        }
    }

    /**
     * Set NetFlow providerId
     *
     * @param providerId
     */
    public void setProviderId(int providerId) {
        // Scans every entry without stopping. When two entries share the id, the last one stays
        // selected; when none matches, the current selection is left as it was.
        for (int i = 0; i < NetFlowIDComboBox.getItemCount(); i++) {
            ProviderItem item = (ProviderItem) NetFlowIDComboBox.getItemAt(i);
            if (item.id == providerId) {
                NetFlowIDComboBox.setSelectedItem(item);
            }
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // Method is left empty intentionally, see onOK for details
    }

    @Override
    protected void onOK() {
        // The parent's OK handling runs first; the result map is built after it returns.
        super.onOK();
        item = new HashMap<String, Object>();
        // Any exception thrown while filling, such as a NumberFormatException for port text "8a",
        // is swallowed. The map then keeps only the keys put before the failure; with port "8a" it
        // holds just out_of_network.
        try {
            // Address text is stored as typed, with no use_ flag; checkInfo, after its first call,
            // rejects an empty address.
            item.put("out_of_network", addressTextField.getText());
            // Each optional numeric field follows the same pattern. Empty text stores "" with
            // use_X 0; otherwise it stores the parsed int with use_X 1. For example, port text
            // "80" gives sport 80 and use_sport 1.
            if (portTextField.getText().isEmpty()) {
                item.put("sport", "");
                item.put("use_sport", 0);
            } else {
                item.put("sport", Integer.parseInt(portTextField.getText()));
                item.put("use_sport", 1);
            }
            if (interfaceTextField.getText().isEmpty()) {
                item.put("incoming", "");
                item.put("use_incoming", 0);
            } else {
                item.put("incoming", Integer.parseInt(interfaceTextField.getText()));
                item.put("use_incoming", 1);
            }
            if (ASTextField.getText().isEmpty()) {
                item.put("src_as", "");
                item.put("use_src_as", 0);
            } else {
                item.put("src_as", Integer.parseInt(ASTextField.getText()));
                item.put("use_src_as", 1);
            }
            // Like the source address, the addressee address is stored as raw text with no use_
            // flag.
            item.put("to_network", addressTextField2.getText());
            if (portTextField2.getText().isEmpty()) {
                item.put("dport", "");
                item.put("use_dport", 0);
            } else {
                item.put("dport", Integer.parseInt(portTextField2.getText()));
                item.put("use_dport", 1);
            }
            if (interfaceTextField2.getText().isEmpty()) {
                item.put("outgoing", "");
                item.put("use_outgoing", 0);
            } else {
                item.put("outgoing", Integer.parseInt(interfaceTextField2.getText()));
                item.put("use_outgoing", 1);
            }
            if (ASTextField2.getText().isEmpty()) {
                item.put("dst_as", "");
                item.put("use_dst_as", 0);
            } else {
                item.put("dst_as", Integer.parseInt(ASTextField2.getText()));
                item.put("use_dst_as", 1);
            }
            if (protocolTextField.getText().isEmpty()) {
                item.put("proto", "");
                item.put("use_proto", 0);
            } else {
                item.put("proto", Integer.parseInt(protocolTextField.getText()));
                item.put("use_proto", 1);
            }
            if (TOSTextField.getText().isEmpty()) {
                item.put("tos", "");
                item.put("use_tos", 0);
            } else {
                item.put("tos", Integer.parseInt(TOSTextField.getText()));
                item.put("use_tos", 1);
            }
            // The next router is an IP address, so non-empty text is stored as typed rather than
            // parsed into an int.
            if (nextRouterTextField.getText().isEmpty()) {
                item.put("next_router", "");
                item.put("use_next_router", 0);
            } else {
                item.put("next_router", nextRouterTextField.getText());
                item.put("use_next_router", 1);
            }
            if (TCPFlagsTextField.getText().isEmpty()) {
                item.put("tcp_flags", "");
                item.put("use_tcp_flags", 0);
            } else {
                item.put("tcp_flags", Integer.parseInt(TCPFlagsTextField.getText()));
                item.put("use_tcp_flags", 1);
            }
            // Stored as Integer 1 or 0, the form loadInfo reads back when it checks the box.
            item.put("skip", skipCheckBox.isSelected() ? 1 : 0);
            // With "Any" selected this stores router_id 0 and router_ip "", because of the index
            // checks in the two getters.
            item.put("router_id", getProviderId());
            item.put("router_ip", getProviderIp());
        } catch (Exception e) {
        }
    }

    protected void checkIpRange(final JTextField field, final String fieldname) throws IllegalArgumentException {
        // Resetting to white first clears the red highlight left by an earlier failed check once
        // the text is valid.
        field.setBackground(Color.WHITE);
        try {
            // The result is discarded; the call only decides, by throwing IllegalArgumentException
            // or not, whether the text is accepted.
            Resolve.getIpAddressWithMask(field.getText());
            // Empty text is rejected even if the parse above accepted it. The exception is thrown
            // inside the try, so it takes the same highlight-and-log path.
            if (field.getText().isEmpty()) {
                throw new IllegalArgumentException("field is empty");
            }
        } catch (IllegalArgumentException ae) {
            // fieldname is a resource key, so the message is two localized lookups joined by a
            // space.
            String message = resource.getString(fieldname) + " " + resource.getString("field is invalid");
            field.requestFocus();
            // Light red background marks the failing field, which has just received focus.
            field.setBackground(new Color(0xff, 0xcc, 0xcc));
            log.log(1, message);
            // Rethrows the same exception so checkInfo stops at this field and the caller sees the
            // failure.
            throw ae;
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // On the first call this branch only installs the validators; the two address fields are
        // not range-checked until a later call.
        if (!listenersSet) {
            // All three validators receive the same vector listing the three IP fields.
            Vector ip = new Vector<>();
            ip.add(addressTextField);
            ip.add(addressTextField2);
            ip.add(nextRouterTextField);
            SetIetAddressValidator(addressTextField, ip);
            SetIetAddressValidator(addressTextField2, ip);
            SetIetAddressValidator(nextRouterTextField, ip);
            listenersSet = true;
        } else {
            // Both address fields use the same "Address" key, so the logged message does not say
            // which side failed.
            checkIpRange(addressTextField, "Address");
            checkIpRange(addressTextField2, "Address");
        }
        // Checks run top to bottom, and the first one that throws stops the rest, so only one
        // field is highlighted per call.
        checkIntOrEmpty(portTextField, "Port");
        checkIntOrEmpty(interfaceTextField, "Interface");
        checkIntOrEmpty(ASTextField, "AS");
        checkIntOrEmpty(portTextField2, "Port");
        checkIntOrEmpty(interfaceTextField2, "Interface");
        checkIntOrEmpty(ASTextField2, "AS");
        // Unlike the two address fields, the next router may be left empty.
        checkIpAddressOrEmpty(nextRouterTextField, "Next router");
        checkIntOrEmpty(protocolTextField, "Protocol");
        checkIntOrEmpty(TOSTextField, "TOS");
        checkIntOrEmpty(TCPFlagsTextField, "TCP flags");
    }

    /**
     * Builds the form layout.
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // mainPanel is a grid with the source panel at column 0 and the addressee panel at column
        // 1 of row 0, and the common panel spanning both columns in row 1.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setMinimumSize(new Dimension(500, 300));
        mainPanel.setPreferredSize(new Dimension(500, 300));
        final JPanel sourcePanel = new JPanel();
        sourcePanel.setLayout(new GridBagLayout());
        GridBagConstraints constraints;
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        mainPanel.add(sourcePanel, constraints);
        // Every caption in this method comes from the same Language bundle, which ResourceBundle
        // caches after its first load.
        sourcePanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Source")));
        // In both side panels, labels sit in column 1 and fields in column 3, at rows 0, 2, 4 and
        // 6 for address, port, interface and AS.
        final JLabel sourceAddressLabel = new JLabel();
        $$$loadLabelText$$$(sourceAddressLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Address"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        sourcePanel.add(sourceAddressLabel, constraints);
        final JLabel sourceASLabel = new JLabel();
        $$$loadLabelText$$$(sourceASLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("AS"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 6;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        sourcePanel.add(sourceASLabel, constraints);
        final JLabel sourceInterfaceLabel = new JLabel();
        $$$loadLabelText$$$(sourceInterfaceLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Interface"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 4;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        sourcePanel.add(sourceInterfaceLabel, constraints);
        final JLabel sourcePortLabel = new JLabel();
        $$$loadLabelText$$$(sourcePortLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Port"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        sourcePanel.add(sourcePortLabel, constraints);
        portTextField = new JTextField();
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 2;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        sourcePanel.add(portTextField, constraints);
        interfaceTextField = new JTextField();
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 4;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        sourcePanel.add(interfaceTextField, constraints);
        ASTextField = new JTextField();
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 6;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        sourcePanel.add(ASTextField, constraints);
        // Empty panels fill the odd rows and columns 0, 2 and 4 to put gaps between labels and
        // fields.
        final JPanel sourceSpacer1 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        sourcePanel.add(sourceSpacer1, constraints);
        final JPanel sourceSpacer2 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        sourcePanel.add(sourceSpacer2, constraints);
        final JPanel sourceSpacer3 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 5;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        sourcePanel.add(sourceSpacer3, constraints);
        final JPanel sourceSpacer4 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        sourcePanel.add(sourceSpacer4, constraints);
        final JPanel sourceSpacer5 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        sourcePanel.add(sourceSpacer5, constraints);
        final JPanel sourceSpacer6 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        sourcePanel.add(sourceSpacer6, constraints);
        // Unlike the other fields, the address field sets no weight. Column 3 still stretches,
        // because GridBagLayout sizes a column by the largest weightx among its cells.
        addressTextField = new JTextField();
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        sourcePanel.add(addressTextField, constraints);
        // Mirrors the source panel's grid exactly, using the addressee widgets.
        final JPanel addresseePanel = new JPanel();
        addresseePanel.setLayout(new GridBagLayout());
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        mainPanel.add(addresseePanel, constraints);
        addresseePanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Addressee")));
        final JLabel addresseeAddressLabel = new JLabel();
        $$$loadLabelText$$$(addresseeAddressLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Address"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        addresseePanel.add(addresseeAddressLabel, constraints);
        final JLabel addresseePortLabel = new JLabel();
        $$$loadLabelText$$$(addresseePortLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Port"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        addresseePanel.add(addresseePortLabel, constraints);
        final JLabel addresseeInterfaceLabel = new JLabel();
        $$$loadLabelText$$$(addresseeInterfaceLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Interface"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 4;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        addresseePanel.add(addresseeInterfaceLabel, constraints);
        final JLabel addresseeASLabel = new JLabel();
        $$$loadLabelText$$$(addresseeASLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("AS"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 6;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        addresseePanel.add(addresseeASLabel, constraints);
        portTextField2 = new JTextField();
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 2;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        addresseePanel.add(portTextField2, constraints);
        interfaceTextField2 = new JTextField();
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 4;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        addresseePanel.add(interfaceTextField2, constraints);
        ASTextField2 = new JTextField();
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 6;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        addresseePanel.add(ASTextField2, constraints);
        final JPanel addresseeSpacer1 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        addresseePanel.add(addresseeSpacer1, constraints);
        final JPanel addresseeSpacer2 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        addresseePanel.add(addresseeSpacer2, constraints);
        final JPanel addresseeSpacer3 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 5;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        addresseePanel.add(addresseeSpacer3, constraints);
        final JPanel addresseeSpacer4 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        addresseePanel.add(addresseeSpacer4, constraints);
        final JPanel addresseeSpacer5 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        addresseePanel.add(addresseeSpacer5, constraints);
        final JPanel addresseeSpacer6 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        addresseePanel.add(addresseeSpacer6, constraints);
        addressTextField2 = new JTextField();
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        addresseePanel.add(addressTextField2, constraints);
        // gridwidth 2 makes the common panel span the full width under both side panels.
        final JPanel commonPanel = new JPanel();
        commonPanel.setLayout(new GridBagLayout());
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 2;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        mainPanel.add(commonPanel, constraints);
        commonPanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Common part")));
        // The common panel has two label/field column pairs: 1/3 for protocol, TOS, provider and
        // skip, and 5/7 for next router IP and TCP flags.
        final JLabel protocolLabel = new JLabel();
        $$$loadLabelText$$$(protocolLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Protocol"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        commonPanel.add(protocolLabel, constraints);
        final JLabel skipLabel = new JLabel();
        $$$loadLabelText$$$(skipLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Skip"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 6;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        commonPanel.add(skipLabel, constraints);
        final JLabel tosLabel = new JLabel();
        $$$loadLabelText$$$(tosLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("TOS"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        commonPanel.add(tosLabel, constraints);
        final JLabel providerLabel = new JLabel();
        $$$loadLabelText$$$(providerLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("NetFlow provider"));
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 4;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        commonPanel.add(providerLabel, constraints);
        final JLabel nextRouterLabel = new JLabel();
        $$$loadLabelText$$$(nextRouterLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Next router IP"));
        constraints = new GridBagConstraints();
        constraints.gridx = 5;
        constraints.gridy = 0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        commonPanel.add(nextRouterLabel, constraints);
        final JLabel tcpFlagsLabel = new JLabel();
        $$$loadLabelText$$$(tcpFlagsLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("TCP flags"));
        constraints = new GridBagConstraints();
        constraints.gridx = 5;
        constraints.gridy = 2;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        commonPanel.add(tcpFlagsLabel, constraints);
        protocolTextField = new JTextField();
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        commonPanel.add(protocolTextField, constraints);
        TOSTextField = new JTextField();
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 2;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        commonPanel.add(TOSTextField, constraints);
        nextRouterTextField = new JTextField();
        constraints = new GridBagConstraints();
        constraints.gridx = 7;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        commonPanel.add(nextRouterTextField, constraints);
        TCPFlagsTextField = new JTextField();
        constraints = new GridBagConstraints();
        constraints.gridx = 7;
        constraints.gridy = 2;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        commonPanel.add(TCPFlagsTextField, constraints);
        // The checkbox has no text of its own; the skip label in column 1 of row 6 serves as its
        // caption.
        skipCheckBox = new JCheckBox();
        skipCheckBox.setText("");
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 6;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        commonPanel.add(skipCheckBox, constraints);
        // Spacer panels occupy columns 0, 2, 4, 6 and 8 and the odd rows, separating the two
        // column pairs.
        final JPanel commonSpacer1 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        commonPanel.add(commonSpacer1, constraints);
        final JPanel commonSpacer2 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        commonPanel.add(commonSpacer2, constraints);
        final JPanel commonSpacer3 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 5;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        commonPanel.add(commonSpacer3, constraints);
        final JPanel commonSpacer4 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        commonPanel.add(commonSpacer4, constraints);
        final JPanel commonSpacer5 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        commonPanel.add(commonSpacer5, constraints);
        final JPanel commonSpacer6 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 6;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        commonPanel.add(commonSpacer6, constraints);
        final JPanel commonSpacer7 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 8;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        commonPanel.add(commonSpacer7, constraints);
        final JPanel commonSpacer8 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.VERTICAL;
        commonPanel.add(commonSpacer8, constraints);
        // Created empty; loadInfo fills it with ProviderItem entries.
        NetFlowIDComboBox = new JComboBox();
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 4;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        commonPanel.add(NetFlowIDComboBox, constraints);
        // Each call links a label to the component named in it, so a mnemonic in that label's text
        // moves focus to the component.
        sourceASLabel.setLabelFor(ASTextField);
        sourceInterfaceLabel.setLabelFor(interfaceTextField);
        sourcePortLabel.setLabelFor(portTextField);
        addresseePortLabel.setLabelFor(portTextField);
        addresseeInterfaceLabel.setLabelFor(interfaceTextField);
        addresseeASLabel.setLabelFor(ASTextField);
        protocolLabel.setLabelFor(protocolTextField);
        tosLabel.setLabelFor(TOSTextField);
        nextRouterLabel.setLabelFor(nextRouterTextField);
        tcpFlagsLabel.setLabelFor(TCPFlagsTextField);
    }

    /**
     * Loads label text from resource bundle.
     *
     * @param component  Target component
     * @param bundleKey  Key in the resource bundle
     *
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(final JLabel component, final String bundleKey) {
        // The argument is the already-resolved caption text. A single '&' marks the next character
        // as the mnemonic and is dropped, while "&&" yields a literal '&'. For example, "A&&B&C"
        // gives text "A&BC" with mnemonic 'C' at index 3.
        StringBuffer buffer = new StringBuffer();
        boolean hasMnemonic = false;
        char mnemonic = 0;
        int mnemonicIndex = -1;
        for (int i = 0; i < bundleKey.length(); i++) {
            if (bundleKey.charAt(i) == '&') {
                i++;
                // A trailing '&' with nothing after it is dropped, and the loop ends.
                if (i == bundleKey.length()) break;
                // Only the first marked character becomes the mnemonic; later single '&' marks are
                // removed without effect.
                if (!hasMnemonic && bundleKey.charAt(i) != '&') {
                    hasMnemonic = true;
                    mnemonic = bundleKey.charAt(i);
                    // The index is taken before the character is appended, so it points at the
                    // mnemonic's position in the displayed text.
                    mnemonicIndex = buffer.length();
                }
            }
            buffer.append(bundleKey.charAt(i));
        }
        component.setText(buffer.toString());
        // Captions without a marker leave the label's mnemonic settings unchanged.
        if (hasMnemonic) {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() { return mainPanel; }

    /**
     * A combo entry pairing display text with a provider id; 0 is the id of the "Any" entry.
     */
    private class ProviderItem {

        /**
         * Provider host address, or the localized "Any" text for the first entry; getProviderIp
         * returns it.
         */
        public String name;
        public int id;

        public ProviderItem(String name, int id) {
            this.name = name;
            this.id = id;
        }

        @Override
        public String toString() {
            // JComboBox renders entries through toString, so the combo displays the name.
            return name;
        }
    }
}
