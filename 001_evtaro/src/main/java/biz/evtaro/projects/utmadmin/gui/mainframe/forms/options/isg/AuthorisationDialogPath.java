/*
 * Builds a small form that picks a service and an account state. Its panel and combo boxes are
 * public, so other code can place the panel and read the choices. The service list starts empty
 * and is left for the caller to fill. The account-state list gets three localized entries.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.isg;

import biz.evtaro.utmutils.control.Utils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AuthorisationDialogPath {
    public JPanel mainPanel;
    public JComboBox serviceComboBox;
    public JComboBox accountStateComboBox;

    /**
     * setupUI must run first because it creates accountStateComboBox; adding items before it would
     * throw a NullPointerException.
     */
    public AuthorisationDialogPath() {
        setupUI();
        // The items go in this order: Blocked, Unblocked, All states. So selected index 0, 1 or 2
        // follows this order.
        accountStateComboBox.addItem(Utils.getResource().getString("Blocked"));
        accountStateComboBox.addItem(Utils.getResource().getString("Unblocked"));
        accountStateComboBox.addItem(Utils.getResource().getString("All states"));
    }

    /**
     * The grid uses column 1 for every label and combo box, with empty spacer panels in columns 0
     * and 2. Rows run: Service label (0), service combo (1), vertical spacer (2), Account state
     * label (3), state combo (4). Only the combo boxes have weightx 1.0, so they take any extra
     * width.
     */
    private void setupUI() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        serviceComboBox = new JComboBox();
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(serviceComboBox, gbc);
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer1, gbc);
        accountStateComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(accountStateComboBox, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer2, gbc);
        final JLabel label1 = new JLabel();
        loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Service"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Account state"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label2, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer3, gbc);
    }

    /**
     * Strips '&' markers from the text and makes the first marked character the label's mnemonic.
     * For example, "Save &As" becomes "Save As" with mnemonic 'A' at index 5, and "A&&B" becomes
     * "A&B" with no mnemonic. A lone '&' at the end is dropped.
     */
    private void loadLabelText(JLabel label, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // This break stops a trailing '&' from reading past the end of the text.
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is the position in the stripped output, not in the original text,
                    // because the '&' characters before it are not copied.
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
     * Returns the same panel as the public mainPanel field.
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
