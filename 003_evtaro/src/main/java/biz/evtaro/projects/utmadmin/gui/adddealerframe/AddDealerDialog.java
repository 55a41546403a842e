/*
 * Collects a new dealer's data on three tabs, checks it and saves it through
 * AddDealerFunction.addDealer. init() builds the bottom buttons and the tabs and wires up OK,
 * Apply, Cancel, Escape and window closing. The constructor then fills in a default address, a
 * default mask and a generated password. OK and Apply both run propertiesIsOk and then
 * getDealerData, and both treat a returned id of 0 as failure, which keeps the dialog open.
 */
package biz.evtaro.projects.utmadmin.gui.adddealerframe;

import biz.evtaro.projects.utmadmin.functions.dealer.adddealer.adddealer.AddDealerFunction;
import biz.evtaro.projects.utmadmin.functions.objects.UTMDealer;
import biz.evtaro.projects.utmadmin.gui.dealerframe.DealerFrame;
import biz.evtaro.projects.utmadmin.gui.dealerframe.forms.dealer.DealerAdditionalTab;
import biz.evtaro.projects.utmadmin.gui.dealerframe.forms.dealer.DealerContactsTab;
import biz.evtaro.projects.utmadmin.gui.dealerframe.forms.dealer.DealerMainTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.MainFrame;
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
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class AddDealerDialog extends TabbedWindow{

	
    private JButton buttonOK;	    
    private JButton buttonCancel;	    
                
    private JButton applyButton;
    /**
     * Source of the three buttons; created in init() before initButtons reads from it.
     */
    private BottomButtons bb;
	
	/**
	 * Tab holding the login, password, IP address and mask; every validation error switches the
	 * view back to this tab.
	 */
	private DealerMainTab main;
	private DealerAdditionalTab additional;
	private DealerContactsTab contacts; 
   
    
    public AddDealerDialog() {
        super();
        
        // main is only assigned in init(), so it must already exist when super() returns or these
        // calls fail.
        main.setMaskTextField("0.0.0.0");
        main.setIPAddressTextField("0.0.0.0");
        main.addDealerModeOn();
         // One generated value goes into the generated-password field and both password fields, so
         // the match check in propertiesIsOk passes unless the user edits one of them.
         String password = Resolve.getPassword();
        main.setGenPassTextField(password);
        main.setPasswordField(password);
        main.setConfirmPasswordField(password);
        
        additional = new DealerAdditionalTab();
        contacts = new DealerContactsTab();
    }
    
    /**
     * Apply path: saves the dealer and, on a nonzero id, closes this dialog and opens DealerFrame
     * for the new dealer. id stays 0 when validation fails, so then nothing happens.
     */
    private void applyDealer(){
    	int id = 0;
    	if(propertiesIsOk()){
    		id = AddDealerFunction.addDealer(getDealerData());
    	}
    	if(id!=0){
    		dispose();
    		new DealerFrame(id).setVisible(true);
    	}
    }
    
    /**
     * OK path: unlike Apply, it refreshes the dealer list in MainFrame instead of opening the new
     * dealer, then closes. A zero id leaves the dialog open with the entered data.
     */
    private void onOK() {
        if(propertiesIsOk()){
        	int id = AddDealerFunction.addDealer(getDealerData());
        	if(id!=0){
        		MainFrame.getInstance().refreshDealers();
        		dispose();
        	}
        }
    }

    /**
     * Copies the tabs' fields into a new UTMDealer: login, password and full name from main,
     * phones, web page, ICQ, e-mail and address from contacts, passport and comments from
     * additional.
     */
    private UTMDealer getDealerData(){
    	UTMDealer dealer = new UTMDealer();
    	dealer.login = main.getLogin();
    	dealer.password = main.getPassword();
    	dealer.fullName = main.getFullName();
    	dealer.actAddress = contacts.getActualAddress();
    	dealer.passport = additional.getPassport();
    	dealer.workTel = contacts.getWorkPhone();
    	dealer.homeTel = contacts.getHomePhone();
    	dealer.mobTel = contacts.getMobilePhone();
    	dealer.webPage = contacts.getWebPage();
    	dealer.icqNumber =  contacts.getIcqNumber();
    	dealer.email =  contacts.getEmail();
    	dealer.comments =  additional.getComments();
    	// propertiesIsOk has already checked that the address and mask parse; if they do not,
    	// the trace is printed and those fields keep whatever values they already had.
    	try{
    		dealer.ipAddress = Resolve.parse_ip(main.getIPAddressTextField());
    		dealer.mask = Resolve.parse_mask(main.getMaskTextField());
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    	return dealer;
    }
    
    /**
     * Checks run in the order login, password match, then address and mask. The first failure
     * shows its message, switches to the main tab and returns false, so at most one error dialog
     * appears per attempt.
     */
    private boolean propertiesIsOk(){
    	if(!loginIsOk()){
    		Dialogs.showErrorDialog("Login is incorrect");
    		setTab(this.main,this.main.getSideMenuItem());
    		return false;
    	}
    	// compareTo gives 0 only for equal strings, so any difference, including case, counts as a
    	// mismatch.
    	if(main.getPassword().compareTo(main.getConfirmPassword())!=0){
    		Dialogs.showErrorDialog("Password doesn't match");
    		setTab(this.main,this.main.getSideMenuItem());
    		return false;
    	}
    	// Parsed here only to see whether they throw; the results are discarded and parsed again
    	// in getDealerData.
    	try{
    		Resolve.parse_ip(main.getIPAddressTextField());
    		Resolve.parse_mask(main.getMaskTextField());
    	}catch (Exception e) {
    		Dialogs.showErrorDialog("IP address or mask is incorrect");
    		setTab(this.main,this.main.getSideMenuItem());
    		return false;
    	}
    	return true;
    }
    
    private boolean loginIsOk(){
    	// An empty login is rejected here before Checkers.loginOk ever sees it.
    	if(main.getLogin().length()==0) return false;
    	
    	return Checkers.loginOk(main.getLogin());
    }
    
    private void onCancel() {
        dispose();
    }


	@Override
	protected Component getBottomPanel() {
		return bb.getPanel();
	}


	private void initButtons() {
		buttonOK = bb.getButtonOK();
		buttonCancel = bb.getButtonCancel();
		applyButton = bb.getApplyButton();
	}


	/**
	 * bb must be created before initButtons, which reads the three buttons from it, and the
	 * listeners below need those buttons to exist.
	 */
	@Override
	protected void init() {
		iconPanel.setVisible(false);
		bb = new BottomButtons();
		initButtons();
		
		main = new DealerMainTab();
		additional = new DealerAdditionalTab();
		contacts = new DealerContactsTab();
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
	    
	    applyButton.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	              applyDealer();
	        }
	    });
	}

	@Override
	protected Dimension getWindowSize() {
		return new Dimension(950, 600);
	}

	@Override
	protected String getWindowTitle() {
		return "Add dealer";
	}

	@Override
	protected Vector<TabPanel> getTabPanels() {
		// Panels are returned in the order main, additional, contacts.
		Vector<TabPanel> panels = new Vector<TabPanel>();
		panels.add(main);
		panels.add(additional);
		panels.add(contacts);
		return panels;
	}
}
