package biz.evtaro.projects.utmadmin.gui.dealerframe.forms.dealer;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Read-only record of who created and last changed the dealer, and when.
 */
public class DealerMiscTab extends TabPanel {
    private JPanel panel;
    private JTextField createdByTextField;
    private JTextField createdOnTextField;
    private JTextField modifiedByTextField;
    private JTextField modifiedLastTimeOnTextField;

    public DealerMiscTab() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/parameters_24.png")));
        setupUI();
    }

    @Override
    public int getTabType() {
        return 3;
    }

    @Override
    public String getGroupName() {
        return "Dealer";
    }

    @Override
    public String getTabName() {
        return "Misc";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return panel;
    }

    public void setCreatedByTextField(String text) {
        createdByTextField.setText(text);
    }

    public void setCreatedOnTextField(String text) {
        createdOnTextField.setText(text);
    }

    public void setModifiedByTextField(String text) {
        modifiedByTextField.setText(text);
    }

    public void setModifiedLastTimeOnTextField(String text) {
        modifiedLastTimeOnTextField.setText(text);
    }

    /**
     * Labels sit in column 1 and the read-only fields in column 3 of the odd rows; the even rows
     * and columns 0, 2 and 4 hold empty spacer panels. The form sits at the top of the tab.
     */
    private void setupUI() {
        panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());
        panel.add(topPanel, BorderLayout.NORTH);
        ResourceBundle bundle = ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language");
        createdByTextField = new JTextField();
        addRow(topPanel, 1, new JLabel(bundle.getString("Created by")), createdByTextField);
        createdOnTextField = new JTextField();
        addRow(topPanel, 3, new JLabel(bundle.getString("Created on")), createdOnTextField);
        modifiedByTextField = new JTextField();
        addRow(topPanel, 5, new JLabel(bundle.getString("Modified by")), modifiedByTextField);
        modifiedLastTimeOnTextField = new JTextField();
        addRow(topPanel, 7, new JLabel(bundle.getString("Modified last time on")), modifiedLastTimeOnTextField);
    }

    /**
     * Puts the label in column 1 and the read-only field in column 3 of the given row, with a
     * spacer row above it and spacer columns 0, 2 and 4.
     */
    private void addRow(JPanel topPanel, int row, JLabel label, JTextField field) {
        field.setEditable(false);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row - 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(new JPanel(), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        topPanel.add(label, gbc);
        label.setLabelFor(field);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(field, gbc);
        for (int column = 0; column <= 4; column += 2) {
            gbc = new GridBagConstraints();
            gbc.gridx = column;
            gbc.gridy = row;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            topPanel.add(new JPanel(), gbc);
        }
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return panel;
    }
}
