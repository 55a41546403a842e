/*
 * Edits one technical parameter of a user, creating a new one when the item map has no id and
 * changing the existing one otherwise. getForm builds the panel and its fields. loadInfo then
 * fills them: in add mode from server lists of parameter types and service links, kept in tpType
 * and slType; in edit mode from the row's own values, with type and link locked. saveInfo sends
 * either an add call or a save call, using those fields and maps, so getForm must run before
 * loadInfo, and loadInfo before saveInfo. checkInfo only checks the parameter text through
 * checkName.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tp.tpdialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddTechParam;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTechParamType;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTechparamSlinkByUid;
import biz.evtaro.control.transport.urfa.functions.UrfaSaveTechParam;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The class TPDialog implements user's
 * technical parameters editor.
 */
public class TPDialog extends DialogModel {
    private JComboBox typeComboBox;
    private JComboBox linkIDComboBox;
    private JTextField parameterTextField;
    private JTextField passwordTextField;
    private JTextField createdOnTextField;
    private JPanel mainPanel;
    /**
     * Type id to type name, filled only in add mode; saveInfo maps the chosen name back to its id.
     */
    private Map<Integer,String> tpType;
    /**
     * Service-link id to service name, filled only in add mode; combo items are built as the name
     * followed by the id in parentheses.
     */
    private Map<Integer,String> slType;


    public TPDialog(){
        $$$setupUI$$$();
    }

    /**
     * Unlike the no-argument constructor, this one builds no widgets; they exist only after
     * getForm.
     */
    public TPDialog(Map<String,Object> item){
        super(item);
    }

    public Component getForm(){
        $$$setupUI$$$();
        return mainPanel;
    }

    public String getItemName(){
        return "Parameter";
    }

    protected void loadInfo() throws UrfaException{
        // An item with no id is a new parameter; this flag picks both loadInfo's branch and
        // saveInfo's call.
        setAddMode(item.get("id")==null);
        if(isAddMode()){
            tpType = new HashMap();
            slType = new HashMap();

            UrfaGetTechParamType urfa1 = new UrfaGetTechParamType(UrfaManagerImpl.getInstance());
            urfa1.call();
            for(int i=0;i<urfa1.getCount();i++){
                tpType.put(urfa1.getId1()[i],urfa1.getName1()[i]);
            }

            UrfaGetTechparamSlinkByUid urfa2 = new UrfaGetTechparamSlinkByUid(UrfaManagerImpl.getInstance());
            // aid and uid are cast to Integer, so the map must hold them as the owning tab put
            // them.
            urfa2.setAccountId(((Integer)item.get("aid")).intValue());
            urfa2.setUserId(((Integer)item.get("uid")).intValue());
            urfa2.call();
            for(int i=0;i<urfa2.getCount();i++){
                slType.put(urfa2.getSlinkId1()[i],urfa2.getServiceName1()[i]);
            }

            for(int key:tpType.keySet())
                typeComboBox.addItem(tpType.get(key));

            // Each link is shown as its name plus its id, e.g. service Mail with link 12 appears
            // as "Mail (12)"; the id keeps apart links that share a service name.
            for(int key:slType.keySet())
                linkIDComboBox.addItem(slType.get(key)+" ("+key+")");

        }else{
            typeComboBox.addItem(item.get("type"));
            typeComboBox.setSelectedItem(item.get("type"));
            linkIDComboBox.addItem(item.get("service_name")+" ("+item.get("link_id")+")");
            linkIDComboBox.setSelectedItem(item.get("service_name")+" ("+item.get("link_id")+")");

            // In edit mode type and link cannot change; saveInfo takes their ids from the item
            // map, not from the combos.
            typeComboBox.setEnabled(false);
            linkIDComboBox.setEnabled(false);

            parameterTextField.setText(""+item.get("value"));
            passwordTextField.setText(""+item.get("password"));
            // SimpleDateFormat with no pattern formats in the default locale's short date-time
            // style.
            createdOnTextField.setText(new SimpleDateFormat().format((Date)item.get("date")));
        }
    }

    protected void saveInfo() throws UrfaException{
        if(isAddMode()){
            UrfaAddTechParam urfa = new UrfaAddTechParam(UrfaManagerImpl.getInstance());
            urfa.setParam(parameterTextField.getText());
            urfa.setPasswd(passwordTextField.getText());
            // The current time is stamped in whole seconds; the division truncates, so
            // 1700000000123 ms becomes 1700000000.
            urfa.setRegDate((int)(new Date().getTime()/1000));

            // The type id is found by comparing the selected name with each map entry; if two
            // types share a name the last one iterated wins, and if none matches no type id is
            // set.
            for(int key:tpType.keySet())
                if(typeComboBox.getSelectedItem().equals(tpType.get(key)))
                    urfa.setTypeId(key);

            // Rebuilds the same "name (id)" text as loadInfo for each link, so a selected "Mail
            // (12)" sets link 12.
            for(int key:slType.keySet())
                if(linkIDComboBox.getSelectedItem().equals(slType.get(key)+" ("+key+")"))
                    urfa.setSlinkId(key);

            urfa.call();
        }else{
            UrfaSaveTechParam urfa = new UrfaSaveTechParam(UrfaManagerImpl.getInstance());
            urfa.setId(((Integer)item.get("id")).intValue());
            urfa.setParam(parameterTextField.getText());
            urfa.setPasswd(passwordTextField.getText());
            // The stored registration time is sent back unchanged, converted from milliseconds to
            // seconds.
            urfa.setRegDate((int)(((Date)item.get("date")).getTime()/1000));
            urfa.setSlinkId(((Integer)item.get("link_id")).intValue());
            urfa.setTypeId(((Integer)item.get("type_id")).intValue());
            urfa.call();
        }
    }

    protected void checkInfo() throws IllegalArgumentException{
        checkName(parameterTextField,"Parameter");
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Builds a grid with three columns: labels in column 0, an empty spacer panel in column 1
        // and the inputs in column 2. From top to bottom the rows are type, link, parameter,
        // password and created-on.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setMinimumSize(new Dimension(240, 130));
        mainPanel.setPreferredSize(new Dimension(240, 130));
        final JLabel label1 = new JLabel();
        // Label texts come from a localization bundle and may carry an & mnemonic marker, which
        // loadLabelText strips.
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Type"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Created on"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label2, gbc);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Password"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label3, gbc);
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Parameter"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label4, gbc);
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Slink ID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label5, gbc);
        typeComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(typeComboBox, gbc);
        linkIDComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(linkIDComboBox, gbc);
        parameterTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(parameterTextField, gbc);
        passwordTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(passwordTextField, gbc);
        createdOnTextField = new JTextField();
        // The created-on field is display-only: not editable, but left enabled.
        createdOnTextField.setEditable(false);
        createdOnTextField.setEnabled(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(createdOnTextField, gbc);
        final JPanel panel1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel1, gbc);
        // Linking each label to its field lets the label's mnemonic move focus to that field.
        label1.setLabelFor(typeComboBox);
        label2.setLabelFor(createdOnTextField);
        label3.setLabelFor(passwordTextField);
        label4.setLabelFor(parameterTextField);
        label5.setLabelFor(linkIDComboBox);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Strips & markers and takes the character after the first single & as the mnemonic:
        // "&Type" shows "Type" with mnemonic T at index 0, "A&&B" shows "A&B" with no mnemonic,
        // and a trailing & is dropped.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @return the JComponent that is the the main component we will show
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel getForm returns; it is null until a setup has run.
        return mainPanel;
    }
}
