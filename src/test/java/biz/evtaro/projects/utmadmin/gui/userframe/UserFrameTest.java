/*
 * Opens the user card under a dealer's session and an admin's session and drives it on the Swing
 * event thread. A background closer thread answers Yes to yes/no prompts and disposes other
 * dialogs every 100 ms, so modal messages raised while the card loads or saves don't block the
 * test. Each test interrupts that thread and disposes the frame in finally. The find helper
 * locates buttons and text fields by their shown text.
 */
package biz.evtaro.projects.utmadmin.gui.userframe;

import static org.junit.Assert.assertEquals;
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
import javax.swing.JOptionPane;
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

    // the admin's session: the user record and the additional parameters' list (0x2006, 0x440b)
    @Rule
    public CoreSession admin = new CoreSession("0x2006 0x440b");

    // a dealer's session, which may not list the additional parameters (0x70000051)
    @Rule
    public CoreSession dealer = new CoreSession("dealer", "0x70000005 0x70000008 0x7000000e 0x70000050 0x70000002");

    @BeforeClass
    public static void lookAndFeel() throws Exception {
        // Sets the look and feel once, before any test, so every frame is built with it.
        UIManager.setLookAndFeel(new UtmLookAndFeel());
    }

    /** The first button or text field in the tree that shows the text, or null */
    private static Component find(Component component, String text) {
        // && binds tighter than ||, so a match is either a button or a text component whose text
        // equals the given text exactly. The search is depth-first.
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

    /** Answers Yes to the questions and closes the error messages shown while the card is open */
    private static Thread closer() {
        Thread closer = new Thread() {
            @Override
            public void run() {
                while (!isInterrupted()) {
                    for (final Window window : Window.getWindows()) {
                        if (window instanceof JDialog && window.isShowing()) {
                            // The dialog's first content component is taken as the pane. Any
                            // dialog that isn't a yes/no JOptionPane is disposed.
                            Component pane = ((JDialog) window).getContentPane().getComponent(0);
                            final boolean question = pane instanceof JOptionPane
                                    && ((JOptionPane) pane).getOptionType() == JOptionPane.YES_NO_OPTION;
                            try {
                                // The answer or the dispose runs on the event thread.
                                // invokeAndWait holds the scan until it is done.
                                SwingUtilities.invokeAndWait(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A JOptionPane dialog waits for its value to be set, so
                                        // setting it to Yes makes the modal question return Yes.
                                        if (question) {
                                            ((JOptionPane) pane).setValue(JOptionPane.YES_OPTION);
                                        } else {
                                            window.dispose();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // An interrupt or failure while waiting on the event thread ends
                                // the closer.
                                return;
                            }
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
        // Runs the card as a dealer, so it uses the dealer session's calls.
        Utils.setAdmin(false);
        // user ivanov with one additional parameter, id 1, in place of none
        String record = new String(Files.readAllBytes(Paths.get("stubs/core/replies/70000005.txt")), StandardCharsets.UTF_8);
        // Cuts the stub record at its last "int 0", the empty parameter list, and appends one
        // parameter: id 1 with value AB123. Anything after that int 0 is dropped. A record without
        // one throws StringIndexOutOfBoundsException.
        dealer.reply("70000005", record.substring(0, record.lastIndexOf("int 0")) + "int 1\nint 1\nstring AB123\n");
        dealer.connect();
        // Started before the frame is built, so any message shown while the card loads is closed.
        Thread closer = closer();
        final UserFrame frame = new UserFrame(7);
        try {
            // The rename and the Apply click run on the event thread, because the card's fields
            // are Swing components.
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    ((JTextComponent) find(frame.getContentPane(), "Ivan Ivanov")).setText("Ivan Petrov");
                    ((AbstractButton) find(frame.getBottomPanel(), Utils.getResource().getString("Apply"))).doClick();
                }
            });
            String sent = dealer.sent("0x70000002");
            // The saved record must end with count 1, id 1 and the stored value, even though the
            // parameter list could not be read.
            assertTrue(sent, sent.endsWith("int 1 int 1 string \"AB123\""));
        } finally {
            // Stopping the closer first keeps it from acting on windows while the frame is being
            // disposed.
            closer.interrupt();
            frame.dispose();
        }
    }

    @Test
    public void linkToDealerRunsOnceAfterARefresh() throws Exception {
        // The user record comes from the stub file unchanged.
        admin.reply("2006", new String(Files.readAllBytes(Paths.get("stubs/core/replies/2006.txt")), StandardCharsets.UTF_8));
        admin.connect();
        Thread closer = closer();
        UserFrame frame = new UserFrame(7);
        try {
            // the refresh runs here once its question is answered
            ((AbstractButton) find(frame.getBottomPanel(), Utils.getResource().getString("Refresh"))).doClick();
            AbstractButton link = (AbstractButton) find(frame.getContentPane(), Utils.getResource().getString("Link to dealer"));
            // Exactly one listener is expected. A refresh that added the link's action again would
            // leave two.
            assertEquals(1, link.getActionListeners().length);
        } finally {
            closer.interrupt();
            frame.dispose();
        }
    }
}
