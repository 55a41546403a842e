/*
 * Abstract ComponentUI base type with no members of its own.
 */
package biz.evtaro.swing.plaf;

import javax.swing.plaf.ComponentUI;

public abstract class SideMenuGroupUI extends ComponentUI {
}
