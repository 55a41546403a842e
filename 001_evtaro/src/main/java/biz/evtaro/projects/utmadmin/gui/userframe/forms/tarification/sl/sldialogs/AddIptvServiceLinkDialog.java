/*
 * Shows a modal form for creating or editing one periodic IPTV service link of an account, then
 * saves it through the URFA transport. The no-argument constructor builds and wires the Swing
 * form. The full constructor then fills in the ids, loads an existing link when slinkId is
 * non-zero, and asks the server for the service's TV type. That type decides whether the bottom
 * field shows an access card number or free custom text. On OK the form values are copied into the
 * shared PeriodicSL, and saveData chooses an admin or dealer call by Utils.isAdmin and an add or
 * an edit by slinkId. The Create button asks for an access card and polls its status on a
 * background thread.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddIptvServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaCreateAccessCard;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerAddIptvServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerEditIptvServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetIptvServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerSetIptvCustomData;
import biz.evtaro.control.transport.urfa.functions.UrfaEditIptvServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetAccessCardStatus;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptvCustomData;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptvService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIptvServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaSetIptvCustomData;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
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
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Modal dialog whose fields carry state between the constructors, the listeners and saveData, so
 * the order in which they are set matters.
 */
public class AddIptvServiceLinkDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JTextField serviceNameTextField;
    private JTextField accountingPeriodTextField;
    private JButton selectDiscountPeriodButton;
    private JLabel accountingPeriodLabel;
    private JDateTime startDateDateTime;
    private JDateTime expireDateDateTime;
    private JTextField costCoefTextField;
    private JComboBox chargePolicyCB;
    private JButton detailsButton;
    private JTextField chargedTB;
    private JButton periodicStatsButton;
    private JPanel mainBorder;
    /**
     * Id of the chosen accounting period; 0 means none was chosen, and onOK refuses to save in
     * that case.
     */
    private int discountPeriod;
    private int uid;
    private int aid;
    private int serviceId;
    /**
     * 0 means a new link that saveData will add. After a successful add it holds the id returned
     * by the server, and later saves become edits.
     */
    protected int slinkId = 0;
    /**
     * A non-zero value locks the accounting period selection and is sent as both tariff link id
     * and tariff id on save.
     */
    private int tariffLinkId = 0;
    private static final int TV_TYPE_EVTARO = 0;
    private static final int TV_TYPE_OTHER = 3;
    /**
     * Set only when the permission check and the service lookup in the constructor both succeed;
     * otherwise it stays 0, the same value as TV_TYPE_EVTARO.
     */
    private int type;
    /**
     * Either created empty for a new link or filled by loadData for an existing one; onOK
     * overwrites its fields before every save.
     */
    PeriodicSL psl;
    ChargePolicyElements chargePolicy;
    PeriodicStats periodicStats;
    private static final Logger logger = Utils.getLogger();
    private JTextField accessCardTextField;
    private JButton createButton;
    private JLabel accessCardLabel;

    /**
     * Opens the form for a new link: slinkId, tariffLinkId and discountPeriod are all 0, so the
     * period must be picked by hand.
     */
    public AddIptvServiceLinkDialog(int uid, int aid, int serviceId,
            String serviceName) {
        this(uid, aid, serviceId, serviceName, 0, 0, 0);
    }

    /**
     * The content pane pass can switch off every control, so Cancel is renamed to Close and
     * enabled again afterwards to leave a way out of the dialog.
     */
    public void setReadOnly() {
        DialogModel.setReadOnlyForComponent(contentPane);
        buttonOK.setVisible(false);
        buttonCancel.setText(Utils.getResource().getString("Close"));
        buttonCancel.setEnabled(true);
    }

    /**
     * Fills the form built by this() with the link's ids, then loads or seeds dates, period and
     * policy, and finally adjusts the access card controls by TV type and permissions.
     */
    public AddIptvServiceLinkDialog(int uid, int aid, int serviceId,
            String serviceName, int slinkId, int tariffLinkId, int discountPeriod) {
        // Must come first, because every component and the chargePolicy and periodicStats helpers
        // used below are created there.
        this();
        this.uid = uid;
        this.aid = aid;
        this.serviceId = serviceId;
        this.tariffLinkId = tariffLinkId;
        this.slinkId = slinkId;
        this.discountPeriod = discountPeriod;
        // Links the read-only charged field and its Details button to this link id; for a new link
        // the id passed is 0.
        periodicStats.Attach(chargedTB, periodicStatsButton, slinkId,
                PeriodicStatsDialog.SlinkType.Periodic);
        // The service default is set before loadPSL runs, so for an existing link the stored
        // policy replaces it.
        chargePolicy.setDefaultPolicy(serviceId);
        serviceNameTextField.setText(serviceName);
        // A new link starts at the current core time and expires at a fixed distant instant. An
        // existing link takes both dates from the server, and its start date and period button are
        // then locked.
        if (slinkId == 0) {
            psl = new PeriodicSL();
            startDateDateTime.setDate(TZ.getCoreTime());
            expireDateDateTime.setDate(new Date(2000000000000L));
        } else {
            loadPSL();
            disableSelectElements();
        }
        // Runs after loadPSL, so the period name shown is the one loaded from the server when the
        // link exists, or the constructor argument otherwise.
        if (tariffLinkId != 0)
            disableDiscountElements();
        // Without both permissions nothing below runs, and the bottom controls keep their setupUi
        // defaults: OK enabled, Create disabled and the card field read-only.
        if (UrfaManagerImpl.getInstance().isPermitted(
                new int[] { 17698, 17674 })) {
            UrfaGetIptvService ds = new UrfaGetIptvService(
                    UrfaManagerImpl.getInstance());
            ds.setServiceId(serviceId);
            try {
                ds.call();
            } catch (UrfaException e) {
                // If the service lookup fails, type keeps its default 0, which equals
                // TV_TYPE_EVTARO. Because of this, saveData never sends custom data.
                return;
            }
            // Any type other than TV_TYPE_EVTARO drops the access card workflow; TV_TYPE_OTHER
            // reuses the same field for custom option text.
            type = ds.getTvType();

            // Only EvtaRo TV services need an access card. For every other type the card controls
            // are not used and OK is allowed right away.
            if (type != TV_TYPE_EVTARO) {
                buttonOK.setEnabled(true);
                createButton.setVisible(false);
                if (type == TV_TYPE_OTHER) {
                    accessCardLabel.setText(Utils.getResource().getString(
                            "Custom options"));
                    // Editing custom text and reading it are checked separately. Reading also
                    // needs an existing link, since custom data is keyed by slinkId.
                    if (UrfaManagerImpl.getInstance().isPermitted(
                            new int[] { 17688 }))
                        accessCardTextField.setEditable(true);
                    if (UrfaManagerImpl.getInstance().isPermitted(
                            new int[] { 17687 })
                            && slinkId != 0) {
                        try {
                            UrfaGetIptvCustomData customData = new UrfaGetIptvCustomData(
                                    UrfaManagerImpl.getInstance());
                            customData.setSlinkId(slinkId);
                            customData.call();
                            accessCardTextField.setText(customData.getData());
                        } catch (UrfaException e) {
                            logger.error(e);
                        }
                    }
                }
                // Returning here skips the access-card status lookup, which applies only to EvtaRo
                // services.
                return;
            }
            // Reads the card status for the account. A positive value is shown as the card number,
            // 0 enables Create, and any other value leaves both controls as they are.
            UrfaGetAccessCardStatus gacs = new UrfaGetAccessCardStatus(
                    UrfaManagerImpl.getInstance());
            gacs.setAccountId(aid);
            try {
                gacs.call();
            } catch (UrfaException e) {
                // On a failed status call the method returns before the empty-field check, so OK
                // keeps its enabled default.
                return;
            }
            if (gacs.getStatus() > 0) {
                accessCardTextField.setText(new Integer(gacs.getStatus())
                        .toString());
            } else if (gacs.getStatus() == 0)
                createButton.setEnabled(true);

            // For EvtaRo services OK stays disabled until a card number is present.
            // createAccessCard and selectDiscountPeriod re-enable it later.
            if (accessCardTextField.getText().isEmpty())
                buttonOK.setEnabled(false);

        }
    }

    /**
     * Used for existing links, whose start date and accounting period are not changed from this
     * form.
     */
    private void disableSelectElements() {
        selectDiscountPeriodButton.setEnabled(false);
        startDateDateTime.setEnabled(false);
    }

    /**
     * Shows the period passed in or loaded and stops it being changed, because the link is tied to
     * a tariff link.
     */
    private void disableDiscountElements() {
        accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
        selectDiscountPeriodButton.setEnabled(false);
    }

    /**
     * Server dates are in seconds and are multiplied by 1000L so the product is computed as a
     * long; for example 1700000000 seconds becomes 1700000000000 ms, which would overflow an int.
     * The cost coefficient is a fraction shown as a percent: 1.0 appears as "100.0". On failure
     * the error is only logged and the fields keep their defaults.
     */
    private void loadPSL() {
        try {
            psl = loadData();
            startDateDateTime.setDate(new Date(psl.getStartDate() * 1000L));
            expireDateDateTime.setDate(new Date(psl.getExpireDate() * 1000L));
            discountPeriod = psl.getDiscountPeriodId();
            accountingPeriodTextField.setText(Resolve
                    .getAPName(discountPeriod));
            costCoefTextField.setText(String.valueOf(psl.getCostCoef() * 100));
            chargePolicy.setPolicy(psl.getPolicyId());
        } catch (UrfaException e) {
            logger.error(e);
        }
    }

    /**
     * Builds and wires the form. The size uses a fixed width of 450 and the preferred height plus
     * 30, and the window is centred on the screen; for a 1920x1080 screen and a 450x400 window,
     * the location is (735, 340).
     */
    public AddIptvServiceLinkDialog() {
        setupUi();
        // setupUi must run before this line, because contentPane is only created there.
        setContentPane(contentPane);
        setModal(true);
        URL url = this.getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/icons/logo32.png");
        ImageIcon icon = new ImageIcon(url);
        setSize(450, getPreferredSize().height + 30);
        setResizable(false);
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension dim = toolkit.getScreenSize();
        Dimension windowSize = this.getSize();
        this.setLocation((dim.width - windowSize.width) / 2,
                (dim.height - windowSize.height) / 2);
        this.setTitle(Utils.getResource().getString("IPTV service link"));
        setIconImage(icon.getImage());
        // Enter in any field triggers OK through the default button.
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
        createButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                createAccessCard();
            }
        });

        // Closing the window and pressing Escape both go through onCancel, which only disposes, so
        // nothing is saved.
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
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        selectDiscountPeriodButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectDiscountPeriod();
            }
        });
        // These helpers are created last, after setupUi has built the combo box and buttons they
        // are given.
        chargePolicy = new ChargePolicyElements(chargePolicyCB, detailsButton);
        periodicStats = new PeriodicStats();
    }

    /**
     * Opens a modal table of accounting periods and blocks until it closes. The selected row's
     * serial_id must be an Integer, or the cast fails. OK is re-enabled only when the card field
     * already has text, so a TV_TYPE_EVTARO link still needs its card.
     */
    private void selectDiscountPeriod() {
        SelectFromTableDialogModel dialog = new SelectFromTableDialogModel(new MainAPTab());
        dialog.setVisible(true);
        if (dialog.isOkPressed()) {
            if (!accessCardTextField.getText().isEmpty())
                buttonOK.setEnabled(true);

            discountPeriod = (Integer) dialog
                    .getItem().get("serial_id");
            accountingPeriodTextField
                    .setText(Resolve.getAPName(discountPeriod));
        }
    }

    /**
     * Checks that a period is chosen, copies every form value into psl and saves. The dialog
     * closes only when saveData returns without an exception.
     */
    private void onOK() {
        if (discountPeriod == 0) {
            Dialogs.showErrorDialog("Discount period doesn't selected");
            return;
        }
        int policy = chargePolicy.getPolicy();
        // A policy of -1 from the combo is treated as no selection, and the policy already held in
        // psl is kept.
        if (policy == -1)
            policy = psl.getPolicyId();

        psl.setAccountId(aid);
        psl.setUserId(uid);
        psl.setDiscountPeriodId(discountPeriod);
        // Dates are turned from milliseconds into whole seconds and narrowed to int, matching the
        // seconds the server returned in loadPSL.
        psl.setExpireDate((int) (expireDateDateTime.getDate().getTime() / 1000));
        psl.setServiceId(serviceId);
        psl.setServiceType(2);
        psl.setTariffLinkId(tariffLinkId);
        psl.setStartDate((int) (startDateDateTime.getDate().getTime() / 1000));
        psl.setPolicyId(policy);
        psl.setTariffId(tariffLinkId);
        psl.setSlinkId(slinkId);
        // The cost field is a percent, so "100" becomes 1.0 and "50" becomes 0.5.
        psl.setCostCoef(Double.valueOf(costCoefTextField.getText()) / 100);
        // The bottom field's text is stored as the comment, whether it holds a card number or
        // custom option text.
        psl.setComment(accessCardTextField.getText());

        try {
            saveData(psl);
        } catch (UrfaException e) {
            // A save error is logged and shown, and the dialog stays open. A refused add leaves a
            // negative id, which is cleared so that the next OK adds the link again.
            logger.error(e);
            Dialogs.showErrorDialog(e.getMessage());
            if (slinkId < 0)
                slinkId = 0;
            return;
        }

        dispose();
    }

    private void onCancel() {
        dispose();
    }

    /**
     * Runs at the start of setupUi, so both date pickers exist before they are placed in the
     * layout. Their buttons show icons only, and the expiry picker can also hold an unlimited
     * value.
     */
    private void createUIComponents() {
        startDateDateTime = new JDateTime();
        startDateDateTime.getButton().setIcon(new ImageIcon(
                getClass().getResource(
                        "/biz/evtaro/utmutils/swing/resourses/icons/down16.png")));
        startDateDateTime.getButton().setText("");
        expireDateDateTime = new JDateTime();
        expireDateDateTime.getButton().setIcon(new ImageIcon(
                getClass().getResource(
                        "/biz/evtaro/utmutils/swing/resourses/icons/up16.png")));
        expireDateDateTime.getButton().setText("");
        expireDateDateTime.setInfinity(true);
    }

    /**
     * Asks the server for a new access card for the account. A call error is only printed and then
     * the result is read anyway; a result of 0 ends the method without polling.
     */
    private void createAccessCard() {
        UrfaCreateAccessCard cac = new UrfaCreateAccessCard(UrfaManagerImpl
                .getInstance());
        cac.setAccountId(aid);
        try {
            cac.call();
        } catch (UrfaException e) {
            e.printStackTrace();
        }
        if (cac.getResult() == 0)
            return;

        // Poll the card status until it is issued or the attempts run out
        new Thread() {
            @Override
            public void run() {
                buttonOK.setEnabled(false);
                createButton.setEnabled(false);
                createButton.setIcon(new ImageIcon(getClass().getResource(
                        "/biz/evtaro/utmutils/swing/resourses/icons/refresh16.png")));
                for (int i = 0; i < 10; i++) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                    UrfaGetAccessCardStatus gacs = new UrfaGetAccessCardStatus(
                            UrfaManagerImpl.getInstance());
                    gacs.setAccountId(aid);
                    try {
                        gacs.call();
                    } catch (UrfaException e) {
                        break;
                    }
                    if (gacs.getStatus() > 0) {
                        accessCardTextField.setText(new Integer(
                                gacs.getStatus()).toString());
                        break;
                    }
                }
                createButton.setIcon(null);
                if (accessCardTextField.getText().isEmpty())
                    createButton.setEnabled(true);
                if (!accessCardTextField.getText().isEmpty()
                        && !accountingPeriodTextField.getText().isEmpty()) 
                    buttonOK.setEnabled(true);
            }
        }.start();
    }

    /**
     * Reads only the period, the dates, the policy and the cost coefficient, through the admin or
     * the dealer call depending on Utils.isAdmin. The other fields of the returned PeriodicSL are
     * left for onOK to fill. Call errors go to the caller.
     */
    protected PeriodicSL loadData() throws UrfaException {
        PeriodicSL data = new PeriodicSL();
        if (Utils.isAdmin()) {
            UrfaGetIptvServiceLink gsl = new UrfaGetIptvServiceLink(
                    UrfaManagerImpl.getInstance());
            gsl.setSlinkId(slinkId);
            gsl.call();
            data.setDiscountPeriodId(gsl.getApId());
            data.setStartDate(gsl.getStartDate());
            data.setExpireDate(gsl.getExpireDate());
            data.setPolicyId(gsl.getPolicyId());
            data.setCostCoef(gsl.getCostCoef());
        } else {
            UrfaDealerGetIptvServiceLink dgsl = new UrfaDealerGetIptvServiceLink(
                    UrfaManagerImpl.getInstance());
            dgsl.setSlinkId(slinkId);
            dgsl.call();
            data.setDiscountPeriodId(dgsl.getApId());
            data.setStartDate(dgsl.getStartDate());
            data.setExpireDate(dgsl.getExpireDate());
            data.setPolicyId(dgsl.getPolicyId());
            data.setCostCoef(dgsl.getCostCoef());
        }
        return data;
    }

    /**
     * Adds a link when slinkId is 0 and edits it otherwise, each through an admin or a dealer
     * call. When type is TV_TYPE_OTHER and the link id is positive, it then writes the bottom
     * field as custom data.
     */
    protected void saveData(PeriodicSL item) throws UrfaException {
        if (slinkId == 0) {
            if (Utils.isAdmin()) {
                UrfaAddIptvServiceLink asl = new UrfaAddIptvServiceLink(
                        UrfaManagerImpl.getInstance());
                asl.setUserId(item.getUserId());
                asl.setAccountId(item.getAccountId());
                asl.setServiceId(item.getServiceId());
                asl.setTpLinkId(item.getTariffLinkId());
                asl.setApId(item.getDiscountPeriodId());
                asl.setStartDate(item.getStartDate());
                asl.setExpireDate(item.getExpireDate());
                asl.setPolicyId(item.getPolicyId());
                asl.setCostCoef(item.getCostCoef());
                asl.setComment(item.getComment());
                asl.call();
                // The returned id replaces slinkId. -3 only shows a uniqueness message without
                // throwing. Other negative ids throw, and onOK then resets slinkId to 0.
                slinkId = asl.getSlinkId();
                if (slinkId == -3)
                    Dialogs.showErrorDialog(Utils.getResource().getString(
                            "Check service link uniqueness"));
                else if (slinkId < 0)
                    throw new UrfaException(Utils.getResource().getString(
                            "Cant add IPTV service link"));
            } else {
                UrfaDealerAddIptvServiceLink dasl = new UrfaDealerAddIptvServiceLink(
                        UrfaManagerImpl.getInstance());
                dasl.setUserId(item.getUserId());
                dasl.setAccountId(item.getAccountId());
                dasl.setServiceId(item.getServiceId());
                dasl.setTpLinkId(item.getTariffLinkId());
                dasl.setApId(item.getDiscountPeriodId());
                dasl.setStartDate(item.getStartDate());
                dasl.setExpireDate(item.getExpireDate());
                dasl.setPolicyId(item.getPolicyId());
                dasl.setCostCoef(item.getCostCoef());
                dasl.setComment(item.getComment());
                dasl.call();
                slinkId = dasl.getSlinkId();
                if (slinkId == -3)
                    Dialogs.showErrorDialog(Utils.getResource().getString(
                            "Check service link uniqueness"));
                else if (slinkId < 0)
                    throw new UrfaException(Utils.getResource().getString(
                            "Cant add IPTV service link"));
            }
        } else {
            // An edit sends only the id, the period, the dates, the policy, the cost and the
            // comment; user, account, service and tariff link are not sent.
            if (Utils.isAdmin()) {
                UrfaEditIptvServiceLink esl = new UrfaEditIptvServiceLink(
                        UrfaManagerImpl.getInstance());
                esl.setSlinkId(slinkId);
                esl.setApId(item.getDiscountPeriodId());
                esl.setStartDate(item.getStartDate());
                esl.setExpireDate(item.getExpireDate());
                esl.setPolicyId(item.getPolicyId());
                esl.setCostCoef(item.getCostCoef());
                esl.setComment(item.getComment());
                esl.call();
                // A negative id in the edit reply is reported as a failure.
                if (esl.getSlinkId() < 0)
                    throw new UrfaException(Utils.getResource().getString(
                            "Cant edit IPTV service link"));
            } else {
                UrfaDealerEditIptvServiceLink desl = new UrfaDealerEditIptvServiceLink(
                        UrfaManagerImpl.getInstance());
                desl.setSlinkId(slinkId);
                desl.setApId(item.getDiscountPeriodId());
                desl.setStartDate(item.getStartDate());
                desl.setExpireDate(item.getExpireDate());
                desl.setPolicyId(item.getPolicyId());
                desl.setCostCoef(item.getCostCoef());
                desl.setComment(item.getComment());
                desl.call();
                if (desl.getSlinkId() < 0)
                    throw new UrfaException(Utils.getResource().getString(
                            "Cant edit IPTV service link"));
            }
        }
        // Runs after a successful add or edit, so slinkId is already the real link id. If this
        // step throws, onOK keeps the dialog open with that positive id, and the next OK edits the
        // link instead of adding it again.
        if (type == TV_TYPE_OTHER && slinkId > 0) {
            if (Utils.isAdmin()) {
                UrfaSetIptvCustomData urfaSetIptvCustomData = new UrfaSetIptvCustomData(
                        UrfaManagerImpl.getInstance());
                urfaSetIptvCustomData.setSlinkId(slinkId);
                urfaSetIptvCustomData.setData(accessCardTextField.getText());
                urfaSetIptvCustomData.call();
                // Any non-zero result counts as failure here.
                if (urfaSetIptvCustomData.getResult() != 0)
                    throw new UrfaException(Utils.getResource().getString(
                            "Cant set IPTV service link custom data"));
            } else {
                UrfaDealerSetIptvCustomData urfaDealerSetIptvCustomData = new UrfaDealerSetIptvCustomData(
                        UrfaManagerImpl.getInstance());
                urfaDealerSetIptvCustomData.setSlinkId(slinkId);
                urfaDealerSetIptvCustomData.setData(accessCardTextField
                        .getText());
                urfaDealerSetIptvCustomData.call();
                if (urfaDealerSetIptvCustomData.getResult() != 0)
                    throw new UrfaException(Utils.getResource().getString(
                            "Cant set IPTV service link custom data"));
            }
        }
    }

    /**
     * Builds the form on GridBagLayouts and uses empty panels as spacers. In mainBorder the odd
     * rows carry content: 1 name, 3 period, 5 start, 7 end, 9 policy, 11 charged, 13 cost, 15
     * card. Column 1 holds labels, column 3 fields and column 5 buttons. The OK and Cancel pair
     * sits at the east of panel1, below mainBorder.
     */
    private void setupUi() {
        // Runs first because the date pickers it creates are added to mainBorder further down.
        createUIComponents();
        contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        panel1.add(panel2, BorderLayout.EAST);
        buttonOK = new JButton();
        // OK starts enabled; the constructor disables it only for TV_TYPE_EVTARO services with no
        // card number.
        buttonOK.setEnabled(true);
        buttonOK.setIcon(new ImageIcon(getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        loadButtonText(
                buttonOK,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("Ok"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(buttonOK, gbc);
        buttonCancel = new JButton();
        buttonCancel.setIcon(new ImageIcon(getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        loadButtonText(
                buttonCancel,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("Cancel"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(buttonCancel, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel5, gbc);
        mainBorder = new JPanel();
        mainBorder.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(mainBorder, gbc);
        mainBorder
                .setBorder(BorderFactory.createTitledBorder(ResourceBundle
                        .getBundle(
                                "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("IPTV service link parameters")));
        final JLabel label1 = new JLabel();
        loadLabelText(
                label1,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("Service name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainBorder.add(label1, gbc);
        final JLabel label2 = new JLabel();
        loadLabelText(
                label2,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("End date"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainBorder.add(label2, gbc);
        final JLabel label3 = new JLabel();
        loadLabelText(
                label3,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("Start date"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainBorder.add(label3, gbc);
        accountingPeriodLabel = new JLabel();
        loadLabelText(
                accountingPeriodLabel,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("Accounting period"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainBorder.add(accountingPeriodLabel, gbc);
        serviceNameTextField = new JTextField();
        serviceNameTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(serviceNameTextField, gbc);
        accountingPeriodTextField = new JTextField();
        accountingPeriodTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(accountingPeriodTextField, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 5;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainBorder.add(startDateDateTime, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 7;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainBorder.add(expireDateDateTime, gbc);
        selectDiscountPeriodButton = new JButton();
        selectDiscountPeriodButton.setIcon(new ImageIcon(getClass()
                .getResource("/biz/evtaro/utmutils/swing/resourses/icons/configure16.png")));
        loadButtonText(
                selectDiscountPeriodButton,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("Select"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(selectDiscountPeriodButton, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(panel7, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(panel8, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(panel9, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 16;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(panel10, gbc);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainBorder.add(panel11, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainBorder.add(panel12, gbc);
        final JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainBorder.add(panel13, gbc);
        final JPanel panel14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainBorder.add(panel14, gbc);
        costCoefTextField = new JTextField();
        // The default of 100 percent becomes a cost coefficient of 1.0 in onOK.
        costCoefTextField.setText("100");
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 13;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(costCoefTextField, gbc);
        final JPanel panel15 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 10;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(panel15, gbc);
        final JLabel label4 = new JLabel();
        loadLabelText(
                label4,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("Cost_%"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 13;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainBorder.add(label4, gbc);
        chargePolicyCB = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 9;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(chargePolicyCB, gbc);
        final JLabel label5 = new JLabel();
        loadLabelText(
                label5,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("Charge policy"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 9;
        gbc.anchor = GridBagConstraints.EAST;
        mainBorder.add(label5, gbc);
        final JPanel panel16 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(panel16, gbc);
        detailsButton = new JButton();
        loadButtonText(
                detailsButton,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("Details"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 9;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(detailsButton, gbc);
        final JPanel panel17 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 9;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(panel17, gbc);
        final JPanel panel18 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 12;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(panel18, gbc);
        final JLabel label6 = new JLabel();
        loadLabelText(
                label6,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("Charged"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 11;
        gbc.anchor = GridBagConstraints.EAST;
        mainBorder.add(label6, gbc);
        chargedTB = new JTextField();
        chargedTB.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 11;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(chargedTB, gbc);
        periodicStatsButton = new JButton();
        loadButtonText(
                periodicStatsButton,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("Details"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 11;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(periodicStatsButton, gbc);
        accessCardLabel = new JLabel();
        loadLabelText(
                accessCardLabel,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("IPTV access card"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 15;
        gbc.anchor = GridBagConstraints.WEST;
        mainBorder.add(accessCardLabel, gbc);
        final JPanel panel19 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 14;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(panel19, gbc);
        accessCardTextField = new JTextField();
        // Read-only by default; only TV_TYPE_OTHER with edit permission makes it editable, and
        // card numbers arrive from status calls.
        accessCardTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 15;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(accessCardTextField, gbc);
        createButton = new JButton();
        // Disabled until a card status of 0 is read in the constructor, or until polling ends
        // without a card.
        createButton.setEnabled(false);
        loadButtonText(
                createButton,
                ResourceBundle.getBundle(
                        "biz/evtaro/utmutils/swing/localization/Language")
                        .getString("Create"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 15;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainBorder.add(createButton, gbc);
        final JPanel panel20 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        contentPane.add(panel20, gbc);
        final JPanel panel21 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        contentPane.add(panel21, gbc);
        final JPanel panel22 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        contentPane.add(panel22, gbc);
        // Links labels to their fields so that a label's mnemonic moves focus to the field.
        label1.setLabelFor(serviceNameTextField);
        accountingPeriodLabel.setLabelFor(accountingPeriodTextField);
    }

    /**
     * Removes '&' markers from the text and uses the first marked character as the mnemonic, at
     * its index in the cleaned text. For example "Fi&le" becomes "File" with mnemonic 'l' at index
     * 2. "A&&B" becomes "A&B" with no mnemonic, and a trailing '&' is dropped. Later markers are
     * stripped but ignored.
     */
    private void loadLabelText(JLabel label, String text) {
        StringBuffer realText = new StringBuffer();
        boolean foundMnemonic = false;
        char vkChar = 0;
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); ++i) {
            if (text.charAt(i) == '&') {
                // Skips the '&' itself; the character after it is then appended by the line below
                // the if, whether it is a mnemonic or an escaped '&'.
                ++i;
                if (i == text.length())
                    break;
                if (!foundMnemonic) {
                    if (text.charAt(i) != '&') {
                        foundMnemonic = true;
                        vkChar = text.charAt(i);
                        mnemonicIndex = realText.length();
                    }
                }
            }
            realText.append(text.charAt(i));
        }
        label.setText(realText.toString());
        if (foundMnemonic) {
            label.setDisplayedMnemonic(vkChar);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Same parsing as loadLabelText, applied to a button. AbstractButton.setMnemonic(char) maps a
     * lower-case letter to its upper-case key code.
     */
    private void loadButtonText(AbstractButton button, String text) {
        StringBuffer realText = new StringBuffer();
        boolean foundMnemonic = false;
        char vkChar = 0;
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); ++i) {
            if (text.charAt(i) == '&') {
                ++i;
                if (i == text.length())
                    break;
                if (!foundMnemonic) {
                    if (text.charAt(i) != '&') {
                        foundMnemonic = true;
                        vkChar = text.charAt(i);
                        mnemonicIndex = realText.length();
                    }
                }
            }
            realText.append(text.charAt(i));
        }
        button.setText(realText.toString());
        if (foundMnemonic) {
            button.setMnemonic(vkChar);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Returns the root panel built by setupUi, the same panel set as the dialog's content pane.
     */
    public JComponent $$$getRootComponent$$$() {
        return contentPane;
    }
}
