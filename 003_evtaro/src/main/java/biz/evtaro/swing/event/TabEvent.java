/*
 * Event that carries the tab component affected when a tab in a JTabbedPane opens, closes, is
 * activated or is deactivated; the pane is the event source.
 */
package biz.evtaro.swing.event;

import java.awt.Component;
import java.awt.event.ComponentEvent;

import javax.swing.JTabbedPane;

public class TabEvent extends ComponentEvent {
    /**
     * These ids lie above the ComponentEvent range of 100 to 103.
     */
    public static final int TAB_OPENED = 200;
    public static final int TAB_CLOSING = 201;
    public static final int TAB_CLOSED = 202;
    public static final int TAB_ACTIVATED = 205;
    public static final int TAB_DEACTIVATED = 206;

    private Component component;

    public TabEvent(JTabbedPane source, Component component, int type) {
        super(source, type);
        this.component = component;
    }

    /**
     * Returns the tab's component rather than the source pane, which ComponentEvent.getComponent
     * would return.
     */
    public Component getComponent() {
        return component;
    }
}
