/*
 * Turns a given combo box into a double-click table cell editor where picking an item does not end
 * editing; editing stops on Enter in a text editor or when focus leaves both the combo and its
 * editor. The delegate is the combo's only action listener and passes values through the
 * overridable setValue and getValue hooks, and autocompletion, when asked for, comes from
 * AutoCompletionExt.
 */
package biz.evtaro.swing.table;

import biz.evtaro.swing.AutoCompletionExt;
import biz.evtaro.swing.JEntityComboBox;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class ComboBoxCellEditorExt extends DefaultCellEditor {
    private JComboBox cb;

    public ComboBoxCellEditorExt(JComboBox cb, boolean ac, boolean strictMatching) {
        super(cb);
        this.cb = cb;
        clickCountToStart = 2;

        // repaint when the hierarchy changes
        this.cb.addHierarchyListener(new HierarchyListener() {
            @Override
            public void hierarchyChanged(HierarchyEvent e) {
                ComboBoxCellEditorExt.this.cb.repaint();
            }
        });

        // stop editing on ENTER in the text editor
        Component editorComponent = this.cb.getEditor().getEditorComponent();
        // Enter stops editing only for a text-field editor; other editors end editing through
        // focus loss alone.
        if (editorComponent instanceof JTextField) {
            ((JTextField) editorComponent).addKeyListener(new KeyAdapter() {
                public void keyPressed(final KeyEvent e) {
                    if (KeyEvent.VK_ENTER == e.getKeyCode()) {
                        stopCellEditing();
                    }
                }
            });
        }
        this.cb.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(final FocusEvent e) {
                // Moving focus from the combo into its own editor keeps editing going; any other
                // target stops it.
                if (e.getOppositeComponent() != ComboBoxCellEditorExt.this.cb.getEditor().getEditorComponent()) {
                    stopCellEditing();
                }
            }

            @Override
            public void focusGained(final FocusEvent e) {
                // An editable combo forwards focus to its text editor so typing lands there.
                if (ComboBoxCellEditorExt.this.cb.isEditable()) {
                    ComboBoxCellEditorExt.this.cb.getEditor().getEditorComponent().requestFocus();
                }
            }
        });
        this.cb.getEditor().getEditorComponent().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(final FocusEvent e) {
                // Focus moving from the editor back to the combo keeps editing; elsewhere it
                // stops.
                if (e.getOppositeComponent() != ComboBoxCellEditorExt.this.cb) {
                    stopCellEditing();
                }
            }
        });

        delegate = new EditorDelegate() {
            public void setValue(final Object value) {
                ComboBoxCellEditorExt.this.setValue(ComboBoxCellEditorExt.this, value);
            }

            public Object getCellEditorValue() {
                return ComboBoxCellEditorExt.this.getValue(ComboBoxCellEditorExt.this);
            }

            public boolean shouldSelectCell(final EventObject anEvent) {
                if (anEvent instanceof MouseEvent) {
                    final MouseEvent e = (MouseEvent) anEvent;
                    // Mouse drags do not select the cell; every other event does.
                    return e.getID() != MouseEvent.MOUSE_DRAGGED;
                }
                return true;
            }

            public boolean stopCellEditing() {
                // Runs only for editable combos; a non-editable combo already holds the picked
                // item as its selection.
                if (ComboBoxCellEditorExt.this.cb.isEditable()) {
                    // Commit edited value.
                    ComboBoxCellEditorExt.this.cb.actionPerformed(new ActionEvent(ComboBoxCellEditorExt.this, 0, ""));
                }
                return super.stopCellEditing();
            }

            @Override
            public void actionPerformed(final ActionEvent e) {
                // selecting an item does not stop editing
            }
        };
        ActionListener[] als = this.cb.getActionListeners();
        // Every listener already on the combo goes, including the delegate the superclass
        // constructor added, so the do-nothing delegate is the only one left and a selection
        // cannot stop editing through it.
        for (ActionListener al : als) {
            this.cb.removeActionListener(al);
        }
        this.cb.addActionListener(delegate);

        if (ac) {
            // Without autocompletion the client property is left as the caller set it.
            this.cb.putClientProperty("JComboBox.isTableCellEditor", Boolean.FALSE);
        }

        if (ac) {
            AutoCompletionExt.enable(this.cb, strictMatching);
        }
    }

    // Implementation can return the new CB in overrided version
    public JComboBox getComboBox() {
        return this.cb;
    }

    // Implementation can set the value in overrided version
    public void setValue(final ComboBoxCellEditorExt ce, final Object value) {
        ce.getComboBox().setSelectedItem(value);
    }

    // Implementation can return the value in overrided version
    public Object getValue(final ComboBoxCellEditorExt ce) {
        // A JEntityComboBox yields its entity; any other combo yields the selected item.
        return ce.getComboBox() instanceof JEntityComboBox ? ((JEntityComboBox) ce.getComboBox()).getEntity() : ce.getComboBox().getSelectedItem();
    }

}
