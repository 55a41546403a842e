/*
 * Callbacks for TabEvent, one method per event id.
 */
package biz.evtaro.swing.event;

public interface TabListener {
    public void tabOpened(TabEvent event);
    public void tabClosing(TabEvent event);
    public void tabClosed(TabEvent event);
    public void tabActivated(TabEvent event);
    public void tabDeactivated(TabEvent event);
}
