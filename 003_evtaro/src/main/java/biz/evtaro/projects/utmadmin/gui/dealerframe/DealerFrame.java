/*
 * Edits one dealer, chosen by the id given to the constructor, across dealer-field tabs,
 * permission tabs and report tabs. init builds the BottomButtons row and every tab, loads the
 * dealer from the server, fills the form through setDealerData and wires OK, Apply, Cancel,
 * Refresh, Escape and window closing. Saving runs propertiesIsOk, then getDealerData to collect
 * the form into a new UTMDealer, then DealerFunctions.editDealer, then asks MainFrame to reload
 * its dealer list. getTabPanels, getBottomPanel, getWindowSize and getWindowTitle override
 * TabbedWindow methods to supply its tabs, bottom row, size and title.
 */
package biz.evtaro.projects.utmadmin.gui.dealerframe;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.dealer.dealer.DealerFunctions;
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
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.GeneralReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.InvoicesTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.PaymentsReportAdmin;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports.ServicesReportAdmin;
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
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * <code>DealerFrame</code> - окно редактирования дилера.
 * @see DealerMainTab
 * @see DealerAdditionalTab
 * @see DealerContactsTab
 * @see DealerMiscTab
 */
public class DealerFrame extends TabbedWindow
{
	/**
	 * Aliases of the buttons owned by bb, copied in initButtons so init can attach listeners to
	 * them.
	 */
	private JButton buttonOK;
	private JButton buttonCancel;
	private JButton applyButton;
	private JButton refreshButton;
	private BottomButtons bb;
	/**
	 * Dealer as loaded in init; refresh restores the form from this copy rather than from the
	 * server, and it stays null when id is 0 or loading throws.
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
	/**
	 * Report tabs, typed as TabPanel; init builds each one with the dealer id and true.
	 */
	TabPanel blockReportAdmin;
	TabPanel trafficReportAdmin;
	TabPanel paymentsReportAdmin;
	TabPanel dhsReportAdmin;
	TabPanel generalReportAdmin;
	TabPanel telReportAdmin;
	TabPanel serviceReportAdmin;
	TabPanel invoices;
	
	/**
	 * Only passes id to TabbedWindow; components are built later in init.
	 */
	public DealerFrame(int id)
	{
		super(id);
		
	}
	/**
	 * Discards edits only after the user confirms, by rewriting every field from the dealer loaded
	 * in init; no server request is made.
	 */
	private void refresh()
	{
		if (Dialogs.showYesNoDialog("All changes will be lost. Are you sure?"))
		{
			this.setDealerData(dealer);
		}
		
	}
	/**
	 * When validation fails nothing is sent and the window stays open; each failed check has
	 * already shown its own error dialog.
	 */
	private void onApply()
	{
		if (propertiesIsOk())
		{
			applyChanges();
			MainFrame.getInstance().refreshDealers();
		}
		
	}
	/**
	 * Server errors are logged and shown; the result tells onOK whether the save succeeded, so the
	 * window stays open when it failed.
	 */
	private boolean applyChanges()
	{
		try
		{
			// Sends the whole form as one UTMDealer; the caller has already validated it.
			DealerFunctions.editDealer(getDealerData());
			
		}
		catch (UrfaException e)
		{
			log.error(e);
			return false;
		}
		return true;
	}
	/**
	 * Checks run in order: login, password match, then IP and mask. The first failure shows an
	 * error, switches to the main tab and returns false, so later checks are skipped.
	 */
	private boolean propertiesIsOk()
	{
		if (!this.loginIsOk())
		{
			Dialogs.showErrorDialog("Login is incorrect");
			this.setTab(main, main.getSideMenuItem());
			return false;
			
		}
		// compareTo is 0 only for identical strings, so the passwords must match exactly, case
		// included.
		if (main.getPassword().compareTo(main.getConfirmPassword()) != 0)
		{
			Dialogs.showErrorDialog("Password doesn't match");
			this.setTab(main, main.getSideMenuItem());
			return false;
			
		}
		// The parsed values are thrown away here; only an exception matters, and getDealerData
		// parses the same fields again.
		try
		{
			Resolve.parse_ip(main.getIPAddressTextField());
			Resolve.parse_mask(main.getMaskTextField());
		}
		catch (Exception e)
		{
			Dialogs.showErrorDialog("IP address or mask is incorrect");
			this.setTab(main, main.getSideMenuItem());
			return false;
		}
		return true;
	
	}
	private boolean loginIsOk()
	{
		// The empty check comes first, so Checkers.loginOk only ever sees a non-empty login.
		if (main.getLogin().length() == 0 || !Checkers.loginOk(main.getLogin()))
		{
			return false;
			
		}
		return true;
		
	}
	/**
	 * Closes only after validation and the save both succeed; a failed save keeps the edits on
	 * screen and skips the list reload.
	 */
	private void onOK()
	{
		if (propertiesIsOk())
		{
			if (!applyChanges())
			{
				return;
			}
			MainFrame.getInstance().refreshDealers();
		    dispose();
			
		}
		
	}
	/**
	 * Closes without saving and without the confirmation that refresh asks for.
	 */
	private void onCancel()
	{
		dispose();
		
	}
	/**
	 * Copies the form into a fresh UTMDealer carrying this window's id. Only the password field is
	 * read; the confirm field serves validation alone. The creator and change fields shown on the
	 * misc tab are not copied back.
	 */
	private UTMDealer getDealerData()
	{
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
		try
		{
			// propertiesIsOk has already checked that the IP and mask parse; a failure here is
			// only printed.
			dealer.ipAddress = Resolve.parse_ip(main.getIPAddressTextField());
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			dealer.mask = Resolve.parse_mask(main.getMaskTextField());
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return dealer;
		
	}
	/**
	 * Puts the stored password into both password fields, so an untouched form passes the match
	 * check in propertiesIsOk.
	 */
	private void setDealerData(UTMDealer dealer)
	{
	main.setLoginTextField(dealer.login);
	main.setPasswordField(dealer.password);
	main.setConfirmPasswordField(dealer.password);
	main.setFullNameTextField(dealer.fullName);
	additional.setCommentsTextArea(dealer.comments);
	additional.setPassportField(dealer.passport);
	
	main.setIPAddressTextField(Resolve.ip_toString(dealer.ipAddress));
	main.setMaskTextField(Resolve.ip_toString(dealer.mask));
	
	contacts.setActualAddressTextField(dealer.actAddress);
	contacts.setEmailTextField(dealer.email);
	contacts.setHomePhoneTextField(dealer.homeTel);
	contacts.setIcqNumberTextField(dealer.icqNumber);
	contacts.setMobilePhoneTextField(dealer.mobTel);
	contacts.setWebPageTextField(dealer.webPage);
	contacts.setWorkPhoneTextField(dealer.workTel);
	
	// Concatenating with an empty string turns the value into text for the field.
	misc.setCreatedByTextField("" + dealer.whoCreate);
	SimpleDateFormat sdf = new SimpleDateFormat();
	// createDate is treated as seconds and Date needs milliseconds, hence the long factor 1000:
	// 86400 becomes 86400000 ms, one day after the epoch. SimpleDateFormat with no pattern uses
	// the default locale's short date and time style.
	misc.setCreatedOnTextField(sdf.format(new Date(dealer.createDate * 1000l)));
	misc.setModifiedByTextField("" + dealer.whoChange);
	misc.setModifiedLastTimeOnTextField(sdf.format(new Date(dealer.changeDate * 1000l)));
	
	}
	/**
	 * bb is built before initButtons, which reads its buttons. Every tab is built before the id
	 * check, so getTabPanels and getBottomPanel find them set even when id is 0.
	 */
	@Override
	protected void init()
	{
		iconPanel.setVisible(false);
		bb = new BottomButtons();
		initButtons();
		userPerms = new DealerUserPermissionsTab(id);
		dpPerms = new DealerDiscountPeriodPermissionsTab(id);
		tariffPerms = new DealerTariffPermissionsTab(id);
		servicePerms = new DealerServicePermissionsTab(id);
		housePerms = new DealerHousePermissionsTab(id);
		main = new DealerMainTab();
		additional = new DealerAdditionalTab();
		contacts = new DealerContactsTab();
		misc = new DealerMiscTab();
		blockReportAdmin = new BlocksReportNew(id,true);
		trafficReportAdmin = new TrafficReportAdmin(id,true);
		paymentsReportAdmin = new PaymentsReportAdmin(id,true);
		dhsReportAdmin = new DHSReportAdmin(id,true);
		generalReportAdmin = new GeneralReportAdmin(id,true);
		telReportAdmin = new TelephonyReportAdmin(id,true);
		serviceReportAdmin = new ServicesReportAdmin(id,true);
		invoices = new InvoicesTab(id,true);
		// With id 0 the method ends here: no dealer is loaded, the form stays empty and none of
		// the listeners below are attached.
		if (id == 0)
		{
		   return;	
			
		}
		try
		{
			// On UrfaException the error is logged and the dealer field keeps its previous value.
			dealer = DealerFunctions.getDealer(id);
			
		}
		catch (UrfaException e)
		{
			log.error(e);
			
		}
		// Pressing Enter in the window triggers OK.
		getRootPane().setDefaultButton(buttonOK);
		
		setDealerData(dealer);
		
		// Replaces the plain title with the localized "Edit dealer" text followed by the dealer's
		// login.
		setTitle(resource.getString("Edit dealer") + " " + dealer.getLogin());
		
		buttonOK.addActionListener(new ActionListener(){ // ok button
		      
		      public void actionPerformed(ActionEvent e)
		            {
		    	      DealerFrame.this.onOK();
		    	            
		    	            
		    	                }

		    	        }
		    	    );
		    	    
		    	    	buttonCancel.addActionListener( new ActionListener() {

		    	    	    public void actionPerformed(ActionEvent e) 
		    	    	    {
		    	    	    	DealerFrame.this.onCancel();
		    	    	        
		    	    	    }
		    	    	    
		    	    	});
		    	    	
		    	    	// Closing the window both runs onCancel through the listener and disposes
		    	    	// through the close operation.
		    	    	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		    	    	addWindowListener(new WindowAdapter() {

		    	    	    public void windowClosing(WindowEvent e) 
		    	    	    {
		    	    	    	DealerFrame.this.onCancel();
		    	    	       
		    	    	    }
		    	    	});
		    	    	
		    	    	// Escape calls onCancel whenever focus is anywhere inside mainPanel.
		    	    	mainPanel.registerKeyboardAction( new ActionListener(){

		    	    	            public void actionPerformed(ActionEvent e)
		    	    	            {
		    	    	            	DealerFrame.this.onCancel();
		    	    	            
		    	    	            }
		    	    	        }
		    	    	        ,KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)
		    	    	        ,JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		    	    	        
		    	    	        applyButton.addActionListener(new ActionListener(){ // apply button
		    	    	        
		    	    	              public void actionPerformed(ActionEvent e)
		    	    	                    {
		    	    	            	          DealerFrame.this.onApply();
		    	    	                        
		    	    	                    }

		    	    	            }
		    	    	        );
		    	    	        refreshButton.addActionListener(new ActionListener(){ // refresh button
		    	    	        
		    	    	              public void actionPerformed(ActionEvent e)
		    	    	                    {
		    	    	            	          DealerFrame.this.refresh();
		    	    	                        
		    	    	                    }

		    	    	            }
		    	    	        );
		    	    	}
		  
		


	@Override
	protected Dimension getWindowSize()
	{
		
		// Fixed size of 1000 by 600 pixels.
		return new Dimension(1000,600);
	}

	@Override
	protected String getWindowTitle()
	{
		// Plain title; init replaces it with one that includes the login once a dealer is loaded.
		return "Edit dealer";
	}

	@Override
	protected Vector<TabPanel> getTabPanels()
	{
		// The order here is the tab order: dealer tabs, then permission tabs (service before
		// tariff), then reports. The entries are null if this runs before init.
		Vector<TabPanel> panels = new Vector<TabPanel>();
		panels.add(main);
		panels.add(additional);
		panels.add(contacts);
		panels.add(misc);
		panels.add(userPerms);
		panels.add(dpPerms);
		panels.add(servicePerms);
		panels.add(tariffPerms);
		panels.add(housePerms);
		panels.add(generalReportAdmin);
		panels.add(blockReportAdmin);
		panels.add(trafficReportAdmin);
		panels.add(telReportAdmin);
		panels.add(dhsReportAdmin);
		panels.add(paymentsReportAdmin);
		panels.add(serviceReportAdmin);
		panels.add(invoices);
		return panels;
		
	}

	@Override
	protected Component getBottomPanel()
	{
		return bb.getPanel();
		
	}
	/**
	 * Must run after bb exists; it copies bb's buttons into fields so init can wire their
	 * listeners.
	 */
	private void initButtons()
	{
		buttonOK = bb.getButtonOK();
		buttonCancel = bb.getButtonCancel();
		applyButton = bb.getApplyButton();
		refreshButton = bb.getRefreshButton();
		
	}


}
