/*
 * Base contract for every filter: ActionListener registration so callers can be notified through
 * action events.
 */
package biz.evtaro.swing.filter;

import java.awt.event.ActionListener;

public interface Filter {
    public void addActionListener(ActionListener listener);

    public void removeActionListener(ActionListener listener);

    public ActionListener[] getActionListeners();
}
