/*
 * Form for adding or editing one payment method, made of a read-only ID field and an editable name
 * field. The map constructor does not build the components, so getForm must run before loadInfo
 * touches the text fields. getForm also rebuilds them on each call. loadInfo picks add or edit
 * mode from the name and the id, checkInfo requires a name, and saveInfo sends an add or edit
 * request with the item's id and the typed name.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.paymentmethods;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddPaymentMethod;
import biz.evtaro.control.transport.urfa.functions.UrfaEditPaymentMethod;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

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

public class PMDialog extends DialogModel {
    private JTextField IDTextField;
    private JTextField nameTextField;
    private JPanel mainPanel;

    public PMDialog() {
        $$$setupUI$$$();
    }

    public PMDialog(Map<String, Object> map) {
        super(map);
    }

    public Component getForm() {
        $$$setupUI$$$();
        return this.mainPanel;
    }

    public String getItemName() {
        return "Payment method";
    }

    protected void loadInfo() throws UrfaException {
        // The name must be a String. An empty one means a new item prepared by MainPMTab.add,
        // whose id is already chosen and is only displayed here.
        if (((String) item.get("name")).isEmpty()) {
            setAddMode(true);
            IDTextField.setText("" + item.get("id"));
        } else {
            setAddMode(false);
            // ids below 100 are read-only
            if ((Integer) item.get("id") < 100) {
                // For these ids the dialog becomes view-only: the name cannot change, OK is
                // hidden, and Cancel is relabelled Close, so saveInfo is not reachable through OK.
                nameTextField.setEditable(false);
                buttonOK.setVisible(false);
                buttonCancel.setText(resource.getString("Close"));
            }
            IDTextField.setText("" + item.get("id"));
            nameTextField.setText("" + item.get("name"));
        }
    }

    protected void saveInfo() throws UrfaException {
        // Both branches send the id from the item map, never from the text field. The name is
        // taken from the field, not from the map.
        if (isAddMode()) {
            UrfaAddPaymentMethod uapm = new UrfaAddPaymentMethod(UrfaManagerImpl.getInstance());
            uapm.setId((Integer) item.get("id"));
            uapm.setName(nameTextField.getText());
            uapm.call();
        } else {
            UrfaEditPaymentMethod uepm = new UrfaEditPaymentMethod(UrfaManagerImpl.getInstance());
            uepm.setId((Integer) item.get("id"));
            uepm.setName(nameTextField.getText());
            uepm.call();
        }
    }

    protected void checkInfo() throws IllegalArgumentException {
        checkName(nameTextField, "Name");
    }

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // In the grid, column 0 holds right-aligned labels, column 1 holds an empty spacer panel,
        // and column 2 holds fields that stretch horizontally. The ID field is made non-editable
        // here, in both modes.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setMinimumSize(new Dimension(260, 60));
        mainPanel.setPreferredSize(new Dimension(260, 60));
        final JLabel label1 = new JLabel();
        // Label text comes from the Language bundle and passes through loadLabelText, so '&'
        // markers become mnemonics instead of visible text.
        loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        IDTextField = new JTextField();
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
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(nameTextField, gbc);
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer1, gbc);
        label1.setLabelFor(IDTextField);
        label2.setLabelFor(nameTextField);
    }

    /**
     * @noinspection ALL
     */
    private void loadLabelText(JLabel label, String text) {
        // Each '&' is dropped. The first '&' followed by a character other than '&' makes that
        // character the mnemonic, at its index in the output. "&&" yields one literal '&', and a
        // trailing lone '&' is discarded. Examples: "&Name" gives "Name" with mnemonic 'N' at 0,
        // and "A&&B" gives "A&B" with no mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        label.setText(result.toString());
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the panel from the last $$$setupUI$$$ run, which is null if no build has
        // happened yet.
        return mainPanel;
    }
}
