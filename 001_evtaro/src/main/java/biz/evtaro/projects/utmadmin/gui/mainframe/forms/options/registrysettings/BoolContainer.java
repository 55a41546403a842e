/*
 * Shows a boolean registry setting as a check box and converts between its state and the string
 * "1" or "0" held in value[0].
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.registrysettings;

import java.awt.Component;

import javax.swing.JCheckBox;

public class BoolContainer extends ItemContainer
{
    private JCheckBox valueCheckBox;
    public BoolContainer()
    {
    }

    @Override
    public void init() {
        valueCheckBox = new JCheckBox();
    }

    @Override
    public void set_correct() {
    
    }

    @Override
    public void set_incorrect() {
    
    }

    @Override
    public Component getForm() {
        return valueCheckBox;
    }

    @Override
    public void setToolTip(String text) {
        valueCheckBox.setToolTipText(text);
    }

    @Override
    protected void getFormValue() {
        // Writes "1" when ticked and "0" otherwise, so the Boolean checker always accepts this
        // widget's value.
        value[0] = (valueCheckBox.isSelected()?"1":"0");
    }

    @Override
    protected void setFormValue() {
        // Only the exact string "1" ticks the box; "0", "true" or any other text leaves it clear.
        valueCheckBox.setSelected(value[0].compareTo("1") == 0);
    }
}
