package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialog.OkMessage;

import org.junit.Test;

/**
 * The port counts of a switch type must be a list that SwitchFrame can split and parse. The
 * dialog's case needs a display: the pom runs this class in the JVM that has one.
 */
public class SwitchTypeDialogTest {

    @Test
    public void portCountsAreACommaSeparatedListOfPositiveNumbers() {
        // Items are comma-separated with no spaces; an empty string means no counts and passes,
        // while an empty item, a zero or a non-number fails.
        assertTrue(SwitchTypeDialog.isPortCountsListCorrect("8,16,24"));
        assertTrue(SwitchTypeDialog.isPortCountsListCorrect(""));
        assertFalse(SwitchTypeDialog.isPortCountsListCorrect("8, 16"));
        assertFalse(SwitchTypeDialog.isPortCountsListCorrect("8,,16"));
        assertFalse(SwitchTypeDialog.isPortCountsListCorrect("0"));
        assertFalse(SwitchTypeDialog.isPortCountsListCorrect("eight"));
    }

    @Test
    public void badPortCountsAreRefusedWithAMessage() throws Exception {
        // name, ports count
        assertEquals(Utils.getResource().getString("Ports count") + " " + Utils.getResource().getString("field is invalid"),
                OkMessage.of(new SwitchTypeDialog(null), "Access", "8,,16"));
    }
}
