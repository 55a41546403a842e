/*
 * Looks up keys in the shared bundle through Utils.getResource and checks that they resolve to
 * texts.
 */
package biz.evtaro.utmutils.swing.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import biz.evtaro.utmutils.control.Utils;

import org.junit.Test;

/**
 * The language bundle gives the confirmations, labels and combo items their texts, not their keys.
 */
public class ResourceBundleWrapperTest {

    @Test
    public void deleteAndSyncConfirmationsHaveTexts() {
        assertEquals("Do you really want to delete", Utils.getResource().getString("delete_warn"));
        assertEquals("This changes the 1C synchronization status. Continue?", Utils.getResource().getString("ic_warning"));
    }

    @Test
    public void undoCardClearGraphTypeAboutAnd1cTextsAreNotTheirKeys() {
        // These keys are only checked for not coming back unchanged, so their wording can change
        // without breaking the test.
        for (String key : new String[] {"Undo warning", "Card clear warning", "IP-Traffic gr", "Dial-UP gr", "Telephony gr", "About text", "IC_id"}) {
            assertNotEquals(key, Utils.getResource().getString(key));
        }
    }
}
