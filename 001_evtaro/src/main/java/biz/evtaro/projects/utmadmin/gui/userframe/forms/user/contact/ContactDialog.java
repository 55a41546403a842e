package biz.evtaro.projects.utmadmin.gui.userframe.forms.user.contact;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.user.contact.ContactFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.Contact;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for one additional contact of a user. OK stores the contact as a new one; a tab that
 * edits a contact removes the old one itself once the dialog was confirmed.
 */
public class ContactDialog extends DialogModel {
    private JPanel mainPanel;
    private JTextField fullNameTextField;
    private JTextField positionTextField;
    private JTextField contactTextField;
    private JTextField emailTextField;
    private JTextField shortNameTextField;

    /**
     * A new contact for the user.
     */
    public ContactDialog(int uid) {
        this(uid, null);
    }

    /**
     * The given contact's values fill the fields (null leaves them empty).
     */
    public ContactDialog(int uid, Contact contact) {
        // toItem is static because no instance member can be used before super() returns.
        super(toItem(uid, contact));
    }

    /**
     * The form is built by the superclass constructor, before this class's fields exist, so the
     * user id and the values to show travel in the item map.
     */
    private static Map<String, Object> toItem(int uid, Contact contact) {
        Map<String, Object> item = new HashMap<String, Object>();
        // Always set, even when a contact is given, since saveInfo needs it in both cases.
        item.put("uid", uid);
        if (contact != null) {
            item.put("full_name", contact.getPerson());
            item.put("position", contact.getDescr());
            item.put("contact", contact.getContact());
            item.put("email", contact.getEmail());
            item.put("short_name", contact.getShortName());
        }
        return item;
    }

    @Override
    public Component getForm() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        fullNameTextField = addRow(0, "Full name", "full_name");
        positionTextField = addRow(1, "Position", "position");
        contactTextField = addRow(2, "Contact", "contact");
        emailTextField = addRow(3, "E-mail", "email");
        shortNameTextField = addRow(4, "Short name", "short_name");
        return mainPanel;
    }

    private JTextField addRow(int row, String labelKey, String itemKey) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(3, 5, 3, 5);
        mainPanel.add(new JLabel(resource.getString(labelKey)), gbc);
        JTextField field = new JTextField(25);
        // A missing key (new contact) and a null value from the contact both leave the field
        // empty.
        if (item.get(itemKey) != null) {
            // Values are put in by toItem from the contact's getters and are read back as Strings.
            field.setText((String) item.get(itemKey));
        }
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 3, 5);
        mainPanel.add(field, gbc);
        return field;
    }

    @Override
    public String getItemName() {
        return "Contact";
    }

    /**
     * Nothing is loaded here; the fields are filled from the item while the form is built.
     */
    @Override
    protected void loadInfo() throws UrfaException {
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // A fresh Contact with no contact id, so saving always adds, even when the dialog was
        // opened with an existing contact. Unlike ContacnNewDialog there is no reason field.
        Contact contact = new Contact();
        contact.setUserId((Integer) item.get("uid"));
        contact.setPerson(fullNameTextField.getText());
        contact.setDescr(positionTextField.getText());
        contact.setContact(contactTextField.getText());
        contact.setEmail(emailTextField.getText());
        contact.setShortName(shortNameTextField.getText());
        // Nothing is removed here; replacing an edited contact is left to the caller.
        ContactFunctions.addContact(contact);
    }

    /**
     * No field is required; every field is stored as its current text, empty or not.
     */
    @Override
    protected void checkInfo() throws IllegalArgumentException {
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
