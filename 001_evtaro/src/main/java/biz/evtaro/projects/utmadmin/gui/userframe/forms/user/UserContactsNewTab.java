/*
 * Edits a user's director and chief accountant contacts on the core and shows a UserContactsAllTab
 * panel underneath. refreshTab asks the core for all the user's contacts, copies those with
 * executive role 1 and 2 into the two blocks and remembers their contact ids in contactId1 and
 * contactId2. save sends each block back, editing the contact whose id was remembered or adding a
 * new one where the id is 0, and then refreshes. The ids are therefore right only after a refresh:
 * a save before any refresh, with both ids still 0, adds new contacts even where the core already
 * holds some.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.user;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddUserContact;
import biz.evtaro.control.transport.urfa.functions.UrfaEditUserContact;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserContactsNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The user's two executive contacts, kept by the core with executive role 1 (the director) and
 * 2 (the chief accountant), each edited in its own block; below them the table of the user's other
 * contacts ({@link UserContactsAllTab}, which lists every contact without those two roles).
 */
public class UserContactsNewTab extends TabPanel {
    /**
     * User whose contacts are read and written; also handed to the panel of other contacts.
     */
    private int uid;
    /**
     * Contact ids of the two executive contacts, 0 while the core holds none for that role.
     */
    private int contactId1;
    private int contactId2;
    /**
     * Only its panel is used here, placed beneath the two blocks.
     */
    private UserContactsAllTab otherContacts;
    private JPanel panel;
    private JTextField fullNameTextField1;
    private JTextField shortNameTextField1;
    private JTextField positionNameTextField1;
    private JTextField reasonTextField1;
    private JTextField telephoneTextField1;
    private JTextField eMailTextField1;
    private JTextField fullNameTextField2;
    private JTextField shortNameTextField2;
    private JTextField positionNameTextField2;
    private JTextField reasonTextField2;
    private JTextField telephoneTextField2;
    private JTextField eMailTextField2;

    public UserContactsNewTab(int uid) {
        super();
        this.uid = uid;
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/additional_contacts_24.png")));
        setRefreshPermission(new int[]{8256});
        // Must precede $$$setupUI$$$, which calls otherContacts.getPanel() and would otherwise
        // meet null.
        otherContacts = new UserContactsAllTab(uid);
        $$$setupUI$$$();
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
     * Fills both blocks from the user's contacts; a role the core holds no contact for leaves its
     * block empty.
     */
    @Override
    protected void refreshTab() throws UrfaException {
        // Cleared first so a role dropped on the core since the last refresh leaves an empty block
        // and id 0 rather than stale text and an old id.
        contactId1 = 0;
        contactId2 = 0;
        for (JTextField field : new JTextField[]{fullNameTextField1, shortNameTextField1,
                positionNameTextField1, reasonTextField1, telephoneTextField1, eMailTextField1,
                fullNameTextField2, shortNameTextField2, positionNameTextField2, reasonTextField2,
                telephoneTextField2, eMailTextField2}) {
            field.setText("");
        }
        // A new call object per refresh; the user id has to be set before call().
        UrfaGetUserContactsNew contacts = new UrfaGetUserContactsNew(UrfaManagerImpl.getInstance());
        contacts.setUserId(uid);
        contacts.call();
        // Contacts with any other role are skipped. If two contacts share a role, the later one in
        // the list wins, for both the fields and the remembered id.
        for (int i = 0; i < contacts.getSize(); i++) {
            if (contacts.getIdExecMan1()[i] == 1) {
                contactId1 = contacts.getId1()[i];
                fullNameTextField1.setText(contacts.getPerson1()[i]);
                shortNameTextField1.setText(contacts.getShortName1()[i]);
                positionNameTextField1.setText(contacts.getDescr1()[i]);
                reasonTextField1.setText(contacts.getReason1()[i]);
                telephoneTextField1.setText(contacts.getContact1()[i]);
                eMailTextField1.setText(contacts.getEmail1()[i]);
            }
            if (contacts.getIdExecMan1()[i] == 2) {
                contactId2 = contacts.getId1()[i];
                fullNameTextField2.setText(contacts.getPerson1()[i]);
                shortNameTextField2.setText(contacts.getShortName1()[i]);
                positionNameTextField2.setText(contacts.getDescr1()[i]);
                reasonTextField2.setText(contacts.getReason1()[i]);
                telephoneTextField2.setText(contacts.getContact1()[i]);
                eMailTextField2.setText(contacts.getEmail1()[i]);
            }
        }
    }

    /**
     * Writes both executive contacts: an existing one is edited, a missing one is added only when
     * something was typed into its block. The tab is then read again so new contacts get their ids.
     */
    public void save() throws UrfaException {
        // Director first; if this call throws, the accountant block is not sent and no refresh
        // runs, so both blocks keep what was typed.
        save(1, contactId1, fullNameTextField1, shortNameTextField1, positionNameTextField1,
                reasonTextField1, telephoneTextField1, eMailTextField1);
        save(2, contactId2, fullNameTextField2, shortNameTextField2, positionNameTextField2,
                reasonTextField2, telephoneTextField2, eMailTextField2);
        refreshTab();
    }

    private void save(int execMan, int contactId, JTextField fullName, JTextField shortName,
            JTextField position, JTextField reason, JTextField telephone, JTextField eMail)
            throws UrfaException {
        // An existing contact is always sent whole, so clearing all six fields stores empty values
        // rather than deleting the contact.
        if (contactId != 0) {
            UrfaEditUserContact edit = new UrfaEditUserContact(UrfaManagerImpl.getInstance());
            edit.setCid(contactId);
            edit.setPerson(fullName.getText());
            edit.setShortName(shortName.getText());
            edit.setDescr(position.getText());
            edit.setReason(reason.getText());
            edit.setContact(telephone.getText());
            edit.setEmail(eMail.getText());
            // The role is sent on edit too, so the contact keeps the role of the block it was
            // shown in.
            edit.setIdExecMan(execMan);
            edit.call();
        } else if (!(fullName.getText() + shortName.getText() + position.getText()
                + reason.getText() + telephone.getText() + eMail.getText()).isEmpty()) {
            // Reached only when the six texts joined are non-empty: a block holding just a
            // telephone of "123" joins to "123" and is added, while an untouched block joins to ""
            // and is skipped. A single typed space also counts.
            UrfaAddUserContact add = new UrfaAddUserContact(UrfaManagerImpl.getInstance());
            add.setUserId(uid);
            add.setPerson(fullName.getText());
            add.setShortName(shortName.getText());
            add.setDescr(position.getText());
            add.setReason(reason.getText());
            add.setContact(telephone.getText());
            add.setEmail(eMail.getText());
            add.setIdExecMan(execMan);
            add.call();
        }
    }

    public JTextField getFullNameTextField1() {
        return fullNameTextField1;
    }

    public JTextField getShortNameTextField1() {
        return shortNameTextField1;
    }

    public JTextField getPositionNameTextField1() {
        return positionNameTextField1;
    }

    public JTextField getReasonTextField1() {
        return reasonTextField1;
    }

    public JTextField getTelephoneTextField1() {
        return telephoneTextField1;
    }

    public JTextField getEMailTextField1() {
        return eMailTextField1;
    }

    public JTextField getFullNameTextField2() {
        return fullNameTextField2;
    }

    public JTextField getShortNameTextField2() {
        return shortNameTextField2;
    }

    public JTextField getPositionNameTextField2() {
        return positionNameTextField2;
    }

    public JTextField getReasonTextField2() {
        return reasonTextField2;
    }

    public JTextField getTelephoneTextField2() {
        return telephoneTextField2;
    }

    public JTextField getEMailTextField2() {
        return eMailTextField2;
    }

    private void $$$setupUI$$$() {
        panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());
        panel.add(topPanel, BorderLayout.NORTH);

        JPanel block1 = new JPanel();
        block1.setLayout(new GridBagLayout());
        // Block titles go through the resource bundle, like the row labels.
        block1.setBorder(BorderFactory.createTitledBorder(resource.getString("Director")));
        fullNameTextField1 = addRow(block1, 0, "Full name");
        shortNameTextField1 = addRow(block1, 1, "Short name");
        positionNameTextField1 = addRow(block1, 2, "Position");
        reasonTextField1 = addRow(block1, 3, "Acts on the basis of");
        telephoneTextField1 = addRow(block1, 4, "Telephone");
        eMailTextField1 = addRow(block1, 5, "E-mail");

        JPanel block2 = new JPanel();
        block2.setLayout(new GridBagLayout());
        block2.setBorder(BorderFactory.createTitledBorder(resource.getString("Chief accountant")));
        fullNameTextField2 = addRow(block2, 0, "Full name");
        shortNameTextField2 = addRow(block2, 1, "Short name");
        positionNameTextField2 = addRow(block2, 2, "Position");
        reasonTextField2 = addRow(block2, 3, "Acts on the basis of");
        telephoneTextField2 = addRow(block2, 4, "Telephone");
        eMailTextField2 = addRow(block2, 5, "E-mail");

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // Both blocks get weightx 1.0, so extra width is split evenly between them; fill BOTH
        // stretches each to the row's full height.
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        topPanel.add(block1, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        topPanel.add(block2, gbc);

        // As CENTER, the other contacts' panel takes all height left below the two blocks.
        panel.add(otherContacts.getPanel(), BorderLayout.CENTER);
    }

    /**
     * Adds a translated label and a new text field on one row of a block and returns the field so
     * the caller can keep it.
     */
    private JTextField addRow(JPanel target, int row, String labelKey) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(2, 5, 2, 5);
        target.add(new JLabel(resource.getString(labelKey)), gbc);
        JTextField field = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2, 5, 2, 5);
        target.add(field, gbc);
        return field;
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return panel;
    }
}
