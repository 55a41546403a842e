/*
 * Edits long-valued table cells in the same way as the integer editor. Typed text is parsed with
 * Long.parseLong when editing stops, and default_value is used when parsing fails.
 */
package biz.evtaro.swing.table;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.text.DecimalFormat;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class LongCellEditor extends DefaultCellEditor {
  
  public long default_value = 0;

  public LongCellEditor() {
    // A double click starts editing, and 0 is the fallback for bad text.
    this(2, 0);
  }
  
  public LongCellEditor(int clickCountToStart, long default_value) {
    super(new JTextField());
    this.clickCountToStart = clickCountToStart;
    this.default_value = default_value;
    
    final DecimalFormat format = new DecimalFormat ("0");
    final JTextField txtValue = new JTextField();
    txtValue.addHierarchyListener( new HierarchyListener() {
      public void hierarchyChanged (HierarchyEvent arg0) {
        // Collapses the selection to the start each time the component hierarchy changes, so
        // typing does not replace selected text.
        txtValue.setSelectionStart(0);
        txtValue.setSelectionEnd(0);
      }
    });
    txtValue.addFocusListener( new FocusListener() {
      public void focusGained (FocusEvent arg0) {
        }
      public void focusLost (FocusEvent arg0) {
        // Losing focus stops editing and stores the value rather than cancelling.
        stopCellEditing();
        }
    }); 
    editorComponent = txtValue;
    delegate = new EditorDelegate () {
      public void setValue(Object value) {
        txtValue.requestFocus();
        // A Long is formatted with the "0" pattern, with no grouping, so 1000000 shows as
        // "1000000". Other types use toString, and null shows as empty.
        txtValue.setText((value == null) ? "" : value instanceof Long ? format.format((Long)(value)): value.toString());
        }
 
      public Object getCellEditorValue() {
        long newValue;
        try {
          newValue = Long.parseLong(txtValue.getText());
        } catch (NumberFormatException ex) {
          // Text that is not a valid long, such as "" or "1.5", returns default_value.
          newValue = LongCellEditor.this.default_value;
        }
        return newValue;
      }
    };
    // Pressing Enter in the field calls the delegate, which stops editing.
    txtValue.addActionListener(delegate);
  }
}
