/*
 * Concrete ComponentUI subclass that adds nothing to the inherited behavior.
 */
package biz.evtaro.swing.plaf;

import javax.swing.plaf.ComponentUI;

public class SideMenuItemUI extends ComponentUI {
}
