/*
 * Shows a report of invoices in a tab and lets the operator act on the selected rows. setTableData
 * loads the rows: it uses the admin invoice list when the user is an administrator and the dealer
 * id is 0, and the dealer list in every other case. getColumnNames fixes which columns appear and
 * in what order. getMenuItems builds the context menu from the selection: one row gets document
 * views and mail, plus payment when the invoice is unpaid, and several rows get batch printing and
 * mail. The inherited fields did, uid and aid drive both the permission lists and the queries.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGenerateDocForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaGetInvoicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaInvoicesListForDealer;
import biz.evtaro.control.transport.urfa.functions.UrfaSendInvoice2mail;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.custom.invoice.InvoiceDialog;
import biz.evtaro.projects.utmadmin.gui.custom.newpayment.NewPaymentDialog;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates.PrintEditDialog;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialog.PrintDialog;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
 * Class InvoicesTab - implementation of report tab for invoices.
 */
public class InvoicesTab extends ReportTab {

    public InvoicesTab(int did, boolean global) {
        super(did, global);
        setSmallIcon(new ImageIcon(
            getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/invoices_24.png")));
        setBigIcon(new ImageIcon(
            getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/invoices.png")));
        // Reads the field this.did, not the parameter, because the parameter did shadows it. A
        // dealer id of 0 gets the two-code permission list, and any other value gets the
        // single-code list.
        if (this.did == 0) {
            setRefreshPermission(new int[] {
                9216,
                32769
            });
        } else {
            setRefreshPermission(new int[] {
                77862
            });

        }
    }

    @Override
    protected void init() {
        // Base init runs first. The lines below then hide the panel from getApPanel and, only when
        // uid is non-zero, wire up the account combo and the new-invoice button.
        super.init();
        getApPanel().setVisible(false);
        if (uid != 0) {
            // Each selection change re-evaluates the button. It is enabled only when the chosen
            // item maps to a non-zero account id in accountMap.
            accountComboBox.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent arg0) {
                    if (accountMap.get(accountComboBox.getSelectedItem()) != 0) {
                        newInvoiceButton.setEnabled(true);
                    } else {
                        newInvoiceButton.setEnabled(false);
                    }
                }
            });
            newInvoiceButton.setVisible(true);
            newInvoiceButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent arg0) {
                    // aid is read when the button is clicked, not when the listener is registered,
                    // so the dialog gets whichever account id the tab holds at that moment.
                    Map<String, Object> mapToDialog = new HashMap<String, Object>();
                    mapToDialog.put("aid", aid);
                    (new InvoiceDialog(mapToDialog)).load();
                }
            });
            // Runs after the combo listener is attached, so the listener is already in place when
            // the "---" item is taken out.
            accountComboBox.removeItem("---");
        }
        // The is_payed column is drawn with a CheckboxCellRenderer built with false, whether or
        // not uid is set.
        getReportTablePanel().setCellRenderer("is_payed", new CheckboxCellRenderer(false));
    }

    public InvoicesTab() {
        super();
        setSmallIcon(new ImageIcon(
            getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/invoices_24.png")));
        setBigIcon(new ImageIcon(
            getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/invoices.png")));
        // Same icon and permission setup as the other constructors. Here did is whatever value the
        // base constructor leaves in the field.
        if (did == 0) {
            setRefreshPermission(new int[] {
                9216,
                32769
            });
        } else {
            setRefreshPermission(new int[] {
                77862
            });

        }
    }

    /**
     * Constructor
     *
     * @param timeOffset 
     */
    public InvoicesTab(int timeOffset) {
        // Passes timeOffset to the base class, then repeats the icon and permission setup based on
        // the field did.
        super(timeOffset);
        setSmallIcon(new ImageIcon(
            getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/invoices_24.png")));
        setBigIcon(new ImageIcon(
            getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/invoices.png")));
        if (did == 0) {
            setRefreshPermission(new int[] {
                9216,
                32769
            });
        } else {
            setRefreshPermission(new int[] {
                77862
            });

        }
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public int getMode() {
        //by this mode we say that this report is from "Reports" section
        return 2;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so the columns come back in the order put here,
        // from internal number first to sum last. Keys are row field names and values are header
        // captions.
        Map<String, String> columnsMap = new LinkedHashMap<String, String>();
        columnsMap.put("internal_number", "Internal number");          //$NON-NLS-1$
        columnsMap.put("external_number", "External number");                         //$NON-NLS-1$
        columnsMap.put("account_id", "Account ID");                                //$NON-NLS-1$
        columnsMap.put("full_name", "Full name");                                  //$NON-NLS-1$
        columnsMap.put("date", "Time");               //$NON-NLS-1$
        columnsMap.put("is_payed", "Is payed");            //$NON-NLS-1$
        columnsMap.put("sum", "Sum");                 //$NON-NLS-1$

        return columnsMap;
    }

    /**
     *  Returns the context menu items for the selected rows.
     *
     * @param selectedRows 
     * @return  JMenuItem[] menu items 
     */
    @SuppressWarnings("serial")
    @Override
    protected JMenuItem[] getMenuItems(final Map<String, Object>[] selectedRows) {
        // All seven items are created and wired on every call, though each selection size returns
        // only some of them. The listeners capture selectedRows, so an item acts on the rows
        // selected when the menu was built.
        JMenuItem invoiceItem = new JMenuItem(resource.getString("Invoice"));                                //$NON-NLS-1$
        JMenuItem accountInvoiceItem = new JMenuItem(resource.getString("Account invoice"));                 //$NON-NLS-1$
        JMenuItem actReport = new JMenuItem(resource.getString("Report of completion"));                                //$NON-NLS-1$
        JMenuItem printInvoices = new JMenuItem(resource.getString("Print invoices"));                       //$NON-NLS-1$
        JMenuItem printInvoicesByAccount = new JMenuItem(resource.getString("Print invoices by account"));   //$NON-NLS-1$
        JMenuItem sendToMail = new JMenuItem(resource.getString("Send to email"));                                   //$NON-NLS-1$

        JMenuItem payItem = new JMenuItem(resource.getString("Pay"));

        invoiceItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                invoice(selectedRows);
            }
        });

        accountInvoiceItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                viewInvoice(selectedRows);
            }
        });

        actReport.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                viewAct(selectedRows);
            }
        });

        printInvoices.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                printInv(selectedRows);
            }
        });
        printInvoicesByAccount.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                printInvByAcc(selectedRows);
            }
        });
        sendToMail.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                send(selectedRows);
            }
        });
        payItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                pay(selectedRows);
            }
        });
        // With exactly one row, is_payed is cast to Integer: a value of 0 puts Pay first, and any
        // other value leaves it out. Two or more rows get only batch print and mail. No rows give
        // an empty array.
        if (selectedRows.length == 1) {
            if (((Integer) selectedRows[0].get("is_payed")) == 0) {
                return new JMenuItem[]{payItem, invoiceItem, accountInvoiceItem, actReport, sendToMail};
            } else {
                return new JMenuItem[]{invoiceItem, accountInvoiceItem, actReport, sendToMail};
            }
        } else if (selectedRows.length > 1) {
            return new JMenuItem[]{printInvoices, printInvoicesByAccount, sendToMail};
        } else {
            return new JMenuItem[]{};
        }
    }

    private void pay(final Map<String, Object>[] selectedRows) {
        // Opens the payment dialog for the first row's uid and account_id and links the payment to
        // that row's invoice id. isOkPressed is read after setVisible returns, and the report
        // reloads only when it is true.
        NewPaymentDialog paymentDialog = new NewPaymentDialog((Integer) selectedRows[0].get("uid"), (Integer) selectedRows[0].get("account_id"));
        paymentDialog.setPaidToInvoice((Integer) selectedRows[0].get("id"));
        paymentDialog.setVisible(true);
        if (paymentDialog.isOkPressed()) {
            refresh();
        }

    }

    /**
     * Send the selected invoices to e-mail.
     *
     * @param selectedRows 
     */
    private void send(final Map<String, Object>[] selectedRows) {
        try {
            // Each row makes its own mail call with its account_id and invoice id. A UrfaException
            // ends the loop and is only logged, so rows after the failing one are not sent.
            for (Map<String, Object> clickedItem : selectedRows) {
                UrfaSendInvoice2mail func = new UrfaSendInvoice2mail(UrfaManagerImpl.getInstance());

                func.setAid((Integer) clickedItem.get("account_id"));     //$NON-NLS-1$
                func.setInvcId((Integer) clickedItem.get("id"));           //$NON-NLS-1$

                func.call();
            }
        } catch (UrfaException e) {
            log.error("Cannot send e-mail", e);                                    //$NON-NLS-1$
        }
    }

    /**
     * Generate invoices for the selected accounts and print it.
     *
     * @param selectedRows 
     */
    private void printInvByAcc(final Map<String, Object>[] selectedRows) {
        //need async call chain,so do it in another thread
        new Thread() {

            @Override
            public void run() {
                // Each selected row becomes one page. The document calls run in turn on this
                // thread, and each call's text is added before the next call starts. The dialog is
                // shown only after every page is in. Any failure is logged and no dialog appears.
                // Doc type 6 is used with template and user set to 0.
                PrintDialog pr = new PrintDialog(true, null);
                pr.getEditButton().setVisible(false);
                try {
                    for (Map<String, Object> clickedItem : selectedRows) {
                        UrfaGenerateDocForUser func = new UrfaGenerateDocForUser(UrfaManagerImpl.getInstance());
                        func.setBaseId((Integer) clickedItem.get("id"));//$NON-NLS-1$
                        func.setDocTemplateId(0);
                        func.setDocTypeId(6); //type:invoice_by_account = 6
                        func.setUserId(0);
                        func.call();
                        pr.addPage(func.getText());
                    }
                    //then show the dialog
                    pr.setVisible(true);
                } catch (UrfaException e) {
                    log.error("Cannot load invoices", e);                    //$NON-NLS-1$
                }
            }
        }.start();
    }

    /**
     * Generate invoice document and print it.
     *
     * @param selectedRows
     */
    private void printInv(final Map<String, Object>[] selectedRows) {
        //need async call chain,so do it in another thread
        new Thread() {

            @Override
            public void run() {
                // Same chain as printInvByAcc, but with doc type 5 and false as the dialog's first
                // argument.
                PrintDialog pr = new PrintDialog(false, null);
                pr.getEditButton().setVisible(false);
                try {
                    for (Map<String, Object> clickedItem : selectedRows) {
                        UrfaGenerateDocForUser func = new UrfaGenerateDocForUser(UrfaManagerImpl.getInstance());
                        func.setBaseId((Integer) clickedItem.get("id"));//$NON-NLS-1$
                        func.setDocTemplateId(0);
                        func.setDocTypeId(5); //type:invoice = 5
                        func.setUserId(0);
                        func.call();
                        pr.addPage(func.getText());
                    }
                    //then show the dialog
                    pr.setVisible(true);
                } catch (UrfaException e) {
                    log.error("Cannot load invoices", e);                    //$NON-NLS-1$
                }
            }
        }.start();
    }

    /**
     * Show the account invoice document for the selected invoice.
     *
     * @param selectedRows 
     */
    private void viewInvoice(final Map<String, Object>[] selectedRows) {
        // Uses only the first selected row, and the menu offers this item only for a single
        // selection. The row id becomes base_id, with doc type 6, the same type the
        // account-invoice print uses.
        Map<String, Object> minis = new HashMap<String, Object>();
        minis.put("base_id", selectedRows[0].get("id"));//$NON-NLS-1$
        minis.put("user_id", 0);//$NON-NLS-1$
        minis.put("template_id", 0);//$NON-NLS-1$
        minis.put("doc_type_id", 6);//$NON-NLS-1$
        new PrintEditDialog(minis).run();
    }

    /**
     * Show the invoice document for the selected invoice.
     *
     * @param selectedRows 
     */
    private void invoice(final Map<String, Object>[] selectedRows) {
        // Same parameter map as viewInvoice, but with doc type 5, matching printInv.
        Map<String, Object> minis = new HashMap<String, Object>();
        minis.put("base_id", selectedRows[0].get("id"));//$NON-NLS-1$
        minis.put("user_id", 0);//$NON-NLS-1$
        minis.put("template_id", 0);//$NON-NLS-1$
        minis.put("doc_type_id", 5);//$NON-NLS-1$
        new PrintEditDialog(minis).run();
    }

    /**
     * Get document with act report.
     *
     * @param selectedRows 
     */
    private void viewAct(final Map<String, Object>[] selectedRows) {
        // Same parameter map as viewInvoice and invoice, but with doc type 8.
        Map<String, Object> minis = new HashMap<String, Object>();
        minis.put("base_id", selectedRows[0].get("id"));//$NON-NLS-1$
        minis.put("user_id", 0);//$NON-NLS-1$
        minis.put("template_id", 0);//$NON-NLS-1$
        minis.put("doc_type_id", 8);//$NON-NLS-1$
        new PrintEditDialog(minis).run();
    }

    /**
     * {@inheritDoc }
     * <p/>
     * method call the functions using for check admin or not
     * if admin we call UrfaGetInvoicesList else we call UrfaInvoicesListForDealer function
     *
     * @exception UrfaException 
     */
    @Override
    public void setTableData() throws UrfaException {
        // An administrator with dealer id 0 gets the full list, filtered by time range, account
        // aid and group. Every other case asks for the dealer list with did as the dealer id,
        // including a non-admin whose did is 0. Both functions are constructed with this tab as
        // their second argument.
        if (Utils.isAdmin() && did == 0) {
            UrfaGetInvoicesList urf = new UrfaGetInvoicesList(UrfaManagerImpl.getInstance(),this);
            urf.setTimeEnd(getEndTime());//$NON-NLS-1$
            urf.setTimeStart(getStartTime());//$NON-NLS-1$
            urf.setAid(aid);
            urf.setGid(getGroupId());
            urf.call();

        } else {
            UrfaInvoicesListForDealer urf = new UrfaInvoicesListForDealer(UrfaManagerImpl.getInstance(),this);
            urf.setEndDate(getEndTime());//$NON-NLS-1$
            urf.setStartDate(getStartTime());//$NON-NLS-1$
            urf.setDealerId(did);//$NON-NLS-1$
            urf.call();
        }
    }

    @Override
    public String getTabName() {
        return "Invoices";
    }
}
