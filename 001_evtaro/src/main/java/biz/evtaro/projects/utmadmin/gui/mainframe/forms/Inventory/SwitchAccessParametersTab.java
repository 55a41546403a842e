package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tabbedwindow.TabbedWindow;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.InetAddress;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Class SwitchAccessParametersTab tab for panel with info about switch access parameters.
 *
 * @see TabPanel
 */
public class SwitchAccessParametersTab extends TabPanel {
    /**
     * Parsed by Resolve.getIpAddressWithMask, both in the validator and in getAddress.
     */
    private JTextField ipAddressTextField;
    private JTextField loginTextField;
    /**
     * A plain text field, so the password is shown as typed and is read back with getText.
     */
    private JTextField passwordTextField;
    private JPanel mainPanel;
    /**
     * Created in the constructor once the form exists; checkData relies on it.
     */
    private IpAddressValidator ipValidator;

    /**
     * Builds the form layout.
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // In the grid, labels sit in column 0 and fields in column 2, on rows 1, 3 and 5. The
        // empty panels fill rows 0, 2 and 4 and columns 1 and 3 as spacing, and the panel on row 6
        // takes all extra height, so the fields stay at the top.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final JLabel label1 = new JLabel();
        // Label text comes from the Language resource bundle and goes through the mnemonic parser
        // below.
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("IP address"));
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gridBagConstraints);
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Login"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gridBagConstraints);
        final JLabel label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Password"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gridBagConstraints);
        ipAddressTextField = new JTextField();
        ipAddressTextField.setEditable(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // Only the field column has horizontal weight, so it absorbs extra width while the labels
        // keep their size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(ipAddressTextField, gridBagConstraints);
        loginTextField = new JTextField();
        loginTextField.setEditable(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(loginTextField, gridBagConstraints);
        passwordTextField = new JTextField();
        passwordTextField.setEditable(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(passwordTextField, gridBagConstraints);
        final JPanel panel1 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        // This is the only component with vertical weight, so it soaks up the leftover height
        // below the password row.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel1, gridBagConstraints);
        final JPanel panel2 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel2, gridBagConstraints);
        final JPanel panel3 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel3, gridBagConstraints);
        final JPanel panel4 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel4, gridBagConstraints);
        final JPanel panel5 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel5, gridBagConstraints);
        final JPanel panel6 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel6, gridBagConstraints);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Strips ampersand markers: the first & before another character marks a mnemonic, &&
        // yields a literal &, and a trailing & is dropped. For example, Log&in becomes Login with
        // mnemonic i at index 3, and A&&B becomes A&B with no mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                // Only the first marker counts; later single markers are removed but set no
                // mnemonic.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken from the output length, so it points at the right
                    // character after earlier markers have been removed.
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
        // Returns the same panel as getMainPanel.
        return mainPanel;
    }

    public int getTabType() {
        return 4;
    }

    public String getGroupName() {
        return "Switch";
    }

    public String getTabName() {
        return "Access parameters";
    }

    protected void refreshTab() throws UrfaException {

    }

    public void checkData(TabbedWindow tabbedWindow) throws IllegalStateException {
        // On failure, the window is switched to this tab before the exception is raised, so the
        // tinted field is the one on screen.
        if (!ipValidator.check()) {
            tabbedWindow.setTab(this, getSideMenuItem());
            throw new IllegalStateException(resource.getString("IP address") + " " + resource.getString("field is invalid"));
        }
    }

    protected Component getMainPanel() {
        return mainPanel;
    }

    public SwitchAccessParametersTab() {
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/prepaid_traffic_24.png")));
        setBigIcon(null);
        // Must run before the validator is created, because the validator needs the text field.
        $$$setupUI$$$();

        // The false flag means the emptiness branch of check does not reject a blank field; blank
        // text then goes to the parser like any other text.
        ipValidator = new IpAddressValidator(ipAddressTextField, false);
        ipAddressTextField.getDocument().addDocumentListener(ipValidator);
    }

    public String getLogin() {
        return loginTextField.getText();
    }

    public String getPassword() {
        return passwordTextField.getText();
    }

    public InetAddress getAddress() {
        if (!ipAddressTextField.getText().isEmpty()) {
            return Resolve.getIpAddressWithMask(ipAddressTextField.getText()).address;
        } else {
            return Resolve.getIpAddressWithMask("0.0.0.0").address;
        }
    }

    public void setLogin(String login) {
        this.loginTextField.setText(login);
    }

    public void setPassword(String password) {
        this.passwordTextField.setText(password);
    }

    public void setAddress(InetAddress address) {
        if (!address.getHostAddress().toString().equals("0.0.0.0")) {
            this.ipAddressTextField.setText(address.getHostAddress().toString());
        }
    }

    /**
     * Listens to the IP field's document and validates on insert, remove and attribute change.
     */
    private class IpAddressValidator implements DocumentListener {
        private JTextField tf;
        /**
         * When true, blank text counts as invalid, and the field starts out tinted.
         */
        private boolean isEmpty;

        public IpAddressValidator(JTextField _tf, boolean _isEmpty) {
            tf = _tf;
            isEmpty = _isEmpty;
            if (isEmpty) {
                tf.setBackground(new Color(255, 204, 204));
            }
        }

        public void insertUpdate(DocumentEvent e) {
            check();
        }

        public void removeUpdate(DocumentEvent e) {
            check();
        }

        public void changedUpdate(DocumentEvent e) {
            check();
        }

        /**
         * First resets the field to white, so a corrected entry loses its tint; on failure it
         * tints the field again and requests focus. Apart from the blank case, the parse alone
         * decides the result: text that makes Resolve throw IllegalArgumentException returns
         * false.
         */
        public
        boolean check() {
            tf.setBackground(Color.WHITE);
            if (tf.getText().isEmpty() && isEmpty) {
                tf.setBackground(new Color(255, 204, 204));
                tf.requestFocus();
                return false;
            }
            try {
                Resolve.getIpAddressWithMask(tf.getText());
                return true;
            } catch (IllegalArgumentException e) {
                tf.setBackground(new Color(255, 204, 204));
                tf.requestFocus();
                return false;
            }
        }
    }
}
