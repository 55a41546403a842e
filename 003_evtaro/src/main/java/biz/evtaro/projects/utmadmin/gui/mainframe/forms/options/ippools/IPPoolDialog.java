/*
 * Builds and backs a dialog for adding or editing one IP pool over URFA. setupUI creates a fresh
 * panel and fresh fields each time it runs, and getForm calls it. With the item constructor, the
 * fields therefore exist only after getForm. loadInfo either fills the fields from a pool fetched
 * by the row's id or hides the ID row in add mode. checkInfo validates the name, address and mask,
 * and saveInfo sends an add or edit request built from the field text.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.ippools;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddIppool;
import biz.evtaro.control.transport.urfa.functions.UrfaEditIppool;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIppool;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.iptextfield.IPTextField;
import biz.evtaro.utmutils.swing.iptextfield.MaskTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IPPoolDialog extends DialogModel {
    private JPanel mainPanel;
    /**
     * Read-only display of the pool id, hidden together with IDLabel in add mode.
     */
    private JTextField IDTextField;
    private JTextField nameTextField;
    private JLabel IDLabel;
    private IPTextField addressTextField;
    private MaskTextField maskTextField;

    /**
     * This constructor builds the components at once, while the item constructor leaves them null
     * until getForm runs.
     */
    public IPPoolDialog() {
        setupUI();
    }

    /**
     * The map given here is later read as item, and its "id" entry must be an Integer because
     * loadInfo and saveInfo cast it.
     */
    public IPPoolDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        // Rebuilds the whole panel on every call and replaces the field references, so anything
        // typed into an earlier panel is no longer read.
        setupUI();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "IP pool";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // Edit mode converts the stored mask and address with Resolve into the text the mask and
        // IP fields display.
        if (!isAddMode()) {
            UrfaGetIppool ugip = new UrfaGetIppool(UrfaManagerImpl.getInstance());
            ugip.setId((Integer) item.get("id"));
            ugip.call();
            IDTextField.setText("" + ugip.getId());
            nameTextField.setText(ugip.getName());
            maskTextField.setText(Resolve.ip_toString(ugip.getMask()));
            addressTextField.setText(Resolve.IpAddressToView(ugip.getAddress()));
        } else {
            // In add mode there is no id yet, so the ID label and its field are both hidden rather
            // than shown empty.
            IDLabel.setVisible(false);
            IDTextField.setVisible(false);
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // Both branches set the same name, mask and address, and only the edit request also
        // carries the existing id from item.
        if (isAddMode()) {
            UrfaAddIppool uaip = new UrfaAddIppool(UrfaManagerImpl.getInstance());
            uaip.setName(nameTextField.getText());
            try {
                // The mask text goes through parse_mask and the address through IpAddressFromView,
                // the reverse of the conversions loadInfo applies.
                uaip.setMask(Resolve.parse_mask(maskTextField.getText()));
                uaip.setAddress(Resolve.IpAddressFromView(addressTextField.getText()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            uaip.call();
        } else {
            UrfaEditIppool uaip = new UrfaEditIppool(UrfaManagerImpl.getInstance());
            uaip.setName(nameTextField.getText());
            uaip.setId((Integer) item.get("id"));
            try {
                uaip.setMask(Resolve.parse_mask(maskTextField.getText()));
                uaip.setAddress(Resolve.IpAddressFromView(addressTextField.getText()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            uaip.call();
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // The base checks run in the order name, address, mask.
        checkName(nameTextField, "Name");
        checkIP(addressTextField, "Address");
        checkMask(maskTextField, "Mask");
    }

    private void setupUI() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        // The panel is fixed at 200 by 105 pixels for both its minimum and its preferred size.
        mainPanel.setMinimumSize(new Dimension(200, 105));
        mainPanel.setPreferredSize(new Dimension(200, 105));
        final JLabel label1 = new JLabel();
        loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Mask"));
        GridBagConstraints gbc;
        // Placement comes from gridx and gridy, not from the order of adding. Rows 0 to 3 hold ID,
        // Name, Address and Mask; column 0 holds the labels, column 1 a spacer and column 2 the
        // inputs.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label1, gbc);
        IDLabel = new JLabel();
        loadLabelText(IDLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("ID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(IDLabel, gbc);
        final JLabel label2 = new JLabel();
        loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Address"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label2, gbc);
        final JLabel label3 = new JLabel();
        loadLabelText(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label3, gbc);
        IDTextField = new JTextField();
        IDTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        // The ID and name fields carry weightx 1.0, which gives column 2 any spare width.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(IDTextField, gbc);
        nameTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(nameTextField, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer3, gbc);
        addressTextField = new IPTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(addressTextField, gbc);
        maskTextField = new MaskTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(maskTextField, gbc);
        // Only the ID and name labels are tied to their fields; the address and mask labels get no
        // setLabelFor.
        IDLabel.setLabelFor(IDTextField);
        label3.setLabelFor(nameTextField);
    }

    // Sets the label text, taking the first '&'-marked character as the mnemonic
    private void loadLabelText(JLabel label, String text) {
        // For example, "Ad&dress" yields the text "Address" with mnemonic 'd' at index 2. "&&"
        // yields a literal '&' and no mnemonic, and a trailing '&' is dropped.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                // Stepping past the '&' means the next character is appended in its place, so the
                // marker itself never reaches the label text.
                i++;
                if (i == text.length()) {
                    break;
                }
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        label.setText(result.toString());
        // Text without a marked character leaves the label's mnemonic settings untouched.
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
