/*
 * Checks that the address and mask fields take only well-formed text, both when it is set whole
 * and when it is typed into the document.
 */
package biz.evtaro.utmutils.swing.iptextfield;

import static org.junit.Assert.assertEquals;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.Test;

public class IPTextFieldTest {

    /**
     * Inserts at the end of the document, as typing does, instead of replacing the text with
     * setText.
     */
    private static void type(IPTextField field, String text) throws BadLocationException {
        Document document = field.getDocument();
        document.insertString(document.getLength(), text, null);
    }

    @Test
    public void addressFieldKeepsTheDottedForm() throws BadLocationException {
        IPTextField field = new IPTextField();
        field.setText("192.168.0.1");
        assertEquals("192.168.0.1", field.getText());
        field.setText("10.0.0.1.5");
        type(field, "x");
        // Neither the five-part address nor the typed letter is taken, so the field still holds
        // the last accepted address.
        assertEquals("192.168.0.1", field.getText());
        field.setText("10.1");
        type(field, "2");
        assertEquals("10.12", field.getText());
        // Inserting 34 would make the second part 1234, so the whole insert is refused and 12
        // stays.
        type(field, "34");
        assertEquals("10.12", field.getText());
    }

    @Test
    public void maskFieldTakesDottedMasksAndPrefixLengths() {
        MaskTextField field = new MaskTextField();
        field.setText("255.255.255.0");
        assertEquals("255.255.255.0", field.getText());
        field.setText("/24");
        assertEquals("/24", field.getText());
        field.setText("/124");
        assertEquals("/24", field.getText());
    }
}
