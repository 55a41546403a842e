package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.sl.SLFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.PeriodicSL;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap.MainAPTab;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.TZ;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Dialog for a periodic service link: accounting period, start and end date, cost coefficient
 * (in percent), charge policy and the "unabon" flag, with the charged amount of the current
 * period. slinkId 0 creates a link, any other id edits that link. The dialup and hotspot dialogs
 * extend it: they read and save their own kind of link in loadData and saveData and add their
 * fields in addFields.
 */
public class AddPeriodicServiceLinkDialog extends JDialog {
    private static final Logger logger = Utils.getLogger();
    private ResourceBundleWrapper resource = Utils.getResource();
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JTextField serviceNameTextField;
    private JTextField accountingPeriodTextField;
    private JButton selectDiscountPeriodButton;
    private JDateTime startDateDateTime;
    private JDateTime expireDateDateTime;
    private JTextField costCoefTextField;
    private JCheckBox unabonCheckBox;
    private JComboBox chargePolicyCB;
    private JButton detailsButton;
    private JTextField chargedTB;
    private JButton periodicStatsButton;
    private ChargePolicyElements chargePolicy;
    private PeriodicStats periodicStats;
    private PeriodicSL psl;
    private int uid;
    private int aid;
    private int serviceId;
    /**
     * This is 0 until an add succeeds. saveData stores the new id here, and an override must keep
     * that rule.
     */
    protected int slinkId;
    private int tariffLinkId;
    private int discountPeriod;

    public AddPeriodicServiceLinkDialog(int uid, int aid, int serviceId, String serviceName) {
        this(uid, aid, serviceId, serviceName, 0, 0, 0);
    }

    public AddPeriodicServiceLinkDialog(int uid, int aid, int serviceId, String serviceName,
            int slinkId, int tariffLinkId, int discountPeriod) {
        this("Periodic service link", uid, aid, serviceId, serviceName, slinkId, tariffLinkId, discountPeriod);
    }

    /**
     * title is the key of the dialog's title; its fields' border reads the title plus
     * " parameters".
     */
    protected AddPeriodicServiceLinkDialog(String title, int uid, int aid, int serviceId, String serviceName,
            int slinkId, int tariffLinkId, int discountPeriod) {
        this.uid = uid;
        this.aid = aid;
        this.serviceId = serviceId;
        this.slinkId = slinkId;
        this.tariffLinkId = tariffLinkId;
        this.discountPeriod = discountPeriod;
        // setupUI must run before anything below, since the policy helper, the stats and loadPSL
        // all use its components. loadData and addFields are called while this constructor runs,
        // before a subclass's own field initializers have run, so their overrides must not rely on
        // those fields.
        setupUI(title);
        setModal(true);
        setTitle(resource.getString(title));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        chargePolicy = new ChargePolicyElements(chargePolicyCB, detailsButton);
        periodicStats = new PeriodicStats();
        // The stats are given the slinkId passed in; for a new link that is 0.
        periodicStats.Attach(chargedTB, periodicStatsButton, slinkId, PeriodicStatsDialog.SlinkType.Periodic);
        // The service's default policy is set before loadPSL, so an existing link's stored policy
        // replaces it.
        chargePolicy.setDefaultPolicy(serviceId);
        serviceNameTextField.setText(serviceName);
        if (slinkId == 0) {
            psl = new PeriodicSL();
            startDateDateTime.setDate(TZ.getCoreTime());
            expireDateDateTime.setDate(new Date(2000000000000L));
        } else {
            loadPSL();
            // The accounting period and the start of an existing link stay as they are.
            selectDiscountPeriodButton.setEnabled(false);
            startDateDateTime.setEnabled(false);
        }
        // A link made from a tariff takes the tariff's accounting period.
        if (tariffLinkId != 0) {
            // loadPSL may have replaced discountPeriod with the stored link's period. This puts
            // the tariff's period back, so it is the one shown and saved.
            this.discountPeriod = discountPeriod;
            accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
            selectDiscountPeriodButton.setEnabled(false);
        }
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Views the link without saving: every field is read-only, OK is hidden and Cancel reads
     * Close.
     */
    public void setReadOnly() {
        DialogModel.setReadOnlyForComponent(contentPane);
        buttonOK.setVisible(false);
        buttonCancel.setText(resource.getString("Close"));
        buttonCancel.setEnabled(true);
    }

    /**
     * Fills the fields from the stored link. On failure the link is left empty and OK is disabled,
     * so nothing unread can be saved; Cancel still closes.
     */
    private void loadPSL() {
        try {
            psl = loadData();
            // Seconds from the core; the long multiply keeps the milliseconds from overflowing
            // int.
            startDateDateTime.setDate(new Date(psl.getStartDate() * 1000L));
            expireDateDateTime.setDate(new Date(psl.getExpireDate() * 1000L));
            discountPeriod = psl.getDiscountPeriodId();
            accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
            // The fraction is shown in percent, so 0.75 is shown as 75.0.
            costCoefTextField.setText(String.valueOf(psl.getCostCoef() * 100));
            unabonCheckBox.setSelected(psl.isUnabon());
            chargePolicy.setPolicy(psl.getPolicyId());
        } catch (UrfaException e) {
            logger.error(e);
            psl = new PeriodicSL();
            buttonOK.setEnabled(false);
            Dialogs.showErrorDialog(e.getMessage());
        }
    }

    /**
     * Reads the link; a dialog for another kind of link reads its own, fills its own fields and
     * returns the values the periodic fields show.
     */
    protected PeriodicSL loadData() throws UrfaException {
        return SLFunctions.getPeriodicSL(slinkId);
    }

    /**
     * Adds the link when slinkId is 0, else edits it; item holds the values of the periodic
     * fields.
     */
    protected void saveData(PeriodicSL item) throws UrfaException {
        if (slinkId == 0)
            slinkId = SLFunctions.addPeriodicSL(item);
        else
            SLFunctions.editPeriodicSL(item);
    }

    /**
     * Adds the rows of another kind of link below the periodic fields, from the given row on, and
     * returns the next free row.
     */
    protected int addFields(JPanel fields, int row) {
        return row;
    }

    private void selectDiscountPeriod() {
        SelectFromTableDialogModel dialog = new SelectFromTableDialogModel(new MainAPTab());
        dialog.setVisible(true);
        if (dialog.isOkPressed()) {
            // The chosen row's serial_id becomes the period. Closing the chooser without OK keeps
            // the previous choice.
            discountPeriod = (Integer) dialog.getItem().get("serial_id");
            accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
        }
    }

    /**
     * The checks every service link with a period makes before it is saved: an accounting period
     * must be chosen, the link must end after it starts and the cost coefficient must be a number
     * of percent not below zero. Returns the message to show, or null when the values may be
     * saved.
     */
    static String checkLink(int discountPeriod, Date startDate, Date expireDate, String costCoef) {
        // Checks run in this order and the first failing message is returned, so an unset period
        // is reported before bad dates or a bad coefficient. A period id of 0 means none was
        // chosen.
        if (discountPeriod == 0)
            return "Discount period doesn't selected";
        // Equal dates fail too, since the end must be strictly later than the start.
        if (!expireDate.after(startDate))
            return "End date must be after start date";
        return checkCostCoef(costCoef);
    }

    /**
     * The cost coefficient is typed in percent; it must be a number not below zero.
     */
    static String checkCostCoef(String costCoef) {
        // "75" and " 0 " pass. "-1" fails on its sign, and "" and "abc" fail to parse.
        try {
            if (Double.parseDouble(costCoef.trim()) < 0)
                return "Cost coefficient is invalid";
        } catch (NumberFormatException e) {
            return "Cost coefficient is invalid";
        }
        return null;
    }

    private void onOK() {
        // Validation comes first, so the coefficient parse below cannot throw.
        String error = checkLink(discountPeriod, startDateDateTime.getDate(),
                expireDateDateTime.getDate(), costCoefTextField.getText());
        if (error != null) {
            Dialogs.showErrorDialog(error);
            return;
        }
        int policy = chargePolicy.getPolicy();
        // -1 means nothing was chosen; the policy the link already has is kept.
        if (policy == -1)
            policy = psl.getPolicyId();
        psl.setUserId(uid);
        psl.setAccountId(aid);
        psl.setServiceId(serviceId);
        psl.setServiceType(2);
        psl.setTariffLinkId(tariffLinkId);
        psl.setDiscountPeriodId(discountPeriod);
        // Milliseconds become whole seconds, with the fraction dropped.
        psl.setStartDate((int) (startDateDateTime.getDate().getTime() / 1000));
        psl.setExpireDate((int) (expireDateDateTime.getDate().getTime() / 1000));
        psl.setPolicyId(policy);
        psl.setUnabon(unabonCheckBox.isSelected());
        // Percent goes back to a fraction, so "75" becomes 0.75.
        psl.setCostCoef(Double.parseDouble(costCoefTextField.getText().trim()) / 100);
        psl.setSlinkId(slinkId);
        try {
            // The dialog closes only when the save succeeds. On failure it stays open with what
            // was typed.
            saveData(psl);
            dispose();
        } catch (UrfaException e) {
            Dialogs.showErrorDialog(e.getMessage());
        }
    }

    private void onCancel() {
        dispose();
    }

    private void setupUI(String title) {
        startDateDateTime = new JDateTime();
        startDateDateTime.getButton().setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/down16.png")));
        startDateDateTime.getButton().setText("");
        expireDateDateTime = new JDateTime();
        expireDateDateTime.getButton().setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/up16.png")));
        expireDateDateTime.getButton().setText("");
        expireDateDateTime.setInfinity(true);

        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBorder(BorderFactory.createTitledBorder(resource.getString(title + " parameters")));
        serviceNameTextField = new JTextField(25);
        serviceNameTextField.setEditable(false);
        addRow(fields, 0, "Service name", serviceNameTextField, null);
        accountingPeriodTextField = new JTextField();
        accountingPeriodTextField.setEditable(false);
        selectDiscountPeriodButton = new JButton(resource.getString("Select"));
        addRow(fields, 1, "Accounting period", accountingPeriodTextField, selectDiscountPeriodButton);
        addRow(fields, 2, "Start date", startDateDateTime, null);
        addRow(fields, 3, "End date", expireDateDateTime, null);
        costCoefTextField = new JTextField("100.0");
        addRow(fields, 4, "Cost coefficient, %", costCoefTextField, null);
        chargePolicyCB = new JComboBox();
        detailsButton = new JButton(resource.getString("Details"));
        addRow(fields, 5, "Charge policy", chargePolicyCB, detailsButton);
        unabonCheckBox = new JCheckBox();
        addRow(fields, 6, "Unabon", unabonCheckBox, null);
        chargedTB = new JTextField();
        chargedTB.setEditable(false);
        periodicStatsButton = new JButton(resource.getString("Details"));
        // addFields runs before the Charged row is placed, so a subclass's rows go right after
        // Unabon and Charged lands on the row it returns. Two extra rows take rows 7 and 8 and put
        // Charged on 9.
        addRow(fields, addFields(fields, 7), "Charged", chargedTB, periodicStatsButton);

        buttonOK = new JButton(resource.getString("Ok"));
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        buttonCancel = new JButton(resource.getString("Cancel"));
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonOK);
        buttons.add(buttonCancel);
        contentPane = new JPanel(new BorderLayout(5, 5));
        contentPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        contentPane.add(fields, BorderLayout.CENTER);
        contentPane.add(buttons, BorderLayout.SOUTH);
        setContentPane(contentPane);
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
        selectDiscountPeriodButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectDiscountPeriod();
            }
        });
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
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
    }

    /**
     * One form row: a right-aligned label in column 0 and the field in column 1, which takes spare
     * width. An optional button goes in column 2 with no left gap, so it sits against the field.
     */
    protected void addRow(JPanel target, int row, String labelKey, JComponent field, JComponent button) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(new JLabel(resource.getString(labelKey)), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(field, gbc);
        if (button != null) {
            gbc = new GridBagConstraints();
            gbc.gridx = 2;
            gbc.gridy = row;
            gbc.insets = new Insets(3, 0, 3, 5);
            target.add(button, gbc);
        }
    }
}
