/*
 * Builds a Swing form for creating or editing a document template stored on a server reached
 * through URFA calls. getForm builds the components, and loadInfo then does several things: it
 * fetches the document types, fills the parameter list for the selected type, wires the buttons
 * and, when editing, loads both the stored template text and the vendor default text. Two maps are
 * shared across the methods: docTypes maps type display names to type ids, and parameters maps
 * parameter labels to the @...@ tokens placed in the text. parameters is rebuilt every time the
 * type changes. The user inserts tokens at the caret and previews the text split into pages, and
 * saveInfo then sends either a save call for an existing template or an add call for a new one.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddDocTemplate;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocTemplateText;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocTypesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUaparamList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetVendorDocText;
import biz.evtaro.control.transport.urfa.functions.UrfaSaveDocTemplate;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.FrameModel;
import biz.evtaro.utmutils.swing.dialog.PrintDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Диалог редактирования шаблона документации
 */
public class TemplateDialog extends FrameModel {

	/**
	 * Tracks whether the editor shows raw editable text (true) or rendered HTML (false);
	 * previewTemp flips it, and the revert listener reads it.
	 */
	private boolean editMode = true;
	/**
	 * Maps each type display name from Resolve.getTemplateType to its numeric type id; filled once
	 * by fillTypes and used both to fill typeComboBox and to turn the selected name back into an
	 * id.
	 */
	private Map<String, Integer> docTypes;
	/**
	 * Maps each label shown in parameterComboBox to the token the insert button puts into the
	 * text. fillProperties rebuilds it as a LinkedHashMap so that the combo order follows the put
	 * order.
	 */
	private Map<String, String> parameters;
	/**
	 * Page orientation passed to PrintDialog. In edit mode it is first set from the server flag,
	 * then reset by selectLandscape from the type id.
	 */
	private boolean landscape;

	/**
	 * text holds the template body loaded from the server, and previewTemp also uses it to keep
	 * the text across content type switches. vendorText holds the vendor default body for the type
	 * and stays null in add mode.
	 */
	String text, vendorText;

	/**
	 * Builds the components at once, so this instance can be used without a later getForm call.
	 */
	public TemplateDialog() {
		$$$setupUI$$$();
	}

	/**
	 * Passes the template's record to FrameModel without building components. The keys read later
	 * are "type_id", "id", "name" and "template_id", and the components appear only when getForm
	 * runs.
	 */
	public TemplateDialog(Map<String, Object> item) {
		super(item);
	}

	/**
	 * Получить форму
	 *
	 * @return форма
	 */
	@Override
	public Component getForm() {
		// Each call rebuilds every component and replaces the component fields, so listeners added
		// earlier stay on the old components. loadInfo must run after the last getForm call.
		$$$setupUI$$$();
		return mainPanel;
	}

	/**
	 * Получить название объекта
	 *
	 * @return название объекта
	 */
	@Override
	public String getItemName() {
		return "Template";
	}

	/**
	 * Runs the steps in a fixed order: the type list must exist before fillProperties looks up the
	 * selected type, and the listeners must be in place before edit mode selects the stored type,
	 * so that the selection rebuilds the parameters.
	 */
	@Override
	protected void loadInfo() throws UrfaException {
		// With no available type, typeComboBox has no selection, docTypes.get returns null, and
		// the unboxing in fillProperties throws NullPointerException.
		fillTypes();
		fillProperties();
		// Splices the chosen token into the text at the caret, then selects it. Example: with text
		// "ab", caret 1 and token "@USR_ID@" (8 chars), the result is "a@USR_ID@b" with characters
		// 1 to 9 selected.
		insertButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// The caret is saved first because setText moves the caret, and the selection
				// start must be the old insertion point.
				final int i = editorPane1.getCaretPosition();
				editorPane1.setText(editorPane1.getText().substring(0, editorPane1.getCaretPosition())
						+ parameters.get(parameterComboBox.getSelectedItem())
						+ editorPane1.getText().substring(editorPane1.getCaretPosition()));
				editorPane1.select(i, i + parameters.get(parameterComboBox.getSelectedItem()).length());
				// Returns focus to the editor so that the new selection is visible and typing
				// continues there.
				editorPane1.requestFocus();
			}
		});
		// The print button starts hidden and disabled in $$$setupUI$$$, and only previewTemp
		// enables it.
		printButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				printTemp();
			}
		});
		// Puts back the vendor default text. When editMode is false, the preview button is clicked
		// first, which runs previewTemp2, and only then is the text replaced.
		revertButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				if (!editMode) {
					previewButton.doClick();
					editorPane1.setText(vendorText);
				} else {
					editorPane1.setText(vendorText);
				}
			}
		});
		// The preview button opens the paged print preview through previewTemp2.
		previewButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				previewTemp2();
			}
		});
		// Changing the type rebuilds the parameter list, because each type id has its own token
		// set.
		typeComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				fillProperties();
			}
		});
		// Edit mode only: shows the stored type, locks it, and loads both the template body and
		// the vendor default body from the server.
		if (!isAddMode()) {
			// Scans every name in docTypes and selects the one whose id matches the record's
			// "type_id". The selection fires the typeComboBox listener, which refills the
			// parameters.
			for (final String s : docTypes.keySet()) {
				if (docTypes.get(s) == item.get("type_id"))
					typeComboBox.setSelectedItem(s);
			}
			// The type is locked because saveInfo sends the type id of the current selection
			// together with the existing template id.
			typeComboBox.setEnabled(false);
			// Revert is enabled only here; $$$setupUI$$$ disables it, so in add mode, where
			// vendorText is null, it cannot be used.
			revertButton.setEnabled(true);
			// Fetches the vendor default body for this type id; the revert button uses it later.
			final UrfaGetVendorDocText urfaGetVendorDocText = new UrfaGetVendorDocText(UrfaManagerImpl.getInstance());
			urfaGetVendorDocText.setDocType((Integer) item.get("type_id"));
			urfaGetVendorDocText.call();
			vendorText = urfaGetVendorDocText.getVendorDocText();
			nameTextField.setText("" + item.get("name"));
			// Fetches the stored body and orientation flag of this template by its "id".
			final UrfaGetDocTemplateText params = new UrfaGetDocTemplateText(UrfaManagerImpl.getInstance());
			params.setDocTemplateId((Integer) item.get("id"));
			params.call();
			text = params.getDocText();
			// The server flag counts as landscape only when it equals 1; any other value means
			// portrait.
			landscape = params.getLandscape() == 1;
			// selectLandscape then overwrites landscape from the type id and sizes the window.
			selectLandscape();
			// The content type is set before the text, because switching the content type replaces
			// the document and would drop text set earlier.
			editorPane1.setContentType("text/plain");
			editorPane1.setText(text);
			editorPane1.setEditable(true);
		}
	}

	private void previewTemp2() {
		final PrintDialog printDialog = new PrintDialog(landscape, this);
		String str = editorPane1.getText();
		// Each pass moves the text before the first separator into a page and keeps the rest after
		// it, so the loop ends once no separator is left.
		while (str.indexOf("@PAGE_SEPARATOR@") != -1) {
			printDialog.addPage(str.substring(0, str.indexOf("@PAGE_SEPARATOR@")));
			str = str.substring(str.indexOf("@PAGE_SEPARATOR@") + "@PAGE_SEPARATOR@".length());
		}
		// The text after the last separator, or the whole text when there is none, always becomes
		// the final page.
		printDialog.addPage(str);
		setVisible(false);
		printDialog.setVisible(true);
	}

	/**
	 * Toggles the editor between editable plain text and read-only rendered HTML, and swaps the
	 * preview button label and the enabled state of the print and insert buttons.
	 */
	private void previewTemp() {
		if (editMode) {
			previewButton.setText(resource.getString("Edit"));
			editMode = false;
			// The text is taken before setContentType, because the content type switch installs a
			// new document and the typed text would otherwise be lost.
			text = editorPane1.getText();
			editorPane1.setContentType("text/html");
			editorPane1.setEditable(false);
			editorPane1.setText(text);
			editorPane1.repaint();
			printButton.setEnabled(true);
			insertButton.setEnabled(false);
		} else {
			previewButton.setText(resource.getString("Preview"));
			editMode = true;
			editorPane1.setContentType("text/plain");
			// Puts back the text saved when switching to HTML, not the rendered document content,
			// so the markup survives the round trip.
			editorPane1.setText(text);
			editorPane1.setEditable(true);
			editorPane1.repaint();
			printButton.setEnabled(false);
			insertButton.setEnabled(true);
		}
	}

	/**
	 * Sets landscape for type ids above 5 and portrait for the others; for example, id 6 gives
	 * landscape and id 4 gives portrait. It also sizes the window to 600 by 600. The selected type
	 * must map to an id, or unboxing throws.
	 */
	private void selectLandscape() {
		if (docTypes.get(typeComboBox.getSelectedItem()) > 5)
			landscape = true;
		else
			landscape = false;
		final Dimension d = new Dimension(600, 600);
		setSize(d);
		setMinimumSize(d);
		setPreferredSize(d);
	}

	/**
	 * Prints the editor contents through JEditorPane.print, which shows the system print dialog. A
	 * PrinterException is printed to the error stream and otherwise ignored.
	 */
	private void printTemp() {
		try {
			editorPane1.print();
		} catch (final PrinterException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Rebuilds the parameter map and combo for the selected type id. Ids 10 to 15 get only their
	 * per-row tokens and return early, without the page separator. The other ids start with the
	 * page separator; id 2 gets the user-document list, and all remaining ids get the common list
	 * plus extra payment or invoice tokens.
	 */
	private void fillProperties() {
		System.out.println("");
		// The combo is cleared and the map replaced first, so no labels from the previous type
		// remain.
		parameterComboBox.removeAllItems();
		parameters = new LinkedHashMap<>();
		// Ids 13, 14 and 15 each offer a single rows token, for dial-up, telephony and IP rows.
		if (docTypes.get(typeComboBox.getSelectedItem()) == 15) {
			parameters.put(resource.getString("User") + " - " + resource.getString("Dial-UP") + " - "
					+ resource.getString("Rows"), "@USER_DIALUP_ROWS@");
			for (final String s : parameters.keySet()) {
				parameterComboBox.addItem(s);
			}
			return;
		}
		if (docTypes.get(typeComboBox.getSelectedItem()) == 14) {
			parameters.put(resource.getString("User") + " - " + resource.getString("Telephony") + " - "
					+ resource.getString("Rows"), "@USER_TEL_ROWS@");
			for (final String s : parameters.keySet()) {
				parameterComboBox.addItem(s);
			}
			return;
		}
		if (docTypes.get(typeComboBox.getSelectedItem()) == 13) {
			parameters.put(resource.getString("User") + " - " + resource.getString("IP") + " - "
					+ resource.getString("Rows"), "@USER_IP_ROWS@");
			for (final String s : parameters.keySet()) {
				parameterComboBox.addItem(s);
			}
			return;
		}
		// Ids 10, 11 and 12 offer per-row fields for IP, telephony and dial-up rows respectively.
		if (docTypes.get(typeComboBox.getSelectedItem()) == 12) {
			parameters.put(resource.getString("User") + " - " + resource.getString("Dial-UP") + " - "
					+ resource.getString("Login"), "@USER_DIALUP_ROW_LOGIN@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Dial-UP") + " - "
					+ resource.getString("Password"), "@USER_DIALUP_ROW_PASSWORD@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Dial-UP") + " - "
					+ resource.getString("Allowed CID"), "@USER_DIALUP_ROW_CID@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Dial-UP") + " - "
					+ resource.getString("Allowed CSID"), "@USER_DIALUP_ROW_CSID@");
			for (final String s : parameters.keySet()) {
				parameterComboBox.addItem(s);
			}
			return;
		}
		if (docTypes.get(typeComboBox.getSelectedItem()) == 10) {
			parameters.put(resource.getString("User") + " - " + "IP" + " - " + resource.getString("IP"),
					"@USER_IP_ROW_IP@");
			parameters.put(resource.getString("User") + " " + "IP" + " - " + resource.getString("Mask"),
					"@USER_IP_ROW_MASK@");
			parameters.put(resource.getString("User") + " " + "IP" + " - " + resource.getString("Gateway"),
					"@USER_IP_ROW_GATEWAY@");
			parameters.put(resource.getString("User") + " " + "IP" + " - " + resource.getString("Login"),
					"@USER_IP_ROW_LOGIN@");
			parameters.put(resource.getString("User") + " " + "IP" + " - " + resource.getString("Password"),
					"@USER_IP_ROW_PASSWORD@");
			parameters.put(resource.getString("User") + " " + "IP" + " - " + resource.getString("MAC address"),
					"@USER_IP_ROW_MAC@");
			for (final String s : parameters.keySet())
				parameterComboBox.addItem(s);
			return;
		}
		if (docTypes.get(typeComboBox.getSelectedItem()) == 11) {
			parameters.put(resource.getString("User") + " - " + resource.getString("Telephony") + " - "
					+ resource.getString("Number"), "@USER_TEL_ROW_NUMBER@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Telephony") + " - "
					+ resource.getString("Login"), "@USER_TEL_ROW_LOGIN@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Telephony") + " - "
					+ resource.getString("Password"), "@USER_TEL_ROW_PASSWORD@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Telephony") + " - "
					+ resource.getString("Allowed CID"), "@USER_TEL_ROW_CID@");
			for (final String s : parameters.keySet()) {
				parameterComboBox.addItem(s);
			}
			return;
		}
		// All types outside 10 to 15 start with the page separator token, which previewTemp2
		// splits pages on.
		parameters.put(resource.getString("Page separator"), "@PAGE_SEPARATOR@");
		// Type id 2 uses genParamsForDocForUser, which adds the server's extra user parameters and
		// leaves out user ID, contract, CEO and accountant tokens.
		if (docTypes.get(typeComboBox.getSelectedItem()) == 2) {
			genParamsForDocForUser();
		} else {
			parameters.put(resource.getString("User") + " - " + "ID", "@USR_ID@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Login"), "@USR_LOGIN@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Password"), "@USR_PASSWORD@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Basic account"), "@USR_BASIC_ACOUNT@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Full name"), "@USR_FULL_NAME@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Juridical address"), "@USR_JUR_ADDRESS@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Actual address"), "@USR_ACT_ADDRESS@");
			parameters.put(resource.getString("User") + " - " + resource.getString("TAX number"), "@USR_TAX@");
			parameters.put(resource.getString("User") + " - " + resource.getString("KPP number"), "@USR_KPP@");
			parameters.put(resource.getString("User") + " - " + resource.getString("email"), "@USR_EMAIL@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Passport"), "@USR_PASSPORT@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Acc#"), "@USR_BANK_ACCOUNT@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Bank name"), "@USR_BANK_NAME@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Bank name") + ":"
					+ resource.getString("City"), "@USR_BANK_CITY@");
			parameters.put(resource.getString("User") + " - " + resource.getString("BIN"), "@USR_BANK_BIC@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Corr#"), "@USR_BANK_PAYM_ACC@");
			parameters.put(resource.getString("User") + " - IP", "@USR_IPS@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Telephone numbers"), "@USR_TEL_NUMS@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Dialup"), "@USR_DIALUP@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Mobile phone"), "@MOBILE_PHONE@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Home phone"), "@HOME_PHONE@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Work phone"), "@WORK_PHONE@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Web page"), "@USR_WEB@");
			parameters.put(resource.getString("User") + " - " + resource.getString("ICQ number"), "@USR_ICQ@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Comment"), "@USR_COMMENT@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Manager"), "@USR_MANAGER@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Post code"), "@USR_ADDR_POST_CODE@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Country"), "@USR_ADDR_COUNTRY@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Region"), "@USR_ADDR_REGION@");
			parameters.put(resource.getString("User") + " - " + resource.getString("City"), "@USR_ADDR_CITY@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Street"), "@USR_ADDR_STREET@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Number"), "@USR_ADDR_NUMBER@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Building"), "@USR_ADDR_BUILDING@");
			parameters.put(resource.getString("User") + " - " + resource.getString("District"), "@USR_ADDR_DISTRICT@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Building") + ":"
					+ resource.getString("User"), "@USR_ADDR_BUILDING_USERS@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Entrance"), "@USR_ADDR_ENTRANCE@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Floor"), "@USR_ADDR_FLOOR@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Flat"), "@USR_ADDR_FLAT@");
			parameters.put(resource.getString("User") + " - VPN IP", "@USR_VPN_IP@");
			parameters.put(resource.getString("User") + " - VPN " + resource.getString("Gateway"), "@USR_VPN_GATEWAY@");
			parameters.put(resource.getString("User") + " - VPN " + resource.getString("Mask"), "@USR_VPN_MASK@");
			parameters.put(resource.getString("User") + " - VPN " + resource.getString("Login"), "@USR_VPN_LOGIN@");
			parameters.put(resource.getString("User") + " - VPN " + resource.getString("Password"), "@USR_VPN_PASSWORD@");
			parameters.put(resource.getString("User") + " - VPN MAC", "@USR_VPN_MAC@");
			parameters.put(resource.getString("User") + " - Not VPN IP", "@USR_NOT_VPN_IP@");
			parameters.put(resource.getString("User") + " - Not VPN " + resource.getString("Gateway"), "@USR_NOT_VPN_GATEWAY@");
			parameters.put(resource.getString("User") + " - Not VPN " + resource.getString("Mask"), "@USR_NOT_VPN_MASK@");
			parameters.put(resource.getString("User") + " - Not VPN " + resource.getString("Login"), "@USR_NOT_VPN_LOGIN@");
			parameters.put(resource.getString("User") + " - Not VPN " + resource.getString("Password"), "@USR_NOT_VPN_PASSWORD@");
			parameters.put(resource.getString("User") + " - Not VPN MAC", "@USR_NOT_VPN_MAC@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Contract"), "@USR_PRIMARY_CONTRACT@");
			parameters.put(resource.getString("User") + " - " + resource.getString("CEO") + " - "
					+ resource.getString("Full name"), "@USR_CEO_FULL_NAME@");
			parameters.put(resource.getString("User") + " - " + resource.getString("CEO") + " - "
					+ resource.getString("Short name"), "@USR_CEO_SHORT_NAME@");
			parameters.put(resource.getString("User") + " - " + resource.getString("CEO") + " - "
					+ resource.getString("Contact"), "@USR_CEO_CONTACT@");
			parameters.put(resource.getString("User") + " - " + resource.getString("CEO") + " - "
					+ resource.getString("E-mail"), "@USR_CEO_EMAIL@");
			parameters.put(resource.getString("User") + " - " + resource.getString("CEO") + " - "
					+ resource.getString("Position"), "@USR_CEO_DESCRIPTION@");
			parameters.put(resource.getString("User") + " - " + resource.getString("CEO") + " - "
					+ resource.getString("Reason"), "@USR_CEO_REASON@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Accountant") + " - "
					+ resource.getString("Full name"), "@USR_ACCOUNTANT_FULL_NAME@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Accountant") + " - "
					+ resource.getString("Short name"), "@USR_ACCOUNTANT_SHORT_NAME@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Accountant") + " - "
					+ resource.getString("Contact"), "@USR_ACCOUNTANT_CONTACT@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Accountant") + " - "
					+ resource.getString("E-mail"), "@USR_ACCOUNTANT_EMAIL@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Accountant") + " - "
					+ resource.getString("Position"), "@USR_ACCOUNTANT_DESCRIPTION@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Accountant") + " - "
					+ resource.getString("Reason"), "@USR_ACCOUNTANT_REASON@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("Name"), "@SUP_NAME@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("Juridical address"), "@SUP_JUR_ADDR@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("Actual address"), "@SUP_FACT_ADDR@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("TAX number"), "@SUP_INN@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("KPP number"), "@SUP_KPP@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("CEO"), "@SUP_HEADMAN@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("Bookeeper"), "@SUP_BOOKEEPER@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("CEO") + ":"
					+ resource.getString("Short name"), "@SUP_HEADMAN_SHORT@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("Bookeeper") + ":"
					+ resource.getString("Short name"), "@SUP_BOOKEEPER_SHORT@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("Name") + ":"
					+ resource.getString("Short name"), "@SUP_NAME_SHORT@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("Acc#"), "@SUP_BANK_ACCOUNT@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("Bank name"), "@SUP_BANK_NAME@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("City"), "@SUP_BANK_CITY@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("BIN"), "@SUP_BANK_BIC@");
			parameters.put(resource.getString("Supplier") + " - " + resource.getString("Corr#"), "@SUP_BANK_PAYM_ACC@");
			parameters.put(resource.getString("Document") + " - " + resource.getString("Generate date"), "@DOC_GEN_TIME@");
			// Type id 4 adds payment tokens on top of the common user and supplier list.
			if (docTypes.get(typeComboBox.getSelectedItem()) == 4) {
				parameters.put(resource.getString("Payment") + " - " + resource.getString("Account"), "@PAY_ACCOUNT_ID@");
				parameters.put(resource.getString("Payment") + " - " + resource.getString("Sum in currency"), "@PAY_SUM_INC_URR@");
				parameters.put(resource.getString("Payment") + " - " + resource.getString("Currency") + ":"
						+ resource.getString("ID"), "@PAY_CURR_ID@");
				parameters.put(resource.getString("Payment") + " - " + resource.getString("Currency") + ":"
						+ resource.getString("Full name"), "@PAY_CURR_FULL_NAME@");
				parameters.put(resource.getString("Payment") + " - " + resource.getString("Currency") + ":"
						+ resource.getString("Short name"), "@PAY_CURR_BRIEF_NAME@");
				parameters.put(resource.getString("Payment") + " - " + resource.getString("Currency") + ":"
						+ resource.getString("Rate"), "@PAY_CURR_RATE@");
				parameters.put(resource.getString("Payment") + " - " + resource.getString("Actual date"), "@PAY_ACTUAL_DATE@");
				parameters.put(resource.getString("Payment") + " - " + resource.getString("Payment enter date"), "@PAY_ENTER_DATE@");
				parameters.put(resource.getString("Payment") + " - " + resource.getString("Payment method"), "@PAY_METHOD@");
				parameters.put(resource.getString("Payment") + " - " + resource.getString("Payment document number"), "@PAY_EXT_NUM@");
			}
			// Type ids 5 to 9 add invoice and act tokens. Several labels are looked up in the
			// bundle by the token text itself, such as "@INVC_PERIOD_START@".
			if (docTypes.get(typeComboBox.getSelectedItem()) == 5 ||
					docTypes.get(typeComboBox.getSelectedItem()) == 6 ||
					docTypes.get(typeComboBox.getSelectedItem()) == 9 ||
					docTypes.get(typeComboBox.getSelectedItem()) == 7 ||
					docTypes.get(typeComboBox.getSelectedItem()) == 8) {
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("Number"), "@INVC_NUM@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("Date"), "@INVC_DATE@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("Payment date"), "@INVC_PAY_DATE@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("Payment ext number"), "@INVC_PAY_EXT_NUM@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("List of services"), "@INVC_PRODUCT_TABLE@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("Subtotal"), "@INVC_SUBTOTAL@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("Tax"), "@INVC_TAX@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("Total"), "@INVC_TOTAL@");
				// These invoice currency labels map to the same "@PAY_CURR_...@" tokens as the
				// payment entries. The labels differ, so these are separate map entries.
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("Currency") + ":"
						+ resource.getString("ID"), "@PAY_CURR_ID@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("Currency") + ":"
						+ resource.getString("Full name"), "@PAY_CURR_FULL_NAME@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("Currency") + ":"
						+ resource.getString("Short name"), "@PAY_CURR_BRIEF_NAME@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("Currency") + ":"
						+ resource.getString("Rate"), "@PAY_CURR_RATE@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_PERIOD_START@"), "@INVC_PERIOD_START@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_PERIOD_END@"), "@INVC_PERIOD_END@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_ACCOUNT_ID@"), "@INVC_ACCOUNT_ID@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_BALANCE_ON_SET@"), "@INVC_BALANCE_ON_SET@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_SUBTOTAL_WITHOUT_BALANCE@"), "@INVC_SUBTOTAL_WITHOUT_BALANCE@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@ARREARAGE@"), "@ARREARAGE@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_USER_PERS_COEF@"), "@INVC_USER_PERS_COEF@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_SUBTOTAL_ARR@"), "@INVC_SUBTOTAL_ARR@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_TOTAL_STR@"), "@INVC_TOTAL_STR@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_TOTAL_ARR@"), "@INVC_TOTAL_ARR@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_CURR_RATE@"), "@INVC_CURR_RATE@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_CURR_ID@"), "@INVC_CURR_ID@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_ROW_COUNT@"), "@INVC_ROW_COUNT@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_CURR_BRIEF_NAME@"), "@INVC_CURR_BRIEF_NAME@");
				parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_CURR_FULL_NAME@"), "@INVC_CURR_FULL_NAME@");
				parameters.put(resource.getString("Act") + " - " + resource.getString("ACT_JUR_TBL"), "@ACT_JUR_TBL@");
				parameters.put(resource.getString("Act") + " - " + resource.getString("ACT_PHYS_TBL"), "@ACT_PHYS_TBL@");
				parameters.put(resource.getString("Act") + " - " + resource.getString("ACT_TBL_SUM_OUT"), "@ACT_TBL_SUM_OUT@");
				parameters.put(resource.getString("Act") + " - " + resource.getString("ACT_PHYS_TBL_SUM_IN"), "@ACT_PHYS_TBL_SUM_IN@");
				parameters.put(resource.getString("Act") + " - " + resource.getString("ACT_PHYS_TBL_BALANCE_OUT"), "@ACT_PHYS_TBL_BALANCE_OUT@");
				// Act period labels reuse the invoice period bundle keys but insert the
				// "@DP_BEGIN@" and "@DP_END@" tokens.
				parameters.put(resource.getString("Act") + " - " + resource.getString("@INVC_PERIOD_START@"), "@DP_BEGIN@");
				parameters.put(resource.getString("Act") + " - " + resource.getString("@INVC_PERIOD_END@"), "@DP_END@");
			}
		}
		// The combo is filled in map order; with a LinkedHashMap, that is the order of the first
		// put for each label. A repeated label keeps its first position but takes the last token.
		for (final String s : parameters.keySet()) {
			parameterComboBox.addItem(s);
		}
	}

	/**
	 * Fills the user-document parameter set for type id 2: user fields, then the server-defined
	 * extra parameters, then supplier fields and the document generation date.
	 */
	private void genParamsForDocForUser() {
		parameters.put(resource.getString("User") + " - " + resource.getString("Login"), "@USR_LOGIN@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Password"), "@USR_PASSWORD@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Basic account"), "@USR_BASIC_ACOUNT@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Full name"), "@USR_FULL_NAME@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Juridical address"), "@USR_JUR_ADDRESS@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Actual address"), "@USR_ACT_ADDRESS@");
		parameters.put(resource.getString("User") + " - " + resource.getString("TAX number"), "@USR_TAX@");
		parameters.put(resource.getString("User") + " - " + resource.getString("KPP number"), "@USR_KPP@");
		parameters.put(resource.getString("User") + " - " + resource.getString("email"), "@USR_EMAIL@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Passport"), "@USR_PASSPORT@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Acc#"), "@USR_BANK_ACCOUNT@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Bank name"), "@USR_BANK_NAME@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Bank name") + ":"
				+ resource.getString("City"), "@USR_BANK_CITY@");
		parameters.put(resource.getString("User") + " - " + resource.getString("BIN"), "@USR_BANK_BIC@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Corr#"), "@USR_BANK_PAYM_ACC@");
		parameters.put(resource.getString("User") + " - IP", "@USR_IPS@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Telephone numbers"), "@USR_TEL_NUMS@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Dialup"), "@USR_DIALUP@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Mobile phone"), "@MOBILE_PHONE@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Home phone"), "@HOME_PHONE@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Work phone"), "@WORK_PHONE@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Web page"), "@USR_WEB@");
		parameters.put(resource.getString("User") + " - " + resource.getString("ICQ number"), "@USR_ICQ@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Comment"), "@USR_COMMENT@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Manager"), "@USR_MANAGER@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Post code"), "@USR_ADDR_POST_CODE@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Country"), "@USR_ADDR_COUNTRY@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Region"), "@USR_ADDR_REGION@");
		parameters.put(resource.getString("User") + " - " + resource.getString("City"), "@USR_ADDR_CITY@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Street"), "@USR_ADDR_STREET@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Number"), "@USR_ADDR_NUMBER@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Building"), "@USR_ADDR_BUILDING@");
		parameters.put(resource.getString("User") + " - " + resource.getString("District"), "@USR_ADDR_DISTRICT@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Building") + ":"
				+ resource.getString("User"), "@USR_ADDR_BUILDING_USERS@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Entrance"), "@USR_ADDR_ENTRANCE@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Floor"), "@USR_ADDR_FLOOR@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Flat"), "@USR_ADDR_FLAT@");
		parameters.put(resource.getString("User") + " - VPN IP", "@USR_VPN_IP@");
		parameters.put(resource.getString("User") + " - VPN " + resource.getString("Gateway"), "@USR_VPN_GATEWAY@");
		parameters.put(resource.getString("User") + " - VPN " + resource.getString("Mask"), "@USR_VPN_MASK@");
		parameters.put(resource.getString("User") + " - VPN " + resource.getString("Login"), "@USR_VPN_LOGIN@");
		parameters.put(resource.getString("User") + " - VPN " + resource.getString("Password"), "@USR_VPN_PASSWORD@");
		parameters.put(resource.getString("User") + " - VPN MAC", "@USR_VPN_MAC@");
		parameters.put(resource.getString("User") + " - Not VPN IP", "@USR_NOT_VPN_IP@");
		parameters.put(resource.getString("User") + " - Not VPN " + resource.getString("Gateway"), "@USR_NOT_VPN_GATEWAY@");
		parameters.put(resource.getString("User") + " - Not VPN " + resource.getString("Mask"), "@USR_NOT_VPN_MASK@");
		parameters.put(resource.getString("User") + " - Not VPN " + resource.getString("Login"), "@USR_NOT_VPN_LOGIN@");
		parameters.put(resource.getString("User") + " - Not VPN " + resource.getString("Password"), "@USR_NOT_VPN_PASSWORD@");
		parameters.put(resource.getString("User") + " - Not VPN MAC", "@USR_NOT_VPN_MAC@");
		// The extra parameters go between the user fields and the supplier fields, which sets
		// their place in the combo.
		addUAParams();
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Name"), "@SUP_NAME@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Juridical address"), "@SUP_JUR_ADDR@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Actual address"), "@SUP_FACT_ADDR@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("TAX number"), "@SUP_INN@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("KPP number"), "@SUP_KPP@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("CEO"), "@SUP_HEADMAN@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Bookeeper"), "@SUP_BOOKEEPER@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("CEO") + ":"
				+ resource.getString("Short name"), "@SUP_HEADMAN_SHORT@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Bookeeper") + ":"
				+ resource.getString("Short name"), "@SUP_BOOKEEPER_SHORT@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Name") + ":"
				+ resource.getString("Short name"), "@SUP_NAME_SHORT@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Acc#"), "@SUP_BANK_ACCOUNT@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Bank name"), "@SUP_BANK_NAME@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("City"), "@SUP_BANK_CITY@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("BIN"), "@SUP_BANK_BIC@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Corr#"), "@SUP_BANK_PAYM_ACC@");
		parameters.put(resource.getString("Document") + " - " + resource.getString("Generate date"), "@DOC_GEN_TIME@");

	}

	private void addUAParams() {
		final UrfaGetUaparamList get = new UrfaGetUaparamList(UrfaManagerImpl.getInstance());
		try {
			get.call();
			// Reads index i of the two parallel arrays, display names and ids, up to
			// getUparamSize.
			for (int i = 0; i < get.getUparamSize(); i++) {
				parameters.put(resource.getString("User") + " - " + get.getDisplayName1()[i], "@USR_ADDPARAM" + get.getId1()[i]
						+ "@");
			}
		} catch (final UrfaException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches every type id from the server, keeps the ids that isAvailable accepts, and adds
	 * their display names to typeComboBox. A server failure propagates to loadInfo.
	 */
	private void fillTypes() throws UrfaException {
		final UrfaGetDocTypesList urfaGetDocTypesList = new UrfaGetDocTypesList(UrfaManagerImpl.getInstance());
		urfaGetDocTypesList.call();
		// A HashMap sets the combo order by hash iteration, not by server order. If two ids
		// resolve to the same name, the later id replaces the earlier one.
		docTypes = new HashMap<String, Integer>();
		for (final int i : urfaGetDocTypesList.getId1()) {
			if (isAvailable(i))
				docTypes.put(Resolve.getTemplateType(i), i);
		}
		for (final String s : docTypes.keySet()) {
			// Adding the first item selects it in the combo, so fillProperties always finds a
			// selection once at least one type was added.
			typeComboBox.addItem(s);
		}
	}

	/**
	 * Accepts a type id only when MainTemplatesTab.AVAILABLE_TYPES contains it.
	 */
	boolean isAvailable(final int test) {
		return MainTemplatesTab.AVAILABLE_TYPES.contains(test);
	}

	/**
	 * Sends the editor text and the name field to the server. The text is read straight from the
	 * editor, so saving during HTML preview would send the rendered document rather than the raw
	 * text.
	 */
	@Override
	protected void saveInfo() throws UrfaException {
		if (!isAddMode()) {
			// An existing template is saved under its "id" and "template_id" values, with
			// need-insert 0 and the type id looked up from the current selection.
			final UrfaSaveDocTemplate urfaSaveDocTemplate = new UrfaSaveDocTemplate(UrfaManagerImpl.getInstance());
			urfaSaveDocTemplate.setDocTemplateId((Integer) item.get("id"));
			urfaSaveDocTemplate.setDocId((Integer) item.get("template_id"));
			urfaSaveDocTemplate.setDocName(nameTextField.getText());
			urfaSaveDocTemplate.setDocText(editorPane1.getText());
			urfaSaveDocTemplate.setDocTypeId(docTypes.get(typeComboBox.getSelectedItem()));
			urfaSaveDocTemplate.setNeedInsert(0);
			urfaSaveDocTemplate.call();
		} else {
			// A new template is sent with template id 0, the entered name, the editor text and the
			// selected type id.
			final UrfaAddDocTemplate urfaAddDocTemplate = new UrfaAddDocTemplate(UrfaManagerImpl.getInstance());
			urfaAddDocTemplate.setDocTemplateId(0);
			urfaAddDocTemplate.setDocName(nameTextField.getText());
			urfaAddDocTemplate.setDocText(editorPane1.getText());
			urfaAddDocTemplate.setDocTypeId(docTypes.get(typeComboBox.getSelectedItem()));
			urfaAddDocTemplate.call();
		}
	}

	/**
	 * Validation consists only of the inherited checkName check on the name field, with "Name" as
	 * its label key.
	 */
	@Override
	protected void checkInfo() throws IllegalArgumentException {
		checkName(nameTextField, "Name");
	}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer
	 *
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		mainPanel.setMinimumSize(new Dimension(550, 500));
		mainPanel.setPreferredSize(new Dimension(550, 500));
		final JLabel label1 = new JLabel();
		// Label and button texts come from the Language bundle and pass through loadLabelText or
		// loadButtonText, which strip the '&' mnemonic markers.
		loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(label1, gbc);
		nameTextField = new JTextField();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(nameTextField, gbc);
		final JLabel label2 = new JLabel();
		loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Type"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(label2, gbc);
		typeComboBox = new JComboBox<>();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(typeComboBox, gbc);
		previewButton = new JButton();
		loadButtonText(previewButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Preview"));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.gridheight = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(previewButton, gbc);
		revertButton = new JButton();
		// Revert starts disabled; only loadInfo in edit mode enables it.
		revertButton.setEnabled(false);
		loadButtonText(revertButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Revert"));
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 0;
		gbc.gridheight = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(revertButton, gbc);
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		// gridwidth 9 lets the parameter row span all nine columns used by the other cells.
		gbc.gridwidth = 9;
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(panel1, gbc);
		final JLabel label3 = new JLabel();
		loadLabelText(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Parameter"));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		panel1.add(label3, gbc);
		parameterComboBox = new JComboBox<>();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(parameterComboBox, gbc);
		final JPanel panel2 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 0;
		gbc.weightx = 0.1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(panel2, gbc);
		final JPanel panel3 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(panel3, gbc);
		insertButton = new JButton();
		loadButtonText(insertButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Insert"));
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(insertButton, gbc);
		final JPanel panel4 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel1.add(panel4, gbc);
		final JPanel panel5 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel1.add(panel5, gbc);
		final JPanel panel6 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(panel6, gbc);
		final JPanel panel7 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(panel7, gbc);
		final JPanel panel8 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(panel8, gbc);
		final JPanel panel9 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(panel9, gbc);
		final JPanel panel10 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(panel10, gbc);
		final JPanel panel11 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(panel11, gbc);
		final JPanel panel12 = new JPanel();
		panel12.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 5;
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(panel12, gbc);
		viewPanel = new JPanel();
		viewPanel.setLayout(new BorderLayout(0, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.gridwidth = 9;
		gbc.weightx = 1.0;
		// The editor panel is the only cell with weight on both axes, so it takes all extra space
		// when the window is resized.
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(viewPanel, gbc);
		scrollPane = new JScrollPane();
		viewPanel.add(scrollPane, BorderLayout.CENTER);
		editorPane1 = new JEditorPane();
		scrollPane.setViewportView(editorPane1);
		printButton = new JButton();
		// Print starts disabled and hidden. previewTemp enables it, but nothing here makes it
		// visible.
		printButton.setEnabled(false);
		loadButtonText(printButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Print"));
		printButton.setVisible(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 8;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(printButton, gbc);
		final JPanel panel13 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 7;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(panel13, gbc);
		label1.setLabelFor(nameTextField);
		label2.setLabelFor(typeComboBox);
		label3.setLabelFor(parameterComboBox);
	}

	private JPanel mainPanel;
	private JTextField nameTextField;
	private JComboBox<String> typeComboBox;
	private JButton previewButton;
	private JButton revertButton;
	private JComboBox<String> parameterComboBox;
	private JButton insertButton;
	private JEditorPane editorPane1;
	private JScrollPane scrollPane;
	private JPanel viewPanel;
	private JButton printButton;

	/**
	 * @noinspection ALL
	 */
	@Override
	public JComponent $$$getRootComponent$$$() {
		return mainPanel;
	}

	/**
	 * Sets the label text with each '&' marker removed and makes the first marked character the
	 * mnemonic. "&Name" gives "Name" with mnemonic 'N' at index 0. "A&&B" gives "A&B" with no
	 * mnemonic, and a trailing '&' is dropped.
	 */
	private void loadLabelText(JLabel component, String text) {
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length()) break;
				// Only the first single '&' sets the mnemonic; a doubled '&' falls through and
				// appends one literal '&'.
				if (!haveMnemonic && text.charAt(i) != '&') {
					haveMnemonic = true;
					mnemonic = text.charAt(i);
					// The index is the length of the output so far, so it points at the mnemonic
					// character in the stripped text, not in the raw text.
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
	 * Same '&' parsing as loadLabelText, but it sets the button's keyboard mnemonic through
	 * setMnemonic instead of a displayed mnemonic.
	 */
	private void loadButtonText(final AbstractButton component, String text) {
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
}
