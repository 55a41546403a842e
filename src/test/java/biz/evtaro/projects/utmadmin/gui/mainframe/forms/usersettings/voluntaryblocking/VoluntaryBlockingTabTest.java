package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.voluntaryblocking;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;

import java.util.Map;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;

/**
 * The voluntary suspension settings against the core's stand-in: each row's Service column shows
 * the name of the setting's service.
 */
public class VoluntaryBlockingTabTest {

    @Rule
    public CoreSession core = new CoreSession("0x15010 0x2101 0x2400");

    @Test
    public void showsTheNameOfEachSettingsService() throws Exception {
        // one setting for all users with service 4: id, group, priority, enabled, durations, block
        // type, self unlock, balances and their flags, service id
        core.reply("15010", "int 1\nint 1\nint 0\nint 1\nint 1\nint 1\nint 30\nint 30\nint 1\nint 1\n"
                + "double 0\nint 0\ndouble 0\nint 0\nint 4\n");
        // The services list has one entry, id 4, named Hotspot.
        core.reply("2101", "int 1\nint 4\nstring Hotspot\nint 4\nstring\nint 0\n");
        core.connect();
        Vector<Map<String, Object>> rows = new VoluntaryBlockingTab().setTableData();
        // The name is found by matching the setting's service id 4 against the services list.
        assertEquals("Hotspot", rows.get(0).get("service_name"));
    }
}
