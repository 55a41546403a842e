/*
 * Builds and runs a modal dialog that creates or edits one telephony service link for a user
 * account. The constructor fills the form in one of two ways: with defaults when slinkId is 0, or
 * from SLFunctions.getTelSL otherwise. onOK then copies the form back into the shared telSL object
 * and saves it through SLFunctions.addTelSL or editTelSL. Telephone numbers are kept in the tels
 * vector: addTel, editTel and deleteTel change that vector, and refreshTelTable rebuilds the table
 * from it. The no-argument constructor must run first, because it creates every component that the
 * other constructors and listeners use.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetCoeffScheduleLinkList;
import biz.evtaro.control.transport.urfa.functions.UrfaDelCoeffScheduleLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCoeffScheduleLinkList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.HouseFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.sl.SLFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.user.UserFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.PeriodicSL;
import biz.evtaro.projects.utmadmin.functions.objects.Tel;
import biz.evtaro.projects.utmadmin.functions.objects.TelSL;
import biz.evtaro.projects.utmadmin.gui.custom.tel.TelDialog;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.buildings.MainBuildingsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap.MainAPTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.ScheduleLink.AddScheduleLinkDialog;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.TZ;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * The dialog state lives in the int fields below. Their zero values mean "nothing chosen": a new
 * link, no building, or no discount period. onOK reads and writes all of them when it builds the
 * saved record.
 */
public class AddTelServiceLinkDialog extends JDialog {
	private JPanel contentPane;
	private JButton buttonOK;
	private JButton buttonCancel;
	private JTextField serviceNameTextField;
	private JTextField accountingPeriodTextField;
	private JButton selectDiscountPeriodButton;

	private JButton deleteTelButton;
	private JButton addTelButton;
	private JButton editTelButton;
	private JLabel accountingPeriodLabel;
	private JDateTime startDateDateTime;
	private JDateTime expireDateDateTime;
	private TablePanelImpl telTablePanel;
	private JTextField costCoefTextField;
	private JComboBox chargePolicyCB;
	private JButton detailsButton;
	private JTextField chargedTB;
	private JButton periodicStatsButton;
	private JLabel buildingIDLabel;
	private JTextField buildingIDTextField;
	private JButton selectBuildingIDButton;
	private JButton clearButton;
	private JTextField commentTextField;
	private JComboBox schemeCB;
	/**
	 * Created where it is declared, because the layout code only sets this label's text and never
	 * constructs it.
	 */
	private JLabel schemeForScheduleLabel = new JLabel();
	private JButton selectScheduleButton;
	private JDateTime startScheduleDateDateTime;
	/**
	 * Created where it is declared for the same reason: the layout code only sets its text and
	 * visibility.
	 */
	private JLabel startScheduleDateLabel = new JLabel();
	private JButton clearScheduleButton;
	private JTextField houseCommentTextField;
	
	/**
	 * Built at the end of the no-argument constructor from schemeCB and startScheduleDateDateTime.
	 * onOK asks it for a cost coefficient, and after a new link is added it may create the
	 * schedule link.
	 */
	private SchemeComboBoxWrapper schemeCBWrapper;
	
	/**
	 * Id of the chosen accounting period. Zero means none is chosen, and onOK refuses to save in
	 * that case.
	 */
	private int discountPeriod;
	private int uid;
	private int aid;
	private int serviceId;
	/**
	 * Zero while the dialog is creating a new link. onOK overwrites it with the id returned by
	 * SLFunctions.addTelSL.
	 */
	private int slinkId;
	private int tariffLinkId;
	/**
	 * Id of the selected house. Zero means no house, and setBuildingId then shows an empty text
	 * field.
	 */
	private int buildingId;
	/**
	 * Record that is loaded in edit mode or freshly created in new mode. onOK fills it from the
	 * form and passes it to SLFunctions.
	 */
	private TelSL telSL;
	/**
	 * Working list of numbers edited by the dialog. The table only mirrors it, and onOK copies it
	 * into an array for telSL.
	 */
	private Vector<Tel> tels;
	private ChargePolicyElements chargePolicy;
	private PeriodicStats periodicStats;

	private static final Logger logger = Utils.getLogger();

	ResourceBundleWrapper resource = Utils.getResource();

	private String[] telsColumnNames = { "Number", "Login", "Password", "Allowed CID" };

	/**
	 * The first call, this(), builds the whole UI. Only after it returns do periodicStats,
	 * chargePolicy, schemeCBWrapper and the components exist for the lines below.
	 */
	public AddTelServiceLinkDialog(int uid, int aid, int serviceId, String serviceName, int slinkId, int tariffLinkId, int discountPeriod) {
		this();
		this.uid = uid;
		this.aid = aid;
		this.serviceId = serviceId;
		this.tariffLinkId = tariffLinkId;
		this.slinkId = slinkId;
		
		// Connects the charged-amount field and its Details button to this link's id, using the
		// telephony link type.
		periodicStats.Attach(chargedTB, periodicStatsButton, slinkId, PeriodicStatsDialog.SlinkType.Telephony);
		// Selects the default policy for the service first. In edit mode, loadTelSL later replaces
		// it with the stored policy id.
		chargePolicy.setDefaultPolicy(serviceId);		
		serviceNameTextField.setText(serviceName);
		// slinkId 0 puts the dialog in new-link mode. Any other value loads the stored link and
		// locks the start date and scheme controls.
		if (slinkId == 0) {
			telSL = new TelSL();
			startDateDateTime.setDate(TZ.getCoreTime());
			// New links get a fixed default expire date taken from this constant.
			expireDateDateTime.setDate(new Date(2000000000000L));
			// Stores 0 as the building and empties the house field.
			setBuildingIDTextField(0);
			selectScheduleButton.setEnabled(false);
			clearScheduleButton.setEnabled(false);
			startScheduleDateDateTime.setDate(TZ.getCoreTime());
			// In new mode the scheme combo is preselected from the service id; in edit mode it is
			// preselected from the existing link id.
			schemeCBWrapper.setSchemeIdByServiceId(serviceId);
		} else {
			loadTelSL();
			schemeCBWrapper.setSchemeIdBySlinkId(slinkId);
			disableSelectElements();
		}
		// When the link belongs to a tariff link, the discount period passed in wins. This also
		// overrides the period that loadTelSL read, and the Select button is locked.
		if (tariffLinkId != 0) {
			this.discountPeriod = discountPeriod;
			disableDiscountElements();
		}
		// The listeners below are anonymous classes inside the constructor, so slinkId and
		// serviceId here are the constructor parameters. They keep the values passed in, even
		// after onOK assigns the slinkId field.
		selectBuildingIDButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// Shows the buildings table as a chooser, sized 600x500 and centred on the screen.
				// For example, a 1920x1080 screen places its top-left corner at (660, 290).
				SelectFromTableDialogModel model = new SelectFromTableDialogModel(new MainBuildingsTab());
				Dimension dlgSize = new Dimension(600, 500);
				Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
				model.setSize(dlgSize);
				model.setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);

				model.setVisible(true);

				// Only an OK choice changes the building. The chosen row's "id" value becomes both
				// the stored field and the displayed text.
				if (model.isOkPressed()) {
					buildingId = (Integer) model.getItem().get("id"); //$NON-NLS-1$
					setBuildingId(buildingId);
				}	
			}
		});
		clearButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// Clearing uses 0, so buildingId becomes 0 and the text field is emptied.
				setBuildingIDTextField(0);
			}		
		});
		selectScheduleButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// Opens the schedule link editor for this link and service.
				AddScheduleLinkDialog addScheduleLinkDialog = new AddScheduleLinkDialog(slinkId, serviceId);
				addScheduleLinkDialog.setVisible(true);
				// After an OK, the periodic link is re-read so the cost field shows the
				// coefficient now in force as a percentage. For example, a coefficient of 0.8 is
				// shown as "80.0".
				if (addScheduleLinkDialog.isOkPressed()){
					try {
						PeriodicSL csl = loadData();
						costCoefTextField.setText(
								String.valueOf(csl.getCostCoef()*100));
					} catch (UrfaException e) {
						// A failed reload is only logged, and the cost field keeps its previous
						// text.
						logger.error(e);
					}			
				}
			}
		});
		clearScheduleButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				try {
					// Admins and dealers read the coefficient schedule links through different
					// list calls. Both branches then handle the result the same way.
					if (Utils.isAdmin()) {
						UrfaGetCoeffScheduleLinkList urfaGetCoeffScheduleLinkList = new UrfaGetCoeffScheduleLinkList(UrfaManagerImpl.getInstance());
						urfaGetCoeffScheduleLinkList.call();
						for (int i = 0; i < urfaGetCoeffScheduleLinkList.getListSize(); i++) {
							// Each list is a set of parallel arrays. Index i of getSlinkId1
							// matches index i of getId1, and the id at that index is what gets
							// deleted.
							if (urfaGetCoeffScheduleLinkList.getSlinkId1()[i] == slinkId) {
								UrfaDelCoeffScheduleLink urfaDelCoeffScheduleLink = new UrfaDelCoeffScheduleLink(UrfaManagerImpl.getInstance());
								urfaDelCoeffScheduleLink.setId(urfaGetCoeffScheduleLinkList.getId1()[i]);
								urfaDelCoeffScheduleLink.call();
								PeriodicSL csl = loadData();
								costCoefTextField.setText(
										String.valueOf(csl.getCostCoef()*100));
								// Only the first schedule link that matches this link id is
								// removed. If none matches, nothing is deleted and the cost field
								// is left as it is.
								break;
							}
						}
					} else { 
						UrfaDealerGetCoeffScheduleLinkList urfaDealerGetCoeffScheduleLinkList = new UrfaDealerGetCoeffScheduleLinkList(UrfaManagerImpl.getInstance());
						urfaDealerGetCoeffScheduleLinkList.call();
						for (int i = 0; i < urfaDealerGetCoeffScheduleLinkList.getListSize(); i++) {
							if (urfaDealerGetCoeffScheduleLinkList.getSlinkId1()[i] == slinkId) {
								UrfaDelCoeffScheduleLink urfaDelCoeffScheduleLink = new UrfaDelCoeffScheduleLink(UrfaManagerImpl.getInstance());
								urfaDelCoeffScheduleLink.setId(urfaDealerGetCoeffScheduleLinkList.getId1()[i]);
								urfaDelCoeffScheduleLink.call();
								PeriodicSL csl = loadData();
								costCoefTextField.setText(
										String.valueOf(csl.getCostCoef()*100));
								break;
							}
						}
					}
				} catch (UrfaException e) {
					// A failure in the list, delete or reload calls is logged. The cost field is
					// not changed after such a failure.
					logger.error(e);
				}
			}
		});
	}

	/**
	 * Only updates the display, in the form "house name (id)": id 42 gives "name (42)". Use
	 * setBuildingIDTextField when the stored buildingId must change too.
	 */
	private void setBuildingId(int id) {
		if (id != 0) {
			buildingIDTextField.setText(
					HouseFunctions.getHouseName(id) + " (" + id + ")");
		} else {
			buildingIDTextField.setText("");
		}
		
	}
	
	/**
	 * Stores the id and refreshes the displayed house text, so the field and the display stay in
	 * step.
	 */
	public void setBuildingIDTextField(int buildingId) {
		this.buildingId = buildingId;
		setBuildingId(buildingId);
	}

	/** Set read-only form. */
	public void setReadOnly() {
		// DialogModel makes every component under the content pane read-only. OK is hidden, and
		// Cancel, relabelled Close, stays enabled so the dialog can still be shut.
		DialogModel.setReadOnlyForComponent(contentPane);
		buttonOK.setVisible(false);
		buttonCancel.setText(Utils.getResource().getString("Close")); //$NON-NLS-1$
		buttonCancel.setEnabled(true);
	}
	
	/**
	 * Used in edit mode. The accounting period, start date and scheme of an existing link cannot
	 * be changed here, and the schedule start date and its label are hidden.
	 */
	private void disableSelectElements() {
		selectDiscountPeriodButton.setEnabled(false);
		startDateDateTime.setEnabled(false);
		startScheduleDateDateTime.setEnabled(false);
		startScheduleDateDateTime.setVisible(false);
		startScheduleDateLabel.setVisible(false);
		schemeCB.setEnabled(false);
		schemeCBWrapper.setEnabled(false);
	}

	private void disableDiscountElements() {
		// Shows the name of the fixed period and blocks choosing another one.
		accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
		selectDiscountPeriodButton.setEnabled(false);
	}

	/**
	 * Returns the periodic view of this link, which holds the current cost coefficient. The
	 * schedule listeners call it after a change so they can refresh the cost field.
	 */
	protected PeriodicSL loadData() throws UrfaException {
		return SLFunctions.getPeriodicSL(slinkId);
	}

	
	private void loadTelSL() {
		try {
			// The server stores dates in seconds and Date needs milliseconds. The 1000L makes the
			// product a long: for example, 1,500,000,000 * 1000 would overflow an int.
			telSL = SLFunctions.getTelSL(slinkId);
			startDateDateTime.setDate(new Date(telSL.getStartDate()*1000L));
			expireDateDateTime.setDate(new Date(telSL.getExpireDate()*1000L));
			discountPeriod = telSL.getDiscountPeriodId();
			accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
			// The stored coefficient is shown as a percentage: 1.0 becomes "100.0", and onOK
			// divides by 100 again when saving.
			costCoefTextField.setText(String.valueOf(telSL.getCostCoef()*100));
			buildingId = telSL.getHouseId();
			setBuildingId(buildingId);
			houseCommentTextField.setText(telSL.getHouseComment());
			commentTextField.setText(telSL.getComment());
			Tel[] ts = telSL.getTels();
			// The loaded numbers are appended to tels, which the no-argument constructor created
			// empty. refreshTelTable below then shows them.
			for (int i = 0; i < ts.length; i++) {
				tels.add(ts[i]);
			}
			chargePolicy.setPolicy(telSL.getPolicyId());
			// The schedule start picker is set to the link's own start date. In edit mode this
			// picker is hidden anyway.
			startScheduleDateDateTime.setDate(new Date(telSL.getStartDate()*1000L));
			refreshTelTable();
		} catch (UrfaException e) {
			// If loading fails, the error is logged and the form keeps whatever defaults were
			// already filled in.
			logger.error(e);
		}
	}

	/**
	 * Shortcut for a new link: slinkId, tariffLinkId and discountPeriod are all 0, so the defaults
	 * branch runs and the user must pick a period.
	 */
	public AddTelServiceLinkDialog(int uid, int aid, int serviceId, String serviceName) {
		this(uid, aid, serviceId, serviceName, 0, 0, 0);
	}

	public AddTelServiceLinkDialog() {
		// tels has to exist before $$$setupUI$$$, because createUIComponents calls
		// refreshTelTable, which iterates over it.
		tels = new Vector<Tel>();
		$$$setupUI$$$();
		setContentPane(contentPane);
		setModal(true);
		
		// The Edit and Delete buttons are registered with the table panel as one-row buttons.
		telTablePanel.registerOneRowButton(editTelButton);
		telTablePanel.registerOneRowButton(deleteTelButton);

		URL iconUrl = getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png"); //$NON-NLS-1$
		ImageIcon icon = new ImageIcon(iconUrl);

		// The width is fixed at 520, and the height comes from the laid-out preferred size. The
		// dialog is centred with (screen - dialog) / 2 on each axis.
		setSize(520, getPreferredSize().height);
		setMinimumSize(new Dimension(520, getPreferredSize().height));
		Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgSize = getSize();
		setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
		setTitle(Utils.getResource().getString("Telephony service link")); //$NON-NLS-1$
		setIconImage(icon.getImage());		
		
		// With OK as the default button, Enter runs onOK. Escape, Cancel and the window close box
		// all go to onCancel, which only disposes the dialog.
		getRootPane().setDefaultButton(buttonOK);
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
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				onCancel();
			}
		});
		contentPane.registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onCancel();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		selectDiscountPeriodButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selectDiscountPeriod();
			}
		});
		addTelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addTel();
			}
		});
		editTelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editTel();
			}
		});
		deleteTelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				deleteTel();
			}

		});
		// These helpers need components that only exist once $$$setupUI$$$ has run, so they are
		// created last.
		chargePolicy = new ChargePolicyElements(chargePolicyCB, detailsButton);
		periodicStats = new PeriodicStats();
		
		schemeCBWrapper = new SchemeComboBoxWrapper(startScheduleDateDateTime, schemeCB);
	}

	/**
	 * Finds the column whose header equals the localized "Telephone" text and returns its index.
	 * It returns -1 when no header matches.
	 */
	private int getColumnByName(JTable table, String localizedString) {
		String translatedString = resource.getString("Telephone"); //$NON-NLS-1$
		for (int i = 0; i < table.getColumnCount(); i++) {
			if (table.getColumnName(i).equals(translatedString)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Maps the selected table row back to a position in tels. It reads that row's value in the
	 * telephone column, then counts Tel entries up to the first whose getNumber() is == to that
	 * value. If none matches, the result equals tels.size().
	 */
	private int getSelectedIndex() {
		// Collect info
		JTable table = telTablePanel.getTable();
		String comboTel = (String) table.getValueAt(table.getSelectedRow(),
				getColumnByName(table, "number")); //$NON-NLS-1$
		int idx = 0;
		Iterator<Tel> it = tels.iterator();
		while (it.hasNext()) {
			Tel btvTel = it.next();
			if (btvTel.getNumber() == comboTel) {
				break;
			}
			++idx;
		}
		return idx;
	}

	/**
	 * The index is worked out before the confirmation, and the vector is only changed when the
	 * user answers yes. The table is then rebuilt from tels.
	 */
	private void deleteTel() {
		int idx = getSelectedIndex();
		// Confirm
		if (Dialogs.showYesNoDialog(resource
				.getString("Do you wish to continue?"))) { //$NON-NLS-1$
			// Delete
			tels.remove(idx);
			refreshTelTable();
		}
	}

	/**
	 * TelDialog gets the existing Tel. On OK, the Tel it returns replaces the entry at the same
	 * index, so the order of the numbers is kept.
	 */
	private void editTel() {
		int idx = getSelectedIndex();
		
		// Edit
		TelDialog dialog = new TelDialog(tels.get(idx));
		dialog.setVisible(true);
		if (dialog.isOkPressed()) {
			tels.set(idx, dialog.getTel()); // save result
			refreshTelTable();
		}
	}

	private void addTel() {
		// New
		TelDialog dialog = new TelDialog(null);
		dialog.setVisible(true);
		if (dialog.isOkPressed()) {
			// The duplicate check only runs when the new number is not empty. It compares with
			// equals against every number already in tels, and rejects the addition with an error
			// while leaving the list unchanged.
			if (!dialog.getTel().getNumber().isEmpty()) {
				for (Tel t : tels) {
					if (t.getNumber().equals(dialog.getTel().getNumber())) {
						Dialogs.showErrorDialog("Attempt to add one more number item");
						return;
					}
				}
			}
			// New numbers go to the end of tels, so they appear last in the rebuilt table.
			tels.add(dialog.getTel());
			refreshTelTable();
		}
	}

	private void selectDiscountPeriod() {
		// Shows the accounting period table as a chooser. The chosen row's "serial_id" becomes
		// discountPeriod, and the OK button is enabled again.
		SelectFromTableDialogModel sfd = new SelectFromTableDialogModel(
				new MainAPTab());
		sfd.setVisible(true);
		if (sfd.isOkPressed()) {
			buttonOK.setEnabled(true);
			this.discountPeriod = (Integer) sfd.getItem().get("serial_id"); //$NON-NLS-1$
			accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
		}
	}

	private void onOK() {
		// The checks run in order and each one stops the save by returning early. An unset period
		// (0) is checked first, then an empty number table, and finally each number's availability
		// further below.
		if (discountPeriod == 0) {
			Dialogs.showErrorDialog(resource
					.getString("Discount period doesn't selected")); //$NON-NLS-1$
			return;
		}
		if (telTablePanel.getTable().getRowCount() == 0) {
			Dialogs.showErrorDialog(resource
					.getString("Telephony numbers table is empty"));
			return;
		}
		// A policy of -1 from the combo means no choice was made, so the policy already stored in
		// telSL is kept.
		int policy = chargePolicy.getPolicy();
		if(policy==-1) {
			policy = telSL.getPolicyId();
		}
		telSL.setAccountId(aid);
		telSL.setUserId(uid);
		telSL.setDiscountPeriodId(discountPeriod);
		// Milliseconds become the server's whole seconds, so any millisecond part is dropped. For
		// example, 1,700,000,000,999 ms gives 1,700,000,000.
		telSL.setExpireDate((int) (expireDateDateTime.getDate().getTime() / 1000L));
		telSL.setPolicyId(policy);
		telSL.setServiceId(serviceId);
		// The link is always saved with service type 6.
		telSL.setServiceType(6);
		telSL.setStartDate((int) (startDateDateTime.getDate().getTime() / 1000L));
		
		// The scheme wrapper returns -1 when it has no coefficient. In that case the cost field's
		// percentage is used instead, so "85" becomes 0.85. Double.valueOf needs the field to hold
		// a number.
		double costCoefficient = schemeCBWrapper.getCostCoefficient();
		if(costCoefficient!=-1d) {
			telSL.setCostCoef(costCoefficient); 
		} else {
			telSL.setCostCoef(Double.valueOf(costCoefTextField.getText())/100);
		}	
		
		try {
			// If the chosen house is the user's own house, the link stores 0 instead of the id. If
			// reading the user fails, the stack trace is printed and the chosen id is kept.
			if (UserFunctions.getUser(uid).houseId == buildingId) {
				setBuildingIDTextField(0);
			}
		} catch (UrfaException e) {
			e.printStackTrace();
		}
		telSL.setHouseId(buildingId);
		telSL.setHouseComment(houseCommentTextField.getText());
		telSL.setComment(commentTextField.getText());
		
		// copy tels into an array
		int count = tels.size();
		// telSL receives an array, so the current vector contents are copied into one in table
		// order.
		Tel[] clonedTels = new Tel[count];

		for (int i = 0; i < count; i++) {
			clonedTels[i] = tels.get(i);
		}
			
		telSL.setTels(clonedTels);
		telSL.setTariffLinkId(tariffLinkId);
		telSL.setSlinkId(slinkId);
		
		// When the scheme gives no coefficient, the text-field percentage is written again after
		// the other fields are set. The stored coefficient is still text / 100.
		if (costCoefficient == -1d) {
			telSL.setCostCoef(Double.valueOf(costCoefTextField.getText())/100);
		}

		// check for availability
		for (int i = 0; i < count; i++) {
			Tel.NumberPresenceState state;
			try {
				state = clonedTels[i].CheckPresence(slinkId);
			} catch (UrfaException e) {
				Dialogs.showErrorDialog(e.getMessage());
				return;
			}
			// A login already taken by another service or another number is reported by filling
			// the <%login%> placeholder with the quoted login.
			if (state == Tel.NumberPresenceState.LoginUsedByAnotherService || state == Tel.NumberPresenceState.LoginUsedByAnotherNumber) {
				Dialogs.showErrorDialog(
						resource.getString("Login <%login%> already used").replaceAll("<%login%>", 
								"\"" + clonedTels[i].getLogin() + "\""));
				return;
			}
			// A number already held elsewhere is reported by filling the <%number%> placeholder
			// with the quoted number.
			if (state == Tel.NumberPresenceState.NumberUsedByAnotherNumber) {
				Dialogs.showErrorDialog(
					resource.getString("Number <%number%> already used").replaceAll("<%number%>", 
						"\"" + clonedTels[i].getNumber() + "\""));
				return;
			}
		}

		try {
			if (slinkId == 0) {
				// Adding returns the new link id, and it is kept in the field. The schedule link
				// is created only for new links, and only when the scheme wrapper is enabled;
				// disableSelectElements turns it off in edit mode.
				slinkId = SLFunctions.addTelSL(telSL);
				if (schemeCBWrapper.isEnabled()) {
					schemeCBWrapper.CreateScheduleLink(slinkId);
				}
			} else {
				SLFunctions.editTelSL(telSL);
			}
			// The dialog closes only after a successful add or edit. A server error shows a
			// message and leaves the form open so the user can retry.
			dispose();
		} catch (UrfaException e) {
			Dialogs.showErrorDialog(e.getMessage());
		}
	}

	private void onCancel() {
		// Closes the dialog without saving.
		dispose();
	}

	/**
	 * Runs first inside $$$setupUI$$$. It creates the table and the three date pickers, so the
	 * layout code can place them instead of constructing them.
	 */
	private void createUIComponents() {
		createTable();
		refreshTelTable();
		expireDateDateTime = new JDateTime();
		expireDateDateTime.getButton().setIcon(
				new ImageIcon(getClass().getResource(
						"/biz/evtaro/utmutils/swing/resourses/icons/up16.png"))); //$NON-NLS-1$
		expireDateDateTime.getButton().setText("");
		// Unlike the two start pickers, the expire picker can be set to infinity.
		expireDateDateTime.setInfinity(true);
		startScheduleDateDateTime = new JDateTime();
		startScheduleDateDateTime.getButton().setIcon(
				new ImageIcon(getClass().getResource(
						"/biz/evtaro/utmutils/swing/resourses/icons/down16.png"))); //$NON-NLS-1$
		startScheduleDateDateTime.getButton().setText("");
		startDateDateTime = new JDateTime();
		startDateDateTime.getButton().setIcon(
				new ImageIcon(getClass().getResource(
						"/biz/evtaro/utmutils/swing/resourses/icons/down16.png"))); //$NON-NLS-1$
		startDateDateTime.getButton().setText("");
	}

	private void createTable() {
		// The table panel is keyed by this class's name plus "_tels".
		telTablePanel = new TablePanelImpl(getClass().getName() + "_tels", true);

		MapTableModel tableModel = telTablePanel.getTableModel();
		// The column keys login, number and allowed_cid match the keys that refreshTelTable puts
		// in each row. The "id" key it also adds has no column.
		tableModel.addColumn("login", "Login", true, false);
		tableModel.addColumn("number", "Telephone", true, false);
		tableModel.addColumn("allowed_cid", "Allowed CID", true, false);

		// Rows cannot be edited in place or appended through the table itself. All changes go
		// through addTel, editTel and deleteTel.
		telTablePanel.setEditable(false);
		telTablePanel.setAppendable(false);
		telTablePanel.setTablePanelListener(new TablePanelAdapter() {

			@Override
			public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] row) {
				JMenuItem refreshMI = new JMenuItem(resource
						.getString("Refresh")); //$NON-NLS-1$
				JMenuItem deleteMI = new JMenuItem(resource
						.getString("Remove"));//$NON-NLS-1$
				JMenuItem editMI = new JMenuItem(resource
						.getString("Edit"));//$NON-NLS-1$
				refreshMI.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent event) {
						refreshTelTable();
					}
				});
				deleteMI.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent event) {
						deleteTel();
					}
				});
				editMI.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent event) {
						editTel();
					}
				});
				
				// With no rows or several rows selected, only Refresh is offered. Edit and Remove
				// appear only when exactly one row is selected, since both act on a single index.
				if (row.length < 1) {
					return new JMenuItem[] {
							refreshMI,
						};
				} else if (row.length > 1) {
					return new JMenuItem[] {
							refreshMI,
						};
				}

				List<JMenuItem> items = new ArrayList<JMenuItem>();
				items.add(editMI);
				items.add(deleteMI);
				items.add(refreshMI);
				return items.toArray(new JMenuItem[items.size()]);
			}

			@Override
			public void performTableRowDoubleClicked(Map<String, Object> rowValue) {
				editTel();
			}

			@Override
			public void performRowModified(Map<String, Object> row) {
			}

			@Override
			public void performColumnVisibilityChanged(String columnName,
					boolean isVisible) {
			}

			@Override
			public void performSelectionChanged(Map<String, Object>[] selectedRows) {
			}
		});
	}


	/**
	 * Clears the table and adds one row per Tel in vector order, so it must be called after every
	 * change to tels.
	 */
	private void refreshTelTable() {
		telTablePanel.getTableModel().removeAllRows();
		for (int i = 0; i < tels.size(); i++) {
			Map<String, Object> row = new HashMap<String,Object>();
			row.put("id", tels.get(i).getId());
			row.put("number", tels.get(i).getNumber());
			row.put("login", tels.get(i).getLogin());
			row.put("allowed_cid", tels.get(i).getAllowedCID());

			telTablePanel.getTableModel().addRow(row);
		}
	}

	/**
	 * Lays out the whole form on GridBag grids. Fields sit in column 3, labels in column 1 and
	 * buttons in column 5, and the empty panels in even rows and edge columns only add spacing.
	 * The content pane stacks the parameter panel (row 1), the numbers panel (row 3) and the
	 * OK/Cancel bar (row 4).
	 */
	private void $$$setupUI$$$() {
		createUIComponents();
		contentPane = new JPanel();
		contentPane.setLayout(new GridBagLayout());
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new BorderLayout(0, 0));
		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// The OK/Cancel panel is pushed to the east edge of the bottom row.
		contentPane.add(panel1, gridBagConstraints);
		final JPanel panel2 = new JPanel();
		panel2.setLayout(new GridBagLayout());
		panel1.add(panel2, BorderLayout.EAST);
		buttonOK = new JButton();
		buttonOK
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/biz/evtaro/utmutils/swing/resourses/icons/ok16.png"))); //$NON-NLS-1$
		$$$loadButtonText$$$(
				buttonOK,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Ok")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(buttonOK, gridBagConstraints);
		buttonCancel = new JButton();
		buttonCancel
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png"))); //$NON-NLS-1$
		$$$loadButtonText$$$(
				buttonCancel,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Cancel")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(buttonCancel, gridBagConstraints);
		final JPanel panel3 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(panel3, gridBagConstraints);
		final JPanel panel4 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(panel4, gridBagConstraints);
		final JPanel panel5 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		panel2.add(panel5, gridBagConstraints);
		final JPanel panel6 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		panel2.add(panel6, gridBagConstraints);
		final JPanel panel7 = new JPanel();
		panel7.setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		contentPane.add(panel7, gridBagConstraints);
		panel7
				.setBorder(BorderFactory
						.createTitledBorder(ResourceBundle
								.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Telephony service link parameters"))); //$NON-NLS-1$
		final JLabel label1 = new JLabel();
		$$$loadLabelText$$$(
				label1,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Service name")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		panel7.add(label1, gridBagConstraints);
		final JLabel label2 = new JLabel();
		$$$loadLabelText$$$(
				label2,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Expire date")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		panel7.add(label2, gridBagConstraints);
		final JLabel label3 = new JLabel();
		$$$loadLabelText$$$(
				label3,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Start date")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		panel7.add(label3, gridBagConstraints);
		accountingPeriodLabel = new JLabel();
		$$$loadLabelText$$$(
				accountingPeriodLabel,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Accounting period")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		panel7.add(accountingPeriodLabel, gridBagConstraints);
		serviceNameTextField = new JTextField();
		serviceNameTextField.setEditable(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(serviceNameTextField, gridBagConstraints);
		accountingPeriodTextField = new JTextField();
		accountingPeriodTextField.setEditable(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(accountingPeriodTextField, gridBagConstraints);
		selectDiscountPeriodButton = new JButton();
		selectDiscountPeriodButton
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/biz/evtaro/utmutils/swing/resourses/icons/configure16.png"))); //$NON-NLS-1$
		$$$loadButtonText$$$(
				selectDiscountPeriodButton,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Select")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(selectDiscountPeriodButton, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		panel7.add(startDateDateTime, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		panel7.add(expireDateDateTime, gridBagConstraints);
		final JPanel panel8 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel8, gridBagConstraints);
		final JPanel panel9 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel9, gridBagConstraints);
		final JPanel panel10 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel10, gridBagConstraints);
		final JPanel panel11 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 27;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel11, gridBagConstraints);
		final JPanel panel12 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		panel7.add(panel12, gridBagConstraints);
		final JPanel panel13 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		panel7.add(panel13, gridBagConstraints);
		final JPanel panel14 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		panel7.add(panel14, gridBagConstraints);
		final JPanel panel15 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		panel7.add(panel15, gridBagConstraints);
		final JPanel panel16 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		panel7.add(panel16, gridBagConstraints);
		costCoefTextField = new JTextField();
		// The default "100" means a coefficient of 1.0 when onOK divides by 100 and no scheme
		// coefficient applies.
		costCoefTextField.setText("100");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(costCoefTextField, gridBagConstraints);
		final JPanel panel17 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel17, gridBagConstraints);
		final JLabel label4 = new JLabel();
		$$$loadLabelText$$$(
				label4,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Cost_%")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		panel7.add(label4, gridBagConstraints);
		chargePolicyCB = new JComboBox();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(chargePolicyCB, gridBagConstraints);
		final JLabel label5 = new JLabel();
		$$$loadLabelText$$$(
				label5,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Charge policy")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		panel7.add(label5, gridBagConstraints);
		final JPanel panel18 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel18, gridBagConstraints);
		detailsButton = new JButton();
		$$$loadButtonText$$$(
				detailsButton,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Details")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(detailsButton, gridBagConstraints);
		final JPanel panel19 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel19, gridBagConstraints);
		final JLabel label6 = new JLabel();
		$$$loadLabelText$$$(
				label6,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Charged")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		panel7.add(label6, gridBagConstraints);
		final JPanel panel20 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel20, gridBagConstraints);
		chargedTB = new JTextField();
		chargedTB.setEditable(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(chargedTB, gridBagConstraints);
		periodicStatsButton = new JButton();
		$$$loadButtonText$$$(
				periodicStatsButton,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Details")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(periodicStatsButton, gridBagConstraints);
		buildingIDLabel = new JLabel();
		$$$loadLabelText$$$(
				buildingIDLabel,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("House")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		panel7.add(buildingIDLabel, gridBagConstraints);
		buildingIDTextField = new JTextField();
		buildingIDTextField.setEditable(false);
		buildingIDTextField.setText("");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 20;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(buildingIDTextField, gridBagConstraints);
		final JPanel panel21 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel21, gridBagConstraints);
		selectBuildingIDButton = new JButton();
		selectBuildingIDButton
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/biz/evtaro/utmutils/swing/resourses/icons/configure16.png"))); //$NON-NLS-1$
		$$$loadButtonText$$$(
				selectBuildingIDButton,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Select")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(selectBuildingIDButton, gridBagConstraints);
		clearButton = new JButton();
		clearButton
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/biz/evtaro/utmutils/swing/resourses/icons/delete16.png"))); //$NON-NLS-1$
		$$$loadButtonText$$$(
				clearButton,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Clear")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 22;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(clearButton, gridBagConstraints);
		final JPanel panel22 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 21;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel22, gridBagConstraints);
		final JLabel label7 = new JLabel();
		$$$loadLabelText$$$(
				label7,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Comment")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 26;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		panel7.add(label7, gridBagConstraints);
		commentTextField = new JTextField();
		commentTextField.setText("");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 26;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(commentTextField, gridBagConstraints);
		final JPanel panel23 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 25;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel23, gridBagConstraints);
		schemeCB = new JComboBox();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(schemeCB, gridBagConstraints);
		$$$loadLabelText$$$(
				schemeForScheduleLabel,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Scheme for schedule")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		panel7.add(schemeForScheduleLabel, gridBagConstraints);
		// The schedule start picker starts hidden; disableSelectElements also keeps it hidden in
		// edit mode.
		startScheduleDateDateTime.setVisible(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 17;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		panel7.add(startScheduleDateDateTime, gridBagConstraints);
		$$$loadLabelText$$$(
			startScheduleDateLabel,
			ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Start schedule date")); //$NON-NLS-1$
		startScheduleDateLabel.setVisible(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 17;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		panel7.add(startScheduleDateLabel, gridBagConstraints);
		final JPanel panel24 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel24, gridBagConstraints);
		final JPanel panel25 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel25, gridBagConstraints);
		selectScheduleButton = new JButton();
		selectScheduleButton
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/biz/evtaro/utmutils/swing/resourses/icons/configure16.png"))); //$NON-NLS-1$
		$$$loadButtonText$$$(
				selectScheduleButton,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Select")); //$NON-NLS-1$
		// The schedule Select and Clear buttons start hidden. Their listeners are still attached
		// in the long constructor.
		selectScheduleButton.setVisible(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(selectScheduleButton, gridBagConstraints);
		clearScheduleButton = new JButton();
		clearScheduleButton
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/biz/evtaro/utmutils/swing/resourses/icons/delete16.png"))); //$NON-NLS-1$
		$$$loadButtonText$$$(
				clearScheduleButton,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Clear")); //$NON-NLS-1$
		clearScheduleButton.setVisible(false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 18;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(clearScheduleButton, gridBagConstraints);
		final JPanel panel26 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 19;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel26, gridBagConstraints);
		houseCommentTextField = new JTextField();
		houseCommentTextField.setText("");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 24;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(houseCommentTextField, gridBagConstraints);
		final JLabel label8 = new JLabel();
		$$$loadLabelText$$$(
				label8,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Address comment")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 24;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		panel7.add(label8, gridBagConstraints);
		final JPanel panel27 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 23;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel7.add(panel27, gridBagConstraints);
		final JPanel panel28 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		contentPane.add(panel28, gridBagConstraints);
		final JPanel panel29 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		contentPane.add(panel29, gridBagConstraints);
		final JPanel panel30 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		contentPane.add(panel30, gridBagConstraints);
		final JPanel panel31 = new JPanel();
		panel31.setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		contentPane.add(panel31, gridBagConstraints);
		panel31
				.setBorder(BorderFactory
						.createTitledBorder(ResourceBundle
								.getBundle(
										"biz/evtaro/utmutils/swing/localization/Language") //$NON-NLS-1$
								.getString("Telephone numbers"))); //$NON-NLS-1$
		deleteTelButton = new JButton();
		deleteTelButton
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/biz/evtaro/utmutils/swing/resourses/icons/delete16.png"))); //$NON-NLS-1$
		$$$loadButtonText$$$(
				deleteTelButton,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel31.add(deleteTelButton, gridBagConstraints);
		addTelButton = new JButton();
		addTelButton
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/biz/evtaro/utmutils/swing/resourses/icons/add16.png"))); //$NON-NLS-1$
		$$$loadButtonText$$$(
				addTelButton,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel31.add(addTelButton, gridBagConstraints);
		editTelButton = new JButton();
		editTelButton
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/biz/evtaro/utmutils/swing/resourses/icons/edit16.png"))); //$NON-NLS-1$
		$$$loadButtonText$$$(
				editTelButton,
				ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit")); //$NON-NLS-1$
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel31.add(editTelButton, gridBagConstraints);
		final JPanel panel32 = new JPanel();
		panel32.setLayout(new BorderLayout(0, 0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		panel31.add(panel32, gridBagConstraints);
		telTablePanel.setAppendable(false);
		telTablePanel.setEditable(false);
		// The table fills the centre of its own panel, under the Add, Edit and Delete buttons in
		// row 1.
		panel32.add(telTablePanel, BorderLayout.CENTER);
		final JPanel panel33 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel31.add(panel33, gridBagConstraints);
		final JPanel panel34 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel31.add(panel34, gridBagConstraints);
		final JPanel panel35 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		panel31.add(panel35, gridBagConstraints);
		final JPanel panel36 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		panel31.add(panel36, gridBagConstraints);
		final JPanel panel37 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		panel31.add(panel37, gridBagConstraints);
		final JPanel panel38 = new JPanel();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		contentPane.add(panel38, gridBagConstraints);
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadLabelText$$$(JLabel component, String text) {
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		// Converts '&' markup into a label text and mnemonic. "Sa&ve" gives the text "Save" with
		// mnemonic 'v' at index 2. "A&&B" gives "A&B" with no mnemonic, and a trailing '&' is
		// dropped.
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length())
					break;
				// Only the first single '&' sets the mnemonic. Its index is the length of the
				// output built so far, which skips the removed '&' characters.
				if (!haveMnemonic && text.charAt(i) != '&') {
					haveMnemonic = true;
					mnemonic = text.charAt(i);
					mnemonicIndex = result.length();
				}
			}
			result.append(text.charAt(i));
		}
		component.setText(result.toString());
		// When the text has no '&', the label gets no mnemonic and the text is set unchanged.
		if (haveMnemonic) {
			component.setDisplayedMnemonic(mnemonic);
			component.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadButtonText$$$(AbstractButton component, String text) {
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		// Same parsing as for labels. Here the mnemonic is set on the button with setMnemonic, so
		// the key activates the button.
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length())
					break;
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
		// Returns the panel that holds the whole form, the same panel used as the content pane.
		return contentPane;
	}
}
