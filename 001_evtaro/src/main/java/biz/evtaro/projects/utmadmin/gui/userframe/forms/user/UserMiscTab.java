/*
 * Shows who created and last changed a user, and when, as four read-only rows of one tab. Callers
 * push the text in through the four setters; refreshTab does nothing, so the fields change only
 * through those calls.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.user;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Who created and last changed the user, and when; shown only, never edited.
 */
public class UserMiscTab extends TabPanel {
    private JPanel panel;
    private JTextField createdByTextField;
    private JTextField createdOnTextField;
    private JTextField modifiedByTextField;
    private JTextField modifiedLastTimeOnTextField;

    public UserMiscTab() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/main_24.png")));
        $$$setupUI$$$();
    }

    @Override
    public String getTabName() {
        return "Misc";
    }

    @Override
    public int getTabType() {
        return USER;
    }

    @Override
    public String getGroupName() {
        return "User";
    }

    @Override
    protected Component getMainPanel() {
        return panel;
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    /**
     * Shows the text as given; any formatting of names or times is up to the caller.
     */
    public void setCreatedByTextField(String s) {
        createdByTextField.setText(s);
    }

    public void setCreatedOnTextField(String s) {
        createdOnTextField.setText(s);
    }

    public void setModifiedByTextField(String s) {
        modifiedByTextField.setText(s);
    }

    public void setModifiedLastTimeOnTextField(String s) {
        modifiedLastTimeOnTextField.setText(s);
    }

    /**
     * Rows 0 to 3 are built top to bottom, and each field returned by addRow is kept for the
     * setters.
     */
    private void $$$setupUI$$$() {
        panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());
        // North placement keeps the rows at their preferred height at the top of the tab.
        panel.add(topPanel, BorderLayout.NORTH);
        createdByTextField = addRow(topPanel, 0, "Created by");
        createdOnTextField = addRow(topPanel, 1, "Created on");
        modifiedByTextField = addRow(topPanel, 2, "Modified by");
        modifiedLastTimeOnTextField = addRow(topPanel, 3, "Modified last time on");
    }

    /**
     * Creates the label from the resource key and a non-editable field in column 1 that takes all
     * extra width, and returns the field for the caller to keep.
     */
    private JTextField addRow(JPanel target, int row, String labelKey) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(new JLabel(resource.getString(labelKey)), gbc);
        JTextField field = new JTextField();
        // The user can still select and copy the text but not change it.
        field.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(field, gbc);
        return field;
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return panel;
    }
}
