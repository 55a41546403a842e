package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

/**
 * A periodic, hotspot or dialup service link is saved only with an accounting period, an end after
 * its start and a cost coefficient that is a percentage not below zero; a one-time or VoD link
 * checks the coefficient alone.
 */
public class AddPeriodicServiceLinkDialogTest {

    /**
     * LATER is exactly one day (86400000 ms) after START.
     */
    private static final Date START = new Date(1700000000000L);
    private static final Date LATER = new Date(1700000000000L + 86400000L);

    @Test
    public void acceptsAPeriodAnEndAfterTheStartAndAPercentage() {
        // The first argument is the accounting period id. A coefficient above 100 is accepted, and
        // surrounding spaces are ignored.
        assertNull(AddPeriodicServiceLinkDialog.checkLink(3, START, LATER, "150"));
        assertNull(AddPeriodicServiceLinkDialog.checkLink(3, START, LATER, " 0.5 "));
    }

    @Test
    public void refusesALinkWithoutAccountingPeriod() {
        // Period id 0 means no period was chosen.
        assertEquals("Discount period doesn't selected",
                AddPeriodicServiceLinkDialog.checkLink(0, START, LATER, "100"));
    }

    @Test
    public void refusesAnEndThatIsNotAfterTheStart() {
        assertEquals("End date must be after start date",
                AddPeriodicServiceLinkDialog.checkLink(3, LATER, START, "100"));
        // An end equal to the start is refused: the end must be strictly after the start.
        assertEquals("End date must be after start date",
                AddPeriodicServiceLinkDialog.checkLink(3, START, START, "100"));
    }

    @Test
    public void refusesACoefficientThatIsNoPercentage() {
        // A check returns its message on refusal and null on acceptance. Empty, non-numeric and
        // negative coefficients are refused.
        assertEquals("Cost coefficient is invalid", AddPeriodicServiceLinkDialog.checkCostCoef("abc"));
        assertEquals("Cost coefficient is invalid", AddPeriodicServiceLinkDialog.checkCostCoef(""));
        assertEquals("Cost coefficient is invalid", AddPeriodicServiceLinkDialog.checkCostCoef("-1"));
        // A comma decimal separator is refused here, and checkLink applies the same coefficient
        // check.
        assertEquals("Cost coefficient is invalid",
                AddPeriodicServiceLinkDialog.checkLink(3, START, LATER, "1,5"));
    }
}
