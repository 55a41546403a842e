/*
 * Builds the application's main tabbed window as one shared frame. init creates every tab panel,
 * getTabPanels chooses which of them appear depending on whether the current user is an admin, and
 * getWindowMenuBar builds the System, Options and Help menus. Those menus open dialogs, store
 * message-preview settings, switch the time zone, reconnect or exit. A bottom panel shows the core
 * time, redrawn once a minute by a Swing Timer and rebuilt whenever the time zone changes. Closing
 * the window, the Exit item and Reconnect all disconnect through UrfaManagerImpl and save settings
 * through StorageImpl before the process either exits or starts again through Start.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe;

import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.control.transport.urfa.UrfaManagerException;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.Start;
import biz.evtaro.projects.utmadmin.gui.custom.properties.PropertiesDialog;
import biz.evtaro.projects.utmadmin.gui.dealerframe.DealerFrame;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.AboutDialog;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.AboutTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.ChangePassTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.MainAboutTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.MainLicensesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.MainSessionsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.TrayTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.hotspotsessions.MainHotspotSessionsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.messages.MainMessagesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.plugins.MainLibURFAPluginsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.statistic.MainStatisticTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.symbols.MainTableOfSymbolsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.cards.pc.MainPrepaidCardsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.ic.ICInvoicesReport;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.ic.ICPaymentsReport;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.ic.ICSettingsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.ic.ICUsersTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.messages.MainDeletedMessagesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.messages.MainInboxMessagesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.messages.MainNewMessagesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.messages.MainOutboxMessagesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.additionalparams.MainAddParamsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.banks.MainBanksTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.buildings.MainBuildingsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.firewalls.MainFirewallsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.fwnew.MainFWRulesNewTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.ippools.MainIPPoolsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.ipzones.MainIPZonesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.naslist.MainNASTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.parameters.MainParametersTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider.MainProviderTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.shaping.MainShapingTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates.MainTemplatesNewTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates.MainTemplatesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.BlocksReportNew;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.BurntPaymentReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.DHSReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.DetailedTrafficReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.GeneralReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.GeneralReportNewAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.GraphReport;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.InvoicesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.OtherChargesReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.PaymentsReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.ServicesReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.ServicesReportNewAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.TelephonyReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.TrafficReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.UserChangeLogAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap.MainAPTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.currency.MainCurrencyTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.fictiveservices.MainFictiveServicesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.paymentmethods.MainPMTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.services.MainServicesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.tc.MainTCTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.teldirections.MainTDTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.telzones.MainTZTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.timeranges.MainTimeRangesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.tp.MainTPTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.dealers.MainDealersTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.groups.MainGroupsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.ipgroups.MainIpGroupsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.staff.MainStaffTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.sysgroups.MainSysGroupsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.users.MainUsersTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.promisedpayment.PromisedPaymentTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.switchtariff.SwitchTariffTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.voluntaryblocking.VoluntaryBlockingTab;
import biz.evtaro.projects.utmadmin.gui.serviceframe.ServiceFrame;
import biz.evtaro.projects.utmadmin.gui.userframe.UserFrame;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.control.TZ;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.importing.ImportDialog;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.shortcuts.ShortcutsDialog;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.localization.uimanager.LocalizeJFileChooser;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tabbedwindow.MainTabbedWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.Timer;

/**
 * Main window of program
 */
public class MainFrame
        extends MainTabbedWindow {

    /** the single instance */
    private static MainFrame instance = null;

    /** label for time */
    private JLabel timeLabel;

    /* TabPanel */
    TabPanel users;
    /**
     * Every tab field, including the ones on the lines around this one, stays null until init
     * assigns it. getTabPanels adds them exactly as they are, and the public refresh methods check
     * each for null before touching it.
     */
    TabPanel cardUsers;
    TabPanel dealers;
    TabPanel groups;
    TabPanel ipGroups;
    TabPanel sysGroups;
    TabPanel staff;
    TabPanel messages;
    TabPanel pCards;
    TabPanel messagesInbox;
    TabPanel messagesOutbox;
    TabPanel messagesNew;
    TabPanel messagesDeleted;
    TabPanel accPer;
    TabPanel payMet;
    TabPanel services;
    TabPanel fictiveServices;
    TabPanel timeRanges;
    TabPanel trafficClasses;
    TabPanel currency;
    TabPanel tariffPlans;
    TabPanel telZones;
    TabPanel telDirs;
    TabPanel buildings;
    TabPanel banks;
    TabPanel params;
    TabPanel addParams;
    TabPanel fw;
    TabPanel fwRulesNew;
    TabPanel ipZones;
    TabPanel nas;
    TabPanel templates;
    TabPanel subtemplates;
    TabPanel ipPools;
    TabPanel shaping;
    TabPanel provider;
    TabPanel stat;
    TabPanel tos;
    TabPanel lp;
    TabPanel sessions;
    TabPanel changePassTab;
    TabPanel hotspotSessions;
    TabPanel tray;
    TabPanel switchTariff;
    TabPanel voluntarySuspencion;
    TabPanel promisedPayments;
    TabPanel about;
    TabPanel licenses;
    // reports
    TabPanel blockReportAdmin;
    TabPanel trafficReportAdmin;
    TabPanel paymentsReportAdmin;
    TabPanel dhsReportAdmin;
    TabPanel generalReportAdmin;
    TabPanel generalReportNew;
    TabPanel telReportAdmin;
    TabPanel serviceReportAdmin;
    TabPanel serviceReportNew;
    TabPanel otherChargesReport;
    TabPanel detailedTrafficReportAdmin;
    TabPanel userChangeLog;
    TabPanel burntPaymentReportAdmin;
    TabPanel invoices;
    TabPanel graphReport;
    // ic
    TabPanel icSettings;
    TabPanel icUsers;
    TabPanel icInv;
    TabPanel icPay;
    // about tabs
    TabPanel aboutTab;

    /** generate time panel for current Time Zone */
    protected Component getBottomPanel() {
        // timePanel is placed at EAST, so the clock sits at the right edge of the bottom bar.
        // Inside it a single GridBag row holds the caption in column 0, an empty gap panel in
        // column 1 and the time label in column 2.
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BorderLayout(0, 0));
        JPanel timePanel = new JPanel();
        timePanel.setLayout(new GridBagLayout());
        bottomPanel.add(timePanel, BorderLayout.EAST);
        JLabel timeTextLabel = new JLabel(resource.getString("Server time:"));
        GridBagConstraints gridBagLabel = new GridBagConstraints();
        gridBagLabel.gridx = 0;
        gridBagLabel.gridy = 0;
        gridBagLabel.anchor = GridBagConstraints.WEST;
        timePanel.add(timeTextLabel, gridBagLabel);
        // timeLabel is assigned here and later written by generateTimePanel and by its timer.
        // Because generateTimePanel dereferences it, this method must have run before the first
        // call to generateTimePanel.
        timeLabel = new JLabel();
        timeLabel.setText("");
        GridBagConstraints gridBagServerLabel = new GridBagConstraints();
        gridBagServerLabel.gridx = 2;
        gridBagServerLabel.gridy = 0;
        gridBagServerLabel.anchor = GridBagConstraints.WEST;
        timePanel.add(timeLabel, gridBagServerLabel);
        JPanel panelGap = new JPanel();
        GridBagConstraints gridBagGap = new GridBagConstraints();
        // Putting the gap panel in column 1 places it between the caption and the time value. It
        // stretches only vertically.
        gridBagGap.gridx = 1;
        gridBagGap.gridy = 0;
        gridBagGap.fill = GridBagConstraints.VERTICAL;
        timePanel.add(panelGap, gridBagGap);
        return bottomPanel;
    }

    /**
     * Holds the one running clock timer. generateTimePanel stops and replaces it, so at most one
     * timer writes timeLabel at any time.
     */
    private Timer timer;
    /** generate time panel */
    private void generateTimePanel(){
        // Stopping the old timer first matters when the time zone changes. Without it, the
        // previous timer would keep firing every minute next to the new one, and both would
        // overwrite the label with different zone suffixes.
        if (timer!=null){
            timer.stop();
            timer = null;
        }
        // A SimpleDateFormat with no pattern uses the default locale's short date-time form. The
        // zone name is captured once into tz, so the suffix the timer prints stays fixed until
        // this method runs again, as selectTZ makes it do.
        final SimpleDateFormat sdf = new SimpleDateFormat();
        final String tz = TimeZone.getDefault().getDisplayName();
        // The label is filled at once so it is not blank during the first minute, before the timer
        // fires for the first time.
        timeLabel.setText(sdf.format(TZ.getCoreTime().getTime()) + " " + tz);
        // The delay is in milliseconds, so 60000 updates the label once per minute. Between ticks
        // the shown time can trail the core time by up to a minute.
        timer = new Timer(60000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                timeLabel.setText(sdf.format(TZ.getCoreTime().getTime()) + " " + tz);
                timeLabel.repaint();
            }
        });
        timer.start();
    }

    protected void processWindowEvent(WindowEvent e) {
        // Only WINDOW_CLOSING is intercepted; every other window event goes straight to the
        // superclass.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // On close...
            try {
                // A failed disconnect is only logged. The finally block saves settings whether or
                // not disconnect threw, and the exit below follows in both cases.
                UrfaManagerImpl.getInstance().disconnect();
            } catch (UrfaManagerException ex) {
                log.error(ex);
            } finally {
                ((StorageImpl)StorageImpl.getInstance()).saveSettings();
            }
            // System.exit ends the JVM here, so super.processWindowEvent is never reached for a
            // closing event.
            System.exit(0);
        }

        super.processWindowEvent(e);
    }

    /**
     * @return the single MainFrame instance
     */
    public static MainFrame getInstance(){
        // Creates the frame on the first call and returns the same object afterwards. reconnect
        // resets instance to null, so the next call after a reconnect builds a fresh frame.
        if (instance == null) {
            instance = new MainFrame();
        }

        return instance;
    }

    /**
     * Init time panel.
     *
     */
    private MainFrame() {
        // The clock starts from the constructor, which relies on timeLabel already having been set
        // by getBottomPanel.
        generateTimePanel();
    }

    /**
     * Init listener tray icon, init tabs.
     */
    protected void init() {
        // File chooser localization and tray message checking start before any tab is built. After
        // that, every tab field is constructed regardless of admin status; visibility is decided
        // later in getTabPanels.
        LocalizeJFileChooser.localize();
        UTMTrayIcon.getInstance().startMessageChecking();
        // The same MainUsersTab class backs two tabs: the constructor flag is false for users and
        // true for cardUsers. refreshUsers applies different permission rules to the two.
        users = new MainUsersTab(false);
        cardUsers = new MainUsersTab(true);
        dealers = new MainDealersTab();
        groups = new MainGroupsTab();
        ipGroups = new MainIpGroupsTab();
        sysGroups = new MainSysGroupsTab();
        staff = new MainStaffTab();
        messages = new MainMessagesTab();
        pCards = new MainPrepaidCardsTab();
        messagesInbox = new MainInboxMessagesTab();
        messagesOutbox = new MainOutboxMessagesTab();
        messagesNew = new MainNewMessagesTab();
        messagesDeleted = new MainDeletedMessagesTab();
        accPer = new MainAPTab(); // dictionaries...
        payMet = new MainPMTab();
        services = new MainServicesTab();
        fictiveServices = new MainFictiveServicesTab();
        timeRanges = new MainTimeRangesTab();
        trafficClasses = new MainTCTab();
        currency = new MainCurrencyTab();
        tariffPlans = new MainTPTab();
        telZones = new MainTZTab();
        telDirs = new MainTDTab();
        buildings = new MainBuildingsTab();
        banks = new MainBanksTab();
        params = new MainParametersTab();
        addParams = new MainAddParamsTab();
        fw = new MainFirewallsTab(); // other options...
        fwRulesNew = new MainFWRulesNewTab();
        ipZones = new MainIPZonesTab();
        nas = new MainNASTab();
        templates = new MainTemplatesTab();
        subtemplates = new MainTemplatesNewTab();
        ipPools = new MainIPPoolsTab();
        shaping = new MainShapingTab();
        provider = new MainProviderTab();
        stat = new MainStatisticTab();
        tos = new MainTableOfSymbolsTab();
        lp = new MainLibURFAPluginsTab();
        sessions = new MainSessionsTab();
        hotspotSessions = new MainHotspotSessionsTab();
        changePassTab = new ChangePassTab();
        tray = new TrayTab();
        switchTariff = new SwitchTariffTab();
        voluntarySuspencion = new VoluntaryBlockingTab();
        promisedPayments = new PromisedPaymentTab();
        about = new MainAboutTab(); // about
        licenses = new MainLicensesTab();
        // reports
        blockReportAdmin = new BlocksReportNew();
        trafficReportAdmin = new TrafficReportAdmin();
        paymentsReportAdmin = new PaymentsReportAdmin();
        dhsReportAdmin = new DHSReportAdmin();
        generalReportAdmin = new GeneralReportAdmin();
        generalReportNew = new GeneralReportNewAdmin();
        telReportAdmin = new TelephonyReportAdmin();
        serviceReportAdmin = new ServicesReportAdmin();
        serviceReportNew = new ServicesReportNewAdmin();
        otherChargesReport = new OtherChargesReportAdmin();
        detailedTrafficReportAdmin = new DetailedTrafficReportAdmin();
        userChangeLog = new UserChangeLogAdmin();
        burntPaymentReportAdmin = new BurntPaymentReportAdmin();
        invoices = new InvoicesTab();
        graphReport = new GraphReport();
        // ic
        icSettings = new ICSettingsTab();
        icUsers = new ICUsersTab();
        icInv = new ICInvoicesReport();
        icPay = new ICPaymentsReport();
        aboutTab = new AboutTab(); // about tab
        // The time zone is applied once the tabs exist. selectTZ calls TZ.setTimeZone again
        // whenever the user picks another zone from the menu.
        TZ.setTimeZone();
        // init frames
        log.log(2, "Init frames for shortcuts");
        // These three frames are built with zero arguments and the objects are not kept. The log
        // lines around them tie this step to shortcut setup.
        new UserFrame(0);
        new ServiceFrame(0, 0, 0);
        new DealerFrame(0);
        log.log(2, "Init frames complete");
        // Additional permissions are registered as the last step of init, after every tab and
        // frame has been built.
        Permissions.getInstance().addAdditionslPermissions();
    }

    /** @return dimensions of MainForm */
    protected Dimension getWindowSize() {
        // The window opens at a fixed 1111 by 734 pixels.
        return new Dimension(1111, 734);
    }

    /**
     * Create menu bar
     * @return menu bar of the window
     */
    protected JMenuBar getWindowMenuBar() {
        JMenuBar MenuBar = new JMenuBar();
        MenuBar.setBorderPainted(false);
        // system menu
        JMenu systemMenu = new JMenu(resource.getString("System"));
        MenuBar.add(systemMenu);
        // options menu
        JMenu optionsMenu = new JMenu(resource.getString("Options"));
        MenuBar.add(optionsMenu);
        // help menu
        JMenu helpMenu = new JMenu(resource.getString("Help"));
        MenuBar.add(helpMenu);
        // menu items
        JMenuItem about = new JMenuItem(resource.getString("About"));
        helpMenu.add(about);

        JMenuItem properties = new JMenuItem(resource.getString("Properties"));
        optionsMenu.add(properties);
        JMenuItem shortcuts = new JMenuItem(resource.getString("Shortcuts"));
        optionsMenu.add(shortcuts);

        JMenuItem reconnect = new JMenuItem(resource.getString("Reconnect"));
        systemMenu.add(reconnect);        
        JMenuItem importItem = new JMenuItem(resource.getString("Import"));
        // The Import item is always created and gets a listener further down. It only joins the
        // System menu when the user is an admin and isPermitted accepts the listed permission
        // codes.
        if (Utils.isAdmin() && UrfaManagerImpl.getInstance().isPermitted(new int[]{20564, 20571, 20570, 8485, 96, 8241}))
            systemMenu.add(importItem);
        systemMenu.addSeparator();
        JMenuItem exit = new JMenuItem(resource.getString("Exit"));
        systemMenu.add(exit);
        // Time Zone
        JMenu timezoneMenu = new JMenu(resource.getString("Time zone"));
        optionsMenu.add(timezoneMenu);
        fillTimeZones(timezoneMenu);

        // The Messages submenu and its items are always created so their listeners can be
        // attached. The submenu is only added to Options under an admin check combined with
        // isPermitted on its own code list.
        JMenu messages = new JMenu(resource.getString("Messages"));
        // Menu items for Messages ...
        if (Utils.isAdmin() && UrfaManagerImpl.getInstance().isPermitted(new int[]{20491, 20494, 20493, 20492, 20528, 20529})) {
            optionsMenu.add(messages);
        }
        JMenu viewPrewMessage = new JMenu(resource.getString("Message preview"));
        messages.add(viewPrewMessage);
        final JCheckBoxMenuItem showInvoicePrew = new JCheckBoxMenuItem(resource.getString("Message preview"));
        final ButtonGroup bgr = new ButtonGroup();
        final JRadioButtonMenuItem classicView = new JRadioButtonMenuItem(resource.getString("Classic view"));
        final JRadioButtonMenuItem vertView = new JRadioButtonMenuItem(resource.getString("Vertical view"));
        bgr.add(classicView);
        bgr.add(vertView);
        viewPrewMessage.add(showInvoicePrew);
        viewPrewMessage.addSeparator();
        viewPrewMessage.add(classicView);
        viewPrewMessage.add(vertView);

        // An empty stored value counts the same as "1", so preview is on until the user turns it
        // off. The result of getValueFromPerst is dereferenced, so it has to be a non-null string.
        if (Settings.getValueFromPerst("MessagePreview").equalsIgnoreCase("1") || Settings.getValueFromPerst("MessagePreview").isEmpty()) {
            showInvoicePrew.setSelected(true);
        }

        // Each toggle writes "1" or "0" directly to persistent settings, so the choice survives a
        // restart.
        showInvoicePrew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Settings.writeValueToPerst("MessagePreview", showInvoicePrew.isSelected() ? "1" : "0");
            }
        });

        // Both radio listeners store classicView's state. This works because the ButtonGroup keeps
        // exactly one item selected: choosing Vertical deselects Classic and writes "0", while
        // choosing Classic writes "1".
        classicView.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Settings.writeValueToPerst("MessagePreviewSide", classicView.isSelected() ? "1" : "0");
            }
        });

        vertView.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Settings.writeValueToPerst("MessagePreviewSide", classicView.isSelected() ? "1" : "0");
            }
        });

        // As with preview, an empty stored side value defaults to classic view. Any value other
        // than "1" or empty selects the vertical view.
        if (Settings.getValueFromPerst("MessagePreviewSide").equalsIgnoreCase("1") || Settings.getValueFromPerst("MessagePreviewSide").isEmpty()) {
            classicView.setSelected(true);
        } else {
            vertView.setSelected(true);
        }

        // button exit
        exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The Exit item ends the process through the same disconnect and settings save
                // done on window close.
                processWindowEvent(new WindowEvent(MainFrame.this, WindowEvent.WINDOW_CLOSING));
            }
        });
        // button properties
        properties.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showProperties();
            }
        });
        // button shortcuts
        shortcuts.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showShortcuts();
            }
        });
        // button about
        about.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showAbout();
            }
        });
        // button reconnect
        reconnect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reconnect();
            }
        });

        // A new import dialog is created and run with null arguments each time the item fires.
        importItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ImportDialog idl = new ImportDialog(null);
                idl.run(null);
            }
        });

        return MenuBar;
    }

    /**
     * A new shortcuts dialog is built and run on every call, with null arguments.
     */
    private void showShortcuts() {
        ShortcutsDialog sh = new ShortcutsDialog(null);
        sh.run(null);
    }

    private void fillTimeZones(JMenu timezoneMenu) {
        // An empty TimeZone setting means the server's zone. Any other value is a region/city ID
        // as written by selectTZ.
        String settings = Settings.getValueFromPerst("TimeZone");
        // currentTZ is disabled so it acts as a read-only line showing the stored zone rather than
        // an item that can be clicked.
        currentTZ = new JMenuItem("");
        currentTZ.setEnabled(false);
        if ("".compareTo(settings) == 0) {
            currentTZ.setText(resource.getString("Current TZ: Server"));
        } else {
            currentTZ.setText(resource.getString("Current TZ:") + " " + settings);
        }
        serverTZ = new JCheckBoxMenuItem(resource.getString("Server time zone"));
        serverTZ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectTZ("");
            }
        });
        timezoneMenu.add(currentTZ);
        timezoneMenu.add(serverTZ);
        // TreeMap and TreeSet keep regions and cities alphabetically sorted, which fixes the order
        // of the menus.
        Map<String, Set<String>> zones = new TreeMap<>();
        for (String z : TimeZone.getAvailableIDs()) {
            // IDs are split at the last slash, so "America/Argentina/Buenos_Aires" yields region
            // "America/Argentina" and city "Buenos_Aires". Cities with the same region collect in
            // one sorted set.
            if (z.lastIndexOf("/") != -1) {
                String _zone = z.substring(0, z.lastIndexOf("/"));
                String _city = z.substring(z.lastIndexOf("/") + 1);
                if (zones.containsKey(_zone)) {
                    zones.get(_zone).add(_city);
                } else {
                    Set<String> cities = new TreeSet<>();
                    cities.add(_city);
                    zones.put(_zone, cities);
                }
            } else {
                // IDs with no slash are stored with a null set. The menu loop below skips those
                // entries, so they get no menu item.
                zones.put(z, null);
            }
        }
        // One ButtonGroup covers the server item and every city item across all submenus, so
        // checking any of them unchecks whichever was checked before.
        final ButtonGroup bg = new ButtonGroup();
        bg.add(serverTZ);
        for (final String region : zones.keySet()) {
            if (zones.get(region) == null) {
                continue;
            }

            // counter counts the cities in the current menu. Once 22 are in it, the next city
            // starts a "More..." submenu nested inside it, which becomes the new target. Example:
            // a region with 50 cities shows 22 in its own menu, 22 in the first More..., and 6 in
            // a second More... nested inside the first.
            int counter = 0;
            JMenu root = new JMenu(region);
            timezoneMenu.add(root);
            for (final String city : zones.get(region)) {
                if (counter > 21) {
                    counter = 0;
                    JMenu sub = new JMenu("More...");
                    root.add(sub);
                    root = sub;
                }

                counter++;
                JCheckBoxMenuItem j = new JCheckBoxMenuItem(city);
                j.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The handler rejoins region and city with a slash, which rebuilds the
                        // original zone ID passed to selectTZ.
                        selectTZ(region + "/" + city);
                    }
                });
                root.add(j);
                bg.add(j);
            }
        }

    }

    /**
     * currentTZ shows the active choice and is rewritten by selectTZ. serverTZ picks the server's
     * zone by passing an empty string to selectTZ.
     */
    private JMenuItem currentTZ;
    private JCheckBoxMenuItem serverTZ;

    private void selectTZ(String tzs) {
        // The label, the stored TimeZone setting, TZ.setTimeZone and a rebuilt clock follow in
        // that order. The empty string stands for the server's zone both here and in the stored
        // setting.
        if ("".compareTo(tzs) == 0) {
            currentTZ.setText(resource.getString("Current TZ: Server"));
        } else {
            currentTZ.setText(resource.getString("Current TZ:") + " " + tzs);
        }
        Settings.writeValueToPerst("TimeZone", tzs);
        TZ.setTimeZone();
        generateTimePanel();
    }

    private void reconnect() {
        // instance is cleared before anything else, so any later getInstance builds a new frame
        // instead of handing back this disposed one.
        instance = null;
        dispose();
        try {
            // This is the same disconnect-then-save sequence as window closing, including logging
            // a failed disconnect. Instead of exiting the process, it then calls Start.run to
            // begin again.
            UrfaManagerImpl.getInstance().disconnect();
        } catch (UrfaManagerException ex) {
            log.error(ex);
        } finally {
            ((StorageImpl)StorageImpl.getInstance()).saveSettings();
        }
        Start.run(null);
    }

    private void showAbout() {
        // The About dialog is made read-only, its link button is explicitly enabled, and only then
        // is it loaded.
        AboutDialog ad = new AboutDialog(null);
        ad.setReadOnly();
        ad.linkButton.setEnabled(true);
        ad.load();
    }

    private void showProperties() {
        // A new properties dialog is built and loaded each time the menu item is chosen.
        PropertiesDialog ad = new PropertiesDialog(null);
        ad.load();
    }

    /**
     * @return Window title
     */
    protected String getWindowTitle() {
        // The window title is a fixed string.
        return "UTM5";
    }

    /**
     * Holds the list built by the latest getTabPanels call; each call replaces it.
     */
    private Vector<TabPanel> menuVector;

    /**
     * Generate menu's tabs.
     * If user not admin visible only some tabs.
     * @return menu tabs
     */
    protected Vector<TabPanel> getTabPanels() {
        // Insertion order here is the order of the returned tabs. Admins get every tab field
        // except aboutTab. Other users get users, seven report tabs, the password tab and aboutTab
        // in place of about and licenses. init must have run first, or null entries are added.
        menuVector = new Vector<TabPanel>();
        if (Utils.isAdmin()) {
            menuVector.add(users);
            menuVector.add(cardUsers);
            menuVector.add(staff);
            menuVector.add(dealers);
            menuVector.add(groups);
            menuVector.add(sysGroups);
            menuVector.add(pCards);
            menuVector.add(ipGroups);
            menuVector.add(messages);
            menuVector.add(messagesInbox);
            menuVector.add(messagesOutbox);
            menuVector.add(messagesNew);
            menuVector.add(messagesDeleted);
            menuVector.add(tariffPlans);
            menuVector.add(trafficClasses);
            menuVector.add(telZones);
            menuVector.add(telDirs);
            menuVector.add(accPer);
            menuVector.add(services);
            menuVector.add(fictiveServices);
            menuVector.add(timeRanges);
            menuVector.add(payMet);
            menuVector.add(currency);
            menuVector.add(ipZones);
            menuVector.add(buildings);
            menuVector.add(banks);
            menuVector.add(generalReportAdmin);
            menuVector.add(generalReportNew);
            menuVector.add(trafficReportAdmin);
            menuVector.add(serviceReportAdmin);
            menuVector.add(serviceReportNew);
            menuVector.add(otherChargesReport);
            menuVector.add(telReportAdmin);
            menuVector.add(dhsReportAdmin);
            menuVector.add(blockReportAdmin);
            menuVector.add(paymentsReportAdmin);
            menuVector.add(burntPaymentReportAdmin);
            menuVector.add(invoices);
            menuVector.add(detailedTrafficReportAdmin);
            menuVector.add(userChangeLog);
            menuVector.add(graphReport);
            menuVector.add(params);
            menuVector.add(addParams);
            menuVector.add(fw);
            menuVector.add(fwRulesNew);
            menuVector.add(nas);
            menuVector.add(provider);
            menuVector.add(ipPools);
            menuVector.add(templates);
            menuVector.add(subtemplates);
            menuVector.add(shaping);
            menuVector.add(tray);
            menuVector.add(switchTariff);
            menuVector.add(voluntarySuspencion);
            menuVector.add(promisedPayments);
            menuVector.add(stat);
            menuVector.add(lp);
            menuVector.add(tos);
            menuVector.add(sessions);
            menuVector.add(hotspotSessions);
            menuVector.add(changePassTab);
            menuVector.add(icSettings);
            menuVector.add(icUsers);
            menuVector.add(icPay);
            menuVector.add(icInv);
            menuVector.add(about);
            menuVector.add(licenses);
        }else {
            menuVector.add(users);
            menuVector.add(generalReportAdmin);
            menuVector.add(trafficReportAdmin);
            menuVector.add(serviceReportAdmin);
            menuVector.add(telReportAdmin);
            menuVector.add(dhsReportAdmin);
            menuVector.add(blockReportAdmin);
            menuVector.add(paymentsReportAdmin);
            menuVector.add(changePassTab);
            menuVector.add(aboutTab);
        }
        return menuVector;
    }

    public void refreshUsers() {
        if (users != null) {
            // For the users tab, a non-admin skips the permission check and always refreshes.
            // cardUsers and icUsers always need isPermitted to accept their refresh permission.
            if (UrfaManagerImpl.getInstance().isPermitted(users.getRefreshPermission()) || !Utils.isAdmin()) {
                users.refresh();
            }
        }
        if (cardUsers != null) {
            if (UrfaManagerImpl.getInstance().isPermitted(cardUsers.getRefreshPermission())) {
                cardUsers.refresh();
            }
        }
        if (icUsers != null) {
            if (UrfaManagerImpl.getInstance().isPermitted(icUsers.getRefreshPermission())) {
                icUsers.refresh();
            }
        }
    }

    public void refreshTelDirZones() {
        // Each tab is refreshed only when isPermitted accepts its own refresh permission, so one
        // of the pair can reload while the other does not.
        if (telDirs != null) {
            if(UrfaManagerImpl.getInstance().isPermitted(telDirs.getRefreshPermission()))
                telDirs.refresh();
        }
        if (telZones != null) {
            if(UrfaManagerImpl.getInstance().isPermitted(telZones.getRefreshPermission()))
                telZones.refresh();
        }
    }

    public void refreshDealers() {
        if (dealers != null) {
            // Unlike the other refresh methods, dealers is refreshed without any permission check.
            dealers.refresh();
        }
    }

    public void refreshServices() {
        // Services and fictive services are checked and refreshed independently, each against its
        // own refresh permission.
        if (services != null) {
            if(UrfaManagerImpl.getInstance().isPermitted(services.getRefreshPermission()))
                services.refresh();
        }
        if (fictiveServices != null) {
            if(UrfaManagerImpl.getInstance().isPermitted(fictiveServices.getRefreshPermission()))
                fictiveServices.refresh();
        }
    }

    public void openMessages() {
        if (messagesNew != null) {
            // Nothing happens unless the permission check passes. Otherwise the new-messages tab
            // asks for its panel, reloads, and then becomes the selected tab together with its
            // side menu item.
            if(UrfaManagerImpl.getInstance().isPermitted(messagesNew.getRefreshPermission())) {
                messagesNew.getPanel();
                messagesNew.refresh();
                setTab(messagesNew, messagesNew.getSideMenuItem());
            }
        }
    }
}
