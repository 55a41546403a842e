/*
 * Edits one traffic quota in a modal window and returns a new Quota on OK. The constructor builds
 * the form, loads the traffic classes and fills the combo box. For an existing quota it then
 * selects that quota's class and locks the combo box before seeding the byte field. onOK checks
 * the selection and the byte count, builds a fresh Quota and sets okPressed. Cancel, Escape and
 * closing only dispose. The caller reads getQuota once setVisible returns and isOkPressed is true.
 */
package biz.evtaro.projects.utmadmin.gui.custom.quota;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TClassFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.Quota;
import biz.evtaro.projects.utmadmin.functions.objects.TClass;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.hs.BytesTextField;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Modal dialog for one traffic quota of an IP service link: the traffic class and its quota in
 * bytes. A quota being edited keeps its class, since the link dialog replaces the quota of that
 * class on the core.
 */
public class QuotaDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JComboBox tclassComboBox;
    private BytesTextField quotaTextField;
    /**
     * Starts as an empty array, so a failed fetch leaves a dialog with no classes rather than
     * failing construction; index i matches combo item i.
     */
    private TClass[] tclasses = new TClass[0];
    /**
     * The constructor argument of the same name shadows this field; the field is set only in onOK.
     */
    private Quota quota;
    private boolean okPressed = false;
    private ResourceBundleWrapper resource = Utils.getResource();
    private Logger log = Utils.getLogger();

    public QuotaDialog() {
        this(null);
    }

    /**
     * @param quota the quota to edit, or null for a new one; the given object is not changed
     */
    public QuotaDialog(Quota quota) {
        // The widgets must exist before classes are added and the quota field is seeded.
        setupUI();
        try {
            tclasses = TClassFunctions.getTclassList();
        } catch (UrfaException e) {
            // Logged only; with no classes the combo box is empty and onOK refuses OK.
            log.error(resource.getString("Cannot get data"), e);
        }
        for (TClass tclass : tclasses) {
            tclassComboBox.addItem(tclass.getTclassName() + " (" + tclass.getTclassId() + ")");
        }
        if (quota != null) {
            for (int i = 0; i < tclasses.length; i++) {
                // Ids are compared as numbers; when the quota's class is absent, the first class,
                // selected by default, stays selected.
                if (tclasses[i].getTclassId() == quota.getClassID()) {
                    tclassComboBox.setSelectedIndex(i);
                }
            }
            // Disabled after the selection is made, so the class shown is the one the new Quota
            // will carry.
            tclassComboBox.setEnabled(false);
            quotaTextField.setValue(quota.getQuota());
        } else {
            // New quotas start at zero bytes.
            quotaTextField.setValue(0);
        }
        setContentPane(contentPane);
        setModal(true);
        setTitle(resource.getString("Quota"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        getRootPane().setDefaultButton(buttonOK);
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOK();
            }
        });
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * A class must be chosen and the quota must read as a byte count; otherwise the dialog stays
     * open.
     */
    private void onOK() {
        // Fails only with an empty class list, since the first class added is selected by default.
        if (tclassComboBox.getSelectedIndex() < 0) {
            Dialogs.showErrorDialog(resource.getString("Traffic class") + " " + resource.getString("field is invalid"));
            return;
        }
        long value;
        try {
            // An IllegalArgumentException from getValue marks the text as unreadable.
            value = quotaTextField.getValue();
        } catch (IllegalArgumentException e) {
            Dialogs.showErrorDialog("Error quota format");
            return;
        }
        // The index was checked above and maps directly into tclasses.
        TClass tclass = tclasses[tclassComboBox.getSelectedIndex()];
        quota = new Quota();
        quota.setClassID(tclass.getTclassId());
        // The stored name carries the id too, matching the combo box text; e.g. class "web" with
        // id 10 gives "web (10)".
        quota.setTrafficClassName(tclass.getTclassName() + " (" + tclass.getTclassId() + ")");
        quota.setQuota(value);
        // The raw byte count and its display text from BytesTextField.getString are kept side by
        // side.
        quota.setQuotaString(BytesTextField.getString(value));
        // Set only after the Quota is filled, so okPressed true means getQuota is not null.
        okPressed = true;
        dispose();
    }

    public boolean isOkPressed() {
        return okPressed;
    }

    /**
     * The quota built on OK; null before that.
     */
    public Quota getQuota() {
        return quota;
    }

    private void setupUI() {
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0, 0));
        JPanel formPanel = new JPanel();
        formPanel.setLayout(new GridBagLayout());
        formPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Quota")));
        tclassComboBox = new JComboBox();
        quotaTextField = new BytesTextField();
        quotaTextField.setColumns(15);
        addRow(formPanel, 0, "Traffic class", tclassComboBox);
        addRow(formPanel, 1, "Quota", quotaTextField);
        contentPane.add(formPanel, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
        buttonOK = new JButton("OK");
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        // Any '&' in the localized text is removed before it becomes the button label.
        buttonCancel = new JButton(resource.getString("Cancel").replace("&", ""));
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        buttonPanel.add(buttonOK);
        buttonPanel.add(buttonCancel);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Puts the label in column 0 on the left and the field in column 1 with weightx 1 and
     * horizontal fill, so widening the window widens only the fields. Both get 2-pixel insets, and
     * setLabelFor links the label to its field.
     */
    private void addRow(JPanel panel, int gridy, String label, JComponent field) {
        JLabel jLabel = new JLabel(resource.getString(label));
        jLabel.setLabelFor(field);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(2, 2, 2, 2);
        panel.add(jLabel, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2, 2, 2, 2);
        panel.add(field, gbc);
    }
}
