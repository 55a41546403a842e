package biz.evtaro.swing;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Group of a JSideMenu: a header with the group's text that folds and unfolds the items below it.
 * A new group is minimized. Painted by the look and feel's "SideMenuGroupUI" delegate.
 */
public class JSideMenuGroup extends JComponent {

    /**
     * This is the key UIManager looks up. The look and feel must register a delegate under it.
     */
    private static final String uiClassID = "SideMenuGroupUI";

    private String text;
    /**
     * Null until setBorderColor is called.
     */
    private Color borderColor;
    private boolean minimized = true;
    private boolean focusPainted = true;

    public JSideMenuGroup(String text) {
        super();
        // The text is set before updateUI, so a delegate reading it on install finds it.
        this.text = text;
        // Focusable, so the group can take keyboard focus.
        setFocusable(true);
        updateUI();
    }

    public String getText() {
        return text;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
        // Only a repaint is needed, since the colour does not change the group's size.
        repaint();
    }

    public boolean isMinimized() {
        return minimized;
    }

    /**
     * Folds or unfolds the group; the menu lays its groups out again, since the group's height
     * changes.
     */
    public void setMinimized(boolean minimized) {
        this.minimized = minimized;
        revalidate();
        repaint();
    }

    public boolean isFocusPainted() {
        return focusPainted;
    }

    public void updateUI() {
        setUI(UIManager.getUI(this));
    }

    public String getUIClassID() {
        return uiClassID;
    }
}
