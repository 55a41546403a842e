/*
 * Edits a long-text registry setting in a scrolling multi-line area, copying its text to and from
 * value[0] unchanged.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.registrysettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextContainer extends ItemContainer
{
    private JTextArea valueTextField;
    private JScrollPane scrollPane1;

    @Override
    public void init() {
        scrollPane1 = new JScrollPane();
        valueTextField = new JTextArea();
        scrollPane1.setViewportView(valueTextField);
        // The size is set on the scroll pane, so long text scrolls inside a 200 by 100 view.
        scrollPane1.setPreferredSize(new Dimension(200, 100));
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
        // The scroll pane, not the text area, goes into the layout, while colours and tooltips are
        // set on the text area itself.
        return scrollPane1;
    }

    @Override
    public void setToolTip(String text) {
        valueTextField.setToolTipText(text);
    }

    @Override
    protected void getFormValue() {
        value[0] = valueTextField.getText();
    }

    @Override
    protected void setFormValue() {
        valueTextField.setText(value[0]);
    }
}
