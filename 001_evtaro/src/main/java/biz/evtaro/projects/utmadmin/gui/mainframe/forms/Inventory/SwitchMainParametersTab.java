/*
 * Shows a switch's read-only id and its editable name and location as one tab of the switch
 * window, laid out with GridBagLayout under localized labels. The constructor builds the layout
 * first and then attaches a NotEmptyValidator to the name field, which recolors the field on every
 * edit. SwitchFrame fills the fields through the setters when editing and reads them through the
 * getters when saving. Before saving it calls checkData(), which refuses an empty name.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tabbedwindow.TabbedWindow;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SwitchMainParametersTab extends TabPanel {

    private JTextField idTextField;
    private JTextField nameTextField;
    private JTextField locationTextField;
    private JPanel mainPanel;
    private NotEmptyValidator nameValidator;

    /**
     * Labels sit in column 0 and fields in column 2. The empty panels act as spacers between rows
     * and columns, and the one at row 6 with weighty 1.0 takes the spare vertical space so the
     * rows stay at the top.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final JLabel label1 = new JLabel();
        // Label text comes from a shared localization bundle; a missing key makes getString throw
        // MissingResourceException.
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JPanel panel1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel2, gbc);
        idTextField = new JTextField();
        // The id is shown but cannot be typed; it changes only through setId().
        idTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(idTextField, gbc);
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        nameTextField = new JTextField();
        nameTextField.setEditable(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(nameTextField, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel3, gbc);
        final JLabel label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Actual address"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        locationTextField = new JTextField();
        locationTextField.setEditable(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 5;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(locationTextField, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel6, gbc);
    }

    /**
     * Sets the label text, taking the first single '&' as the mnemonic marker.
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Examples: "&Name" gives the text "Name" with mnemonic 'N' at index 0. "A&&B" gives "A&B"
        // with no mnemonic, because a doubled '&' stands for a literal one. A trailing '&' is
        // dropped.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) {
                    break;
                }
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken from the output buffer, so '&' characters removed earlier
                    // do not shift it.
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

    @Override
    public int getTabType() {
        return 4;
    }

    @Override
    public String getGroupName() {
        return "Switch";
    }

    @Override
    public String getTabName() {
        return "Main parameters";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }

    public int getId() {
        // Throws NumberFormatException while the field is empty, which is its state until setId()
        // is called.
        return Integer.parseInt(idTextField.getText());
    }

    public void setId(Integer id) {
        // Takes an Integer, so a null argument fails with NullPointerException on toString().
        idTextField.setText(id.toString());
    }

    public String getName() {
        return nameTextField.getText();
    }

    public String getLocation() {
        return locationTextField.getText();
    }

    public void setName(String name) {
        nameTextField.setText(name);
    }

    public void setLocation(String location) {
        locationTextField.setText(location);
    }

    public void checkData(TabbedWindow window) throws IllegalStateException {
        // Before throwing on an empty name, the window is switched to this tab so the user lands
        // on the field to fix; the caller shows the exception message.
        if (!nameValidator.check()) {
            window.setTab(this, getSideMenuItem());
            throw new IllegalStateException(resource.getString("Name") + " " + resource.getString("field is invalid"));
        }
    }

    public SwitchMainParametersTab() {
        $$$setupUI$$$();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/main_24.png")));
        setBigIcon(null);
        // The validator needs nameTextField, so it is created after the UI setup. Its constructor
        // paints the empty field red, and a later setName() with text fires insertUpdate, which
        // repaints it white.
        nameValidator = new NotEmptyValidator(nameTextField);
        nameTextField.getDocument().addDocumentListener(nameValidator);
    }

    /**
     * Validator for JTextField. If field is empty the
     * background is red, otherwise white.
     * The logic is encapsulated in the method check()
     */
    private class NotEmptyValidator implements DocumentListener {

        private JTextField tf;

        public NotEmptyValidator(JTextField tf) {
            this.tf = tf;
            // Starts red because a new field is empty; check() does not run until the document
            // changes.
            this.tf.setBackground(new Color(255, 204, 204));
        }

        /**
         * All three document events run the same check, so inserts, removals and attribute changes
         * all update the color.
         */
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
         * Resets the field to white, then repaints it red if it is empty. Returns true only for
         * non-empty text, so whitespace-only text passes.
         */
        public boolean check() {
            tf.setBackground(Color.white);
            if (tf.getText().isEmpty()) {
                tf.setBackground(new Color(255, 204, 204));
            }
            return !tf.getText().isEmpty();
        }
    }
}
