/*
 * Builds the tabbed window for editing one dealer, known by the window's integer id, with tabs for
 * the dealer's properties, permissions and reports. init creates the bottom buttons and every tab.
 * For a nonzero id it then loads the dealer from the server, fills the form through setDealerData
 * and attaches the button, close and Escape handlers. OK and Apply validate the form in
 * propertiesIsOk, gather it into a new dealer object in getDealerData and send it in applyChanges,
 * then ask the main frame to refresh its dealer list. The loaded dealer is kept so that Refresh
 * can reset the form to it.
 */
package biz.evtaro.projects.utmadmin.gui.dealerframe;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.dealer.dealer.DealerFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.AddressWithMask;
import biz.evtaro.projects.utmadmin.functions.objects.UTMDealer;
import biz.evtaro.projects.utmadmin.gui.dealerframe.forms.dealer.DealerAdditionalTab;
import biz.evtaro.projects.utmadmin.gui.dealerframe.forms.dealer.DealerContactsTab;
import biz.evtaro.projects.utmadmin.gui.dealerframe.forms.dealer.DealerMainTab;
import biz.evtaro.projects.utmadmin.gui.dealerframe.forms.dealer.DealerMiscTab;
import biz.evtaro.projects.utmadmin.gui.dealerframe.forms.permissions.DealerDiscountPeriodPermissionsTab;
import biz.evtaro.projects.utmadmin.gui.dealerframe.forms.permissions.DealerHousePermissionsTab;
import biz.evtaro.projects.utmadmin.gui.dealerframe.forms.permissions.DealerServicePermissionsTab;
import biz.evtaro.projects.utmadmin.gui.dealerframe.forms.permissions.DealerTariffPermissionsTab;
import biz.evtaro.projects.utmadmin.gui.dealerframe.forms.permissions.DealerUserPermissionsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.MainFrame;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.BlocksReportNew;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.DHSReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.GeneralReportDealer;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.InvoiceDocumentsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.PaymentsReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.ServicesReportDealer;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.TelephonyReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.TrafficReportAdmin;
import biz.evtaro.utmutils.control.Checkers;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tabbedwindow.TabbedWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class DealerFrame extends TabbedWindow{
	public DealerFrame(int dealerId){
		super(dealerId);
	}

	private JButton buttonOK;
	private JButton buttonCancel;
	private JButton applyButton;
	private JButton refreshButton;
	
	/**
	 * Supplies the four bottom buttons and the bottom panel; it must exist before initButtons
	 * reads its buttons, which is why init creates it first.
	 */
	private BottomButtons bb;
	
	/**
	 * The dealer as loaded from the server in init; refresh refills the form from this object
	 * rather than reloading it.
	 */
	private UTMDealer dealer;
	private DealerMainTab main;
	private DealerAdditionalTab additional;
	private DealerContactsTab contacts;
	private DealerMiscTab misc;
	private DealerUserPermissionsTab userPerms;
	private DealerDiscountPeriodPermissionsTab dpPerms;
	private DealerTariffPermissionsTab tariffPerms;
	private DealerServicePermissionsTab servicePerms;
	private DealerHousePermissionsTab housePerms;
	
	//reports
	TabPanel blockReportAdmin;
	TabPanel trafficReportAdmin;
	TabPanel paymentsReportAdmin;
	TabPanel dhsReportAdmin;
	TabPanel generalReportAdmin;
	TabPanel telReportAdmin;
	TabPanel serviceReportAdmin;
	TabPanel documents;
	
	/**
	 * Edits are discarded only after the user confirms, and every tab is refilled from the dealer
	 * loaded in init, not from a fresh server call.
	 */
	private void refresh(){
		if(Dialogs.showYesNoDialog("All changes will be lost. Are you sure?"))
			setDealerData(dealer);
	}
	
	/**
	 * Runs the same validation and save as onOK but leaves the window open afterwards.
	 */
	private void onApply(){
		if(propertiesIsOk()){
			applyChanges();
			MainFrame.getInstance().refreshDealers();
		}
	}
	
	/**
	 * A server error is logged and shown to the user; the result tells onOK whether the save
	 * succeeded, so the window stays open when it failed.
	 */
	private boolean applyChanges(){
		try {
			DealerFunctions.editDealer(getDealerData());
		} catch (UrfaException e) {
			log.error(e);
			return false;
		}		
		return true;
	}
	
	/**
	 * Checks run in order and stop at the first failure; each shows an error and switches to the
	 * main tab, where all three checked fields live. The subnet calls are made only to see whether
	 * they throw, and their results are discarded.
	 */
	private boolean propertiesIsOk(){
		if(!loginIsOk()){
			Dialogs.showErrorDialog("Login is incorrect");
			setTab(main, main.getSideMenuItem());
			return false;
		}
		
		// compareTo is 0 only for identical strings, so "Secret" against "secret" fails the match.
		if(main.getPassword().compareTo(main.getConfirmPassword())!=0){
			Dialogs.showErrorDialog("Password doesn't match");
			setTab(main, main.getSideMenuItem());
			return false;
		}
		try {
			Resolve.SubnetFromView(main.getIP4AddressTextField());
			Resolve.SubnetFromView(main.getIP6AddressTextField());
		} catch (Exception e) {
			Dialogs.showErrorDialog("IP address or mask is incorrect");
			setTab(main, main.getSideMenuItem());
			return false;
		}
		
		return true;
	}
	
	private boolean loginIsOk(){
		// The && short-circuits, so an empty login is rejected without calling Checkers.loginOk.
		return (main.getLogin().length()!=0 && Checkers.loginOk(main.getLogin()));
	}
	
	private void onOK(){
		if(propertiesIsOk()){
			// A failed save returns before refresh and dispose, so the window stays open with the
			// user's edits.
			if(!applyChanges()) return;
			MainFrame.getInstance().refreshDealers();
			dispose();
		}
	}

	private void onCancel(){
		dispose();
	}
	
	/**
	 * Builds a fresh object instead of changing the loaded one, so fields not assigned here, such
	 * as the creator and timestamps, stay as the constructor leaves them.
	 */
	private UTMDealer getDealerData(){
		UTMDealer dealer = new UTMDealer();
		
		dealer.dealerId = id;
		dealer.login = main.getLogin();
		dealer.password = main.getPassword();
		dealer.fullName = main.getFullName();
		dealer.actAddress = contacts.getActualAddress();
		dealer.passport = additional.getPassport();
		dealer.workTel = contacts.getWorkPhone();
		dealer.homeTel = contacts.getHomePhone();
		dealer.mobTel = contacts.getMobilePhone();
		dealer.webPage = contacts.getWebPage();
		dealer.icqNumber = contacts.getIcqNumber();
		dealer.email = contacts.getEmail();
		dealer.comments = additional.getComments();
		try {
			// Both subnets are checked in propertiesIsOk before this runs; a failure here is only
			// printed.
			AddressWithMask mask = Resolve.SubnetFromView(main.getIP4AddressTextField());
			dealer.ipAddress4 = mask.address;
			dealer.mask4 = mask.mask;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// If resolving fails, the IPv6 address and mask keep the values the new object was
			// given.
			AddressWithMask mask = Resolve.SubnetFromView(main.getIP6AddressTextField());
			dealer.ipAddress6 = mask.address;
			dealer.mask6 = mask.mask;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dealer;
	}
	
	/**
	 * Copies every shown field of the given dealer into the tabs; both init and refresh call it.
	 */
	private void setDealerData(UTMDealer dealer){
		/* login and password section */
		main.setLoginTextField(dealer.login);
		main.setPasswordField(dealer.password);
		/* we set confirm password field as password field */
		main.setConfirmPasswordField(dealer.password);
		main.setFullNameTextField(dealer.fullName);
		additional.setCommentsTextArea(dealer.comments);
		additional.setPassportField(dealer.passport);
		// SubnetToView turns the stored address and mask into the text that SubnetFromView parses
		// back when the form is saved.
		main.setIP4AddressTextField(Resolve.SubnetToView(dealer.ipAddress4, dealer.mask4));
		main.setIP6AddressTextField(Resolve.SubnetToView(dealer.ipAddress6, dealer.mask6));
		contacts.setActualAddressTextField(dealer.actAddress);
		contacts.setEmailTextField(dealer.email);
		contacts.setHomePhoneTextField(dealer.homeTel);
		contacts.setIcqNumberTextField(dealer.icqNumber);
		contacts.setMobilePhoneTextField(dealer.mobTel);
		contacts.setWebPageTextField(dealer.webPage);
		contacts.setWorkPhoneTextField(dealer.workTel);
		
		// String concatenation turns the stored value into text for the read-only display.
		misc.setCreatedByTextField("" + dealer.whoCreate);
		SimpleDateFormat format = new SimpleDateFormat();
		// The stored time is in seconds and Date wants milliseconds; the cast to long comes before
		// the multiply so that, for example, 1,000,000,000 seconds times 1000 does not overflow
		// int's 2,147,483,647. The no-argument SimpleDateFormat uses the default locale's pattern.
		misc.setCreatedOnTextField(format.format(new Date((long)dealer.createDate * 1000)));
		misc.setModifiedByTextField("" + dealer.whoChange);
		misc.setModifiedLastTimeOnTextField(format.format(new Date((long)dealer.changeDate * 1000)));
		
	}
	
	/**
	 * The tabs are created before the id check, so a window with id 0 still has every tab, but it
	 * gets no data, no title change and none of the listeners attached below.
	 */
	protected void init() {
		bb = new BottomButtons();
		initButtons();		
		userPerms    = new DealerUserPermissionsTab(id);
		dpPerms      = new DealerDiscountPeriodPermissionsTab(id);
		tariffPerms  = new DealerTariffPermissionsTab(id);
		servicePerms = new DealerServicePermissionsTab(id);
		housePerms   = new DealerHousePermissionsTab(id);
		
		main       = new DealerMainTab();
		additional = new DealerAdditionalTab();
		contacts   = new DealerContactsTab();
		misc       = new DealerMiscTab();
		

		blockReportAdmin      = new BlocksReportNew(id, true);
		trafficReportAdmin    = new TrafficReportAdmin(id, true);
		paymentsReportAdmin   = new PaymentsReportAdmin(id, true);
		dhsReportAdmin        = new DHSReportAdmin(id, true);
		generalReportAdmin    = new GeneralReportDealer(id, true);
		telReportAdmin        = new TelephonyReportAdmin(id, true);
		serviceReportAdmin    = new ServicesReportDealer(id, true);
		documents			  = new InvoiceDocumentsTab(id, true); 
		
		// For id 0 the method ends here, so OK, Cancel, Apply, Refresh, the window listener and
		// Escape are left without handlers.
		if (id==0) return;
		/*retrieving data from server and filling the form */
		try {
			dealer = DealerFunctions.getDealer(id);
		} catch (UrfaException e) {
			log.error(e);
		}
		
		// Makes Enter trigger the OK button wherever focus is in the window.
		getRootPane().setDefaultButton(buttonOK);
		setDealerData(dealer);
		setTitle(resource.getString("Edit dealer") + " " + dealer.getLogin());
		buttonOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onOK();
			}
		});

		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onCancel();
			}
		});

		// call onCancel() when cross is clicked
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// onCancel disposes the window here, and DISPOSE_ON_CLOSE disposes it too.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				onCancel();
			}
		});

		// call onCancel() on ESCAPE
		mainPanel.registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onCancel();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT above means Escape works while focus is on any
		// component inside mainPanel.
		applyButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				onApply();
			}
		});
		
		refreshButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				refresh();
			}
		});
		
	}

	@Override
	protected Dimension getWindowSize(){
		return new Dimension(1000, 600);
	}
	
	@Override
	protected String getWindowTitle(){
		return "Edit dealer";
	}

	/**
	 * The vector's order is the tab order: property tabs first, then permissions, with services
	 * placed before tariffs, then the report tabs and the documents tab last.
	 */
	@Override
	protected Vector<TabPanel> getTabPanels(){
		Vector<TabPanel> items = new Vector<TabPanel>();
		items.add(main);
		items.add(additional);
		items.add(contacts);
		items.add(misc);
		items.add(userPerms);
		items.add(dpPerms);
		items.add(servicePerms);
		items.add(tariffPerms);
		items.add(housePerms);
		items.add(generalReportAdmin);
		items.add(blockReportAdmin);
		items.add(trafficReportAdmin);
		items.add(telReportAdmin);
		items.add(dhsReportAdmin);
		items.add(paymentsReportAdmin);
		items.add(serviceReportAdmin);
		items.add(documents);
		return items;		
	}

	@Override
	protected Component getBottomPanel(){
		return bb.getPanel();
	}

	/**
	 * Keeps references to the panel's buttons so init can attach listeners to them; bb must
	 * already be set.
	 */
	private void initButtons() {
		buttonOK       = bb.getButtonOK();
		buttonCancel   = bb.getButtonCancel();
		applyButton    = bb.getApplyButton();
		refreshButton  = bb.getRefreshButton();
	}
}
