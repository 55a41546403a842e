/*
 * Shows and edits a user's legal and actual addresses, house, phones, web page, ICQ number and
 * e-mail as one tab. Callers fill the widgets through the set... methods and read values back
 * through the get... methods. Those getters return plain text or a boolean, or, for the
 * ...TextField and ...C getters and sendInvoices, the live component itself. refreshTab does
 * nothing, so the tab holds only what was set or typed. Two listeners change fields on their own:
 * the select button writes a chosen building id into the house id field, and the e-mail caret
 * listener keeps the send-invoices checkbox in step with the e-mail text.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.user;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.buildings.MainBuildingsTab;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * The user's addresses, house, phones, web page, ICQ and e-mail, with the legal person and
 * "send invoices to e-mail" flags.
 */
public class UserContactsTab extends TabPanel {
    /**
     * Root of the tab, returned by both getMainPanel and $$$getRootComponent$$$, with all rows in
     * a grid at its top.
     */
    private JPanel panel;
    private JCheckBox legalPersonCheckBox;
    private JTextField legalAddressTextField;
    private JTextField actualAddressTextField;
    /**
     * Holds the house id as free text; it can be typed by hand or filled by selectBuilding, and
     * getBuildingID turns it back into an int.
     */
    private JTextField buildingIDTextField;
    private JButton selectBuildingButton;
    private JTextField buildingTextField;
    private JTextField districtTextField;
    private JTextField porchTextField;
    private JTextField floorTextField;
    private JTextField apartmentTextField;
    private JTextField workPhoneTextField;
    private JTextField homePhoneTextField;
    private JTextField mobilePhoneTextField;
    private JTextField webPageTextField;
    private JTextField icqNumberTextField;
    private JTextField emailTextField;
    private JCheckBox sendInvoicesToEmailCheckBox;

    public UserContactsTab() {
        super();
        // The small icon is a classpath resource, the same image the misc tab uses.
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/main_24.png")));
        // Builds every widget; it has to run before the listeners below are attached, because
        // selectBuildingButton and emailTextField are null until then.
        $$$setupUI$$$();
        selectBuildingButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectBuilding();
            }
        });
        // A card loaded with no e-mail disables "send invoices"; typing an e-mail enables it again,
        // clearing it unticks and disables it.
        emailTextField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                // The text is not trimmed, so an e-mail of only spaces still enables the checkbox;
                // enabling leaves the ticked state as it was.
                if (getEmail().length() != 0) {
                    sendInvoicesToEmailCheckBox.setEnabled(true);
                } else {
                    sendInvoicesToEmailCheckBox.setSelected(false);
                    sendInvoicesToEmailCheckBox.setEnabled(false);
                }
            }
        });
    }

    /**
     * Picks the house from the buildings list; cancelling keeps the current one.
     */
    private void selectBuilding() {
        // Each pick builds a fresh buildings tab and wraps it in the table selection dialog.
        SelectFromTableDialogModel dialog = new SelectFromTableDialogModel(new MainBuildingsTab());
        dialog.setVisible(true);
        if (dialog.isOkPressed()) {
            // The chosen row's "id" is cast to Integer and unboxed into the setter, so an id of 0
            // leaves the house id field empty, while an id of 57 shows as "57".
            setBuildingIDTextField((Integer) dialog.getItem().get("id"));
        }
    }

    @Override
    public String getTabName() {
        return "Contacts";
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

    /**
     * Does nothing: the tab never loads data itself, so its fields change only through the
     * setters, the select button and typing.
     */
    @Override
    protected void refreshTab() throws UrfaException {
    }

    /**
     * Returns the checkbox state, while getLegalPersonCheckBoxC returns the checkbox itself.
     */
    public boolean getLegalPersonCheckBox() {
        return legalPersonCheckBox.isSelected();
    }

    public String getLegalAddress() {
        return legalAddressTextField.getText();
    }

    public String getActualAddress() {
        return actualAddressTextField.getText();
    }

    public String getApartment() {
        return apartmentTextField.getText();
    }

    public String getPorch() {
        return porchTextField.getText();
    }

    public String getFloor() {
        return floorTextField.getText();
    }

    public String getDistrict() {
        return districtTextField.getText();
    }

    public String getBuilding() {
        return buildingTextField.getText();
    }

    /**
     * The house id shown in its field; an empty or non-numeric field counts as 0 (no house).
     */
    public int getBuildingID() {
        try {
            // Spaces around the number are dropped first, so " 57 " gives 57; "", "5a" and any
            // value past the int range throw NumberFormatException and give 0.
            return Integer.parseInt(buildingIDTextField.getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getWorkPhone() {
        return workPhoneTextField.getText();
    }

    public String getHomePhone() {
        return homePhoneTextField.getText();
    }

    public String getMobilePhone() {
        return mobilePhoneTextField.getText();
    }

    public String getWebPage() {
        return webPageTextField.getText();
    }

    public String getIcqNumber() {
        return icqNumberTextField.getText();
    }

    public String getEmail() {
        return emailTextField.getText();
    }

    /**
     * Reads the ticked state only; the caret listener unticks the box whenever it disables it, so
     * a disabled box it has handled reads false.
     */
    public boolean getSendInvoicesToEmailCheckBox() {
        return sendInvoicesToEmailCheckBox.isSelected();
    }

    public void setLegalPersonCheckBox(boolean legalPerson) {
        legalPersonCheckBox.setSelected(legalPerson);
    }

    public void setLegalAddressTextField(String s) {
        legalAddressTextField.setText(s);
    }

    public void setActualAddressTextField(String s) {
        actualAddressTextField.setText(s);
    }

    public void setApartmentTextField(String s) {
        apartmentTextField.setText(s);
    }

    public void setPorchTextField(String s) {
        porchTextField.setText(s);
    }

    public void setFloorTextField(String s) {
        floorTextField.setText(s);
    }

    public void setDistrictTextField(String s) {
        districtTextField.setText(s);
    }

    public void setBuildingTextField(String s) {
        buildingTextField.setText(s);
    }

    /**
     * House id 0 means no house and leaves the field empty.
     */
    public void setBuildingIDTextField(int houseId) {
        buildingIDTextField.setText(houseId == 0 ? "" : String.valueOf(houseId));
    }

    public void setWorkPhoneTextField(String s) {
        workPhoneTextField.setText(s);
    }

    public void setHomePhoneTextField(String s) {
        homePhoneTextField.setText(s);
    }

    public void setMobilePhoneTextField(String s) {
        mobilePhoneTextField.setText(s);
    }

    public void setWebPageTextField(String s) {
        webPageTextField.setText(s);
    }

    public void setIcqNumberTextField(String s) {
        icqNumberTextField.setText(s);
    }

    public void setEmailTextField(String s) {
        emailTextField.setText(s);
    }

    /**
     * Sets the ticked state only and leaves the enabled state as the e-mail caret listener last
     * set it.
     */
    public void setSendInvoicesToEmailCheckBox(boolean send) {
        sendInvoicesToEmailCheckBox.setSelected(send);
    }

    /**
     * Returns the live checkbox, the same object as getSendInvoicesToEmailCheckBoxC, so callers
     * can attach listeners to it or change it directly.
     */
    public JCheckBox sendInvoices() {
        return sendInvoicesToEmailCheckBox;
    }

    public JCheckBox getLegalPersonCheckBoxC() {
        return legalPersonCheckBox;
    }

    public JCheckBox getSendInvoicesToEmailCheckBoxC() {
        return sendInvoicesToEmailCheckBox;
    }

    /**
     * The ...TextField getters from here on hand out the live fields rather than their text, so
     * edits made through them show at once in the tab.
     */
    public JTextField getLegalAddressTextField() {
        return legalAddressTextField;
    }

    public JTextField getActualAddressTextField() {
        return actualAddressTextField;
    }

    public JTextField getApartmentTextField() {
        return apartmentTextField;
    }

    public JTextField getPorchTextField() {
        return porchTextField;
    }

    public JTextField getFloorTextField() {
        return floorTextField;
    }

    public JTextField getDistrictTextField() {
        return districtTextField;
    }

    public JTextField getBuildingTextField() {
        return buildingTextField;
    }

    public JTextField getBuildingIDTextField() {
        return buildingIDTextField;
    }

    public JTextField getWorkPhoneTextField() {
        return workPhoneTextField;
    }

    public JTextField getHomePhoneTextField() {
        return homePhoneTextField;
    }

    public JTextField getMobilePhoneTextField() {
        return mobilePhoneTextField;
    }

    public JTextField getWebPageTextField() {
        return webPageTextField;
    }

    public JTextField getIcqNumberTextField() {
        return icqNumberTextField;
    }

    public JTextField getEmailTextField() {
        return emailTextField;
    }

    /**
     * Labels sit in column 0 and their fields in column 1; the house id field has its select
     * button in column 2.
     */
    private void $$$setupUI$$$() {
        panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        // The grid sits in the north area of the border layout, so rows keep their preferred
        // height and any spare height stays empty below them.
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());
        panel.add(topPanel, BorderLayout.NORTH);
        legalPersonCheckBox = new JCheckBox();
        addRow(topPanel, 0, "Legal person", legalPersonCheckBox);
        legalAddressTextField = new JTextField();
        addRow(topPanel, 1, "Legal address", legalAddressTextField);
        actualAddressTextField = new JTextField();
        addRow(topPanel, 2, "Actual address", actualAddressTextField);
        buildingIDTextField = new JTextField();
        // Row 3 has a third column: the select button is added at gridx 2 right after this row.
        addRow(topPanel, 3, "House ID", buildingIDTextField);
        selectBuildingButton = new JButton();
        selectBuildingButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/configure16.png")));
        selectBuildingButton.setText(resource.getString("Select"));
        // The button gets its own constraints with no left inset, so it sits right against the
        // house id field, and with no weight, so column 1 alone takes extra width.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.insets = new Insets(3, 0, 3, 5);
        topPanel.add(selectBuildingButton, gbc);
        buildingTextField = new JTextField();
        addRow(topPanel, 4, "Building", buildingTextField);
        districtTextField = new JTextField();
        addRow(topPanel, 5, "District", districtTextField);
        porchTextField = new JTextField();
        addRow(topPanel, 6, "Porch", porchTextField);
        floorTextField = new JTextField();
        addRow(topPanel, 7, "Floor", floorTextField);
        apartmentTextField = new JTextField();
        addRow(topPanel, 8, "Apartment", apartmentTextField);
        workPhoneTextField = new JTextField();
        addRow(topPanel, 9, "Work phone", workPhoneTextField);
        homePhoneTextField = new JTextField();
        addRow(topPanel, 10, "Home phone", homePhoneTextField);
        mobilePhoneTextField = new JTextField();
        addRow(topPanel, 11, "Mobile phone", mobilePhoneTextField);
        webPageTextField = new JTextField();
        addRow(topPanel, 12, "Web page", webPageTextField);
        icqNumberTextField = new JTextField();
        addRow(topPanel, 13, "ICQ number", icqNumberTextField);
        emailTextField = new JTextField();
        addRow(topPanel, 14, "E-mail", emailTextField);
        sendInvoicesToEmailCheckBox = new JCheckBox();
        addRow(topPanel, 15, "Send invoices to e-mail", sendInvoicesToEmailCheckBox);
    }

    /**
     * Adds one labelled row: labelKey is a resource key passed to resource.getString, the label
     * goes right-aligned in column 0, and the field goes in column 1, which takes all extra width
     * through weightx 1.0 and horizontal fill; checkboxes go through the same path.
     */
    private void addRow(JPanel target, int row, String labelKey, JComponent field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(new JLabel(resource.getString(labelKey)), gbc);
        // A fresh constraints object keeps the label's settings from carrying over to the field.
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(field, gbc);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return panel;
    }
}
