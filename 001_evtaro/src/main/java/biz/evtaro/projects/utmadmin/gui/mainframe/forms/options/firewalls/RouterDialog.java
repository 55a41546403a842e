/*
 * Form for adding or editing one router row from MainFirewallsTab. getForm runs $$$setupUI$$$ to
 * create the components, and loadInfo uses them, so the form must be built before loading.
 * loadInfo fills the type choices, copies the row values when editing, and hides the ID when
 * adding. checkInfo validates the name and the IP text. saveInfo maps the fields onto one
 * UrfaPutRouter call and turns the chosen type label back into its code.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.firewalls;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaPutRouter;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RouterDialog extends DialogModel {
    private JPanel mainPanel;
    private JTextField IDTextField;
    private JTextField nameTextField;
    private JTextField loginTextField;
    private JTextField commentsTextField;
    private JComboBox typeComboBox;
    private JLabel IDLabel;
    private JTextField ipTextField;
    /**
     * Maps each localized type label shown in the combo box to the router type code sent to the
     * server.
     */
    private Map<String, Integer> types;

    public RouterDialog() {
        $$$setupUI$$$();
    }

    /**
     * This constructor does not build the components; they stay null until getForm runs
     * $$$setupUI$$$.
     */
    public RouterDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        $$$setupUI$$$();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Firewall";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        loadTypes();
        if (!isAddMode()) {
            // String concatenation turns the stored values, including the Integer id, into text
            // for the fields.
            IDTextField.setText("" + item.get("id"));
            nameTextField.setText("" + item.get("name"));
            ipTextField.setText("" + item.get("ip"));
            loginTextField.setText("" + item.get("login"));
            commentsTextField.setText("" + item.get("comments"));
        } else {
            IDLabel.setVisible(false);
            IDTextField.setVisible(false);
        }

        // The label whose code equals the row's type_id is selected. Integer.equals compares by
        // value, so a row with type_id 2 selects the remote label; with no match the combo keeps
        // its default selection.
        for (String t : types.keySet()) {
            if (types.get(t).equals(item.get("type_id"))) {
                typeComboBox.setSelectedItem(t);
            }
        }

        // Only the IP field is handed to the base-class address validator.
        Vector<JTextField> inputFields = new Vector<JTextField>();
        inputFields.add(ipTextField);
        SetIetAddressValidator(ipTextField, inputFields);
    }

    private void loadTypes() {
        // A HashMap is used, so the order of the two labels in the combo follows hash order, not
        // the order they are put in. Each call adds the items to the combo again.
        types = new HashMap<String, Integer>();
        types.put(resource.getString("Local"), 0);
        // Remote routers are saved with code 2. MainFirewallsTab shows every non-zero code with
        // this remote label.
        types.put(resource.getString("Remote Cisco"), 2);
        for (String k : types.keySet()) {
            typeComboBox.addItem(k);
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        UrfaPutRouter rpc = new UrfaPutRouter(UrfaManagerImpl.getInstance());
        // The router id is only sent when editing an existing row; in add mode none is set.
        if(!isAddMode())
            rpc.setRouterId((Integer) item.get("id"));
        // The Name field is sent as the router IP string, mirroring the tab, which fills "name"
        // from getRouterIp1.
        rpc.setRouterIp(nameTextField.getText());
        InetAddress addr = null;
        try {
            // A blank IP field is sent as 0.0.0.0. Otherwise the text is parsed together with any
            // mask and only the address part is kept, so the mask is dropped. If the lookup throws
            // UnknownHostException, addr stays null and null is sent.
            if (ipTextField.getText().isEmpty()) {
                addr = InetAddress.getByName("0.0.0.0");
            } else {
                addr = Resolve.getIpAddressWithMask(ipTextField.getText()).address;
            }
        } catch (UnknownHostException ex) {
        }
        rpc.setRouterBinIp(addr);
        rpc.setLogin(loginTextField.getText());
        // The password is always sent as an empty string; the password value held in the row map
        // is not used here.
        rpc.setPassword("");
        rpc.setRouterComments(commentsTextField.getText());
        // The selected label is converted back to its code through the same map that filled the
        // combo.
        rpc.setRouterType(types.get((String) typeComboBox.getSelectedItem()));
        rpc.call();
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // Runs before saveInfo, so a bad name or IP stops the save before any call is sent.
        checkName(nameTextField, "Name");
        // The result is discarded; a bad address is told to the user and stops the save.
        try {
            Resolve.getIpAddressWithMask(ipTextField.getText());
        } catch (IllegalArgumentException e) {
            log.log(1, resource.getString("IP") + " " + resource.getString("field is invalid"));
            throw e;
        }
    }

    /**
     * Lays out a three-column GridBag form: right-aligned labels in column 0, an empty spacer in
     * column 1, and fields in column 2 that stretch across. Rows 0 to 5 hold ID, Type, Name, IP,
     * Login and Comments, and the label texts come from the Language resource bundle.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        // Minimum and preferred sizes are both fixed at 280 by 165 pixels.
        mainPanel.setMinimumSize(new Dimension(280, 165));
        mainPanel.setPreferredSize(new Dimension(280, 165));
        IDLabel = new JLabel();
        this.$$$loadLabelText$$$(IDLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(IDLabel, gbc);
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Comments"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Login"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("IP"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label4, gbc);
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Type"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label5, gbc);
        IDTextField = new JTextField();
        // The ID is shown read-only because saveInfo takes the id from the row map, not from this
        // field.
        IDTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(IDTextField, gbc);
        nameTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(nameTextField, gbc);
        loginTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(loginTextField, gbc);
        commentsTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 5;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(commentsTextField, gbc);
        typeComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(typeComboBox, gbc);
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer1, gbc);
        ipTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(ipTextField, gbc);
        IDLabel.setLabelFor(IDTextField);
        label1.setLabelFor(commentsTextField);
        label2.setLabelFor(loginTextField);
        label4.setLabelFor(nameTextField);
        label5.setLabelFor(typeComboBox);
    }

    /**
     * Strips '&' markers from a label text. The first single '&' marks the next character as the
     * mnemonic, at its index in the stripped text, and "&&" gives a literal '&'. Example: "&Name"
     * shows "Name" with mnemonic 'N' at index 0, while "A&&B" shows "A&B" with no mnemonic. A
     * trailing lone '&' is dropped.
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                // Only the first marker counts. For "&A&B" the mnemonic is 'A' at index 0, and the
                // second '&' is removed without setting one.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

}
