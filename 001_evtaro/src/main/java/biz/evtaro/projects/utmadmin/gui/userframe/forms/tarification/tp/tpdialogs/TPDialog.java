/*
 * Dialog form for adding or editing one technical parameter. The form is built by $$$setupUI$$$,
 * called from getForm or the no-argument constructor. loadInfo fills the type and service-link
 * combo boxes from server calls and, in edit mode, selects and locks them and copies value,
 * password and date from the item map. checkInfo requires a parameter value, and saveInfo sends
 * either an add call or a save call. The mode depends only on whether the item map holds an "id".
 * Each call has an admin and a dealer variant, chosen by Utils.isAdmin().
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tp.tpdialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.AddTechParamInt;
import biz.evtaro.control.transport.urfa.functions.GetTechParamSlinkByUidInt;
import biz.evtaro.control.transport.urfa.functions.GetTechParamTypeInt;
import biz.evtaro.control.transport.urfa.functions.SaveTechParamIter;
import biz.evtaro.control.transport.urfa.functions.UrfaAddTechParam;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerAddTechParam;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTechParamSlinkByUid;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTechParamType;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerSaveTechParam;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTechParamType;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTechparamSlinkByUid;
import biz.evtaro.control.transport.urfa.functions.UrfaSaveTechParam;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TPDialog extends DialogModel {
    private JComboBox typeComboBox;
    private JComboBox linkIDComboBox;
    private JTextField parameterTextField;
    private JTextField passwordTextField;
    private JTextField createdOnTextField;
    private JPanel mainPanel;

    /**
     * Builds a two-column grid: labels in column 0 (rows Type, Slink ID, Parameter, Password,
     * Created on, top to bottom) and editors in column 2. Only the editors take extra width
     * (weightx 1.0); every row shares extra height equally.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        // Minimum and preferred size are both fixed at 240x130 pixels.
        mainPanel.setMinimumSize(new Dimension(240, 130));
        mainPanel.setPreferredSize(new Dimension(240, 130));
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Type"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Created on"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label2, gbc);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Password"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label3, gbc);
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Parameter"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label4, gbc);
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Slink ID"));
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
        // The creation date is shown read-only and is never sent from this field; saveInfo takes
        // the date from the clock or the item map.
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
        // Empty panel in column 1, row 0, filled vertically, acting as a spacer between labels and
        // editors.
        final JPanel panel1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel1, gbc);
        // Linking each label to its editor lets a label's mnemonic move focus to that editor.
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
        // Strips mnemonic markers from the text. "&Type" is shown as "Type" with mnemonic 'T' at
        // index 0, and "A&&B" is shown as "A&B" with no mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A lone '&' at the very end is dropped and the loop stops.
                if (i == text.length())
                    break;
                // Only the first marked character becomes the mnemonic, and its index is the
                // position in the stripped text, not in the original string.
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
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * This constructor builds the components at once; the item constructor leaves that to getForm.
     */
    public TPDialog() {
        $$$setupUI$$$();
    }

    public TPDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        // Each call builds new components and replaces the fields, so loadInfo and saveInfo act on
        // whichever form was built last.
        $$$setupUI$$$();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Parameter";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // A row from the table carries "id", so a missing "id" means the map came from
        // UserTechParamsTab.add.
        setAddMode(item.get("id") == null);

        // заполним список тип паратра
        GetTechParamTypeInt gtpti;
        if (Utils.isAdmin()) {
            gtpti = new UrfaGetTechParamType(UrfaManagerImpl.getInstance());
        }
        else {
            gtpti = new UrfaDealerGetTechParamType(UrfaManagerImpl.getInstance());
        }
        gtpti.call();
        // Each type is stored with its ID, so the selection can be matched by ID later and its ID
        // sent on save.
        for (int i = 0; i < gtpti.getCount(); i++) {
            typeComboBox.addItem(new TypeItem(gtpti.getId1()[i], gtpti.getName1()[i]));
        }

        // заполним список сервисов
        GetTechParamSlinkByUidInt gtpsbui;
        if (Utils.isAdmin()) {
            gtpsbui = new UrfaGetTechparamSlinkByUid(UrfaManagerImpl.getInstance());
        }
        else {
            gtpsbui = new UrfaDealerGetTechParamSlinkByUid(UrfaManagerImpl.getInstance());
        }
        // aid and uid are put into the map by UserTechParamsTab before the dialog is created; the
        // casts expect Integer values.
        gtpsbui.setAccountId((Integer) item.get("aid"));
        gtpsbui.setUserId((Integer) item.get("uid"));
        gtpsbui.call();
        for (int i = 0; i < gtpsbui.getCount(); i++) {
            linkIDComboBox.addItem(new TypeItem(gtpsbui.getSlinkId1()[i], gtpsbui.getServiceName1()[i]));
        }
        // In edit mode the combo boxes are matched by ID. If no item matches, the selection stays
        // at the combo box's default, normally the first item added.
        if (!isAddMode()) {
            int ctid = (Integer) item.get("type_id");
            int lid = (Integer) item.get("link_id");
            for (int i = 0; i < typeComboBox.getItemCount(); i++) {
                if (((TypeItem) typeComboBox.getItemAt(i)).id == ctid) {
                    typeComboBox.setSelectedIndex(i);
                    break;
                }
            }
            for (int i = 0; i < linkIDComboBox.getItemCount(); i++) {
                if (((TypeItem) linkIDComboBox.getItemAt(i)).id == lid) {
                    linkIDComboBox.setSelectedIndex(i);
                    break;
                }
            }
            // Type and link are locked because the save call in edit mode sends the item map's
            // original type_id and link_id, not the combo box selections.
            typeComboBox.setEnabled(false);
            linkIDComboBox.setEnabled(false);
            // Concatenating with "" turns the value into its string form.
            parameterTextField.setText(item.get("value") + "");
            passwordTextField.setText(item.get("password") + "");
            // The date is formatted with the default pattern and symbols of the default locale.
            createdOnTextField.setText(new SimpleDateFormat().format((Date) item.get("date")));
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        if (isAddMode()) {
            AddTechParamInt atpi;
            if (Utils.isAdmin()) {
                atpi = new UrfaAddTechParam(UrfaManagerImpl.getInstance());
            }
            else {
                atpi = new UrfaDealerAddTechParam(UrfaManagerImpl.getInstance());
            }
            // Adding sends the IDs of the selected TypeItems, whose toString is only for display.
            int type_id = ((TypeItem)typeComboBox.getSelectedItem()).id;
            int link_id = ((TypeItem)linkIDComboBox.getSelectedItem()).id;
            atpi.setParam(parameterTextField.getText());
            atpi.setPassword(passwordTextField.getText());
            Date date = new Date();
            // The current time goes from milliseconds to whole seconds and is narrowed to int, so
            // 1,700,000,000,999 ms is sent as 1,700,000,000.
            atpi.setRegDate((int)(date.getTime()/1000));
            atpi.setSlinkId(link_id);
            atpi.setTypeId(type_id);
            atpi.call();
        }
        else {
            SaveTechParamIter stpi;
            if (Utils.isAdmin()) {
                stpi = new UrfaSaveTechParam(UrfaManagerImpl.getInstance());
            }
            else {
                stpi = new UrfaDealerSaveTechParam(UrfaManagerImpl.getInstance());
            }
            stpi.setId((Integer)item.get("id"));
            stpi.setParam(parameterTextField.getText());
            stpi.setPassword(passwordTextField.getText());
            // Editing keeps the original registration date, converted back to seconds the same
            // way, so only parameter and password can change.
            Date date = (Date)item.get("date");
            stpi.setRegDate((int)(date.getTime()/1000));
            stpi.setSlinkId((Integer)item.get("link_id"));
            stpi.setTypeId((Integer)item.get("type_id"));
            stpi.call();
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // Only the parameter field is validated; the password may be left empty.
        checkName(parameterTextField, "Parameter");
    }

    /**
     * Pairs a server ID with its name for both combo boxes; toString shows "name (id)", so ID 7
     * named "abc" appears as "abc (7)".
     */
    private class TypeItem {

        public Integer id;
        public String name;

        public TypeItem(Integer id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            return name + " (" + id + ")";
        }
    }

}
