package biz.evtaro.projects.utmadmin.gui.serviceframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.swing.plaf.utm.UtmLookAndFeel;
import biz.evtaro.utmutils.control.Utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

/**
 * The service window against the core's stand-in. A window: it runs with a display (pom).
 */
public class ServiceFrameTest {

    @BeforeClass
    public static void lookAndFeel() throws Exception {
        // This is set once, before any window is built, because components take their UI delegates
        // when they are created.
        UIManager.setLookAndFeel(new UtmLookAndFeel());
    }

    /** The calls a dial-up service's window makes to open and to save an edit */
    @Rule
    public CoreSession core = new CoreSession("0x2406 0x2300 0x2122 0x8014 0x15102 0x4801 0x4701 0x8021 0x15107 0x2233 0x10106 0x10001 0x1509 0x10105 0x8022");

    /** The first label or button showing the key's text */
    private static Component find(Component component, String key) {
        // Only labels and buttons carry text here. A null text never equals the localized key.
        String text = component instanceof JLabel ? ((JLabel) component).getText()
                : component instanceof AbstractButton ? ((AbstractButton) component).getText() : null;
        if (Utils.getResource().getString(key).equals(text)) {
            return component;
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                Component found = find(child, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anEmptyDialupSessionsLimitIsSentAsZero() throws Exception {
        // UrfaGetDialupServiceEx: name, comment, flags, contract type, cost, a deprecated value,
        // charge method, pool name, maximum timeout, reset-prepaid flag, sessions limit, login
        // prefix, one time range cost, is-parent flag, tariff and parent ids
        core.reply("2233", "string Dial-up\nstring\nint 0\nint 0\nint 0\ndouble 0\nint 0\nint 1\nstring\n"
                + "int 600\nint 0\nint 2\nstring\nint 1\nstring Workdays\ndouble 0.5\nint 1\nint 0\nint 0\nint 0\n");
        core.connect();
        ServiceFrame frame = new ServiceFrame(5, 0, 5);
        try {
            ((AbstractButton) find(frame, "Dialup main parameters")).doClick();
            ((JTextField) ((JLabel) find(frame, "Limit of simultaneous sessions")).getLabelFor()).setText("");
            ((AbstractButton) find(frame, "Ok")).doClick();
        } finally {
            frame.dispose();
        }
        // the sessions limit, 0, follows the maximum timeout, 600 (the edit's empty reply ends the save)
        assertEquals("0x1509 int 5 int 0 int 0 string \"Dial-up\" string \"\" int 0 int 0 int 0 int 1 long 0 (double 0.0)"
                + " string \"\" int 600 int 0 string \"\" int 1 long 4602678819172646912 (double 0.5) int 1", core.sent("0x1509"));
    }

    /** Closes the first dialog that shows within five seconds; its title, or null when none shows */
    private static String closeDialog() throws InterruptedException {
        // The loop polls for up to five seconds (50 × 100 ms). A JDialog already showing from an
        // earlier step would be taken too.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    window.dispose();
                    return ((JDialog) window).getTitle();
                }
            }
        }
        return null;
    }

    @Test
    public void attributesThatCouldNotBeReadAreNotSavedOverTheStoredOnes() throws Exception {
        core.reply("2233", "string Dial-up\nstring\nint 0\nint 0\nint 0\ndouble 0\nint 0\nint 1\nstring\n"
                + "int 600\nint 0\nint 2\nstring\nint 1\nstring Workdays\ndouble 0.5\nint 1\nint 0\nint 0\nint 0\n");
        // one supplier; the attributes' count comes as a long, which the client cannot read as an int
        core.reply("8014", "int 1\nint 1\nstring supplier1\n");
        core.reply("10106", "long 1\n");
        // This is the reply to the save edit.
        core.reply("1509", "int 5\n");
        core.connect();
        final ServiceFrame[] frame = new ServiceFrame[1];
        // The frame is built on its own thread so the test thread stays free to close the error
        // dialog raised while it opens. join waits for the constructor to finish.
        Thread opening = new Thread(() -> frame[0] = new ServiceFrame(5, 0, 5));
        opening.start();
        // the error of the attributes' read
        assertNotNull(closeDialog());
        opening.join();
        try {
            // The click runs later on the event thread, because the save can stop on a dialog that
            // only the test thread closes.
            SwingUtilities.invokeLater(() -> ((AbstractButton) find(frame[0], "Ok")).doClick());
            // the save goes on past the attributes to the invoice supplier, whose empty reply ends it
            assertNotNull(closeDialog());
        } finally {
            frame[0].dispose();
        }
        // No 0x10105 call may appear: the attributes that were not read must not be written back.
        for (String line : core.loggedLines("0x8022")) {
            assertFalse(line, line.contains(" 0x10105"));
        }
    }
}
