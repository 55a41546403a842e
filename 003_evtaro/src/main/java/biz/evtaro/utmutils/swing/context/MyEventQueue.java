/*
 * Event queue that, after each event is dispatched normally, looks for a popup-trigger mouse event
 * over a text component and opens an edit menu there. The menu's labels come from the
 * application's language bundle. Cut and Copy depend on the current selection, and Cut and Paste
 * on whether the component is editable.
 */
package biz.evtaro.utmutils.swing.context;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * Event queue that gives every text component a context menu (cut, copy, paste, select all).
 */
public class MyEventQueue extends EventQueue {
    /**
     * Looked up once, when the class is first loaded, and shared by every menu built afterwards.
     */
    static ResourceBundleWrapper resource = Utils.getResource();

    @Override
    protected void dispatchEvent(AWTEvent event) {
        // Normal dispatch runs first, so a component's own popup handler has already opened its
        // menu before the check below looks for one.
        super.dispatchEvent(event);
        if (!(event instanceof MouseEvent)) {
            return;
        }
        MouseEvent me = (MouseEvent) event;
        if (!me.isPopupTrigger()) {
            return;
        }
        // The event's source may be a container, so the deepest component under the point is
        // taken, such as a text field inside a panel.
        Component comp = SwingUtilities.getDeepestComponentAt(me.getComponent(), me.getX(), me.getY());
        if (!(comp instanceof JTextComponent)) {
            return;
        }
        // A popup menu already open (the component's own) is left alone.
        if (MenuSelectionManager.defaultManager().getSelectedPath().length > 0) {
            return;
        }
        final JTextComponent text = (JTextComponent) comp;
        // Equal start and end means nothing is selected, so Cut and Copy are disabled.
        boolean selected = text.getSelectionStart() != text.getSelectionEnd();
        JPopupMenu menu = new JPopupMenu();
        menu.add(action(new DefaultEditorKit.CutAction(), "Cut", text.isEditable() && selected));
        menu.add(action(new DefaultEditorKit.CopyAction(), "Copy", selected));
        menu.add(action(new DefaultEditorKit.PasteAction(), "Paste", text.isEditable()));
        menu.addSeparator();
        menu.add(new AbstractAction(resource.getString("Select all")) {
            public void actionPerformed(ActionEvent e) {
                text.selectAll();
            }
        });
        // The edit actions work on the focused text component.
        text.requestFocusInWindow();
        // The point is converted from the event's source to the text component, because show()
        // places the menu relative to its invoker.
        Point p = SwingUtilities.convertPoint(me.getComponent(), me.getPoint(), text);
        menu.show(text, p.x, p.y);
    }

    /**
     * Sets the translated label, looked up by the given key, and the enabled state on the newly
     * created action, then returns it.
     */
    private static Action action(Action action, String name, boolean enabled) {
        action.putValue(Action.NAME, resource.getString(name));
        action.setEnabled(enabled);
        return action;
    }
}
