/*
 * A Swing form that creates or edits one ISG authorization attribute record, made of an attribute
 * id, a vendor id and a name, and exchanges it with the server through the Urfa* call objects.
 * setupUi builds the panel and its three text fields. loadInfo attaches validators that tint the
 * fields as they change and, when not in add mode, fills the fields from the record whose "id"
 * sits in the item map. checkInfo runs the validators in a fixed order and stops at the first bad
 * field. saveInfo parses the fields and calls either the add or the edit function, turning a
 * failure result into an UrfaException.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.isgcustomlogin;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddIsgAuthAttr;
import biz.evtaro.control.transport.urfa.functions.UrfaEditIsgAuthAttr;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIsgAuthAttr;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class IsgCustomLoginDialog extends DialogModel {
    private JPanel mainPanel;
    private JTextField attrIdField;
    private JTextField nameField;
    private JTextField vendorIdField;
    /**
     * These three validators are created only in loadInfo and stay null before it runs, so
     * checkInfo depends on loadInfo having run first.
     */
    private PositiveIntValidator attridValidator;
    private PositiveIntValidator vendoridValidator;
    private NotEmptyValidator notEmptyValidator;

    /**
     * Builds the UI at once, unlike the item constructor, which leaves every field null until
     * getForm is called.
     */
    public IsgCustomLoginDialog() {
        setupUi();
    }

    /**
     * Lays out a grid: column 1 holds labels, column 3 holds fields, and empty JPanels in columns
     * 0, 2 and 4 and in rows 0, 2, 4 and 6 pad the edges and the gaps between rows. The rows are
     * attribute (1), vendor (3) and name (5).
     */
    private void setupUi() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final JLabel label1 = new JLabel();
        loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Attribute"));
        final GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        mainPanel.add(label1, gridBagConstraints);
        final JPanel spacer1 = new JPanel();
        final GridBagConstraints gridBagConstraints_1;
        gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 2;
        gridBagConstraints_1.gridy = 1;
        gridBagConstraints_1.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer1, gridBagConstraints_1);
        final JPanel spacer2 = new JPanel();
        final GridBagConstraints gridBagConstraints_2;
        gridBagConstraints_2 = new GridBagConstraints();
        gridBagConstraints_2.gridx = 1;
        gridBagConstraints_2.gridy = 2;
        gridBagConstraints_2.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer2, gridBagConstraints_2);
        attrIdField = new JTextField();
        final GridBagConstraints gridBagConstraints_3;
        gridBagConstraints_3 = new GridBagConstraints();
        gridBagConstraints_3.gridx = 3;
        gridBagConstraints_3.gridy = 1;
        // Only this field has a nonzero weightx, so column 3 takes all extra width when the dialog
        // grows; the other two fields share the column and stretch with it because they fill
        // horizontally.
        gridBagConstraints_3.weightx = 1;
        gridBagConstraints_3.anchor = GridBagConstraints.WEST;
        gridBagConstraints_3.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(attrIdField, gridBagConstraints_3);
        final JPanel spacer3 = new JPanel();
        final GridBagConstraints gridBagConstraints_4;
        gridBagConstraints_4 = new GridBagConstraints();
        gridBagConstraints_4.gridx = 0;
        gridBagConstraints_4.gridy = 1;
        gridBagConstraints_4.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer3, gridBagConstraints_4);
        final JPanel spacer4 = new JPanel();
        final GridBagConstraints gridBagConstraints_5;
        gridBagConstraints_5 = new GridBagConstraints();
        gridBagConstraints_5.gridx = 1;
        gridBagConstraints_5.gridy = 0;
        gridBagConstraints_5.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer4, gridBagConstraints_5);
        final JPanel spacer5 = new JPanel();
        final GridBagConstraints gridBagConstraints_6;
        gridBagConstraints_6 = new GridBagConstraints();
        gridBagConstraints_6.gridx = 4;
        gridBagConstraints_6.gridy = 1;
        gridBagConstraints_6.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer5, gridBagConstraints_6);
        final JLabel label2 = new JLabel();
        loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Vendor"));
        final GridBagConstraints gridBagConstraints_7;
        gridBagConstraints_7 = new GridBagConstraints();
        gridBagConstraints_7.gridx = 1;
        gridBagConstraints_7.gridy = 3;
        gridBagConstraints_7.anchor = GridBagConstraints.WEST;
        mainPanel.add(label2, gridBagConstraints_7);
        final JPanel spacer6 = new JPanel();
        final GridBagConstraints gridBagConstraints_8;
        gridBagConstraints_8 = new GridBagConstraints();
        gridBagConstraints_8.gridx = 1;
        gridBagConstraints_8.gridy = 4;
        gridBagConstraints_8.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer6, gridBagConstraints_8);
        final JLabel label3 = new JLabel();
        loadLabelText(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
        final GridBagConstraints gridBagConstraints_9;
        gridBagConstraints_9 = new GridBagConstraints();
        gridBagConstraints_9.gridx = 1;
        gridBagConstraints_9.gridy = 5;
        gridBagConstraints_9.anchor = GridBagConstraints.WEST;
        mainPanel.add(label3, gridBagConstraints_9);
        nameField = new JTextField();
        final GridBagConstraints gridBagConstraints_10;
        gridBagConstraints_10 = new GridBagConstraints();
        gridBagConstraints_10.gridx = 3;
        gridBagConstraints_10.gridy = 5;
        gridBagConstraints_10.anchor = GridBagConstraints.WEST;
        gridBagConstraints_10.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(nameField, gridBagConstraints_10);
        final JPanel spacer7 = new JPanel();
        final GridBagConstraints gridBagConstraints_11;
        gridBagConstraints_11 = new GridBagConstraints();
        gridBagConstraints_11.gridx = 1;
        gridBagConstraints_11.gridy = 6;
        gridBagConstraints_11.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer7, gridBagConstraints_11);
        // Added last but shown in row 3 between attribute and name, because GridBagLayout places
        // components by gridx/gridy and not by the order they are added.
        vendorIdField = new JTextField();
        final GridBagConstraints gridBagConstraints_12;
        gridBagConstraints_12 = new GridBagConstraints();
        gridBagConstraints_12.gridx = 3;
        gridBagConstraints_12.gridy = 3;
        gridBagConstraints_12.anchor = GridBagConstraints.WEST;
        gridBagConstraints_12.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(vendorIdField, gridBagConstraints_12);
    }

    // '&' marks the mnemonic character, "&&" stands for a literal ampersand
    private void loadLabelText(JLabel component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A lone '&' at the very end is dropped and sets no mnemonic.
                if (i == text.length()) break;
                // Only the first marked character becomes the mnemonic; a later "&x" still loses
                // its '&' but adds no second mnemonic.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken in the output text, after earlier ampersands have been
                    // removed, so it matches what the label displays.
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

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }


    /**
     * The UI is not built here; getForm has to run before loadInfo or the field references are
     * still null.
     */
    public IsgCustomLoginDialog(Map<String, Object> item) {
        super(item);

    }

    @Override
    public Component getForm() {
        // Each call builds a new panel and replaces the field references, so validators attached
        // earlier stay on the old fields.
        setupUi();
        return mainPanel;
    }


    @Override
    public String getItemName() {
        return "ISG attribute";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // Each validator constructor tints its field pink at once. The listener then rechecks the
        // field on every document change, so an empty field in add mode stays pink until the user
        // types into it.
        attridValidator = new PositiveIntValidator(attrIdField);
        attrIdField.getDocument().addDocumentListener(attridValidator);
        vendoridValidator = new PositiveIntValidator(vendorIdField);
        vendorIdField.getDocument().addDocumentListener(vendoridValidator);
        notEmptyValidator = new NotEmptyValidator(nameField);
        nameField.getDocument().addDocumentListener(notEmptyValidator);

        // When not in add mode, the item map must hold "id" as an Integer; a missing value fails
        // when it is unboxed.
        if (!isAddMode()) {
            int id = (Integer) item.get("id");
            UrfaGetIsgAuthAttr getIsgAuthAttr = new UrfaGetIsgAuthAttr(UrfaManagerImpl.getInstance());
            getIsgAuthAttr.setId(id);
            getIsgAuthAttr.call();
            // setText fires document events, so the validators recolor the loaded values right
            // away, for example a stored attribute id of 0 stays pink.
            attrIdField.setText(getIsgAuthAttr.getOutAttrId() + "");
            vendorIdField.setText(getIsgAuthAttr.getOutVendorId() + "");
            nameField.setText(getIsgAuthAttr.getOutName() + "");

        }
    }

    @Override
    protected void saveInfo() throws UrfaException, IllegalArgumentException {

        if (isAddMode()) {
            UrfaAddIsgAuthAttr addIsgAuthAttr = new UrfaAddIsgAuthAttr(UrfaManagerImpl.getInstance());
            // The text is trimmed before parsing; text that is not a number throws
            // NumberFormatException, which is an IllegalArgumentException and matches the declared
            // throws clause.
            addIsgAuthAttr.setInAttrId(Integer.parseInt(attrIdField.getText().trim()));
            addIsgAuthAttr.setInVendorId(Integer.parseInt(vendorIdField.getText().trim()));
            addIsgAuthAttr.setInName(nameField.getText());
            addIsgAuthAttr.call();
            // In add mode only a result of -1 counts as failure; any other value is accepted.
            if (addIsgAuthAttr.getResult() == -1) {
                throw new UrfaException("cant add isg custom attr");
            }

        } else {
            UrfaEditIsgAuthAttr urfaEditIsgAuthAttr = new UrfaEditIsgAuthAttr(UrfaManagerImpl.getInstance());
            urfaEditIsgAuthAttr.setInId((Integer) item.get("id"));
            urfaEditIsgAuthAttr.setInAttrId(Integer.parseInt(attrIdField.getText().trim()));
            urfaEditIsgAuthAttr.setInVendorId(Integer.parseInt(vendorIdField.getText().trim()));
            urfaEditIsgAuthAttr.setInName(nameField.getText().trim());
            urfaEditIsgAuthAttr.call();
            int result = urfaEditIsgAuthAttr.getResult();
            // In edit mode any nonzero result counts as failure, for example both -1 and 1 throw.
            if (result != 0) {
                throw new UrfaException("cant edit profile");
            }
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // Skips validation while the inherited settingListeners flag is set.
        if (settingListeners) {
            return;
        }

        // The fields are checked as attribute id, then vendor id, then name. Only the first
        // invalid one gets an error dialog and an exception, so at most one message appears per
        // attempt.
        if (!attridValidator.check()) {
            String message = resource.getString("Isg attr id") + " " + resource.getString("field is invalid");
            Dialogs.showErrorDialog(message);
            throw new IllegalArgumentException(message);
        }
        if (!vendoridValidator.check()) {
            String message = resource.getString("Isg vendor id") + " " + resource.getString("field is invalid");
            Dialogs.showErrorDialog(message);
            throw new IllegalArgumentException(message);
        }
        if (!notEmptyValidator.check()) {
            String message = resource.getString("Name") + " " + resource.getString("field is invalid");
            Dialogs.showErrorDialog(message);
            throw new IllegalArgumentException(message);
        }


    }


    private void createUIComponents() {

    }


    /**
     * Keeps its field tinted pink whenever the text is not a positive int, and rechecks the text
     * on every insert, remove or attribute change.
     */
    private class PositiveIntValidator implements DocumentListener {
        private JTextField tf;

        public PositiveIntValidator(JTextField tf) {
            this.tf = tf;
            this.tf.setBackground(new Color(255, 204, 204));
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
         * Resets the field to white, then re-tints it and returns false on failure. Examples: "12"
         * gives true; "0", "-3", "" and "3000000000" (beyond int range, so parseInt fails) give
         * false.
         */
        public boolean check() {
            tf.setBackground(Color.WHITE);
            int result = 0;
            try {
                // The text is not trimmed here, so " 5" fails this check even though saveInfo
                // would trim it and parse it as 5.
                result = Integer.parseInt(tf.getText());
            } catch (NumberFormatException e) {
                tf.setBackground(new Color(255, 204, 204));
                // Focus moves back to the invalid field, and this also happens on each keystroke
                // that leaves it invalid.
                tf.requestFocus();
                return false;
            }
            if (result <= 0) {
                tf.setBackground(new Color(255, 204, 204));
                tf.requestFocus();
                return false;
            }
            return true;
        }
    }

    /**
     * Tints the field pink only while its text is empty, and unlike PositiveIntValidator it never
     * moves the focus.
     */
    private class NotEmptyValidator implements DocumentListener {
        private JTextField tf;

        public NotEmptyValidator(JTextField tf) {
            this.tf = tf;
            this.tf.setBackground(new Color(255, 204, 204));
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

        public boolean check() {
            tf.setBackground(Color.WHITE);
            // Whitespace-only text such as "  " counts as not empty and passes.
            if (tf.getText().isEmpty()){
                tf.setBackground(new Color(255, 204, 204));
            }
            return !tf.getText().isEmpty();
        }
    }
}
