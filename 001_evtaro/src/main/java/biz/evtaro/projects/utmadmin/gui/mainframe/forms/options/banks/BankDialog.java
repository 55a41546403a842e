/*
 * Lets the user add a bank or edit one from the row MainBanksTab passes in. getForm builds the
 * fields; loadInfo then fills them from that row, or hides the ID in add mode. checkInfo checks
 * BIN and name, and saveInfo sends the bank. The ID is only displayed, and nothing sent carries
 * it.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.banks;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaPutBanks;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Add and edit dialog for a bank. The core's bank call takes no id, so a bank is known by its
 * BIN: edit mode shows the row of MainBanksTab with the BIN fixed, and both modes send the one
 * bank through UrfaPutBanks.
 */
public class BankDialog extends DialogModel {
    private JPanel mainPanel;
    /**
     * Hidden together with IDTextField in add mode, when there is no id yet.
     */
    private JLabel IDLabel;
    private JTextField IDTextField;
    private JTextField binTextField;
    private JTextField nameTextField;
    private JTextField cityTextField;
    private JTextField accountTextField;

    public BankDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        // Builds a fresh form on each call; loadInfo relies on the fields made here.
        $$$setupUI$$$();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Bank";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        if (!isAddMode()) {
            // Concatenating with "" turns each value into text whatever its type, such as the
            // Integer id.
            IDTextField.setText("" + item.get("id"));
            binTextField.setText("" + item.get("bin"));
            // The BIN is the bank's key in the put call, so it is locked once the bank exists.
            binTextField.setEditable(false);
            nameTextField.setText("" + item.get("name"));
            cityTextField.setText("" + item.get("city"));
            accountTextField.setText("" + item.get("correspondent_account"));
        } else {
            IDLabel.setVisible(false);
            IDTextField.setVisible(false);
        }
    }

    /**
     * A result other than 0 is refused by the core; the dialog then stays open.
     */
    @Override
    protected void saveInfo() throws UrfaException, IllegalArgumentException {
        UrfaPutBanks function = new UrfaPutBanks(UrfaManagerImpl.getInstance());
        // A batch of one bank: the size and each array below must agree, and each array holds one
        // element.
        function.setBanksSize(1);
        // The bank's BIN goes into the call's BIC array.
        function.setBic1(new String[] { binTextField.getText() });
        function.setName1(new String[] { nameTextField.getText() });
        function.setCity1(new String[] { cityTextField.getText() });
        function.setKschet1(new String[] { accountTextField.getText() });
        function.call();
        if (function.getResult() != 0) {
            throw new IllegalArgumentException(resource.getString("Cannot save details"));
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // BIN and name are checked with checkName, each named by its label key; city and account
        // may stay empty.
        checkName(binTextField, "BIN");
        checkName(nameTextField, "Name");
    }

    /**
     * Labels in column 0, fields in column 1; rows 0 to 4 for ID, BIN, name, city and
     * correspondent account.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setPreferredSize(new Dimension(320, 150));
        IDLabel = new JLabel(resource.getString("ID"));
        IDTextField = new JTextField();
        IDTextField.setEditable(false);
        addRow(0, IDLabel, IDTextField);
        binTextField = new JTextField();
        addRow(1, new JLabel(resource.getString("BIN")), binTextField);
        nameTextField = new JTextField();
        addRow(2, new JLabel(resource.getString("Name")), nameTextField);
        cityTextField = new JTextField();
        addRow(3, new JLabel(resource.getString("City")), cityTextField);
        accountTextField = new JTextField();
        addRow(4, new JLabel(resource.getString("Correspondent account")), accountTextField);
    }

    private void addRow(int row, JLabel label, Component field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        // Every row has weighty 1, so extra height is spread evenly over the five rows.
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        // Only the field column takes extra width and stretches into it.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(field, gbc);
        // Links the label to its field, for the label's mnemonic and for accessibility tools.
        label.setLabelFor(field);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
