/*
 * Checks the parsing of a payment sum: empty, blank, trailing letters and "NaN" are refused with
 * an IllegalArgumentException and the message "Incorrect payment value", while surrounding spaces,
 * a comma decimal mark and a minus sign are accepted.
 */
package biz.evtaro.projects.utmadmin.gui.custom.newpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class NewPaymentDialogTest {

    private static void assertRefused(String text) {
        try {
            NewPaymentDialog.getPaymentValue(text);
            fail("payment \"" + text + "\" accepted");
        } catch (IllegalArgumentException e) {
            assertEquals("Incorrect payment value", e.getMessage());
        }
    }

    @Test
    public void paymentSumMustBeANumber() {
        assertRefused("");
        assertRefused("  ");
        assertRefused("12a");
        assertRefused("NaN");
        // " 12,50 " gives 12.5: the spaces are ignored and the comma is read as the decimal point.
        assertEquals(12.5, NewPaymentDialog.getPaymentValue(" 12,50 "), 0.0);
        assertEquals(-3.0, NewPaymentDialog.getPaymentValue("-3"), 0.0);
    }
}
