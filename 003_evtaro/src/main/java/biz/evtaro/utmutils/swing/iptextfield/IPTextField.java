package biz.evtaro.utmutils.swing.iptextfield;

import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field for an IPv4 address in dotted form, such as "192.168.0.1": it takes only the
 * changes, typed or set, after which the text is still (the beginning of) such an address: at most
 * four groups of at most three digits, separated by dots. Resolve.parse_ip reads the text.
 */
public class IPTextField extends JTextField {

    private static final Pattern ADDRESS = Pattern.compile("\\d{0,3}(\\.\\d{0,3}){0,3}");

    public IPTextField() {
        this(ADDRESS);
    }

    /**
     * @param accepted - the form the whole text must keep
     */
    IPTextField(final Pattern accepted) {
        super();
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
                    throws BadLocationException {
                // Inserting is a replace of length 0, so one check covers typing and pasting.
                replace(fb, offset, 0, string, attr);
            }

            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                    throws BadLocationException {
                // The text is checked whole, as it would read after the change.
                String old = fb.getDocument().getText(0, fb.getDocument().getLength());
                // A null text counts as a pure deletion.
                String result = old.substring(0, offset) + (text == null ? "" : text)
                        + old.substring(offset + length);
                if (accepted.matcher(result).matches()) {
                    // The bypass writes past this filter, so this does not run the check again.
                    fb.replace(offset, length, text, attrs);
                } else {
                    // A rejected change leaves the text as it was and gives the look and feel's
                    // error feedback.
                    UIManager.getLookAndFeel().provideErrorFeedback(IPTextField.this);
                }
            }

            public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
                // Deletions are checked too: removing the dot from "123.456" would give "123456"
                // and is refused.
                replace(fb, offset, length, "", null);
            }
        });
    }
}
