/*
 * Builds and runs a modal Swing dialog that creates or edits an IP traffic service link: a
 * discount period, start and expire dates, two billing flags, a table of IP group rows and a list
 * of per-traffic-class quotas. With a zero slink id the dialog starts blank with defaults.
 * Otherwise loadIPSL fetches the existing link, fills both tables and keeps separate start copies
 * of the IP rows and the non-zero quotas. On OK, formIpsl copies the widget state and the shared
 * table data into the ipsl object, and SLFunctions adds or edits it on the server. When editing as
 * admin, the start entries are first deleted one by one through URFA calls. If the edit fails, the
 * start state is sent back and the user's changes are swapped back into the dialog.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteFromIpgroup;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteQuota;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TClassFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.sl.SLFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.IPSL;
import biz.evtaro.projects.utmadmin.functions.objects.Quota;
import biz.evtaro.projects.utmadmin.functions.objects.TClass;
import biz.evtaro.projects.utmadmin.gui.custom.quota.QuotaDialog;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap.MainAPTab;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.control.TZ;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.hs.BytesTextField;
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
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class AddIPServiceLinkDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JTextField serviceNameTextField;
    private JTextField accountingPeriodTextField;
    private JButton selectDiscountPeriodButton;
    private JCheckBox donTChangeRecurringCheckBox;
    private JButton deleteIPGroupButton;
    private JButton addIPGroupButton;
    private JButton editIPGroupButton;
    private JButton deleteQuotaButton;
    private JButton addQuotaButton;
    private JCheckBox decreasePrepaidTrafficCheckBox;
    private JScrollPane ipGroupsScrollPane;
    private JScrollPane quotasScrollPane;
    private JLabel accountingPeriodLabel;
    private JDateTime startDateDateTime;
    private JDateTime expireDateDateTime;
    private JButton editQuotaButton;
    private TablePanelImpl ipGroupTablePanel;
    private TablePanelImpl quotaTablePanel;
    /**
     * Id of the chosen discount period, where zero means none is chosen and onOK refuses to save.
     * It is set from the constructor argument when a tariff link is given, from the loaded link in
     * edit mode, or from selectDiscountPeriod.
     */
    private int discountPeriod;
    private int uid;
    private int aid;
    private int serviceId;
    /**
     * Zero selects create mode in both the constructor and onOK. Any other value names the
     * existing link being edited, and formIpsl copies it into ipsl.
     */
    private int slinkId;
    /**
     * A nonzero value locks the discount period to the id passed to the constructor and disables
     * the button that selects it.
     */
    private int tariffLinkId;
    /**
     * Object sent to the server. It is created empty in create mode or fetched in loadIPSL, then
     * overwritten field by field by formIpsl before every save attempt.
     */
    IPSL ipsl;
    ResourceBundleWrapper resource = Utils.getResource();

    /**
     * Snapshot of the IP rows as loaded from the server. It is only assigned in loadIPSL and only
     * read in the edit branch of onOK, where it drives the per-row deletes and the restore after a
     * failed edit.
     */
    private Vector<Map<String, Object>> ipGroupsStart;
    /**
     * Working quota list, the single source for the quota table (rebuilt by refreshQuotasTable)
     * and for the tclass and quota arrays built in formIpsl. Row indexes in the quota table match
     * indexes in this vector.
     */
    private Vector<Quota> quotas;
    /**
     * Snapshot of the loaded quotas with a non-zero amount. onOK deletes each of them by class id
     * before editing, and uses them to restore the link if the edit fails.
     */
    private Vector<Quota> quotasStart;

    private static final Logger logger = Utils.getLogger();

    private String[] ipGroupsColumnNames = {"IP", "Mask", "MAC adress", "Login", "Allowed CID"};
    private String[] quotasColumnNames = {"Class ID", "Traffic class name", "Quota"};

    /**
     * Main constructor. It first runs the no-arg constructor so every widget and table panel
     * exists, then fills the ids and the service name and picks create or edit mode from slinkId.
     */
    public AddIPServiceLinkDialog(int uid, int aid, int serviceId, String serviceName, int slinkId, int tariffLinkId,
                                  int discountPeriodId) {
        this();
        this.uid = uid;
        this.aid = aid;
        this.serviceId = serviceId;
        this.tariffLinkId = tariffLinkId;
        this.slinkId = slinkId;
        serviceNameTextField.setText(serviceName);

        // Create mode starts from an empty IPSL with editable dates and flags. Edit mode loads the
        // stored link and then locks the fields that are fixed once the link exists.
        if (slinkId == 0) {
            ipsl = new IPSL();
            startDateDateTime.setDate(TZ.getCoreTime());
            // Default expire date is a fixed epoch-millisecond value; the user can change it
            // before saving.
            expireDateDateTime.setDate(new Date(2000000000000L));
            // Each flag is checked only when the stored setting equals exactly "1". A missing
            // setting or any other value leaves it unchecked, because "1".equals(...) is false for
            // null.
            donTChangeRecurringCheckBox.setSelected("1".equals(Settings.getValueFromPerst("RecalcAbonIPSL")));
            decreasePrepaidTrafficCheckBox.setSelected("1".equals(Settings.getValueFromPerst("RecalcTrafficIPSL")));

        } else {
            // loadIPSL must run before disableSelectElements so the pickers and checkboxes show
            // the loaded values before they are disabled. The IP group and quota controls stay
            // editable.
            loadIPSL();
            disableSelectElements();

        }
        // This runs after loadIPSL, so a nonzero tariff link overrides the period read from the
        // server. For example, a loaded period 7 with discountPeriodId 9 leaves discountPeriod at
        // 9.
        if (tariffLinkId != 0) {
            discountPeriod = discountPeriodId;
            disableDiscountElements();
        }


    }


    /**
     * Puts every component under contentPane into read-only mode through DialogModel and hides OK.
     * Cancel is relabelled "Close" and enabled explicitly so the dialog can still be dismissed
     * after the read-only pass.
     */
    public void setReadOnly() {
        DialogModel.setReadOnlyForComponent(contentPane);
        buttonOK.setVisible(false);
        buttonCancel.setText(Utils.getResource().getString("Close"));
        buttonCancel.setEnabled(true);
    }


    /**
     * Disables the period selector, both date pickers and both flag checkboxes. The add, edit and
     * delete buttons for IP groups and quotas are left untouched.
     */
    private void disableSelectElements() {

        selectDiscountPeriodButton.setEnabled(false);
        startDateDateTime.setEnabled(false);
        expireDateDateTime.setEnabled(false);
        donTChangeRecurringCheckBox.setEnabled(false);
        decreasePrepaidTrafficCheckBox.setEnabled(false);


    }

    /**
     * Shows the resolved name of the current discountPeriod and disables the selector, so
     * discountPeriod must already be assigned when this is called.
     */
    private void disableDiscountElements() {
        accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
        selectDiscountPeriodButton.setEnabled(false);
    }

    /**
     * Fetches the link by slinkId and spreads it over the widgets. The server's parallel arrays
     * become one row map per IP entry and one Quota per class, each with a separate start copy.
     */
    private void loadIPSL() {
        try {
            ipsl = SLFunctions.getIPSL(slinkId);
            // Dates arrive as seconds. Multiplying by 1000L forces long arithmetic: 1,000,000,000
            // s becomes 1,000,000,000,000 ms, which would overflow an int product.
            startDateDateTime.setDate(new Date(ipsl.getStartDate() * 1000L));
            expireDateDateTime.setDate(new Date(ipsl.getExpireDate() * 1000L));
            this.discountPeriod = ipsl.getDiscountPeriodId();
            accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
            donTChangeRecurringCheckBox.setSelected(ipsl.isUnabon());
            decreasePrepaidTrafficCheckBox.setSelected(ipsl.isUnprepay());
            ipGroupsStart = new Vector<Map<String, Object>>();
            // All per-IP arrays are indexed by the same i, so each is expected to be at least as
            // long as getIpAddress1().
            for (int i = 0; i < ipsl.getIpAddress1().length; i++) {
                // Row keys must match the column keys from createIpGroupTable and the keys
                // formIpsl reads back. Boolean flags are stored as 1 or 0 because formIpsl tests
                // them with == 1.
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("do_not_affect_firewall", ipsl.getDontUseFw1()[i] ? 1 : 0);
                item.put("ip", ipsl.getIpAddress1()[i]);
                item.put("ip_str", Resolve.ip_toString(ipsl.getIpAddress1()[i]));
                item.put("not_vpn", ipsl.getIpNotVpn1()[i] ? 1 : 0);
                item.put("allowed_cid", ipsl.getIptrafficAllowedCid1()[i]);
                item.put("login", ipsl.getIptrafficLogin1()[i]);
                item.put("password", ipsl.getIptrafficPassword1()[i]);
                item.put("mac", ipsl.getMac1()[i]);
                item.put("mask", ipsl.getMask1()[i]);
                item.put("mask_str", Resolve.ip_toString(ipsl.getMask1()[i]));
                item.put("router_id", ipsl.getRouterId1()[i]);
                ipGroupTablePanel.getTableModel().addRow(item);
                // A separate map is built for the snapshot because editIpGroup writes "uid" and
                // "ips" into the live row map. A shared map would let those edits leak into
                // ipGroupsStart.
                Map<String, Object> itemStart = new HashMap<String, Object>();
                itemStart.put("do_not_affect_firewall", ipsl.getDontUseFw1()[i] ? 1 : 0);
                itemStart.put("ip", ipsl.getIpAddress1()[i]);
                itemStart.put("ip_str", Resolve.ip_toString(ipsl.getIpAddress1()[i]));
                itemStart.put("not_vpn", ipsl.getIpNotVpn1()[i] ? 1 : 0);
                itemStart.put("allowed_cid", ipsl.getIptrafficAllowedCid1()[i]);
                itemStart.put("login", ipsl.getIptrafficLogin1()[i]);
                itemStart.put("password", ipsl.getIptrafficPassword1()[i]);
                itemStart.put("mac", ipsl.getMac1()[i]);
                itemStart.put("mask", ipsl.getMask1()[i]);
                itemStart.put("mask_str", Resolve.ip_toString(ipsl.getMask1()[i]));
                itemStart.put("router_id", ipsl.getRouterId1()[i]);
                ipGroupsStart.add(itemStart);
            }
            quotasStart = new Vector<Quota>();

            // The traffic class list is fetched once and searched linearly for each quota to build
            // its display name as "name (id)". For example, class 5 named Web shows as "Web (5)".
            TClass[] tClasses = TClassFunctions.getTclassList();
            for (int i = 0; i < ipsl.getQuota1().length; i++) {
                Quota quota = new Quota();
                quota.setClassID(ipsl.getTclassId1()[i]);
                quota.setQuota(ipsl.getQuota1()[i]);
                for(TClass tc: tClasses) {
                    if(tc.getTclassId()==ipsl.getTclassId1()[i])
                    quota.setTrafficClassName(tc.getTclassName() + " (" + tc.getTclassId() + ")");
                }
                // Zero quotas are skipped in both the working list and the snapshot, so they
                // neither appear in the table nor get deleted in onOK.
                if (ipsl.getQuota1()[i] != 0L)
                    quotas.add(quota);
                // The snapshot gets its own Quota instance, so the working list and quotasStart
                // never hold the same object.
                Quota quotaStart = new Quota();
                quotaStart.setClassID(ipsl.getTclassId1()[i]);
                quotaStart.setQuota(ipsl.getQuota1()[i]);
                for(TClass tc: tClasses) {
                    if(tc.getTclassId()==ipsl.getTclassId1()[i])
                    quotaStart.setTrafficClassName(tc.getTclassName() + " (" + tc.getTclassId() + ")");
                }
                if (ipsl.getQuota1()[i] != 0L)
                    quotasStart.add(quotaStart);
            }
            // The quota table is rebuilt only after both loops finish, since refreshQuotasTable
            // reads the whole quotas vector.
            refreshQuotasTable();
        } catch (UrfaException e) {
            logger.error(e.getMessage(), e);
        }

    }

    /**
     * Create-mode shortcut that passes zero for the slink id, the tariff link id and the discount
     * period.
     */
    public AddIPServiceLinkDialog(int uid, int aid, int serviceId, String serviceName) {
        this(uid, aid, serviceId, serviceName, 0, 0, 0);
    }

    /**
     * Builds the layout and wires every button, key and window listener. The other constructors
     * all run this first.
     */
    public AddIPServiceLinkDialog() {

        // quotas must exist before $$$setupUI$$$, because setup calls createUIComponents, which
        // calls refreshQuotasTable and iterates this vector.
        quotas = new Vector<Quota>();
        $$$setupUI$$$();
        // Registers each edit and delete button with its table panel as a one-row button. Their
        // handlers read only the first or single selected row.
        quotaTablePanel.registerOneRowButton(editQuotaButton);
        quotaTablePanel.registerOneRowButton(deleteQuotaButton);
        ipGroupTablePanel.registerOneRowButton(editIPGroupButton);
        ipGroupTablePanel.registerOneRowButton(deleteIPGroupButton);
        URL imgURL = getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png");
        ImageIcon ico = new ImageIcon(imgURL);
        // Fixed 520x580 size, centred on screen. For example, on a 1920x1080 screen the origin is
        // ((1920-520)/2, (1080-580)/2) = (700, 250).
        setSize(520, 580);
        setResizable(false);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension thisSize = this.getSize();
        this.setLocation((screenSize.width - thisSize.width) / 2, (screenSize.height - thisSize.height) / 2);
        setTitle(Utils.getResource().getString("IP traffic service link"));
        this.setIconImage(ico.getImage());
        setContentPane(contentPane);
        // Modal, so the caller's setVisible(true) blocks until the dialog is disposed.
        setModal(true);
        // Pressing Enter anywhere in the dialog triggers OK.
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
        // The window close box, the Escape key and the Cancel button all go through onCancel,
        // which disposes without saving.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                onCancel();
            }
        });
        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // Each remaining button simply delegates to its handler. Table double clicks and context
        // menus reach the same handlers from the listeners set in createQuotaTable and
        // createIpGroupTable.
        selectDiscountPeriodButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectDiscountPeriod();
            }
        });
        addIPGroupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addIpGroup();
            }
        });
        editIPGroupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editIpGroup();
            }
        });
        deleteIPGroupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteIPGroup();
            }
        });
        addQuotaButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addQuota();
            }
        });
        deleteQuotaButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteQuota();
            }
        });
        editQuotaButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editQuota();
            }
        });
    }

    /**
     * Uses the table's selected row index directly as the index into quotas. This relies on
     * refreshQuotasTable adding rows in the same order as the vector.
     */
    private void editQuota() {
        int selectedRow = quotaTablePanel.getTable().getSelectedRow();
        QuotaDialog quotaDialog = new QuotaDialog(quotas.get(selectedRow));
        quotaDialog.setVisible(true);
        if (quotaDialog.isOkPressed()) {
            // The dialog's result replaces the old element at the same index, and the table is
            // rebuilt from the vector.
            quotas.set(selectedRow, quotaDialog.getQuota());
            refreshQuotasTable();
        }
    }

    /**
     * After a yes/no confirmation, removes the selected index from quotas and rebuilds the table.
     * Nothing reaches the server until OK.
     */
    private void deleteQuota() {
        if (Dialogs.showYesNoDialog("Do you wish to continue?")) {
            quotas.remove(quotaTablePanel.getTable().getSelectedRow());
            refreshQuotasTable();
        }
    }

    /**
     * Opens an empty QuotaDialog and appends its result unless that traffic class already has a
     * quota. This keeps one quota per class in the tclass and quota arrays built by formIpsl.
     */
    private void addQuota() {
        QuotaDialog quotaDialog = new QuotaDialog();
        quotaDialog.setVisible(true);
        if (quotaDialog.isOkPressed()) {
            // Duplicate check by class id. For example, with a quota for class 3 present, adding
            // another for class 3 shows an error and adds nothing.
            for(Quota quota: quotas)
                if(quota.getClassID()==quotaDialog.getQuota().getClassID()){
                    Dialogs.showErrorDialog("Attempt to add one more quota value for tclass");
                    return;
                }
            quotas.add(quotaDialog.getQuota());
            refreshQuotasTable();
        }
    }

    /**
     * After confirmation, removes the first selected row map from the model. ipsl is only rebuilt
     * from the model when OK is pressed.
     */
    private void deleteIPGroup() {
        if (Dialogs.showYesNoDialog("Do you wish to continue?")) {
            ipGroupTablePanel.getTableModel().removeRow(ipGroupTablePanel.getSelectedTableRows()[0]);
        }
    }

    /**
     * Edits the selected row in place. The live row map gets "uid" and a set of the other rows' IP
     * values, then goes to IpGroupDialog.
     */
    private void editIpGroup() {
        Set<Integer> ips = new HashSet<Integer>();
        Map<String, Object> line = ipGroupTablePanel.getSelectedTableRows()[0];
        line.put("uid", uid);
        // The edited row is excluded by reference, not by value, so its own address is left out of
        // "ips" even when another row shares it.
        for (Map<String, Object> temp : ipGroupTablePanel.getTableModel().data) {
            if (temp != line)
                ips.add((Integer) temp.get("ip"));
        }
        line.put("ips", ips);
        IpGroupDialog ipGroupDialog = new IpGroupDialog(line);
        ipGroupDialog.load();
        if (ipGroupDialog.isOkPressed()) {
            // On OK the selected row is removed and the dialog's item is appended, so the edited
            // entry moves to the end of the table.
            ipGroupTablePanel.getTableModel().removeRow(ipGroupTablePanel.getSelectedTableRows()[0]);
            ipGroupTablePanel.getTableModel().addRow(ipGroupDialog.getItem());
        }
    }

    /**
     * Same flow as editIpGroup, but with a fresh map and every existing row's IP in "ips", since
     * no row is being replaced.
     */
    private void addIpGroup() {
        Set<Integer> ips = new HashSet<Integer>();
        Map<String, Object> line = new HashMap<String, Object>();
        line.put("uid", uid);
        for (Map<String, Object> temp : ipGroupTablePanel.getTableModel().data) {
            ips.add((Integer) temp.get("ip"));
        }
        line.put("ips", ips);
        IpGroupDialog ipGroupDialog = new IpGroupDialog(line);
        ipGroupDialog.load();
        if (ipGroupDialog.isOkPressed()) {
            ipGroupTablePanel.getTableModel().addRow(ipGroupDialog.getItem());
        }
    }


    /**
     * Clears the quota table and re-adds one row per element of quotas, in vector order. Both raw
     * values and display strings are stored; only tclass_id, tclass_name and quota_str are
     * columns.
     */
    private void refreshQuotasTable() {
        quotaTablePanel.getTableModel().removeAllRows();
        for (int i = 0; i < quotas.size(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("tclass_id", quotas.get(i).getClassID());
            item.put("tclass_name", quotas.get(i).getTrafficClassName());
            item.put("quota", quotas.get(i).getQuota());
            // BytesTextField formats the raw byte count for the Quota column, while the numeric
            // value stays under "quota".
            item.put("quota_str", BytesTextField.getString(quotas.get(i).getQuota()));
            quotaTablePanel.getTableModel().addRow(item);

        }
    }

    /**
     * Opens a table selection dialog over the accounting period tab and takes the chosen row's
     * "serial_id" as the new discount period. Cancelling leaves the current period unchanged.
     */
    private void selectDiscountPeriod() {
        SelectFromTableDialogModel dialogModel = new SelectFromTableDialogModel(new MainAPTab());
        dialogModel.setVisible(true);
        if (dialogModel.isOkPressed()) {
            buttonOK.setEnabled(true);
            discountPeriod = (Integer) dialogModel.getItem().get("serial_id");
            accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
        }
    }

    /**
     * Validates, rebuilds ipsl, then adds or edits it on the server. The dialog closes only when
     * the final server call succeeds, so on error the user can correct and retry.
     */
    private void onOK() {

        // Zero means no period was loaded, passed in or selected.
        if (discountPeriod == 0) {
            Dialogs.showErrorDialog("Discount period doesn't selected");
            return;
        }
        // At least one IP group row is required before anything is sent.
        if(ipGroupTablePanel.getTableModel().getRowCount()==0) {
            Dialogs.showErrorDialog("IP groups table is empty");
            return;
        }

        // formIpsl runs before both branches, so the add and the edit both send the current widget
        // and table state.
        formIpsl();
        // Create mode: a single addIPSL call, with the error message shown and the dialog kept
        // open on failure.
        if (slinkId == 0) {
            try {
                SLFunctions.addIPSL(ipsl);
                dispose();
            } catch (UrfaException e) {
                Dialogs.showErrorDialog(e.getMessage());
            }
        } else {
            // Only for admin users, every IP entry and non-zero quota captured at load time is
            // deleted on the server before the edit. An exception stops the remaining deletes and
            // shows an error, but editIPSL below still runs.
            if (Utils.isAdmin()){
            try {
                for (Map<String, Object> line : ipGroupsStart) {
                    // Each IP entry is removed by slink id, address and mask, taken from the
                    // snapshot rather than from the possibly edited table.
                    UrfaDeleteFromIpgroup deleteFromIpgroup = new UrfaDeleteFromIpgroup(UrfaManagerImpl.getInstance());
                    deleteFromIpgroup.setSlinkId(slinkId);
                    deleteFromIpgroup.setIpAddress((Integer) line.get("ip"));
                    deleteFromIpgroup.setMask((Integer) line.get("mask"));
                    deleteFromIpgroup.call();
                }
                for (Quota quota : quotasStart) {
                    UrfaDeleteQuota deleteQuota = new UrfaDeleteQuota(UrfaManagerImpl.getInstance());
                    deleteQuota.setSlinkId(slinkId);
                    deleteQuota.setTcId(quota.getClassID());
                    deleteQuota.call();
                }
            } catch (UrfaException e) {
                Dialogs.showErrorDialog(e.getMessage());
            }
        }
             // The edit is sent for every user, whether or not the admin deletes above ran.
             try {
                SLFunctions.editIPSL(ipsl);
                dispose();
            } catch (UrfaException e) {
                 Dialogs.showErrorDialog(e.getMessage());
                 // Restore the original service link state, then bring back the edited data
                 Vector<Quota> tempQuota = quotas;
                 quotas = quotasStart;
                 Vector<Map<String, Object>> tempIp = ipGroupTablePanel.getTableModel().data;
                 ipGroupTablePanel.getTableModel().data = ipGroupsStart;
                 // formIpsl reads quotas and the IP model's data, which is why both were swapped
                 // just before this call.
                 formIpsl();
                 try{
                     SLFunctions.editIPSL(ipsl);
                 }catch (UrfaException ex){}
                 // Puts the user's edited data back so the still-open dialog shows their changes
                 // for another attempt.
                 quotas = tempQuota;
                 ipGroupTablePanel.getTableModel().data = tempIp;
            }


        }
    }

     /**
      * Copies every dialog value into ipsl: the ids, period, dates, flags, one entry per IP row in
      * parallel arrays, and one class/quota pair per element of quotas.
      */
     private void formIpsl() {
         ipsl.setAccountId(aid);
         ipsl.setUserId(uid);
         ipsl.setDiscountPeriodId(discountPeriod);
         // Milliseconds are converted to whole seconds and cast to int. For example,
         // 1,000,000,000,000 ms becomes 1,000,000,000, within the int maximum of 2,147,483,647.
         ipsl.setExpireDate((int) (expireDateDateTime.getDate().getTime() / 1000L));
         ipsl.setServiceId(serviceId);
         ipsl.setServiceType(3);
         ipsl.setStartDate((int) (startDateDateTime.getDate().getTime() / 1000L));
         ipsl.setUnabon(donTChangeRecurringCheckBox.isSelected());
         ipsl.setUnprepay(decreasePrepaidTrafficCheckBox.isSelected());

         // The array size comes from the table's row count, while each row is read from the
         // model's data vector at the same index.
         int count = ipGroupTablePanel.getTable().getRowCount();
         int[] ipAddress1 = new int[count];
         int[] mask1 = new int[count];
         String[] mac1 = new String[count];
         String[] iptrafficLogin1 = new String[count];
         String[] iptrafficAllowedCid1 = new String[count];
         String[] iptrafficPassword1 = new String[count];
         boolean[] ipNotVpn1 = new boolean[count];
         boolean[] dontUseFw1 = new boolean[count];
         int[] routerId1 = new int[count];

         // Each row map is unpacked at index i into every array. "ip", "mask", "router_id",
         // "not_vpn" and "do_not_affect_firewall" must hold Integers, because the casts and
         // unboxing fail on null or other types.
         for (int i = 0; i < count; i++) {
             Map<String, Object> line = ipGroupTablePanel.getTableModel().data.get(i);
             ipAddress1[i] = (Integer) line.get("ip");
             mask1[i] = (Integer) line.get("mask");
             mac1[i] = (String) line.get("mac");
             iptrafficLogin1[i] = (String) line.get("login");
             iptrafficAllowedCid1[i] = (String) line.get("allowed_cid");
             iptrafficPassword1[i] = (String) line.get("password");
             // A flag is true only when the stored value is exactly 1, matching the 1/0 encoding
             // used in loadIPSL.
             ipNotVpn1[i] = ((Integer) line.get("not_vpn") == 1);
             dontUseFw1[i] = ((Integer) line.get("do_not_affect_firewall") == 1);
             routerId1[i] = (Integer) line.get("router_id");
         }

         ipsl.setIpAddress1(ipAddress1);
         ipsl.setMask1(mask1);
         ipsl.setMac1(mac1);
         ipsl.setIptrafficAllowedCid1(iptrafficAllowedCid1);
         ipsl.setIptrafficLogin1(iptrafficLogin1);
         ipsl.setIptrafficPassword1(iptrafficPassword1);
         ipsl.setRouterId1(routerId1);
         ipsl.setDontUseFw1(dontUseFw1);
         ipsl.setIpNotVpn1(ipNotVpn1);


         // Quotas become two parallel arrays, where index i of tclass pairs with index i of quota.
         // Vector order is kept.
         int[] tclass = new int[quotas.size()];
         long[] quota = new long[quotas.size()];
         for (int i = 0; i < quotas.size(); i++) {
             tclass[i] = quotas.get(i).getClassID();
             quota[i] = quotas.get(i).getQuota();
         }
         ipsl.setTclassId1(tclass);
         ipsl.setQuota1(quota);
         // slinkId is zero in create mode and the link being edited otherwise.
         ipsl.setTariffLinkId(tariffLinkId);
         ipsl.setSlinkId(slinkId);
         ipsl.setUnabon(donTChangeRecurringCheckBox.isSelected());
         ipsl.setUnprepay(decreasePrepaidTrafficCheckBox.isSelected());

     }


    /**
     * Disposes without building ipsl or calling the server. Edits to the tables are simply
     * discarded.
     */
    private void onCancel() {
        dispose();
    }

    /**
     * Creates the components the layout code places but does not construct itself. It must run at
     * the start of $$$setupUI$$$.
     */
    private void createUIComponents() {
        startDateDateTime = new JDateTime();
        expireDateDateTime = new JDateTime();
        // The start picker's button gets the down16 icon and the expire picker's button gets up16,
        // both with their text cleared so only the icon shows.
        startDateDateTime.getButton().setIcon(new ImageIcon(getClass().
                getResource("/biz/evtaro/utmutils/swing/resourses/icons/down16.png")));
        startDateDateTime.getButton().setText("");
        expireDateDateTime.getButton().setIcon(new ImageIcon(getClass().
                getResource("/biz/evtaro/utmutils/swing/resourses/icons/up16.png")));
        expireDateDateTime.getButton().setText("");
        expireDateDateTime.setInfinity(true);
        ipGroupsScrollPane = new JScrollPane();
        quotasScrollPane = new JScrollPane();

        // Both table panels are built here so the layout can add them. The quota table must exist
        // before refreshQuotasTable, which writes into its model.
        createIpGroupTable();
        createQuotaTable();
        refreshQuotasTable();
    }

    /**
     * Builds the quota table panel, whose name is this class name plus "_quotas". Its three column
     * keys match the map keys written by refreshQuotasTable, and cell editing and appending are
     * turned off so changes go through the dialogs.
     */
    private void createQuotaTable() {
        quotaTablePanel = new TablePanelImpl(this.getClass().getName() + "_quotas", true);
        MapTableModel quotaTableModel = quotaTablePanel.getTableModel();
        quotaTableModel.addColumn("tclass_id", "TClass ID", true, false);
        quotaTableModel.addColumn("tclass_name", "TClass name", true, false);
        quotaTableModel.addColumn("quota_str", "Quota", true, false);
        quotaTablePanel.setEditable(false);
        quotaTablePanel.setAppendable(false);
        // Double click opens editQuota. The context menu offers Edit, Remove and Refresh only when
        // exactly one row is selected, because those actions act on a single selected index; with
        // none or several, only Refresh is offered.
        quotaTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public void performTableRowDoubleClicked(Map<String, Object> item) {
                editQuota();
            }

            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] items) {
                JMenuItem refresh = new JMenuItem(resource.getString("Refresh"));
                JMenuItem remove = new JMenuItem(resource.getString("Remove"));
                JMenuItem edit = new JMenuItem(resource.getString("Edit"));
                refresh.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        refreshQuotasTable();
                    }
                });
                remove.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteQuota();
                    }
                });
                edit.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        editQuota();
                    }
                });
                if (items.length < 1) {
                    return new JMenuItem[]{
                            refresh
                    };
                }
                if (items.length > 1) {
                    return new JMenuItem[]{
                            refresh
                    };
                }
                ArrayList<JMenuItem> result = new ArrayList<JMenuItem>();
                result.add(edit);
                result.add(remove);
                result.add(refresh);
                return result.toArray(new JMenuItem[result.size()]);
            }

            public void performColumnVisibilityChanged(String s, boolean b) {
            }

            public void performSelectionChanged(Map<String, Object>[] maps) {
            }

            public void performRowModified(Map<String, Object> stringObjectMap) {
            }
        });
        // Applied after the columns and listener are set up, so the stored table settings apply to
        // the final column set.
        quotaTablePanel.applyTableSettings();

    }

    /**
     * Builds the IP group table panel under this class name plus "_ipgroups". Its columns show the
     * string forms of IP and mask plus mac, login and allowed CID; raw values stay in the row maps
     * for formIpsl.
     */
    private void createIpGroupTable() {
        ipGroupTablePanel = new TablePanelImpl(this.getClass().getName() + "_ipgroups", true);
        MapTableModel ipGroupTableModel = ipGroupTablePanel.getTableModel();
        ipGroupTableModel.addColumn("ip_str", "IP address", true, false);
        ipGroupTableModel.addColumn("mask_str", "Mask", true, false);
        ipGroupTableModel.addColumn("mac", "Mac address", true, false);
        ipGroupTableModel.addColumn("login", "Login", true, false);
        ipGroupTableModel.addColumn("allowed_cid", "Allowed CID", true, false);
        ipGroupTablePanel.setEditable(false);
        ipGroupTablePanel.setAppendable(false);
        // Double click opens editIpGroup. The context menu has Edit and Remove for exactly one
        // selected row and is empty otherwise, since both handlers read the first selected row.
        ipGroupTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public void performTableRowDoubleClicked(Map<String, Object> item) {
                editIpGroup();
            }

            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] items) {
                JMenuItem remove = new JMenuItem(resource.getString("Remove"));
                JMenuItem edit = new JMenuItem(resource.getString("Edit"));
                remove.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteIPGroup();
                    }
                });
                edit.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        editIpGroup();
                    }
                });
                if (items.length < 1) {
                    return new JMenuItem[]{};
                }
                if (items.length > 1) {
                    return new JMenuItem[]{};
                }
                ArrayList<JMenuItem> result = new ArrayList<JMenuItem>();
                result.add(edit);
                result.add(remove);

                return result.toArray(new JMenuItem[result.size()]);
            }

            public void performColumnVisibilityChanged(String s, boolean b) {
            }

            public void performSelectionChanged(Map<String, Object>[] maps) {
            }

            public void performRowModified(Map<String, Object> stringObjectMap) {
            }
        });
        ipGroupTablePanel.applyTableSettings();
    }

    /**
     * Builds the dialog layout.
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Must come first: the date pickers and both table panels are created there and only
        // placed below.
        createUIComponents();
        // contentPane is a GridBagLayout stacked by gridy: parameters at 1, IP groups at 2, quotas
        // at 3 and the OK/Cancel strip at 4. The empty JPanels at rows and columns 0 and 2 act as
        // margins.
        contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        // OK and Cancel sit in a nested panel on the EAST side of the bottom strip, separated by
        // an empty spacer panel.
        panel1.add(panel2, BorderLayout.EAST);
        buttonOK = new JButton();
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        this.$$$loadButtonText$$$(buttonOK, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Ok"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(buttonOK, gbc);
        buttonCancel = new JButton();
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        this.$$$loadButtonText$$$(buttonCancel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Cancel"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(buttonCancel, gbc);
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(spacer1, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(spacer2, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(spacer3, gbc);
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridBagLayout());
        panel1.add(panel3, BorderLayout.NORTH);
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel4, gbc);
        // The parameters panel uses odd rows 1 to 9 for labelled fields and even rows for empty
        // spacer panels, with labels in column 1 and fields from column 3.
        panel4.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("IP traffic service link parameters")));
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Service name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel4.add(label1, gbc);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("End date"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel4.add(label2, gbc);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Start date"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel4.add(label3, gbc);
        accountingPeriodLabel = new JLabel();
        this.$$$loadLabelText$$$(accountingPeriodLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Accounting period"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel4.add(accountingPeriodLabel, gbc);
        // The service name and period fields are not editable. The period text only changes
        // through selectDiscountPeriod or the constructor paths.
        serviceNameTextField = new JTextField();
        serviceNameTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridwidth = 6;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel4.add(serviceNameTextField, gbc);
        accountingPeriodTextField = new JTextField();
        accountingPeriodTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel4.add(accountingPeriodTextField, gbc);
        donTChangeRecurringCheckBox = new JCheckBox();
        donTChangeRecurringCheckBox.setEnabled(true);
        this.$$$loadButtonText$$$(donTChangeRecurringCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Don't charge recurring fee"));
        donTChangeRecurringCheckBox.setToolTipText(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Don't charge slink hint"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 9;
        gbc.gridwidth = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel4.add(donTChangeRecurringCheckBox, gbc);
        decreasePrepaidTrafficCheckBox = new JCheckBox();
        decreasePrepaidTrafficCheckBox.setEnabled(true);
        this.$$$loadButtonText$$$(decreasePrepaidTrafficCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Decrease prepaid traffic"));
        decreasePrepaidTrafficCheckBox.setToolTipText(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Decrease prepaid traffic slink hint"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 9;
        gbc.gridwidth = 6;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel4.add(decreasePrepaidTrafficCheckBox, gbc);
        selectDiscountPeriodButton = new JButton();
        selectDiscountPeriodButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/configure16.png")));
        this.$$$loadButtonText$$$(selectDiscountPeriodButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Select"));
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel4.add(selectDiscountPeriodButton, gbc);
        // The date pickers built in createUIComponents are placed here, in rows 5 and 7, spanning
        // seven columns.
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 5;
        gbc.gridwidth = 7;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel4.add(startDateDateTime, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 7;
        gbc.gridwidth = 7;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel4.add(expireDateDateTime, gbc);
        // Spacer panels from here on keep the gaps between rows and columns of the parameters
        // grid.
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel4.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel4.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel4.add(panel7, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel4.add(panel8, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel4.add(panel9, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel4.add(panel10, gbc);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel4.add(panel11, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 9;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel4.add(panel12, gbc);
        final JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 10;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel4.add(panel13, gbc);
        final JPanel panel14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel4.add(panel14, gbc);
        final JPanel panel15 = new JPanel();
        panel15.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel15, gbc);
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("IP Groups"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        panel15.add(label4, gbc);
        deleteIPGroupButton = new JButton();
        deleteIPGroupButton.setEnabled(true);
        deleteIPGroupButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(deleteIPGroupButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel15.add(deleteIPGroupButton, gbc);
        addIPGroupButton = new JButton();
        addIPGroupButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        this.$$$loadButtonText$$$(addIPGroupButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel15.add(addIPGroupButton, gbc);
        editIPGroupButton = new JButton();
        editIPGroupButton.setEnabled(true);
        editIPGroupButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edit16.png")));
        this.$$$loadButtonText$$$(editIPGroupButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel15.add(editIPGroupButton, gbc);
        final JPanel panel16 = new JPanel();
        panel16.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 10;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel15.add(panel16, gbc);
        // The IP table panel fills the centre of panel16, which spans all ten columns of row 3
        // under the label and buttons.
        panel16.add(ipGroupTablePanel, BorderLayout.CENTER);
        final JPanel panel17 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel15.add(panel17, gbc);
        final JPanel panel18 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel15.add(panel18, gbc);
        final JPanel panel19 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel15.add(panel19, gbc);
        final JPanel panel20 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel15.add(panel20, gbc);
        final JPanel panel21 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel15.add(panel21, gbc);
        final JPanel panel22 = new JPanel();
        panel22.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel22, gbc);
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Quotas"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        panel22.add(label5, gbc);
        deleteQuotaButton = new JButton();
        deleteQuotaButton.setEnabled(true);
        deleteQuotaButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(deleteQuotaButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel22.add(deleteQuotaButton, gbc);
        addQuotaButton = new JButton();
        addQuotaButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        this.$$$loadButtonText$$$(addQuotaButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel22.add(addQuotaButton, gbc);
        editQuotaButton = new JButton();
        editQuotaButton.setEnabled(true);
        editQuotaButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edit16.png")));
        this.$$$loadButtonText$$$(editQuotaButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel22.add(editQuotaButton, gbc);
        final JPanel panel23 = new JPanel();
        panel23.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 8;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel22.add(panel23, gbc);
        // The quota table panel fills the centre of panel23, which spans eight columns of row 3
        // under its buttons.
        panel23.add(quotaTablePanel, BorderLayout.CENTER);
        final JPanel panel24 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel22.add(panel24, gbc);
        final JPanel panel25 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel22.add(panel25, gbc);
        final JPanel panel26 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel22.add(panel26, gbc);
        final JPanel panel27 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel22.add(panel27, gbc);
        final JPanel panel28 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel22.add(panel28, gbc);
        // Final spacers frame the content: column 0 and column 2 on the left and right of row 1,
        // and row 0 above everything.
        final JPanel panel29 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        contentPane.add(panel29, gbc);
        final JPanel panel30 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        contentPane.add(panel30, gbc);
        final JPanel panel31 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        contentPane.add(panel31, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Strips '&' markers from a label text and applies the first one as the displayed
        // mnemonic. For example, "&Save" gives "Save" with mnemonic 'S' at index 0, and "A&&B"
        // gives "A&B" with no mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A trailing single '&' has no character after it, so it is dropped and the loop
                // ends.
                if (i == text.length()) break;
                // Only the first real marker counts. A doubled "&&" falls through to append one
                // literal '&', and later markers are removed without setting a mnemonic.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken in the stripped text, so it points at the character after
                    // the removed '&'.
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
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Same parsing as $$$loadLabelText$$$, but it sets a button mnemonic. For example, "Save
        // &as" becomes "Save as" with mnemonic 'a' at index 5.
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

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the same root panel the constructor installs as the content pane.
        return contentPane;
    }
}
