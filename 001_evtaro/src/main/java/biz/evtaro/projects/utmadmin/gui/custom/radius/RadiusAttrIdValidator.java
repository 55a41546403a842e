/*
 * Validates a RADIUS attribute id typed into a text field on every document change: a non-negative
 * int turns the field white and is passed to the linked value validator, anything else turns it
 * light red and takes focus. setValueValidator must be called before valid text arrives, since
 * check uses that validator.
 */
package biz.evtaro.projects.utmadmin.gui.custom.radius;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class RadiusAttrIdValidator implements DocumentListener {
    private JTextField tf;
    private RadiusAttrValueValidator attrValValidator;
    private JCheckBox isValueTunnelParameterCheckBox;

    public RadiusAttrIdValidator(JTextField tf) {
        this.tf = tf;
        this.tf.setBackground(new Color(255, 204, 204));
    }

    public void setValueValidator(RadiusAttrValueValidator attrValValidator) {
        this.attrValValidator = attrValValidator;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        check();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        check();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        check();
    }

    /**
     * Returns false for "-5", "abc" or an empty field; "26" passes and reaches the value
     * validator.
     */
    public boolean check() {
        tf.setBackground(Color.WHITE);
        try {
            int attrId = Integer.parseInt(tf.getText());
            if (attrId < 0)
                throw new NumberFormatException("less than zero");
            attrValValidator.setAttrId(attrId);
        } catch (NumberFormatException e) {
            tf.setBackground(new Color(255, 204, 204));
            tf.requestFocus();
            return false;
        }
        return true;
    }

}
