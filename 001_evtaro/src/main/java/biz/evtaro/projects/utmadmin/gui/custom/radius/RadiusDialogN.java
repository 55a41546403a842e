/*
 * Edits one RADIUS attribute row held in the item map given to the base class. getForm must run
 * first: it builds every field and wires the id and value validators to them, and loadInfo,
 * checkInfo and saveInfo all use those fields. loadInfo copies the map into the form, or sets
 * defaults in add mode; checkInfo runs the vendor check and the two validators. saveInfo parses
 * the form back into the same map, splitting a tunnel tag off the value text. The value validator
 * is shared state, holding the chosen type and tunnel flag that saveInfo reads instead of the
 * radio buttons.
 */
package biz.evtaro.projects.utmadmin.gui.custom.radius;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Item dialog for one RADIUS attribute row of a service, ISG profile or RADIUS account table. The
 * row keys are the ones the tables load and save: vendor, attribute, param (0 number, 1 string,
 * 2 IP, 3 binary), value (Integer for number and IP, String otherwise), value_show, tag,
 * is_tunnel, expire_date and the Boolean flags. A tunnel value is typed as ":tag:value".
 */
public class RadiusDialogN extends DialogModel {
    /**
     * Root of the form, returned by both getForm and $$$getRootComponent$$$.
     */
    private JPanel mainPanel;
    private JTextField vendorTextField;
    private JTextField attributeTextField;
    private JTextField valueTextField;
    private JCheckBox tunnelCheckBox;
    private JPanel typePanel;
    private JRadioButton numberRadioButton;
    private JRadioButton stringRadioButton;
    private JRadioButton ipRadioButton;
    private JRadioButton binaryRadioButton;
    /** Holds the request kinds the attribute is sent with; subclasses may refill it. */
    protected JPanel eventPanel;
    private JCheckBox accessAcceptCheckBox;
    private JCheckBox accessRejectCheckBox;
    private JCheckBox disconnectRequestCheckBox;
    private JCheckBox coaRequestCheckBox;
    /** Holds the flags for how the attribute is applied; subclasses may take it off the form. */
    protected JPanel usagePanel;
    /** The gap above usagePanel, taken off together with it. */
    protected JPanel usagePanelSpacer;
    private JCheckBox replaceAttrCheckBox;
    private JCheckBox enableScriptingCheckBox;
    private JCheckBox removeAttrCheckBox;
    private JCheckBox addIfNotExistsCheckBox;
    /**
     * Both validators are created in getForm and stay null before it; the id validator is given
     * the value validator.
     */
    private RadiusAttrIdValidator attrIdValidator;
    private RadiusAttrValueValidator attrValueValidator;

    public RadiusDialogN(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        // The fields must exist before the validators, which take them in their constructors.
        $$$setupUI$$$();
        attrValueValidator = new RadiusAttrValueValidator(valueTextField, typePanel);
        attrValueValidator.setTypeRB(numberRadioButton, stringRadioButton, ipRadioButton, binaryRadioButton);
        attrValueValidator.setTunnelCheckBox(tunnelCheckBox);
        attrValueValidator.setRemoveAttrCheckBox(removeAttrCheckBox);
        attrIdValidator = new RadiusAttrIdValidator(attributeTextField);
        attrIdValidator.setValueValidator(attrValueValidator);
        // Each validator listens to its own field's text from here on.
        valueTextField.getDocument().addDocumentListener(attrValueValidator);
        attributeTextField.getDocument().addDocumentListener(attrIdValidator);
        // Acts only on SELECTED, since a switch inside the button group also fires DESELECTED for
        // the old button; each switch thus sends the type code once.
        ItemListener typeListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    attrValueValidator.setDataType(getSelectedType());
                }
            }
        };
        numberRadioButton.addItemListener(typeListener);
        stringRadioButton.addItemListener(typeListener);
        ipRadioButton.addItemListener(typeListener);
        binaryRadioButton.addItemListener(typeListener);
        // Passes the box state to the value validator only when the two differ.
        tunnelCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (tunnelCheckBox.isSelected() != attrValueValidator.getTunnel()) {
                    attrValueValidator.setTunnel(tunnelCheckBox.isSelected());
                }
            }
        });
        // Marking the attribute for removal turns the value part off and re-runs the value check
        // at once.
        removeAttrCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                switchEnabledItems(!removeAttrCheckBox.isSelected());
                attrValueValidator.check();
            }
        });
        // An empty new row starts as a string attribute.
        stringRadioButton.setSelected(true);
        tunnelCheckBox.setVisible(false);
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "RADIUS attribute";
    }

    /**
     * Maps the chosen button to the param code: number 0, IP 2, binary 3, and string 1 otherwise,
     * the same codes loadInfo reads.
     */
    private int getSelectedType() {
        if (numberRadioButton.isSelected()) {
            return 0;
        } else if (ipRadioButton.isSelected()) {
            return 2;
        } else if (binaryRadioButton.isSelected()) {
            return 3;
        }
        return 1;
    }

    /**
     * Turns the value part of the form on for an added attribute and off for one marked for
     * removal; the request kinds always stay on.
     */
    protected void switchEnabledItems(boolean isAdd) {
        // Every component of eventPanel is turned on whatever isAdd is; vendor, attribute and the
        // remove box itself are never turned off here, so a removal can still be undone.
        for (Component component : eventPanel.getComponents()) {
            component.setEnabled(true);
        }
        valueTextField.setEnabled(isAdd);
        replaceAttrCheckBox.setEnabled(isAdd);
        enableScriptingCheckBox.setEnabled(isAdd);
        addIfNotExistsCheckBox.setEnabled(isAdd);
    }

    /**
     * A missing flag reads as false; a present value must be a Boolean or the cast throws
     * ClassCastException.
     */
    private static boolean isSet(Object flag) {
        return flag != null && (Boolean) flag;
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // A new row gets vendor 0 and Access-Accept, keeps the string type set in getForm, and
        // reads nothing from the map.
        if (isAddMode()) {
            vendorTextField.setText("0");
            accessAcceptCheckBox.setSelected(true);
            switchEnabledItems(true);
            return;
        }
        // A missing vendor shows as the text null.
        vendorTextField.setText("" + item.get("vendor"));
        // Unboxing throws NullPointerException if the row has no param; codes other than 0, 2 and
        // 3 load as string.
        int param = (Integer) item.get("param");
        if (param == 0) {
            numberRadioButton.setSelected(true);
        } else if (param == 2) {
            ipRadioButton.setSelected(true);
        } else if (param == 3) {
            binaryRadioButton.setSelected(true);
        } else {
            stringRadioButton.setSelected(true);
        }
        accessAcceptCheckBox.setSelected(isSet(item.get("access_accept_flag")));
        accessRejectCheckBox.setSelected(isSet(item.get("access_reject_flag")));
        disconnectRequestCheckBox.setSelected(isSet(item.get("disconnect_request_flag")));
        coaRequestCheckBox.setSelected(isSet(item.get("coa_request_flag")));
        replaceAttrCheckBox.setSelected(isSet(item.get("replace_attr_flag")));
        enableScriptingCheckBox.setSelected(isSet(item.get("enable_scripting_flag")));
        // Setting the remove box fires its listener only when its state changes, which then runs
        // switchEnabledItems and the value check.
        removeAttrCheckBox.setSelected(isSet(item.get("remove_attr_flag")));
        addIfNotExistsCheckBox.setSelected(isSet(item.get("add_if_not_exists_flag")));
        // The id goes in first so that the tunnel flag below finds a tunnel attribute.
        attributeTextField.setText("" + item.get("attribute"));
        if (attrValueValidator.isTunnelAttr()) {
            attrValueValidator.setTunnel(isSet(item.get("is_tunnel")));
        }
        Object value = item.get("value");
        // An IP stored as an Integer is shown in dotted form; any other value uses toString, and
        // null gives an empty field.
        String valueText = param == 2 && value instanceof Integer ? Resolve.ip_toString((Integer) value) : (value == null ? "" : value.toString());
        if (attrValueValidator.getTunnel()) {
            Object tag = item.get("tag");
            // Puts the tag back in front, so tag 3 with value abc shows as :3:abc, and a missing
            // tag shows as :0:abc.
            valueText = ":" + (tag == null ? 0 : tag) + ":" + valueText;
        }
        valueTextField.setText(valueText);
        // Needed because the remove box listener ran only if loading changed that box; when the
        // flag stays false nothing else sets the enabled state.
        switchEnabledItems(!removeAttrCheckBox.isSelected());
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // The type and tunnel flag come from the value validator, which the radio listener and
        // tunnel box keep in step.
        int param = attrValueValidator.getDataType();
        boolean isTunnel = attrValueValidator.getTunnel() && attrValueValidator.isTunnelAttr();
        String text = valueTextField.getText();
        int tag = 0;
        if (isTunnel) {
            // ":tag:value"; the value itself may hold more colons.
            String[] parts = text.split(":", 3);
            // Splitting :5:a:b gives an empty part, 5 and a:b, so the tag is 5 and the value a:b;
            // text without a one- or two-digit tag keeps the whole text as the value with tag 0.
            if (parts.length == 3 && parts[1].matches("[0-9]{1,2}")) {
                tag = Integer.parseInt(parts[1]);
                text = parts[2];
            }
        }
        // Parsed with no fallback, so text that is not a number makes saveInfo throw
        // NumberFormatException.
        item.put("vendor", Integer.parseInt(vendorTextField.getText()));
        item.put("attribute", Integer.parseInt(attributeTextField.getText()));
        item.put("param", param);
        // A value marked for removal was not checked, so a number that does not parse goes as 0.
        if (param == 0) {
            int value;
            try {
                value = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                value = 0;
            }
            item.put("value", value);
            item.put("value_show", value);
        } else if (param == 2) {
            int value;
            try {
                value = Resolve.parse_ip(text);
            } catch (Exception e) {
                value = 0;
            }
            item.put("value", value);
            item.put("value_show", Resolve.ip_toString(value));
        } else {
            item.put("value", text);
            item.put("value_show", text);
        }
        // Only a nonzero tag is shown, so tag 2 with abc gives :2:abc while tag 0 shows just abc.
        if (tag != 0) {
            item.put("value_show", ":" + tag + ":" + item.get("value_show"));
        }
        item.put("tag", tag);
        item.put("is_tunnel", isTunnel);
        // Every flag is written as a Boolean, which isSet reads back on the next load.
        item.put("access_accept_flag", accessAcceptCheckBox.isSelected());
        item.put("access_reject_flag", accessRejectCheckBox.isSelected());
        item.put("disconnect_request_flag", disconnectRequestCheckBox.isSelected());
        item.put("coa_request_flag", coaRequestCheckBox.isSelected());
        item.put("replace_attr_flag", replaceAttrCheckBox.isSelected());
        item.put("enable_scripting_flag", enableScriptingCheckBox.isSelected());
        item.put("remove_attr_flag", removeAttrCheckBox.isSelected());
        item.put("add_if_not_exists_flag", addIfNotExistsCheckBox.isSelected());
        // The form does not edit the expiry; a new row never expires.
        if (item.get("expire_date") == null) {
            item.put("expire_date", 0);
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // The vendor is checked even while listeners are being set.
        checkInt(vendorTextField, "Vendor");
        if (settingListeners) {
            // The id and value validators listen to their fields since getForm.
            return;
        }
        // The id is checked before the value; only a bad value moves the focus to its field.
        if (!attrIdValidator.check()) {
            throw new IllegalArgumentException(resource.getString("Attribute") + " " + resource.getString("field is invalid"));
        }
        if (!attrValueValidator.check()) {
            valueTextField.requestFocus();
            throw new IllegalArgumentException(resource.getString("Value") + " " + resource.getString("field is invalid"));
        }
    }

    /**
     * Builds fresh components on each call and stacks five rows in mainPanel: the fields, the type
     * buttons, the request kinds, the usage spacer and the usage flags.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        JPanel attrPanel = new JPanel();
        attrPanel.setLayout(new GridBagLayout());
        vendorTextField = new JTextField(10);
        attributeTextField = new JTextField(10);
        valueTextField = new JTextField(20);
        tunnelCheckBox = new JCheckBox(resource.getString("Tunnel"));
        addRow(attrPanel, 0, "Vendor", vendorTextField);
        addRow(attrPanel, 1, "Attribute", attributeTextField);
        addRow(attrPanel, 2, "Value", valueTextField);
        addCell(attrPanel, 1, 3, tunnelCheckBox);
        addCell(mainPanel, 0, 0, attrPanel);

        typePanel = new JPanel();
        typePanel.setLayout(new GridBagLayout());
        typePanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Type")));
        numberRadioButton = new JRadioButton(resource.getString("Number"));
        stringRadioButton = new JRadioButton(resource.getString("String"));
        ipRadioButton = new JRadioButton(resource.getString("IP"));
        binaryRadioButton = new JRadioButton(resource.getString("Binary"));
        // Once one button is selected, the group keeps exactly one type chosen, which
        // getSelectedType relies on.
        ButtonGroup typeGroup = new ButtonGroup();
        typeGroup.add(numberRadioButton);
        typeGroup.add(stringRadioButton);
        typeGroup.add(ipRadioButton);
        typeGroup.add(binaryRadioButton);
        addCell(typePanel, 0, 0, numberRadioButton);
        addCell(typePanel, 1, 0, stringRadioButton);
        addCell(typePanel, 2, 0, ipRadioButton);
        addCell(typePanel, 3, 0, binaryRadioButton);
        addCell(mainPanel, 0, 1, typePanel);

        eventPanel = new JPanel();
        eventPanel.setLayout(new GridBagLayout());
        eventPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Event")));
        // These labels are fixed packet names, not resource keys.
        accessAcceptCheckBox = new JCheckBox("Access-Accept");
        accessRejectCheckBox = new JCheckBox("Access-Reject");
        disconnectRequestCheckBox = new JCheckBox("Disconnect-Request");
        coaRequestCheckBox = new JCheckBox("CoA-Request");
        addCell(eventPanel, 0, 0, accessAcceptCheckBox);
        addCell(eventPanel, 1, 0, accessRejectCheckBox);
        addCell(eventPanel, 0, 1, disconnectRequestCheckBox);
        addCell(eventPanel, 1, 1, coaRequestCheckBox);
        addCell(mainPanel, 0, 2, eventPanel);

        usagePanelSpacer = new JPanel();
        addCell(mainPanel, 0, 3, usagePanelSpacer);
        usagePanel = new JPanel();
        usagePanel.setLayout(new GridBagLayout());
        usagePanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Usage")));
        replaceAttrCheckBox = new JCheckBox(resource.getString("Replace attribute"));
        enableScriptingCheckBox = new JCheckBox(resource.getString("Enable scripting"));
        removeAttrCheckBox = new JCheckBox(resource.getString("Remove attribute"));
        addIfNotExistsCheckBox = new JCheckBox(resource.getString("Add if not exists"));
        addCell(usagePanel, 0, 0, replaceAttrCheckBox);
        addCell(usagePanel, 1, 0, enableScriptingCheckBox);
        addCell(usagePanel, 0, 1, removeAttrCheckBox);
        addCell(usagePanel, 1, 1, addIfNotExistsCheckBox);
        addCell(mainPanel, 0, 4, usagePanel);
    }

    /**
     * The label text is a resource key, and setLabelFor ties the label to its field.
     */
    private void addRow(JPanel panel, int gridy, String label, JComponent field) {
        JLabel jLabel = new JLabel(resource.getString(label));
        jLabel.setLabelFor(field);
        addCell(panel, 0, gridy, jLabel);
        addCell(panel, 1, gridy, field);
    }

    /**
     * Each cell stretches across its column with weight 1 and a 2-pixel gap on every side.
     */
    private void addCell(JPanel panel, int gridx, int gridy, JComponent component) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2, 2, 2, 2);
        panel.add(component, gbc);
    }

    /**
     * Hands back the same panel getForm returns; it is null before getForm has run.
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
