/*
 * Feeds CashierTab a settings reply of two attribute pairs, then checks the check boxes it builds
 * and the save request it sends. The boxes are found by a depth-first walk of the tab's panel, and
 * their order matches the order of the attributes. Attributes missing from the reply still get a
 * box, with a default that differs from one attribute to the next. Save must send all nine
 * attributes, not only the two that were read.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.utmutils.control.Utils;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The cashier settings tab against the core's stand-in: it shows the attributes as the cashier
 * reads them and saves every attribute.
 */
public class CashierTabTest {

    /**
     * 0x212c reads the cashier settings and 0x212d saves them.
     */
    @Rule
    public CoreSession core = new CoreSession("0x212c 0x212d");

    @Before
    public void logIn() throws Exception {
        // UrfaGetCasierSettings: the count, then attribute and value pairs
        core.reply("212c", "int 2\nstring report_full_name\nstring 1\n"
                + "string show_payment_report\nstring 0\n");
        core.connect();
    }

    /**
     * Gathers every component of the type in pre-order: a container comes before its children, and
     * children come in getComponents order, which gives the layout order of the boxes.
     */
    private static <T> List<T> find(Component component, Class<T> type, List<T> found) {
        if (type.isInstance(component)) {
            found.add(type.cast(component));
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                find(child, type, found);
            }
        }
        return found;
    }

    @Test
    public void showsTheStoredSettingsAndSavesEveryAttribute() throws Exception {
        CashierTab tab = new CashierTab();
        Component panel = tab.getPanel();
        // the check boxes in the order of CashierTab.ATTRIBUTES
        List<JCheckBox> boxes = find(panel, JCheckBox.class, new ArrayList<JCheckBox>());
        // Nine boxes against two attributes in the reply, so seven take their defaults.
        assertEquals(9, boxes.size());
        assertTrue("show_user_search is missing: shown", boxes.get(0).isSelected());
        assertFalse("show_payment_report is 0", boxes.get(1).isSelected());
        assertTrue("report_full_name is 1", boxes.get(4).isSelected());
        assertFalse("report_user_id is missing: not shown", boxes.get(5).isSelected());
        // Ticking the box checks that save sends the box's state rather than the value that was
        // read.
        boxes.get(5).setSelected(true);
        for (JButton button : find(panel, JButton.class, new ArrayList<JButton>())) {
            // The button is matched by its localized text; every button showing Save is clicked.
            if (button.getText().equals(Utils.getResource().getString("Save"))) {
                button.doClick();
            }
        }
        // The joined log is also the assert message, so a failure shows every 0x212d line.
        String log = String.join("\n", core.loggedLines("0x212d"));
        // Count 9, then each attribute in box order. Every value is "1" except
        // show_payment_report, which keeps its "0".
        assertTrue(log, log.contains("0x212d int 9 string \"show_user_search\" string \"1\""
                + " string \"show_payment_report\" string \"0\" string \"report_account_id\" string \"1\""
                + " string \"report_login\" string \"1\" string \"report_full_name\" string \"1\""
                + " string \"report_user_id\" string \"1\" string \"report_date\" string \"1\""
                + " string \"report_amount\" string \"1\" string \"report_currency\" string \"1\""));
    }
}
