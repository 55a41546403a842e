/*
 * Builds the main tabbed administration window as one shared instance. init constructs every tab
 * panel, getTabPanels picks which of them are shown based on whether the current user is an
 * administrator and on permissions, and getWindowMenuBar assembles the System, Options and Help
 * menus. A bottom status panel shows server time, refreshed once a minute by a Swing Timer that is
 * rebuilt whenever the user picks a new time zone. Window events drive the connection lifecycle:
 * opening runs a license check for administrators, and closing disconnects, saves settings and
 * exits the JVM. Public refresh methods let other windows ask specific tabs to reload.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe;

import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaManagerException;
import biz.evtaro.control.transport.urfa.functions.UrfaCheckLicense;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.Start;
import biz.evtaro.projects.utmadmin.gui.custom.properties.PropertiesDialog;
import biz.evtaro.projects.utmadmin.gui.dealerframe.DealerFrame;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory.DhcpPoolsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory.LeasesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory.SwitchTypesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory.SwitchesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.AboutDialog;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.AboutTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.ChangePassTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.MainAboutTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.MainLicensesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.MainSessionsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.MainRadiusSessionsTab.MainRadiusSessionsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.hotspotsessions.MainHotspotSessionsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.plugins.MainLibURFAPluginsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.radiusattributes.MainRadiusAttributesTab;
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
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.archiv.MainArchiveTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.banks.MainBanksTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.buildings.MainBuildingsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.collectors.MainCollectorsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.emergency.TelEmergencyCallsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.firewalls.MainFirewallsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.fwnew.MainFWRulesNewTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.ippools.MainIPPoolsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.ipzones.MainIPZonesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.isg.IsgProfilesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.isgcustomlogin.IsgCustomLoginTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.naslist.MainNASTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.nfproviders.MainNFProvidersTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.parameters.MainParametersTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider.EntitiesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider.MainProviderTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider.TelOperatorsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.radiusaccounts.RadiusAccountsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.registrysettings.RegistrySettingsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.shaping.MainShapingTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.streets.MainStreetsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates.DocumentProfilesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates.DocumentReplacementTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates.DocumentTemplatesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates.MainTemplatesNewTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates.MainTemplatesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.BlocksReportNew;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.BurntPaymentReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.CustomChargesReport;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.DHSReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.DetailedTrafficReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.DhcpLeasesReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.DocumentReport;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.FundsFlowReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.GeneralReportNewAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.GraphReport;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.OtherChargesReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.PaymentsReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.ServicesReportNewAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.TelDirectionsReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.TelephonyReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.TrafficReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.UserChangeLogAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap.MainAPTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.chargepolicy.ChargePoliciesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.coeff.MainCoeffScheduleTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.coeff.MainCoeffSchemeTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.contracttype.MainContractTypeTab;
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
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.telnumbers.MainTelNumbersTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.users.MainUsersTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.CashierTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.TrayTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.fundsflow.FundsFlowTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.promisedpayment.PromisedPaymentTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.switchtariff.SwitchTariffTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.voluntaryblocking.VoluntaryBlockingTab;
import biz.evtaro.projects.utmadmin.gui.userframe.UserFrame;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.control.TZ;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.importing.ImportDialog;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.shortcuts.ShortcutsDialog;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.localization.uimanager.LocalizeJFileChooser;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tabbedwindow.MainTabbedWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.Timer;

@SuppressWarnings("serial")//$NON-NLS-1$
public class MainFrame extends MainTabbedWindow {
    /**
     * Lazily created singleton returned by getInstance; reconnect sets it back to null so that the
     * next getInstance call builds a fresh frame instead of returning the disposed one.
     */
    private static MainFrame instance = null;
    /**
     * Assigned only in getBottomPanel and written by generateTimePanel and its timer; it stays
     * null until getBottomPanel has run.
     */
    private JLabel timeLabel;
    /**
     * Package-private tab panels, all null until init assigns them. getTabPanels and the refresh
     * methods read them, which is why each refresh method checks for null first. switchTypesTab,
     * switchesTab and dhcpPoolsTab are created only for administrators and stay null otherwise.
     */
    TabPanel users, cardUsers, dealers, groups, ipGroups, telNumbers, sysGroups, staff, pCards, messagesInbox, messagesOutbox, messagesNew,
			messagesDeleted, accPer, payMet, services, fictiveServices, timeRanges, trafficClasses, currency, tariffPlans, telZones, telDirs,
			buildings, streets, banks, params, registrySettings, addParams, fw, fwRulesNew, ipZones, nas, isgProfiles, isgCustomLogin, templates, subtemplates, 
			docTemplates, docProfiles, docReplacement, ipPools, shaping, provider, entities, tel_operators, tos, lp, sessions, changePassTab, 
			hotspotSessions, activeRadiusSessions, radiusAttributes, emergencyCalls, radiusAccounts, tray, cashier, switchTariff, voluntarySuspencion,
			promisedPayments, fundsFlow, about, licenses, blockReportAdmin, trafficReportAdmin, paymentsReportAdmin, fundsFlowReport, dhsReportAdmin,
			generalReportNew, telReportAdmin, serviceReportNew, otherChargesReport, detailedTrafficReportAdmin, userChangeLog, burntPaymentReportAdmin,
			documents, graphReport, customChargesReport, telDirectionsReport, dhcpLeasesReportAdmin, icSettings, icUsers, icInv, icPay, aboutTab,
			switchTypesTab, switchesTab, dhcpPoolsTab, leasesTab, chargePoliciesTab, archivesTab, nfprovidersTab, collectorsTab, coeffSchemeTab,
			coeffScheduleTab, contractTypeTab;
    /**
     * At most one timer is kept. generateTimePanel stops and replaces it, so changing the time
     * zone never leaves two timers updating the label.
     */
    private Timer timer;
    /**
     * Disabled menu entry that only displays the chosen zone; fillTimeZones creates it and
     * selectTZ rewrites its text.
     */
    private JMenuItem currentTZ;
    private JCheckBoxMenuItem serverTZ;
    /**
     * Rebuilt from scratch on every getTabPanels call, so it always reflects the admin flag and
     * permissions at the time of that call.
     */
    private Vector<TabPanel> menuVector;

    /**
     * Lays out a right-aligned strip: the panel sits in the EAST slot of a BorderLayout, and
     * inside it a GridBagLayout places the caption in column 0, an empty filler panel in column 1
     * and the live time label in column 2.
     */
    protected Component getBottomPanel() {
    final JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout(new BorderLayout(0, 0));

    final JPanel _panel1 = new JPanel();
    _panel1.setLayout(new GridBagLayout());
    bottomPanel.add(_panel1, BorderLayout.EAST);

    final JLabel lblServerTime = new JLabel("Server time:");
    // The constructor argument is overwritten here by the localized string looked up under the
    // same key, so the literal only matters if this line is removed.
    lblServerTime.setText(resource.getString("Server time:"));
    final GridBagConstraints gridBagConstraints_6 = new GridBagConstraints();
    gridBagConstraints_6.gridx = 0;
    gridBagConstraints_6.gridy = 0;
    gridBagConstraints_6.anchor = GridBagConstraints.WEST;
    _panel1.add(lblServerTime, gridBagConstraints_6);

    // Created empty; the first real text arrives when generateTimePanel runs, which the
    // constructor triggers right after super().
    timeLabel = new JLabel();
    timeLabel.setText("");
    final GridBagConstraints gridBagConstraints_7 = new GridBagConstraints();
    gridBagConstraints_7.gridx = 2;
    gridBagConstraints_7.gridy = 0;
    gridBagConstraints_7.anchor = GridBagConstraints.WEST;
    _panel1.add(timeLabel, gridBagConstraints_7);

    final JPanel stringPanel = new JPanel();
    final GridBagConstraints gridBagConstraints_17 = new GridBagConstraints();
    gridBagConstraints_17.gridx = 1;
    gridBagConstraints_17.gridy = 0;
    // The filler stretches in both directions, which keeps a gap between the caption and the time
    // value.
    gridBagConstraints_17.fill = GridBagConstraints.BOTH;
    _panel1.add(stringPanel, gridBagConstraints_17);
    return bottomPanel;
    }
    
    /**
     * Shows the time from TZ.getCoreTime formatted with a default-locale SimpleDateFormat,
     * followed by the display name of the JVM default time zone. It also starts a Timer that
     * repeats this every minute.
     */
    private void generateTimePanel() {
        // Stop any earlier timer before replacing it. Without this, each call from selectTZ would
        // add another timer that keeps running with an outdated zone name.
        if(timer!=null){
    	timer.stop();
    	timer=null;
        }
        final SimpleDateFormat sdf = new SimpleDateFormat();
        // Captured once per call, so the suffix only changes when this method runs again; selectTZ
        // calls it after a zone change for that reason.
        final String tz = TimeZone.getDefault().getDisplayName();
        // Writes the label immediately, so the user does not wait a full timer period for the
        // first value.
        timeLabel.setText(sdf.format(TZ.getCoreTime().getTime()) + " " + tz); //$NON-NLS-1$
        // Fires every 60000 ms, i.e. once a minute, so seconds shown by the format can be up to a
        // minute stale.
        timer = new Timer(60000, new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    	    timeLabel.setText(sdf.format(TZ.getCoreTime().getTime()) + " " + tz); //$NON-NLS-1$
    	    timeLabel.repaint();
    	}
        });
        timer.start();
    }

    /**
     * Handles two event kinds and passes every event on to the superclass. A closing event never
     * reaches the superclass because System.exit ends the JVM first.
     */
    protected void processWindowEvent(WindowEvent evtObj) {
	if(evtObj.getID() == WindowEvent.WINDOW_CLOSING) {
	    try {
	        // Disconnect failures are only logged; the finally block still saves settings, so
	        // local settings persist even when the server link is already broken.
	        UrfaManagerImpl.getInstance().disconnect();
	    } catch (UrfaManagerException ex) {
	        log.error(ex);
	    }
	    finally {
		StorageImpl.getInstance().saveSettings();
	    }
	    // Exits unconditionally after cleanup. The Exit menu item routes through here to get the
	    // same disconnect-and-save sequence.
	    System.exit(0);
	} else if(evtObj.getID() == WindowEvent.WINDOW_OPENED) {
	    // The license check runs only for administrator sessions; other users never see the
	    // warning.
	    if(Utils.isAdmin()) {
		// res starts at 0 and keeps that value if call throws UrfaException, because the catch
		// block is empty. A failed check therefore shows no warning; only a non-zero result from a
		// successful call does.
		int res = 0;
		UrfaCheckLicense checkLicense = new UrfaCheckLicense(UrfaManagerImpl.getInstance());
		try {
		    checkLicense.call();
		    res =  checkLicense.getResult();
		} catch (UrfaException ex) { }
		// Окно с предупреждением
		if(res!=0){
		    JOptionPane.showMessageDialog(null, resource.getString("Your have no license key"), resource.getString("Warning"), JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$ 
		} 
	    }
	}
	super.processWindowEvent(evtObj);
    }

    /**
     * Creates the frame on first use and then keeps returning the same object until reconnect
     * clears the field.
     */
    public static MainFrame getInstance() {
	if(instance == null) {
	    instance = new MainFrame();
	}
	return instance;
    }

    private MainFrame() {
	super();
	// Needs timeLabel to be assigned already, by getBottomPanel during super(). If timeLabel were
	// still null, setText would throw NullPointerException.
	generateTimePanel();
    }

    /**
     * Creates every tab panel before getTabPanels reads them; any panel not built here would be
     * added to the tab list as null.
     */
    protected void init() {
	// Runs before any tab is built, so any file chooser a tab creates is already localized.
	LocalizeJFileChooser.localize();
	// start messages checking for user
	UTMTrayIcon.getInstance().startMessageChecking();
	users = new MainUsersTab(false);
	// Same tab class as users, built with the flag set to true; it is kept as a separate panel
	// with its own refresh in refreshUsers.
	cardUsers = new MainUsersTab(true);
	dealers = new MainDealersTab();
	groups = new MainGroupsTab();
	ipGroups = new MainIpGroupsTab();
	telNumbers = new MainTelNumbersTab();
	sysGroups = new MainSysGroupsTab();
	staff = new MainStaffTab();
	pCards = new MainPrepaidCardsTab();
	messagesInbox = new MainInboxMessagesTab();
	messagesOutbox = new MainOutboxMessagesTab();
	messagesNew = new MainNewMessagesTab();
	messagesDeleted = new MainDeletedMessagesTab();
	accPer = new MainAPTab();
	payMet = new MainPMTab();
	services = new MainServicesTab();
	fictiveServices = new MainFictiveServicesTab();
	chargePoliciesTab = new ChargePoliciesTab();
	timeRanges = new MainTimeRangesTab();
	trafficClasses = new MainTCTab();
	currency = new MainCurrencyTab();
	tariffPlans = new MainTPTab();
	telZones = new MainTZTab();
	telDirs = new MainTDTab();
	buildings = new MainBuildingsTab();
	streets = new MainStreetsTab();
	banks = new MainBanksTab();
	params = new MainParametersTab();
	registrySettings = new RegistrySettingsTab();
	addParams = new MainAddParamsTab();
	fw = new MainFirewallsTab();
	fwRulesNew = new MainFWRulesNewTab();
	ipZones = new MainIPZonesTab();
	nas = new MainNASTab();
	isgProfiles = new IsgProfilesTab();
	isgCustomLogin = new IsgCustomLoginTab();
	templates = new MainTemplatesTab();
	subtemplates = new MainTemplatesNewTab();
	docTemplates = new DocumentTemplatesTab();
	docProfiles = new DocumentProfilesTab();
	docReplacement = new DocumentReplacementTab(); 
	ipPools = new MainIPPoolsTab();
	shaping = new MainShapingTab();
	provider = new MainProviderTab();
	entities = new EntitiesTab();
	tel_operators = new TelOperatorsTab();
	emergencyCalls = new TelEmergencyCallsTab();
	radiusAccounts = new RadiusAccountsTab();
	tos = new MainTableOfSymbolsTab();
	lp = new MainLibURFAPluginsTab();
	sessions = new MainSessionsTab();
	hotspotSessions = new MainHotspotSessionsTab();
	activeRadiusSessions = new MainRadiusSessionsTab();
	radiusAttributes = new MainRadiusAttributesTab();
	changePassTab = new ChangePassTab();
	tray = new TrayTab();
	cashier = new CashierTab();
	switchTariff = new SwitchTariffTab();
	voluntarySuspencion = new VoluntaryBlockingTab();
	promisedPayments = new PromisedPaymentTab();
	fundsFlow = new FundsFlowTab();
	about = new MainAboutTab();
	licenses = new MainLicensesTab();
	blockReportAdmin = new BlocksReportNew();
	trafficReportAdmin = new TrafficReportAdmin();
	paymentsReportAdmin = new PaymentsReportAdmin();
	fundsFlowReport = new FundsFlowReportAdmin();
	dhsReportAdmin = new DHSReportAdmin();
	generalReportNew = new GeneralReportNewAdmin();
	telReportAdmin = new TelephonyReportAdmin();
	serviceReportNew = new ServicesReportNewAdmin(); 
	otherChargesReport = new OtherChargesReportAdmin();
	detailedTrafficReportAdmin = new DetailedTrafficReportAdmin();
	userChangeLog = new UserChangeLogAdmin();
	burntPaymentReportAdmin = new BurntPaymentReportAdmin();
	documents = new DocumentReport();
	graphReport = new GraphReport();
	customChargesReport = new CustomChargesReport();
	telDirectionsReport = new TelDirectionsReportAdmin();
	dhcpLeasesReportAdmin = new DhcpLeasesReportAdmin();
	icSettings = new ICSettingsTab();
	icUsers = new ICUsersTab();
	icInv = new ICInvoicesReport();
	icPay = new ICPaymentsReport();
	aboutTab = new AboutTab();
	archivesTab = new MainArchiveTab(); 
	nfprovidersTab = new MainNFProvidersTab(); 
	collectorsTab = new MainCollectorsTab();
	coeffSchemeTab = new MainCoeffSchemeTab();
	coeffScheduleTab = new MainCoeffScheduleTab();
	contractTypeTab = new MainContractTypeTab();
	
	// These three panels exist only for administrators. getTabPanels adds them only in its
	// administrator branch, so non-admin sessions never touch the null fields.
	if (Utils.isAdmin()) {
	    switchTypesTab = new SwitchTypesTab();
	    switchesTab = new SwitchesTab();
	    dhcpPoolsTab = new DhcpPoolsTab();
	}
	// Built for every user, but listed only in the administrator branch of getTabPanels.
	leasesTab = new LeasesTab();
	//Устанавливаем временную зону для ядра
	TZ.setTimeZone();
	//Создаем фреймы для быстрого открытия
	log.log(2,"Init frames for shortcuts");
	// The constructed frames are not stored anywhere in this class; they are created only for what
	// their constructors do, with the argument 0.
	new UserFrame(0);
	new DealerFrame(0);
	log.log(2,"Init frames complete");
	// Runs last, after every tab and both frames exist.
	Permissions.getInstance().addAdditionslPermissions();
    }

    @Override
    protected Dimension getWindowSize() {
	// Fixed initial window size in pixels, width then height.
	return new Dimension(1111, 734);
    }

    @Override
    protected JMenuBar getWindowMenuBar() {
	JMenuItem exitItem, propertiesItem, shortcutsShowItem;
	JMenuBar menuBar = new JMenuBar();
	JMenu fileMenu, contentMenuBar, administratorMenu, timeZoneMenu, messagePreviewMenuType, messageMenu;
	JRadioButtonMenuItem messagePreviewMenuClType, messagePreviewMenuVClType;
	JCheckBoxMenuItem messagePreviewMenuType2;
	menuBar.setBorderPainted(false);
	fileMenu = new JMenu(resource.getString("System")); //$NON-NLS-1$
	menuBar.add(fileMenu);
	administratorMenu = new JMenu(resource.getString("Options"));  //$NON-NLS-1$
	menuBar.add(administratorMenu);
	contentMenuBar = new JMenu(resource.getString("Help"));  //$NON-NLS-1$
	menuBar.add(contentMenuBar);
	contentMenuBar.add(showAbout());
	contentMenuBar.add(startJavaHelp());
	
	propertiesItem = new JMenuItem(resource.getString("Properties")); //$NON-NLS-1$
	administratorMenu.add(propertiesItem);
	// Добавляем горячие клавиши
	shortcutsShowItem = new JMenuItem(resource.getString("Shortcuts")); //$NON-NLS-1$
	administratorMenu.add(shortcutsShowItem);
	// Добавляем пункт Переподключиться
	JMenuItem reconnectItem = new JMenuItem(resource.getString("Reconnect")); //$NON-NLS-1$
	fileMenu.add(reconnectItem);
	// Добавляем пункт Import
        JMenuItem importcontract = new JMenuItem(resource.getString("Import")); //$NON-NLS-1$
        // The Import item is created and given a listener in every case, but it is only attached
        // to the menu for administrators who pass isPermitted on this set of function numbers.
        // When the check fails, the item is unreachable.
        if (Utils.isAdmin() && UrfaManagerImpl.getInstance().isPermitted(new int[]{8485, 96, 86282})) {
	    fileMenu.add(importcontract);
	}
	fileMenu.addSeparator();
	exitItem = new JMenuItem(resource.getString("Exit")); //$NON-NLS-1$
	fileMenu.add(exitItem);
	// Пункт меню Таймзона
	timeZoneMenu = new JMenu(resource.getString("Time zone"));  //$NON-NLS-1$
	administratorMenu.add(timeZoneMenu);
	//заполняем
	fillTimeZones(timeZoneMenu);
	// Пункт меню Messages Preview
	messageMenu = new JMenu(resource.getString("Messages")); //$NON-NLS-1$
	// As with Import, the Messages submenu and all its children are built regardless, but it is
	// only attached to Options when the administrator passes this permission check.
	if (Utils.isAdmin() && UrfaManagerImpl.getInstance().isPermitted(new int[]{20491, 20494, 20493, 
													  20492, 20528, 20529})) { 
	    administratorMenu.add(messageMenu);
	}
	messagePreviewMenuType = new JMenu(resource.getString("Message preview"));  //$NON-NLS-1$
	messageMenu.add(messagePreviewMenuType);
	messagePreviewMenuType2 = new JCheckBoxMenuItem(resource.getString("Message preview"));  //$NON-NLS-1$
	ButtonGroup bg = new ButtonGroup();
	messagePreviewMenuClType = new JRadioButtonMenuItem(resource.getString("Classic view"));  //$NON-NLS-1$
	messagePreviewMenuVClType = new JRadioButtonMenuItem(resource.getString("Vertical view"));  //$NON-NLS-1$
	bg.add(messagePreviewMenuClType);
	bg.add(messagePreviewMenuVClType);
	messagePreviewMenuType.add(messagePreviewMenuType2);
	messagePreviewMenuType.addSeparator();
	messagePreviewMenuType.add(messagePreviewMenuClType);
	messagePreviewMenuType.add(messagePreviewMenuVClType);
	// A stored value of "1" or an empty value both check the box, so preview is on by default
	// until the user turns it off and "0" is written.
	if (Settings.getValueFromPerst("MessagePreview").equalsIgnoreCase("1") || Settings.getValueFromPerst("MessagePreview").isEmpty()) { //$NON-NLS-1$ //$NON-NLS-2$
	    messagePreviewMenuType2.setSelected(true);
	}
	messagePreviewMenuType2.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		Settings.writeValueToPerst("MessagePreview", (messagePreviewMenuType2.isSelected() ? "1": "0")); //$NON-NLS-1$ //$NON-NLS-2$
	    }
	});    
	messagePreviewMenuClType.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		// Both radio items write the same key based on whether the classic item is selected.
		// Clicking classic stores "1", and clicking vertical stores "0" because the ButtonGroup
		// has just deselected classic.
		Settings.writeValueToPerst("MessagePreviewSide", (messagePreviewMenuClType.isSelected() ? "1": "0")); //$NON-NLS-1$ //$NON-NLS-2$
	    }
	});  
	messagePreviewMenuVClType.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		Settings.writeValueToPerst("MessagePreviewSide", (messagePreviewMenuClType.isSelected() ? "1": "0")); //$NON-NLS-1$ //$NON-NLS-2$
	    }
	});  
	// Mirrors the preview default: "1" or empty selects classic view, and any other stored value
	// selects vertical view.
	if (Settings.getValueFromPerst("MessagePreviewSide").equalsIgnoreCase("1") || Settings.getValueFromPerst("MessagePreviewSide").isEmpty()) { //$NON-NLS-1$ //$NON-NLS-2$
	    messagePreviewMenuClType.setSelected(true);
	} else {
	    messagePreviewMenuVClType.setSelected(true);
	}
	exitItem.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		// This exits through the same disconnect and settings save done on window close.
		processWindowEvent(new WindowEvent(MainFrame.this, WindowEvent.WINDOW_CLOSING));
	    }
	});
	propertiesItem.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		showProperties();
	    }
	});
	shortcutsShowItem.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		showShortcuts();
	    }
	});
	reconnectItem.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		reconnect();
	    }
	});
	// Passes null as both the owner and the run argument; the dialog is only reachable when the
	// Import item was attached above.
	importcontract.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		new ImportDialog(null).run(null);
	    }
	});
	return menuBar;
    }
	    
    /**
     * Starts command with the single argument via Runtime.exec, using the array form so a path
     * with spaces stays one argument. It returns false if starting the process throws IOException,
     * for example when the program is not installed, and true once the process has started. It
     * does not wait for or check the process's exit status.
     */
    private static boolean runCommand(String command, String args) {
        String[] _command = {command, args};
        try {
            if (Runtime.getRuntime().exec(_command) == null)
                return false;
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    //запускаем help в пдф вьюере
    private JMenuItem startJavaHelp(){
	JMenuItem contents = new JMenuItem(resource.getString("Contents"));  //$NON-NLS-1$

	contents.addActionListener(new ActionListener()
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
	        try {
	        	String lang;
	        	// Only a default locale whose language is "ru" gets the Russian file; every other
	        	// language falls back to "eng". For example, a "ru" locale opens
	        	// help/UTM5_doc_rus.pdf.
	        	if(Locale.getDefault().getLanguage().equals("ru")) {
					lang="rus";
	        	} else
	        		lang="eng";

	            // Relative path, so it is resolved against the process working directory and not
	            // against the jar location.
	            File path = new File("help/UTM5_doc_"+lang+".pdf");
	            // The Desktop API is tried first. If it is supported but open throws IOException,
	            // control jumps to the empty catch, and the command fallbacks below are not tried.
	            if (Desktop.isDesktopSupported()) {
	                Desktop.getDesktop().open(path);
	                return;
	            }
	            // Fallback chain used when the Desktop API is missing: each opener is tried in
	            // turn, and the first that launches ends the search. Because runCommand only
	            // reports that a process started, a launched opener that then fails does not lead
	            // to the next one.
	            if (runCommand("kde-open", path.getAbsolutePath()))
	                return;
	            if (runCommand("gnome-open", path.getAbsolutePath()))
	                return;
	            if (runCommand("xdg-open", path.getAbsolutePath()))
	                return;
	            // Reached only when Desktop is unsupported and none of the three openers could be
	            // started.
	            Dialogs.showErrorDialog("Cant open file");
	        } catch (IOException ex) {
	        }
		}
	});

	return contents;
    }


    private void showShortcuts(){
	ShortcutsDialog sd = new ShortcutsDialog(null);
	sd.run(null);
    }

    // Заполняет меню выбора TimeZone
    private void fillTimeZones(JMenu menu) {
	// The stored TimeZone setting holds either an empty string, meaning the server zone, or an
	// identifier such as Europe/Berlin written by selectTZ.
	String _tz = Settings.getValueFromPerst("TimeZone"); //$NON-NLS-1$
	currentTZ = new JMenuItem(""); //$NON-NLS-1$
	// Disabled so it acts as a read-only caption showing the current choice, not a selectable
	// item.
	currentTZ.setEnabled(false);
	if("".compareTo(_tz)==0){ //$NON-NLS-1$
	    currentTZ.setText(resource.getString("Current TZ: Server"));  //$NON-NLS-1$
	}else{
	    currentTZ.setText(resource.getString("Current TZ:") + " " + _tz);  //$NON-NLS-1$ //$NON-NLS-2$
	}
	serverTZ = new JCheckBoxMenuItem(resource.getString("Server time zone")); //$NON-NLS-1$
	serverTZ.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// An empty string is the value that selectTZ and the stored setting treat as "use the
		// server time zone".
		selectTZ(""); //$NON-NLS-1$
	    }
	});
	menu.add(currentTZ);
	menu.add(serverTZ);
	// Группируем идентификаторы зон по региону
	Map<String, Set<String>> tzMap = new TreeMap<String, Set<String>>();
	// Splits each identifier at its last slash. For example, America/Argentina/Buenos_Aires gives
	// region America/Argentina and city Buenos_Aires, and Europe/Paris gives Europe and Paris.
	// TreeMap and TreeSet keep both regions and cities in alphabetical order.
	for (String timeZoneId: TimeZone.getAvailableIDs()) {
	    if(timeZoneId.lastIndexOf("/") != -1) { //$NON-NLS-1$
		String region = timeZoneId.substring(0,timeZoneId.lastIndexOf("/")); //$NON-NLS-1$
		String city = timeZoneId.substring(timeZoneId.lastIndexOf("/") + 1); //$NON-NLS-1$
		if(tzMap.containsKey(region)) {
		    tzMap.get(region).add(city);
		} else {
		    Set<String> set = new TreeSet<String>();
		    set.add(city);
		    tzMap.put(region, set);
		}
	    } else {
		// Identifiers without a slash, such as UTC, are stored with a null set only so the loop
		// below can recognise and skip them; they get no menu entry.
		tzMap.put(timeZoneId, null);
	    }
	}
	// A single group spans the server item and every city item across all regions, so checking one
	// item unchecks any other. Nothing is pre-checked here; only the currentTZ caption reflects
	// the stored value.
	final ButtonGroup buttonGroup = new ButtonGroup();
	buttonGroup.add(serverTZ);
	for (final String region : tzMap.keySet()) {
	    // зоны без региона пропускаем
	    if(tzMap.get(region) == null) continue;
	    Set<String> timeZones = tzMap.get(region);
	    JMenu menu2 = new JMenu(region);
	    menu.add(menu2);
	    // Counts items placed in the current menu level.
	    int in = 0;
	    // длинные списки городов переносим во вложенные подменю "More..."
	    for (final String city : timeZones) {
	        // The check happens before the increment, so each level holds 22 cities before a
	        // nested "More..." submenu is opened and becomes the target. For example, 50 cities
	        // give 22 in the region menu, 22 in the first More..., and 6 in a More... nested
	        // inside it.
	        if(in > 21) {
	            in = 0;
	            JMenu submenu2 = new JMenu("More...");
	            menu2.add(submenu2);
	            menu2 = submenu2;
	        }
		in++;
		JMenuItem item2 = new JCheckBoxMenuItem(city);
		item2.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// Rebuilds the full identifier from the final-captured region and city, so
			// Buenos_Aires under America/Argentina selects America/Argentina/Buenos_Aires.
			selectTZ(region + "/" + city); //$NON-NLS-1$
		    }
		});
		menu2.add(item2);
		buttonGroup.add(item2);
	    }
	}
    }

    /**
     * Applies a zone choice in the order the rest of the code depends on: update the caption,
     * persist the value, apply it through TZ.setTimeZone, then restart the time display so its
     * label and zone suffix are regenerated.
     */
    private void selectTZ(String tz) {
	if("".compareTo(tz)==0){ //$NON-NLS-1$
	    currentTZ.setText(resource.getString("Current TZ: Server"));  //$NON-NLS-1$
	}else{
	    currentTZ.setText(resource.getString("Current TZ:") + " " + tz);  //$NON-NLS-1$ //$NON-NLS-2$
	}
	Settings.writeValueToPerst("TimeZone", tz); //$NON-NLS-1$
	// Commits and then saves immediately, so the choice survives even if the application later
	// ends without going through the normal close path.
	StorageImpl.getInstance().commit();
	StorageImpl.getInstance().saveSettings();
	TZ.setTimeZone();
	generateTimePanel();
    }

    /**
     * Tears this window down and hands control back to Start.run. The field is cleared first, so
     * any getInstance call made after this point creates a new frame instead of reusing the
     * disposed one.
     */
    private void reconnect() {
	instance = null;
	dispose();
	try {
	    // Same pattern as window closing: disconnect errors are logged only, and settings are
	    // saved in finally either way, before the restart.
	    UrfaManagerImpl.getInstance().disconnect();
	} catch (UrfaManagerException ex) {
	    log.error(ex);
	}
	finally {
	    StorageImpl.getInstance().saveSettings();
	}
	Start.run(null);
    }

    private JMenuItem showAbout() {
	JMenuItem showItem = new JMenuItem(resource.getString("About"));  //$NON-NLS-1$
	showItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		AboutDialog aboutDialog = new AboutDialog(null);
		// Configures the shared About dialog for viewing from the Help menu: read-only, with its
		// link button enabled, and then loaded.
		aboutDialog.setReadOnly();
		aboutDialog.linkButton.setEnabled(true);
		aboutDialog.load();
	    }
	});
	return showItem;
    }

    private void showProperties() {
	PropertiesDialog pd = new PropertiesDialog(null);
	pd.load();
    }

    @Override
    protected String getWindowTitle() {
	return "UTM5"; //$NON-NLS-1$
    }

    @Override
    protected Vector<TabPanel> getTabPanels() {
	menuVector = new Vector<TabPanel>();
	if(Utils.isAdmin()) {
	    menuVector.add(users);
	    menuVector.add(cardUsers);
	    menuVector.add(staff);
	    menuVector.add(dealers);
	    menuVector.add(groups);
	    menuVector.add(sysGroups);
	    menuVector.add(pCards);
	    menuVector.add(ipGroups);
	    // Unlike the other admin tabs, telephone numbers are gated by an extra availability check
	    // through Permissions, not through UrfaManagerImpl.isPermitted.
	    Integer[] telNumberPermissions = { 66329 };
	    if (Permissions.getInstance().isAvailable(telNumberPermissions)) {
		menuVector.add(telNumbers);
	    }
	    menuVector.add(messagesInbox);
	    menuVector.add(messagesOutbox);
	    menuVector.add(messagesNew);
	    menuVector.add(messagesDeleted);
	    menuVector.add(tariffPlans);
	    menuVector.add(trafficClasses);
	    menuVector.add(telZones);
	    menuVector.add(telDirs);
	    menuVector.add(accPer);
	    menuVector.add(chargePoliciesTab);
	    menuVector.add(services);
	    menuVector.add(fictiveServices);
	    menuVector.add(timeRanges);
	    menuVector.add(payMet);
	    menuVector.add(currency);
	    menuVector.add(ipZones);
	    menuVector.add(buildings);
	    menuVector.add(streets);
	    menuVector.add(banks);
	    menuVector.add(generalReportNew);
	    menuVector.add(trafficReportAdmin);
	    menuVector.add(serviceReportNew);
	    menuVector.add(otherChargesReport);
	    menuVector.add(telReportAdmin);
	    menuVector.add(telDirectionsReport);
	    menuVector.add(dhsReportAdmin);
	    menuVector.add(blockReportAdmin);
	    menuVector.add(paymentsReportAdmin);
	    menuVector.add(fundsFlowReport);
	    menuVector.add(burntPaymentReportAdmin);
	    menuVector.add(documents);
	    menuVector.add(detailedTrafficReportAdmin);
	    menuVector.add(userChangeLog);
	    menuVector.add(graphReport);
	    menuVector.add(customChargesReport);
	    menuVector.add(dhcpLeasesReportAdmin);
	    menuVector.add(registrySettings);
	    menuVector.add(params);
	    menuVector.add(addParams);
	    menuVector.add(fw);
	    menuVector.add(fwRulesNew);
	    menuVector.add(nas);
	    menuVector.add(radiusAccounts);
	    menuVector.add(isgProfiles);
	    menuVector.add(isgCustomLogin);
	    menuVector.add(provider);
	    menuVector.add(entities);
	    menuVector.add(tel_operators);
	    menuVector.add(ipPools);
	    menuVector.add(templates);
	    menuVector.add(subtemplates);
	    menuVector.add(docTemplates);
	    menuVector.add(docProfiles);
	    menuVector.add(docReplacement);
	    menuVector.add(shaping);
	    menuVector.add(emergencyCalls);
	    menuVector.add(tray);
	    menuVector.add(cashier);
	    menuVector.add(switchTariff);
	    menuVector.add(voluntarySuspencion);
	    menuVector.add(promisedPayments);
	    menuVector.add(fundsFlow);
	    menuVector.add(lp);
	    menuVector.add(tos);
	    menuVector.add(sessions);
	    menuVector.add(hotspotSessions);
	    menuVector.add(activeRadiusSessions);
	    menuVector.add(radiusAttributes);
	    menuVector.add(changePassTab);
	    menuVector.add(icSettings);
	    menuVector.add(icUsers);
	    menuVector.add(icPay);
	    menuVector.add(icInv);
	    menuVector.add(switchTypesTab);
	    menuVector.add(switchesTab);
	    menuVector.add(dhcpPoolsTab);
	    menuVector.add(leasesTab);
	    menuVector.add(about);
	    menuVector.add(licenses);
	    menuVector.add(archivesTab);
	    menuVector.add(nfprovidersTab);
	    menuVector.add(collectorsTab);
	    menuVector.add(coeffSchemeTab);
	    menuVector.add(coeffScheduleTab);
	    menuVector.add(contractTypeTab);
	} else {
	    menuVector.add(users);
	    menuVector.add(generalReportNew);
	    menuVector.add(trafficReportAdmin);
	    menuVector.add(serviceReportNew);
	    menuVector.add(telReportAdmin);
	    menuVector.add(dhsReportAdmin);
	    menuVector.add(blockReportAdmin);
	    menuVector.add(paymentsReportAdmin);
	    menuVector.add(changePassTab);
	    menuVector.add(aboutTab);
	}
	return menuVector;
    }

    /**
     * The users tab is refreshed when the server permits its refresh permission or when the
     * session is not an administrator, so non-admins skip the permission query. The card-user and
     * IC user tabs each require their own permission. The null checks cover calls made before init
     * has built the panels.
     */
    public void refreshUsers() {
    if (users != null && ((UrfaManagerImpl.getInstance().isPermitted(users.getRefreshPermission())) || !(Utils.isAdmin()))){
	   users.refresh();
    }
    if (cardUsers != null && (UrfaManagerImpl.getInstance().isPermitted(cardUsers.getRefreshPermission()))){
	cardUsers.refresh();
    }
    if (icUsers != null && (UrfaManagerImpl.getInstance().isPermitted(icUsers.getRefreshPermission()))){
	icUsers.refresh();
    }
    }

  /**
   * Reloads the telephone directions and zones tabs, each only when it exists and its own refresh
   * permission is granted, so one can refresh while the other is skipped.
   */
  public void refreshTelDirZones() {
    if (telDirs != null && (UrfaManagerImpl.getInstance().isPermitted(telDirs.getRefreshPermission()))){
	 telDirs.refresh();
    }
    if (telZones != null && (UrfaManagerImpl.getInstance().isPermitted(telZones.getRefreshPermission()))){
	telZones.refresh();
    }
    }

  /**
   * Unlike the other refresh methods, the dealers tab is reloaded with only a null check and no
   * permission query.
   */
  public void refreshDealers() {
    if (dealers != null){
	 dealers.refresh();
    }
    }

  /**
   * Reloads regular and fictive services independently, each guarded by its own existence and
   * refresh-permission check.
   */
  public void refreshServices () {
    if (services != null && (UrfaManagerImpl.getInstance().isPermitted(services.getRefreshPermission()))){
	services.refresh();
    }
    if (fictiveServices != null && (UrfaManagerImpl.getInstance().isPermitted(fictiveServices.getRefreshPermission()))){
	fictiveServices.refresh();
    }
    }
  
  /**
   * Brings the new-messages tab to the front: getPanel is called with its return value discarded,
   * then the tab is refreshed, then setTab selects it together with its side menu item. Nothing
   * happens when the tab is missing or its refresh permission is denied.
   */
  public void openMessages () {
    if (messagesNew != null && (UrfaManagerImpl.getInstance().isPermitted(messagesNew.getRefreshPermission()))){
	messagesNew.getPanel();
	messagesNew.refresh();
	setTab(messagesNew, messagesNew.getSideMenuItem());
    }
  }
}
