/*
 * Edits whole-number table cells in a text field. The delegate writes the cell value into the
 * field, and editing stops on Enter or when focus is lost. The text is then parsed back to an
 * Integer, and default_value is used when the text is not a valid int.
 */
package biz.evtaro.swing.table;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.text.DecimalFormat;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class IntegerCellEditor extends DefaultCellEditor {
  
  public int default_value = 0;

  public IntegerCellEditor() {
    // By default, editing starts after a double click, and unparseable text becomes 0.
    this(2, 0);
  }
  
  public IntegerCellEditor(int clickCountToStart, int default_value) {
    // The field given to the superclass is replaced below by txtValue, which is the editor
    // actually shown.
    super(new JTextField());
    this.clickCountToStart = clickCountToStart;
    this.default_value = default_value;
    
    final DecimalFormat format = new DecimalFormat ("0");
    final JTextField txtValue = new JTextField();
    // Whenever the field is added to or moved in a component tree, the selection collapses to the
    // start, so typed keys do not overwrite a selected range.
    txtValue.addHierarchyListener( new HierarchyListener() {
      public void hierarchyChanged (HierarchyEvent arg0) {
        txtValue.setSelectionStart(0);
        txtValue.setSelectionEnd(0);
      }
    });
    txtValue.addFocusListener( new FocusListener() {
      public void focusGained (FocusEvent arg0) {
        }
      public void focusLost (FocusEvent arg0) {
        // Commits the edit when the field loses focus, so clicking elsewhere keeps the typed value
        // instead of discarding it.
        stopCellEditing();
        }
    }); 
    editorComponent = txtValue;
    delegate = new EditorDelegate () {
      public void setValue(Object value) {
        txtValue.requestFocus();
        // The "0" pattern prints an Integer with no grouping separators, so 12345 appears as
        // "12345" and parses back unchanged.
        txtValue.setText((value == null) ? "" : value instanceof Integer ? format.format((Integer)(value)): value.toString());
        }
 
      public Object getCellEditorValue() {
        int newValue;
        try {
          newValue = Integer.parseInt(txtValue.getText());
        } catch (NumberFormatException ex) {
          // Empty, non-numeric or out-of-range text such as "12a" or "" yields default_value.
          newValue = IntegerCellEditor.this.default_value;
        }
        return newValue;
      }
    };
    txtValue.addActionListener(delegate);
  }
}
