/*
 * Checks AutoCompletion.enable on a combo box by editing the editor's Document directly, as typing
 * does. Without strict matching, typed text is completed to the first item it begins, ignoring
 * case, and text that begins no item is kept. With strict matching, an insert that begins no item
 * is undone and the selection stays.
 */
package biz.evtaro.swing;

import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * Table cells edited with a combo box complete the typed text to an item of the list.
 */
public class AutoCompletionTest {

    /**
     * Reaches the Document behind the combo box's editor component, which must be a JTextComponent
     * for the cast.
     */
    private static Document editor(JComboBox comboBox) {
        return ((JTextComponent) comboBox.getEditor().getEditorComponent()).getDocument();
    }

    @Test
    public void typedTextSelectsTheFirstMatchingItem() throws BadLocationException {
        JComboBox comboBox = new JComboBox(new String[] {"Moscow", "Minsk", "Kiev"});
        AutoCompletion.enable(comboBox, false);
        Document document = editor(comboBox);
        // Clearing first makes the insert at 0 the whole text, as if typed into an empty field.
        document.remove(0, document.getLength());
        document.insertString(0, "mi", null);
        assertEquals("Minsk", comboBox.getSelectedItem());
        assertEquals("Minsk", document.getText(0, document.getLength()));
    }

    @Test
    public void strictMatchingRefusesTextOfNoItem() throws BadLocationException {
        JComboBox comboBox = new JComboBox(new String[] {"Moscow", "Minsk", "Kiev"});
        comboBox.setSelectedItem("Kiev");
        AutoCompletion.enable(comboBox, true);
        Document document = editor(comboBox);
        // In strict mode "x" begins no item, so the insert is refused and the document still reads
        // Kiev.
        document.insertString(0, "x", null);
        assertEquals("Kiev", comboBox.getSelectedItem());
        assertEquals("Kiev", document.getText(0, document.getLength()));

        // Without strict matching, text that begins no item is kept as typed.
        JComboBox free = new JComboBox(new String[] {"Moscow"});
        AutoCompletion.enable(free, false);
        Document freeDocument = editor(free);
        freeDocument.remove(0, freeDocument.getLength());
        freeDocument.insertString(0, "Omsk", null);
        assertEquals("Omsk", freeDocument.getText(0, freeDocument.getLength()));
    }
}
