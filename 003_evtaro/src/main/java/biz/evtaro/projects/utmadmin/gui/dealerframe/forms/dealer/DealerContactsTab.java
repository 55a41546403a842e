/*
 * Shows a dealer's contact details as seven one-line text fields and exposes each through a get
 * and set pair. The fields are filled and read only through those accessors. Getters return the
 * raw text, without trimming or validation. refreshTab does nothing, so the tab never reloads on
 * its own. setupUI builds the form once in the constructor, stacking the rows on odd grid rows
 * through addRow, which also adds the spacers around them.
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
import javax.swing.JTextField;

/**
 * Dealer contacts: actual address, phones, web page, ICQ number and e-mail, all plain text.
 */
public class DealerContactsTab extends TabPanel {
    private JPanel panel;
    private JTextField actualAddressTextField;
    private JTextField workPhoneTextField;
    private JTextField homePhoneTextField;
    private JTextField mobilePhoneTextField;
    private JTextField webPageTextField;
    private JTextField icqNumberTextField;
    private JTextField emailTextField;

    public DealerContactsTab() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/additional_contacts_24.png")));
        // Must run in the constructor, because every accessor uses a field that setupUI creates.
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
        return "Contacts";
    }

    /**
     * Left empty; values arrive only through the setters.
     */
    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return panel;
    }

    public String getActualAddress() {
        return actualAddressTextField.getText();
    }

    public void setActualAddressTextField(String text) {
        actualAddressTextField.setText(text);
    }

    public String getWorkPhone() {
        return workPhoneTextField.getText();
    }

    public void setWorkPhoneTextField(String text) {
        workPhoneTextField.setText(text);
    }

    public String getHomePhone() {
        return homePhoneTextField.getText();
    }

    public void setHomePhoneTextField(String text) {
        homePhoneTextField.setText(text);
    }

    public String getMobilePhone() {
        return mobilePhoneTextField.getText();
    }

    public void setMobilePhoneTextField(String text) {
        mobilePhoneTextField.setText(text);
    }

    public String getWebPage() {
        return webPageTextField.getText();
    }

    public void setWebPageTextField(String text) {
        webPageTextField.setText(text);
    }

    public String getIcqNumber() {
        return icqNumberTextField.getText();
    }

    public void setIcqNumberTextField(String text) {
        icqNumberTextField.setText(text);
    }

    public String getEmail() {
        return emailTextField.getText();
    }

    public void setEmailTextField(String text) {
        emailTextField.setText(text);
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
        // Placing the grid in NORTH keeps the rows at their preferred height at the top, instead
        // of spreading them over a tall tab.
        panel.add(topPanel, BorderLayout.NORTH);
        ResourceBundle bundle = ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language");
        actualAddressTextField = new JTextField();
        // Rows use the odd numbers 1 to 13 because addRow puts a spacer in row - 1; for row 3 that
        // spacer takes row 2, between the address and work phone rows. Reusing a row number would
        // stack two fields in the same cells.
        addRow(topPanel, 1, new JLabel(bundle.getString("Actual address")), actualAddressTextField);
        workPhoneTextField = new JTextField();
        addRow(topPanel, 3, new JLabel(bundle.getString("Work phone")), workPhoneTextField);
        homePhoneTextField = new JTextField();
        addRow(topPanel, 5, new JLabel(bundle.getString("Home phone")), homePhoneTextField);
        mobilePhoneTextField = new JTextField();
        addRow(topPanel, 7, new JLabel(bundle.getString("Mobile phone")), mobilePhoneTextField);
        webPageTextField = new JTextField();
        addRow(topPanel, 9, new JLabel(bundle.getString("Web page")), webPageTextField);
        icqNumberTextField = new JTextField();
        addRow(topPanel, 11, new JLabel(bundle.getString("ICQ number")), icqNumberTextField);
        emailTextField = new JTextField();
        addRow(topPanel, 13, new JLabel(bundle.getString("E-mail")), emailTextField);
    }

    /**
     * Puts the label in column 1 and the field in column 3 of the given row, with a spacer row
     * above it and spacer columns 0, 2 and 4.
     */
    private void addRow(JPanel topPanel, int row, JLabel label, JComponent field) {
        // Spacer in column 1 of the row above; for row 1 it lands in row 0 and gives the form a
        // top margin.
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
