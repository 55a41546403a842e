package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The port counts of a switch type must be a list that SwitchFrame can split and parse.
 */
public class SwitchTypeDialogTest {

    @Test
    public void portCountsAreACommaSeparatedListOfPositiveNumbers() {
        assertTrue(SwitchTypeDialog.isPortCountsListCorrect("8,16,24"));
        assertTrue(SwitchTypeDialog.isPortCountsListCorrect(""));
        assertFalse(SwitchTypeDialog.isPortCountsListCorrect("8, 16"));
        assertFalse(SwitchTypeDialog.isPortCountsListCorrect("8,,16"));
        assertFalse(SwitchTypeDialog.isPortCountsListCorrect("0"));
        assertFalse(SwitchTypeDialog.isPortCountsListCorrect("eight"));
    }
}
