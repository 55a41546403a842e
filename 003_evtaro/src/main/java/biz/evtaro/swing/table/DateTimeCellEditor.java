/*
 * Double-click table cell editor that edits a Date cell in a JDateTime field, with or without
 * time. Editing stops when the field fires an action or loses focus, and the cell gets back
 * whatever date the field holds.
 */
package biz.evtaro.swing.table;

import biz.evtaro.swing.datetime.JDateTime;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class DateTimeCellEditor extends DefaultCellEditor {

    private JDateTime datetime;

    public DateTimeCellEditor(final String nullDateValue) {
        // Defaults to editing date and time.
        this(nullDateValue, true);
    }

    public DateTimeCellEditor(final String nullDateValue, final boolean withTime) {
        // The text field only satisfies the superclass constructor; the JDateTime set as editor
        // component below is what the table shows.
        super(new JTextField());
        this.clickCountToStart = 2;
        this.datetime = new JDateTime(withTime);
        datetime.setNullDateValue(nullDateValue);
        this.editorComponent = this.datetime;

        // stop editing when the date component fires an action
        this.datetime.addActionListener(new ActionListener() {
            // The delegate's own actionPerformed does nothing and is not added to the field, so
            // this listener is the only thing that ends editing on an action.
            public void actionPerformed(ActionEvent e) {
                stopCellEditing();
            }
        });

        this.datetime.addHierarchyListener(new HierarchyListener() {
            @Override
            public void hierarchyChanged(HierarchyEvent e) {
                datetime.repaint();
            }
        });

        this.datetime.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(final FocusEvent e) {
                stopCellEditing();
            }
        });

        this.delegate = new EditorDelegate() {
            public void setValue(final Object value) {
                if (value instanceof Date) {
                    DateTimeCellEditor.this.datetime.setDate((Date) value);
                } else {
                    // Null and non-Date values open the editor at the current date and time rather
                    // than empty.
                    DateTimeCellEditor.this.datetime.setDate(new Date());
                }
            }

            public Object getCellEditorValue() {
                return DateTimeCellEditor.this.datetime.getDate();
            }

            public boolean shouldSelectCell(final EventObject anEvent) {
                if (anEvent instanceof MouseEvent) {
                    final MouseEvent e = (MouseEvent) anEvent;
                    // Drags do not select the cell; all other events do.
                    return e.getID() != MouseEvent.MOUSE_DRAGGED;
                }
                return true;
            }

            public boolean stopCellEditing() {
                return super.stopCellEditing();
            }

            @Override
            public void actionPerformed(final ActionEvent e) {
            }
        };

    }
}
