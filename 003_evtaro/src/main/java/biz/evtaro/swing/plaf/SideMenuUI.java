/*
 * Abstract ComponentUI base type declaring no members beyond those inherited.
 */
package biz.evtaro.swing.plaf;

import javax.swing.plaf.ComponentUI;

public abstract class SideMenuUI extends ComponentUI {
}
