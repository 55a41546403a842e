/*
 * Edits one ISG profile on the server through URFA calls: its name, login and password rules, the
 * RADIUS reply codes for unblocked and blocked accounts, a session time, address leasing, a switch
 * type, and two tables of RADIUS attributes, one for authorisation and one for CoA. loadInfo fills
 * the combo boxes and fetches the service list that both attribute tables and getAttrsData share.
 * In edit mode it then reads the profile and its attributes. saveInfo adds or edits the profile,
 * then writes both attribute sets under the resulting id. Paired fill and get helpers translate
 * combo box indexes to and from server codes, so the order of items added in loadInfo must match
 * their mappings.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.isg;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddIsgProfile;
import biz.evtaro.control.transport.urfa.functions.UrfaEditIsgProfile;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIsgProfile;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRadiusAttr;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchTypesList;
import biz.evtaro.control.transport.urfa.functions.UrfaSetRadiusAttr;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.custom.radius.RadiusDialogN;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceRadiusTab;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Dialog model for an ISG profile that overrides the DialogModel hooks loadInfo, checkInfo and
 * saveInfo. In edit mode the inherited item map supplies the profile id under the key "id". The
 * widgets are the fields below, built by $$$setupUI$$$ and populated later by loadInfo.
 */
public class IsgProfileDialog extends DialogModel {
    /**
     * Holds the profile name; nameValidator watches its document and colours it while it is empty.
     */
    private JTextField NameTextField;
    /**
     * Its item order must stay IP, MAC, IP-group login, custom, option 82 so that
     * fillLoginTypeComboBox and getLoginTypeFromComboBox map indexes 0 to 4 onto login codes 1 to
     * 5.
     */
    private JComboBox LoginTypeComboBox;
    private JComboBox PasswordTypeComboBox;
    /**
     * Reply code for unblocked accounts: index 0 is Access-Accept (code 2) and index 1 is
     * Access-Reject (code 3). FailCodeComboBox below uses the same mapping for blocked accounts.
     */
    private JComboBox PassCodeComboBox;
    private JComboBox FailCodeComboBox;
    private JCheckBox LeaseAddressCheckBox;
    private JCheckBox EnabledCheckBox;
    private JPanel mainPanel;
    /**
     * Shown only together with PasswordLabel and PasswordSpacerPanel, and only after the password
     * type listener finds the static entry selected. Its text is saved as the static password
     * whatever the password type is.
     */
    private JTextField PasswordTextField;
    private JPanel PasswordSpacerPanel;
    private JLabel PasswordLabel;
    /**
     * Parsed with Integer.parseInt in saveInfo, so checkInfo must have passed sessionTimeValidator
     * before a save.
     */
    private JTextField sessionTimeTextField;
    /**
     * Host panels with BorderLayout; loadInfo places each IsgRadiusPanel tab in the CENTER of one
     * of them.
     */
    private JPanel AuthAttrsPanel;
    private JPanel CoaAttrsPanel;
    /**
     * Its model holds switch type names only; the matching ids are kept in a parallel array from
     * UrfaGetSwitchTypesList and are looked up again by index.
     */
    private JComboBox switchTypeComboBox;
    /**
     * Both validators are created in loadInfo and stay null until it runs, so checkInfo depends on
     * loadInfo having completed.
     */
    private PositiveIntValidator sessionTimeValidator;
    private NotEmptyValidator nameValidator;
    /**
     * Created in loadInfo with the shared services vector; saveInfo reads their rows back through
     * getData.
     */
    private IsgRadiusPanel authAttrs;
    private IsgRadiusPanel coaAttrs;
    /**
     * Its first entry is always the id -1 "All services" placeholder. The same vector is handed to
     * both attribute panels and their dialogs, and getAttrsData searches it to turn stored service
     * ids back into ServiceDescr objects.
     */
    private Vector<ServiceDescr> services;

    /**
     * Builds the widget tree and assigns the component fields; loadInfo adds items and panels to
     * these fields, so this has to run first. mainPanel is a grid with the name row at y=1, the
     * Authorisation group at y=3 and the CoA group at y=5. Empty JPanel spacers occupy the gap
     * cells between them.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        JLabel label1 = new JLabel();
        // Label texts come from the shared Language bundle and pass through $$$loadLabelText$$$,
        // so an '&' in a translation marks a mnemonic instead of showing.
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        // Spacers like this one hold otherwise empty grid cells, here column 2 between label and
        // field, so GridBagLayout keeps the gaps when the dialog is resized.
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer1, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer2, gbc);
        // Column 3 with weightx 1.0 and horizontal fill makes the name field take all the extra
        // width of the row.
        NameTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(NameTextField, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer3, gbc);
        final JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer4, gbc);
        final JPanel spacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer5, gbc);
        // Authorisation group: it spans four columns at row 3 with both weights at 1.0, so it
        // grows with the dialog. Inside it, labels sit in column 1 and editors in column 3, on
        // even rows 0 to 14 separated by vertical spacers, with the attribute table at row 16.
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.gridwidth = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(panel1, gbc);
        panel1.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Authorisation")));
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Login type"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        panel1.add(label2, gbc);
        final JPanel spacer6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(spacer6, gbc);
        final JPanel spacer7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(spacer7, gbc);
        LoginTypeComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(LoginTypeComboBox, gbc);
        final JLabel label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Password type"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.EAST;
        panel1.add(label3, gbc);
        final JPanel spacer8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(spacer8, gbc);
        PasswordTypeComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(PasswordTypeComboBox, gbc);
        final JPanel spacer9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 9;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(spacer9, gbc);
        // PassCodeComboBox sits at row 8 beside the unblocked account label, and FailCodeComboBox
        // at row 10 beside the blocked account label.
        PassCodeComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(PassCodeComboBox, gbc);
        FailCodeComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 10;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(FailCodeComboBox, gbc);
        final JPanel spacer10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(spacer10, gbc);
        // Attribute table host at row 16, spanning columns 0 to 3 with full weights, so the table
        // takes the spare height of the Authorisation group.
        AuthAttrsPanel = new JPanel();
        AuthAttrsPanel.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 16;
        gbc.gridwidth = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(AuthAttrsPanel, gbc);
        AuthAttrsPanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Attributes")));
        final JPanel spacer11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 15;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(spacer11, gbc);
        final JLabel label4 = new JLabel();
        $$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Assign address"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 12;
        gbc.anchor = GridBagConstraints.EAST;
        panel1.add(label4, gbc);
        // Left without its own text because the "Assign address" label in column 1 describes it.
        LeaseAddressCheckBox = new JCheckBox();
        LeaseAddressCheckBox.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 12;
        gbc.anchor = GridBagConstraints.WEST;
        panel1.add(LeaseAddressCheckBox, gbc);
        final JPanel spacer12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 11;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(spacer12, gbc);
        // Kept as a field, unlike the other labels, because loadInfo and the password type
        // listener toggle its visibility.
        PasswordLabel = new JLabel();
        $$$loadLabelText$$$(PasswordLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Password"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.EAST;
        panel1.add(PasswordLabel, gbc);
        PasswordTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(PasswordTextField, gbc);
        // Gap row 5 under the password row; it is hidden and shown together with the password row
        // so the layout does not leave an empty band when the row is hidden.
        PasswordSpacerPanel = new JPanel();
        PasswordSpacerPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(PasswordSpacerPanel, gbc);
        final JPanel spacer13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        PasswordSpacerPanel.add(spacer13, gbc);
        // The session time editor at row 6 pairs with the "Authorisation timeout" label added a
        // few lines below.
        sessionTimeTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 6;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(sessionTimeTextField, gbc);
        final JPanel spacer14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(spacer14, gbc);
        final JLabel label5 = new JLabel();
        $$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Authorisation timeout"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.anchor = GridBagConstraints.EAST;
        panel1.add(label5, gbc);
        final JLabel label6 = new JLabel();
        $$$loadLabelText$$$(label6, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Unlocked account code"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.EAST;
        panel1.add(label6, gbc);
        final JLabel label7 = new JLabel();
        $$$loadLabelText$$$(label7, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Blocked account code"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 10;
        gbc.anchor = GridBagConstraints.EAST;
        panel1.add(label7, gbc);
        final JLabel label8 = new JLabel();
        $$$loadLabelText$$$(label8, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Switch"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 14;
        gbc.anchor = GridBagConstraints.EAST;
        panel1.add(label8, gbc);
        final JPanel spacer15 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 13;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(spacer15, gbc);
        // Switch selector at row 14; loadInfo sets its model, and in edit mode it selects the
        // entry whose id matches the profile.
        switchTypeComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 14;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(switchTypeComboBox, gbc);
        final JPanel spacer16 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer16, gbc);
        final JPanel spacer17 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer17, gbc);
        // CoA group at row 5 of mainPanel, with the Enabled checkbox on top and the CoA attribute
        // table below it.
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.gridwidth = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(panel2, gbc);
        // The titled border gets an explicit Font built from panel2's own name, style and size, so
        // the title uses the panel's current font.
        panel2.setBorder(BorderFactory.createTitledBorder(null, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("CoA"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(panel2.getFont().getName(), panel2.getFont().getStyle(), panel2.getFont().getSize())));
        EnabledCheckBox = new JCheckBox();
        // Uses the button variant of the mnemonic helper because a checkbox takes its mnemonic
        // through setMnemonic.
        this.$$$loadButtonText$$$(EnabledCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Enabled"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(EnabledCheckBox, gbc);
        final JPanel spacer18 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(spacer18, gbc);
        // Weighted 1.0 both ways so the CoA attribute table fills the group.
        CoaAttrsPanel = new JPanel();
        CoaAttrsPanel.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel2.add(CoaAttrsPanel, gbc);
        final JPanel spacer19 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer19, gbc);
    }

    /**
     * Strips '&' markers from text and applies the first one as the label mnemonic. For example,
     * "&Name" gives the text "Name" with mnemonic 'N' at index 0, while "A&&B" gives "A&B" with no
     * mnemonic.
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                // Skips the marker itself. The following character is appended either way, which
                // is how "&&" produces a literal ampersand.
                i++;
                // A trailing lone '&' is dropped and nothing else is appended.
                if (i == text.length()) break;
                // Only the first marker counts. mnemonicIndex is the position in the stripped
                // text, so earlier removed ampersands are not counted.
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
     * Same parsing as $$$loadLabelText$$$, but it sets the mnemonic through
     * AbstractButton.setMnemonic. For example, "&Enabled" shows "Enabled" underlined at index 0.
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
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
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // The panel returned here exists only after $$$setupUI$$$ has run, either from the
        // no-argument constructor or from getForm.
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "ISG profile";
    }

    /**
     * Builds the widgets immediately. The map-taking constructor below leaves that to getForm.
     */
    public IsgProfileDialog() {
        $$$setupUI$$$();
    }

    /**
     * Passes the row map to DialogModel. loadInfo and saveInfo later read "id" from it when the
     * dialog is not in add mode.
     */
    public IsgProfileDialog(Map<String, Object> item) {
        super(item);

    }

    @Override
    public Component getForm() {
        // Each call rebuilds the whole widget tree and replaces every component field, so anything
        // loadInfo attached to earlier widgets is lost if this runs again afterwards.
        $$$setupUI$$$();
        return mainPanel;
    }


    /**
     * Login type codes sent to and received from the server. They occupy 1 to 5 and correspond, in
     * order, to combo indexes 0 to 4.
     */
    private class ISGLoginType {
        public final static int ISG_LOGIN_IP = 1;
        public final static int ISG_LOGIN_MAC = 2;
        public final static int ISG_LOGIN_USER_NAME = 3;
        public final static int ISG_LOGIN_CUSTOM = 4;
        public final static int ISG_LOGIN_DHCP_82 = 5;
    }

    /**
     * Password type codes: 1 is the password from the IP group and 2 is a static password, at
     * combo indexes 0 and 1.
     */
    private class ISGPasswordType {


        public final static int ISG_PSWD_USER_PASSWORD = 1;
        public final static int ISG_PSWD_STATIC = 2;
    }

    /**
     * RADIUS reply codes stored for unblocked and blocked accounts: 2 is Access-Accept and 3 is
     * Access-Reject.
     */
    private class ISGAuthCode {

        public final static int ISG_AUTH_ACCEPT = 2;
        public final static int ISG_AUTH_REJECT = 3;
    }

    /**
     * Object type passed as the st value of the RADIUS attribute calls, so authorisation (7) and
     * CoA (8) attributes of the same profile id are stored separately.
     */
    private class ISGObjectType {
        public final static int OBJECT_ISG_AUTH = 7;
        public final static int OBJECT_ISG_COA = 8;

    }

    /**
     * Selects the combo index for a server login code; for example, code 4 selects index 3,
     * "Custom login". A code outside 1 to 5 leaves the current selection unchanged.
     */
    private void fillLoginTypeComboBox(JComboBox loginComboBox, int code) {
        if (code == ISGLoginType.ISG_LOGIN_IP) {
            loginComboBox.setSelectedIndex(0);
        } else if (code == ISGLoginType.ISG_LOGIN_MAC) {
            loginComboBox.setSelectedIndex(1);
        } else if (code == ISGLoginType.ISG_LOGIN_USER_NAME) {
            loginComboBox.setSelectedIndex(2);
        } else if (code == ISGLoginType.ISG_LOGIN_CUSTOM) {
            loginComboBox.setSelectedIndex(3);
        } else if (code == ISGLoginType.ISG_LOGIN_DHCP_82) {
            loginComboBox.setSelectedIndex(4);
        }
    }

    /**
     * Inverse of fillLoginTypeComboBox; for example, index 4 returns 5. It returns -1 when nothing
     * is selected.
     */
    private int getLoginTypeFromComboBox(JComboBox loginComboBox) {
        if (loginComboBox.getSelectedIndex() == 0) {
            return ISGLoginType.ISG_LOGIN_IP;
        } else if (loginComboBox.getSelectedIndex() == 1) {
            return ISGLoginType.ISG_LOGIN_MAC;
        } else if (loginComboBox.getSelectedIndex() == 2) {
            return ISGLoginType.ISG_LOGIN_USER_NAME;
        } else if (loginComboBox.getSelectedIndex() == 3) {
            return ISGLoginType.ISG_LOGIN_CUSTOM;
        } else if (loginComboBox.getSelectedIndex() == 4) {
            return ISGLoginType.ISG_LOGIN_DHCP_82;
        }
        return -1;
    }

    /**
     * Index 0 gives code 2 and index 1 gives code 3. With no selection it returns -1, which is
     * then sent as is.
     */
    private int getAuthCodeFromComboBox(JComboBox authCodeComboBox) {
        if (authCodeComboBox.getSelectedIndex() == 0) {
            return ISGAuthCode.ISG_AUTH_ACCEPT;
        } else if (authCodeComboBox.getSelectedIndex() == 1) {
            return ISGAuthCode.ISG_AUTH_REJECT;
        }
        return -1;
    }

    /**
     * Code 2 selects Access-Accept and code 3 selects Access-Reject. Any other code keeps the
     * current selection, which is index 0 for PassCodeComboBox and index 1 for FailCodeComboBox
     * after loadInfo.
     */
    private void fillAuthCodeComboBox(JComboBox authCodeComboBox, int code) {
        if (code == ISGAuthCode.ISG_AUTH_ACCEPT) {
            authCodeComboBox.setSelectedIndex(0);
        } else if (code == ISGAuthCode.ISG_AUTH_REJECT) {
            authCodeComboBox.setSelectedIndex(1);
        }
    }

    /**
     * Type 1 selects index 0 and type 2 selects index 1; other values change nothing.
     */
    private void fillPasswordTypeComboBox(JComboBox passwordTypeComboBox, int type) {
        if (type == ISGPasswordType.ISG_PSWD_USER_PASSWORD) {
            passwordTypeComboBox.setSelectedIndex(0);
        } else if (type == ISGPasswordType.ISG_PSWD_STATIC) {
            passwordTypeComboBox.setSelectedIndex(1);
        }
    }

    /**
     * Returns 1 or 2 for the two entries, and -1 when nothing is selected.
     */
    private int getPassTypeFromComboBox(JComboBox passwordTypeComboBox) {
        if (passwordTypeComboBox.getSelectedIndex() == 0) {
            return ISGPasswordType.ISG_PSWD_USER_PASSWORD;
        } else if (passwordTypeComboBox.getSelectedIndex() == 1) {
            return ISGPasswordType.ISG_PSWD_STATIC;
        }
        return -1;
    }

    /**
     * Checks the session time first and then the name. For the first failing field it shows an
     * error dialog and throws IllegalArgumentException, so at most one message appears per
     * attempt.
     */
    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // Validation is skipped entirely while the inherited settingListeners flag is set.
        if (settingListeners) return;

        // Calls check directly, so the field colour is refreshed here as well as on every edit.
        if (!sessionTimeValidator.check()) {
            String text = resource.getString("Isg session time") + " " + resource.getString("field is invalid");
            Dialogs.showErrorDialog(text);
            throw new IllegalArgumentException(text);
        }
        if (!nameValidator.check()) {
            String text = resource.getString("Name") + " " + resource.getString("field is invalid");
            Dialogs.showErrorDialog(text);
            throw new IllegalArgumentException(text);
        }
    }

    /**
     * Value type of a RADIUS attribute as stored in the "param" entry. It decides whether the
     * value travels as an int (int, IP) or as a string (string, binary).
     */
    private class RADIUS_DataType {

        public final static int RAD_TYPE_INT = 0;        // integer
        public final static int RAD_TYPE_STRING = 1;        // string
        public final static int RAD_TYPE_IP = 2;        // IPv4 - 4 bytes number
        public final static int RAD_TYPE_BINARY = 3;        // binary data
    }


    /**
     * Keys of the extra per-attribute properties. Each attribute carries a service id, plus a
     * block state for authorisation rows or an event for CoA rows.
     */
    private class RADIUS_CustomDataType {
        public final static int SERVICE_ID = 1;
        public final static int ACCOUNT_BLOCK_TYPE = 2;
        public final static int ISG_COA_EVENT = 3;
    }


    /**
     * Turns the table rows into the parallel arrays UrfaSetRadiusAttr expects, one slot per row in
     * table order, and sends them in a single call for this id and object type. With two rows
     * every array has length 2 and slot 1 describes the second row. The row maps must hold every
     * key read below with the stated types, or the casts fail.
     */
    private void saveAttrs(Vector<Map<String, Object>> attrs, int id, int objType) throws UrfaException {
        int vals[] = new int[attrs.size()];
        int param1[] = new int[attrs.size()];
        int propertiesSize[] = new int[attrs.size()];
        int propertiesTypes[][] = new int[attrs.size()][];
        String[][] propertiesValues = new String[attrs.size()][];
        String sVals[] = new String[attrs.size()];
        int tags[] = new int[attrs.size()];
        boolean replace[] = new boolean[attrs.size()];
        boolean acc_accept[] = new boolean[attrs.size()];
        boolean acc_reject[] = new boolean[attrs.size()];
        boolean disconnects[] = new boolean[attrs.size()];
        boolean CoA[] = new boolean[attrs.size()];
        boolean remove[] = new boolean[attrs.size()];
        boolean add_if[] = new boolean[attrs.size()];
        boolean isTunnels[] = new boolean[attrs.size()];
        int expire_dates[] = new int[attrs.size()];
        boolean enableScripting[] = new boolean[attrs.size()];
        int vendors[] = new int[attrs.size()];
        // Sized from vendors.length, which equals attrs.size(), so it lines up with the other
        // arrays.
        int attrs_u[] = new int[vendors.length];

        for (int i = 0; i < attrs.size(); i++) {
            Map<String, Object> attr = attrs.get(i);

            vendors[i] = (int) attr.get("vendor");
            // A row without a "service" entry would make this line throw. The "All services"
            // placeholder yields -1, which is later sent as an empty property value.
            int service_id = ((ServiceDescr) attr.get("service")).id;
            attrs_u[i] = (int) attr.get("attribute");
            tags[i] = (int) attr.get("tag");
            param1[i] = (int) attr.get("param");

            // String and binary values go to sVals and the other types to vals. The unused slot
            // keeps its default, null or 0, so each row fills exactly one of the two arrays.
            if (param1[i] == RADIUS_DataType.RAD_TYPE_STRING || param1[i] == RADIUS_DataType.RAD_TYPE_BINARY) {
                sVals[i] = (String) attr.get("value");
            } else {
                vals[i] = (int) attr.get("value");
            }
            // Authorisation rows are flagged as Access-Accept attributes and CoA rows as
            // CoA-Request attributes. acc_reject and disconnects are never set, so they are sent
            // as all false.
            if (objType == ISGObjectType.OBJECT_ISG_AUTH) {
                acc_accept[i] = true;
            } else {
                CoA[i] = true;
            }
            replace[i] = (boolean) attr.get("replace_attr_flag");
            enableScripting[i] = (boolean) attr.get("enable_scripting_flag");
            remove[i] = (boolean) attr.get("remove_attr_flag");
            add_if[i] = (boolean) attr.get("add_if_not_exists_flag");
            isTunnels[i] = (boolean) attr.get("is_tunnel");
            expire_dates[i] = (int) attr.get("expire_date");
            // Authorisation rows send two properties: the service id and the account block state.
            // An empty string stands for "any".
            if (objType == ISGObjectType.OBJECT_ISG_AUTH) {
                propertiesSize[i] = 2;
                propertiesTypes[i] = new int[]{RADIUS_CustomDataType.SERVICE_ID, RADIUS_CustomDataType.ACCOUNT_BLOCK_TYPE};
                propertiesValues[i] = new String[2];
                propertiesValues[i][0] = (service_id != -1 ? service_id + "" : "");
                // The state is matched by its localized label, the same text getAttrsData and
                // AttrDialog store. For example, "Blocked" is sent as "1", "Unblocked" as "0", and
                // "All states" as an empty string.
                if (attr.get("account_state").equals(resource.getString("Blocked"))) {
                    propertiesValues[i][1] = "" + AccountBlockState.IS_BLOCKED;
                } else if (attr.get("account_state").equals(resource.getString("Unblocked"))) {
                    propertiesValues[i][1] = "" + AccountBlockState.IS_UNBLOCKED;
                } else if (attr.get("account_state").equals(resource.getString("All states"))) {
                    propertiesValues[i][1] = "";
                }
            } else {
                // CoA rows send the service id and the triggering event instead of a block state.
                propertiesSize[i] = 2;
                propertiesTypes[i] = new int[]{RADIUS_CustomDataType.SERVICE_ID, RADIUS_CustomDataType.ISG_COA_EVENT};
                propertiesValues[i] = new String[2];
                propertiesValues[i][0] = (service_id != -1 ? service_id + "" : "");
                // Event labels map to CoaEvent codes. For example, "Tariff change" is sent as "3"
                // (SLINK_ADD) and "All events" as an empty string.
                if (attr.get("event").equals(resource.getString("Service link deleting"))) {
                    propertiesValues[i][1] = "" + CoaEvent.SLINK_DELETE;
                } else if (attr.get("event").equals(resource.getString("Blocking"))) {
                    propertiesValues[i][1] = "" + CoaEvent.ACCOUNT_BLOCK;
                } else if (attr.get("event").equals(resource.getString("Unblocking"))) {
                    propertiesValues[i][1] = "" + CoaEvent.ACCOUNT_UNBLOCK;
                } else if (attr.get("event").equals(resource.getString("Tariff change"))) {
                    propertiesValues[i][1] = "" + CoaEvent.SLINK_ADD;
                } else if (attr.get("event").equals(resource.getString("All events"))) {
                    propertiesValues[i][1] = "";
                }
            }
        }
        // All rows go out in one call keyed by sid (the profile id) and st (the object type). Each
        // array set here must hold one slot per row.
        UrfaSetRadiusAttr setRadius = new UrfaSetRadiusAttr(UrfaManagerImpl.getInstance());
        setRadius.setSid(id);
        setRadius.setSt(objType);
        setRadius.setVendor1(vendors);
        setRadius.setAttr1(attrs_u);
        setRadius.setTag1(tags);
        setRadius.setIval1(vals);
        setRadius.setCval1(sVals);
        setRadius.setParam11(param1);
        setRadius.setAccessAcceptFlag1(acc_accept);
        setRadius.setAccessRejectFlag1(acc_reject);
        setRadius.setDisconnectRequestFlag1(disconnects);
        setRadius.setCOARequestFlag1(CoA);
        setRadius.setReplaceAttrFlag1(replace);
        setRadius.setEnableScriptingFlag1(enableScripting);
        setRadius.setRemoveAttrFlag1(remove);
        setRadius.setExpireDate1(expire_dates);
        setRadius.setPropertiesSize(propertiesSize);
        setRadius.setPropertiesTypes(propertiesTypes);
        setRadius.setPropertiesValues(propertiesValues);
        setRadius.setIsTunnel(isTunnels);
        setRadius.setInAddIfNotExistsFlag1(add_if);
        setRadius.call();
    }

    /**
     * Reads the stored attributes for one profile id and object type and turns each into a row map
     * with the same keys saveAttrs reads. It also adds display-only entries such as "value_show"
     * and the request flags. services must already be loaded, because service ids are resolved
     * against it.
     */
    private Vector<Map<String, Object>> getAttrsData(int id, int objType) throws UrfaException {
        UrfaGetRadiusAttr getAttr = new UrfaGetRadiusAttr(UrfaManagerImpl.getInstance());
        getAttr.setSid(id);
        getAttr.setSt(objType);
        getAttr.call();
        Vector<Map<String, Object>> res = new Vector<Map<String, Object>>();

        for (int i = 0; i < getAttr.getRadiusDataSize(); i++) {
            Map<String, Object> attr = new HashMap<String, Object>();
            attr.put("vendor", getAttr.getVendor1()[i]);
            attr.put("attribute", getAttr.getAttr1()[i]);
            attr.put("param", getAttr.getParam11()[i]);
            // Int and IP values come from the numeric array and string and binary values from the
            // string array. Only IP values get a separate dotted display form through
            // Resolve.ip_toString.
            if (getAttr.getParam11()[i] == RADIUS_DataType.RAD_TYPE_INT) {
                attr.put("value", getAttr.getValNum1()[i]);
                attr.put("value_show", attr.get("value"));
            } else {
                if (getAttr.getParam11()[i] == RADIUS_DataType.RAD_TYPE_STRING) {
                    attr.put("value", getAttr.getValStr1()[i]);
                    attr.put("value_show", attr.get("value"));
                } else if (getAttr.getParam11()[i] == RADIUS_DataType.RAD_TYPE_IP) {
                    attr.put("value", getAttr.getValNum1()[i]);
                    attr.put("value_show", Resolve.ip_toString(getAttr.getValNum1()[i]));
                } else if (getAttr.getParam11()[i] == RADIUS_DataType.RAD_TYPE_BINARY) {
                    attr.put("value", getAttr.getValStr1()[i]);
                    attr.put("value_show", attr.get("value"));
                }
            }
            // A non-zero tag prefixes the display with the tag: tag 2 and value "abc" show as
            // ":2:abc". This uses the raw stored value, so an IP row shows its number rather than
            // the dotted form.
            if (getAttr.getTag1()[i] != 0) {
                attr.put("value_show", ":" + getAttr.getTag1()[i] + ":" + attr.get("value").toString());
            }

            attr.put("access_accept_flag", getAttr.getAccessAcceptFlag1()[i]);
            attr.put("access_reject_flag", getAttr.getAccessRejectFlag1()[i]);
            attr.put("disconnect_request_flag", getAttr.getDisconnectRequestFlag1()[i]);
            attr.put("coa_request_flag", getAttr.getCOARequestFlag1()[i]);
            attr.put("replace_attr_flag", getAttr.getReplaceAttrFlag1()[i]);
            attr.put("remove_attr_flag", getAttr.getRemoveAttrFlag1()[i]);
            attr.put("add_if_not_exists_flag", getAttr.getAddIfNotExistsFlag()[i]);
            attr.put("is_tunnel", getAttr.getIsTunnel()[i]);
            attr.put("enable_scripting_flag", getAttr.getEnableScriptingFlag1()[i]);
            attr.put("expire_date", getAttr.getExpireDate1()[i]);
            attr.put("tag", getAttr.getTag1()[i]);
            // Takes the first SERVICE_ID property. An empty or absent value leaves -1, which
            // matches the "All services" placeholder.
            int propertyValue = -1;
            for (int ii = 0; ii < getAttr.getPropertiesSize()[i]; ii++) {
                if (getAttr.getPropertiesTypes()[i][ii] == RADIUS_CustomDataType.SERVICE_ID) {
                    if (!getAttr.getPropertiesValues()[i][ii].equals("")) {
                        propertyValue = Integer.parseInt(getAttr.getPropertiesValues()[i][ii]);
                    }
                    break;
                }
            }
            // If no service in the list has the id, for example one of the skipped types, the row
            // gets no "service" entry.
            for (ServiceDescr service : services) {
                if (service.id == propertyValue) {
                    attr.put("service", service);
                    break;
                }
            }
            // Looks up the block state the same way. -1 (absent or empty), 1 and 0 become the "All
            // states", "Blocked" and "Unblocked" labels; any other number leaves "account_state"
            // unset.
            if (objType == ISGObjectType.OBJECT_ISG_AUTH) {
                propertyValue = -1;
                for (int ii = 0; ii < getAttr.getPropertiesSize()[i]; ii++) {
                    if (getAttr.getPropertiesTypes()[i][ii] == RADIUS_CustomDataType.ACCOUNT_BLOCK_TYPE) {
                        if (!getAttr.getPropertiesValues()[i][ii].equals("")) {
                            propertyValue = Integer.parseInt(getAttr.getPropertiesValues()[i][ii]);
                        }
                        break;
                    }
                }
                switch (propertyValue) {
                    case -1:
                        attr.put("account_state", resource.getString("All states"));
                        break;
                    case AccountBlockState.IS_BLOCKED:
                        attr.put("account_state", resource.getString("Blocked"));
                        break;
                    case AccountBlockState.IS_UNBLOCKED:
                        attr.put("account_state", resource.getString("Unblocked"));
                        break;
                }
            } else {
                // Same lookup for CoA rows: codes -1 to 3 become event labels, and other numbers
                // leave "event" unset.
                propertyValue = -1;
                for (int ii = 0; ii < getAttr.getPropertiesSize()[i]; ii++) {
                    if (getAttr.getPropertiesTypes()[i][ii] == RADIUS_CustomDataType.ISG_COA_EVENT) {
                        if (!getAttr.getPropertiesValues()[i][ii].equals("")) {
                            propertyValue = Integer.parseInt(getAttr.getPropertiesValues()[i][ii]);
                        }
                        break;
                    }
                }
                switch (propertyValue) {
                    case -1:
                        attr.put("event", resource.getString("All events"));
                        break;
                    case CoaEvent.ACCOUNT_UNBLOCK:
                        attr.put("event", resource.getString("Unblocking"));
                        break;
                    case CoaEvent.ACCOUNT_BLOCK:
                        attr.put("event", resource.getString("Blocking"));
                        break;
                    case CoaEvent.SLINK_DELETE:
                        attr.put("event", resource.getString("Service link deleting"));
                        break;
                    case CoaEvent.SLINK_ADD:
                        attr.put("event", resource.getString("Tariff change"));
                        break;
                }
            }

            res.add(attr);
        }
        return res;
    }

    /**
     * Block states as sent in the ACCOUNT_BLOCK_TYPE property. ALL_STATES equals the -1 sentinel
     * getAttrsData uses when the property is empty or missing.
     */
    private class AccountBlockState {

        public final static int ALL_STATES = -1;
        public final static int IS_BLOCKED = 1;
        public final static int IS_UNBLOCKED = 0;

    }

    /**
     * CoA trigger events as sent in the ISG_COA_EVENT property. ALL_EVENTS equals the -1 "no
     * event" sentinel in getAttrsData.
     */
    private class CoaEvent {
        public final static int ALL_EVENTS = -1;
        public final static int ACCOUNT_UNBLOCK = 0;
        public final static int ACCOUNT_BLOCK = 1;
        public final static int SLINK_DELETE = 2;
        public final static int SLINK_ADD = 3;

    }

    /**
     * Service entry shown in the service combo boxes. Its toString text is also the key
     * AttrDialog.findInComboBox matches on, so two services with the same name and id would be
     * indistinguishable.
     */
    public class ServiceDescr implements Comparable{
        int id;
        String name;

        ServiceDescr(int id, String name) {
            this.id = id;
            this.name = name;

        }

        @Override
        public String toString() {
            // The placeholder id -1 shows its name alone; other services show name and id, as in
            // "Internet(5)".
            if (id == -1) {
                return name;
            } else {
                return name + "(" + id + ")";
            }
        }

        @Override
        public int compareTo(Object o) {
            // Orders by display text, so services sort alphabetically by name and then by the id
            // suffix. The argument only needs a toString.
            return this.toString().compareTo(o.toString());
        }
    }

    /**
     * Fetches the filtered service list first, because the attribute panels and getAttrsData both
     * depend on it. It then builds the panels and validators, fills the fixed combo items, wires
     * the listeners and loads switch types. In edit mode it finally reads the profile and both
     * attribute sets.
     */
    @Override
    protected void loadInfo() throws UrfaException {

        UrfaGetServicesList services_list = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
        services_list.call();
        services = new Vector<ServiceDescr>();
        // The "All services" placeholder goes first, so it is index 0 in every service combo box
        // and the target of id -1.
        services.add(new ServiceDescr(-1, resource.getString("All services")));
        for (int i = 0; i < services_list.getServicesCount(); ++i) {
            int id = services_list.getServiceIdArray1()[i];
            // service types 1, 2 and 8 are not offered for ISG attributes
            if (services_list.getServiceTypeArray1()[i] == 1 ||
                    services_list.getServiceTypeArray1()[i] == 2 ||
                    services_list.getServiceTypeArray1()[i] == 8) {
                continue;
            }
            String name = services_list.getServiceNameArray1()[i];
            services.add(new ServiceDescr(id, name));
        }
        // Both panels share the same services vector. They must exist before the Enabled listener
        // fires, because that listener calls coaAttrs.
        authAttrs = new IsgRadiusPanel(IsgRadiusPanel.ServiceType.Authorisation, services);
        AuthAttrsPanel.add(authAttrs.getTab(), BorderLayout.CENTER);
        coaAttrs = new IsgRadiusPanel(IsgRadiusPanel.ServiceType.CoA, services);
        CoaAttrsPanel.add(coaAttrs.getTab(), BorderLayout.CENTER);

        // Each validator is registered before its field is filled, so setText("5") fires its
        // listener and turns the session time field from the constructor's red to white.
        nameValidator = new NotEmptyValidator(NameTextField);
        NameTextField.getDocument().addDocumentListener(nameValidator);
        sessionTimeValidator = new PositiveIntValidator(sessionTimeTextField);
        sessionTimeTextField.getDocument().addDocumentListener(sessionTimeValidator);
        sessionTimeTextField.setText("5");

        // The static password row starts hidden and is revealed only by the password type
        // listener.
        PasswordLabel.setVisible(false);
        PasswordTextField.setVisible(false);
        PasswordSpacerPanel.setVisible(false);
        // The order of these additions fixes the index mapping used by the login, password and
        // code helpers; reordering them would change the codes sent to the server.
        LoginTypeComboBox.addItem(resource.getString("IP"));
        LoginTypeComboBox.addItem(resource.getString("MAC"));
        LoginTypeComboBox.addItem(resource.getString("Login in IP group"));
        LoginTypeComboBox.addItem(resource.getString("Custom login"));
        LoginTypeComboBox.addItem(resource.getString("Option 82"));

        PasswordTypeComboBox.addItem(resource.getString("Password in IP group"));
        PasswordTypeComboBox.addItem(resource.getString("Static"));

        PassCodeComboBox.addItem(resource.getString("Access-Accept"));
        PassCodeComboBox.addItem(resource.getString("Access-Reject"));

        FailCodeComboBox.addItem(resource.getString("Access-Accept"));
        FailCodeComboBox.addItem(resource.getString("Access-Reject"));
        // Blocked accounts default to Access-Reject (index 1). Unblocked accounts keep index 0,
        // Access-Accept, which is selected when the first item is added.
        FailCodeComboBox.setSelectedIndex(1);

        PasswordTypeComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The row's visibility follows a comparison of the selected item with the bundle's
                // "Static" string. The dialog is then resized to its preferred size so that rows
                // appearing or vanishing are laid out.
                boolean visible = PasswordTypeComboBox.getSelectedItem() == resource.getString("Static");

                PasswordLabel.setVisible(visible);
                PasswordTextField.setVisible(visible);
                PasswordSpacerPanel.setVisible(visible);
                setSize(getPreferredSize());
            }
        });

        // Keeps the CoA table's enabled state in step with the checkbox on every change. Each
        // change also marks the table as not appendable.
        EnabledCheckBox.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                boolean selected = EnabledCheckBox.isSelected();
                coaAttrs.setTableEnabled(selected);
                coaAttrs.setTableAppendable(false);
            }
        });

        // Set after the listener is registered. Going from unchecked to checked fires it, which
        // enables the CoA table in add mode too.
        EnabledCheckBox.setSelected(true);

        UrfaGetSwitchTypesList switchTypes = new UrfaGetSwitchTypesList(UrfaManagerImpl.getInstance());
        switchTypes.call();
        // Names fill the model in server order; fillSwitchTypeComboBox and
        // getSwitchTypeFromComboBox rely on the id array having that same order.
        switchTypeComboBox.setModel(new DefaultComboBoxModel(switchTypes.getName1()));

        // In add mode the defaults above stay in place and no profile is read.
        if (isAddMode()) {
            return;
        }

        // The id must be an Integer in the item map, or the unboxing cast fails.
        int intId = (int) item.get("id");
        UrfaGetIsgProfile getProfile = new UrfaGetIsgProfile(UrfaManagerImpl.getInstance());
        getProfile.setId(intId);
        getProfile.call();
        NameTextField.setText(getProfile.getName());
        fillLoginTypeComboBox(LoginTypeComboBox, getProfile.getLoginType());
        fillAuthCodeComboBox(PassCodeComboBox, getProfile.getUnblockedAccountCode());
        fillAuthCodeComboBox(FailCodeComboBox, getProfile.getBlockedAccountCode());
        fillPasswordTypeComboBox(PasswordTypeComboBox, getProfile.getPasswordType());
        // Passes the switch type ids fetched above so the profile's switch type can be found by
        // position.
        fillSwitchTypeComboBox(switchTypeComboBox, switchTypes.getId1(), getProfile.getSwitchType());
        LeaseAddressCheckBox.setSelected(getProfile.getLeaseAddress() == 1);
        PasswordTextField.setText(getProfile.getStaticPassword());
        // Changing the checkbox here also drives the CoA table through the change listener, so a
        // profile with CoA disabled shows a disabled table.
        EnabledCheckBox.setSelected(getProfile.getSendCoa() == 1);
        sessionTimeTextField.setText(getProfile.getSessionTime() + "");
        // Attributes are loaded last, when services is already filled for the service lookup
        // inside getAttrsData.
        authAttrs.setData(getAttrsData(intId, ISGObjectType.OBJECT_ISG_AUTH));
        coaAttrs.setData(getAttrsData(intId, ISGObjectType.OBJECT_ISG_COA));

    }

    /**
     * Selects the position whose id equals switch_type; if several match, the last one wins. If
     * none matches, the selection stays at the model's default.
     */
    private void fillSwitchTypeComboBox(JComboBox switchTypeComboBox, int[] id1, int switch_type) {
        for (int i = 0; i < id1.length; ++i) {
            if (id1[i] == switch_type) {
                switchTypeComboBox.setSelectedIndex(i);
            }
        }
    }

    /**
     * Writes the profile first, to get or confirm its id, and then both attribute sets under that
     * id. The attributes are never sent when the profile call reports failure, because the
     * exception ends the method first.
     */
    @Override
    protected void saveInfo() throws UrfaException {
        int id = 0;
        if (isAddMode())
        {
            UrfaAddIsgProfile add = new UrfaAddIsgProfile(UrfaManagerImpl.getInstance());
            add.setName(NameTextField.getText());
            add.setLoginType(getLoginTypeFromComboBox(LoginTypeComboBox));
            add.setUnblockedAccountCode(getAuthCodeFromComboBox(PassCodeComboBox));
            add.setBlockedAccountCode(getAuthCodeFromComboBox(FailCodeComboBox));
            // Parses the session time without its own handling; checkInfo's positive integer check
            // is what keeps this parse from throwing.
            add.setSessionTime(Integer.parseInt(sessionTimeTextField.getText()));
            add.setPasswordType(getPassTypeFromComboBox(PasswordTypeComboBox));
            add.setLeaseAddress(LeaseAddressCheckBox.isSelected() ? 1 : 0);
            add.setStaticPassword(PasswordTextField.getText());
            add.setSendCoa(EnabledCheckBox.isSelected() ? 1 : 0);
            add.setSwitchType(getSwitchTypeFromComboBox(switchTypeComboBox));
            add.call();

            // The add call returns the new profile id, with -1 meaning the server did not create
            // it.
            id = add.getResult();
            if (id == -1) {
                throw new UrfaException("cant add profile");
            }
        }
        else
        {
            UrfaEditIsgProfile edit = new UrfaEditIsgProfile(UrfaManagerImpl.getInstance());
            edit.setId((int)item.get("id"));
            edit.setName(NameTextField.getText());
            edit.setLoginType(getLoginTypeFromComboBox(LoginTypeComboBox));
            edit.setUnblockedAccountCode(getAuthCodeFromComboBox(PassCodeComboBox));
            edit.setBlockedAccountCode(getAuthCodeFromComboBox(FailCodeComboBox));
            edit.setSessionTime(Integer.parseInt(sessionTimeTextField.getText()));
            edit.setPasswordType(getPassTypeFromComboBox(PasswordTypeComboBox));
            edit.setLeaseAddress(LeaseAddressCheckBox.isSelected() ? 1 : 0);
            edit.setStaticPassword(PasswordTextField.getText());
            edit.setSendCoa(EnabledCheckBox.isSelected() ? 1 : 0);
            edit.setSwitchType(getSwitchTypeFromComboBox(switchTypeComboBox));
            edit.call();
            // Any non-zero result from the edit call is treated as failure.
            if (edit.getResult() != 0) {
                throw new UrfaException("cant edit profile");
            }
            id = (int) item.get("id");
        }
        // Authorisation and CoA rows are saved separately, with object types 7 and 8, under the
        // same profile id.
        saveAttrs(authAttrs.getData(), id, ISGObjectType.OBJECT_ISG_AUTH);
        saveAttrs(coaAttrs.getData(), id, ISGObjectType.OBJECT_ISG_COA);
    }

    /**
     * Queries the switch type list again and picks the id at the selected position. It assumes the
     * server returns the list in the same order as when loadInfo filled the model.
     */
    private int getSwitchTypeFromComboBox(JComboBox switchTypeComboBox) throws UrfaException {
        UrfaGetSwitchTypesList switchTypes = new UrfaGetSwitchTypesList(UrfaManagerImpl.getInstance());
        switchTypes.call();
        return switchTypes.getId1()[switchTypeComboBox.getSelectedIndex()];
    }

    /**
     * Attribute table used for both groups. The base table gets extra service and account state or
     * event columns, and add/edit opens an AttrDialog that knows the same services list.
     */
    private class IsgRadiusPanel extends ServiceRadiusTab {
        int serviceType;
        Vector<ServiceDescr> services;

        IsgRadiusPanel(int serviceType, Vector<ServiceDescr> services) {
            // serviceType and services are assigned before createUI, so they are already set for
            // anything it invokes.
            super(true);
            this.serviceType = serviceType;
            this.services = services;
            createUI();
        }

        @Override
        protected Vector<Map<String, Object>> getColumns() {
            // Appends column definitions whose keys, "service" plus either "account_state" or
            // "event", match the row keys written by getAttrsData and AttrDialog.saveInfo.
            Vector<Map<String, Object>> columns = super.getColumns();
            columns.add(makeColumnDefinition("service", "Service", true, false));
            if (serviceType == ServiceType.Authorisation) {
                columns.add(makeColumnDefinition("account_state", "Account state", true, false));
            } else
                columns.add(makeColumnDefinition("event", "Event", true, false));


            return columns;
        }

        @Override
        protected DialogModel getDialog(Map<String, Object> item) {
            return new AttrDialog(item, services);
        }

        /**
         * Panel kind selector (0 for authorisation, 1 for CoA), separate from the ISGObjectType
         * codes 7 and 8 sent to the server.
         */
        public class ServiceType {
            public final static int Authorisation = 0;
            public final static int CoA = 1;
        }

        /**
         * Attribute editor that replaces the base dialog's event panel with either an
         * authorisation or a CoA settings panel. It also reads and writes the extra row keys that
         * this profile's attributes carry.
         */
        private class AttrDialog extends RadiusDialogN {
            AuthorisationDialogPath authorisationPath;
            CoaDialogPath coaPath;
            Vector<ServiceDescr> services;

            /**
             * Selects the first item whose toString equals value; if none matches, the selection
             * is unchanged.
             */
            private void findInComboBox(JComboBox comboBox, String value) {
                for (int i = 0; i < comboBox.getItemCount(); ++i) {
                    if (comboBox.getItemAt(i).toString().equals(value)) {
                        comboBox.setSelectedIndex(i);
                        break;
                    }
                }
            }

            /**
             * Needs the authorisationPath or coaPath field that getForm assigns to be set by the
             * time super returns, because the service combo box is taken from it. The services are
             * then added in list order, so "All services" comes first.
             */
            public AttrDialog(Map<String, Object> attrMap, Vector<ServiceDescr> services) {
                super(attrMap);
                this.services = services;
                JComboBox serviceComboBox = null;
                if (serviceType == ServiceType.Authorisation) {
                    serviceComboBox = authorisationPath.serviceComboBox;
                } else {
                    serviceComboBox = coaPath.serviceComboBox;
                }
                for (ServiceDescr service : services) {
                    serviceComboBox.addItem(service);
                }
            }

            @Override
            protected void loadInfo() throws UrfaException {
                // Lets the base dialog load the common attribute fields first, then overlays the
                // state or event and the service. In add mode these stay at their first items.
                super.loadInfo();
                if (isAddMode()) return;
                if (serviceType == ServiceType.Authorisation) {
                    findInComboBox(authorisationPath.accountStateComboBox, (String) item.get("account_state"));
                    // Services are matched by their toString text, so the row's "service" entry
                    // must be present in edit mode.
                    findInComboBox(authorisationPath.serviceComboBox, item.get("service").toString());
                } else {
                    findInComboBox(coaPath.eventComboBox, (String) item.get("event"));
                    findInComboBox(coaPath.serviceComboBox, item.get("service").toString());
                }

            }

            @Override
            protected void saveInfo() throws UrfaException {
                // Stores the localized label text as "account_state" or "event", the form
                // saveAttrs compares against when mapping back to codes.
                super.saveInfo();
                if (serviceType == ServiceType.Authorisation) {
                    item.put("account_state", authorisationPath.accountStateComboBox.getSelectedItem().toString());
                    // Stores the ServiceDescr object itself, which saveAttrs casts to read its id.
                    item.put("service", authorisationPath.serviceComboBox.getSelectedItem());

                } else {
                    item.put("event", coaPath.eventComboBox.getSelectedItem().toString());
                    item.put("service", coaPath.serviceComboBox.getSelectedItem());
                }

            }

            @Override
            public Component getForm() {
                // Builds the base form, then clears its event panel and puts in the settings panel
                // matching this table's kind, titled "Settings". Only one of authorisationPath and
                // coaPath is ever created per dialog.
                Component form = super.getForm();
                eventPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Settings")));
                eventPanel.removeAll();
                if (serviceType == ServiceType.Authorisation) {
                    authorisationPath = new AuthorisationDialogPath();
                    eventPanel.add(authorisationPath.mainPanel);
                } else {
                    coaPath = new CoaDialogPath();
                    eventPanel.add(coaPath.mainPanel);
                }
                return form;
            }
        }
    }

    /**
     * Document listener that recolours a text field on every change and reports whether it holds
     * any text; checkInfo calls check directly for the final verdict.
     */
    private class NotEmptyValidator implements DocumentListener {
        private JTextField tf;

        public NotEmptyValidator(JTextField tf) {
            this.tf = tf;
            // Starts red, since the field is empty when the validator is attached.
            this.tf.setBackground(new Color(0xFFCCCC));
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            check();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            check();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            check();
        }

        /**
         * Resets to white, then turns red again if the text is empty. For example, "a" passes and
         * "" fails, while a single space counts as not empty.
         */
        public boolean check() {
            tf.setBackground(Color.WHITE);
            if (tf.getText().isEmpty()) {
                tf.setBackground(new Color(0xFFCCCC));
            }
            return !tf.getText().isEmpty();
        }
    }

    /**
     * Document listener that accepts only text parsing as an int greater than zero. It recolours
     * the field on every change and takes focus back to it on failure.
     */
    private class PositiveIntValidator implements DocumentListener {
        private JTextField tf;

        public PositiveIntValidator(JTextField tf) {
            this.tf = tf;
            // Starts red until the first document change runs check.
            this.tf.setBackground(new Color(0xFFCCCC));
        }


        @Override
        public void insertUpdate(DocumentEvent e) {
            check();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            check();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            check();
        }

        /**
         * For example, "12" passes; "0" and "-3" fail the sign test; and "", "1.5" or a value
         * beyond the int range fail the parse.
         */
        public boolean check() {
            tf.setBackground(Color.WHITE);
            int v = 0;
            try {
                v = Integer.parseInt(tf.getText());
            } catch (NumberFormatException e) {
                tf.setBackground(new Color(0xFFCCCC));
                // On failure the field also requests focus, both while typing and when checkInfo
                // calls check.
                tf.requestFocus();
                return false;
            }
            if (v <= 0) {
                tf.setBackground(new Color(0xFFCCCC));
                tf.requestFocus();
                return false;
            }
            return true;
        }
    }

    private void createUIComponents() {

    }
}
