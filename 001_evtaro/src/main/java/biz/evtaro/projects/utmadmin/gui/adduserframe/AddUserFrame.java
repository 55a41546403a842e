/*
 * Window that gathers a new user's login, password, contacts and extra data, plus switch, port,
 * currency and document profile for administrators, then creates the user. OK and Apply both check
 * login and password and call save(), which returns the new user id or 0. With admin rights and
 * permission 8485, save() drives the URFA calls itself: add the user, save the basic account with
 * the registry's VAT rate and, with permission 17935, set a document profile; otherwise it calls
 * AddUserFunction.addUser and then saves the switch-and-port tab. A zero id is reported as a
 * duplicate login and leaves the window open.
 */
package biz.evtaro.projects.utmadmin.gui.adduserframe;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddUserNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRegistryForm;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUaparamList;
import biz.evtaro.control.transport.urfa.functions.UrfaSaveAccount;
import biz.evtaro.control.transport.urfa.functions.UrfaSetDocumentProfileForUser;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.adduser.adduser.AddUserFunction;
import biz.evtaro.projects.utmadmin.functions.objects.UTMUser;
import biz.evtaro.projects.utmadmin.gui.mainframe.MainFrame;
import biz.evtaro.projects.utmadmin.gui.userframe.UserFrame;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.UserSwithAndPortTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserAdditionalParamsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserContactsTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserMainParamsTab;
import biz.evtaro.utmutils.control.ArrayFromVector;
import biz.evtaro.utmutils.control.Checkers;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class AddUserFrame extends TabbedWindow {

	private JButton buttonOK, buttonCancel, applyButton;
	private BottomButtons bb;
	private UserMainParamsTab main;
	private UserAdditionalParamsTab additional;
	private UserContactsTab contacts;
	private UserSwithAndPortTab snp;
	
	private static final Logger logger = Utils.getLogger();

	/**
	 * Creates the UserFrame for the new id and refreshes the main window's user list before
	 * disposing this window and showing the new one; URFA errors are shown with their own message
	 * and keep the window open.
	 */
	private void applyUser()  {
		if(propertiesIsOk()){
			try {
				int newUid = save();
				if(newUid != 0){
					UserFrame frame = new UserFrame(newUid);
					MainFrame.getInstance().refreshUsers();
					this.dispose();
					frame.setVisible(true);
				}
				else{
					Dialogs.showErrorDialog("Error creating user: Login duplicated");
				}
			} catch (UrfaException e) {
				Dialogs.showErrorDialog(e.getMessage());
			}
		}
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

	/**
	 * Same checks and save as applyUser, but only closes this window and refreshes the user list;
	 * no user window opens.
	 */
	private void onOK()  {
		if(propertiesIsOk()){
			try {
				if(save() != 0){
					this.dispose();
					MainFrame.getInstance().refreshUsers();
				}
				else{
					Dialogs.showErrorDialog("Error creating user: Login duplicated");
				}
			} catch (UrfaException e) {
				Dialogs.showErrorDialog(e.getMessage());
			}
		}
	}

	/**
	 * Returns the new user's id, or 0 when the basic account id comes back 0 or addUser returns 0;
	 * an UrfaException from any call here propagates to the caller, which shows its message.
	 */
	private int save() throws UrfaException {
		// Both checks must pass to take the direct URFA path; the switch-and-port tab this path
		// reads from is shown only to admins, matching the isAdmin part of the condition.
		if (Utils.isAdmin() && UrfaManagerImpl.getInstance().isPermitted(8485)){
			UrfaAddUserNew uaun = new UrfaAddUserNew(UrfaManagerImpl.getInstance());

			// The form is read once into a record, then copied into the request field by field.
			UTMUser tempUser = getUserData();
			uaun.setLogin(tempUser.login);
			uaun.setPassword(tempUser.password);
			uaun.setFullName(tempUser.fullName);
			uaun.setActAddress(tempUser.actAddress);
			uaun.setIsJuridical(tempUser.isJuridical);
			uaun.setJurAddress(tempUser.jurAddress);
			uaun.setActAddress(tempUser.actAddress);
			uaun.setFlatNumber(tempUser.flatNumber);
			uaun.setEntrance(tempUser.entrance);
			uaun.setFloor(tempUser.floor);
			uaun.setDistrict(tempUser.district);
			uaun.setBuilding(tempUser.building);
			uaun.setPassport(tempUser.passport);
			uaun.setHouseId(tempUser.houseId);
			uaun.setWorkTel(tempUser.workTel);
			uaun.setHomeTel(tempUser.homeTel);
			uaun.setMobTel(tempUser.mobTel);
			uaun.setWebPage(tempUser.webPage);
			uaun.setIcqNumber(tempUser.icqNumber);
			uaun.setTaxNumber(tempUser.taxNumber);
			uaun.setKppNumber(tempUser.kppNumber);
			uaun.setEmail(tempUser.email);
			uaun.setBankId(tempUser.bankId);
			uaun.setBankAccount(tempUser.bankAccount);
			uaun.setComments(tempUser.comments);
			uaun.setPersonalManager(tempUser.personalManager);
			uaun.setConnectDate(tempUser.connectDate);
			uaun.setIsSendInvoice(tempUser.isSendInvoice);
			uaun.setAdvancePayment(tempUser.advancePayment);
			uaun.setParametersCount(tempUser.parametersCount);
			uaun.setParameterId1(tempUser.parameterId1);
			uaun.setParameterValue1(tempUser.parameterValue1);
			// Switch, port and currency come straight from the switch-and-port tab, not from the
			// record.
			uaun.setSwitchId(snp.getRouterId());
			uaun.setPortNumber(snp.getPort());
			uaun.setBindedCurrencyId(snp.getCurrencyId());
			
			uaun.call();
			// A basic account id of 0 is taken as failure; callers report it as a duplicate login.
			if(uaun.getBasicAccount() == 0)
				return 0;
			else{
				if(Utils.isAdmin()){
					UrfaSaveAccount urfaSaveAccount = new UrfaSaveAccount(UrfaManagerImpl.getInstance());
					urfaSaveAccount.setAccountId(uaun.getBasicAccount());
					// Scans registry group 9 for the first row whose description equals "Default
					// vat rate" ignoring case and uses the first value of that row, so a value of
					// "18" sets a rate of 18.0. If no row matches, or the value does not parse as
					// a double, setVatRate is never called and the account is saved without it.
					UrfaGetRegistryForm getRegistryForm = new UrfaGetRegistryForm(UrfaManagerImpl.getInstance());
					getRegistryForm.setGroupId(9);
					getRegistryForm.setObjectId(0);
					getRegistryForm.call();
					for(int i=0; i<getRegistryForm.getCount(); i++){
						if(getRegistryForm.getDescriptionArray1()[i].equalsIgnoreCase("Default vat rate")){
							try{
								urfaSaveAccount.setVatRate(Double.parseDouble(getRegistryForm.getValueArray2()[i][0]));
							}
							catch(NumberFormatException e){
								logger.log(2, "VAT format is incorrect");
							}
							// Stops at the first matching row whether or not its value parsed.
							break;
						}
					}
					urfaSaveAccount.call();
					
					// Runs only after the account save, and only with permission 17935; the
					// profile id comes from the switch-and-port tab.
					if(UrfaManagerImpl.getInstance().isPermitted(17935)){
						UrfaSetDocumentProfileForUser urfaSetDocumentProfileForUser = new UrfaSetDocumentProfileForUser(UrfaManagerImpl.getInstance());
						urfaSetDocumentProfileForUser.setUserId(uaun.getUserId());
						urfaSetDocumentProfileForUser.setProfileId(snp.getProfileId());
						urfaSetDocumentProfileForUser.call();
					}
				}
				// Returns the user id, not the basic account id checked above.
				return uaun.getUserId();
			}
		}
		else{
			// On this path the switch-and-port tab is saved only after addUser gives a non-zero
			// id, which is set on the tab first so the save targets the new user; for non-admins
			// that tab is not shown, so they cannot change what it saves.
			int newUid = AddUserFunction.addUser(getUserData());
			if(newUid != 0){
				snp.setUid(newUid);
				snp.save();
			}
			return newUid;
		}
	}

	/**
	 * Reads every tab except switch-and-port; check boxes become 1 or 0, and the
	 * additional-parameters table supplies the row count, the "id" column and the "value" column
	 * as parallel arrays.
	 */
	private UTMUser getUserData(){
		UTMUser user = new UTMUser();
		user.login = main.getLogin();
		user.password = main.getPassword();
		user.fullName = main.getFullName();
		user.isJuridical = contacts.getLegalPersonCheckBox()==true?1:0;
		user.jurAddress = contacts.getLegalAddress();
		user.actAddress = contacts.getActualAddress();
		user.flatNumber = contacts.getApartment();
		user.entrance = contacts.getPorch();
		user.floor = contacts.getFloor();
		user.district = contacts.getDistrict();
		user.building = contacts.getBuilding();
		user.passport = additional.getPassport();
		user.houseId = contacts.getBuildingID();
		user.workTel = contacts.getWorkPhone();
		user.homeTel = contacts.getHomePhone();
		user.mobTel = contacts.getMobilePhone();
		user.webPage = contacts.getWebPage();
		user.icqNumber = contacts.getIcqNumber();
		user.taxNumber = additional.getItin(); //ITIN
		user.kppNumber = additional.getRegCode(); //RegCode
		user.email = contacts.getEmail();
		user.bankId = additional.getBankId();
		user.bankAccount = additional.getBankAccount();
		user.comments = additional.getComments();
		user.personalManager = additional.getPersonalManager();
		// Milliseconds divided by 1000 give seconds, e.g. 90,500 ms becomes 90; the int cast wraps
		// for times past Integer.MAX_VALUE seconds. The date controls are hidden in init(), so
		// this sends whatever date the control starts with.
		user.connectDate = (int) (additional.getConnectionDate().getTime()/1000)  ;
		user.isSendInvoice = contacts.getSendInvoicesToEmailCheckBox()==true?1:0;
		user.advancePayment = main.getPaymentInAdvance()==true?1:0;
		user.parametersCount = additional.additionalParameters.getTableModel().getRowCount();
		user.parameterId1 = ArrayFromVector.getIntArrayFromData(additional.additionalParameters.getTableModel().data, "id");
		user.parameterValue1 = ArrayFromVector.getStringArrayFromData(additional.additionalParameters.getTableModel().data, "value");
		return user;
	}

	private boolean propertiesIsOk() {
		if(!loginIsOk()){
			Dialogs.showErrorDialog("Login is incorrect");
			this.setTab(main, main.getSideMenuItem());
			return false;
		}
		if(main.getPassword().compareTo(main.getConfirmPassword()) != 0){
			Dialogs.showErrorDialog("Password doesn't match");
			this.setTab(main, main.getSideMenuItem());
			return false;
		}
		return true;
	}

	private boolean loginIsOk(){
		if (main.getLogin().length() == 0) return false;
		return Checkers.loginOk(main.getLogin());
	}

	private void onCancel() {
		dispose();
	}

	@Override
	protected void init() {
		bb = new BottomButtons();
		initButtons();
		main = new UserMainParamsTab();
		additional = new UserAdditionalParamsTab();
		contacts = new UserContactsTab();
		// The tab starts with uid 0; save() gives it the real id only on the addUser path.
		snp = new UserSwithAndPortTab(0);
		snp.getPanel();
		main.createUserModeOn();
		// One generated password fills setPrimaryAccountTextField and both password fields, so the
		// match check passes until the user edits one.
		String generatedPassword = Resolve.getPassword();
		main.setPrimaryAccountTextField(generatedPassword);
		main.setPasswordField(generatedPassword);
		main.setConfirmPasswordField(generatedPassword);
		main.disableID();
		main.getGenerateDocumentForUserButton().setVisible(false);
		// With the same rights as save()'s direct path, the parameter table is cleared and
		// refilled from the server with only the parameters whose visible flag is 1, each row
		// holding its id and display name; a failed call, or lacking those rights, hides the
		// parameter panel instead.
		if (Utils.isAdmin() && UrfaManagerImpl.getInstance().isPermitted(8485)){
			additional.getAdditionalParameters().getTableModel().removeAllRows();
			UrfaGetUaparamList uaparamList = new UrfaGetUaparamList(UrfaManagerImpl.getInstance());
			try {
				uaparamList.call();
				for(int i=0; i<uaparamList.getUparamSize(); i++){
					if(uaparamList.getVisible1()[i] == 1){
						Map<String, Object> data = new HashMap<String, Object>();
						data.put("id", uaparamList.getId1()[i]);
						data.put("name", uaparamList.getDisplayName1()[i]);
						additional.getAdditionalParameters().getTableModel().addRow(data);
					}
				}
			} catch (UrfaException e) {
				additional.getApPanel().setVisible(false);
			}
		}
		else
			additional.getApPanel().setVisible(false);
		// The connection date is hidden while creating a user, though getUserData still reads it.
		additional.getConnectionDateLabel().setVisible(false);
		additional.getConnectionDateDateTime().setVisible(false);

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
				applyUser();
			}
		});
		
		// The refresh button regenerates the password and writes it to the same three fields as
		// init(), keeping password and confirmation equal.
		main.getRefreshButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String generatedPassword = Resolve.getPassword();
				main.setPrimaryAccountTextField(generatedPassword);
				main.setPasswordField(generatedPassword);
				main.setConfirmPasswordField(generatedPassword);
			}
		});
	}
	@Override
	protected Dimension getWindowSize() {
		return new Dimension(950, 600);
	}


	@Override
	protected String getWindowTitle() {
		return "Add user";
	}

	@Override
	protected Vector<TabPanel> getTabPanels() {
		Vector<TabPanel> panels = new Vector<TabPanel>();
		panels.add(main);
		panels.add(additional);
		panels.add(contacts);
		// Non-admins never see switch, port, currency or profile, though the addUser path in
		// save() still saves that tab.
		if(Utils.isAdmin())
			panels.add(snp);
		return panels;
	}
}
