package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.evtaro.control.transport.ssl.impl.SSLManagerImpl;
import biz.evtaro.control.transport.urfa.impl.CoreStandIn;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The cashier settings tab against the core's stand-in: it shows the attributes as the cashier
 * reads them and saves every attribute.
 */
public class CashierTabTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CoreStandIn core;

    private int port;

    private boolean admin;

    @Before
    public void startCore() throws Exception {
        File settings = folder.newFile("settings.properties");
        Files.write(settings.toPath(), ("port=0\nlogin=admin\npassword=secret\nreplies=replies\nlog=core.log\n"
                + "permitted.admin=0x212c 0x212d\n").getBytes(StandardCharsets.UTF_8));
        File replies = folder.newFolder("replies");
        // UrfaGetCasierSettings: the count, then attribute and value pairs
        Files.write(new File(replies, "212c.txt").toPath(), ("int 2\nstring report_full_name\nstring 1\n"
                + "string show_payment_report\nstring 0\n").getBytes(StandardCharsets.UTF_8));
        core = new CoreStandIn(settings);
        port = core.start();
        admin = Utils.isAdmin();
        Utils.setAdmin(true);
    }

    @After
    public void restoreAdmin() {
        Utils.setAdmin(admin);
    }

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
        SSLManagerImpl sslManager = new SSLManagerImpl();
        sslManager.init();
        UrfaManagerImpl manager = UrfaManagerImpl.getInstance();
        manager.setSSLManager(sslManager);
        manager.connect("127.0.0.1", port, "admin", "secret");
        try {
            CashierTab tab = new CashierTab();
            Component panel = tab.getPanel();
            // the check boxes in the order of CashierTab.ATTRIBUTES
            List<JCheckBox> boxes = find(panel, JCheckBox.class, new ArrayList<JCheckBox>());
            assertEquals(9, boxes.size());
            assertTrue("show_user_search is missing: shown", boxes.get(0).isSelected());
            assertFalse("show_payment_report is 0", boxes.get(1).isSelected());
            assertTrue("report_full_name is 1", boxes.get(4).isSelected());
            assertFalse("report_user_id is missing: not shown", boxes.get(5).isSelected());
            boxes.get(5).setSelected(true);
            for (JButton button : find(panel, JButton.class, new ArrayList<JButton>())) {
                if (button.getText().equals(Utils.getResource().getString("Save"))) {
                    button.doClick();
                }
            }
        } finally {
            manager.disconnect();
            core.stop();
        }
        String log = new String(Files.readAllBytes(new File(folder.getRoot(), "core.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("0x212d int 9 string \"show_user_search\" string \"1\""
                + " string \"show_payment_report\" string \"0\" string \"report_account_id\" string \"1\""
                + " string \"report_login\" string \"1\" string \"report_full_name\" string \"1\""
                + " string \"report_user_id\" string \"1\" string \"report_date\" string \"1\""
                + " string \"report_amount\" string \"1\" string \"report_currency\" string \"1\""));
    }
}
