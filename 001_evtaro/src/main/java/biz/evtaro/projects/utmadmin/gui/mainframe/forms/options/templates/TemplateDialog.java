/*
 * Edits a document template in a form: it loads the usable document types from the server, offers
 * a list of placeholder tokens for the chosen type, and lets the user splice those tokens into a
 * plain-text editor before the text is sent back to the server. setupUI builds the components, and
 * it has to run before loadInfo, which fills the two combo boxes, wires every button and, for an
 * existing template, pulls its stored text and the type's vendor default text. The typeComboBox
 * listener rebuilds the token list through fillProperties whenever the type changes. Preview
 * splits the text into pages for a PrintDialog, and saveInfo chooses between an add call and a
 * save call depending on add mode.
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
import java.awt.event.ComponentAdapter;
import java.awt.print.PrinterException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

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
 * Form for one template row, built on FrameModel: it supplies the component tree, the item name,
 * and the load, check and save steps, working on the item map the form was opened with.
 */
public class TemplateDialog extends FrameModel{
	private JPanel mainPanel;
	private JTextField nameTextField;
	private JComboBox typeComboBox;
	private JButton previewButton;
	private JButton revertButton;
	private JComboBox parameterComboBox;
	private JButton insertButton;
	private JEditorPane editorPane;
	private JScrollPane viewPane;
	private JPanel viewPanel;
	private JButton printButton;
	/**
	 * Maps each type's display name to its numeric type id. The type combo box holds these same
	 * names, so every type-dependent choice looks up the selected name here and compares the id.
	 */
	private Map<String, Integer> docTypes;
	/**
	 * Maps the label shown in the parameter combo box to the token that gets inserted into the
	 * template text, such as a user or invoice field wrapped in at-signs. It is replaced each time
	 * fillProperties runs.
	 */
	private Map<String, String> parameters;
	/**
	 * Starts true. The revert handler reads it to decide whether to click preview first.
	 */
	private boolean edit_mode = true;
	/**
	 * Page orientation handed to PrintDialog. selectLandscape sets it from the type id.
	 */
	private boolean landscape;
	/**
	 * text holds the template body loaded from the server. vendor_text holds the default body for
	 * the type, which revert restores into the editor.
	 */
	String text, vendor_text;
	
	
	/**
	 * Builds the components right away. getForm builds them again, and each setupUI call replaces
	 * every component field with new instances.
	 */
	public TemplateDialog() {
		super();
		setupUI();
		mainPanel.addComponentListener(new ComponentAdapter() {
		});
	}
	
	/**
	 * Stores the item through the superclass without building any components, so getForm has to
	 * run before loadInfo can touch the fields.
	 */
	public TemplateDialog(Map<String, Object> item) {
		super(item);
	
	}

	@Override
	public Component getForm() {
		// Rebuilds the whole tree on every call and returns the new panel, so the component fields
		// always point at the most recently returned form.
		setupUI();
		return mainPanel;
	}

	@Override
	public String getItemName() {
		return "Template";
	}

	@Override
	protected void loadInfo() throws UrfaException {
		// fillTypes has to come first, because fillProperties and every later lookup read docTypes
		// and the selected type name. The listeners are attached only after both lists are filled,
		// so filling the type combo box does not trigger fillProperties partway through.
		fillTypes();
		fillProperties();
		// Splices the selected placeholder token into the editor text at the caret, then
		// highlights the inserted token and gives the editor focus back.
		insertButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The caret position is saved first because setText moves the caret, and the
				// selection afterwards needs the original offset. For example, with text "Hello "
				// and the caret at 6, inserting an 11-character token gives "Hello @USR_LOGIN@"
				// with the selection from 6 to 17.
				int pos = editorPane.getCaretPosition();
				editorPane.setText(editorPane.getText().substring(0, editorPane.getCaretPosition())
						+ parameters.get(parameterComboBox.getSelectedItem()) 
						+ editorPane.getText().substring(editorPane.getCaretPosition()));
				// The selection length is the token's own length, so exactly the inserted token
				// ends up highlighted.
				editorPane.select(pos, pos + parameters.get(parameterComboBox.getSelectedItem()).length());
				editorPane.requestFocus();			
			}
		});
		// Prints the editor's current contents as they are displayed.
		printButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				printTemp();				
			}
		});
		// Puts back vendor_text, the type's default body fetched in loadInfo. setupUI creates the
		// button disabled, and loadInfo enables it only when an existing template is opened.
		revertButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// When the editor is not in edit mode, the preview button is clicked first, and
				// the vendor text is set after that click.
				if (!edit_mode) {
					previewButton.doClick();
					editorPane.setText(vendor_text);
				} else editorPane.setText(vendor_text);				
			}
		});
		// Opens the paged print preview of the current editor text.
		previewButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				previewTemp2();				
			}
		});
		
		// Rebuilds the placeholder list for the newly chosen type. This listener is registered
		// before the selection below, so selecting the stored type also refreshes the list to
		// match it.
		typeComboBox.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				fillProperties();				
			}
		});
		
		// Only an existing template has stored values to load. In add mode the editor starts empty
		// and the type stays free to choose.
		if(!isAddMode()){
			// Finds the display name whose id matches the item's type_id and selects it in the
			// combo box.
			for (String key: docTypes.keySet()) {
				if (docTypes.get(key) == item.get("type_id")) 
					typeComboBox.setSelectedItem(key);
			}
            // An existing template keeps its type, because saveInfo sends the item's type_id
            // rather than the combo selection.
            typeComboBox.setEnabled(false);
            revertButton.setEnabled(true);
            // Fetches the default body for this document type from the server. The revert button
            // restores this text.
            UrfaGetVendorDocText t = new UrfaGetVendorDocText(UrfaManagerImpl.getInstance());
    		t.setDocType((Integer) item.get("type_id"));
    		t.call();
    		vendor_text = t.getVendorDocText();
            // The "" + concatenation turns a missing name into the text "null" instead of
            // throwing.
            nameTextField.setText("" + item.get("name"));
    		// The item's "id" value is used here as the template id for fetching the stored body
    		// and its landscape flag.
    		UrfaGetDocTemplateText tt = new UrfaGetDocTemplateText(UrfaManagerImpl.getInstance());
    		tt.setDocTemplateId((Integer) item.get("id"));
    		tt.call();
    		text = tt.getDocText();
    		// The server's flag is 1 for landscape. Any other value gives portrait.
    		landscape = tt.getLandscape() == 1 ? true : false;
    		// selectLandscape runs after the flag is read, so the orientation that stays in effect
    		// is the one derived from the type id.
    		selectLandscape();
    		// The body is shown as plain text, so any markup in the template appears literally and
    		// tokens can be edited as characters.
    		editorPane.setContentType("text/plain");
    		editorPane.setText(text);    
    		editorPane.setEditable(true);
		}
	}

	/**
	 * Builds a PrintDialog with one page per chunk of editor text, using the page-separator token
	 * as the divider.
	 */
	private void previewTemp2(){
		PrintDialog dlg = new PrintDialog(landscape, this);
		String text = editorPane.getText();
		// Each pass cuts off the text before the first separator as a page and keeps what follows
		// it. For example, "A@PAGE_SEPARATOR@B" yields page "A", and the loop then ends with "B"
		// left over.
		while(text.indexOf("@PAGE_SEPARATOR@") != -1){ 
			dlg.addPage(text.substring(0, text.indexOf("@PAGE_SEPARATOR@")));
			text = text.substring(text.indexOf("@PAGE_SEPARATOR@") + "@PAGE_SEPARATOR@".length());
		}
		// The remainder is always added as a final page, even when it is empty: text ending with a
		// separator produces an empty last page, and text with no separator becomes one page.
		dlg.addPage(text);
		// This frame is hidden before the preview is shown.
		setVisible(false);
		dlg.setVisible(true);
	}
	
	private void previewTemp(){
		if(edit_mode){
			previewButton.setText(resource.getString("Edit"));
			edit_mode = false;
			text = editorPane.getText();
			editorPane.setContentType("text/html");
			editorPane.setEditable(false);
			editorPane.setText(text);
			editorPane.repaint();
			printButton.setEnabled(true);
			insertButton.setEnabled(false);
			
		}else{
			previewButton.setText(resource.getString("Preview"));
			edit_mode = true;
			editorPane.setContentType("text/plain");
			editorPane.setText(text);
			editorPane.setEditable(true);
			editorPane.repaint();
			printButton.setEnabled(false);
			insertButton.setEnabled(true);
		}
	}
	
	/**
	 * Type ids up to 5 give portrait and higher ids give landscape: type 4 gives false, and type 6
	 * gives true.
	 */
	private void selectLandscape() {
		if(docTypes.get(typeComboBox.getSelectedItem())<=5) landscape = false;
		else landscape = true;	
		// Fixes the frame's size, minimum size and preferred size all at 600 by 600.
		Dimension size = new Dimension(600, 600);
        super.setSize(size); 
        super.setMinimumSize(size);
        super.setPreferredSize(size);		
	}

	/**
	 * Sends the editor contents to the standard Swing print path. If printing fails, the stack
	 * trace is printed and no error reaches the caller.
	 */
	private void printTemp(){
		try {
			editorPane.print();
		} catch (PrinterException e) {			
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the token list for the selected type. Types 10 to 20 and 28 get short lists of
	 * row-level tokens and return early. All other types get the page separator plus a long list
	 * of user, supplier and document tokens, with payment and invoice extras for some ids.
	 */
	private void fillProperties(){
		System.out.println("");
		// The old entries are cleared first, so switching type never leaves tokens from the
		// previous type in the list.
		parameterComboBox.removeAllItems();
		// A LinkedHashMap keeps insertion order, so the combo box shows entries in the order they
		// are put here. A repeated label keeps its first position but takes the latest token.
		parameters = new LinkedHashMap<String, String>();
		// Each early branch adds its entries to the combo box itself and returns, so only the
		// general list reaches the final loop at the end.
		if(docTypes.get(typeComboBox.getSelectedItem()) == 15){
			parameters.put(resource.getString("User") + " - " + resource.getString("Dial-UP") + " - " + resource.getString("Rows"), "@USER_DIALUP_ROWS@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}
		if(docTypes.get(typeComboBox.getSelectedItem()) == 14){
			parameters.put(resource.getString("User") + " - " + resource.getString("Telephony") + " - " + resource.getString("Rows"), "@USER_TEL_ROWS@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}
		if(docTypes.get(typeComboBox.getSelectedItem()) == 13){
			parameters.put(resource.getString("User") + " - " + resource.getString("IP") + " - " + resource.getString("Rows"), "@USER_IP_ROWS@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}
		// Type 12 offers fields of a single dial-up row, while type 15 offers only the token for
		// the whole set of rows.
		if(docTypes.get(typeComboBox.getSelectedItem()) == 12){
			parameters.put(resource.getString("User") + " - " + resource.getString("Dial-UP") + " - " + resource.getString("Login"), "@USER_DIALUP_ROW_LOGIN@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Dial-UP") + " - " + resource.getString("Password"), "@USER_DIALUP_ROW_PASSWORD@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Dial-UP") + " - " + resource.getString("Allowed CID"), "@USER_DIALUP_ROW_CID@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Dial-UP") + " - " + resource.getString("Allowed CSID"), "@USER_DIALUP_ROW_CSID@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}	
		// Type 10's labels use the literal "IP" in the middle part rather than a resource lookup.
		if(docTypes.get(typeComboBox.getSelectedItem()) == 10){
			parameters.put(resource.getString("User") + " - " + "IP" + " - " + resource.getString("IP"), "@USER_IP_ROW_IP@");
			parameters.put(resource.getString("User") + " - " + "IP" + " - " + resource.getString("Mask"), "@USER_IP_ROW_MASK@");
			parameters.put(resource.getString("User") + " - " + "IP" + " - " + resource.getString("Gateway"), "@USER_IP_ROW_GATEWAY@");
			parameters.put(resource.getString("User") + " - " + "IP" + " - " + resource.getString("Login"), "@USER_IP_ROW_LOGIN@");
			parameters.put(resource.getString("User") + " - " + "IP" + " - " + resource.getString("Password"), "@USER_IP_ROW_PASSWORD@");
			parameters.put(resource.getString("User") + " - " + "IP" + " - " + resource.getString("MAC address"), "@USER_IP_ROW_MAC@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}
		if(docTypes.get(typeComboBox.getSelectedItem()) == 11){
			parameters.put(resource.getString("User") + " - " + resource.getString("Telephony") + " - " + resource.getString("Number"), "@USER_TEL_ROW_NUMBER@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Telephony") + " - " + resource.getString("Login"), "@USER_TEL_ROW_LOGIN@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Telephony") + " - " + resource.getString("Password"), "@USER_TEL_ROW_PASSWORD@");
			parameters.put(resource.getString("User") + " - " + resource.getString("Telephony") + " - " + resource.getString("Allowed CID"), "@USER_TEL_ROW_CID@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}	
		if(docTypes.get(typeComboBox.getSelectedItem()) == 16){
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Number"), "@INVOICE_ROW_NUMBER@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("ID"), "@INVOICE_ROW_ID@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Price"), "@INVOICE_ROW_PRICE@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Quantity"), "@INVOICE_ROW_QUANTITY@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Unit"), "@INVOICE_ROW_UNIT@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Subtotal"), "@INVOICE_ROW_SUBTOTAL@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}	
		if(docTypes.get(typeComboBox.getSelectedItem()) == 17){
			parameters.put(resource.getString("Account invoice") + resource.getString("ID"), "@ACCOUNT_INVOICE_ROW_ID@");
			parameters.put(resource.getString("Account invoice") + resource.getString("Unit"), "@ACCOUNT_INVOICE_ROW_UNIT@");
			parameters.put(resource.getString("Account invoice") + resource.getString("Quantity"), "@ACCOUNT_INVOICE_ROW_QUANTITY@");
			parameters.put(resource.getString("Account invoice") + resource.getString("Cost per item"), "@ACCOUNT_INVOICE_ROW_COST_PER_ITEM@");
			parameters.put(resource.getString("Account invoice") + resource.getString("Tax less subtotal"), "@ACCOUNT_INVOICE_ROW_TAX_LESS_SUBTOTAL@");
			parameters.put(resource.getString("Account invoice") + resource.getString("Tax rate"), "@ACCOUNT_INVOICE_ROW_TAX_RATE@");
			parameters.put(resource.getString("Account invoice") + resource.getString("Total tax"), "@ACCOUNT_INVOICE_ROW_TOTAL_TAX@");
			parameters.put(resource.getString("Account invoice") + resource.getString("Subtotal"), "@ACCOUNT_INVOICE_ROW_SUBTOTAL@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}		
		if(docTypes.get(typeComboBox.getSelectedItem()) == 19){
			parameters.put(resource.getString("Individual end of work") + " - " + resource.getString("Number"), "@INDIVIDUAL_END_OF_WORK_ROW_NUMBER@");
			parameters.put(resource.getString("Individual end of work") + " - " + resource.getString("ID"), "@INDIVIDUAL_END_OF_WORK_ROW_ID@");
			parameters.put(resource.getString("Individual end of work") + " - " + resource.getString("Price"), "@INDIVIDUAL_END_OF_WORK_ROW_PRICE@");
			parameters.put(resource.getString("Individual end of work") + " - " + resource.getString("Quantity"), "@INDIVIDUAL_END_OF_WORK_ROW_QUANTITY@");
			parameters.put(resource.getString("Individual end of work") + " - " + resource.getString("Unit"), "@INDIVIDUAL_END_OF_WORK_ROW_UNIT@");
			parameters.put(resource.getString("Individual end of work") + " - " + resource.getString("Subtotal"), "@INDIVIDUAL_END_OF_WORK_ROW_SUBTOTAL@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}			
		if(docTypes.get(typeComboBox.getSelectedItem()) == 20){
			parameters.put(resource.getString("Legal end of work") + " - " + resource.getString("Number"), "@LEGAL_END_OF_WORK_ROW_NUMBER@");
			parameters.put(resource.getString("Legal end of work") + " - " + resource.getString("ID"), "@LEGAL_END_OF_WORK_ROW_ID@");
			parameters.put(resource.getString("Legal end of work") + " - " + resource.getString("Price"), "@LEGAL_END_OF_WORK_ROW_PRICE@");
			parameters.put(resource.getString("Legal end of work") + " - " + resource.getString("Quantity"), "@LEGAL_END_OF_WORK_ROW_QUANTITY@");
			parameters.put(resource.getString("Legal end of work") + " - " + resource.getString("Unit"), "@LEGAL_END_OF_WORK_ROW_UNIT@");
			parameters.put(resource.getString("Legal end of work") + " - " + resource.getString("Subtotal"), "@LEGAL_END_OF_WORK_ROW_SUBTOTAL@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}	
		if(docTypes.get(typeComboBox.getSelectedItem()) == 16){
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Rows"), "@INVOICE_ROWS@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}		
		if(docTypes.get(typeComboBox.getSelectedItem()) == 17){
			parameters.put(resource.getString("Account invoice") + " - " + resource.getString("Rows"), "@ACCOUNT_INVOICE_ROWS@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Subtotal"), "@INVC_SUBTOTAL@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Total"), "@INVC_TOTAL@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}	
		if(docTypes.get(typeComboBox.getSelectedItem()) == 19){
			parameters.put(resource.getString("Individual end of work") + " - " + resource.getString("Rows"), "@INDIVIDUAL_END_OF_WORK_ROWS@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}	
		if(docTypes.get(typeComboBox.getSelectedItem()) == 20){
			parameters.put(resource.getString("Legal end of work") + " - " + resource.getString("Rows"), "@LEGAL_END_OF_WORK_ROWS@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Subtotal"), "@INVC_SUBTOTAL@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Total"), "@INVC_TOTAL@");
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}		
		if(docTypes.get(typeComboBox.getSelectedItem()) == 18){
			parameters.put(resource.getString("Individual invoice") + " - " + resource.getString("ID"), "@INDIVIDUAL_INVOICE_ROW_ID@");
			parameters.put(resource.getString("Individual invoice") + " - " + resource.getString("Subtotal"), "@INDIVIDUAL_INVOICE_ROW_SUBTOTAL@");
						
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}	
		// Type 28 offers only the common detail-row fields: id, date, duration, service, cost and
		// number.
		if(docTypes.get(typeComboBox.getSelectedItem()) == 28){
			parameters.put(resource.getString("Common") + " - " + resource.getString("ID"), "@DET_ID@");
			parameters.put(resource.getString("Common") + " - " + resource.getString("Date"), "@DET_DATE@");
			parameters.put(resource.getString("Common") + " - " + resource.getString("Duration"), "@DET_DURATION@");
			parameters.put(resource.getString("Common") + " - " + resource.getString("Service"), "@DET_SERVICE@");
			parameters.put(resource.getString("Common") + " - " + resource.getString("Cost"), "@DET_COST@");
			parameters.put(resource.getString("Common") + " - " + resource.getString("Number"), "@DET_TEL_NUMBER@");
			
			for (String key: parameters.keySet()) {
				parameterComboBox.addItem(key);
			}
			return;
		}	
		// Every type that reaches this point starts with the page separator token, which
		// previewTemp2 also uses to split pages.
		parameters.put(resource.getString("Page separator"), "@PAGE_SEPARATOR@");
		// Type 2 uses its own list, which includes the server-defined user parameters. Every other
		// type gets the standard user list below.
		if(docTypes.get(typeComboBox.getSelectedItem()) == 2){
			genParamsForDocForUser();
		}else{
		// Standard user fields. The labels are built from resource lookups joined with " - ", and
		// each label maps to a fixed token.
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
		parameters.put(resource.getString("User") + " - " + resource.getString("Bank name") + ":" + resource.getString("City"), "@USR_BANK_CITY@");
		parameters.put(resource.getString("User") + " - " + resource.getString("BIN"), "@USR_BANK_BIC@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Corr#"), "@USR_BANK_PAYM_ACC@");
		parameters.put(resource.getString("User") + " - " + "IP", "@USR_IPS@");		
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
		parameters.put(resource.getString("User") + " - " + resource.getString("Building") + ":" + resource.getString("User"), "@USR_ADDR_BUILDING_USERS@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Entrance"), "@USR_ADDR_ENTRANCE@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Floor"), "@USR_ADDR_FLOOR@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Flat"), "@USR_ADDR_FLAT@");		
		parameters.put(resource.getString("User") + " - " + resource.getString("External account"), "@INVC_EXTERNAL_ID@");
		// additional user details
		parameters.put(resource.getString("User") + " - " + "VPN IP", "@USR_VPN_IP@");
		parameters.put(resource.getString("User") + " - " + "VPN "+ resource.getString("Gateway"), "@USR_VPN_GATEWAY@");
		parameters.put(resource.getString("User") + " - " + "VPN "+ resource.getString("Mask"), "@USR_VPN_MASK@");
		parameters.put(resource.getString("User") + " - " + "VPN "+ resource.getString("Login"), "@USR_VPN_LOGIN@");
		parameters.put(resource.getString("User") + " - " + "VPN "+ resource.getString("Password"), "@USR_VPN_PASSWORD@");
		parameters.put(resource.getString("User") + " - " + "VPN MAC", "@USR_VPN_MAC@");
		parameters.put(resource.getString("User") + " - " + "Not VPN IP", "@USR_NOT_VPN_IP@");
		parameters.put(resource.getString("User") + " - " + "Not VPN "+ resource.getString("Gateway"), "@USR_NOT_VPN_GATEWAY@");
		parameters.put(resource.getString("User") + " - " + "Not VPN "+ resource.getString("Mask"), "@USR_NOT_VPN_MASK@");
		parameters.put(resource.getString("User") + " - " + "Not VPN "+ resource.getString("Login"), "@USR_NOT_VPN_LOGIN@");
		parameters.put(resource.getString("User") + " - " + "Not VPN "+ resource.getString("Password"), "@USR_NOT_VPN_PASSWORD@");
		parameters.put(resource.getString("User") + " - " + "Not VPN MAC", "@USR_NOT_VPN_MAC@");		
		parameters.put(resource.getString("User") + " - " + resource.getString("Contract"), "@USR_PRIMARY_CONTRACT@");
		parameters.put(resource.getString("User") + " - " + resource.getString("CEO") + " - " + resource.getString("Full name"), "@USR_CEO_FULL_NAME@");
		parameters.put(resource.getString("User") + " - " + resource.getString("CEO") + " - " + resource.getString("Short name"), "@USR_CEO_SHORT_NAME@");
		parameters.put(resource.getString("User") + " - " + resource.getString("CEO") + " - " + resource.getString("Contact"), "@USR_CEO_CONTACT@");
		parameters.put(resource.getString("User") + " - " + resource.getString("CEO") + " - " + resource.getString("E-mail"), "@USR_CEO_EMAIL@");
		parameters.put(resource.getString("User") + " - " + resource.getString("CEO") + " - " + resource.getString("Position"), "@USR_CEO_DESCRIPTION@");
		parameters.put(resource.getString("User") + " - " + resource.getString("CEO") + " - " + resource.getString("Reason"), "@USR_CEO_REASON@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Accountant") + " - " + resource.getString("Full name"), "@USR_ACCOUNTANT_FULL_NAME@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Accountant") + " - " + resource.getString("Short name"), "@USR_ACCOUNTANT_SHORT_NAME@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Accountant") + " - " + resource.getString("Contact"), "@USR_ACCOUNTANT_CONTACT@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Accountant") + " - " + resource.getString("E-mail"), "@USR_ACCOUNTANT_EMAIL@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Accountant") + " - " + resource.getString("Position"), "@USR_ACCOUNTANT_DESCRIPTION@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Accountant") + " - " + resource.getString("Reason"), "@USR_ACCOUNTANT_REASON@");
		// supplier details
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Name"), "@SUP_NAME@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Juridical address"), "@SUP_JUR_ADDR@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Actual address"), "@SUP_FACT_ADDR@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("TAX number"), "@SUP_INN@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("KPP number"), "@SUP_KPP@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("CEO"), "@SUP_HEADMAN@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Bookeeper"), "@SUP_BOOKEEPER@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("CEO")+":"+resource.getString("Short name"), "@SUP_HEADMAN_SHORT@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Bookeeper") +":"+ resource.getString("Short name"), "@SUP_BOOKEEPER_SHORT@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Name") +":"+ resource.getString("Short name"), "@SUP_NAME_SHORT@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Acc#"), "@SUP_BANK_ACCOUNT@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Bank name"), "@SUP_BANK_NAME@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("City"), "@SUP_BANK_CITY@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("BIN"), "@SUP_BANK_BIC@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Corr#"), "@SUP_BANK_PAYM_ACC@");
		
		// The generation-time token is offered for every type in this branch.
		parameters.put(resource.getString("Document") + " - " + resource.getString("Generate date"), "@DOC_GEN_TIME@");
		
		// payment details
		if(docTypes.get(typeComboBox.getSelectedItem()) == 4){
			parameters.put(resource.getString("Payment") + " - " + resource.getString("Account"), "@PAY_ACCOUNT_ID@");
			parameters.put(resource.getString("Payment") + " - " + resource.getString("Sum in currency"), "@PAY_SUM_INC_URR@");
			parameters.put(resource.getString("Payment") + " - " + resource.getString("Currency") + ":"+ resource.getString("ID"), "@PAY_CURR_ID@");
			parameters.put(resource.getString("Payment") + " - " + resource.getString("Currency") + ":" + resource.getString("Full name"), "@PAY_CURR_FULL_NAME@");
			parameters.put(resource.getString("Payment") + " - " + resource.getString("Currency") + ":" + resource.getString("Short name"), "@PAY_CURR_BRIEF_NAME@");
			parameters.put(resource.getString("Payment") + " - " + resource.getString("Currency") + ":" + resource.getString("Rate"), "@PAY_CURR_RATE@");
			parameters.put(resource.getString("Payment") + " - " + resource.getString("Actual date"), "@PAY_ACTUAL_DATE@");
			parameters.put(resource.getString("Payment") + " - " + resource.getString("Payment enter date"), "@PAY_ENTER_DATE@");
			parameters.put(resource.getString("Payment") + " - " + resource.getString("Payment method"), "@PAY_METHOD@");
			parameters.put(resource.getString("Payment") + " - " + resource.getString("Payment document number"), "@PAY_EXT_NUM@");
		}
		// invoice details
		if(docTypes.get(typeComboBox.getSelectedItem()) == 5 || docTypes.get(typeComboBox.getSelectedItem()) == 6 
				|| docTypes.get(typeComboBox.getSelectedItem()) == 25 || docTypes.get(typeComboBox.getSelectedItem()) == 9
				|| docTypes.get(typeComboBox.getSelectedItem()) == 26 || docTypes.get(typeComboBox.getSelectedItem()) == 7
				|| docTypes.get(typeComboBox.getSelectedItem()) == 8){			
			// Types 5, 6, 7, 8, 9, 25 and 26 add invoice number, date, totals and currency fields.
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Number"), "@INVC_NUM@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Date"), "@INVC_DATE@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Payment date"), "@INVC_PAY_DATE@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Payment ext number"), "@INVC_PAY_EXT_NUM@");
			
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("List of services"), "@INVC_PRODUCT_TABLE@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Subtotal"), "@INVC_SUBTOTAL@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Tax"), "@INVC_TAX@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Total"), "@INVC_TOTAL@");
			
			// These entries reuse the payment currency tokens under invoice labels, so both label
			// sets insert the same token text.
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Currency") + ":"+ resource.getString("ID"), "@PAY_CURR_ID@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Currency") + ":" + resource.getString("Full name"), "@PAY_CURR_FULL_NAME@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Currency") + ":" + resource.getString("Short name"), "@PAY_CURR_BRIEF_NAME@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("Currency") + ":" + resource.getString("Rate"), "@PAY_CURR_RATE@");
			
			
			// For these entries the resource key is the token itself, so the displayed label comes
			// from the bundle entry stored under that token.
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_PERIOD_START@"), "@INVC_PERIOD_START@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_PERIOD_END@"), "@INVC_PERIOD_END@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_ACCOUNT_ID@"), "@INVC_ACCOUNT_ID@");
			parameters.put(resource.getString("Invoice") + " - " + resource.getString("@INVC_EXTERNAL_ID@"), "@INVC_EXTERNAL_ID@");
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
			
			
			// act details
			parameters.put(resource.getString("Act") + " - " + resource.getString("ACT_JUR_TBL"), "@ACT_JUR_TBL@");
			// Act table tokens are offered only together with the invoice fields above.
			parameters.put(resource.getString("Act") + " - " + resource.getString("ACT_PHYS_TBL"), "@ACT_PHYS_TBL@");
		}}
		// Only the general branch reaches this loop. It copies the labels in map order into the
		// parameter combo box.
		for (String key: parameters.keySet()) {
			parameterComboBox.addItem(key);
		}
		
	}
	/**
	 * Token list for type 2: the standard user fields without user id, contract, CEO or accountant
	 * entries, followed by the server-defined extra user fields and then the supplier and document
	 * fields.
	 */
	private void genParamsForDocForUser(){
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
		parameters.put(resource.getString("User") + " - " + resource.getString("Bank name") + ":" + resource.getString("City"), "@USR_BANK_CITY@");
		parameters.put(resource.getString("User") + " - " + resource.getString("BIN"), "@USR_BANK_BIC@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Corr#"), "@USR_BANK_PAYM_ACC@");
		parameters.put(resource.getString("User") + " - " + "IP", "@USR_IPS@");		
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
		parameters.put(resource.getString("User") + " - " + resource.getString("Building") + ":" + resource.getString("User"), "@USR_ADDR_BUILDING_USERS@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Entrance"), "@USR_ADDR_ENTRANCE@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Floor"), "@USR_ADDR_FLOOR@");
		parameters.put(resource.getString("User") + " - " + resource.getString("Flat"), "@USR_ADDR_FLAT@");		
		parameters.put(resource.getString("User") + " - " + resource.getString("External account"), "@INVC_EXTERNAL_ID@");
		// additional user details
		parameters.put(resource.getString("User") + " - " + "VPN IP", "@USR_VPN_IP@");
		parameters.put(resource.getString("User") + " - " + "VPN " + resource.getString("Gateway"), "@USR_VPN_GATEWAY@");
		parameters.put(resource.getString("User") + " - " + "VPN " + resource.getString("Mask"), "@USR_VPN_MASK@");
		parameters.put(resource.getString("User") + " - " + "VPN " + resource.getString("Login"), "@USR_VPN_LOGIN@");
		parameters.put(resource.getString("User") + " - " + "VPN " + resource.getString("Password"), "@USR_VPN_PASSWORD@");
		parameters.put(resource.getString("User") + " - " + "VPN MAC", "@USR_VPN_MAC@");
		parameters.put(resource.getString("User") + " - " + "Not VPN IP", "@USR_NOT_VPN_IP@");
		parameters.put(resource.getString("User") + " - " + "Not VPN " + resource.getString("Gateway"), "@USR_NOT_VPN_GATEWAY@");
		parameters.put(resource.getString("User") + " - " + "Not VPN " + resource.getString("Mask"), "@USR_NOT_VPN_MASK@");
		parameters.put(resource.getString("User") + " - " + "Not VPN " + resource.getString("Login"), "@USR_NOT_VPN_LOGIN@");
		parameters.put(resource.getString("User") + " - " + "Not VPN " + resource.getString("Password"), "@USR_NOT_VPN_PASSWORD@");
		parameters.put(resource.getString("User") + " - " + "Not VPN MAC", "@USR_NOT_VPN_MAC@");		
		// The extra user fields are inserted here so that they appear between the user block and
		// the supplier block.
		addUAParams();
		
		// supplier details
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Name"), "@SUP_NAME@");
		// Supplier fields, identical to the supplier block of the general list.
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Juridical address"), "@SUP_JUR_ADDR@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Actual address"), "@SUP_FACT_ADDR@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("TAX number"), "@SUP_INN@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("KPP number"), "@SUP_KPP@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("CEO"), "@SUP_HEADMAN@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Bookeeper"), "@SUP_BOOKEEPER@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("CEO") + ":" + resource.getString("Short name"), "@SUP_HEADMAN_SHORT@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Bookeeper") + ":" + resource.getString("Short name"), "@SUP_BOOKEEPER_SHORT@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Name") + ":" + resource.getString("Short name"), "@SUP_NAME_SHORT@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Acc#"), "@SUP_BANK_ACCOUNT@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Bank name"), "@SUP_BANK_NAME@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("City"), "@SUP_BANK_CITY@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("BIN"), "@SUP_BANK_BIC@");
		parameters.put(resource.getString("Supplier") + " - " + resource.getString("Corr#"), "@SUP_BANK_PAYM_ACC@");
		parameters.put(resource.getString("Document") + " - " + resource.getString("Generate date"), "@DOC_GEN_TIME@");
	}
	
	/**
	 * Asks the server for the defined additional user parameters and adds one entry for each. If
	 * the call throws UrfaException, the trace is printed and no extra entries are added, but the
	 * rest of the list is still built.
	 */
	private void addUAParams(){
		UrfaGetUaparamList list = new UrfaGetUaparamList(UrfaManagerImpl.getInstance());
		try {
			list.call();
			// The display names and ids come from parallel arrays indexed by i. An entry with id 7
			// inserts the token @USR_ADDPARAM7@.
			for(int i = 0; i < list.getUparamSize(); i++){				
				parameters.put(resource.getString("User") + " - " + list.getDisplayName1()[i], "@USR_ADDPARAM" +list.getId1()[i] + "@");
			}
		} catch (UrfaException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads all document type ids from the server, keeps those listed in
	 * MainTemplatesTab.AVAILABLE_TYPES, and puts their display names into the type combo box. A
	 * failed server call propagates as UrfaException.
	 */
	@SuppressWarnings({ "unused", "null" })
	private void fillTypes() throws UrfaException{
		UrfaGetDocTypesList list = new UrfaGetDocTypesList(UrfaManagerImpl.getInstance());
		list.call();
		docTypes = new HashMap<String, Integer>(); 
		Vector<Integer> toprint = new Vector<Integer>();  
		for(int type : list.getId1()){
			if(isAvailable(type)) {
				// The key is the resolved display name, so two ids that resolve to the same name
				// collapse into one entry, and the id seen later wins.
				docTypes.put(Resolve.getTemplateType(type), type);
				toprint.add(type);
			}
		}
		
		// Combo box order follows HashMap iteration rather than type id. The first name added to
		// the empty combo box becomes the selection, which fillProperties depends on.
		for (String key: docTypes.keySet()) {
			typeComboBox.addItem(key);
		}
	}
	
	/**
	 * A type is offered only if its id appears in the shared set of available types.
	 */
	private boolean isAvailable(int type) {
		return MainTemplatesTab.AVAILABLE_TYPES.contains(type);
	}
	
	/**
	 * Sends the name and the current editor text to the server: a save call for an existing
	 * template, and an add call for a new one.
	 */
	@Override
	protected void saveInfo() throws UrfaException {
		if(!isAddMode()){
			// The ids and type come from the item the dialog was opened with, not from the combo
			// box.
			UrfaSaveDocTemplate addTemp = new UrfaSaveDocTemplate(UrfaManagerImpl.getInstance());
			addTemp.setDocTemplateId((Integer)item.get("template_id"));       // id шаблона из предыдущих полученных данных
	        addTemp.setDocId((Integer)item.get("id"));                         // id документа из предыдущих полученных данных
	        addTemp.setDocName(nameTextField.getText());                   // текст с изменённым именем, полученный из диалогового окна
    	    addTemp.setDocText(editorPane.getText());                   // текст с изменённым содержанием, полученный из диалогового окна
    	    addTemp.setDocTypeId((Integer) item.get("type_id"));             // тип документа из предыдущих полученных данных
    	    addTemp.setNeedInsert(0);                                                  // параметр, который всегда 0 в изменении существующего
    	    addTemp.call();
        }else{
        	// A new template takes its type from the current combo selection.
        	UrfaAddDocTemplate addTemp = new UrfaAddDocTemplate(UrfaManagerImpl.getInstance());
            // A template id of 0 is passed when adding.
            addTemp.setDocTemplateId(0);
            addTemp.setDocName(nameTextField.getText());
    		addTemp.setDocText(editorPane.getText());
    		addTemp.setDocTypeId(docTypes.get(typeComboBox.getSelectedItem()));
            addTemp.call();
        }		
	}

	/**
	 * Only the name field is validated. The type and text are sent without checks.
	 */
	@Override
	protected void checkInfo() throws IllegalArgumentException {
		checkName(nameTextField, "Name");		
	}

	/**
	 * Builds the form components and their layout.
	 *
	 * @noinspection ALL
	 */
	private void setupUI() {
		// The main panel is a GridBagLayout. Columns 0, 2, 4, 6 and 8 hold content, and the odd
		// columns hold spacer panels. Each component gets a fresh GridBagConstraints object so
		// that settings do not carry over from one component to the next.
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		// Minimum and preferred size are both set to 550 by 500.
		mainPanel.setMinimumSize(new Dimension(550, 500));
		mainPanel.setPreferredSize(new Dimension(550, 500));
		final JLabel label1 = new JLabel();
		this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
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
		this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Type"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.WEST;
		mainPanel.add(label2, gbc);
		typeComboBox = new JComboBox();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(typeComboBox, gbc);
		previewButton = new JButton();
		this.$$$loadButtonText$$$(previewButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Preview"));
		gbc = new GridBagConstraints();
		// Preview and revert sit in columns 4 and 6 and span three rows (gridheight 3), so they
		// line up beside both the name row and the type row.
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.gridheight = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(previewButton, gbc);
		revertButton = new JButton();
		// Revert starts disabled. loadInfo enables it only for existing templates.
		revertButton.setEnabled(false);
		this.$$$loadButtonText$$$(revertButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Revert"));
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 0;
		gbc.gridheight = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(revertButton, gbc);
		// Row 4 holds the parameter strip. It spans all nine columns, with its own grid for the
		// label, combo box and insert button.
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 9;
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(panel1, gbc);
		final JLabel label3 = new JLabel();
		this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Parameter"));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		panel1.add(label3, gbc);
		// The parameter combo box takes the extra width of the strip (weightx 1.0). fillProperties
		// fills its items.
		parameterComboBox = new JComboBox();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(parameterComboBox, gbc);
		// The spacer panels in both grids only provide gaps between cells. None of them is
		// referenced after layout.
		final JPanel spacer1 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 0;
		gbc.weightx = 0.1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(spacer1, gbc);
		final JPanel spacer2 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(spacer2, gbc);
		insertButton = new JButton();
		this.$$$loadButtonText$$$(insertButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Insert"));
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(insertButton, gbc);
		final JPanel spacer3 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel1.add(spacer3, gbc);
		final JPanel spacer4 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		panel1.add(spacer4, gbc);
		final JPanel spacer5 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel1.add(spacer5, gbc);
		final JPanel spacer6 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(spacer6, gbc);
		final JPanel spacer7 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(spacer7, gbc);
		final JPanel spacer8 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(spacer8, gbc);
		final JPanel spacer9 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(spacer9, gbc);
		final JPanel spacer10 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(spacer10, gbc);
		// panel2 is added empty in row 5.
		final JPanel panel2 = new JPanel();
		panel2.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 5;
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(panel2, gbc);
		// The editor area in row 6 is the only main-panel cell with weighty 1.0, so all extra
		// height goes to it and it grows when the frame is resized.
		viewPanel = new JPanel();
		viewPanel.setLayout(new BorderLayout(0, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.gridwidth = 9;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(viewPanel, gbc);
		viewPane = new JScrollPane();
		viewPanel.add(viewPane, BorderLayout.CENTER);
		// The editor sits inside a scroll pane, so long templates scroll instead of enlarging the
		// form.
		editorPane = new JEditorPane();
		viewPane.setViewportView(editorPane);
		printButton = new JButton();
		// The print button is created disabled and hidden.
		printButton.setEnabled(false);
		this.$$$loadButtonText$$$(printButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Print"));
		printButton.setVisible(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 8;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		mainPanel.add(printButton, gbc);
		final JPanel spacer11 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 7;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.VERTICAL;
		mainPanel.add(spacer11, gbc);
		// Links each label to the field it describes, so a label's mnemonic moves focus to that
		// field.
		label1.setLabelFor(nameTextField);
		label2.setLabelFor(typeComboBox);
		label3.setLabelFor(parameterComboBox);
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadLabelText$$$(JLabel component, String text) {
		// Turns text with an ampersand marker into the label text plus one mnemonic. For example,
		// "Pre&view" shows "Preview" with mnemonic 'v' at index 3.
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		for (int i = 0; i < text.length(); i++) {
			// An ampersand is dropped and the character after it is examined. A doubled ampersand
			// becomes one literal ampersand, so "A&&B" shows "A&B".
			if (text.charAt(i) == '&') {
				i++;
				// A trailing lone ampersand ends the loop without adding anything, so "Save&"
				// shows "Save".
				if (i == text.length()) break;
				// Only the first marked character becomes the mnemonic. Later markers are stripped
				// but their characters are still shown.
				if (!haveMnemonic && text.charAt(i) != '&') {
					haveMnemonic = true;
					mnemonic = text.charAt(i);
					// The index is taken from the output buffer before the character is appended,
					// so it counts only characters that will be displayed.
					mnemonicIndex = result.length();
				}
			}
			result.append(text.charAt(i));
		}
		component.setText(result.toString());
		// The mnemonic is set only when a marker was found. Otherwise the label keeps plain text.
		if (haveMnemonic) {
			component.setDisplayedMnemonic(mnemonic);
			component.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadButtonText$$$(AbstractButton component, String text) {
		// Applies the same ampersand parsing as the label version, but to a button.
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
			// On a button, setMnemonic makes the key activate the button itself, rather than
			// moving focus to another component as a label's mnemonic does.
			component.setMnemonic(mnemonic);
			component.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	/**
	 * @noinspection ALL
	 */
	@Override
	public JComponent $$$getRootComponent$$$() {
		// Returns the panel from the most recent setupUI call.
		return mainPanel;
	}
}
