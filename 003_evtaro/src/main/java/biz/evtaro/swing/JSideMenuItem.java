package biz.evtaro.swing;

import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Item of a JSideMenuGroup: an icon and a text that act as a button. The model is armed while the
 * pointer is over the item (the "SideMenuItemUI" delegate underlines the text then), and a press
 * released over the item, Enter or Space fire the action listeners.
 */
public class JSideMenuItem extends AbstractButton {

    private static final String uiClassID = "SideMenuItemUI";

    public JSideMenuItem(String text, Icon icon) {
        super();
        // AbstractButton makes no model of its own. The listeners below and doClick use this one.
        setModel(new DefaultButtonModel());
        init(text, icon);
        setHorizontalAlignment(SwingConstants.LEADING);
        setFocusable(true);
        addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                getModel().setArmed(true);
            }

            // Leaving disarms the model, so a press dragged off the item and released elsewhere
            // fires nothing.
            public void mouseExited(MouseEvent e) {
                getModel().setArmed(false);
            }

            public void mousePressed(MouseEvent e) {
                ButtonModel model = getModel();
                // Pressing arms too, in case no enter event came first.
                model.setArmed(true);
                model.setPressed(true);
                // Focus is taken so that Enter and Space reach the key listener afterwards.
                requestFocusInWindow();
            }

            public void mouseReleased(MouseEvent e) {
                // The model fires the action when it is released while still armed.
                getModel().setPressed(false);
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
                    // doClick presses and releases the model, firing the action once per key
                    // event. A held key fires again on each repeat.
                    doClick();
                }
            }
        });
    }

    /**
     * Shows the item as the selected one.
     */
    public void setBoldFont() {
        // Derived from the current font, so family and size are kept.
        setFont(getFont().deriveFont(Font.BOLD));
    }

    /**
     * Shows the item as not selected again.
     */
    public void clearFont() {
        // Derived from the current font, so family and size are kept.
        setFont(getFont().deriveFont(Font.PLAIN));
    }

    public void updateUI() {
        setUI(UIManager.getUI(this));
    }

    public String getUIClassID() {
        return uiClassID;
    }
}
