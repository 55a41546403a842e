package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import biz.evtaro.control.transport.urfa.impl.CoreSession;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;

/**
 * The switches list against the core's stand-in. Needs a display.
 */
public class SwitchesTabTest {

    // may remove and list switches (0x1152, 0x1154) but not edit their DHCP pool links (0x1163)
    @Rule
    public CoreSession core = new CoreSession("0x1152 0x1154");

    @Test
    public void aSwitchWhoseLinksMayNotBeClearedIsKept() throws Exception {
        // the removed switch's id
        core.reply("1152", "int 3\n");
        core.connect();
        ExecutorService closer = Executors.newSingleThreadExecutor();
        // closes the error message that the tab shows, and returns it
        Future<Object> message = closer.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                for (int i = 0; i < 100; i++) {
                    Thread.sleep(100);
                    for (Window window : Window.getWindows()) {
                        if (window instanceof JDialog && window.isShowing()) {
                            window.dispose();
                            return ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage();
                        }
                    }
                }
                return null;
            }
        });
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("id", 3);
        SwitchesTab tab = new SwitchesTab();
        try {
            tab.removeItem(row);
            assertEquals("You don't have permissions to edit switch-dhcp links", message.get());
        } finally {
            closer.shutdownNow();
        }
        // the list as the tab reads it after the delete, a call the core logs after any removal
        tab.setTableData();
        for (String line : core.loggedLines("0x1154")) {
            assertFalse(line, line.contains("0x1152"));
        }
    }
}
