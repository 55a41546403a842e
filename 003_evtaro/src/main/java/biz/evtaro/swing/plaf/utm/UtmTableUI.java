/*
 * Table look that keeps the basic table behaviour but sets the row height of each table it is
 * installed on to 20 pixels.
 */
package biz.evtaro.swing.plaf.utm;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

public class UtmTableUI extends BasicTableUI {
    public static ComponentUI createUI(JComponent c) {
        return new UtmTableUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        ((JTable) c).setRowHeight(20);
    }
}
