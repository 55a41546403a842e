/*
 * Shows the startup login window, restores saved servers, logins and passwords from storage, and
 * connects through the URFA manager instance from UrfaManagerImpl.getInstance. On success it opens
 * MainFrame and writes the chosen options back. Construction runs init, which sets the default
 * locale from the stored Language setting, builds the widgets, wraps the settings in a collapsible
 * pane, restores the checkbox states and fills the server and login lists. The loginInfo map and
 * the activeLD field link the server box to the login box: choosing a server picks its record, and
 * choosing a login fills the matching password. Pressing OK runs login, which checks the address,
 * connects, checks the core version for administrators and then runs prepareSave2; closing or
 * cancelling the window exits the JVM.
 */
package biz.evtaro.projects.utmadmin.gui.logindialog;

import biz.evtaro.control.storage.Entity;
import biz.evtaro.control.storage.Storage;
import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.control.transport.ssl.impl.SSLManagerImpl;
import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaManagerException;
import biz.evtaro.control.transport.urfa.functions.UrfaCoreBuild;
import biz.evtaro.control.transport.urfa.functions.UrfaCoreVersion;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.mainframe.MainFrame;
import biz.evtaro.projects.utmcashier.gui.logindialog.DialogSplash;
import biz.evtaro.projects.utmcashier.gui.logindialog.LoginData;
import biz.evtaro.swing.RollPane;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.control.types.UtmSetting;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;

/**
 * Runs as a top-level frame; every close path ends the process through System.exit, unless a
 * successful login hides it and hands over to MainFrame.
 */
public class LoginDialog extends JFrame {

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
    private SSLManagerImpl sslManager;
    private RollPane setRP;
    /**
     * Taken from UrfaManagerImpl.getInstance() on each login attempt and not set before login
     * runs.
     */
    UrfaManagerImpl urfaManager;
    /**
     * Splash shown while connecting; a new one is created on each attempt in the language picked
     * in the settings, and it is disposed only when the connection fails.
     */
    DialogSplash dlg;
    Vector<String> logins;
    Vector<String> servers;
    Vector<String> langs;
    Vector<Integer> ports;
    String pass;
    String savePass;
    /**
     * Saved server records keyed by "host:port", the same text shown in hostPortComboBox, so a
     * selection can be looked up directly; filled once by prepareLoad2.
     */
    private LinkedHashMap<String, LoginData> loginInfo;
    /**
     * Record of the currently selected server, or null when the typed address matches no saved
     * record; the login box listener reads passwords from it.
     */
    private LoginData activeLD;
    private Logger logger = Utils.getLogger();

    /**
     * Must run after $$$setupUI$$$ has created the panels and buttons it wires; it also fixes the
     * window size and centers the window on screen.
     */
    private void createUI() {
        // settingsPanel was placed directly into setPanel during layout; it is detached and
        // re-added inside a RollPane so the language and save options can be collapsed.
        setPanel.remove(settingsPanel);
        setRP = new RollPane(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Settings"), settingsPanel, true);
        setPanel.add(setRP);
        // Each roll or unroll of the pane resizes the window to fit.
        setRP.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                changeDlgSize();
            }
        });
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                login();
            }
        });
        ImageIcon iconLogo;
        URL logoURL = this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png");
        iconLogo = new ImageIcon(logoURL);
        setSize(300, 205);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlgSize = getSize();
        // Centers the 300 by 205 window: on a 1920 by 1080 screen the top-left corner lands at
        // (810, 437), the odd half pixel being dropped by integer division.
        setLocation((dim.width - dlgSize.width) / 2, (dim.height - dlgSize.height) / 2);
        setResizable(false);
        setTitle("UTM5 " + Utils.getResource().getString("Login dialog"));
        setIconImage(iconLogo.getImage());
        add(mainPanel);
        // Escape anywhere inside the panel exits, just like Cancel.
        mainPanel.registerKeyboardAction(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // The tray icon appears as soon as the window is built, before any login attempt.
        UTMTrayIcon.getInstance().show();
    }

    /**
     * Heights are fixed: 205 with the settings rolled up and 268 with them open, leaving 63 pixels
     * for the three setting rows.
     */
    private void changeDlgSize() {
        if (setRP.isRolled()) {
            setSize(300, 205);
        } else {
            setSize(300, 268);
        }
    }

    /*
     * Login in utm5
     */
    private void login() {
        // An empty or missing login makes OK do nothing, with no message to the user.
        if (loginComboBox.getSelectedItem() == null) {
            return;
        }
        if (loginComboBox.getSelectedItem().toString().isEmpty()) {
            return;
        }

        // Trimming lets leading or trailing spaces typed in the editable box pass the check below.
        String server = hostPortComboBox.getSelectedItem().toString().trim();
        if (!Pattern.compile("((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)|([A-Za-z0-9.-]+))(($)|(\\:\\d+$))").matcher(server).matches()) {
            Utils.getLogger().log(1, "Login should be in \"hostname:port\"");
            return;
        }
        urfaManager = UrfaManagerImpl.getInstance();
        sslManager = new SSLManagerImpl();
        // A failure to set up SSL is swallowed, and the manager then gets a null SSL manager; how
        // connect behaves without one is decided inside UrfaManagerImpl.
        try {
            sslManager.init();
        } catch (Exception e) {
            sslManager = null;
        }
        urfaManager.setSSLManager(sslManager);
        try {
            String host;
            int port;
            // Without a colon the port defaults to 11758. Otherwise the text before the first
            // colon is the host and the digits after it are the port, which the regex limits to
            // digits, so "srv:12000" gives host "srv" and port 12000.
            if (server.lastIndexOf(':') == -1) {
                host = server;
                port = 11758;
            } else {
                host = server.substring(0, server.indexOf(':'));
                port = Integer.parseInt(server.substring(server.indexOf(':') + 1));
            }
            String l;
            if (loginComboBox.getSelectedItem() == null) {
                l = "";
            } else {
                l = loginComboBox.getSelectedItem().toString();
            }
            // The login window is hidden before connecting and is shown again only from the
            // failure handler.
            setVisible(false);
            try {
                // The chosen language becomes the JVM default locale before anything else loads
                // resources, so the splash and later windows use it; any error while reading the
                // box, such as a null selection, falls back to English.
                if ("RU".compareTo(languageComboBox.getSelectedItem().toString()) == 0) {
                    Locale.setDefault(new Locale("RU", "RU", "UTF-8"));
                    dlg = new DialogSplash("RU");
                } else if ("FR".compareTo(languageComboBox.getSelectedItem().toString()) == 0) {
                    Locale.setDefault(new Locale("FR", "FR", "UTF-8"));
                    dlg = new DialogSplash("EN");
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
            // The handler below catches UrfaManagerException thrown from here or from the version
            // check that follows.
            urfaManager.connect(host, port, l, new String(passwordPasswordField.getPassword()));
            // Only administrators get the version check: the core must report exactly "5.2.1" and
            // a build of at least 7. So 5.2.1 build 6, or 5.2.2 with any build, is rejected and
            // goes to the failure handler.
            if (Utils.isAdmin()) {
                UrfaCoreVersion ucv = new UrfaCoreVersion(urfaManager);
                UrfaCoreBuild ucb = new UrfaCoreBuild(urfaManager);
                try {
                    ucv.call();
                    ucb.call();
                } catch (UrfaException e) {
                    throw new UrfaManagerException("Unable to get UTM5 core version");
                }
                if ("5.2.1".compareTo(ucv.getCoreVersion()) != 0 || Integer.parseInt(ucb.getBuild()) < 7) {
                    throw new UrfaManagerException("Invalid UTM5 core version " + ucv.getCoreVersion() + "-" + ucb.getBuild());
                }
            }
            MainFrame mf = MainFrame.getInstance();
            String localName;
            // Repeats the host split from above to build the main window title, for example
            // "admin@srv (Administrator)" for login admin on srv:12000, with the role text
            // localized.
            if (server.lastIndexOf(':') == -1) {
                localName = server;
            } else {
                localName = server.substring(0, server.indexOf(':'));
            }
            String astr = loginComboBox.getSelectedItem().toString() + "@" + localName;
            astr += (Utils.isAdmin() ? " (" + Utils.getResource().getString("Administrator") + ")" : " (" + Utils.getResource().getString("Dealer") + ")");
            mf.setTitle(astr);
            // On success the splash is hidden but not disposed, and the login frame stays hidden
            // while MainFrame takes over.
            dlg.setVisible(false);
            UTMTrayIcon.getInstance().setToolTip(astr);
            mf.setVisible(true);
            // Settings are written only after the main frame is visible, so nothing is saved after
            // a failed login.
            prepareSave2();
        } catch (UrfaManagerException e) {
            // On failure the splash is discarded and the login window returns with the user's
            // entries intact for another try.
            dlg.setVisible(false);
            dlg.dispose();
            logger.error(Utils.getResource().getString("Connection error"), e);
            setVisible(true);
        }
    }

    /*
     * Storage of settings and password
     */
    private void prepareSave2() {
        // Each UtmSetting is replaced by removing the first stored row with that name, if there is
        // one, and adding a new row. The flags are stored as "1" or "0".
        Storage st = StorageImpl.getInstance();
        String server = hostPortComboBox.getSelectedItem().toString().trim();
        // Settings of start of the program
        Iterator it = StorageImpl.getInstance().select(UtmSetting.class, "name='FirstTime'");
        if (it.hasNext()) {
            st.remove((Entity) it.next());
        }
        // FirstTime is stored as "0" after any successful login; prepareLoad2 only checks whether
        // the row exists and never reads its value.
        st.add(new UtmSetting("FirstTime", "0"));
        // Settings of language
        it = StorageImpl.getInstance().select(UtmSetting.class, "name='Language'");
        if (it.hasNext()) {
            st.remove((Entity) it.next());
        }
        st.add(new UtmSetting("Language", languageComboBox.getSelectedItem().toString()));
        // Setting of saving of the password
        it = StorageImpl.getInstance().select(UtmSetting.class, "name='SavePassword'");
        if (it.hasNext()) {
            st.remove((Entity) it.next());
        }
        st.add(new UtmSetting("SavePassword", savePasswordCheckBox.isSelected() ? "1" : "0"));
        // Setting of saving
        it = StorageImpl.getInstance().select(UtmSetting.class, "name='SaveSettings'");
        if (it.hasNext()) {
            st.remove((Entity) it.next());
        }
        st.add(new UtmSetting("SaveSettings", saveOptionsCheckBox.isSelected() ? "1" : "0"));
        // Server, login and password are stored only when Save options is ticked; when it is
        // unticked, the stored records are left as they are.
        if (saveOptionsCheckBox.isSelected()) {
            // Current server information
            String host;
            int port;
            if (server.lastIndexOf(':') == -1) {
                host = server;
                port = 11758;
            } else {
                host = server.substring(0, server.indexOf(':'));
                port = Integer.parseInt(server.substring(server.indexOf(':') + 1));
            }
            String login = loginComboBox.getSelectedItem().toString();
            String password;
            // With Save password unticked, an empty string is stored for this login, replacing any
            // password kept from before.
            if (savePasswordCheckBox.isSelected()) {
                password = new String(passwordPasswordField.getPassword());
            } else {
                password = "";
            }
            // Saving information
            LoginData ld = new LoginData();
            // To receive the entity corresponding to a server from storage
            it = st.select(LoginData.class, "host='" + host + "'");
            // If it is found
            if (it.hasNext()) {
                // The matched record is removed here and rebuilt below, so the host ends up with a
                // single updated record rather than an extra one.
                LoginData ldp = (LoginData) it.next();
                st.remove(ldp);
                ld.host = host;
                ld.port = "" + port;
                // The old logins are rebuilt as an ordered map, which merges duplicate names into
                // one entry. Removing and re-adding the current login moves it to the end: with
                // stored logins a, b, c, logging in as b gives a, c, b, and initLoginPass later
                // preselects the last one.
                Map<String, String> logs = new LinkedHashMap<String, String>();
                for (int i = 0; i < ldp.login.length; i++) {
                    logs.put(ldp.login[i], ldp.password[i]);
                }
                if (logs.containsKey(login)) {
                    logs.remove(login);
                }
                logs.put(login, password);
                // keySet and values of the same LinkedHashMap iterate in the same order, so
                // login[i] still pairs with password[i].
                ld.login = logs.keySet().toArray(new String[logs.size()]);
                ld.password = logs.values().toArray(new String[logs.size()]);
            } else {
                ld.host = host;
                ld.port = "" + port;
                ld.login = new String[1];
                ld.password = new String[1];
                ld.login[0] = login;
                ld.password[0] = password;
            }
            st.add(ld);
        }
        // Save entities in singleton
        st.commit();
        // Save singletons
        ((StorageImpl) st).saveSettings();
    }

    /**
     * Closing the window ends the JVM at once, so super never sees WINDOW_CLOSING; other window
     * events pass through unchanged.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            //return from application
            System.exit(0);
        }
        super.processWindowEvent(e);
    }

    /**
     * Builds and fills the window through init; the frame is not made visible here.
     */
    public LoginDialog() {
        $$$setupUI$$$();
        init();
    }

    /**
     * Order matters: the default locale is set from the stored Language first, and only then are
     * the components built, so their ResourceBundle lookups use that locale. createUI must run
     * before prepareLoad2, which clicks setRP's button.
     */
    public void init() {
        String currentLang = "EN";
        Iterator searchResult = StorageImpl.getInstance().select(UtmSetting.class, "name='Language'");
        // Only a stored "RU" selects Russian; a missing row or any other value gives English.
        if (searchResult.hasNext() && "RU".compareTo(((UtmSetting) searchResult.next()).getValue()) == 0) {
            Locale.setDefault(new Locale("RU", "RU", "UTF-8"));
            currentLang = "RU";
        } else {
            Locale.setDefault(new Locale("EN", "EN", "UTF-8"));
        }
        $$$setupUI$$$();
        // Puts the loaded language in the box, so a later save writes the same value back unless
        // the user changes it.
        languageComboBox.setSelectedItem(currentLang);
        createUI();
        loadParams();
        // Enter anywhere in the window presses OK.
        getRootPane().setDefaultButton(okButton);
        prepareLoad2();
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        });
        // Saving a password depends on saving options: unticking Save options also unticks and
        // disables Save password, so the two flags stay consistent before prepareSave2 reads them.
        saveOptionsCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (saveOptionsCheckBox.isSelected()) {
                    savePasswordCheckBox.setEnabled(true);
                } else {
                    savePasswordCheckBox.setEnabled(false);
                    savePasswordCheckBox.setSelected(false);
                }
            }
        });
    }

    /**
     * Restores the two checkboxes from stored "1"/"0" values. A missing SaveSettings row, or any
     * value other than "1", leaves both boxes unticked and Save password disabled, overriding the
     * ticked default set during layout.
     */
    private void loadParams() {
        Iterator searchResult = StorageImpl.getInstance().select(UtmSetting.class, "name='SavePassword'");
        if (searchResult.hasNext()) {
            if ("1".compareTo(((UtmSetting) searchResult.next()).getValue()) == 0) {
                savePasswordCheckBox.setSelected(true);
            } else {
                savePasswordCheckBox.setSelected(false);
            }
        } else {
            savePasswordCheckBox.setSelected(false);
        }
        searchResult = StorageImpl.getInstance().select(UtmSetting.class, "name='SaveSettings'");
        if (searchResult.hasNext()) {
            if ("1".compareTo(((UtmSetting) searchResult.next()).getValue()) == 0) {
                saveOptionsCheckBox.setSelected(true);
            } else {
                saveOptionsCheckBox.setSelected(false);
                savePasswordCheckBox.setEnabled(false);
                savePasswordCheckBox.setSelected(false);
            }
        } else {
            saveOptionsCheckBox.setSelected(false);
            savePasswordCheckBox.setEnabled(false);
            savePasswordCheckBox.setSelected(false);
        }
    }

    /**
     * Cancel and Escape end the process outright.
     */
    private void onCancel() {
        // Exit of the program
        System.exit(0);
        dispose();
    }

    /*
     * Reading saved settings from storage
     */
    private void prepareLoad2() {
        // Each stored LoginData becomes a "host:port" entry in both loginInfo and the server box.
        // Each entry is selected as it is added, so the last record the storage iterator returns
        // stays selected and its logins are loaded. With no records, name stays empty and the
        // login fields are cleared.
        loginInfo = new LinkedHashMap<String, LoginData>();
        Iterator it = StorageImpl.getInstance().getEntities(LoginData.class);
        // Initialisation of lists by server addresses
        String name = "";
        while (it.hasNext()) {
            LoginData ld = (LoginData) it.next();
            loginInfo.put(ld.host + ":" + ld.port, ld);
            hostPortComboBox.addItem(ld.host + ":" + ld.port);
            hostPortComboBox.setSelectedItem(ld.host + ":" + ld.port);
            name = (ld.host + ":" + ld.port);
        }
        // Initialisation of interface
        initLoginPass(name);
        // Catch event of change of a server
        hostPortComboBox.addActionListener(new ActionListener() {
            // The listeners are attached only after the initial fill, so adding and selecting
            // saved servers above does not trigger them. A typed address without a colon gets
            // ":11758" appended to match the stored keys, so "srv" looks up "srv:11758".
            @Override
            public void actionPerformed(ActionEvent e) {
                String hostName = hostPortComboBox.getSelectedItem().toString().trim();
                if (hostName.lastIndexOf(':') == -1) {
                    hostName = hostName + ":" + 11758;
                }
                initLoginPass(hostName);
            }
        });
        // Catch event of change of the login
        loginComboBox.addActionListener(new ActionListener() {
            // Picking a saved login fills its password from activeLD by exact name match; a typed
            // name that is not in the record leaves the password field unchanged.
            @Override
            public void actionPerformed(ActionEvent e) {
                if (activeLD != null) {
                    if (loginComboBox.getSelectedItem() != null) {
                        for (int i = 0; i < activeLD.login.length; i++) {
                            if (activeLD.login[i].compareTo(loginComboBox.getSelectedItem().toString()) == 0) {
                                passwordPasswordField.setText(activeLD.password[i]);
                                break;
                            }
                        }
                    }
                }
            }
        });
        // Expand the settings on the first launch
        it = StorageImpl.getInstance().select(UtmSetting.class, "name='FirstTime'");
        // No FirstTime row means no login has succeeded yet, so the settings pane is unrolled by
        // clicking its button the way a user would.
        if (!it.hasNext()) {
            setRP.getButton().doClick();
        }
    }

    private void initLoginPass(String host) {
        // An empty key, or an address with no saved record, clears the login box and the password
        // and resets activeLD.
        if (host.isEmpty() || !loginInfo.containsKey(host)) {
            activeLD = null;
            loginComboBox.removeAllItems();
            passwordPasswordField.setText("");
            return;
        }
        loginComboBox.removeAllItems();
        activeLD = loginInfo.get(host);
        // Each login is added and selected in turn, with its password copied into the field. The
        // last stored login, which prepareSave2 ordering makes the most recently used one, is what
        // remains shown.
        for (int i = 0; i < activeLD.login.length; i++) {
            loginComboBox.addItem(activeLD.login[i]);
            loginComboBox.setSelectedItem(activeLD.login[i]);
            passwordPasswordField.setText(activeLD.password[i]);
        }
    }

    /**
     * AWT's setVisible calls show and hide, so each visibility change, including the hide before
     * connecting and the re-show after a failure, registers or unregisters this window with the
     * tray icon.
     */
    @Override
    public void show() {
        super.show();
        UTMTrayIcon.regiserLogin(this);
    }

    /**
     * Unregisters before hiding, the reverse of the order used in show.
     */
    @Override
    public void hide() {
        UTMTrayIcon.unregiserLogin();
        super.hide();
    }

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Builds the component tree: mainPanel's grid holds the fields area in column 1 between
        // empty spacer panels in columns 0 and 2, with the OK and Cancel row below it at row 1.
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
        // Cancel's text is a fixed string, not taken from the bundle like the other labels.
        cancelButton.setText("Cancel");
        topPanel.add(cancelButton);
        // panel1 stacks the connection fields in row 0 over the settings area in row 1.
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(panel1, gbc);
        // In panel2 the host label sits at row 1, the host box at row 2, login at row 4 and
        // password at row 6; the empty panels at rows 0, 3, 5 and 7, and the one in column 1, only
        // add spacing.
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
        // Editable so that an address not in the saved list can be typed; login reads it back
        // through getSelectedItem.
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
        // Only EN and RU are offered.
        defaultComboBoxModel3.addElement("EN");
        defaultComboBoxModel3.addElement("RU");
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
        // Starts ticked; loadParams then sets it from storage.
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
        // Links each label to its field, so a label mnemonic moves focus to that field.
        label1.setLabelFor(hostPortComboBox);
        label2.setLabelFor(loginComboBox);
        label3.setLabelFor(passwordPasswordField);
        label4.setLabelFor(languageComboBox);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Treats the first single '&' as the mnemonic marker and turns "&&" into a literal '&'.
        // "Sa&ve" shows "Save" with mnemonic 'v' at index 2, "A&&B" shows "A&B" with none, and a
        // trailing '&' is dropped. Later markers are removed without setting anything.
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
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Same parsing as the label version, but uses setMnemonic, so the key activates the button
        // or checkbox itself.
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
    public JComponent $$$getRootComponent$$$() {
        // Returns the panel that holds the whole form.
        return mainPanel;
    }
}
