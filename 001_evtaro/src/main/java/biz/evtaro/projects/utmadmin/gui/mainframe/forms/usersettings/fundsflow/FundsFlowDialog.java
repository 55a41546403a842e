/*
 * Dialog that adds or edits one funds-flow settings record for a group. loadInfo picks the mode:
 * an item without "id" is a new record, so it lists only the groups missing from the item's
 * "groups" set. Otherwise it shows the record's fixed group and stored enabled flag. saveInfo
 * sends an add or edit request through the shared URFA manager, using the priority carried by the
 * item, and turns a non-positive result into an UrfaException. loadInfo fills the components that
 * setupUI creates, so setupUI must have run first.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.fundsflow;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddFundsFlowSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaEditFundsFlowSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGroupsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FundsFlowDialog extends DialogModel {
    private JPanel mainPanel;
    private JTextField IDTextField;
    private JComboBox groupComboBox;
    private JCheckBox isEnableCheckBox;
    /**
     * Maps each combo label "name (id)" to its group id; only loadGroups fills it, and saveInfo
     * reads the selected label back through it in add mode.
     */
    private Map<String,Integer> groupsMap;

    /**
     * Builds no components here; getForm calls setupUI later.
     */
    public FundsFlowDialog(Map<String,Object> item) {
        super(item);
    }

    /**
     * Builds the form at once; a later getForm call runs setupUI again and replaces every
     * component field with new ones.
     */
    public FundsFlowDialog() {
        super();
        setupUI();
    }

    /**
     * Each call rebuilds the whole form, so values put into the old components are lost.
     */
    public Component getForm() {
        setupUI();
        return mainPanel;
    }

    public String getItemName() {
        return "Funds flow";
    }

    protected void loadInfo() throws UrfaException {
        // A missing "id" turns add mode on; an item that has an id leaves the current mode as it
        // is.
        if(item.get("id") == null ) {
            setAddMode(true);
        }
        if(isAddMode()) {
            loadGroups();
        } else {
            // In edit mode the group cannot change, so the combo holds just one label, built like
            // the add-mode labels, and is disabled.
            groupComboBox.addItem(item.get("group_name")+" ("+item.get("group_id")+")");
            groupComboBox.setEnabled(false);
            IDTextField.setText(item.get("id")+"");
            // equals(1) compares against a boxed Integer 1, so a value stored as another numeric
            // type, such as Long 1, leaves the box unchecked.
            isEnableCheckBox.setSelected(item.get("is_enabled").equals(1));
        }
    }

    private void loadGroups() throws UrfaException {
        UrfaGetGroupsList func  = new UrfaGetGroupsList(UrfaManagerImpl.getInstance());
        func.call();
        groupsMap = new LinkedHashMap<String, Integer>();
        // Clearing first keeps a repeated load from appending duplicate entries.
        groupComboBox.removeAllItems();
        for(int i=0; i<func.getGroupsCount(); i++) {
            // The item must carry a "groups" Set of Integer ids. Example: groups {3} and server
            // groups 3 "A" and 5 "B" give the single label "B (5)".
            if(!((Set) item.get("groups")).contains(func.getGroupId1()[i])) {
                groupsMap.put(func.getGroupName1()[i]+" ("+func.getGroupId1()[i] +")", func.getGroupId1()[i]);
            }
        }
        for(String group : groupsMap.keySet()) {
            groupComboBox.addItem(group);
        }
        // When every group is already configured there is nothing to pick, so OK is disabled.
        if(groupsMap.isEmpty())
            buttonOK.setEnabled(false);
    }

     protected void saveInfo() throws UrfaException {
         if(isAddMode()) {
            UrfaAddFundsFlowSettings func = new UrfaAddFundsFlowSettings(UrfaManagerImpl.getInstance());
            // The selected label string is mapped back to its id through groupsMap.
            func.setGroupId(groupsMap.get(groupComboBox.getSelectedItem()));
            func.setIsEnabled(isEnableCheckBox.isSelected() ? 1 : 0);
            // In add mode the tab puts the next free priority into the item, so a new record is
            // placed above all existing ones.
            func.setPriopity((Integer) item.get("priority"));
            func.call();
            // Any result of zero or below counts as failure.
            if (func.getResult() <= 0) {
                throw new UrfaException(resource.getString(getItemName()) + ": " + resource.getString("Cannot save details"));
            }
         } else {
            UrfaEditFundsFlowSettings func = new UrfaEditFundsFlowSettings(UrfaManagerImpl.getInstance());
            func.setId((Integer) item.get("id"));
            // The group id comes from the item rather than the combo, because in edit mode the
            // combo only shows a label and is disabled.
            func.setGroupId((Integer) item.get("group_id"));
            func.setIsEnabled(isEnableCheckBox.isSelected() ? 1 : 0);
            func.setPriopity((Integer) item.get("priority"));
            func.call();
            if (func.getResult() <= 0) {
                throw new UrfaException(resource.getString(getItemName()) + ": " + resource.getString("Cannot save details"));
            }
         }
     }

    protected void checkInfo() throws IllegalArgumentException {
    }

    private void createUIComponents() {

    }

    /**
     * jPanel wraps mainPanel but only mainPanel is handed out by getForm. Column 0 holds
     * right-aligned labels, column 2 holds fields spanning 8 columns, and rows 0, 2 and 4 hold ID,
     * Group and the checkbox.
     */
    private void setupUI() {
        JPanel jPanel=new JPanel();
        jPanel.setLayout(new BorderLayout(0, 0));
        mainPanel=new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setMinimumSize(new Dimension(550, 111));
        mainPanel.setPreferredSize(new Dimension(550, 111));
        jPanel.add(mainPanel, BorderLayout.CENTER);
        final JLabel jLabel0=new JLabel();
        // ResourceBundle.getString throws MissingResourceException if the key is absent from the
        // bundle.
        loadLabelText(jLabel0, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
        GridBagConstraints gridBagConstraints;
        gridBagConstraints=new GridBagConstraints();
        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy=0;
        gridBagConstraints.weighty=1.0;
        gridBagConstraints.anchor=GridBagConstraints.EAST;
        mainPanel.add(jLabel0, gridBagConstraints);
        IDTextField=new JTextField();
        // Read-only; it is filled only in edit mode.
        IDTextField.setEditable(false);
        gridBagConstraints=new GridBagConstraints();
        gridBagConstraints.gridx=2;
        gridBagConstraints.gridy=0;
        gridBagConstraints.gridwidth=8;
        gridBagConstraints.weightx=1.0;
        gridBagConstraints.weighty=1.0;
        gridBagConstraints.anchor=GridBagConstraints.WEST;
        gridBagConstraints.fill=GridBagConstraints.HORIZONTAL;
        mainPanel.add(IDTextField, gridBagConstraints);
        final JLabel jLabel1=new JLabel();
        loadLabelText(jLabel1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Group"));
        gridBagConstraints=new GridBagConstraints();
        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy=2;
        gridBagConstraints.weighty=1.0;
        gridBagConstraints.anchor=GridBagConstraints.EAST;
        mainPanel.add(jLabel1, gridBagConstraints);
        groupComboBox=new JComboBox();
        gridBagConstraints=new GridBagConstraints();
        gridBagConstraints.gridx=2;
        gridBagConstraints.gridy=2;
        gridBagConstraints.gridwidth=8;
        gridBagConstraints.weightx=1.0;
        gridBagConstraints.weighty=1.0;
        gridBagConstraints.anchor=GridBagConstraints.WEST;
        gridBagConstraints.fill=GridBagConstraints.HORIZONTAL;
        mainPanel.add(groupComboBox, gridBagConstraints);
        isEnableCheckBox=new JCheckBox();
        loadButtonText(isEnableCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Is enable"));
        gridBagConstraints=new GridBagConstraints();
        gridBagConstraints.gridx=2;
        gridBagConstraints.gridy=4;
        gridBagConstraints.gridwidth=8;
        gridBagConstraints.weightx=1.0;
        gridBagConstraints.weighty=1.0;
        gridBagConstraints.anchor=GridBagConstraints.WEST;
        mainPanel.add(isEnableCheckBox, gridBagConstraints);
        // The empty panels at rows 1 and 3 and at column 1 only take up grid cells between the
        // real rows and columns.
        final JPanel jPanel1=new JPanel();
        gridBagConstraints=new GridBagConstraints();
        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy=1;
        gridBagConstraints.fill=GridBagConstraints.HORIZONTAL;
        mainPanel.add(jPanel1, gridBagConstraints);
        final JPanel jPanel2=new JPanel();
        gridBagConstraints=new GridBagConstraints();
        gridBagConstraints.gridx=0;
        gridBagConstraints.gridy=3;
        gridBagConstraints.fill=GridBagConstraints.HORIZONTAL;
        mainPanel.add(jPanel2, gridBagConstraints);
        final JPanel jPanel3=new JPanel();
        gridBagConstraints=new GridBagConstraints();
        gridBagConstraints.gridx=1;
        gridBagConstraints.gridy=0;
        gridBagConstraints.fill=GridBagConstraints.VERTICAL;
        mainPanel.add(jPanel3, gridBagConstraints);
    }

    /**
     * Strips '&' markers. The character after the first single '&' becomes the mnemonic, shown at
     * its index in the stripped text, and "&&" gives a literal '&'. Example: "Gro&up" gives text
     * "Group" with mnemonic 'u' at index 3. "A&&B" gives "A&B" with no mnemonic. A trailing '&' is
     * dropped, and markers after the first hotkey are just removed.
     */
    private void loadLabelText(JLabel label, String text) {
        StringBuffer buffer = new StringBuffer();
        boolean isHotkeyFound = false;
        char hotkey = '\0';
        int hotkeyPos = -1;

        for(int i = 0; i < text.length(); i++) {
            if(text.charAt(i) == '&') {
                i++;
                if(i == text.length()) {
                    break;
                }

                if(!isHotkeyFound && text.charAt(i) != '&') {
                    isHotkeyFound = true;
                    hotkey = text.charAt(i);
                    hotkeyPos = buffer.length();
                }
            }
            buffer.append(text.charAt(i));
        }

        label.setText(buffer.toString());
        if(isHotkeyFound) {
            label.setDisplayedMnemonic(hotkey);
            label.setDisplayedMnemonicIndex(hotkeyPos);
        }
    }

    /**
     * Parses the text the same way as loadLabelText, but sets the mnemonic on the button through
     * setMnemonic.
     */
    private void loadButtonText(AbstractButton button, String text) {
        StringBuffer buffer = new StringBuffer();
        boolean isHotkeyFound = false;
        char hotkey = '\0';
        int hotkeyPos = -1;

        for(int i = 0; i < text.length(); i++) {
            if(text.charAt(i) == '&') {
                i++;
                if(i == text.length()) {
                    break;
                }

                if(!isHotkeyFound && text.charAt(i) != '&') {
                    isHotkeyFound = true;
                    hotkey = text.charAt(i);
                    hotkeyPos = buffer.length();
                }
            }
            buffer.append(text.charAt(i));
        }

        button.setText(buffer.toString());
        if(isHotkeyFound) {
            button.setMnemonic(hotkey);
            button.setDisplayedMnemonicIndex(hotkeyPos);
        }
    }


}
