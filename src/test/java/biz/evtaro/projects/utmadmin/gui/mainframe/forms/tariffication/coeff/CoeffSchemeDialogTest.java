/*
 * Builds a scheme map holding one range whose delay is 60 and duration 30, opens CoeffSchemeDialog
 * on it, and expects checkInfo to refuse it. The refusal comes as an IllegalArgumentException
 * whose message is the localized "Schedule is incorrect" text, so the assert looks the text up
 * through the same resource bundle.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.coeff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import biz.evtaro.utmutils.control.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

/**
 * The schedule check of the coefficient scheme dialog. Needs a display.
 */
public class CoeffSchemeDialogTest {

    @Test
    public void aSingleRangeThatEndsBeforeItStartsIsRefused() throws Exception {
        Map<String, Object> range = new HashMap<String, Object>();
        range.put("delay", 60);
        // With delay 60 and duration 30 the check sees a range 60..30, one that ends before it
        // starts.
        range.put("duration", 30);
        range.put("coefficient", 1.0);
        Vector<Map<String, Object>> items = new Vector<Map<String, Object>>();
        items.add(range);
        Map<String, Object> scheme = new HashMap<String, Object>();
        scheme.put("id", 1);
        scheme.put("name", "Night");
        scheme.put("comment", "");
        scheme.put("items", items);
        CoeffSchemeDialog dialog = new CoeffSchemeDialog(scheme);
        try {
            dialog.loadInfo();
            // loadInfo runs before checkInfo, so the check works on the items taken from the
            // scheme map.
            dialog.checkInfo();
            fail("the range 60..30 passed the check");
        } catch (IllegalArgumentException e) {
            assertEquals(Utils.getResource().getString("Schedule is incorrect"), e.getMessage());
        } finally {
            // The dialog is disposed whether the check threw, failed or passed.
            dialog.dispose();
        }
    }
}
