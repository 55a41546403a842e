/*
 * Edits one prepaid traffic row in a modal window and returns a fresh map on OK. The constructor
 * builds the form, loads the traffic classes and fills the combo box. It then seeds the fields
 * from the given row, or with zeros. onOK checks the class and both byte fields, and only then
 * builds the new row and sets okPressed. Cancel, Escape and closing only dispose. The caller reads
 * getPt after setVisible returns, and only when isOkPressed is true.
 */
package biz.evtaro.projects.utmadmin.gui.custom.pt;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TClassFunctions;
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
import java.util.HashMap;
import java.util.Map;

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
 * Modal dialog for one prepaid traffic row of an IP service: the traffic class, the volume given
 * each period and the most that may be accumulated. The row keys are tclass, tclass_name, volume,
 * volume_str, prepayment and prepayment_str.
 */
public class PTDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JComboBox tclassComboBox;
    private BytesTextField volumeTextField;
    private BytesTextField prepaymentTextField;
    /**
     * Starts as an empty array, so a failed fetch still leaves a dialog that opens, with no
     * classes; index i matches combo item i.
     */
    private TClass[] tclasses = new TClass[0];
    /**
     * The constructor parameter of the same name shadows this field; the field stays null until
     * onOK assigns a new map.
     */
    private Map<String, Object> pt;
    private boolean okPressed = false;
    private ResourceBundleWrapper resource = Utils.getResource();
    private Logger log = Utils.getLogger();

    public PTDialog() {
        this(null);
    }

    /**
     * @param pt the row to edit, or null for a new one; the given row itself is not changed
     */
    public PTDialog(Map<String, Object> pt) {
        // The widgets must exist before the loop below adds items and the fields are seeded.
        setupUI();
        try {
            tclasses = TClassFunctions.getTclassList();
        } catch (UrfaException e) {
            // Logged and otherwise ignored: the dialog opens with an empty class list, and onOK
            // will then refuse OK.
            log.error(resource.getString("Cannot get data"), e);
        }
        for (TClass tclass : tclasses) {
            tclassComboBox.addItem(tclass.getTclassName() + " (" + tclass.getTclassId() + ")");
        }
        if (pt != null) {
            for (int i = 0; i < tclasses.length; i++) {
                // The null check keeps a row without a tclass from unboxing null, and the stored
                // Integer is unboxed to compare ids. If no id matches, the first class added stays
                // selected; if several match, the last one wins.
                if (pt.get("tclass") != null && tclasses[i].getTclassId() == (Integer) pt.get("tclass")) {
                    tclassComboBox.setSelectedIndex(i);
                }
            }
            // The casts require volume and prepayment to be Long values, which is how onOK stores
            // them.
            volumeTextField.setValue((Long) pt.get("volume"));
            prepaymentTextField.setValue((Long) pt.get("prepayment"));
        } else {
            // A new row starts at zero bytes for both sizes.
            volumeTextField.setValue(0);
            prepaymentTextField.setValue(0);
        }
        setContentPane(contentPane);
        setModal(true);
        setTitle(resource.getString("Prepaid traffic"));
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
     * A class must be chosen and both sizes must read as byte counts; otherwise the dialog stays
     * open.
     */
    private void onOK() {
        // Once classes are loaded the first one is selected by default, so this fails only when
        // the list is empty.
        if (tclassComboBox.getSelectedIndex() < 0) {
            Dialogs.showErrorDialog(resource.getString("Traffic class") + " " + resource.getString("field is invalid"));
            return;
        }
        long volume;
        long prepayment;
        try {
            // An IllegalArgumentException from getValue marks the text as unreadable; each field
            // gets its own message.
            volume = volumeTextField.getValue();
        } catch (IllegalArgumentException e) {
            Dialogs.showErrorDialog("Error prepaid size!");
            return;
        }
        try {
            prepayment = prepaymentTextField.getValue();
        } catch (IllegalArgumentException e) {
            Dialogs.showErrorDialog("Error prepaid max size!");
            return;
        }
        // The index was checked above and maps straight into tclasses.
        TClass tclass = tclasses[tclassComboBox.getSelectedIndex()];
        // A fresh map is built on every OK rather than writing into any earlier row.
        pt = new HashMap<String, Object>();
        pt.put("tclass", tclass.getTclassId());
        pt.put("tclass_name", tclass.getTclassName());
        // Both the raw byte count and its display text from BytesTextField.getString are stored,
        // so a row can be shown without formatting it again.
        pt.put("volume", volume);
        pt.put("volume_str", BytesTextField.getString(volume));
        pt.put("prepayment", prepayment);
        pt.put("prepayment_str", BytesTextField.getString(prepayment));
        // Set only after the row is complete, so okPressed true means getPt is not null.
        okPressed = true;
        dispose();
    }

    public boolean isOkPressed() {
        return okPressed;
    }

    /**
     * The row built on OK; null before that.
     */
    public Map<String, Object> getPt() {
        return pt;
    }

    private void setupUI() {
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0, 0));
        JPanel formPanel = new JPanel();
        formPanel.setLayout(new GridBagLayout());
        formPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Prepaid traffic")));
        tclassComboBox = new JComboBox();
        volumeTextField = new BytesTextField();
        volumeTextField.setColumns(15);
        prepaymentTextField = new BytesTextField();
        prepaymentTextField.setColumns(15);
        addRow(formPanel, 0, "Traffic class", tclassComboBox);
        addRow(formPanel, 1, "Traffic volume", volumeTextField);
        // Row 2 holds the accumulation limit, which onOK stores under the prepayment keys.
        addRow(formPanel, 2, "Accumulate no more than", prepaymentTextField);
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
     * horizontal fill, so extra width goes only to the fields. Both get 2-pixel insets, and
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
