/*
 * Edits or adds one contact of a user through core calls, as a DialogModel form of six text
 * fields. getForm creates the fields. loadInfo then picks the mode from the item and, when
 * editing, fills the fields from a UrfaGetUserContact call, so it relies on getForm having run
 * first. saveInfo sends the fields with UrfaAddUserContact in add mode, or with
 * UrfaEditUserContact otherwise.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.user.contact;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddUserContact;
import biz.evtaro.control.transport.urfa.functions.UrfaEditUserContact;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserContact;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for one contact of a user, with its reason field. An item with an "id" is an existing
 * contact and is edited; an item with only "uid" adds a contact to that user.
 */
public class ContacnNewDialog extends DialogModel {
    private JPanel mainPanel;
    private JTextField fullNameTextField;
    private JTextField shortNameTextField;
    private JTextField positionTextField;
    private JTextField reasonTextField;
    private JTextField contactTextField;
    private JTextField emailTextField;
    /**
     * Executive role of the contact, kept unchanged on edit; a new contact gets none (0).
     */
    private int idExecMan;

    /**
     * The item goes to DialogModel and is read back here as item: "id" marks an existing contact
     * and "uid" the owning user.
     */
    public ContacnNewDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        fullNameTextField = addRow(0, "Full name");
        shortNameTextField = addRow(1, "Short name");
        positionTextField = addRow(2, "Position");
        reasonTextField = addRow(3, "Acts on the basis of");
        contactTextField = addRow(4, "Contact");
        emailTextField = addRow(5, "E-mail");
        return mainPanel;
    }

    private JTextField addRow(int row, String labelKey) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(3, 5, 3, 5);
        mainPanel.add(new JLabel(resource.getString(labelKey)), gbc);
        // 25 columns sets the preferred width of each field; the field column also takes all extra
        // width.
        JTextField field = new JTextField(25);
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
     * An existing contact is read again from the core, since the table row holds no reason and no
     * executive role.
     */
    @Override
    protected void loadInfo() throws UrfaException {
        // saveInfo branches on this mode, so it depends on loadInfo having set it first.
        setAddMode(!item.containsKey("id"));
        if (isAddMode()) {
            return;
        }
        // The contact id is set before call, and the fields are read from the call object after it
        // returns.
        UrfaGetUserContact contact = new UrfaGetUserContact(UrfaManagerImpl.getInstance());
        contact.setCid((Integer) item.get("id"));
        contact.call();
        fullNameTextField.setText(contact.getPerson());
        shortNameTextField.setText(contact.getShortName());
        positionTextField.setText(contact.getDescr());
        reasonTextField.setText(contact.getReason());
        contactTextField.setText(contact.getContact());
        emailTextField.setText(contact.getEmail());
        idExecMan = contact.getIdExecMan();
    }

    @Override
    protected void saveInfo() throws UrfaException {
        if (isAddMode()) {
            UrfaAddUserContact add = new UrfaAddUserContact(UrfaManagerImpl.getInstance());
            // The new contact is tied to the item's "uid", which is cast to Integer and unboxed.
            add.setUserId((Integer) item.get("uid"));
            add.setPerson(fullNameTextField.getText());
            add.setShortName(shortNameTextField.getText());
            add.setDescr(positionTextField.getText());
            add.setReason(reasonTextField.getText());
            add.setContact(contactTextField.getText());
            add.setEmail(emailTextField.getText());
            add.setIdExecMan(0);
            add.call();
        } else {
            // The contact is addressed by the item's "id"; every field is sent as it stands, so a
            // cleared field goes out as an empty string.
            UrfaEditUserContact edit = new UrfaEditUserContact(UrfaManagerImpl.getInstance());
            edit.setCid((Integer) item.get("id"));
            edit.setPerson(fullNameTextField.getText());
            edit.setShortName(shortNameTextField.getText());
            edit.setDescr(positionTextField.getText());
            edit.setReason(reasonTextField.getText());
            edit.setContact(contactTextField.getText());
            edit.setEmail(emailTextField.getText());
            edit.setIdExecMan(idExecMan);
            edit.call();
        }
    }

    /**
     * Empty: no field is required and any text is accepted.
     */
    @Override
    protected void checkInfo() throws IllegalArgumentException {
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
