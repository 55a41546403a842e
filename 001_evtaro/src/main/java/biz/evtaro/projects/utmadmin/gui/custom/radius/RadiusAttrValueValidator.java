/*
 * Validates the value typed into a RADIUS attribute text field, and turns the field's background
 * pink when the value does not fit the chosen data type. It listens to the field's document, so
 * every edit runs check(). setAttrId and setTunnel decide whether the attribute is one of the
 * tunnel attributes in a fixed table. For a tunnel attribute with tunnel mode on, the type comes
 * from that table, the type panel is locked, and the value must carry a ":tag:" prefix. Otherwise
 * the type comes from setDataType.
 */
package biz.evtaro.projects.utmadmin.gui.custom.radius;

import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

class RadiusAttrValueValidator implements DocumentListener {
    /**
     * Pairs an attribute id with its fixed type code, using the same codes as checkValue: 0
     * number, 1 string, 2 IP address, 3 binary.
     */
    private class AttrDesc {
        public int id;
        public int dataType;
        AttrDesc(int id, int dataType) {
            this.id = id;
            this.dataType = dataType;
        }
    }

    private JTextField tf;
    /**
     * Type code used when no tunnel descriptor is active; check() overwrites it with the
     * descriptor's type while one is active.
     */
    private int dataType;

    public int getDataType() {
        return dataType;
    }
    /**
     * setTunnelCheckBox, setRemoveAttrCheckBox and setTypeRB must run before setTunnel, setAttrId
     * or check, because those methods use the stored widgets directly.
     */
    public void setTunnelCheckBox(JCheckBox isTunnelCheckBox) {
        this.isTunnelCheckBox = isTunnelCheckBox;
    }
    public void setRemoveAttrCheckBox(JCheckBox isRemoveAttrCheckBox) {
        this.isRemoveAttrCheckBox = isRemoveAttrCheckBox;
    }
    public void setTunnel(boolean isTunnel) {
        this.isTunnel = isTunnel;
        isTunnelCheckBox.setSelected(isTunnel);
        // Re-running setAttrId with the current id refreshes the descriptor, the radio buttons,
        // the panel lock and the colour for the new tunnel state.
        setAttrId(this.attrId);
    }
    public boolean getTunnel() {
        return this.isTunnel;
    }
    public boolean isTunnelAttr() {
        // Linear scan of tunnelAttrs; an id absent from the table, such as 1, returns false.
        for (AttrDesc attr : tunnelAttrs) {
            if (attr.id == this.attrId) {
                return true;
            }
        }
        return false;
    }

    private JPanel typePanel;
    private JRadioButton numberRadioButton;
    private JRadioButton stringRadioButton;
    private JRadioButton ipRadioButton;
    private JRadioButton binaryRadioButton;
    private JCheckBox isTunnelCheckBox;
    private JCheckBox isRemoveAttrCheckBox;
    /**
     * Non-null only while tunnel mode is on and attrId appears in tunnelAttrs; check() uses this
     * to choose the tagged format.
     */
    private AttrDesc attrDesc;
    private int attrId;
    private boolean isTunnel;

    public void setTypeRB(JRadioButton numberRadioButton, JRadioButton stringRadioButton, JRadioButton ipRadioButton, JRadioButton binaryRadioButton) {
        this.numberRadioButton = numberRadioButton;
        this.stringRadioButton = stringRadioButton;
        this.ipRadioButton = ipRadioButton;
        this.binaryRadioButton = binaryRadioButton;
    }

    public RadiusAttrValueValidator(JTextField tf, JPanel typePanel) {
        this.tf = tf;
        this.typePanel = typePanel;
    }

    /**
     * Walks nested JPanels recursively and leaves labels untouched. Text components are made
     * read-only instead of disabled, and every other component is enabled or disabled.
     */
    private void setEnabledStateForContainer(Container container, boolean state) {
        for (Component component : container.getComponents()) {
            if (component instanceof JPanel) {
                setEnabledStateForContainer((Container) component, state);
            } else if (!(component instanceof JLabel)) {
                if (component instanceof JButton) {
                    component.setEnabled(state);
                } else if (component instanceof JTextComponent) {
                    ((JTextComponent) component).setEditable(state);
                } else {
                    component.setEnabled(state);
                }
            }
        }
    }

    /**
     * Fixed table of tunnel attribute ids and their forced types; for example 64 is forced to
     * number (0) and 66 to string (1).
     */
    private AttrDesc[] tunnelAttrs = new AttrDesc[]{
            new AttrDesc(64, 0), new AttrDesc(65, 0), new AttrDesc(66, 1), new AttrDesc(67, 1),
            new AttrDesc(69, 1), new AttrDesc(81, 1), new AttrDesc(82, 1), new AttrDesc(83, 0),
            new AttrDesc(90, 1), new AttrDesc(91, 1)
    };

    public boolean setAttrId(int attrId) {
        this.attrId = attrId;
        // The tunnel checkbox is shown only for ids in the table. For other ids, tunnel mode is
        // cleared, so a tunnel state left over from an earlier id cannot linger.
        this.isTunnelCheckBox.setVisible(this.isTunnelAttr());
        if (!this.isTunnelAttr()) {
            this.isTunnel = false;
            isTunnelCheckBox.setSelected(this.isTunnel);
        }
        this.attrDesc = null;
        // The loop does not stop at the first match; the ids in the table are distinct, so at most
        // one entry matches.
        if (this.isTunnel) {
            for (int i = 0; i < tunnelAttrs.length; i++) {
                if (tunnelAttrs[i].id == this.attrId) {
                    this.attrDesc = tunnelAttrs[i];
                }
            }
        }
        // The type panel stays editable only when no descriptor forces the type. For example, id
        // 66 with tunnel mode on locks the panel and selects the string button.
        setEnabledStateForContainer(this.typePanel, this.attrDesc == null);
        if (this.attrDesc != null) {
            if (this.attrDesc.dataType == 0) {
                numberRadioButton.setSelected(true);
            } else if (this.attrDesc.dataType == 1) {
                stringRadioButton.setSelected(true);
            } else if (this.attrDesc.dataType == 2) {
                ipRadioButton.setSelected(true);
            } else if (this.attrDesc.dataType == 3) {
                binaryRadioButton.setSelected(true);
            }
        }
        // Re-validates the current text under the new rules, and returns whether a descriptor now
        // forces the type.
        this.check();
        return this.attrDesc != null;
    }
    public void setDataType(int dataType) {
        this.dataType = dataType;
        this.check();
    }

    private boolean checkInt(String v) {
        try {
            Integer.parseInt(v);
            return true;
        } catch (NumberFormatException e) {
            // Integer.parseInt accepts only the signed 32-bit range, so "2147483648" or "" fails.
            tf.setBackground(new Color(255, 204, 204));
        }
        return false;
    }

    private boolean checkBinary(String v) {
        // Needs at least one hex digit pair: "0A1F" passes, while "ABC" (odd length) and "" fail.
        if ((v.length() % 2 == 0) && v.matches("\\p{XDigit}+")) {
            return true;
        }
        tf.setBackground(new Color(255, 204, 204));
        return false;
    }

    private boolean checkIp(String v) {
        tf.setBackground(Color.WHITE);
        try {
            // The emptiness test reads the whole field text, not v, and the validator is asked
            // about IPv4 only.
            if (tf.getText().isEmpty()) {
                throw new IllegalArgumentException("empty");
            } else if (!(new Resolve.IPAddressValidator()).validate(v, Resolve.IPAddressValidator.IpType.TYPE_IPV4)) {
                throw new IllegalArgumentException("illegal format");
            }
            return true;
        } catch (IllegalArgumentException e) {
            tf.setBackground(new Color(255, 204, 204));
        }
        return false;
    }

    /**
     * With remove-attribute selected, any value passes, because the value is not needed.
     */
    private boolean checkValue(String t, int dataType) {
        if (isRemoveAttrCheckBox.isSelected()) {
            return true;
        } else {
            // 0 - number, 3 - binary, 2 - IP address, anything else - string
            if (dataType == 0) {
                return checkInt(t);
            } else if (dataType == 3) {
                return checkBinary(t);
            } else if (dataType == 2) {
                return checkIp(t);
            } else {
                // Any type code other than 0, 2 or 3 is a string, and it passes when non-empty;
                // this branch never colours the field.
                return (t.length() != 0);
            }
        }
    }

    @Override
    public void insertUpdate(DocumentEvent documentEvent) {
        this.check();
    }

    @Override
    public void removeUpdate(DocumentEvent documentEvent) {
        this.check();
    }

    @Override
    public void changedUpdate(DocumentEvent documentEvent) {
        this.check();
    }

    /**
     * Runs from every document event and from the setters. Returns whether the current text is
     * valid.
     */
    public boolean check() {
        // Resets the colour first, so that only a failure found on this pass leaves the field
        // pink.
        tf.setBackground(Color.WHITE);
        if (isRemoveAttrCheckBox.isSelected()) {
            return true;
        } else {
            String v = tf.getText();
            if (this.attrDesc != null) {
                // tunnel attribute values are written as ":tag:value", tag 0..31
                Pattern block = Pattern.compile(":[0-9]{1,2}:.{1,}");
                // Rejects a value without the prefix, for example "abc" or ":123:x" (a tag of
                // three digits).
                if (!block.matcher(v).matches()) {
                    tf.setBackground(new Color(255, 204, 204));
                    return false;
                }
                // For ":5:abc" the parts are "", "5" and "abc", so out[1] is the tag and out[2] is
                // the value checked against the forced type.
                String[] out = v.split(":", -1);
                // Two digits allow up to 99, so this caps the tag at 31; ":40:x" fails.
                if (Integer.parseInt(out[1])>31) {
                    tf.setBackground(new Color(255, 204, 204));
                    return false;
                }
                this.dataType = this.attrDesc.dataType;
                return checkValue(out[2], this.attrDesc.dataType);
            } else {
                return checkValue(v, this.dataType);
            }
        }
    }
}
