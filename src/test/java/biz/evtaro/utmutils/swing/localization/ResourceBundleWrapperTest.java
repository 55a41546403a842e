package biz.evtaro.utmutils.swing.localization;

import static org.junit.Assert.assertEquals;

import biz.evtaro.utmutils.control.Utils;

import org.junit.Test;

/**
 * The language bundle gives the confirmations their texts, not their keys.
 */
public class ResourceBundleWrapperTest {

    @Test
    public void deleteAndSyncConfirmationsHaveTexts() {
        assertEquals("Do you really want to delete", Utils.getResource().getString("delete_warn"));
        assertEquals("This changes the 1C synchronization status. Continue?", Utils.getResource().getString("ic_warning"));
    }
}
