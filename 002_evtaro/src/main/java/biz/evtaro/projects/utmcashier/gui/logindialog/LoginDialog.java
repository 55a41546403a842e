/*
 * Shows the cashier client's login window, where the user picks or types a server address, a
 * login, a password and a language; login() parses the address, connects through UrfaManagerImpl,
 * shows MainFrame and stores the chosen options. Saved values come from StorageImpl. init()
 * restores the language and locale before the widgets are built, loadParams() restores the two
 * checkboxes, and prepareLoad2() fills the address and login lists from stored LoginData records.
 * The address list keys loginInfo by "[host]:port", and choosing an address or a login refills the
 * login list and password field from that map through activeLD. After a successful connect,
 * prepareSave2() writes the options and merges the login into the LoginData record for its host.
 */
package biz.evtaro.projects.utmcashier.gui.logindialog;

import biz.evtaro.control.storage.Entity;
import biz.evtaro.control.storage.Storage;
import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.control.transport.ssl.impl.SSLManagerImpl;
import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaManagerException;
import biz.evtaro.control.transport.urfa.functions.UrfaCoreBuild;
import biz.evtaro.control.transport.urfa.functions.UrfaCoreVersion;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmcashier.gui.mainframe.MainFrame;
import biz.evtaro.swing.RollPane;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.control.types.UtmSetting;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * The same dialog serves the first login and reconnecting; reconnectDialog records which one, and
 * it changes only what Cancel does.
 */
public class LoginDialog extends JDialog {

    private JButton okButton;
    private JPanel topPanel;
    private JPanel mainPanel;
    private JPasswordField passwordPasswordField;
    private JPanel settingsPanel;
    private JPanel setPanel;
    private JComboBox languageComboBox;
    private JComboBox hostPortComboBox;
    private JComboBox loginComboBox;
    private JCheckBox saveOptionsCheckBox;
    private JCheckBox savePasswordCheckBox;
    private JButton cancelButton;
    /**
     * True only when built through the Frame constructor; then Cancel ends the process instead of
     * just disposing the dialog.
     */
    private boolean reconnectDialog;
    private SSLManagerImpl sslManager;
    private RollPane setRP;
    /**
     * Set in login() from UrfaManagerImpl.getInstance() and given the SSL manager before connect
     * is called.
     */
    UrfaManagerImpl urfaManager;
    /**
     * Splash shown while connecting; login() creates it after the locale is chosen, hides it on
     * success and hides and disposes it on failure.
     */
    DialogSplash dlg;
    Vector<String> logins;
    Vector<String> servers;
    Vector<String> langs;
    Vector<Integer> ports;
    String pass;
    String savePass;
    private static final Logger logger = Utils.getLogger();
    /**
     * Maps a "[host]:port" key to its stored LoginData; prepareLoad2() fills it in the storage
     * iteration order.
     */
    private LinkedHashMap<String, LoginData> loginInfo;
    /**
     * LoginData of the address now selected, or null when the address has no stored record; the
     * login listener reads passwords from it by index.
     */
    private LoginData activeLD;

    /**
     * Must run after $$$setupUI$$$, because it takes settingsPanel out of setPanel and wraps it in
     * a RollPane with a localized title so the settings can be folded away.
     */
    private void createUI() {
        setPanel.remove(settingsPanel);
        setRP = new RollPane(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Settings"), settingsPanel, true);
        setPanel.add(setRP);
        // Folding or unfolding the pane resizes the dialog to fit.
        setRP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeDlgSize();
            }
        });
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                login();
            }
        });
        URL iconURL = this.getClass().
                getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png");
        ImageIcon logo = new ImageIcon(iconURL);
        // Starts at the folded height and is centred on the screen; on a 1920x1080 screen the
        // corner lands at (810, 437), since integer division drops the half pixel.
        setSize(300, 205);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlgSize = getSize();
        setLocation((dim.width - dlgSize.width) / 2, (dim.height - dlgSize.height) / 2);
        setResizable(false);
        setTitle("UTM5 " + Utils.getResource().getString("Login dialog"));
        setIconImage(logo.getImage());
        add(mainPanel);
    }

    /**
     * Heights are fixed: 205 pixels with the settings folded and 268 unfolded, which leaves room
     * for the language row and the two checkboxes; the width stays 300.
     */
    private void changeDlgSize() {
        if (setRP.isRolled()) {
            this.setSize(300, 205);
        } else {
            this.setSize(300, 268);
        }
    }

    private void login() {
        // Nothing happens while the login field is unset or empty, so the dialog simply stays
        // open.
        if(loginComboBox.getSelectedItem()==null) return;
        if(loginComboBox.getSelectedItem().toString().isEmpty()) return;
        urfaManager = UrfaManagerImpl.getInstance();
        // A new SSL manager is built for each attempt; if init() throws, null is handed to the
        // URFA manager instead.
        sslManager = new SSLManagerImpl();
        try {
            sslManager.init();
        } catch (Exception ex) {
            sslManager = null;
        }
        urfaManager.setSSLManager(sslManager);
        try {
            String host = "";
            int port = 0;
            String login = "";
            String address = hostPortComboBox.getSelectedItem().toString().trim();
            if (address.lastIndexOf(']') != -1) {
                if (address.charAt(0) == '[') {
                    // The port is read only when the character right after the last ']' is ':';
                    // the text after the last ':' must then parse as an int.
                    if (address.length() == (address.lastIndexOf(']') + 1) || address.substring(address.lastIndexOf(']') + 1).charAt(0) != ':') {
                        host = address.substring(1, address.indexOf(']'));
                        port = 11758;
                    } else {
                        host = address.substring(1, address.indexOf(']'));
                        port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
                    }
                } else {
                    // Text that contains ']' but does not start with '[' is rejected; the catch
                    // below logs it and shows the dialog again.
                    throw new UrfaManagerException("Incorrect [host]:port field");
                }
            } else {
                if (address.lastIndexOf('.') != -1 && address.lastIndexOf(':') != -1) {
                    host = address.substring(0, address.indexOf(':'));
                    port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
                } else {
                    host = address;
                    port = 11758;
                }
            }
            if (loginComboBox.getSelectedItem() == null) login = "";
            else login = loginComboBox.getSelectedItem().toString();
            // The dialog is hidden before the splash appears, so only one window is on screen
            // during the connect; the catch shows it again on failure.
            setVisible(false);
            try {
                // The default Locale is set before the splash and MainFrame are created, so their
                // resource lookups use the chosen language; any exception here, such as from a
                // null selection, falls back to EN.
                if ("RU".compareTo(languageComboBox.getSelectedItem().toString()) == 0) {
                    Locale.setDefault(new Locale("RU", "RU", "UTF-8"));
                    dlg = new DialogSplash("RU");
                } else {
                    Locale.setDefault(new Locale("EN", "EN", "UTF-8"));
                    dlg = new DialogSplash("EN");
                }
            } catch (Exception e) {
                Locale.setDefault(new Locale("EN", "EN", "UTF-8"));
                dlg = new DialogSplash("EN");
            }
            Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dlgSize = dlg.getSize();
            dlg.setLocation((dim.width - dlgSize.width) / 2, (dim.height - dlgSize.height) / 2);
            dlg.setVisible(true);
            // The password is copied from the field's char array into a String for the connect
            // call.
            urfaManager.connect(host, port, login, new String(passwordPasswordField.getPassword()));

            // When Utils.isAdmin() is true, the core version and build are fetched right after
            // connecting; a failure there aborts the login the same way a connect failure does.
            if (Utils.isAdmin()) {
                UrfaCoreVersion utmver = new UrfaCoreVersion(urfaManager);
                UrfaCoreBuild utmbuild = new UrfaCoreBuild(urfaManager);
                try {
                    utmver.call();
                    utmbuild.call();
                } catch (UrfaException e) {
                    throw new UrfaManagerException("Unable to get UTM5 core version");
                }
            }

            MainFrame mainFrame = MainFrame.getInstance();
            if(address.lastIndexOf('.')!=-1) {
                if(address.lastIndexOf(':')!=-1) {
                    address = address;
                } else {
                    address = address+":11758";
                }
            } else {
                if(address.lastIndexOf(']')!=-1) {
                    if (address.length() == (address.lastIndexOf(']') + 1) || address.substring(address.lastIndexOf(']') + 1).charAt(0) != ':') {
                        address = address+":11758";
                    } else {
                        address = address;
                    }
                } else {
                    address = address+":11758";
                }
            }
            mainFrame.setTitle(Utils.getResource().getString("Cashier interface"));
            // The splash is hidden before the tray icon and main frame are shown; the login dialog
            // itself stays hidden.
            dlg.setVisible(false);
            UTMTrayIcon.getInstance().setToolTip(Utils.getResource().getString("Cashier interface"));
            UTMTrayIcon.getInstance().show();
            mainFrame.setVisible(true);
            // Options are saved only after the connection and main frame succeed, so a failed
            // attempt never reaches the storage writes.
            prepareSave2();
        } catch (UrfaManagerException e) {
            if (dlg != null) {
                dlg.setVisible(false);
                dlg.dispose();
            }
            logger.error("Login error", e);
            setVisible(true);
        }
    }

    /**
     * Each setting is replaced by removing the first stored UtmSetting with that name and adding a
     * new one; the checkboxes are stored as "1" or "0", which loadParams() reads back.
     */
    private void prepareSave2() {
        Storage storage = StorageImpl.getInstance();
        Iterator it = StorageImpl.getInstance().select(UtmSetting.class, "name='Language'");
        if (it.hasNext()) storage.remove((Entity) it.next());
        storage.add(new UtmSetting("Language", languageComboBox.getSelectedItem().toString()));
        it = StorageImpl.getInstance().select(UtmSetting.class, "name='SavePassword'");
        if (it.hasNext()) storage.remove((Entity) it.next());
        storage.add(new UtmSetting("SavePassword", savePasswordCheckBox.isSelected() ? "1" : "0"));

        it = StorageImpl.getInstance().select(UtmSetting.class, "name='SaveSettings'");
        if (it.hasNext()) storage.remove((Entity) it.next());
        storage.add(new UtmSetting("SaveSettings", saveOptionsCheckBox.isSelected() ? "1" : "0"));

        // The server and login are saved only when Save options is checked. The address is parsed
        // as in login(), except that a ']' without a leading '[' stores the host as "Unknown"
        // instead of throwing.
        if(saveOptionsCheckBox.isSelected()) {
            String host = "";
            int port = 11758;
            String address = hostPortComboBox.getSelectedItem().toString().trim();
            if (address.lastIndexOf(']') != -1) {
                if (address.charAt(0) == '[') {
                    if (address.length() == (address.lastIndexOf(']') + 1) || address.substring(address.lastIndexOf(']') + 1).charAt(0) != ':') {
                        host = address.substring(1, address.indexOf(']'));
                        port = 11758;
                    } else {
                        host = address.substring(1, address.indexOf(']'));
                        port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
                    }
                } else {
                    host = "Unknown";
                }
            } else {
                if (address.lastIndexOf('.') != -1 && address.lastIndexOf(':') != -1) {
                    host = address.substring(0, address.indexOf(':'));
                    port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
                } else {
                    host = address;
                    port = 11758;
                }
            }
            String login = loginComboBox.getSelectedItem().toString();
            String password = "";
            // Without Save password an empty string is stored, which replaces any password saved
            // earlier for this login.
            if(savePasswordCheckBox.isSelected()) {
                password = new String(passwordPasswordField.getPassword());
            }
            // Records are looked up by host only, so one LoginData holds every login used for that
            // host, and its port is replaced by the latest one used.
            it = storage.select(LoginData.class, "host='" + host + "'");
            LoginData ld = new LoginData();
            if (it.hasNext()) {
                LoginData ldOld = (LoginData) it.next();
                storage.remove(ldOld);
                ld.host = host;
                ld.port = "" + port;
                // The old login and password arrays are paired by index into an ordered map;
                // removing and re-adding the current login moves it to the end, so logins [a, b]
                // used with a become [b, a]. initLoginPass selects the last entry, so the latest
                // login is preselected next time.
                Map<String, String> l_p = new LinkedHashMap<String, String>();
                for (int i = 0; i < ldOld.login.length; i += 1) {
                    l_p.put(ldOld.login[i], ldOld.password[i]);
                }
                if (l_p.containsKey(login)) l_p.remove(login);
                l_p.put(login, password);
                ld.login = l_p.keySet().toArray(new String[l_p.size()]);
                ld.password = l_p.values().toArray(new String[l_p.size()]);
            } else {
                ld.host = host;
                ld.port = "" + port;
                ld.login = new String[1];
                ld.password = new String[1];
                ld.login[0] = login;
                ld.password[0] = password;
            }
            // The new record takes the place of the removed one; nothing is persisted until
            // commit() and saveSettings() run below.
            storage.add(ld);
        }
        storage.commit();
        ((StorageImpl) storage).saveSettings();
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        switch(e.getID()) {
            case WindowEvent.WINDOW_CLOSING:
                System.exit(0);
                break;
        }
        super.processWindowEvent(e);
    }

    /**
     * Reconnect constructor: the dialog is modal and is shown at once, so setVisible(true) blocks
     * the caller until the dialog is hidden or disposed.
     */
    public LoginDialog(Frame parent) {
        $$$setupUI$$$();
        init();
        reconnectDialog = true;

        setSize(300, 215);
        setModal(true);
        setVisible(true);
    }

    /**
     * First-login constructor; the dialog is not shown here, so it appears only when
     * setVisible(true) is called on it.
     */
    public LoginDialog() {
        $$$setupUI$$$();
        init();
        reconnectDialog = false;
    }

    /**
     * Order matters. The locale is set from the stored Language setting before $$$setupUI$$$
     * builds the widgets, because ResourceBundle.getBundle uses the default locale for their
     * texts. Any stored value other than "RU", or no setting at all, means EN.
     */
    public void init() {
        String lang = "EN";
        Iterator it = StorageImpl.getInstance().select(UtmSetting.class, "name='Language'");
        if (it.hasNext() && "RU".compareTo(((UtmSetting) it.next()).getValue()) == 0) {
            Locale.setDefault(new Locale("RU", "RU", "UTF-8"));
            lang = "RU";
        } else {
            Locale.setDefault(new Locale("EN", "EN", "UTF-8"));
        }
        $$$setupUI$$$();
        languageComboBox.setSelectedItem(lang);
        createUI();
        loadParams();
        getRootPane().setDefaultButton(okButton);
        // Stored servers and logins are loaded after loadParams; the checkbox listener below keeps
        // Save password disabled and cleared while Save options is off.
        prepareLoad2();
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        });
        saveOptionsCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                if(saveOptionsCheckBox.isSelected()) {
                    savePasswordCheckBox.setEnabled(true);
                } else {
                    savePasswordCheckBox.setEnabled(false);
                    savePasswordCheckBox.setSelected(false);
                }
            }
        });
    }

    /**
     * Save password is checked only for a stored "1". When Save options is not stored as "1", both
     * boxes are cleared and Save password is disabled, matching the listener added in init().
     */
    private void loadParams() {
        Iterator it = StorageImpl.getInstance().select(UtmSetting.class, "name='SavePassword'");
        if (it.hasNext() && "1".compareTo(((UtmSetting) it.next()).getValue()) == 0) savePasswordCheckBox.setSelected(true);
        else savePasswordCheckBox.setSelected(false);

        it = StorageImpl.getInstance().select(UtmSetting.class, "name='SaveSettings'");
        if (it.hasNext() && "1".compareTo(((UtmSetting) it.next()).getValue()) == 0) saveOptionsCheckBox.setSelected(true);
        else {
            saveOptionsCheckBox.setSelected(false);
            savePasswordCheckBox.setEnabled(false);
            savePasswordCheckBox.setSelected(false);
        }

    }

    /**
     * In reconnect mode Cancel ends the process; otherwise only this dialog is disposed.
     */
    private void onCancel() {
        if(reconnectDialog) System.exit(0);
        dispose();
    }

    /**
     * Each stored LoginData becomes one address entry keyed "[host]:port". Each entry is selected
     * as it is added, so the last record ends up selected and its logins fill the login list.
     */
    private void prepareLoad2() {
        loginInfo = new LinkedHashMap<String, LoginData>();
        Iterator it = StorageImpl.getInstance().getEntities(LoginData.class);
        String key = "";
        while(it.hasNext()) {
            LoginData ld = (LoginData)it.next();
            loginInfo.put("["+ld.host+"]:"+ld.port, ld);
            hostPortComboBox.addItem("["+ld.host+"]:"+ld.port);
            hostPortComboBox.setSelectedItem("["+ld.host+"]:"+ld.port);
            key = "["+ld.host+"]:"+ld.port;
        }
        initLoginPass(key);
        // The listeners are attached after the loop, so adding and selecting entries above does
        // not refill the login list for each record.
        hostPortComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                // The typed address is brought to the stored key form: "[::1]" becomes
                // "[::1]:11758", and a dotted address that contains ':' is used unchanged. A key
                // with no stored record clears the login list and the password.
                String address = hostPortComboBox.getSelectedItem().toString().trim();
                String key = "";
                if(address.lastIndexOf('.')!=-1) {
                    if(address.lastIndexOf(':')!=-1) {
                        key = address;
                    } else {
                        key = address+":11758";
                    }
                } else {
                    if(address.lastIndexOf(']')!=-1) {
                        if (address.length() == (address.lastIndexOf(']') + 1) || address.substring(address.lastIndexOf(']') + 1).charAt(0) != ':') {
                            key = address+":11758";
                        } else {
                            key = address;
                        }
                    } else {
                        key = address+":11758";
                    }
                }
                initLoginPass(key);
            }
        });
        loginComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                // Picking a login fills in the password stored at the same index in activeLD; a
                // login that is not in the record leaves the password field unchanged.
                if(activeLD==null) return;
                if(loginComboBox.getSelectedItem()==null) return;
                for(int i=0;i<activeLD.login.length;i+=1) {
                    if(activeLD.login[i].compareTo(loginComboBox.getSelectedItem().toString())==0) {
                        passwordPasswordField.setText(activeLD.password[i]);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Filling the list selects each login and sets its password in turn, so the last login in the
     * record and its password are what end up shown.
     */
    private void initLoginPass(String key) {
        if(!key.isEmpty() && loginInfo.containsKey(key)) {
            loginComboBox.removeAllItems();
            activeLD = loginInfo.get(key);
            for(int i=0;i<activeLD.login.length;i+=1) {
                loginComboBox.addItem(activeLD.login[i]);
                loginComboBox.setSelectedItem(activeLD.login[i]);
                passwordPasswordField.setText(activeLD.password[i]);
            }
        } else {
            // activeLD is cleared first, so the login listener returns early if the removal
            // triggers it.
            activeLD = null;
            loginComboBox.removeAllItems();
            passwordPasswordField.setText("");
        }
    }

    /**
     * Builds the widget tree: mainPanel holds the button row below panel1, and panel1 stacks the
     * host, login and password grid above setPanel; the empty panels only fill grid cells as
     * spacers. createUI depends on settingsPanel being the child of setPanel.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        topPanel = new JPanel();
        topPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(topPanel, gbc);
        okButton = new JButton();
        $$$loadButtonText$$$(okButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Ok"));
        topPanel.add(okButton);
        cancelButton = new JButton();
        cancelButton.setText("Cancel");
        topPanel.add(cancelButton);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(panel2, gbc);
        final JLabel label1 = new JLabel();
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Host port"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel2.add(label1, gbc);
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Login"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel2.add(label2, gbc);
        final JLabel label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Password"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel2.add(label3, gbc);
        passwordPasswordField = new JPasswordField();
        passwordPasswordField.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(passwordPasswordField, gbc);
        hostPortComboBox = new JComboBox();
        // The address and login boxes are both editable, so a server or login that is not yet
        // stored can be typed in.
        hostPortComboBox.setEditable(true);
        final DefaultComboBoxModel defaultComboBoxModel1 = new DefaultComboBoxModel();
        hostPortComboBox.setModel(defaultComboBoxModel1);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(hostPortComboBox, gbc);
        loginComboBox = new JComboBox();
        loginComboBox.setEditable(true);
        final DefaultComboBoxModel defaultComboBoxModel2 = new DefaultComboBoxModel();
        loginComboBox.setModel(defaultComboBoxModel2);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(loginComboBox, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 7;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel7, gbc);
        setPanel = new JPanel();
        setPanel.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(setPanel, gbc);
        settingsPanel = new JPanel();
        settingsPanel.setLayout(new GridBagLayout());
        setPanel.add(settingsPanel, BorderLayout.CENTER);
        final JLabel label4 = new JLabel();
        $$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Language"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        settingsPanel.add(label4, gbc);
        languageComboBox = new JComboBox();
        final DefaultComboBoxModel defaultComboBoxModel3 = new DefaultComboBoxModel();
        defaultComboBoxModel3.addElement("EN");
        defaultComboBoxModel3.addElement("RU");
        // EN and RU are the only language choices; init() and login() treat anything but "RU" as
        // EN.
        languageComboBox.setModel(defaultComboBoxModel3);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        settingsPanel.add(languageComboBox, gbc);
        saveOptionsCheckBox = new JCheckBox();
        // Save options starts checked here, but loadParams() then sets it from storage.
        saveOptionsCheckBox.setSelected(true);
        $$$loadButtonText$$$(saveOptionsCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Save options"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        settingsPanel.add(saveOptionsCheckBox, gbc);
        savePasswordCheckBox = new JCheckBox();
        $$$loadButtonText$$$(savePasswordCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Save password"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        settingsPanel.add(savePasswordCheckBox, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        settingsPanel.add(panel8, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel9, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel10, gbc);
        label1.setLabelFor(hostPortComboBox);
        label2.setLabelFor(loginComboBox);
        label3.setLabelFor(passwordPasswordField);
        label4.setLabelFor(languageComboBox);
    }

    /**
     * Sets the label text; the first character after a single '&' becomes the mnemonic.
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Example: "&Login" shows "Login" with mnemonic 'L' at index 0, "A&&B" shows "A&B" with no
        // mnemonic, and a trailing '&' is dropped.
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
     * Sets the button text; the first character after a single '&' becomes the mnemonic.
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Uses the same parsing as $$$loadLabelText$$$ but sets a button mnemonic, so "&Ok" gives
        // the text "Ok" with mnemonic 'O' at index 0.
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
     * Returns the panel that holds the whole form, the same panel createUI adds to the dialog.
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
