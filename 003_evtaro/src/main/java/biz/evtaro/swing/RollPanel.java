/*
 * Contract for a container whose components each get a header button, styled by the constants
 * below, and can be inserted at an index or removed.
 */
package biz.evtaro.swing;

import javax.swing.JComponent;

public interface RollPanel {

    public static final int NO_BUTTON = 0;
    public static final int ROLL_BUTTON = 1;
    public static final int UNROLL_BUTTON = 2;
    public static final int DISABLED_BUTTON = 3;
    public static final int CLOSE_BUTTON = 4;

    public void add(JComponent component, int buttonType);

    public void add(JComponent component, int buttonType, int index);

    public void remove(JComponent component);

}
