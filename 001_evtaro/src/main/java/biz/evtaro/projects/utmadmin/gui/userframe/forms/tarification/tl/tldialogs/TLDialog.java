/*
 * Edits a tariff link, which pairs a current and a next tariff plan and an accounting period for
 * the user and account given in the item map. An item without "tlink_id" opens the dialog in add
 * mode; otherwise the stored link is loaded and the current plan is locked. The base dialog calls
 * loadInfo, checkInfo and saveInfo, and all three share tpMap, which translates the combo box
 * names into plan ids. On save in add mode, the new link id feeds addDefaultServices, which opens
 * an add dialog for each service marked to link by default. A "Change now" button in edit mode
 * writes the next plan at once, outside the normal save path.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tl.tldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.ServiceFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TPFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.tl.TLFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.TL;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap.MainAPTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddDialupServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddHotspotServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddIPServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddIptvServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddOnceServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddPeriodicServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddTelServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddVodServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.SelectServiceInTariffDialog;
import biz.evtaro.swing.AutoCompletionExt;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.control.types.ServiceType;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TLDialog extends DialogModel {
    private JComboBox previousTPComboBox;
    private JComboBox nextTPComboBox;
    private JTextField accountingPeriodTextField;
    private JButton selectButton;
    private JButton createServiceLinkButton;
    private JPanel panel;
    private JButton immediatelyChangeTPBtn;
    /**
     * Plan name to plan id, as returned by TPFunctions.getTPMap. fillComboBoxes then adds the
     * "Current" and "Disable TP" names, both mapped to 0.
     */
    private Map<String, Integer> tpMap;
    /**
     * Set by fillComboBoxes, so it stays false until loadInfo has run. It is true only if the
     * server returned at least one plan.
     */
    private boolean TPFounded = false;
    /**
     * Id of the chosen accounting period. It is set by loadTLdetails from the stored link or by
     * selectPeriod.
     */
    private int ap;
    private int aid;
    private int uid;
    /**
     * Stays 0 in add mode until saveInfo stores the id returned by addTL.
     */
    private int tlId;
    private TL tl;

    /**
     * Builds the components here. The item-based constructor instead leaves that to getForm.
     */
    public TLDialog() {
        super();
        setupUI();
    }

    public TLDialog(Map<String, Object> item) {
        super(item);
    }

    /**
     * Builds the components and wires the two handlers that only make sense in edit mode. The
     * change button starts disabled and is enabled only through checkChangeButtonEnable.
     */
    public Component getForm() {
        setupUI();
        immediatelyChangeTPBtn.setEnabled(false);
        nextTPComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent) {
                if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                    // In add mode there is no stored link to change, so the button stays disabled.
                    if (!isAddMode()) checkChangeButtonEnable();
                }
            }
        });
        immediatelyChangeTPBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                String warning = resource.getString("Warning");
                String message = resource.getString("Immediately change TP warning");
                int result = JOptionPane.showConfirmDialog(TLDialog.this, message, warning,
                        JOptionPane.YES_NO_OPTION);
                // Only an explicit YES (0) continues. NO or closing the dialog (-1) stops here, so
                // the change does not go ahead.
                if (result != 0) return;
                // Both names resolve through tpMap. A placeholder such as "Disable TP" resolves to
                // 0, but checkChangeButtonEnable keeps the button disabled while a placeholder is
                // selected.
                int prevTP = tpMap.get(previousTPComboBox.getSelectedItem().toString());
                int nextTP = tpMap.get(nextTPComboBox.getSelectedItem().toString());
                try {
                    // If the plans are not compatible, a second confirmation is needed. If the
                    // check itself throws, the empty catch lets the change go ahead without that
                    // prompt.
                    boolean canChangeTP = Resolve.checkTP(prevTP, nextTP);
                    if (!canChangeTP) {
                        int answer = JOptionPane.showConfirmDialog(TLDialog.this,
                                TLDialog.this.resource.getString("Change TP warning"),
                                resource.getString("Warning"), JOptionPane.YES_NO_OPTION);
                        if (answer != 0) return;
                    }
                } catch (UrfaException e) {
                }
                try {
                    // Same call as saveInfo in edit mode, except the last argument is 1 here where
                    // saveInfo passes 0. On success the dialog closes; on failure it shows an
                    // error and stays open.
                    TLFunctions.addTL(uid, aid, prevTP, nextTP, ap, tlId, 1);
                    tp.refresh();
                    dispose();
                } catch (UrfaException e) {
                    Dialogs.showErrorDialog("cant change tariff");
                }
            }
        });

        return panel;
    }

    /**
     * Enables "Change now" only when the next plan is a real plan that differs from the current
     * one. For example, current "A" and next "B" enables it, while next "A", "Current" or "Disable
     * TP" disables it.
     */
    private void checkChangeButtonEnable() {
        String nextTP = (String) nextTPComboBox.getSelectedItem();
        String prevTP = (String) previousTPComboBox.getSelectedItem();
        String current = Utils.getResource().getString("Current");
        String disable = Utils.getResource().getString("Disable TP");
        // This compares display names, not ids, so the two placeholder entries are excluded by
        // their localized text.
        boolean enabled = !nextTP.equals(prevTP) && !nextTP.equals(current) && !nextTP.equals(disable);
        immediatelyChangeTPBtn.setEnabled(enabled);
    }

    public String getItemName() {
        return "Tariff link";
    }

    /**
     * Order matters here. The mode and ids must be set before fillComboBoxes, which picks the
     * placeholder entry by mode. The combo boxes must be filled before loadTLdetails, which
     * selects entries from tpMap.
     */
    protected void loadInfo() throws UrfaException {
        if (item.get("tlink_id") == null) this.setAddMode(true);
        else tlId = (Integer) item.get("tlink_id");
        aid = (Integer) item.get("aid");
        uid = (Integer) item.get("uid");
        fillComboBoxes();
        Permissions.apply(createServiceLinkButton, "add_sl_tl");
        // A new link has no id yet, so services cannot be attached until it has been saved.
        if (isAddMode()) createServiceLinkButton.setEnabled(false);
        else {
            // In edit mode the period and the current plan are fixed; only the next plan can be
            // changed.
            selectButton.setEnabled(false);
            previousTPComboBox.setEnabled(false);
            loadTLdetails();
        }
        selectButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                selectPeriod();
            }
        });
        createServiceLinkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                selectService();
            }
        });
    }

    /**
     * Selects the stored current and next plans by matching their ids against tpMap. A next id of
     * 0 matches the placeholder names. The accounting period comes from the link's discount period
     * id.
     */
    private void loadTLdetails() throws UrfaException {
        tl = TLFunctions.getTL(uid, aid, tlId);
        for (String tp : tpMap.keySet()) {
            if (tpMap.get(tp).intValue() == tl.getTariffCurrent())
                previousTPComboBox.setSelectedItem(tp);
            if (tpMap.get(tp).intValue() == tl.getTariffNext())
                nextTPComboBox.setSelectedItem(tp);
        }
        ap = tl.getDiscountPeriodId();
        accountingPeriodTextField.setText(Resolve.getAPName(tl.getDiscountPeriodId()));
        // Runs after both combo boxes hold the stored selection, so the button state reflects the
        // loaded link.
        checkChangeButtonEnable();
    }

    /**
     * Uses the loaded link's current plan and period. That is only possible in edit mode, because
     * in add mode this button is disabled and tl is never loaded.
     */
    private void selectService() {
        new SelectServiceInTariffDialog(uid, aid, tlId, tl.getTariffCurrent(), tl.getDiscountPeriodId())
                .setVisible(true);
    }

    /**
     * Called after a new link is created. It lists the services that the link's plans carry and,
     * for each one flagged to link by default, opens the matching add dialog so the user can
     * confirm it.
     */
    private void addDefaultServices(int tlinkId) {
        for (Map map : ServiceFunctions.getTlinkServicesList(uid, aid, tlinkId)) {
            String serviceType = (String) map.get("service_type");
            Integer serviceId = (Integer) map.get("service_id");
            String serviceName = (String) map.get("service_name");
            // Each add dialog receives 0 here rather than a plan id.
            Integer tariffCurrent = 0;

            // The checks are independent rather than else-if, but a service has one type name, so
            // at most one dialog opens per service.
            if (serviceType.equals(ServiceType.getName(ServiceType.st_once)) &&
                    ServiceFunctions.isLinkByDefault(serviceId, ServiceType.st_once))
                new AddOnceServiceLinkDialog(uid, aid, serviceId, serviceName, tariffCurrent, tlinkId, ap).setVisible(true);
            if (serviceType.equals(ServiceType.getName(ServiceType.st_periodic)) &&
                    ServiceFunctions.isLinkByDefault(serviceId, ServiceType.st_periodic))
                new AddPeriodicServiceLinkDialog(uid, aid, serviceId, serviceName, tariffCurrent, tlinkId, ap).setVisible(true);
            if (serviceType.equals(ServiceType.getName(ServiceType.st_iptraffic)) &&
                    ServiceFunctions.isLinkByDefault(serviceId, ServiceType.st_iptraffic))
                new AddIPServiceLinkDialog(uid, aid, serviceId, serviceName, tariffCurrent, tlinkId, ap).setVisible(true);
            if (serviceType.equals(ServiceType.getName(ServiceType.st_hotspot)) &&
                    ServiceFunctions.isLinkByDefault(serviceId, ServiceType.st_hotspot))
                new AddHotspotServiceLinkDialog(uid, aid, serviceId, serviceName, tariffCurrent, tlinkId, ap).setVisible(true);
            if (serviceType.equals(ServiceType.getName(ServiceType.st_dialup)) &&
                    ServiceFunctions.isLinkByDefault(serviceId, ServiceType.st_dialup))
                new AddDialupServiceLinkDialog(uid, aid, serviceId, serviceName, tariffCurrent, tlinkId, ap).setVisible(true);
            if (serviceType.equals(ServiceType.getName(ServiceType.st_telephony)) &&
                    ServiceFunctions.isLinkByDefault(serviceId, ServiceType.st_telephony))
                new AddTelServiceLinkDialog(uid, aid, serviceId, serviceName, tariffCurrent, tlinkId, ap).setVisible(true);
            if (serviceType.equals(ServiceType.getName(ServiceType.st_iptv)) &&
                    ServiceFunctions.isLinkByDefault(serviceId, ServiceType.st_iptv))
                new AddIptvServiceLinkDialog(uid, aid, serviceId, serviceName, tariffCurrent, tlinkId, ap).setVisible(true);
            if (serviceType.equals(ServiceType.getName(ServiceType.st_vod)) &&
                    ServiceFunctions.isLinkByDefault(serviceId, ServiceType.st_vod))
                new AddVodServiceLinkDialog(uid, aid, serviceId, serviceName, tariffCurrent, tlinkId, ap).setVisible(true);
        }
    }

    /**
     * Lets the user pick a period from a table. If the user cancels, both ap and the text field
     * keep their previous values.
     */
    private void selectPeriod() {
        SelectFromTableDialogModel sfd = new SelectFromTableDialogModel(new MainAPTab());
        sfd.setVisible(true);
        if (sfd.isOkPressed()) {
            // The selected row's "serial_id" becomes the period id that is saved with the link.
            ap = (Integer) sfd.getItem().get("serial_id");
            accountingPeriodTextField.setText(Resolve.getAPName(ap));
        }
    }

    public boolean isTPFounded() {
        return TPFounded;
    }

    /**
     * Fills both combo boxes with the same plan names. The next box gets one extra leading entry:
     * "Current" in add mode, "Disable TP" in edit mode.
     */
    private void fillComboBoxes() throws UrfaException {
        tpMap = TPFunctions.getTPMap();
        // Computed before the placeholders are added, because after that the map is never empty.
        TPFounded = tpMap.size() == 0 ? false : true;
        if (isAddMode())
            nextTPComboBox.addItem(Utils.getResource().getString("Current"));
        else
            nextTPComboBox.addItem(Utils.getResource().getString("Disable TP"));
        for (String tp : tpMap.keySet()) {
            previousTPComboBox.addItem(tp);
            nextTPComboBox.addItem(tp);
        }
        // Both placeholders map to 0, so saving either one sends plan id 0 for the next plan.
        tpMap.put(Utils.getResource().getString("Current"), 0);
        tpMap.put(Utils.getResource().getString("Disable TP"), 0);
        new AutoCompletionExt(previousTPComboBox);
        new AutoCompletionExt(nextTPComboBox);
    }

    /**
     * Add mode passes 0 as the link id and keeps the id that addTL returns. Edit mode passes the
     * existing tlId and ignores the return value.
     */
    protected void saveInfo() throws UrfaException {
        if (isAddMode()) {
            tlId = TLFunctions.addTL(uid, aid,
                    tpMap.get(previousTPComboBox.getSelectedItem().toString()),
                    tpMap.get(nextTPComboBox.getSelectedItem().toString()),
                    ap, 0, 0);
            // A returned id of 0 is treated as no link created, so no default services are
            // offered.
            if (tlId != 0) addDefaultServices(tlId);
        } else {
            TLFunctions.addTL(uid, aid,
                    tpMap.get(previousTPComboBox.getSelectedItem().toString()),
                    tpMap.get(nextTPComboBox.getSelectedItem().toString()),
                    ap, tlId, 0);
        }
    }

    /**
     * Validation runs only when settingListeners is false. The accounting period name check at the
     * end runs in every case. A thrown IllegalArgumentException stops the save.
     */
    protected void checkInfo() throws IllegalArgumentException {
        if (!settingListeners) {
            if (!TPFounded) {
                log.log(1, resource.getString("No TP found"));
                throw new IllegalArgumentException("No TP found");
            }
            try {
                // When the two plans differ and Resolve.checkTP reports them incompatible, the
                // user must confirm. If the check throws UrfaException, the empty catch skips this
                // prompt.
                if (!(tpMap.get(previousTPComboBox.getSelectedItem().toString()) ==
                        tpMap.get(nextTPComboBox.getSelectedItem().toString())) &&
                        !Resolve.checkTP(tpMap.get(previousTPComboBox.getSelectedItem().toString()),
                                tpMap.get(nextTPComboBox.getSelectedItem().toString()))) {
                    if (JOptionPane.showConfirmDialog(this, resource.getString("Change TP warning"),
                            resource.getString("Warning"), JOptionPane.YES_NO_OPTION) != 0) {
                        throw new IllegalArgumentException("TP doesn't match");
                    }
                }
            } catch (UrfaException e) {
            }
            // In edit mode, a next plan id of 0 means the "Disable TP" entry is selected, and the
            // user must confirm disabling.
            if (!isAddMode() && (tpMap.get(nextTPComboBox.getSelectedItem().toString()) == 0))
                if (JOptionPane.showConfirmDialog(this, resource.getString("Disable TP warning"),
                        resource.getString("Warning"), JOptionPane.YES_NO_OPTION) != 0) {
                    throw new IllegalArgumentException("Disable TP");
                }
        }
        checkName(accountingPeriodTextField, "Accounting period");
    }

    /**
     * Builds the form components and their layout.
     */
    private void setupUI() {
        // Labels sit in grid column 1, inputs in column 3 and buttons in column 5. The empty
        // panels in columns 0, 2, 4, 6 and rows 0, 2, 4, 6 act as spacers.
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel1.add(panel, BorderLayout.CENTER);
        final JLabel label1 = new JLabel();
        loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Current TP name"));
        final GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        panel.add(label1, gridBagConstraints);
        previousTPComboBox = new JComboBox();
        final GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        panel.add(previousTPComboBox, gridBagConstraints1);
        final JLabel label2 = new JLabel();
        loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Next TP name"));
        final GridBagConstraints gridBagConstraints2;
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        panel.add(label2, gridBagConstraints2);
        nextTPComboBox = new JComboBox();
        final GridBagConstraints gridBagConstraints3;
        gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 3;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 1.0;
        gridBagConstraints3.anchor = GridBagConstraints.WEST;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        panel.add(nextTPComboBox, gridBagConstraints3);
        final JLabel label3 = new JLabel();
        loadLabelText(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Accounting period"));
        final GridBagConstraints gridBagConstraints4;
        gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 5;
        gridBagConstraints4.weighty = 1.0;
        gridBagConstraints4.anchor = GridBagConstraints.EAST;
        panel.add(label3, gridBagConstraints4);
        accountingPeriodTextField = new JTextField();
        // The period can only be set through the Select button, which keeps ap and the displayed
        // name in step.
        accountingPeriodTextField.setEditable(false);
        final GridBagConstraints gridBagConstraints5;
        gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 3;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.weighty = 1.0;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        panel.add(accountingPeriodTextField, gridBagConstraints5);
        selectButton = new JButton();
        selectButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/configure16.png")));
        loadButtonText(selectButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Select"));
        final GridBagConstraints gridBagConstraints6;
        gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 5;
        gridBagConstraints6.gridy = 5;
        gridBagConstraints6.weighty = 1.0;
        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
        panel.add(selectButton, gridBagConstraints6);
        final JPanel panel2 = new JPanel();
        final GridBagConstraints gridBagConstraints7;
        gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 4;
        gridBagConstraints7.gridwidth = 7;
        gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
        panel.add(panel2, gridBagConstraints7);
        final JPanel panel3 = new JPanel();
        final GridBagConstraints gridBagConstraints8;
        gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 3;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
        panel.add(panel3, gridBagConstraints8);
        final JPanel panel4 = new JPanel();
        final GridBagConstraints gridBagConstraints9;
        gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 3;
        gridBagConstraints9.gridy = 0;
        gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
        panel.add(panel4, gridBagConstraints9);
        final JPanel panel5 = new JPanel();
        final GridBagConstraints gridBagConstraints10;
        gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 2;
        gridBagConstraints10.fill = GridBagConstraints.VERTICAL;
        panel.add(panel5, gridBagConstraints10);
        final JPanel panel6 = new JPanel();
        final GridBagConstraints gridBagConstraints11;
        gridBagConstraints11 = new GridBagConstraints();
        gridBagConstraints11.gridx = 2;
        gridBagConstraints11.gridy = 2;
        gridBagConstraints11.fill = GridBagConstraints.VERTICAL;
        panel.add(panel6, gridBagConstraints11);
        final JPanel panel7 = new JPanel();
        final GridBagConstraints gridBagConstraints12;
        gridBagConstraints12 = new GridBagConstraints();
        gridBagConstraints12.gridx = 4;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.fill = GridBagConstraints.VERTICAL;
        panel.add(panel7, gridBagConstraints12);
        final JPanel panel8 = new JPanel();
        final GridBagConstraints gridBagConstraints13;
        gridBagConstraints13 = new GridBagConstraints();
        gridBagConstraints13.gridx = 6;
        gridBagConstraints13.gridy = 2;
        gridBagConstraints13.fill = GridBagConstraints.VERTICAL;
        panel.add(panel8, gridBagConstraints13);
        createServiceLinkButton = new JButton();
        // loadInfo later applies the "add_sl_tl" permission and the add mode rule to this button.
        createServiceLinkButton.setEnabled(true);
        createServiceLinkButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/network16.png")));
        loadButtonText(createServiceLinkButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add service"));
        final GridBagConstraints gridBagConstraints14;
        gridBagConstraints14 = new GridBagConstraints();
        gridBagConstraints14.gridx = 3;
        gridBagConstraints14.gridy = 7;
        gridBagConstraints14.weighty = 1.0;
        panel.add(createServiceLinkButton, gridBagConstraints14);
        final JPanel panel9 = new JPanel();
        final GridBagConstraints gridBagConstraints15;
        gridBagConstraints15 = new GridBagConstraints();
        gridBagConstraints15.gridx = 1;
        gridBagConstraints15.gridy = 6;
        gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
        panel.add(panel9, gridBagConstraints15);
        immediatelyChangeTPBtn = new JButton();
        // Starts disabled. getForm and checkChangeButtonEnable decide when it becomes usable.
        immediatelyChangeTPBtn.setEnabled(false);
        immediatelyChangeTPBtn.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        loadButtonText(immediatelyChangeTPBtn, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Change now"));
        final GridBagConstraints gridBagConstraints16;
        gridBagConstraints16 = new GridBagConstraints();
        gridBagConstraints16.gridx = 5;
        gridBagConstraints16.gridy = 3;
        gridBagConstraints16.weighty = 1.0;
        gridBagConstraints16.fill = GridBagConstraints.HORIZONTAL;
        panel.add(immediatelyChangeTPBtn, gridBagConstraints16);
    }

    /**
     * Loads label text.
     * If string contains character & it's next character treats as mnemonic.
     */
    private void loadLabelText(JLabel label, String text) {
        // Only the first single "&" marks a mnemonic, and "&&" yields a literal "&". For example,
        // "Save && &Exit" gives the text "Save & Exit" with mnemonic 'E' at index 7.
        StringBuffer result = new StringBuffer();
        int mnemonicIndex = -1;
        char mnemonic = 0;
        boolean isMnemonicFounded = false;
        char currentChar;
        for (int i = 0; i < text.length(); i++) {
            currentChar = text.charAt(i);
            if (currentChar == '&') {
                i++;
                // A trailing "&" has nothing after it to mark, so it is dropped and the loop ends.
                if (i == text.length()) {
                    break;
                }
                if ((!isMnemonicFounded) && (text.charAt(i) != '&')) {
                    isMnemonicFounded = true;
                    mnemonic = text.charAt(i);
                    // The index is taken from the output length, so the "&" characters already
                    // removed do not shift it.
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        label.setText(result.toString());
        if (isMnemonicFounded) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Loads button text.
     * If string contains character & it's next character treats as mnemonic.
     */
    private void loadButtonText(AbstractButton button, String text) {
        // Follows the same parsing as loadLabelText, but sets a button mnemonic. For example,
        // "&Select" gives the text "Select" with mnemonic 'S' at index 0.
        StringBuffer result = new StringBuffer();
        int mnemonicIndex = -1;
        char mnemonic = 0;
        boolean isMnemonicFounded = false;
        char currentChar;
        for (int i = 0; i < text.length(); i++) {
            currentChar = text.charAt(i);
            if (currentChar == '&') {
                i++;
                // Drops a trailing "&" for the same reason as in loadLabelText.
                if (i == text.length()) {
                    break;
                }
                if ((!isMnemonicFounded) && (text.charAt(i) != '&')) {
                    isMnemonicFounded = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        button.setText(result.toString());
        // Without a marked character the button keeps no mnemonic, since neither setter is called.
        if (isMnemonicFounded) {
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

}
