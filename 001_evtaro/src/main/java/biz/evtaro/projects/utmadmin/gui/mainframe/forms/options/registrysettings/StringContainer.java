/*
 * Edits a registry setting as one line of free text, copying the field text to and from value[0]
 * unchanged and tinting the field pink or white when checkInfo marks it.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.registrysettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTextField;

public class StringContainer extends ItemContainer
{
    private JTextField valueTextField;

    @Override
    public void init() {
        valueTextField = new JTextField();
        valueTextField.setPreferredSize(new Dimension(200, 0));
    }

    @Override
    public void set_correct() {
        valueTextField.setBackground(Color.WHITE);
    }

    @Override
    public void set_incorrect() {
        valueTextField.setBackground(new Color(0xFF,0xCC,0xCC));
    }

    @Override
    public Component getForm() {
        return valueTextField;
    }

    @Override
    public void setToolTip(String text) {
        valueTextField.setToolTipText(text);
    }

    @Override
    protected void getFormValue() {
        // No trimming or parsing happens here; checkers such as Natural parse this text exactly as
        // typed.
        value[0] = valueTextField.getText();
    }

    @Override
    protected void setFormValue() {
        valueTextField.setText(value[0]);
    }
}
