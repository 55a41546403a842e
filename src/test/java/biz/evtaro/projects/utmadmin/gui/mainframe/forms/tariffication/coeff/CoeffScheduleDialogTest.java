package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.coeff;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The period check of the coefficient schedule dialog.
 */
public class CoeffScheduleDialogTest {

    @Test
    public void periodsMustEndAfterTheyStartAndMustNotOverlap() {
        assertTrue(CoeffScheduleDialog.isScheduleCorrect(new long[]{0, 100}, new long[]{100, 200}));
        assertFalse(CoeffScheduleDialog.isScheduleCorrect(new long[]{0, 50}, new long[]{100, 200}));
        assertFalse(CoeffScheduleDialog.isScheduleCorrect(new long[]{0, 20}, new long[]{100, 30}));
        assertFalse(CoeffScheduleDialog.isScheduleCorrect(new long[]{100}, new long[]{100}));
        assertTrue(CoeffScheduleDialog.isScheduleCorrect(new long[0], new long[0]));
    }
}
