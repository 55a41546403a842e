/*
 * Turns a given combo box into a double-click table cell editor that ends editing on Enter, on
 * focus moving outside the combo and its text editor, or when the popup closes, and cancels on
 * Escape. A single delegate becomes the combo's only action listener and reads and writes the cell
 * through the overridable setValue and getValue hooks, so subclasses can change how values pass
 * between cell and combo.
 */
package biz.evtaro.swing.table;

import biz.evtaro.swing.AutoCompletion;
import biz.evtaro.swing.JEntityComboBox;

import java.awt.Component;
import java.awt.IllegalComponentStateException;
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
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class ComboBoxCellEditor extends DefaultCellEditor {
    private JComboBox cb;

    public ComboBoxCellEditor(JComboBox cb, boolean ac, boolean strictMatching) {
        super(cb);
        this.cb = cb;
        clickCountToStart = 2;

        // repaint when the hierarchy changes
        this.cb.addHierarchyListener(new HierarchyListener() {
            @Override
            public void hierarchyChanged(HierarchyEvent e) {
                ComboBoxCellEditor.this.cb.repaint();
            }
        });

        // stop editing on ENTER in the text editor
        Component editorComponent = this.cb.getEditor().getEditorComponent();
        // The Enter handler is added only when the editor is a text field; other editors rely on
        // focus loss or the popup closing.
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
                // Focus passing from the combo to its own text editor is part of editing, so only
                // a move elsewhere stops it.
                if (e.getOppositeComponent() != ComboBoxCellEditor.this.cb.getEditor().getEditorComponent()) {
                    stopCellEditing();
                }
            }

            @Override
            public void focusGained(final FocusEvent e) {
                // An editable combo hands focus on to its text editor so typing starts there.
                if (ComboBoxCellEditor.this.cb.isEditable()) {
                    ComboBoxCellEditor.this.cb.getEditor().getEditorComponent().requestFocus();
                }
            }
        });
        this.cb.getEditor().getEditorComponent().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(final FocusEvent e) {
                if (e.getOppositeComponent() != ComboBoxCellEditor.this.cb) {
                    stopCellEditing();
                }
            }

            @Override
            public void focusGained(FocusEvent e) {
                try {
                    // showPopup can throw this exception when the combo is not yet showing on
                    // screen; the popup then stays closed.
                    ComboBoxCellEditor.this.cb.showPopup();
                } catch (IllegalComponentStateException ex) {
                    // ignore
                }
            }
        });
        this.cb.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            // cancel editing on ESC
            @Override
            public void keyPressed(final KeyEvent e) {
                if (KeyEvent.VK_ESCAPE == e.getKeyCode()) {
                    // Consumed so later handling does not act on the same Escape press.
                    e.consume();
                    cancelCellEditing();
                }
            }
        });

        this.cb.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
            }

            public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
                // Any closing of the popup, including after picking an item, ends editing.
                stopCellEditing();
            }

            public void popupMenuCanceled(final PopupMenuEvent e) {
            }
        });

        delegate = new EditorDelegate() {
            public void setValue(final Object value) {
                ComboBoxCellEditor.this.setValue(ComboBoxCellEditor.this, value);
            }

            public Object getCellEditorValue() {
                return ComboBoxCellEditor.this.getValue(ComboBoxCellEditor.this);
            }

            public boolean shouldSelectCell(final EventObject anEvent) {
                if (anEvent instanceof MouseEvent) {
                    final MouseEvent e = (MouseEvent) anEvent;
                    // Drag events do not select the cell; all other events do.
                    return e.getID() != MouseEvent.MOUSE_DRAGGED;
                }
                return true;
            }

            public boolean stopCellEditing() {
                if (ComboBoxCellEditor.this.cb.isEditable()) {
                    // Commit edited value.
                    ComboBoxCellEditor.this.cb.actionPerformed(new ActionEvent(ComboBoxCellEditor.this, 0, ""));
                }
                return super.stopCellEditing();
            }

            @Override
            public void actionPerformed(final ActionEvent e) {
                // Only a non-editable combo stops on selection; an editable one waits for Enter,
                // focus loss or the popup closing, so typing is not cut short.
                if (!ComboBoxCellEditor.this.cb.isEditable()) {
                    stopCellEditing();
                }
            }
        };

        // the delegate replaces all action listeners of the combo box
        ActionListener[] als = this.cb.getActionListeners();
        // Removes every listener already on the combo, including the delegate the superclass
        // constructor registered, so only the new delegate reacts to actions.
        for (ActionListener al : als) {
            this.cb.removeActionListener(al);
        }
        this.cb.addActionListener(delegate);

        // The client property is set false with autocompletion and true without it, telling the
        // combo's UI whether to act as a table cell editor.
        if (ac) {
            this.cb.putClientProperty("JComboBox.isTableCellEditor", Boolean.FALSE);
        } else {
            this.cb.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        }

        if (ac) {
            AutoCompletion.enable(this.cb, strictMatching);
        }
    }

    // Implementation can return the new CB in overrided version
    public JComboBox getComboBox() {
        return this.cb;
    }

    // Implementation can set the value in overrided version
    public void setValue(final ComboBoxCellEditor ce, final Object value) {
        ce.getComboBox().setSelectedItem(value);
    }

    // Implementation can return the value in overrided version
    public Object getValue(final ComboBoxCellEditor ce) {
        // A JEntityComboBox gives back its entity rather than the selected item, so the cell
        // receives the entity.
        return ce.getComboBox() instanceof JEntityComboBox ? ((JEntityComboBox) ce.getComboBox()).getEntity() : ce.getComboBox().getSelectedItem();
    }

}
