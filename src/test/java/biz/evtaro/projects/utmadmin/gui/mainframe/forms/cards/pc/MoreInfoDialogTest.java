package biz.evtaro.projects.utmadmin.gui.mainframe.forms.cards.pc;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.swing.Components;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;

/**
 * A card pool's cards against the core's stand-in. A dialog: it runs with a display (pom).
 */
public class MoreInfoDialogTest {

    /**
     * Only the card list and the currency list are answered.
     */
    @Rule
    public CoreSession core = new CoreSession("0x4200 0x2910");

    @Test
    public void showsEachCardsCurrencyByName() throws Exception {
        // UrfaCardList: no owners, one card (a time, then id, pool, secret, balance, currency,
        // expiry, days, used, tariff, blocked)
        core.reply("4200", "int 0\nint 1\nint 0\nint 7\nint 1\nstring s\ndouble 100\nint 978\nint 0\nint 30\nint 0\nint 0\nint 0\n");
        // UrfaGetCurrencyList: a currency no list read before this test holds
        core.reply("2910", "int 1\nint 978\nstring EUR\nstring Euro\ndouble 0\ndouble 1\n");
        core.connect();
        // the permissions the main frame builds at start, which the dialog's buttons look up
        Permissions.getInstance().addAdditionslPermissions();
        Map<String, Object> pool = new HashMap<String, Object>();
        // Pool 1 is the pool the card in the reply belongs to.
        pool.put("id", 1);
        MoreInfoDialog dialog = new MoreInfoDialog(pool);
        try {
            // The rows must be in the table when loadInfo returns; the assertion reads them at
            // once.
            dialog.loadInfo();
            // Currency 978 is found in the list read during this test and shown by its brief name.
            assertEquals("EUR", Components.first(dialog.getContentPane(), TablePanelImpl.class).getTableModel().getRow(0).get("currency"));
        } finally {
            dialog.dispose();
        }
    }
}
