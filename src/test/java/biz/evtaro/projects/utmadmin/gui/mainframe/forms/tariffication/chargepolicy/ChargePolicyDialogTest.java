package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.chargepolicy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * How the charge policy dialog turns the states of its block tabs into the policy's flags, and
 * reads its time marks.
 */
public class ChargePolicyDialogTest {

    @Test
    public void userBlockTabSetsAndClearsOnlyTheUserBlockFlags() {
        int flags = Flags.FLAG_DONT_CHARGE_USER | Flags.FLAG_RECALC_FEE_SYSTEM | Flags.FLAG_REPAY_ON_PAYMENT;
        // Index 1 of BLOCK_FLAGS is the user block tab. The state has one box per flag of that
        // tab, and only FLAG_DONT_CHARGE_USER of the input belongs to it.
        boolean[] state = ChargePolicyDialog.toState(flags, ChargePolicyDialog.BLOCK_FLAGS[1]);
        // recalc periodic fee, do not charge periodic fee, decrease prepaid, recalc prepaid telephony
        assertArrayEquals(new boolean[]{false, true, false, false}, state);
        // fromState clears the tab's own flags and sets the ticked ones. FLAG_RECALC_FEE_SYSTEM
        // and FLAG_REPAY_ON_PAYMENT belong to other tabs and must pass through unchanged.
        int result = ChargePolicyDialog.fromState(flags, ChargePolicyDialog.BLOCK_FLAGS[1],
                new boolean[]{true, false, true, false});
        assertEquals(Flags.FLAG_RECALC_FEE_USER | Flags.FLAG_RECALC_IP_USER
                | Flags.FLAG_RECALC_FEE_SYSTEM | Flags.FLAG_REPAY_ON_PAYMENT, result);
    }

    @Test
    public void timeMarksAreACommaSeparatedListOfNumbers() {
        // Blanks around a mark are trimmed, and an empty text gives no marks rather than a parse
        // error.
        assertArrayEquals(new int[]{1, 15}, ChargePolicyDialog.parseTimemarks(" 1, 15"));
        assertArrayEquals(new int[0], ChargePolicyDialog.parseTimemarks(""));
        try {
            ChargePolicyDialog.parseTimemarks("1,x");
            fail("accepted a mark that is no number");
        } catch (NumberFormatException e) {
            // rejected
        }
    }
}
