package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider;

import static org.junit.Assert.assertEquals;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.swing.plaf.utm.UtmLookAndFeel;
import biz.evtaro.utmutils.control.permissions.Permissions;

import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

/**
 * The supplier window against the core's stand-in. Needs a display.
 */
public class SupplierFrameTest {

    // no currency list (0x2910): the payments report cannot be built
    @Rule
    public CoreSession core = new CoreSession("0x8043 0x6002");

    @BeforeClass
    public static void lookAndFeel() throws Exception {
        // Set once for the class, before any window is built.
        UIManager.setLookAndFeel(new UtmLookAndFeel());
    }

    @Test
    public void aCompanyOpensWithoutThePaymentsReport() throws Exception {
        core.connect();
        // the permissions the main frame builds at start, which the window's buttons look up
        Permissions.getInstance().addAdditionslPermissions();
        // Started before the frame is built, since the message shows while the constructor runs
        // and the test thread cannot close it.
        ExecutorService closer = Executors.newSingleThreadExecutor();
        // closes the error message that the window shows, and returns it
        Future<Object> message = closer.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Up to 100 polls of 100 ms; null after about 10 s, which fails the first
                // assertion.
                for (int i = 0; i < 100; i++) {
                    Thread.sleep(100);
                    for (Window window : Window.getWindows()) {
                        if (window instanceof JDialog && window.isShowing()) {
                            window.dispose();
                            // The option pane is taken as the dialog's first content component.
                            return ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage();
                        }
                    }
                }
                return null;
            }
        });
        SupplierFrame frame = new SupplierFrame(5, null, SupplierFrame.SupplierType.LegalEntity);
        try {
            assertEquals("cannot get currencies list", message.get());
            // Only one tab is left; the payments report is not added.
            assertEquals(1, frame.getTabPanels().size());
        } finally {
            frame.dispose();
            // shutdownNow interrupts the closer if it is still polling.
            closer.shutdownNow();
        }
    }
}
