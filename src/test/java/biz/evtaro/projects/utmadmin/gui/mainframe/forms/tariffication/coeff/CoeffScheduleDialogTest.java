/*
 * Checks the static period check of CoeffScheduleDialog, which takes starts and ends as parallel
 * arrays, and that saving a fresh dialog sends call 0x4707 with four zero ints. The CoreSession
 * rule is built with that code, connected before the dialog is built, and sent() returns the
 * request it recorded.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.coeff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.evtaro.control.transport.urfa.impl.CoreSession;

import org.junit.Rule;
import org.junit.Test;

/**
 * The period check of the coefficient schedule dialog, and its add against the billing core's
 * stand-in. Needs a display.
 */
public class CoeffScheduleDialogTest {

    @Rule
    public CoreSession core = new CoreSession("0x4707");

    @Test
    public void periodsMustEndAfterTheyStartAndMustNotOverlap() {
        // Periods 0..100 and 100..200: a period may start exactly where the previous one ends.
        assertTrue(CoeffScheduleDialog.isScheduleCorrect(new long[]{0, 100}, new long[]{100, 200}));
        assertFalse(CoeffScheduleDialog.isScheduleCorrect(new long[]{0, 50}, new long[]{100, 200}));
        // Periods 0..100 and 20..30: each ends after it starts, yet the second lies inside the
        // first, so the overlap rule alone refuses it.
        assertFalse(CoeffScheduleDialog.isScheduleCorrect(new long[]{0, 20}, new long[]{100, 30}));
        // A period 100..100 has no length and is refused; the empty schedule below passes.
        assertFalse(CoeffScheduleDialog.isScheduleCorrect(new long[]{100}, new long[]{100}));
        assertTrue(CoeffScheduleDialog.isScheduleCorrect(new long[0], new long[0]));
    }

    @Test
    public void aNewScheduleIsAddedWithTheAdminCall() throws Exception {
        core.connect();
        CoeffScheduleDialog dialog = new CoeffScheduleDialog(null);
        dialog.saveInfo();
        dialog.dispose();
        assertEquals("0x4707 int 0 int 0 int 0 int 0", core.sent("0x4707"));
    }
}
