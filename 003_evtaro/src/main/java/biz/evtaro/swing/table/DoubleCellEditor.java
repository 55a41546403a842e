/*
 * Table cell editor for decimal numbers that shows values with a fixed count of fraction digits
 * and parses the text back to a Double when editing ends on Enter or focus loss.
 */
package biz.evtaro.swing.table;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.text.NumberFormatter;

public class DoubleCellEditor extends DefaultCellEditor {

    public DoubleCellEditor() {
        // Defaults to four fraction digits.
        this(4);
    }

    public DoubleCellEditor(int digits) {
        // The pattern has digits zeros after the point, so 4 gives "0.0000" and 2.5 shows as
        // "2.5000"; digits must lie from 0 to 20, the length of the zero string.
        super(new JTextField());
        // fixed number of fraction digits
        final DecimalFormat format = new DecimalFormat("0." + "00000000000000000000".substring(0, digits));
        new NumberFormatter(format).setAllowsInvalid(false);
        final JTextField txtValue = new JTextField();
        txtValue.addHierarchyListener(new HierarchyListener() {
            // disable selection of the text in the JTextField
            @Override
            public void hierarchyChanged(HierarchyEvent e) {
                txtValue.setSelectionStart(0);
                txtValue.setSelectionEnd(0);
            }
        });
        txtValue.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {
                stopCellEditing();
            }
        });

        this.editorComponent = txtValue;
        this.delegate = new EditorDelegate() {
            public void setValue(final Object value) {
                txtValue.requestFocus();
                txtValue.setText(value == null ? "" : (value instanceof Double ? format.format((Double) value) : value.toString()));
            }

            public Object getCellEditorValue() {
                try {
                    // DecimalFormat parses a leading number and ignores what follows, so "3.5x"
                    // gives 3.5, while empty or non-numeric text gives 0.0.
                    return format.parse(txtValue.getText()).doubleValue();
                } catch (ParseException e) {
                    return Double.valueOf(0);
                }
            }
        };
        // Enter in the field fires the delegate, whose library action handler stops editing.
        txtValue.addActionListener(this.delegate);
    }

}
