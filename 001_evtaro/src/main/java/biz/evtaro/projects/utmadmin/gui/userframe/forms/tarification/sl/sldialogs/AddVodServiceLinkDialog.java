/*
 * Shows a modal form that creates or edits a video-on-demand service link, with a service name, a
 * start date and a cost coefficient, and talks to the core through call objects instead of
 * SLFunctions. Each call object is built on UrfaManagerImpl.getInstance, given its parameters by
 * setters, run with call() and then read through its getters. The constructor reads an existing
 * link with UrfaGetVodServiceLink or dates a new one at TZ.getCoreTime. onOK checks the
 * coefficient and sends UrfaAddVodServiceLink or UrfaEditVodServiceLink, treating a negative
 * returned id as an error.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddVodServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaEditVodServiceLink;
import biz.evtaro.control.transport.urfa.functions.UrfaGetVodServiceLink;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.TZ;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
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
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Dialog for a video-on-demand service link: its start date and cost coefficient (in percent).
 * slinkId 0 creates a link, any other id edits that link.
 */
public class AddVodServiceLinkDialog extends JDialog {
    private static final Logger logger = Utils.getLogger();
    private ResourceBundleWrapper resource = Utils.getResource();
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JTextField serviceNameTextField;
    private JDateTime startDateDateTime;
    private JTextField costCoefTextField;
    private int uid;
    private int aid;
    private int serviceId;
    /**
     * 0 selects add in onOK and any other value selects edit; after a successful add it holds the
     * id the core returned.
     */
    private int slinkId;
    /**
     * Sent as tpLinkId when adding; an edit does not send it.
     */
    private int tariffLinkId;

    public AddVodServiceLinkDialog(int uid, int aid, int serviceId, String serviceName) {
        this(uid, aid, serviceId, serviceName, 0, 0, 0);
    }

    /**
     * The core gives a video-on-demand link no accounting period of its own, so discountPeriod is
     * not used.
     */
    public AddVodServiceLinkDialog(int uid, int aid, int serviceId, String serviceName,
            int slinkId, int tariffLinkId, int discountPeriod) {
        this.uid = uid;
        this.aid = aid;
        this.serviceId = serviceId;
        this.slinkId = slinkId;
        this.tariffLinkId = tariffLinkId;
        // setupUI must run first, since the text fields, the date picker and the OK button used
        // below are created there.
        setupUI();
        setModal(true);
        setTitle(resource.getString("VoD service link"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        serviceNameTextField.setText(serviceName);
        if (slinkId == 0) {
            startDateDateTime.setDate(TZ.getCoreTime());
        } else {
            try {
                // The getters below are read only after call() has returned; an exception from it
                // skips them.
                UrfaGetVodServiceLink link = new UrfaGetVodServiceLink(UrfaManagerImpl.getInstance());
                link.setSlinkId(slinkId);
                link.call();
                // Seconds to milliseconds in long arithmetic, so 1700000000 becomes 1700000000000
                // without int overflow.
                startDateDateTime.setDate(new Date(link.getStartDate() * 1000L));
                // The stored fraction is shown in percent: 0.5 appears as 50.0.
                costCoefTextField.setText(String.valueOf(link.getCostCoef() * 100));
            } catch (UrfaException e) {
                logger.error(e);
                Dialogs.showErrorDialog(e.getMessage());
                // After a failed read the form holds defaults instead of the link's values, so OK
                // is disabled to keep them from being sent as an edit of this link.
                buttonOK.setEnabled(false);
            }
            // The start of an existing link stays as it is.
            startDateDateTime.setEnabled(false);
        }
        // pack sizes the dialog to the rows from setupUI; a null relative component centres it on
        // the screen.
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

    private void onOK() {
        // The shared rule from the periodic dialog: the text must be a number not below zero,
        // otherwise the message is shown and the dialog stays open.
        String error = AddPeriodicServiceLinkDialog.checkCostCoef(costCoefTextField.getText());
        if (error != null) {
            Dialogs.showErrorDialog(error);
            return;
        }
        // Whole seconds, remainder dropped: 1700000000999 ms is sent as 1700000000.
        int startDate = (int) (startDateDateTime.getDate().getTime() / 1000);
        // Percent to fraction, so 50 becomes 0.5; the text has just passed checkCostCoef, so
        // parsing does not fail here.
        double costCoef = Double.parseDouble(costCoefTextField.getText().trim()) / 100;
        try {
            if (slinkId == 0) {
                // An add carries the user, account, service and tariff link as well as the two
                // form values.
                UrfaAddVodServiceLink add = new UrfaAddVodServiceLink(UrfaManagerImpl.getInstance());
                add.setUserId(uid);
                add.setAccountId(aid);
                add.setServiceId(serviceId);
                add.setTpLinkId(tariffLinkId);
                add.setStartDate(startDate);
                add.setCostCoef(costCoef);
                add.call();
                // A negative id is the core's refusal.
                if (add.getSlinkId() < 0)
                    throw new UrfaException(resource.getString("Cant add VoD service link"));
                // The new id replaces 0, so slinkId now names the created link.
                slinkId = add.getSlinkId();
            } else {
                // An edit carries only the link id and the two form values; user, account, service
                // and tariff link are not sent.
                UrfaEditVodServiceLink edit = new UrfaEditVodServiceLink(UrfaManagerImpl.getInstance());
                edit.setSlinkId(slinkId);
                edit.setStartDate(startDate);
                edit.setCostCoef(costCoef);
                edit.call();
                // The reply id is checked the same way as for an add: a value below zero is turned
                // into an error.
                if (edit.getSlinkId() < 0)
                    throw new UrfaException(resource.getString("Cant edit VoD service link"));
            }
            // Reached only when neither call nor the id checks threw.
            dispose();
        } catch (UrfaException e) {
            // Transport errors and the refusals thrown above both end here: the message is shown
            // and the dialog stays open.
            Dialogs.showErrorDialog(e.getMessage());
        }
    }

    /**
     * Cancel, the close box and Escape all end here and save nothing.
     */
    private void onCancel() {
        dispose();
    }

    private void setupUI() {
        startDateDateTime = new JDateTime();
        startDateDateTime.getButton().setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/down16.png")));
        startDateDateTime.getButton().setText("");

        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBorder(BorderFactory.createTitledBorder(resource.getString("VoD service link parameters")));
        serviceNameTextField = new JTextField(25);
        serviceNameTextField.setEditable(false);
        addRow(fields, 0, "Service name", serviceNameTextField);
        addRow(fields, 1, "Start date", startDateDateTime);
        // A new link starts at 100.0 percent, which onOK sends as coefficient 1.0.
        costCoefTextField = new JTextField("100.0");
        addRow(fields, 2, "Cost coefficient, %", costCoefTextField);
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
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The close box goes through onCancel as well, so every way out without OK shares one
        // path.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onCancel();
            }
        });
        // The binding fires while any component inside the content pane has focus, so Escape
        // cancels from any field.
        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Puts the localized label, right-aligned, in column 0 and the field in column 1, where
     * weightx 1.0 and horizontal fill give it all spare width.
     */
    private void addRow(JPanel target, int row, String labelKey, JComponent field) {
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
    }
}
