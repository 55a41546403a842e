/*
 * Lets the current user change his own password through the core. The constructor builds the panel
 * and wires the Change button to changePassword, which compares the new password with its
 * confirmation, picks the admin or dealer call by Utils.isAdmin and reports the outcome in a
 * dialog. The three password fields are the only state, and they are cleared only after a change
 * the core accepts.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.about;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaChangeOwnPassword;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerChangePasswordSelf;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Tab where the logged-in admin or dealer changes his own password: the old one, the new one and
 * its confirmation. Nothing is loaded from the core.
 */
public class ChangePassTab extends TabPanel {
    private JPanel panel;
    private JPasswordField oldPasswordField;
    private JPasswordField newPasswordField;
    private JPasswordField confirmPasswordField;
    /**
     * The tab's only action; its listener is attached in the constructor.
     */
    private JButton changeButton;

    public ChangePassTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("about_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("about.png")));
        setupUI();
        // setupUI must come first, since changeButton is null until it runs.
        changeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changePassword();
            }
        });
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Change password";
    }

    @Override
    public String getGroupName() {
        return "About";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return panel;
    }

    /**
     * The new password must equal its confirmation, else nothing is sent. Admins change it with
     * the admin call, dealers with the dealer call; a non-zero result is a refusal. The fields are
     * emptied after a change.
     */
    private void changePassword() {
        String newPassword = new String(newPasswordField.getPassword());
        // Compared as Strings built from the char arrays; the old password is not checked here,
        // and two empty new fields count as equal, so an empty new password is sent.
        if (!newPassword.equals(new String(confirmPasswordField.getPassword()))) {
            Dialogs.showErrorDialog("Password mismatch");
            return;
        }
        String oldPassword = new String(oldPasswordField.getPassword());
        int result;
        try {
            // Both calls take the same old and new password and give an int result, so the
            // branches differ only in the call class.
            if (Utils.isAdmin()) {
                UrfaChangeOwnPassword change = new UrfaChangeOwnPassword(UrfaManagerImpl.getInstance());
                change.setOldPass(oldPassword);
                change.setNewPass(newPassword);
                change.call();
                result = change.getResult();
            } else {
                UrfaDealerChangePasswordSelf change = new UrfaDealerChangePasswordSelf(UrfaManagerImpl.getInstance());
                change.setOldPass(oldPassword);
                change.setNewPass(newPassword);
                change.call();
                result = change.getResult();
            }
        } catch (UrfaException e) {
            log.error(resource.getString("Failed to change password"), e);
            Dialogs.showErrorDialog("Failed to change password");
            return;
        }
        // On a refusal too the fields are left as typed.
        if (result != 0) {
            Dialogs.showErrorDialog("Failed to change password");
            return;
        }
        // Reached only when the call succeeded with result 0.
        oldPasswordField.setText("");
        newPasswordField.setText("");
        confirmPasswordField.setText("");
        Dialogs.showInfoDialog("Password successfully changed");
    }

    /**
     * Column 0 cells get no weight, so column 1 with weightx 1 takes all extra width.
     */
    private static GridBagConstraints cell(int x, int y, double weightx, int fill) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.weightx = weightx;
        gbc.fill = fill;
        gbc.anchor = GridBagConstraints.WEST;
        return gbc;
    }

    /**
     * Adds a label and a password field as one row of the panel.
     */
    private JPasswordField addRow(int y, String labelKey) {
        JLabel label = new JLabel(resource.getString(labelKey));
        panel.add(label, cell(0, y, 0, GridBagConstraints.NONE));
        JPasswordField field = new JPasswordField();
        panel.add(field, cell(1, y, 1, GridBagConstraints.HORIZONTAL));
        label.setLabelFor(field);
        return field;
    }

    /**
     * Layout: the three fields, the Change button below them, then a filler that takes the rest.
     */
    private void setupUI() {
        panel = new JPanel(new GridBagLayout());
        oldPasswordField = addRow(0, "Old password");
        newPasswordField = addRow(1, "New password");
        confirmPasswordField = addRow(2, "Confirem new password");
        changeButton = new JButton(resource.getString("Change"));
        // The button sits under the fields in column 1 at its natural size.
        panel.add(changeButton, cell(1, 3, 0, GridBagConstraints.NONE));
        // The filler in row 4 spans both columns and takes all extra height, keeping the rows at
        // the top of the tab.
        GridBagConstraints filler = cell(0, 4, 1, GridBagConstraints.BOTH);
        filler.weighty = 1;
        filler.gridwidth = 2;
        panel.add(new JPanel(), filler);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return panel;
    }
}
