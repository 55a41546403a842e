/*
 * Window that gathers a new dealer's login, password, contact details, extra data and IPv4 and
 * IPv6 subnets on three tabs, checks them, and hands a filled dealer record to
 * AddDealerFunction.addDealer. init() builds the buttons and tabs and wires OK, Apply, Cancel,
 * Escape and the close box; the constructor then fills the tabs with default subnets and a
 * generated password. OK and Apply share the same checks and data gathering and differ only in
 * what follows a non-zero new id: OK refreshes the main window's dealer list and closes, Apply
 * closes and opens the new dealer's own window.
 */
package biz.evtaro.projects.utmadmin.gui.adddealerframe;

import biz.evtaro.projects.utmadmin.functions.dealer.adddealer.adddealer.AddDealerFunction;
import biz.evtaro.projects.utmadmin.functions.objects.AddressWithMask;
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

public class AddDealerDialog extends TabbedWindow {

	private JButton buttonOK, buttonCancel, applyButton;
	private BottomButtons bb;
	private DealerMainTab main;
	private DealerAdditionalTab additional;
	private DealerContactsTab contacts;

	/**
	 * A zero id, from failed checks or from addDealer, leaves the dialog open with its input
	 * intact.
	 */
	private void applyDealer()  {
		int newUid = 0;
		if(propertiesIsOk()){
			newUid = AddDealerFunction.addDealer(getDealerData());
		}
		if(newUid != 0){
			this.dispose();
			new DealerFrame(newUid).setVisible(true);
		}
	}

	private void onOK()  {
		if(propertiesIsOk()){
			if(AddDealerFunction.addDealer(getDealerData()) != 0){
				MainFrame.getInstance().refreshDealers();
				this.dispose();
			}
		}
	}

	/**
	 * Copies only the fields shown on the three tabs; any other dealer fields keep whatever a new
	 * UTMDealer holds.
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
		dealer.icqNumber = contacts.getIcqNumber();
		dealer.email = contacts.getEmail();
		dealer.comments = additional.getComments();
		// Both subnets are checked in propertiesIsOk before this runs; a failure here is only
		// printed to the console.
		try {
			AddressWithMask IP4 = Resolve.SubnetFromView(main.getIP4AddressTextField());
			dealer.ipAddress4 = IP4.address;
			dealer.mask4 = IP4.mask;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			AddressWithMask IP6 = Resolve.SubnetFromView(main.getIP6AddressTextField());
			dealer.ipAddress6 = IP6.address;
			dealer.mask6 = IP6.mask;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dealer;
	}

	/**
	 * Checks run in order login, password match, subnets; the first failure shows its message,
	 * switches to the main tab and stops, so later problems surface only on the next try.
	 */
	private boolean propertiesIsOk() {
		if(!loginIsOk()){
			Dialogs.showErrorDialog("Login is incorrect");
			this.setTab(main, main.getSideMenuItem());
			return false;
		}
		// compareTo is an exact, case-sensitive match; any difference between the two fields
		// fails.
		if(main.getPassword().compareTo(main.getConfirmPassword()) != 0){
			Dialogs.showErrorDialog("Password doesn't match");
			this.setTab(main, main.getSideMenuItem());
			return false;
		}
		try {
			// Parsed here only to see whether either throws; getDealerData parses both again to
			// keep the results.
			Resolve.SubnetFromView(main.getIP4AddressTextField());
			Resolve.SubnetFromView(main.getIP6AddressTextField());
		} catch (Exception e) {
			Dialogs.showErrorDialog("IP address or mask is incorrect");
			this.setTab(main, main.getSideMenuItem());
			return false;
		}
		return true;
	}

	private boolean loginIsOk(){
		// An empty login is rejected before Checkers.loginOk sees it.
		if (main.getLogin().length() == 0) return false;
		return Checkers.loginOk(main.getLogin());
	}

	private void onCancel() {
		dispose();
	}

	/**
	 * The body dereferences main at once and only init() assigns it, so the tabs must already
	 * exist when the body starts; because these fields have no initializers, adding one such as =
	 * null would reset what init() set before this body runs.
	 */
	public AddDealerDialog() {
		// Both defaults parse as subnets, so an untouched dialog passes the subnet check.
		main.setIP6AddressTextField("0::/128"); //First of all set up defaults values to TextFields.
		main.setIP4AddressTextField("0.0.0.0/32");
		main.addDealerModeOn(); //Switch on add dealer mode
		String generatedPassword = Resolve.getPassword(); //generating first password
		main.setGenPassTextField(generatedPassword);//setting generated password to textfields on Main Panel
		// The same password goes into the password and confirm fields, so the match check passes
		// until the user edits one of them.
		main.setPasswordField(generatedPassword);
		main.setConfirmPasswordField(generatedPassword);
	}

	@Override
	protected Component getBottomPanel() {
		return bb.getPanel();
	}

	private void initButtons(){
		buttonOK = bb.getButtonOK();
		buttonCancel = bb.getButtonCancel();
		applyButton = bb.getApplyButton();
	}

	@Override
	protected void init() {
		bb = new BottomButtons();
		initButtons();
		main = new DealerMainTab();
		additional = new DealerAdditionalTab();
		contacts = new DealerContactsTab();


		// call onOK() when buttonOK pressed
		buttonOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onOK();
			}
		});
		// call onCancel() when buttonCancel pressed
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
		// call onCancel() when escape is pressed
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
		Vector<TabPanel> panels = new Vector<TabPanel>();
		panels.add(main);
		panels.add(additional);
		panels.add(contacts);
		return panels;
	}
}
