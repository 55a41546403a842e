/*
 * Edits one tariffication border in a modal window and returns a new row map on OK. init is shared
 * by both constructors. It builds the form and fills the parallel lists tclassIds and tclassNames,
 * with a leading id 0 entry when a maximum group applies. It then copies the lists into the combo
 * box and seeds the fields from the row, or with defaults. onOK validates the class, volume and
 * cost, builds the row from the lists at the selected index and sets okPressed. Cancel, Escape and
 * closing only dispose. The caller reads getTb after setVisible returns, when isOkPressed is true.
 */
package biz.evtaro.projects.utmadmin.gui.custom.tb;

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
import java.util.Set;
import java.util.Vector;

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

/**
 * Modal dialog for one tariffication border of an IP service: from the traffic volume on, each
 * megabyte of the traffic class costs the given price. The row keys are tclass, tclass_name,
 * volume, volume_str and cost. Tclass 0 stands for the shared "Max group" of a service whose
 * groups are of the maximum type; the service frame maps it back on save.
 */
public class TBDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JComboBox tclassComboBox;
    private BytesTextField volumeTextField;
    private JTextField costTextField;
    /** Ids and names in combo box order. */
    private Vector<Integer> tclassIds = new Vector<Integer>();
    /**
     * Must stay the same length as tclassIds; init only ever appends to both lists together.
     */
    private Vector<String> tclassNames = new Vector<String>();
    /**
     * Assigned only by onOK; the row passed in for editing is never kept here.
     */
    private Map<String, Object> tb;
    private boolean okPressed = false;
    private ResourceBundleWrapper resource = Utils.getResource();
    private Logger log = Utils.getLogger();

    /**
     * A new border.
     * @param excludeSet the classes of the maximum group, which are offered only together as
     * "Max group"; null when the service has no such group
     */
    public TBDialog(Set<Integer> excludeSet) {
        // Passing any set, even an empty one, turns on the "Max group" entry.
        init(excludeSet, null);
    }

    /**
     * Edits a border; the given row itself is not changed.
     */
    public TBDialog(Map<String, Object> tb) {
        // With no exclusion set, every class is listed, and "Max group" appears only if the row's
        // tclass is 0.
        init(null, tb);
    }

    private void init(Set<Integer> excludeSet, Map<String, Object> row) {
        setupUI();
        // The equals call handles a missing tclass and matches only an Integer 0. A row whose
        // tclass is Integer 0 qualifies, while a row with no tclass does not.
        boolean maxGroup = excludeSet != null || (row != null && Integer.valueOf(0).equals(row.get("tclass")));
        if (maxGroup) {
            // Added first, so "Max group (0)" becomes item 0 and is selected by default.
            tclassIds.add(0);
            tclassNames.add(resource.getString("Max group"));
        }
        try {
            for (TClass tclass : TClassFunctions.getTclassList()) {
                // Example: excludeSet {5, 7} with classes 5, 7 and 9 gives two items, "Max group
                // (0)" and class 9's name followed by "(9)". Classes 5 and 7 are reachable only
                // through id 0.
                if (excludeSet == null || !excludeSet.contains(tclass.getTclassId())) {
                    tclassIds.add(tclass.getTclassId());
                    tclassNames.add(tclass.getTclassName());
                }
            }
        } catch (UrfaException e) {
            // Logged only; the lists keep whatever was added before the failure, which may be only
            // the "Max group" entry.
            log.error(resource.getString("Cannot get data"), e);
        }
        // Items are built from the lists, so item i always matches index i of both lists.
        for (int i = 0; i < tclassIds.size(); i++) {
            tclassComboBox.addItem(tclassNames.get(i) + " (" + tclassIds.get(i) + ")");
        }
        if (row != null) {
            // indexOf compares with equals, so the row's tclass must be an Integer to be found;
            // when it is not found, the first item stays selected.
            int index = tclassIds.indexOf(row.get("tclass"));
            if (index >= 0) {
                tclassComboBox.setSelectedIndex(index);
            }
            // The cast requires volume to be a Long, which is how onOK stores it.
            volumeTextField.setValue((Long) row.get("volume"));
            // The stored cost is shown through string concatenation; e.g. a Double 2.5 appears as
            // "2.5".
            costTextField.setText("" + row.get("cost"));
        } else {
            // New borders start at zero bytes and a price of zero.
            volumeTextField.setValue(0);
            costTextField.setText("0.0");
        }
        setContentPane(contentPane);
        setModal(true);
        setTitle(resource.getString("Tariffication borders"));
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
     * A class must be chosen, the volume must read as a byte count and the cost as a number (a
     * decimal comma is taken as a dot); otherwise the dialog stays open.
     */
    private void onOK() {
        // Fails only when the lists are empty, which needs no exclusion set, no row with id 0, and
        // an empty or failed class fetch.
        if (tclassComboBox.getSelectedIndex() < 0) {
            Dialogs.showErrorDialog(resource.getString("Traffic class") + " " + resource.getString("field is invalid"));
            return;
        }
        long volume;
        double cost;
        try {
            // An IllegalArgumentException from getValue marks the volume text as unreadable.
            volume = volumeTextField.getValue();
        } catch (IllegalArgumentException e) {
            Dialogs.showErrorDialog(resource.getString("Traffic volume") + " " + resource.getString("field is invalid"));
            return;
        }
        try {
            // Example: " 1,5 " becomes "1.5" and is stored as the Double 1.5; the parsed number
            // itself goes into the row.
            cost = Double.parseDouble(costTextField.getText().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            Dialogs.showErrorDialog(resource.getString("Cost per Mbyte") + " " + resource.getString("field is invalid"));
            return;
        }
        // One index picks both the id and the name, relying on the lists and the combo items
        // staying in step.
        int index = tclassComboBox.getSelectedIndex();
        tb = new HashMap<String, Object>();
        // For the "Max group" item this stores id 0, with the localized group text as tclass_name.
        tb.put("tclass", tclassIds.get(index));
        tb.put("tclass_name", tclassNames.get(index));
        tb.put("volume", volume);
        tb.put("volume_str", BytesTextField.getString(volume));
        tb.put("cost", cost);
        // Set after the row is complete, so okPressed true means getTb is not null.
        okPressed = true;
        dispose();
    }

    public boolean isOkPressed() {
        return okPressed;
    }

    /**
     * The row built on OK; null before that.
     */
    public Map<String, Object> getTb() {
        return tb;
    }

    private void setupUI() {
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0, 0));
        JPanel formPanel = new JPanel();
        formPanel.setLayout(new GridBagLayout());
        formPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Tariffication borders")));
        tclassComboBox = new JComboBox();
        volumeTextField = new BytesTextField();
        volumeTextField.setColumns(15);
        costTextField = new JTextField(15);
        addRow(formPanel, 0, "Traffic class", tclassComboBox);
        addRow(formPanel, 1, "Traffic volume", volumeTextField);
        addRow(formPanel, 2, "Cost per Mbyte", costTextField);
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
