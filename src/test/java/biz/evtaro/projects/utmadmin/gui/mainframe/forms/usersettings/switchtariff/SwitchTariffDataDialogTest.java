package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.switchtariff;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.impl.CoreSession;

import org.junit.Rule;
import org.junit.Test;

/**
 * The dialog of one tariff in the switch tariff settings, against the core's stand-in. Needs a
 * display.
 */
public class SwitchTariffDataDialogTest {

    // tariffs list and tariff, no services list (0x2101): the service box is left empty
    @Rule
    public CoreSession core = new CoreSession("0x3024 0x3040");

    @Test
    public void savingWithoutTheServicesListReportsTheMissingPermission() throws Exception {
        // one tariff, id 1
        core.reply("3024", "int 1\nint 1\nstring Basic\n");
        core.connect();
        SwitchTariffDataDialog dialog = new SwitchTariffDataDialog(null);
        dialog.loadInfo();
        try {
            dialog.saveInfo();
            fail("saved without the services list");
        } catch (UrfaException e) {
            // the dialog shows this as "Cannot save details"
            assertTrue(e.getMessage(), e.getMessage().contains("0x2101"));
        } finally {
            dialog.dispose();
        }
    }
}
