/*
 * Lists charge documents for a period, treating docType 1 as invoices, and offers a right-click
 * menu of per-document actions. The docType field, set through setDocType, is read by init, by
 * setTableData and by every menu action, so it decides both which documents load and what can be
 * done with them. setTableData picks an admin list call or a dealer list call by Utils.isAdmin and
 * did. Sending, rebuilding, saving and uploading run on new threads that switch the progress bar
 * to indeterminate and refresh when they finish. The menu offered depends on how many rows are
 * selected, on docType and on the is_payed flag.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteInvoice;
import biz.evtaro.control.transport.urfa.functions.UrfaGetInvoicesDocList;
import biz.evtaro.control.transport.urfa.functions.UrfaInvoicesListForDealer;
import biz.evtaro.control.transport.urfa.functions.UrfaRevertDocument;
import biz.evtaro.control.transport.urfa.functions.UrfaSendDocument2mail;
import biz.evtaro.control.transport.urfa.functions.UrfaUploadDocument;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.user.doc.DocFunctions;
import biz.evtaro.projects.utmadmin.gui.custom.invoice.InvoiceDialog;
import biz.evtaro.projects.utmadmin.gui.custom.invoice.ReversingDialog;
import biz.evtaro.projects.utmadmin.gui.custom.newpayment.NewPaymentDialog;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.filechooser.FileFilter;

/**
 * Class represents the list of charges documents function
 *
 *
 */
public class InvoiceDocumentsTab extends ReportTab{
	/**
	 * Defaults to 0. Only the value 1 is given invoice-specific behaviour in this class.
	 */
	int docType;
	
	/**
	 * Constructor
	 * @param mode Mode of the ReportTab
	 * @param loadData If true, init function will be executed automatically after ReportTab creating
	 */
	public InvoiceDocumentsTab(int mode,boolean loadData) {
		super(mode,loadData);
		setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/invoices_24.png")));
		setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/invoices.png")));
		// The permission set is chosen from did at construction time: one set for did 0 and
		// another for every other dealer id.
		if(did==0)setRefreshPermission(new int[]{0x2400,0x8001,0x8041});
		else setRefreshPermission(new int[]{0x13026});}

	/**
	 * init, setTableData and the menu actions all read this value, so it should be set before they
	 * run.
	 */
	public void setDocType(int docType) {
		this.docType = docType;
	}
	
	@Override
	protected void init(){
		super.init();
		// Hides the panel returned by getApPanel after the base setup has run.
		getApPanel().setVisible(false);
		// The account combo box and the new-invoice button are wired up only when uid is non-zero.
		if (uid!=0){
			accountComboBox.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// The selected item is looked up in accountMap and the result unboxed. An item
					// mapped to 0 disables the button, and an item with no entry would throw.
					if (accountMap.get(accountComboBox.getSelectedItem())!=0){
						newInvoiceButton.setEnabled(true);
					} else {
						newInvoiceButton.setEnabled(false);
					}
				}});
			// docType 1 is an invoice
			if (docType==1){
				newInvoiceButton.setVisible(true);
				// The listener reads uid and aid when the button is clicked, so the dialog gets
				// the account that is current at that moment.
				newInvoiceButton.addActionListener(new ActionListener(){
	
					@Override
					public void actionPerformed(ActionEvent e) {
						Map<String,Object> map=new HashMap<String,Object>();
						map.put("uid",uid);
						map.put("aid",aid);
						InvoiceDialog dialog=new InvoiceDialog(map);
						dialog.load();
					}});}
			Permissions.apply(newInvoiceButton, "new_invoice");
			// Once "---" is removed, the combo box holds only entries other than "---".
			accountComboBox.removeItem("---");
			}
		// Both flags are drawn with CheckboxCellRenderer instead of as raw values.
		getReportTablePanel().setCellRenderer("is_payed", new CheckboxCellRenderer(false));
		getReportTablePanel().setCellRenderer("is_mailed", new CheckboxCellRenderer(false));
	}

	/**
	 * Constructor
	 */
	public InvoiceDocumentsTab() {
		setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/invoices_24.png")));
		setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/invoices.png")));
		if(did==0)setRefreshPermission(new int[]{0x2400,0x8001,0x8041});
		else setRefreshPermission(new int[]{0x13026});
	}

	public InvoiceDocumentsTab(int mode) {
		super(mode);
		setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/invoices_24.png")));
		setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/invoices.png")));
		if(did==0)setRefreshPermission(new int[]{0x2400,0x8001,0x8041});
		else setRefreshPermission(new int[]{0x13026});
	}

	@Override
	public int getMode() {
		// Always reports mode 2, whatever mode value was passed to a constructor.
		return 2;
	}

	@Override
	public Map<String, String> getColumnNames() {
		// Insertion order sets the column order. is_payed and is_mailed are the columns given
		// checkbox renderers in init.
		Map<String,String> colNames=new LinkedHashMap<String,String>();
		colNames.put("internal_number","Internal number");
		colNames.put("alt_num","Alternative number");
		colNames.put("external_number","External number");
		colNames.put("account_id","Account ID");
		colNames.put("full_name","Full name");
		colNames.put("kpp_number","KPP number");
		colNames.put("tax_number","TAX number");
		colNames.put("year","Year");
		colNames.put("month","Month");
		colNames.put("date","Time");
		colNames.put("is_payed","Is payed");
		colNames.put("sum","Charges total");
		colNames.put("sum_without_tax","Charges without tax total");
		colNames.put("sum_tax","Tax total");
		colNames.put("odt_created","Creation date");
		colNames.put("odt_modified","Modification date");
		colNames.put("odt_status","Status");
		colNames.put("is_mailed","Mailed");
		return colNames;
	}

	private void pay(Map<String, Object>[] selectedRows) {
		// Only the first selected row is used, and its uid, account_id and id must be Integers.
		// The dialog is tied to that invoice through setPaidToInvoice.
		NewPaymentDialog dialog = new NewPaymentDialog((Integer)selectedRows[0].get("uid"),(Integer)selectedRows[0].get("account_id"));
		dialog.setPaidToInvoice((Integer)selectedRows[0].get("id"));
		dialog.setVisible(true);
		// The table is refreshed only when the dialog reports that OK was pressed.
		if (dialog.isOkPressed())refresh();		
	}
	
	private void send(Map<String, Object>[] selectedRows) {
		// Each selected document is mailed by a separate call on a background thread. The first
		// UrfaException ends the loop and leaves later rows unsent, but the progress bar is still
		// reset and the table refreshed.
		new Thread(){
			public void run(){
				getProgressBar().setIndeterminate(true);
				try {
					for (Map<String,Object> map:selectedRows){
						UrfaSendDocument2mail send=new UrfaSendDocument2mail(UrfaManagerImpl.getInstance());
						send.setAid((Integer)map.get("account_id"));
						send.setInvcId((Integer)map.get("id"));
						send.setDocType(docType);
						send.call();
					}
				} catch (UrfaException e) {
					log.error("Cannot send e-mail",e);
				}
				getProgressBar().setIndeterminate(false);
				refresh();
			}}.start();
		
	}
	
	private void rebuild(Map<String, Object>[] selectedRows) {
		// Same pattern as send: each row is rebuilt from its uid and id, the first failure stops
		// the loop, and the progress bar is then reset and the table refreshed.
		new Thread(){
			public void run(){
				getProgressBar().setIndeterminate(true);
				try {
					for (Map<String,Object> map:selectedRows){
						UrfaRevertDocument doc=new UrfaRevertDocument(UrfaManagerImpl.getInstance());
						doc.setUserId((Integer)map.get("uid"));
						doc.setBaseId((Integer)map.get("id"));
						doc.setDocType(docType);
						doc.call();
					}
				} catch (UrfaException e) {
					log.error("Cannot rebuild document",e);
				}
				getProgressBar().setIndeterminate(false);
				refresh();
			}}.start();
	}
	
	/**
	 * Uses only the first selected row. The Edit item passes type 0 and the View item passes type
	 * 1. The docType parameter here shadows the field.
	 */
	private void viewDocument(final Map<String,Object>[] selectedRows,final int docType, final int type){
		
		try {
			// The refresh runs only when opening the document succeeds. On failure the error is
			// logged and the table is left as it is.
			DocFunctions.openDocument((Integer)selectedRows[0].get("uid"),docType,(Integer)selectedRows[0].get("id"),type);
		refresh();
		} catch (UrfaException e) {
			log.error(resource.getString("Cannot open document"),e);
		}
		
	}
	
	/**
	 * mode is 0 from "Save as odt" and 1 from "Save as pdf". Nothing happens unless the user
	 * approves a directory.
	 */
	private void saveDocument(final Map<String,Object>[] selectedRows,final int mode){
		JFileChooser chooser=new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showSaveDialog(null)==JFileChooser.APPROVE_OPTION){
			final File dir=chooser.getSelectedFile();
			new Thread(){
				public void run(){
					getProgressBar().setIndeterminate(true);
					for (Map<String,Object> map:selectedRows){
						// Each row is saved separately, and a row that throws is skipped while the
						// loop carries on with the rest.
						try {
							DocFunctions.saveDocument(dir, (Integer)map.get("uid"),docType,(Integer)map.get("id"),mode);
						} catch (Exception e) {
						}
					}
					getProgressBar().setIndeterminate(false);
					refresh();
				}}.start();
			
		}
		
		
	}
	
	private void deleteDocument(Map<String,Object>[] selectedRows,int docType){
		try {
			// Only the first selected row is deleted. The refresh runs only when the call does not
			// throw.
			DocFunctions.deleteDocument((Integer)selectedRows[0].get("uid"),docType,(Integer)selectedRows[0].get("id"));
			refresh();
		} catch (UrfaException e) {
			log.error(resource.getString("Cannot delete document"),e);
		}	
	}
	
	private  void uploadDocument(Map<String,Object>[] selectedRows,final int sendDocType ){
		// Uploading is done only for an admin with did 0. For anyone else the menu item does
		// nothing.
		if (Utils.isAdmin()&&did==0){
 		JFileChooser fileChooser=new JFileChooser();
 		fileChooser.setAcceptAllFileFilterUsed(false);
 		fileChooser.setFileFilter(new FileFilter(){
 			@Override
 			public boolean accept(File f) {
 				// Directories are always accepted so the user can move through folders in the
 				// chooser.
 				if (f.isDirectory()) {
 					return true;
 				}
 				String extension  = f.getName();
 				// A file must be readable, non-empty, have a name longer than four characters and
 				// end in ".odt" in any letter case. Example: "a.ODT" passes, while a file named
 				// just ".odt" fails the length check.
 				if(f.canRead() == false||f.length()==0){
 					return false; 
 				} else if (extension.length() > 4){
 					if(extension.substring(extension.length() - 4, extension.length()).toLowerCase().compareTo(".odt")==0){
 						return true;
 					}
 				}
 				return false;
 			}
 			@Override
 			public String getDescription() {
 				return "*.odt";
 			}});
 		if(fileChooser.showOpenDialog(null)==JFileChooser.APPROVE_OPTION){
 			final File file=fileChooser.getSelectedFile();
 			
 			// The invoice id is read from the first selected row before the worker thread starts.
 			final Integer invoice_id=(Integer)selectedRows[0].get("id");

 			new Thread(){

 				public void run() {
 					getProgressBar().setIndeterminate(true);
 					FileInputStream  is = null;
 					try {
 						is = new FileInputStream(file);
 					} catch (FileNotFoundException e1) {
 						// If the file cannot be opened, the progress bar is reset and the thread
 						// stops without refreshing.
 						log.error(e1);
 						getProgressBar().setIndeterminate(false);
 						return;
 					}

 					try {
 						// The byte array is sized from available() and filled by a single read
 						// call.
 						byte[] data=new byte[is.available()];
 						is.read(data);
 						is.close();
 						UrfaUploadDocument doc=new UrfaUploadDocument(UrfaManagerImpl.getInstance());
 						doc.setBaseId(invoice_id);
 						doc.setDocType(sendDocType);
 						doc.setOdtData(data);
 						doc.call();
 						// A non-zero result is turned into an UrfaException, so it is handled by
 						// the same catch block as a transport failure and the refresh is skipped.
 						if (doc.getResult()!=0) throw new UrfaException(resource.getString("Unable to upload document"));
 						refresh();
 					} catch (IOException e1) {
 						log.error(e1);
 					} catch (UrfaException e) {
 						log.error(resource.getString("Cannot upload document"),e);
 					}
 					// This runs after both the success path and either caught exception.
 					getProgressBar().setIndeterminate(false);
 				}}.start();}}
	}

	@Override
	public void setTableData() throws UrfaException {
		// The admin call filters by period, account, docType and group. The dealer call passes
		// only the period and the dealer id.
		if (Utils.isAdmin()&&did==0){
			UrfaGetInvoicesDocList list=new UrfaGetInvoicesDocList(UrfaManagerImpl.getInstance(),this);
			list.setTimeEnd(getEndTime());
			list.setTimeStart(getStartTime());
			list.setAid(aid);
			list.setDocType(docType);
			list.setGid(getGroupId());
			list.call();} else {
			UrfaInvoicesListForDealer listDealer=new UrfaInvoicesListForDealer(UrfaManagerImpl.getInstance(),this);
			listDealer.setEndDate(getEndTime());
			listDealer.setStartDate(getStartTime());
			listDealer.setDealerId(did);
			listDealer.call();
		}
	}
	
	@Override
	protected JMenuItem[] getMenuItems(final Map<String, Object>[] selectedRows) {
		// A new set of items and listeners is built on each call. Every listener captures the
		// selectedRows array passed to this call.
		JMenuItem editItem 				= new JMenuItem(resource.getString("Edit"));
		JMenuItem viewItem 				= new JMenuItem(resource.getString("View"));
		JMenuItem removeItem 			= new JMenuItem(resource.getString("Remove"));
		JMenuItem uploadItem 			= new JMenuItem(resource.getString("Upload edited")); 
		JMenuItem rebuildItem 			= new JMenuItem(resource.getString("Rebuild"));
		JMenuItem saveOdtItem			= new JMenuItem(resource.getString("Save as odt"));
		JMenuItem savePdfItem			= new JMenuItem(resource.getString("Save as pdf"));
		

		editItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				viewDocument(selectedRows,docType,0);
			}
		});
		
		viewItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				viewDocument(selectedRows,docType, 1);
			}
		});
		
		removeItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				deleteDocument(selectedRows,docType);
			}
		});
		
		uploadItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				uploadDocument(selectedRows,docType);
			}
		});
		
		rebuildItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				rebuild(selectedRows);
				
			}
		});
		
		saveOdtItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				saveDocument(selectedRows,0);
			}
		});

		savePdfItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				saveDocument(selectedRows,1);
				
			}
		});
		
		// Except for sendItem, these items appear only for invoices (docType 1).
		final JMenuItem sendItem=new JMenuItem(resource.getString("Send to email"));
		final JMenuItem payItem=new JMenuItem(resource.getString("Pay"));
		final JMenuItem reverseItem=new JMenuItem(resource.getString("Correction of invoice positions"));
		final JMenuItem deleteItem=new JMenuItem(resource.getString("Delete invoice"));

		Permissions.apply(sendItem,"send_to_email");
		
		sendItem.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				send(selectedRows);
				
			}
		});
		
		payItem.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				pay(selectedRows);
				
			}
		});
	
		reverseItem.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The dialog works on the first selected row. If load fails, an error dialog is
				// shown and the correction dialog is not opened.
				ReversingDialog stornoDialog=new ReversingDialog(selectedRows[0]);
				try {
					stornoDialog.load();
				} catch (UrfaException e) {
					Dialogs.showErrorDialog("cant get invoices data");
					return;
				}
				stornoDialog.setVisible(true);
			}
		});
	
		deleteItem.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// After the user confirms, rows are deleted one at a time. The first thrown error
				// or non-zero result shows an error and stops the loop, and the table is refreshed
				// after each successful deletion.
				if (Dialogs.showYesNoDialog("Are you sure you want to delete invoice(s)?")==false) return;
				for (int i=0;i<selectedRows.length;i++) {
					int id=(Integer)selectedRows[i].get("id");
					UrfaDeleteInvoice delete=new UrfaDeleteInvoice(UrfaManagerImpl.getInstance());
					delete.setInvoiceId(id);
					
					try {
						delete.call();
					} catch (UrfaException e) {
						Dialogs.showErrorDialog("cant delete invoice");
						return;
					}
					
					if (delete.getResult()!=0) {
						Dialogs.showErrorDialog("cant delete invoice "+id);
						return;
					}
					refresh();
				}
			}
		});
	
		// Example menu sizes: one unpaid invoice (is_payed 0) gets 11 items with Pay first, a paid
		// invoice gets 10, and one document of another type gets 8. Several selected invoices get
		// 5 items, several other documents get 4, and an empty selection gets none.
		if (selectedRows.length==1){ /* single select */
			if(docType==1) {
				// is_payed is unboxed, so an invoice row where it is null throws here.
				if (((Integer)selectedRows[0].get("is_payed"))==0) return new JMenuItem[]{payItem, editItem,viewItem,uploadItem,removeItem,rebuildItem,saveOdtItem,savePdfItem,sendItem,reverseItem,deleteItem};
				return new JMenuItem[]{editItem,viewItem,uploadItem,removeItem,rebuildItem,saveOdtItem,savePdfItem,sendItem,reverseItem,deleteItem};
			}
			return new JMenuItem[]{editItem,viewItem,uploadItem,removeItem,rebuildItem,saveOdtItem,savePdfItem,sendItem};
		}
		else if (selectedRows.length>1){
			if(docType==1) return new JMenuItem[]{sendItem,rebuildItem,saveOdtItem,savePdfItem,deleteItem};
			return new JMenuItem[]{sendItem,rebuildItem,saveOdtItem,savePdfItem};
		}
		else{
			return new JMenuItem[]{};
		}
	}
	@Override
	public String getTabName() {
		return "Invoices";
	}
}
