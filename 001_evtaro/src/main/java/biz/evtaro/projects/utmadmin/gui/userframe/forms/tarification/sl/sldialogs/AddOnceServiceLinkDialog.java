/*
 * Shows a modal form that creates or edits a one-time service link, holding a service name, a
 * charge date and a cost coefficient. The constructor builds the components, then either starts a
 * new OnceSL dated at TZ.getCoreTime or reads the existing link through SLFunctions.getOnceSL,
 * switching to a read-only view if that read fails. On OK the coefficient is checked with the
 * periodic dialog's checkCostCoef, the form values are copied into the OnceSL and SLFunctions adds
 * or edits it; the dialog closes on OK only when that call returns without error. Cancel, the
 * close box and Escape dispose the dialog without saving.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.sl.SLFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.OnceSL;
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
 * Dialog for a one-time service link: the date the charge is made and the cost coefficient (in
 * percent). slinkId 0 creates a link, any other id edits that link.
 */
public class AddOnceServiceLinkDialog extends JDialog {
    private static final Logger logger = Utils.getLogger();
    private ResourceBundleWrapper resource = Utils.getResource();
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JTextField serviceNameTextField;
    private JDateTime discountDateDateTime;
    private JTextField costCoefTextField;
    /**
     * The link being saved: a new OnceSL when creating or after a failed read, else the one
     * SLFunctions.getOnceSL returned; onOK overwrites its fields from the form before each save.
     */
    private OnceSL osl;
    private int uid;
    private int aid;
    private int serviceId;
    /**
     * 0 selects add in onOK and any other value selects edit; after a successful add it holds the
     * id addOnceSL returned.
     */
    private int slinkId;
    private int tariffLinkId;

    public AddOnceServiceLinkDialog(int uid, int aid, int serviceId, String serviceName) {
        this(uid, aid, serviceId, serviceName, 0, 0, 0);
    }

    /**
     * A one-time link has no accounting period, so discountPeriod is not used.
     */
    public AddOnceServiceLinkDialog(int uid, int aid, int serviceId, String serviceName,
            int slinkId, int tariffLinkId, int discountPeriod) {
        this.uid = uid;
        this.aid = aid;
        this.serviceId = serviceId;
        this.slinkId = slinkId;
        this.tariffLinkId = tariffLinkId;
        // setupUI must run first, since the text fields and date picker used below are created
        // there.
        setupUI();
        setModal(true);
        setTitle(resource.getString("Once service link"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        serviceNameTextField.setText(serviceName);
        if (slinkId == 0) {
            osl = new OnceSL();
            discountDateDateTime.setDate(TZ.getCoreTime());
        } else {
            try {
                osl = SLFunctions.getOnceSL(slinkId);
                // Dates are kept in whole seconds; multiplying by the long 1000L avoids int
                // overflow, so 1700000000 becomes 1700000000000 ms.
                discountDateDateTime.setDate(new Date(osl.getDiscountDate() * 1000L));
                // The stored coefficient is a fraction and the field shows percent, so 1.5 is
                // shown as 150.0.
                costCoefTextField.setText(String.valueOf(osl.getCostCoef() * 100));
            } catch (UrfaException e) {
                logger.error(e);
                // An empty OnceSL keeps osl non-null, and the form is made read-only because
                // nothing was loaded to edit.
                osl = new OnceSL();
                Dialogs.showErrorDialog(e.getMessage());
                setReadOnly();
            }
        }
        // pack sizes the dialog to the rows built in setupUI; a null relative component centres it
        // on the screen.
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
        // A non-numeric or negative coefficient stops here with a message, and the dialog stays
        // open with the typed values.
        String error = AddPeriodicServiceLinkDialog.checkCostCoef(costCoefTextField.getText());
        if (error != null) {
            Dialogs.showErrorDialog(error);
            return;
        }
        osl.setUserId(uid);
        osl.setAccountId(aid);
        osl.setServiceId(serviceId);
        // Type 1 is what this dialog sends for a one-time link; the periodic dialog sends 2.
        osl.setServiceType(1);
        osl.setTariffLinkId(tariffLinkId);
        // Milliseconds back to seconds, dropping the remainder: 1700000000999 ms is sent as
        // 1700000000.
        osl.setDiscountDate((int) (discountDateDateTime.getDate().getTime() / 1000));
        // Percent back to a fraction, so 150 becomes 1.5; the same text has just passed
        // checkCostCoef, so parsing does not fail here.
        osl.setCostCoef(Double.parseDouble(costCoefTextField.getText().trim()) / 100);
        osl.setSlinkId(slinkId);
        try {
            // On add, the returned id replaces the 0 in slinkId.
            if (slinkId == 0)
                slinkId = SLFunctions.addOnceSL(osl);
            else
                SLFunctions.editOnceSL(osl);
            dispose();
        } catch (UrfaException e) {
            // A failed save shows the message and leaves the dialog open so the values can be
            // changed or the dialog cancelled.
            Dialogs.showErrorDialog(e.getMessage());
        }
    }

    /**
     * The Cancel button, the close box and Escape all end here and save nothing.
     */
    private void onCancel() {
        dispose();
    }

    private void setupUI() {
        discountDateDateTime = new JDateTime();
        discountDateDateTime.getButton().setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/down16.png")));
        discountDateDateTime.getButton().setText("");

        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBorder(BorderFactory.createTitledBorder(resource.getString("Once service link parameters")));
        serviceNameTextField = new JTextField(25);
        serviceNameTextField.setEditable(false);
        addRow(fields, 0, "Service name", serviceNameTextField);
        addRow(fields, 1, "Discount date", discountDateDateTime);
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
        // The close box goes through onCancel as well, so every way out of the dialog without OK
        // shares one path.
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
