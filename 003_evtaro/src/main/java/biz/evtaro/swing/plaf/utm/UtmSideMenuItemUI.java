/*
 * Paints a side menu item like a label. SwingUtilities.layoutCompoundLabel places the icon and
 * text, the text is underlined while the button model is armed, and a rectangle is drawn while the
 * item owns focus. installUI stores the item, loads colors, font and border from UIManager, adds
 * the listeners and gives the item a hand cursor. The key listener handles the up and down arrows,
 * moving focus among focusable siblings inside a JSideMenuGroup. At either end it moves up to the
 * group or on to the components that follow the group in the JSideMenu.
 */
package biz.evtaro.swing.plaf.utm;

import biz.evtaro.swing.JSideMenu;
import biz.evtaro.swing.JSideMenuGroup;
import biz.evtaro.swing.JSideMenuItem;
import biz.evtaro.swing.plaf.SideMenuItemUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.util.Map;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class UtmSideMenuItemUI extends SideMenuItemUI {
    /**
     * The item this delegate serves. It is set in installUI and nulled in uninstallUI, and the
     * inner listeners dereference it.
     */
    protected JSideMenuItem sideMenuItem;

    protected SideMenuItemMouseListener mouseListener;
    protected SideMenuItemFocusListener focusListener;
    protected SideMenuItemKeyListener keyListener;

    public UtmSideMenuItemUI() {
        super();
    }

    public static ComponentUI createUI(JComponent component) {
        return new UtmSideMenuItemUI();
    }

    public void installUI(JComponent component) {
        sideMenuItem = (JSideMenuItem)component;
        installDefaults();
        installListeners();
        sideMenuItem.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * Reverses installUI: listeners are removed before defaults, and the field is cleared last
     * because the helpers still use it.
     */
    public void uninstallUI(JComponent component) {
        sideMenuItem.setLayout(null);
        uninstallListeners();
        uninstallDefaults();
        sideMenuItem = null;
    }

    protected void installDefaults() {
        LookAndFeel.installColorsAndFont(sideMenuItem,
                                         "SideMenuItem.background",
                                         "SideMenuItem.foreground",
                                         "SideMenuItem.font");
        LookAndFeel.installBorder(sideMenuItem, "SideMenuItem.border");
        LookAndFeel.installProperty(sideMenuItem, "opaque", Boolean.TRUE);
    }

    protected void uninstallDefaults() {
        LookAndFeel.installColorsAndFont(sideMenuItem,
                                         "SideMenuItem.background",
                                         "SideMenuItem.foreground",
                                         "SideMenuItem.font");
        LookAndFeel.uninstallBorder(sideMenuItem);
    }

    protected void installListeners() {
        mouseListener = new SideMenuItemMouseListener();
        focusListener = new SideMenuItemFocusListener();
        keyListener = new SideMenuItemKeyListener();
        sideMenuItem.addMouseListener(mouseListener);
        sideMenuItem.addMouseMotionListener(mouseListener);
        sideMenuItem.addFocusListener(focusListener);
        sideMenuItem.addKeyListener(keyListener);
    }

    protected void uninstallListeners() {
        sideMenuItem.removeKeyListener(keyListener);
        sideMenuItem.removeFocusListener(focusListener);
        sideMenuItem.removeMouseMotionListener(mouseListener);
        sideMenuItem.removeMouseListener(mouseListener);
    }

    public Dimension getPreferredSize(JComponent c) {
        JSideMenuItem smi = (JSideMenuItem)c;
        Icon icon = smi.getIcon();
        String text = smi.getText();
        FontMetrics metrics = smi.getFontMetrics(smi.getFont());
        Dimension size = new Dimension();
        // The width is the icon width plus the gap plus the text width plus 5, and the height is
        // the larger of the icon height plus 2 and the font height plus 4. For example, a 16x16
        // icon, a gap of 4, text 50 wide and font height 15 give 75 by 19.
        size.setSize((icon == null ? 0 : icon.getIconWidth())+smi.getIconTextGap()+metrics.stringWidth(text)+5,
                     Math.max(icon == null ? 0 : icon.getIconHeight()+2, metrics.getHeight()+4));
        return size;
    }

    public void paint(Graphics g, JComponent c) {
        JSideMenuItem smi = (JSideMenuItem)c;
        String text = smi.getText();
        Icon icon = smi.getIcon();
        Font font = smi.getFont();
        FontMetrics metrics = smi.getFontMetrics(font);
        Color org = g.getColor();

        // This rectangle is passed as the view area: the item's own size placed at 0,0.
        // layoutCompoundLabel fills paintViewR with the icon position and paintTextR with the text
        // position.
        Rectangle paintIconR = new Rectangle(smi.getBounds());
        paintIconR.x = 0;
        paintIconR.y = 0;
        Rectangle paintTextR = new Rectangle();
        Rectangle paintViewR = new Rectangle();

        SwingUtilities.layoutCompoundLabel(
            smi,
            metrics,
            text,
            icon,
            smi.getVerticalAlignment(),
            smi.getHorizontalAlignment(),
            smi.getVerticalTextPosition(),
            smi.getHorizontalTextPosition(),
            paintIconR,
            paintViewR,
            paintTextR,
            smi.getIconTextGap());

        if (icon != null) {
            icon.paintIcon(smi, g, paintViewR.x, paintViewR.y);
        }
        Graphics2D g2D = (Graphics2D)g;
        g.setColor(smi.getForeground());
        FontRenderContext frc = g2D.getFontRenderContext();
        // The font's attributes feed the TextLayout. Underlining is added only while the model is
        // armed, so the armed state shows as underlined text.
        Map attributes = font.getAttributes();
        ButtonModel model = smi.getModel();
        if (model != null && model.isArmed()) {
            attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
        }
        // TextLayout needs non-empty text, so null or empty text skips drawing. The y value turns
        // the top of the text rectangle into the baseline by adding the ascent.
        if (text != null && text.length() > 0) {
            TextLayout layout = new TextLayout(text, attributes, frc);
            layout.draw(g2D, paintTextR.x, paintTextR.y+metrics.getAscent());
        }
        // The focus outline is drawn at width-2 by height-2, keeping it inside the component's
        // bounds.
        if (smi.isFocusOwner()) {
            g.setColor(UIManager.getColor("SideMenuItem.focus"));
            Rectangle r = c.getBounds();
            g.drawRect(0, 0, r.width-2, r.height-2);
        }
        g.setColor(org);
    }

    public class SideMenuItemKeyListener implements KeyListener {

        public SideMenuItemKeyListener() {
            super();
        }

        /**
         * On the up arrow, the item finds its own index and scans backwards for a focusable
         * sibling. If there is none, focus goes to the parent group when that group is focusable.
         * For example, with siblings A, this item and B, and A not focusable, the group receives
         * focus.
         */
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_UP) {
                Component cmp = null;
                Container c = sideMenuItem.getParent();
                if (c != null && c instanceof JSideMenuGroup) {
                    Component[] components = c.getComponents();
                    int counter = 0;
                    while (counter < components.length) {
                        if (components[counter] == sideMenuItem) {
                            break;
                        }
                        counter++;
                    }
                    counter--;
                    while (counter >= 0 && cmp == null) {
                        if (components[counter].isFocusable()) {
                            cmp = components[counter];
                        }
                        counter--;
                    }
                    if (cmp == null && c.isFocusable()) {
                        cmp = c;
                    }
                }
                if (cmp != null) {
                    cmp.requestFocusInWindow();
                }
            }
            // On the down arrow, the item scans forward for a focusable sibling. If none is found,
            // it locates the group inside its parent JSideMenu and takes the next focusable
            // component after that group. The second stage runs whenever the parent is non-null
            // and nothing was found.
            if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                Component cmp = null;
                Container c = sideMenuItem.getParent();
                if (c != null && c instanceof JSideMenuGroup) {
                    Component[] components = c.getComponents();
                    int counter = 0;
                    while (counter < components.length) {
                        if (components[counter] == sideMenuItem) {
                            break;
                        }
                        counter++;
                    }
                    counter++;
                    while (counter < components.length && cmp == null) {
                        if (components[counter].isFocusable()) {
                            cmp = components[counter];
                        }
                        counter++;
                    }
                }
                if (c != null && cmp == null) {
                    Container p = c.getParent();
                    if (p != null && p instanceof JSideMenu) {
                        Component[] components = p.getComponents();
                        int counter = 0;
                        while (counter < components.length) {
                            if (components[counter] == c) {
                                break;
                            }
                            counter++;
                        }
                        counter++;
                        while (counter < components.length && cmp == null) {
                            if (components[counter].isFocusable()) {
                                cmp = components[counter];
                            }
                            counter++;
                        }
                    }
                }
                if (cmp != null) {
                    cmp.requestFocusInWindow();
                }
            }
        }

        public void keyReleased(KeyEvent e) {

        }

        public void keyTyped(KeyEvent e) {

        }

    }

    public class SideMenuItemFocusListener implements FocusListener {

        public SideMenuItemFocusListener() {
            super();
        }

        /**
         * Focus changes trigger a repaint, because paint draws the focus rectangle only while the
         * item is the focus owner.
         */
        public void focusGained(FocusEvent e) {
            sideMenuItem.revalidate();
            sideMenuItem.repaint();
        }

        public void focusLost(FocusEvent e) {
            sideMenuItem.revalidate();
            sideMenuItem.repaint();
        }

    }

    public class SideMenuItemMouseListener implements MouseListener, MouseMotionListener {

        public SideMenuItemMouseListener() {
            super();
        }

        public void mouseClicked(MouseEvent e) {

        }

        public void mouseEntered(MouseEvent e) {

        }

        public void mouseExited(MouseEvent e) {

        }

        public void mousePressed(MouseEvent e) {

        }

        public void mouseReleased(MouseEvent e) {

        }

        public void mouseDragged(MouseEvent e) {

        }

        public void mouseMoved(MouseEvent e) {

        }

    }

}
