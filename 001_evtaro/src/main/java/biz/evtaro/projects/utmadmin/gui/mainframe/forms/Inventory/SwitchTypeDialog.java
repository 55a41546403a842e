/*
 * Lets the user add or edit a switch type on the core. getForm builds the form, loadInfo fetches
 * the stored type by the row's "id" unless in add mode, checkInfo validates every numeric field
 * and the port count list, and saveInfo sends either an add or an edit call carrying the same
 * fields. The three identifier rows are kept in four parallel arrays indexed 0..2 in ID_NAMES
 * order, and each combo box index is itself the type code sent to the core. The item row is read
 * only for its id.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddSwitchType;
import biz.evtaro.control.transport.urfa.functions.UrfaEditSwitchType;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchType;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Add, edit and read dialog of a switch type: its name, the port counts it comes with and how the
 * remote id, port id and VLAN id are found in the DHCP relay information (type, length,
 * displacement and offset each).
 */
public class SwitchTypeDialog extends DialogModel {
    /**
     * Id types in the order of their codes: 0 not set, 1 string, 2 binary (see SwitchFrame).
     */
    private static final String[] ID_TYPES = {"Not defined", "String", "Binary"};
    /**
     * Row labels; index 0 feeds the Tec* setters of the calls, 1 the PortId* setters and 2 the
     * VlanId* setters.
     */
    private static final String[] ID_NAMES = {"Remote ID", "Port ID", "VLAN ID"};

    private JPanel mainPanel;
    private JTextField nameTextField;
    private JTextField suppVolumesTextField;
    private JTextField portStartOffsetTextField;
    /**
     * One entry per ID_NAMES row in each of these arrays; all are created in setupUI, so they are
     * null before getForm.
     */
    private JComboBox[] typeComboBoxes;
    private JTextField[] lenTextFields;
    private JTextField[] dispTextFields;
    private JTextField[] offsetTextFields;

    public SwitchTypeDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        // Must run before loadInfo, since the fields and arrays it fills are created here.
        setupUI();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Switch type";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // A new type keeps the defaults from setupUI: zeros in every numeric field and "Not
        // defined" in each type box.
        if (isAddMode()) {
            return;
        }
        UrfaGetSwitchType get = new UrfaGetSwitchType(UrfaManagerImpl.getInstance());
        // In edit mode the row must carry an Integer "id"; the cast unboxes it for the call.
        get.setId((Integer) item.get("id"));
        get.call();
        nameTextField.setText(get.getName());
        suppVolumesTextField.setText(get.getSuppVolumes());
        portStartOffsetTextField.setText("" + get.getPortStartOffset());
        setId(0, get.getTecIdType(), get.getTecIdLen(), get.getTecIdDisp(), get.getTecIdOffset());
        setId(1, get.getPortIdType(), get.getPortIdLen(), get.getPortIdDisp(), get.getPortIdOffset());
        setId(2, get.getVlanIdType(), get.getVlanIdLen(), get.getVlanIdDisp(), get.getVlanIdOffset());
    }

    private void setId(int row, int type, int len, int disp, int offset) {
        // A type code outside 0..2 leaves the combo box on its current entry instead of throwing;
        // the three numbers are shown either way.
        if (type >= 0 && type < ID_TYPES.length) {
            typeComboBoxes[row].setSelectedIndex(type);
        }
        lenTextFields[row].setText("" + len);
        dispTextFields[row].setText("" + disp);
        offsetTextFields[row].setText("" + offset);
    }

    /**
     * Parses one cell of a row; text that is not an integer throws NumberFormatException.
     */
    private int value(JTextField[] fields, int row) {
        return Integer.parseInt(fields[row].getText());
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // Both branches set the same fields in the same order and differ only in the call class
        // and the id the edit carries, so a new field must be added to both.
        if (isAddMode()) {
            UrfaAddSwitchType add = new UrfaAddSwitchType(UrfaManagerImpl.getInstance());
            add.setName(nameTextField.getText());
            // The port count list is trimmed before sending, matching the trim in
            // isPortCountsListCorrect; the name is sent as typed.
            add.setSuppVolumes(suppVolumesTextField.getText().trim());
            add.setPortStartOffset(Integer.parseInt(portStartOffsetTextField.getText()));
            // The selected index is sent as the code: 0 not defined, 1 string, 2 binary.
            add.setTecIdType(typeComboBoxes[0].getSelectedIndex());
            add.setTecIdLen(value(lenTextFields, 0));
            add.setTecIdDisp(value(dispTextFields, 0));
            add.setTecIdOffset(value(offsetTextFields, 0));
            add.setPortIdType(typeComboBoxes[1].getSelectedIndex());
            add.setPortIdLen(value(lenTextFields, 1));
            add.setPortIdDisp(value(dispTextFields, 1));
            add.setPortIdOffset(value(offsetTextFields, 1));
            add.setVlanIdType(typeComboBoxes[2].getSelectedIndex());
            add.setVlanIdLen(value(lenTextFields, 2));
            add.setVlanIdDisp(value(dispTextFields, 2));
            add.setVlanIdOffset(value(offsetTextFields, 2));
            add.call();
        } else {
            UrfaEditSwitchType edit = new UrfaEditSwitchType(UrfaManagerImpl.getInstance());
            edit.setId((Integer) item.get("id"));
            edit.setName(nameTextField.getText());
            edit.setSuppVolumes(suppVolumesTextField.getText().trim());
            edit.setPortStartOffset(Integer.parseInt(portStartOffsetTextField.getText()));
            edit.setTecIdType(typeComboBoxes[0].getSelectedIndex());
            edit.setTecIdLen(value(lenTextFields, 0));
            edit.setTecIdDisp(value(dispTextFields, 0));
            edit.setTecIdOffset(value(offsetTextFields, 0));
            edit.setPortIdType(typeComboBoxes[1].getSelectedIndex());
            edit.setPortIdLen(value(lenTextFields, 1));
            edit.setPortIdDisp(value(dispTextFields, 1));
            edit.setPortIdOffset(value(offsetTextFields, 1));
            edit.setVlanIdType(typeComboBoxes[2].getSelectedIndex());
            edit.setVlanIdLen(value(lenTextFields, 2));
            edit.setVlanIdDisp(value(dispTextFields, 2));
            edit.setVlanIdOffset(value(offsetTextFields, 2));
            edit.call();
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkName(nameTextField, "Name");
        checkInt(portStartOffsetTextField, "Port start offset");
        for (int i = 0; i < ID_NAMES.length; i++) {
            // Every length, displacement and offset cell of all three rows must be an integer; the
            // message names the column but not the row.
            checkInt(lenTextFields[i], "Length");
            checkInt(dispTextFields[i], "Displacement");
            checkInt(offsetTextFields[i], "Offset");
        }
        // Unlike the checks above, the port count list is checked only when settingListeners is
        // false; a bad list is logged, focused and shown pink before the exception aborts the
        // check.
        if (!settingListeners) {
            if (!isPortCountsListCorrect(suppVolumesTextField.getText())) {
                log.log(1, resource.getString("Ports count") + " " + resource.getString("field is invalid"));
                suppVolumesTextField.requestFocus();
                suppVolumesTextField.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString("Ports count") + " " + resource.getString("field is invalid"));
            }
            // A valid list resets the background, clearing the pink left by an earlier failed
            // check.
            suppVolumesTextField.setBackground(Color.WHITE);
        }
    }

    /**
     * The supported port counts are stored as a comma separated list of positive numbers, e.g.
     * "8,16,24", which SwitchFrame splits on ","; an empty list is allowed.
     */
    static boolean isPortCountsListCorrect(String text) {
        // Traced: "8,16,24" and " 8 " pass, and so does an empty or blank text; "0,8", "08",
        // "8,,16" and "8, 16" fail, since each number must start with 1-9 and no spaces are
        // allowed inside the list.
        String value = text.trim();
        return value.length() == 0 || value.matches("[1-9][0-9]*(,[1-9][0-9]*)*");
    }

    private void setupUI() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        nameTextField = new JTextField();
        suppVolumesTextField = new JTextField();
        // Only the port start offset starts at "0"; name and port count list start empty, which
        // the list check accepts but checkName is applied to the name.
        portStartOffsetTextField = new JTextField("0");
        addLabel("Name", 0, 0);
        addField(nameTextField, 1, 0, 4);
        addLabel("Ports count", 0, 1);
        addField(suppVolumesTextField, 1, 1, 4);
        addLabel("Port start offset", 0, 2);
        addField(portStartOffsetTextField, 1, 2, 4);
        // Row 3 holds the column headers over columns 1..4; the identifier rows follow at rows
        // 4..6 with their names in column 0.
        addLabel("Type", 1, 3);
        addLabel("Length", 2, 3);
        addLabel("Displacement", 3, 3);
        addLabel("Offset", 4, 3);
        typeComboBoxes = new JComboBox[ID_NAMES.length];
        lenTextFields = new JTextField[ID_NAMES.length];
        dispTextFields = new JTextField[ID_NAMES.length];
        offsetTextFields = new JTextField[ID_NAMES.length];
        for (int i = 0; i < ID_NAMES.length; i++) {
            addLabel(ID_NAMES[i], 0, 4 + i);
            typeComboBoxes[i] = new JComboBox();
            for (String type : ID_TYPES) {
                typeComboBoxes[i].addItem(resource.getString(type));
            }
            lenTextFields[i] = new JTextField("0", 4);
            dispTextFields[i] = new JTextField("0", 4);
            offsetTextFields[i] = new JTextField("0", 4);
            addField(typeComboBoxes[i], 1, 4 + i, 1);
            addField(lenTextFields[i], 2, 4 + i, 1);
            addField(dispTextFields[i], 3, 4 + i, 1);
            addField(offsetTextFields[i], 4, 4 + i, 1);
        }
    }

    /**
     * Labels get weighty but no weightx, so extra width goes to the fields.
     */
    private void addLabel(String key, int x, int y) {
        JLabel label = new JLabel(resource.getString(key));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label, gbc);
    }

    /**
     * The top three fields span four columns to line up with the four cells of each identifier row
     * below.
     */
    private void addField(Component field, int x, int y, int width) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = width;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(field, gbc);
    }
}
