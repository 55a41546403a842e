/*
 * Collects a dealer's login, full name, password twice and two subnet strings, plus a
 * generated-password row that stays hidden until addDealerModeOn is called. setupUI lays out all
 * rows once in the constructor, so the hidden row already has its grid cells, and showing it needs
 * only a visibility change and a relayout. Every getter returns the field text as typed. Neither
 * compares the two passwords nor checks the subnet text. refreshTab does nothing, so the values
 * change only through the setters or typing.
 */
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
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Main dealer fields: login, password and its confirmation, full name and the dealer's IPv4 and
 * IPv6 subnets, written as "address/prefix" (for example "10.0.0.0/24"). In add-dealer mode the
 * generated password is shown as well.
 */
public class DealerMainTab extends TabPanel {
    private JPanel panel;
    private JTextField loginTextField;
    /**
     * JPasswordField masks what is typed; the getters build a String from its char array.
     */
    private JPasswordField passwordField;
    private JPasswordField confirmPasswordField;
    private JTextField fullNameTextField;
    private JTextField IP4AddressTextField;
    private JTextField IP6AddressTextField;
    private JLabel genPassLabel;
    /**
     * Read-only and filled only by setGenPassTextField; there is no getter for it.
     */
    private JTextField genPassTextField;

    public DealerMainTab() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/main_24.png")));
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
        return "Main";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return panel;
    }

    public String getLogin() {
        return loginTextField.getText();
    }

    public void setLoginTextField(String login) {
        loginTextField.setText(login);
    }

    public String getPassword() {
        // getPassword returns a char array, and new String joins it, so an empty field yields "".
        return new String(passwordField.getPassword());
    }

    public void setPasswordField(String password) {
        passwordField.setText(password);
    }

    public String getConfirmPassword() {
        return new String(confirmPasswordField.getPassword());
    }

    public void setConfirmPasswordField(String password) {
        confirmPasswordField.setText(password);
    }

    public String getFullName() {
        return fullNameTextField.getText();
    }

    public void setFullNameTextField(String fullName) {
        fullNameTextField.setText(fullName);
    }

    /**
     * Returns the text of the IPv4 field, not the field itself; the text is not parsed.
     */
    public String getIP4AddressTextField() {
        return IP4AddressTextField.getText();
    }

    public void setIP4AddressTextField(String subnet) {
        IP4AddressTextField.setText(subnet);
    }

    public String getIP6AddressTextField() {
        return IP6AddressTextField.getText();
    }

    public void setIP6AddressTextField(String subnet) {
        IP6AddressTextField.setText(subnet);
    }

    /**
     * Fills the read-only generated password box, which is seen only after addDealerModeOn.
     */
    public void setGenPassTextField(String password) {
        genPassTextField.setText(password);
    }

    /**
     * Shows the read-only generated password row, which a new dealer needs to see once.
     */
    public void addDealerModeOn() {
        genPassLabel.setVisible(true);
        genPassTextField.setVisible(true);
        // revalidate makes the GridBagLayout lay the panel out again, since the row got no space
        // while hidden and only now grows back.
        panel.revalidate();
    }

    /**
     * Labels sit in column 1 and fields in column 3 of the odd rows; the even rows and columns 0,
     * 2 and 4 hold empty spacer panels. The form sits at the top of the tab.
     */
    private void setupUI() {
        panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());
        panel.add(topPanel, BorderLayout.NORTH);
        // A missing key in the Language bundle makes getString throw MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language");
        loginTextField = new JTextField();
        addRow(topPanel, 1, new JLabel(bundle.getString("Login")), loginTextField);
        fullNameTextField = new JTextField();
        addRow(topPanel, 3, new JLabel(bundle.getString("Full name")), fullNameTextField);
        passwordField = new JPasswordField();
        addRow(topPanel, 5, new JLabel(bundle.getString("Password")), passwordField);
        confirmPasswordField = new JPasswordField();
        addRow(topPanel, 7, new JLabel(bundle.getString("Password confirm")), confirmPasswordField);
        genPassLabel = new JLabel(bundle.getString("Generated password"));
        genPassTextField = new JTextField();
        genPassTextField.setEditable(false);
        // Row 9 is laid out like any other row even while hidden; invisible components get no
        // size, so the row shrinks to the height of its empty spacer panels.
        addRow(topPanel, 9, genPassLabel, genPassTextField);
        // The generated password row is shown only in add-dealer mode.
        genPassLabel.setVisible(false);
        genPassTextField.setVisible(false);
        IP4AddressTextField = new JTextField();
        // The subnet fields come last, after the generated password row, in rows 11 and 13.
        addRow(topPanel, 11, new JLabel(bundle.getString("IP address")), IP4AddressTextField);
        IP6AddressTextField = new JTextField();
        addRow(topPanel, 13, new JLabel(bundle.getString("IPv6 address")), IP6AddressTextField);
    }

    /**
     * Puts the label in column 1 and the field in column 3 of the given row, with a spacer row
     * above it and spacer columns 0, 2 and 4.
     */
    private void addRow(JPanel topPanel, int row, JLabel label, JComponent field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 1;
        // Spacer in column 1 of the row above; for row 1 it lands in row 0 and gives the form a
        // top margin.
        gbc.gridy = row - 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(new JPanel(), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        topPanel.add(label, gbc);
        // The label becomes the field's accessible name and mnemonic target.
        label.setLabelFor(field);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = row;
        // Only the field column has weightx, so any extra width goes to the fields.
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(field, gbc);
        // Empty panels in columns 0, 2 and 4 of this row pad the left edge, the gap between label
        // and field, and the right edge.
        for (int column = 0; column <= 4; column += 2) {
            gbc = new GridBagConstraints();
            gbc.gridx = column;
            gbc.gridy = row;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            topPanel.add(new JPanel(), gbc);
        }
    }

    /**
     * Returns the same panel as getMainPanel.
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        return panel;
    }
}
