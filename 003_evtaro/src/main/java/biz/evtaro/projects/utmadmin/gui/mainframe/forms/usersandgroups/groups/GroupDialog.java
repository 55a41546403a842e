/*
 * Creates or edits one group and manages its member list. In add mode, the ID and name typed by
 * the user are sent with UrfaAddGroup. Otherwise loadInfo locks the ID field, and fillInfo fetches
 * the group's name and members with UrfaGetGroupInfo. saveInfo then renames the group with
 * UrfaEditGroup, using the id from the item map. The Remove button drops the selected members one
 * server call at a time and then reloads the table through fillInfo. loadInfo uses the fields,
 * table and button that setupUI creates, so the form must be built first, either by the
 * no-argument constructor or by getForm.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.groups;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddGroup;
import biz.evtaro.control.transport.urfa.functions.UrfaEditGroup;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGroupInfo;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveUserFromGroup;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GroupDialog extends DialogModel {
    private JPanel mainPanel;
    private JTextField groupIDTextField;
    private JTextField groupNameTextField;
    private TablePanelImpl mainTable;
    private JButton removeButton;

    public GroupDialog(){
        super();
        setupUI();
    }

    /**
     * Does not build the UI; getForm calls setupUI.
     */
    public GroupDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        setupUI();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Group";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // Only an existing group is fetched. In add mode the ID stays editable because the user
        // types it.
        if (!isAddMode()){
            groupIDTextField.setEditable(false);
            fillInfo();
        }
        // The button is handed to the table as a multi-row button, and its removal action is
        // attached here rather than in setupUI.
        mainTable.registerMultiRowButton(removeButton);
        removeButton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        removeUser();
                    }
                }
        );
    }

    private void fillInfo() throws UrfaException {
        // The name comes from the server, but the ID field is filled from the item map.
        // Concatenating with "" turns the Integer into its decimal text.
        UrfaGetGroupInfo getGroupInfo = new UrfaGetGroupInfo((UrfaManagerImpl.getInstance()));
        getGroupInfo.setGroupId((Integer)item.get("id"));
        getGroupInfo.call();
        groupNameTextField.setText(getGroupInfo.getGroupName());
        groupIDTextField.setText(item.get("id") + ""); // casting on string!
        // Existing rows are cleared first, so a reload after a removal does not duplicate members.
        mainTable.getTableModel().removeAllRows();
        // Members come back as parallel arrays read at the same index. With a size of 2, row 0
        // pairs userId1[0] with login1[0], and row 1 pairs the second element of each.
        for (int i = 0; i < getGroupInfo.getUserIdSize();i++){
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("uid", getGroupInfo.getUserId1()[i]);
            row.put("login", getGroupInfo.getLogin1()[i]);
            mainTable.getTableModel().addRow(row);
        }
    }

    private void removeUser(){
        // Nothing is sent unless the user answers yes.
        if (Dialogs.showYesNoDialog("Are you sure?")){
            try{
            // Makes one server call per selected row. If a call throws, the remaining rows are
            // skipped, the table is not reloaded and the exception is only printed.
            for (Map<String, Object> row: mainTable.getSelectedTableRows()){
                UrfaRemoveUserFromGroup removeUser = new UrfaRemoveUserFromGroup(UrfaManagerImpl.getInstance());
                removeUser.setUserId((Integer)row.get("uid"));
                removeUser.setGroupId((Integer)item.get("id"));
                removeUser.call();
            }
            fillInfo();
            }
            catch (UrfaException e) { e.printStackTrace(); }
        }
    }    

    @Override
    protected void saveInfo() throws UrfaException {
        // Add mode parses the ID text, so non-numeric text makes Integer.parseInt throw
        // NumberFormatException. checkInfo checks that field with checkInt.
        if (isAddMode()){
            UrfaAddGroup addGroup = new UrfaAddGroup(UrfaManagerImpl.getInstance());
            addGroup.setGroupId(Integer.parseInt(groupIDTextField.getText()));
            addGroup.setGroupName(groupNameTextField.getText());
            addGroup.call();
        }
        else{
            // Edit mode ignores the read-only ID field and takes the id from the item map, so only
            // the name changes.
            UrfaEditGroup editGroup = new UrfaEditGroup(UrfaManagerImpl.getInstance());
            editGroup.setGroupId((Integer)item.get("id"));
            editGroup.setGroupName(groupNameTextField.getText());
            editGroup.call();
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkInt(groupIDTextField, "ID");
        checkName(groupNameTextField, "Name");
    }

    private void createUIComponents() {
        createTable();
    }

    private void createTable(){
        // The uid and login column keys match the keys fillInfo puts into each row.
        mainTable = new TablePanelImpl(this.getClass().getName() + "_" + "group_users", true);
        MapTableModel tm = mainTable.getTableModel();
        tm.addColumn("uid", "User ID", true, false);
        tm.addColumn("login", "Login", true, false);
        mainTable.setEditable(false);
        mainTable.setAppendable(false);
        mainTable.applyTableSettings();
    }

    // CHECKSTYLE:OFF
    /** @noinspection ALL */
    private void setupUI() {
        // The table must exist before the layout code below places it in tableHolderPanel.
        createUIComponents();
        // Grid layout: column 0 holds the labels, column 1 a spacer and columns 2 to 4 the text
        // fields. Row 0 holds the ID, row 3 the name, and row 5 the Users label with Remove in
        // column 4. Row 7 holds the member table across all five columns, and rows 2, 4 and 6 are
        // spacer panels.
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        final JPanel formPanel;
        formPanel = new JPanel();
        formPanel.setLayout(new GridBagLayout());
        formPanel.setMinimumSize(new Dimension(370, 400));
        formPanel.setPreferredSize(new Dimension(370, 400));
        mainPanel.add(formPanel, BorderLayout.CENTER);
        final JLabel idLabel;
        idLabel = new JLabel();
        loadLabelText(idLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        formPanel.add(idLabel, gbc);
        final JLabel nameLabel;
        nameLabel = new JLabel();
        loadLabelText(nameLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.WEST;
        formPanel.add(nameLabel, gbc);
        groupIDTextField = new JTextField();
        groupIDTextField.setEditable(true);
        groupIDTextField.setEnabled(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        formPanel.add(groupIDTextField, gbc);
        groupNameTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        formPanel.add(groupNameTextField, gbc);
        final JPanel tableHolderPanel;
        tableHolderPanel = new JPanel();
        tableHolderPanel.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.gridwidth = 5;
        // Only the table row has vertical weight, so any extra height goes to the member list.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        formPanel.add(tableHolderPanel, gbc);
        tableHolderPanel.add(mainTable, BorderLayout.CENTER);
        final JPanel idNameSpacer;
        idNameSpacer = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        formPanel.add(idNameSpacer, gbc);
        final JPanel nameUsersSpacer;
        nameUsersSpacer = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        formPanel.add(nameUsersSpacer, gbc);
        final JLabel usersLabel;
        usersLabel = new JLabel();
        loadLabelText(usersLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Users"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.WEST;
        formPanel.add(usersLabel, gbc);
        final JPanel usersTableSpacer;
        usersTableSpacer = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        formPanel.add(usersTableSpacer, gbc);
        final JPanel labelFieldSpacer;
        labelFieldSpacer = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        formPanel.add(labelFieldSpacer, gbc);
        removeButton = new JButton();
        loadButtonText(removeButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Remove"));
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        formPanel.add(removeButton, gbc);
        final JPanel removeButtonSpacer;
        removeButtonSpacer = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 5;
        // This weighted spacer in column 3 takes the spare width and pushes Remove to the right
        // edge.
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        formPanel.add(removeButtonSpacer, gbc);
    }

    /** @noinspection ALL */
    private void loadLabelText( JLabel component, String text ) {
        // Strips '&' markers from the text. The first '&' followed by another character marks that
        // character as the mnemonic, at its position in the stripped text. '&&' yields a literal
        // '&', and a trailing '&' is dropped. For example, "a&&b&c" gives the text "a&bc" with
        // mnemonic 'c' at index 3.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for( int i = 0; i < text.length(); i++ ) {
            if( text.charAt( i ) == '&' ) {
                i++;
                if( i == text.length() ) break;
                // Only the first marker counts; later ones are stripped but otherwise ignored.
                if( !haveMnemonic && text.charAt( i ) != '&' ) {
                    haveMnemonic = true;
                    mnemonic = text.charAt( i );
                    mnemonicIndex = result.length();
                }
            }
            result.append( text.charAt( i ) );
        }
        component.setText( result.toString() );
        if( haveMnemonic ) {
            component.setDisplayedMnemonic( mnemonic );
            component.setDisplayedMnemonicIndex( mnemonicIndex );
        }
    }

    /** @noinspection ALL */
    private void loadButtonText( AbstractButton component, String text ) {
        // Parses the text the same way as loadLabelText, but the mnemonic is set on the button
        // through setMnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for( int i = 0; i < text.length(); i++ ) {
            if( text.charAt( i ) == '&' ) {
                i++;
                if( i == text.length() ) break;
                if( !haveMnemonic && text.charAt( i ) != '&' ) {
                    haveMnemonic = true;
                    mnemonic = text.charAt( i );
                    mnemonicIndex = result.length();
                }
            }
            result.append( text.charAt( i ) );
        }
        component.setText( result.toString() );
        if( haveMnemonic ) {
            component.setMnemonic( mnemonic );
            component.setDisplayedMnemonicIndex( mnemonicIndex );
        }
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
    // CHECKSTYLE:ON
}
