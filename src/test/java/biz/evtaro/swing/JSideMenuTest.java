/*
 * Checks that a JSideMenuItem fires its action listeners on a left-button release only while the
 * pointer is still over the item. Mouse events are built by hand and dispatched to the item in
 * order, so the entered or exited state that one event leaves decides what the next release does.
 * The look and feel is installed once for the class, before any item is built.
 */
package biz.evtaro.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import biz.evtaro.swing.plaf.utm.UtmLookAndFeel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A tabbed window switches its tab from the action of a side menu item.
 */
public class JSideMenuTest {

    @BeforeClass
    public static void lookAndFeel() throws Exception {
        // Set before any component is created, since a component takes its UI delegate when it is
        // built.
        UIManager.setLookAndFeel(new UtmLookAndFeel());
    }

    /**
     * Counts fired action events; JUnit makes a new instance for each test, so it starts at 0.
     */
    private int actions = 0;

    private void mouse(JSideMenuItem item, int id) {
        // Point (2,2) lies inside the item, with click count 1, no popup trigger and the left
        // button.
        item.dispatchEvent(new MouseEvent(item, id, System.currentTimeMillis(), 0, 2, 2, 1, false,
                MouseEvent.BUTTON1));
    }

    @Test
    public void itemFiresItsActionWhenReleasedOverIt() {
        JSideMenu menu = new JSideMenu();
        JSideMenuGroup group = new JSideMenuGroup("Users");
        JSideMenuItem item = new JSideMenuItem("Users list", null);
        menu.add(group);
        group.add(item);
        // the look and feel's delegate sizes the item
        assertTrue(item.getPreferredSize().width > 0);
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actions++;
            }
        });

        mouse(item, MouseEvent.MOUSE_ENTERED);
        mouse(item, MouseEvent.MOUSE_PRESSED);
        // Enter, press and release over the item make one click and one action.
        mouse(item, MouseEvent.MOUSE_RELEASED);
        assertEquals(1, actions);

        // a press dragged out of the item does not fire
        mouse(item, MouseEvent.MOUSE_PRESSED);
        // Leaving between press and release cancels the click, so the count stays at 1.
        mouse(item, MouseEvent.MOUSE_EXITED);
        mouse(item, MouseEvent.MOUSE_RELEASED);
        assertEquals(1, actions);
    }
}
