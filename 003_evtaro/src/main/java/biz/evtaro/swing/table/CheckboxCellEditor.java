/*
 * Double-click cell editor that shows an Integer cell as a check box and returns 1 when ticked, 0
 * otherwise.
 */
package biz.evtaro.swing.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;

public class CheckboxCellEditor extends DefaultCellEditor {
    public CheckboxCellEditor() {
        this("", "");
    }

    public CheckboxCellEditor(String labelChecked, String labelUnchecked) {
        super(new JCheckBox());
        clickCountToStart = 2;

        final JCheckBox cb = new JCheckBox();
        // This box replaces the one given to the superclass, so the delegate and both listeners
        // must work on it.
        editorComponent = cb;

        delegate = new EditorDelegate() {
            public void setValue(final Object value) {
                cb.requestFocus();
                // Null, non-Integer values and 0 all show unticked; for example 5 shows ticked.
                boolean checked = null != value && value instanceof Integer && 0 != (Integer) value;
                cb.setSelected(checked);
            }

            public Object getCellEditorValue() {
                return cb.isSelected() ? 1 : 0;
            }
        };
        cb.addActionListener(delegate);
        cb.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent arg0) {
                cb.setText(cb.isSelected() ? labelChecked : labelUnchecked);
            }
        });
    }

}
