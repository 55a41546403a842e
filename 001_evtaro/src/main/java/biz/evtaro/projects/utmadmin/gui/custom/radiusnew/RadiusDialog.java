/*
 * Edits one RADIUS attribute row held in the dialog's item map. getForm builds the form, loadInfo
 * fills it from the map (or only sets vendor to 0 when adding), checkInfo validates the text
 * fields and, depending on the chosen type, the value, and saveInfo writes the fields back into
 * the same map. TYPES and TYPE_NAMES are parallel arrays indexed by combo box position. No core
 * call is made here.
 */
package biz.evtaro.projects.utmadmin.gui.custom.radiusnew;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Item dialog for one RADIUS attribute of a shaping rule. The row keys are the ones the shaping
 * dialog loads and saves: vendor, attribute, value (always text), type (1 string, 2 number,
 * 3 binary) and type_str for the table.
 */
public class RadiusDialog extends DialogModel {
    /** Type codes in combo box order. */
    private static final int[] TYPES = {1, 2, 3};
    /**
     * Display names parallel to TYPES: the same index selects the type code, the localized combo
     * entry and the type_str stored in the row.
     */
    private static final String[] TYPE_NAMES = {"String", "Number", "Binary"};

    private JPanel mainPanel;
    private JTextField vendorTextField;
    private JTextField attributeTextField;
    private JComboBox typeComboBox;
    private JTextField valueTextField;

    public RadiusDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        // The fields stay null until this runs, so the form must be built before loadInfo,
        // checkInfo or saveInfo touch them.
        $$$setupUI$$$();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "RADIUS attribute";
    }

    /**
     * Maps the combo position to its code, e.g. index 1 ("Number") gives 2.
     */
    private int getSelectedType() {
        return TYPES[typeComboBox.getSelectedIndex()];
    }

    @Override
    protected void loadInfo() throws UrfaException {
        if (isAddMode()) {
            // In add mode only vendor gets a default; attribute and value stay empty and the type
            // stays on the first entry, String.
            vendorTextField.setText("0");
            return;
        }
        vendorTextField.setText("" + item.get("vendor"));
        attributeTextField.setText("" + item.get("attribute"));
        valueTextField.setText(item.get("value") == null ? "" : item.get("value").toString());
        for (int i = 0; i < TYPES.length; i++) {
            // The stored Integer is unboxed for the comparison; a missing type leaves the combo
            // box on its first entry, and a code outside 1..3 matches no entry.
            if (item.get("type") != null && TYPES[i] == (Integer) item.get("type")) {
                typeComboBox.setSelectedIndex(i);
            }
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // Vendor and attribute are stored as Integers, while value stays raw text whatever the
        // type, e.g. a Number attribute typed as 42 is saved as the String "42" with type 2.
        item.put("vendor", Integer.parseInt(vendorTextField.getText()));
        item.put("attribute", Integer.parseInt(attributeTextField.getText()));
        item.put("value", valueTextField.getText());
        item.put("type", getSelectedType());
        // type_str is the untranslated name, e.g. "Binary" for code 3, not the localized text
        // shown in the combo box.
        item.put("type_str", TYPE_NAMES[typeComboBox.getSelectedIndex()]);
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkInt(vendorTextField, "Vendor");
        checkInt(attributeTextField, "Attribute");
        checkName(valueTextField, "Value");
        // The value's form depends on the type chosen last, so it is checked only on OK.
        if (!settingListeners) {
            // Per TYPES, 2 is Number and 3 is Binary; String (1) gets no format check beyond the
            // checkName above.
            if (getSelectedType() == 2) {
                checkInt(valueTextField, "Value");
            } else if (getSelectedType() == 3) {
                checkBinary(valueTextField, "Value");
            }
        }
    }

    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        vendorTextField = new JTextField(10);
        attributeTextField = new JTextField(10);
        typeComboBox = new JComboBox();
        for (String typeName : TYPE_NAMES) {
            // The entries are localized, so only their position, not their text, links them to
            // TYPES.
            typeComboBox.addItem(resource.getString(typeName));
        }
        valueTextField = new JTextField(20);
        addRow(0, "Vendor", vendorTextField);
        addRow(1, "Attribute", attributeTextField);
        addRow(2, "Type", typeComboBox);
        addRow(3, "Value", valueTextField);
    }

    /**
     * Puts the label in column 0 and the field in column 1 of the given row; only the field has
     * weightx, so it takes all extra width.
     */
    private void addRow(int gridy, String label, JComponent field) {
        JLabel jLabel = new JLabel(resource.getString(label));
        jLabel.setLabelFor(field);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = gridy;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(2, 2, 2, 2);
        mainPanel.add(jLabel, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = gridy;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2, 2, 2, 2);
        mainPanel.add(field, gbc);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
