/*
 * Edits the RADIUS login, password, allowed calling station id and pool name of an IP group, and
 * keeps the IP settings tab's IPv4 field in step with the pool choice. Every change to the pool
 * name text asks whether the IPv4 field may be typed in: it may only when the DHCP tab names no
 * pool and this pool name is blank. init must be called with both tabs before that check does
 * anything. load must run before setLoginListener for a generated password to be offered.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.IpGroupDialogTabs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.control.Checkers;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * IP group tab with the RADIUS login, password and allowed calling station id of the group, and
 * the RADIUS pool its address may come from. While a pool is named the IPv4 subnet is not typed.
 */
public class IpGroupRadiusTab extends TabPanel {
    private JPanel mainPanel;
    private JTextField loginTextField;
    private JTextField passwordTextField;
    private JTextField allowedCIDTextField;
    private JTextField poolNameTextField;
    /**
     * Both stay null until init, and until then pool edits change nothing in the other tabs.
     */
    private IpGroupIpSettingsTab ipTab;
    private IpGroupDhcpTab dhcpTab;
    /**
     * Password generated when the tab loads, offered as soon as a login is typed.
     */
    private String generatedPassword = "";

    public IpGroupRadiusTab() {
        $$$setupUI$$$();
        // Insert, remove and attribute changes all rerun the check, so setPoolName called from
        // code triggers it just as typing does.
        poolNameTextField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                poolChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                poolChanged();
            }

            public void changedUpdate(DocumentEvent e) {
                poolChanged();
            }
        });
    }

    public void init(IpGroupIpSettingsTab ipTab, IpGroupDhcpTab dhcpTab) {
        this.ipTab = ipTab;
        this.dhcpTab = dhcpTab;
    }

    private void poolChanged() {
        // Example: DHCP pool 0 with pool name "  " enables the field, because the name is trimmed;
        // pool name "p1" or a nonzero DHCP pool disables it.
        if (ipTab != null && dhcpTab != null)
            ipTab.setIpEnabled(dhcpTab.getDhcpPool() == 0 && isPoolEmpty());
    }

    @Override
    public int getTabType() {
        return 4;
    }

    @Override
    public String getGroupName() {
        return "Ip group";
    }

    @Override
    public String getTabName() {
        return "RADIUS";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    public JPanel getMainPanel() {
        return mainPanel;
    }

    public void load() throws UrfaException {
        // A new password on each load; a password already in the field is not touched.
        generatedPassword = Resolve.getPassword();
    }

    /**
     * For a group without a login yet: typing a login fills in the generated password, clearing
     * it clears the password.
     */
    public void setLoginListener() {
        // Fires on cursor moves as well as edits, which only repeats the same check. Typing "a"
        // with an empty password fills in the generated one. A typed password stays, since the
        // password is filled only when empty. Clearing the login clears even a typed password.
        // Each call adds another listener.
        loginTextField.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                if (loginTextField.getText().isEmpty())
                    passwordTextField.setText("");
                else if (passwordTextField.getText().isEmpty())
                    passwordTextField.setText(generatedPassword);
            }
        });
    }

    public String getLogin() {
        return loginTextField.getText();
    }

    public void setLogin(String login) {
        loginTextField.setText(login);
    }

    public String getPassword() {
        return passwordTextField.getText();
    }

    public void setPassword(String password) {
        passwordTextField.setText(password);
    }

    public String getAllowedCID() {
        return allowedCIDTextField.getText();
    }

    public void setAllowedCID(String allowedCID) {
        allowedCIDTextField.setText(allowedCID);
    }

    public String getPoolName() {
        return poolNameTextField.getText();
    }

    public void setPoolName(String poolName) {
        poolNameTextField.setText(poolName);
    }

    public boolean isPoolEmpty() {
        // Trimmed, so a name made only of spaces counts as no pool.
        return poolNameTextField.getText().trim().isEmpty();
    }

    /**
     * A login, when one is given, must be a valid login.
     * @throws IllegalArgumentException when it is not
     */
    public void checkData() throws IllegalArgumentException {
        // An empty login skips Checkers.loginOk, so a group may have no RADIUS login at all.
        if (!loginTextField.getText().isEmpty() && !Checkers.loginOk(loginTextField.getText()))
            throw new IllegalArgumentException(resource.getString("Login") + " " + resource.getString("field is invalid"));
    }

    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        // Rows 0 to 3 hold the four text fields in this order, and the spacer in row 4 takes the
        // spare height.
        loginTextField = addRow(0, "Login");
        passwordTextField = addRow(1, "Password");
        allowedCIDTextField = addRow(2, "Allowed CID");
        poolNameTextField = addRow(3, "Pool name");
        final JPanel spacer = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer, gbc);
    }

    /**
     * Puts a label from the resource key in column 0 and a new stretching text field in column 1,
     * and returns the field so the caller can keep it.
     */
    private JTextField addRow(int row, String labelKey) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(3, 5, 3, 5);
        mainPanel.add(new JLabel(resource.getString(labelKey)), gbc);
        JTextField field = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 3, 5);
        mainPanel.add(field, gbc);
        return field;
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
