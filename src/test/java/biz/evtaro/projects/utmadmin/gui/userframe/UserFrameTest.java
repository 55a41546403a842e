package biz.evtaro.projects.utmadmin.gui.userframe;

import static org.junit.Assert.assertTrue;

import biz.evtaro.control.transport.urfa.impl.CoreSession;
import biz.evtaro.swing.plaf.utm.UtmLookAndFeel;
import biz.evtaro.utmutils.control.Utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

/**
 * The user card against the core's stand-in. Needs a display.
 */
public class UserFrameTest {

    // a dealer's session that may not list the additional parameters (0x70000051)
    @Rule
    public CoreSession core = new CoreSession("0x70000005 0x70000008 0x7000000e 0x70000050 0x70000002");

    @BeforeClass
    public static void lookAndFeel() throws Exception {
        UIManager.setLookAndFeel(new UtmLookAndFeel());
    }

    /** The first button or text field in the tree that shows the text, or null */
    private static Component find(Component component, String text) {
        if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())
                || component instanceof JTextComponent && text.equals(((JTextComponent) component).getText())) {
            return component;
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                Component found = find(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Closes the error messages shown while the card opens */
    private static Thread closer() {
        Thread closer = new Thread() {
            @Override
            public void run() {
                while (!isInterrupted()) {
                    for (Window window : Window.getWindows()) {
                        if (window instanceof JDialog && window.isShowing()) {
                            window.dispose();
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        closer.start();
        return closer;
    }

    @Test
    public void storedParametersAreSentBackWhenTheirListCannotBeRead() throws Exception {
        Utils.setAdmin(false);
        // user ivanov with one additional parameter, id 1, in place of none
        String record = new String(Files.readAllBytes(Paths.get("stubs/core/replies/70000005.txt")), StandardCharsets.UTF_8);
        core.reply("70000005", record.substring(0, record.lastIndexOf("int 0")) + "int 1\nint 1\nstring AB123\n");
        core.connect();
        Thread closer = closer();
        final UserFrame frame = new UserFrame(7);
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    ((JTextComponent) find(frame.getContentPane(), "Ivan Ivanov")).setText("Ivan Petrov");
                    ((AbstractButton) find(frame.getBottomPanel(), Utils.getResource().getString("Apply"))).doClick();
                }
            });
            String sent = core.sent("0x70000002");
            assertTrue(sent, sent.endsWith("int 1 int 1 string \"AB123\""));
        } finally {
            closer.interrupt();
            frame.dispose();
        }
    }
}
