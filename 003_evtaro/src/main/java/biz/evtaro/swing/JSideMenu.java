package biz.evtaro.swing;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Side menu of a tabbed window: a vertical stack of JSideMenuGroup components, laid out and
 * painted by the look and feel's "SideMenuUI" delegate.
 */
public class JSideMenu extends JComponent {

    /**
     * This is the key UIManager looks up. The look and feel must register a delegate under it.
     */
    private static final String uiClassID = "SideMenuUI";

    /**
     * Vertical space in pixels between two groups.
     */
    private int gap = 2;

    public JSideMenu() {
        super();
        // The constructor installs the delegate. updateUI runs again when the look and feel
        // changes.
        updateUI();
    }

    public int getGap() {
        return gap;
    }

    public void updateUI() {
        setUI(UIManager.getUI(this));
    }

    public String getUIClassID() {
        return uiClassID;
    }
}
