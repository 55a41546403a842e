package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.sl.SLFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.DialupSL;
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
 * Dialog for a dialup service link: the periodic link's accounting period, dates, cost
 * coefficient (in percent), charge policy and "unabon" flag, plus the dialup login, password,
 * allowed calling and called station ids and the callback and ringdown permissions. slinkId 0
 * creates a link, any other id edits that link.
 */
public class AddDialupServiceLinkDialog extends JDialog {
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
    private JTextField loginTextField;
    private JTextField passwordTextField;
    private JTextField allowedCidTextField;
    private JTextField allowedCsidTextField;
    private JCheckBox callbackCheckBox;
    private JCheckBox ringdownCheckBox;
    private JTextField chargedTB;
    private JButton periodicStatsButton;
    private ChargePolicyElements chargePolicy;
    private PeriodicStats periodicStats;
    private DialupSL psl;
    private int uid;
    private int aid;
    private int serviceId;
    private int slinkId;
    private int tariffLinkId;
    private int discountPeriod;

    public AddDialupServiceLinkDialog(int uid, int aid, int serviceId, String serviceName) {
        this(uid, aid, serviceId, serviceName, 0, 0, 0);
    }

    public AddDialupServiceLinkDialog(int uid, int aid, int serviceId, String serviceName,
            int slinkId, int tariffLinkId, int discountPeriod) {
        this.uid = uid;
        this.aid = aid;
        this.serviceId = serviceId;
        this.slinkId = slinkId;
        this.tariffLinkId = tariffLinkId;
        this.discountPeriod = discountPeriod;
        setupUI();
        setModal(true);
        setTitle(resource.getString("Dialup service link"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        chargePolicy = new ChargePolicyElements(chargePolicyCB, detailsButton);
        periodicStats = new PeriodicStats();
        periodicStats.Attach(chargedTB, periodicStatsButton, slinkId, PeriodicStatsDialog.SlinkType.Periodic);
        chargePolicy.setDefaultPolicy(serviceId);
        serviceNameTextField.setText(serviceName);
        if (slinkId == 0) {
            psl = new DialupSL();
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

    private void loadPSL() {
        try {
            psl = SLFunctions.getDialupSL(slinkId);
            startDateDateTime.setDate(new Date(psl.getStartDate() * 1000L));
            expireDateDateTime.setDate(new Date(psl.getExpireDate() * 1000L));
            discountPeriod = psl.getDiscountPeriodId();
            accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
            costCoefTextField.setText(String.valueOf(psl.getCostCoef() * 100));
            unabonCheckBox.setSelected(psl.isUnabon());
            chargePolicy.setPolicy(psl.getPolicyId());
            loginTextField.setText(psl.getDialupLogin());
            passwordTextField.setText(psl.getDialupPassword());
            allowedCidTextField.setText(psl.getDialupAllowedCid());
            allowedCsidTextField.setText(psl.getDialupAllowedCsid());
            callbackCheckBox.setSelected(psl.isCallbackIsAllowed());
            ringdownCheckBox.setSelected(psl.isRingdownIsAllowed());
        } catch (UrfaException e) {
            logger.error(e);
            psl = new DialupSL();
        }
    }

    private void selectDiscountPeriod() {
        SelectFromTableDialogModel dialog = new SelectFromTableDialogModel(new MainAPTab());
        dialog.setVisible(true);
        if (dialog.isOkPressed()) {
            discountPeriod = (Integer) dialog.getItem().get("serial_id");
            accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
        }
    }

    private void onOK() {
        String error = AddPeriodicServiceLinkDialog.checkLink(discountPeriod, startDateDateTime.getDate(),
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
        psl.setServiceType(5);
        psl.setTariffLinkId(tariffLinkId);
        psl.setDiscountPeriodId(discountPeriod);
        psl.setStartDate((int) (startDateDateTime.getDate().getTime() / 1000));
        psl.setExpireDate((int) (expireDateDateTime.getDate().getTime() / 1000));
        psl.setPolicyId(policy);
        psl.setUnabon(unabonCheckBox.isSelected());
        psl.setCostCoef(Double.parseDouble(costCoefTextField.getText().trim()) / 100);
        psl.setSlinkId(slinkId);
        psl.setDialupLogin(loginTextField.getText());
        psl.setDialupPassword(passwordTextField.getText());
        psl.setDialupAllowedCid(allowedCidTextField.getText());
        psl.setDialupAllowedCsid(allowedCsidTextField.getText());
        psl.setCallbackIsAllowed(callbackCheckBox.isSelected());
        psl.setRingdownIsAllowed(ringdownCheckBox.isSelected());
        try {
            if (slinkId == 0)
                SLFunctions.addDialupSL(psl);
            else
                SLFunctions.editDialupSL(psl);
            dispose();
        } catch (UrfaException e) {
            Dialogs.showErrorDialog(e.getMessage());
        }
    }

    private void onCancel() {
        dispose();
    }

    private void setupUI() {
        startDateDateTime = new JDateTime();
        startDateDateTime.getButton().setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/down16.png")));
        startDateDateTime.getButton().setText("");
        expireDateDateTime = new JDateTime();
        expireDateDateTime.getButton().setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/up16.png")));
        expireDateDateTime.getButton().setText("");
        expireDateDateTime.setInfinity(true);

        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBorder(BorderFactory.createTitledBorder(resource.getString("Dialup service link parameters")));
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
        addRow(fields, 7, "Login", loginTextField = new JTextField(), null);
        addRow(fields, 8, "Password", passwordTextField = new JTextField(), null);
        addRow(fields, 9, "Allowed CID", allowedCidTextField = new JTextField(), null);
        addRow(fields, 10, "Allowed CSID", allowedCsidTextField = new JTextField(), null);
        addRow(fields, 11, "Callback is allowed", callbackCheckBox = new JCheckBox(), null);
        ringdownCheckBox = new JCheckBox();
        ringdownCheckBox.setSelected(true);
        addRow(fields, 12, "Ringdown is allowed", ringdownCheckBox, null);
        chargedTB = new JTextField();
        chargedTB.setEditable(false);
        periodicStatsButton = new JButton(resource.getString("Details"));
        addRow(fields, 13, "Charged", chargedTB, periodicStatsButton);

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

    private void addRow(JPanel target, int row, String labelKey, JComponent field, JComponent button) {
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
