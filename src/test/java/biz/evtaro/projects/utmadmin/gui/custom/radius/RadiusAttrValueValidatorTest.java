/*
 * Checks RadiusAttrValueValidator.check against the text of one JTextField. With data type 2, the
 * field must hold a dotted IPv4 address. With the tunnel flag set, the value must start with a
 * ":tag:" prefix whose tag is at most 31. Each test sets the attribute id, data type or tunnel
 * flag first, then changes the field's text and calls check again, so each call judges the field's
 * current text.
 */
package biz.evtaro.projects.utmadmin.gui.custom.radius;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

public class RadiusAttrValueValidatorTest {

    /**
     * Gives the validator new, unselected radio buttons and check boxes, so only what each test
     * sets afterwards changes the outcome of check.
     */
    private static RadiusAttrValueValidator validator(JTextField value) {
        RadiusAttrValueValidator validator = new RadiusAttrValueValidator(value, new JPanel());
        validator.setTypeRB(new JRadioButton(), new JRadioButton(), new JRadioButton(), new JRadioButton());
        validator.setTunnelCheckBox(new JCheckBox());
        validator.setRemoveAttrCheckBox(new JCheckBox());
        return validator;
    }

    @Test
    public void ipValueMustBeAnIpv4Address() {
        JTextField value = new JTextField();
        RadiusAttrValueValidator validator = validator(value);
        validator.setAttrId(8);
        validator.setDataType(2);
        value.setText("10.0.0.1");
        assertTrue(validator.check());
        // An octet of 300 is above 255, so this address is refused.
        value.setText("10.0.0.300");
        assertFalse(validator.check());
        // An IPv6 address is refused even though it is a valid address.
        value.setText("::1");
        assertFalse(validator.check());
        value.setText("");
        assertFalse(validator.check());
    }

    @Test
    public void tunnelValueNeedsATagUpTo31() {
        JTextField value = new JTextField();
        RadiusAttrValueValidator validator = validator(value);
        // 64 (Tunnel-Type) is a tunnel attribute whose value is a number
        validator.setAttrId(64);
        validator.setTunnel(true);
        value.setText(":1:3");
        assertTrue(validator.check());
        // The bare value, without the ":tag:" prefix, is refused for a tunnel attribute.
        value.setText("3");
        assertFalse(validator.check());
        // A tag of 32 is one past the highest accepted tag, 31.
        value.setText(":32:3");
        assertFalse(validator.check());
    }

    @Test
    public void tunnelValueOfOnlyColonsIsRefused() {
        JTextField value = new JTextField();
        RadiusAttrValueValidator validator = validator(value);
        validator.setAttrId(64);
        validator.setTunnel(true);
        // a colon typed after the tag, then another
        value.setText(":1::");
        assertFalse(validator.check());
    }
}
