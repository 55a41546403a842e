package biz.evtaro.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * Document of an editable combo box's editor that completes the typed text to the first item
 * starting with it (ignoring case), selects that item and highlights the completed tail, so the
 * next keystroke replaces it. With strict matching, text that starts no item is refused.
 */
public class AutoCompletion extends PlainDocument {
    private final JComboBox comboBox;
    private final boolean strictMatching;
    private final JTextComponent editor;
    /**
     * Set while this document selects an item itself, so that the combo box writing the item
     * into the editor is not completed again.
     */
    private boolean selecting = false;

    /**
     * The combo box's editor gets this document in place of its own. Items are matched by their
     * toString.
     */
    public static void enable(JComboBox comboBox, boolean strictMatching) {
        comboBox.setEditable(true);
        // The listeners keep the instance reachable.
        new AutoCompletion(comboBox, strictMatching);
    }

    private AutoCompletion(JComboBox comboBox, boolean strictMatching) {
        this.comboBox = comboBox;
        this.strictMatching = strictMatching;
        // This assumes the editor component is a text component.
        editor = (JTextComponent) comboBox.getEditor().getEditorComponent();
        editor.setDocument(this);
        // The combo box writes a picked item into the editor. The whole text is then highlighted,
        // so typing replaces it. During its own selecting, insertString places the highlight
        // itself.
        comboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!selecting) {
                    highlightCompletedText(0);
                }
            }
        });
        editor.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                highlightCompletedText(0);
            }
        });
        // The new document is empty, so the current selection is written into it.
        Object item = comboBox.getSelectedItem();
        if (item != null) {
            setText(item.toString());
        }
        highlightCompletedText(0);
    }

    public void remove(int offs, int len) throws BadLocationException {
        // The combo box clearing and rewriting the editor after this document's own selection is
        // ignored. insertString writes the item's text itself.
        if (selecting) {
            return;
        }
        super.remove(offs, len);
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (selecting) {
            return;
        }
        super.insertString(offs, str, a);
        // The whole text after the insert is matched, not just the typed part.
        Object item = lookupItem(getText(0, getLength()));
        if (item != null) {
            setSelectedItem(item);
        } else if (strictMatching) {
            // the typed text is refused: the field shows the selection again
            item = comboBox.getSelectedItem();
            // This moves back so the highlight starts where the refused text was typed. Typing "x"
            // after "Ab" with "Abc" selected shows "Abc" with "c" highlighted.
            offs -= str.length();
            comboBox.getToolkit().beep();
        } else {
            // Without strict matching, an unmatched text stays as typed and the selection is left
            // unchanged.
            return;
        }
        // The text takes the item's own spelling and case.
        setText(item == null ? "" : item.toString());
        highlightCompletedText(offs + str.length());
    }

    private void setText(String text) {
        try {
            // super bypasses the selecting guard and the completion of this class.
            super.remove(0, getLength());
            super.insertString(0, text, null);
        } catch (BadLocationException e) {
            throw new RuntimeException(e.toString());
        }
    }

    private void highlightCompletedText(int start) {
        // With the caret at the end and the mark at start, the tail is selected, so the next
        // keystroke replaces it.
        editor.setCaretPosition(getLength());
        editor.moveCaretPosition(Math.min(start, getLength()));
    }

    private void setSelectedItem(Object item) {
        selecting = true;
        comboBox.getModel().setSelectedItem(item);
        selecting = false;
    }

    /**
     * The selected item if it still starts with the text, else the first item that does.
     */
    private Object lookupItem(String text) {
        ComboBoxModel model = comboBox.getModel();
        Object selected = model.getSelectedItem();
        // The current selection wins over earlier items. With "Ab" and "Abc" and "Abc" selected,
        // typing "A" keeps "Abc".
        if (selected != null && startsWithIgnoreCase(selected.toString(), text)) {
            return selected;
        }
        for (int i = 0; i < model.getSize(); i++) {
            Object item = model.getElementAt(i);
            if (item != null && startsWithIgnoreCase(item.toString(), text)) {
                return item;
            }
        }
        return null;
    }

    private static boolean startsWithIgnoreCase(String str1, String str2) {
        // An empty str2 matches every item, so empty text keeps the selection or takes the first
        // item.
        return str1.toUpperCase().startsWith(str2.toUpperCase());
    }
}
