/*
 * Edits one RADIUS account over URFA: its name, password, an include-NAS-attributes switch and a
 * table of RADIUS attributes. getForm builds the components in $$$setupUI$$$. loadInfo then
 * attaches the name validator and the attribute panel and, when editing, fills them from the
 * server using the id in the item map. checkInfo validates the name and asks the server whether a
 * changed name is free. saveInfo then adds or edits the account and writes the attribute table
 * under the resulting id, with getAttrsData and saveAttrs sharing one set of map keys.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.radiusaccounts;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddRadiusAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaCheckRadiusLogins;
import biz.evtaro.control.transport.urfa.functions.UrfaEditRadiusAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRadiusAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRadiusAttr;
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class RadiusAccountDialog extends DialogModel {
    private JCheckBox IncNasAttrsCheckBox;
    private JPanel attrsPanel;
    private JPanel mainPanel;
    private JTextField nameTextField;
    private JTextField passwordTextField;

    /**
     * Attribute table panel, created in loadInfo and read again in saveInfo, so saveInfo depends
     * on loadInfo having run first.
     */
    private ProfileAttrsPanel profileAttrsTab;
    /**
     * Created in loadInfo and used by checkInfo as the empty-name test, so loadInfo must run
     * before validation.
     */
    private NotEmptyValidator nameValidator;

    /**
     * Sent as St to both UrfaGetRadiusAttr and UrfaSetRadiusAttr, so attributes are read and
     * written under the same owner kind as the account id.
     */
    private final static int TYPE_RADIUS_ACCOUNT = 12;

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Builds a three-column grid: labels in column 0, a spacer in column 1 and inputs in
        // column 2. Empty spacer panels fill rows 0, 2, 4 and 6 between the name, password and
        // checkbox rows, and row 7 holds the attribute panel.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final JPanel spacer1 = new JPanel();
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer1, gridBagConstraints);
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gridBagConstraints);
        final JPanel spacer2 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer2, gridBagConstraints);
        final JPanel spacer3 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer3, gridBagConstraints);
        final JPanel spacer4 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer4, gridBagConstraints);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Password"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gridBagConstraints);
        final JPanel spacer5 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer5, gridBagConstraints);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Include NAS attributes"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        mainPanel.add(label3, gridBagConstraints);
        IncNasAttrsCheckBox = new JCheckBox();
        IncNasAttrsCheckBox.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        mainPanel.add(IncNasAttrsCheckBox, gridBagConstraints);
        attrsPanel = new JPanel();
        attrsPanel.setLayout(new BorderLayout(0, 0));
        // The attribute panel spans all three columns with both weights at 1.0, so it takes all
        // extra width and height when the dialog grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        mainPanel.add(attrsPanel, gridBagConstraints);
        attrsPanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Attributes")));
        nameTextField = new JTextField();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(nameTextField, gridBagConstraints);
        passwordTextField = new JTextField();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(passwordTextField, gridBagConstraints);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Strips '&' markers from the text. The first '&' followed by a non-'&' character marks
        // that character as the mnemonic, at its index in the stripped text. Example: "&Name"
        // gives the text "Name" with mnemonic 'N' at index 0, and "A&&B" gives "A&B" with no
        // mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A trailing '&' has nothing after it and is dropped.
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
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    public String getItemName() {
        return "RADIUS account";
    }


    /**
     * The no-argument form builds the components right away.
     */
    public RadiusAccountDialog() {
        super();
        $$$setupUI$$$();
    }

    /**
     * Takes a table row map; edit mode reads its "id" and "name", as produced by
     * RadiusAccountsTab. The components are built later by getForm.
     */
    public RadiusAccountDialog(Map<String, Object> account) {
        super(account);
    }

    /**
     * Builds a fresh component tree on each call and returns its root; loadInfo and saveInfo use
     * the fields it creates.
     */
    public Component getForm() {
        $$$setupUI$$$();
        return mainPanel;
    }

    /**
     * Attaches the name validator, which marks the field pink at once, and adds the attribute
     * panel. In edit mode it fetches the account by the item id and fills the fields and the
     * attribute table.
     */
    protected void loadInfo() throws UrfaException {
        nameValidator = new NotEmptyValidator(nameTextField);
        nameTextField.getDocument().addDocumentListener(nameValidator);

        profileAttrsTab = new ProfileAttrsPanel();
        attrsPanel.add(profileAttrsTab.getPanel());

        if (!isAddMode()) {
            int id = (Integer) item.get("id");
            UrfaGetRadiusAccount rac = new UrfaGetRadiusAccount(UrfaManagerImpl.getInstance());
            rac.setId(id);
            rac.call();
            nameTextField.setText(rac.getName());
            passwordTextField.setText(rac.getPassword());
            // Any value other than 1 leaves the checkbox clear.
            IncNasAttrsCheckBox.setSelected(rac.getAddNasAttrs() == 1);
            profileAttrsTab.setData(getAttrsData(id));
        }
    }

    /**
     * Adds or edits the account, then writes the attribute table under the account id. The
     * attribute write is skipped only when an exception is thrown first.
     */
    protected void saveInfo() throws UrfaException {
        int id = 0;
        if (isAddMode()) {
            UrfaAddRadiusAccount rac = new UrfaAddRadiusAccount(UrfaManagerImpl.getInstance());
            rac.setName(nameTextField.getText());
            rac.setPassword(passwordTextField.getText());
            rac.setAddNasAttrs(IncNasAttrsCheckBox.isSelected() ? 1 : 0);
            rac.call();
            // An id of -1 means the add failed and -2 means the name is taken; the -2 case also
            // shows a dialog. Any other id, e.g. 17, is used as the new account's id for
            // saveAttrs.
            id = rac.getId();
            if (id == -1)
                throw new UrfaException("cant add radius account");
            else if (id == -2) {
                Dialogs.showErrorDialog("account name is used");
                throw new UrfaException("account name is used");
            }
        } else {
            id = (Integer) item.get("id");
            UrfaEditRadiusAccount rac = new UrfaEditRadiusAccount(UrfaManagerImpl.getInstance());
            rac.setId(id);
            rac.setName(nameTextField.getText());
            rac.setPassword(passwordTextField.getText());
            rac.setAddNasAttrs(IncNasAttrsCheckBox.isSelected() ? 1 : 0);
            rac.call();
            // Edit reports the same -1 and -2 codes, but through getResult rather than an id.
            if (rac.getResult() == -1)
                throw new UrfaException("cant edit radius account");
            else if (rac.getResult() == -2) {
                Dialogs.showErrorDialog("account name is used");
                throw new UrfaException("account name is used");
            }
        }
        // Runs after the account call, so a new account already has its id. The full current table
        // is sent, not only the changed rows.
        saveAttrs(profileAttrsTab.getData(), id);
    }

    /**
     * Turns the table rows into parallel arrays, one index per row, for a single UrfaSetRadiusAttr
     * call. The vendor goes in attr and the attribute number in code. With two rows every array
     * has length 2. With no rows all arrays are empty and the call is still made.
     */
    private void saveAttrs(Vector<Map<String, Object>> data, int sid) throws UrfaException {
        int size = data.size();
        int[] code = new int[size];
        int[] attr = new int[size];
        int[] val = new int[size];
        int[] dtype = new int[size];
        int[] tag = new int[size];
        String[] strVal = new String[size];
        boolean[] isAccessAccept = new boolean[size];
        boolean[] isAccessReject = new boolean[size];
        boolean[] isDisconnect = new boolean[size];
        boolean[] isCOA = new boolean[size];
        boolean[] replace = new boolean[size];
        boolean[] script = new boolean[size];
        boolean[] remove = new boolean[size];
        boolean[] tunnel = new boolean[size];
        boolean[] addifnotexist = new boolean[size];
        int[] expire = new int[size];
        for (int i = 0; i < size; i++) {
            Map<String, Object> obj = data.get(i);
            code[i] = (Integer) obj.get("attribute");
            attr[i] = (Integer) obj.get("vendor");
            dtype[i] = (Integer) obj.get("param");
            tag[i] = (Integer) obj.get("tag");
            // String and binary values go in strVal and leave val at 0. Int and IP values go in
            // val and leave strVal null at that index.
            if (dtype[i] == RADIUS_DataType.RAD_TYPE_BINARY || dtype[i] == RADIUS_DataType.RAD_TYPE_STRING)
                strVal[i] = (String) obj.get("value");
            else
                val[i] = (Integer) obj.get("value");
            // Each row is sent with the Access-Accept flag set. The reject, disconnect and CoA
            // arrays are never written, so they stay false.
            isAccessAccept[i] = true;
            replace[i] = (Boolean) obj.get("replace_attr_flag");
            script[i] = (Boolean) obj.get("enable_scripting_flag");
            remove[i] = (Boolean) obj.get("remove_attr_flag");
            addifnotexist[i] = (Boolean) obj.get("add_if_not_exists_flag");
            tunnel[i] = (Boolean) obj.get("is_tunnel");
            expire[i] = (Integer) obj.get("expire_date");
        }
        UrfaSetRadiusAttr function = new UrfaSetRadiusAttr(UrfaManagerImpl.getInstance());
        function.setSid(sid);
        function.setSt(TYPE_RADIUS_ACCOUNT);
        function.setAttr1(code);
        function.setVendor1(attr);
        function.setIval1(val);
        function.setCval1(strVal);
        function.setAccessAcceptFlag1(isAccessAccept);
        function.setAccessRejectFlag1(isAccessReject);
        function.setDisconnectRequestFlag1(isDisconnect);
        function.setCOARequestFlag1(isCOA);
        function.setReplaceAttrFlag1(replace);
        function.setEnableScriptingFlag1(script);
        function.setRemoveAttrFlag1(remove);
        function.setExpireDate1(expire);
        function.setParam11(dtype);
        function.setTag1(tag);
        function.setIsTunnel(tunnel);
        function.setInAddIfNotExistsFlag1(addifnotexist);
        function.call();
    }

    /**
     * Reads the attributes stored for this account and returns one map per attribute. The maps use
     * the keys saveAttrs reads, plus the display-only keys value_show and code.
     */
    private Vector<Map<String, Object>> getAttrsData(int sid) throws UrfaException {
        UrfaGetRadiusAttr function = new UrfaGetRadiusAttr(UrfaManagerImpl.getInstance());
        function.setSid(sid);
        function.setSt(TYPE_RADIUS_ACCOUNT);
        function.call();
        Vector<Map<String, Object>> res = new Vector<Map<String, Object>>();
        int size = function.getRadiusDataSize();
        for (int i = 0; i < size; i++) {
            Map<String, Object> obj = new HashMap<String, Object>();
            obj.put("vendor", function.getVendor1()[i]);
            obj.put("attribute", function.getAttr1()[i]);
            obj.put("param", function.getParam11()[i]);
            // value keeps the raw form that saveAttrs expects, and value_show is what the table
            // shows. Only IP differs: its number is turned into text by Resolve.ip_toString.
            if (function.getParam11()[i] == RADIUS_DataType.RAD_TYPE_INT) {
                obj.put("value", function.getValNum1()[i]);
                obj.put("value_show", obj.get("value"));
            } else if (function.getParam11()[i] == RADIUS_DataType.RAD_TYPE_STRING) {
                obj.put("value", function.getValStr1()[i]);
                obj.put("value_show", obj.get("value"));
            } else if (function.getParam11()[i] == RADIUS_DataType.RAD_TYPE_IP) {
                obj.put("value", function.getValNum1()[i]);
                obj.put("value_show", Resolve.ip_toString(function.getValNum1()[i]));
            } else if (function.getParam11()[i] == RADIUS_DataType.RAD_TYPE_BINARY) {
                obj.put("value", function.getValStr1()[i]);
                obj.put("value_show", obj.get("value"));
            }
            // code is Access-Accept when that flag is set, otherwise Access-Reject if that one is;
            // with neither flag the key is absent.
            if (function.getAccessAcceptFlag1()[i])
                obj.put("code", "Access-Accept");
            else if (function.getAccessRejectFlag1()[i])
                obj.put("code", "Access-Reject");
            // The four event flags in the map are always false, whatever the server returned;
            // saveAttrs does not read them.
            obj.put("access_accept_flag", false);
            obj.put("access_reject_flag", false);
            obj.put("disconnect_request_flag", false);
            obj.put("coa_request_flag", false);
            obj.put("replace_attr_flag", function.getReplaceAttrFlag1()[i]);
            obj.put("remove_attr_flag", function.getRemoveAttrFlag1()[i]);
            obj.put("is_tunnel", function.getIsTunnel()[i]);
            obj.put("add_if_not_exists_flag", function.getAddIfNotExistsFlag()[i]);
            obj.put("enable_scripting_flag", function.getEnableScriptingFlag1()[i]);
            obj.put("expire_date", function.getExpireDate1()[i]);
            obj.put("tag", function.getTag1()[i]);
            res.add(obj);
        }
        return res;
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        if (settingListeners) return;
        if (!nameValidator.check()) {
            String msg = resource.getString("Name") + " " + resource.getString("field is invalid");
            Dialogs.showErrorDialog(msg);
            throw new IllegalArgumentException(msg);
        }

        String login = nameTextField.getText();
        // In add mode old is empty and an empty name was already rejected, so every add performs
        // the server check.
        String old = isAddMode() ? "" : item.get("name").toString();
        if (!login.equals(old)) {
            UrfaCheckRadiusLogins function = new UrfaCheckRadiusLogins(UrfaManagerImpl.getInstance());
            // Checks exactly one login, with link id 0.
            function.setSlinkId(0);
            function.setSize(1);
            function.setLogin1(new String[]{login});
            // A transport failure becomes IllegalArgumentException, so validation reports a single
            // failure type.
            try {
                function.call();
            } catch (UrfaException e) {
                String msg = "Cant check login uniqueness";
                Dialogs.showErrorDialog(msg);
                throw new IllegalArgumentException(msg);
            }
            // A result of 0 means the login is taken; any other result lets validation pass.
            if (function.getResult() == 0) {
                Dialogs.showErrorDialog("account name is used");
                throw new IllegalArgumentException("account name is used");
            }
        }
    }

    /**
     * Keeps the field pink while it is empty and white otherwise, rechecking on every document
     * change. check also gives checkInfo its empty test.
     */
    private class NotEmptyValidator implements DocumentListener {

        private JTextField tf;

        public NotEmptyValidator(JTextField tf) {
            this.tf = tf;
            // Starts pink because the field begins empty. The setText in edit mode fires
            // insertUpdate, which turns it white.
            this.tf.setBackground(new Color(0xFFCCCC));
        }

        @Override
        public void insertUpdate(DocumentEvent documentEvent) {
            check();
        }

        @Override
        public void removeUpdate(DocumentEvent documentEvent) {
            check();
        }

        @Override
        public void changedUpdate(DocumentEvent documentEvent) {
            check();
        }

        public boolean check() {
            // Resets to white first, so the colour always reflects the current text.
            tf.setBackground(Color.WHITE);
            if (tf.getText().isEmpty())
                tf.setBackground(new Color(0xFFCCCC));
            return !tf.getText().isEmpty();
        }
    }

    /**
     * Type codes compared with each attribute's param value; the trailing comments say whether the
     * value travels as ival or cval.
     */
    private class RADIUS_DataType {
        public static final int RAD_TYPE_INT = 0;    // ival
        public static final int RAD_TYPE_STRING = 1;    // cval
        public static final int RAD_TYPE_IP = 2;    // ival
        public static final int RAD_TYPE_BINARY = 3;    // cval
    }

    /**
     * Attribute table taken from the service RADIUS tab, opening an AttrDialog for each row.
     */
    private class ProfileAttrsPanel extends ServiceRadiusTab {
        @Override
        protected DialogModel getDialog(Map<String, Object> attr) {
            return new AttrDialog(attr);
        }

        private class AttrDialog extends RadiusDialogN {

            public AttrDialog(Map<String, Object> attr) {
                super(attr);
            }

            @Override
            public Component getForm() {
                // Disables every component in the event panel and removes the usage panel and its
                // spacer from the form.
                JPanel form = (JPanel) super.getForm();
                for (int i = 0; i < eventPanel.getComponentCount(); i++)
                    eventPanel.getComponent(i).setEnabled(false);
                form.remove(usagePanel);
                form.remove(usagePanelSpacer);
                return form;
            }

            @Override
            protected void switchEnabledItems(boolean isAdd) {
            }
        }
    }
}
