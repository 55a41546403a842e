package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.voluntaryblocking;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;

/**
 * The voluntary suspension settings dialog against the core's stand-in. Needs a display.
 */
public class VoluntaryBlockingDialogTest {

    // no services list (0x2101): the service combo stays empty
    @Rule
    public CoreSession core = new CoreSession("0x15012");

    @Test
    public void anEditWithoutTheServicesListKeepsTheSettingsService() throws Exception {
        // This is the reply to the save call.
        core.reply("15012", "int 1\n");
        core.connect();
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("id", 2);
        row.put("group_id", 1);
        // group_name is display only and does not appear in the sent call.
        row.put("group_name", "Home");
        row.put("priority", 1);
        row.put("is_enabled", 1);
        row.put("min_duration", 1);
        row.put("max_duration", 30);
        row.put("interval_duration", 30);
        row.put("block_type", 768);
        row.put("self_unlock", 1);
        // Doubles are logged as their raw long bits together with the value; the bits of 0.0 are
        // 0.
        row.put("min_balance", 0.0);
        row.put("use_min_balance", 0);
        row.put("free_balance", 0.0);
        row.put("use_free_balance", 0);
        // With an empty service combo, the save must send this stored service id rather than an
        // empty choice.
        row.put("service_id", 1);
        VoluntaryBlockingDialog dialog = new VoluntaryBlockingDialog(row);
        dialog.loadInfo();
        dialog.saveInfo();
        dialog.dispose();
        // id, group, priority, enabled, durations, block type, self unlock, balances and their
        // flags, then the stored service id
        assertEquals("0x15012 int 2 int 1 int 1 int 1 int 1 int 30 int 30 int 768 int 1 long 0 (double 0.0) int 0"
                + " long 0 (double 0.0) int 0 int 1", core.sent("0x15012"));
    }
}
