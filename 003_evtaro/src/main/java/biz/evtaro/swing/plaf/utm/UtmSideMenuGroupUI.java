/*
 * Renders a collapsible side menu group: a title bar painted by the border, with child components
 * stacked below it when expanded. installUI stores the group, loads colors, font, border color and
 * border from UIManager, attaches mouse, focus and key listeners, and then sets a layout manager
 * that stacks the children. uninstallUI undoes these steps. Clicking in the title band, or
 * pressing Enter or Space, toggles the minimized flag, and the up and down arrows move focus
 * through UtmSideMenuUtils. The border and the layout both read isMinimized, so a minimized group
 * keeps its title bar while its children get zero bounds and add no height.
 */
package biz.evtaro.swing.plaf.utm;

import biz.evtaro.swing.JSideMenu;
import biz.evtaro.swing.JSideMenuGroup;
import biz.evtaro.swing.plaf.SideMenuGroupUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.ComponentUI;

public class UtmSideMenuGroupUI extends SideMenuGroupUI {
   
    /**
     * The group this delegate serves. It is set in installUI and nulled in uninstallUI, so the
     * inner listeners and the layout manager work only while the UI is installed.
     */
    protected JSideMenuGroup sideMenuGroup;

    /**
     * The listener instances are kept so uninstallListeners can remove exactly the objects that
     * were added. The mouse listener is registered for both button events and motion events.
     */
    protected SideMenuGroupMouseListener mouseListener;
    protected SideMenuGroupFocusListener focusListener;
    protected SideMenuGroupKeyListener keyListener;
    
    public UtmSideMenuGroupUI() {
        super();
    }
    
    public static ComponentUI createUI(JComponent component) {
        return new UtmSideMenuGroupUI();
    }

    /**
     * installDefaults must run before installListeners, because the mouse listener constructor
     * reads the insets of the newly installed border to size its clickable title band.
     */
    public void installUI(JComponent component) {
        sideMenuGroup = (JSideMenuGroup)component;
        installDefaults();
        installListeners();
        sideMenuGroup.setLayout(new SideMenuGroupLayoutManager());
    }

    /**
     * Reverses installUI: the layout is cleared first, then the listeners and the defaults. The
     * field is nulled last because the uninstall helpers still dereference it.
     */
    public void uninstallUI(JComponent component) {
        sideMenuGroup.setLayout(null);
        uninstallListeners();
        uninstallDefaults();
        sideMenuGroup = null;
    }

    protected void installDefaults() {
        LookAndFeel.installColorsAndFont(sideMenuGroup,
                                         "SideMenuGroup.background",
                                         "SideMenuGroup.foreground",
                                         "SideMenuGroup.font");
        // The border color is stored on the group itself, and SideMenuGroupBorder reads it back
        // through getBorderColor to fill the title bar and draw the outline.
        sideMenuGroup.setBorderColor(UIManager.getColor("SideMenuGroup.borderColor"));
        LookAndFeel.installBorder(sideMenuGroup, "SideMenuGroup.border");
        // LookAndFeel.installProperty sets opaque only when the client has not already set that
        // property explicitly.
        LookAndFeel.installProperty(sideMenuGroup, "opaque", Boolean.TRUE);
    }

    protected void uninstallDefaults() {
        LookAndFeel.installColorsAndFont(sideMenuGroup,
                                         "SideMenuGroup.background",
                                         "SideMenuGroup.foreground",
                                         "SideMenuGroup.font");
        sideMenuGroup.setBorderColor(UIManager.getColor("SideMenuGroup.borderColor"));
        LookAndFeel.uninstallBorder(sideMenuGroup);
    }

    protected void installListeners() {
        mouseListener = new SideMenuGroupMouseListener();
        focusListener = new SideMenuGroupFocusListener();
        keyListener = new SideMenuGroupKeyListener();
        sideMenuGroup.addMouseListener(mouseListener);
        sideMenuGroup.addMouseMotionListener(mouseListener);
        sideMenuGroup.addFocusListener(focusListener);
        sideMenuGroup.addKeyListener(keyListener);
    }

    protected void uninstallListeners() {
        sideMenuGroup.removeKeyListener(keyListener);
        sideMenuGroup.removeFocusListener(focusListener);
        sideMenuGroup.removeMouseMotionListener(mouseListener);
        sideMenuGroup.removeMouseListener(mouseListener);
    }
    
    public class SideMenuGroupKeyListener implements KeyListener {
        
        public SideMenuGroupKeyListener() {
            super();
        }
        
        /**
         * Enter and Space flip the minimized state. The up and down arrows ask UtmSideMenuUtils
         * for the previous or next focusable component, starting from this group in the parent
         * JSideMenu. Nothing happens when the parent is not a JSideMenu or when no candidate is
         * returned.
         */
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER
                || e.getKeyCode() == KeyEvent.VK_SPACE) {
                sideMenuGroup.setMinimized(!sideMenuGroup.isMinimized());
            }
            if (e.getKeyCode() == KeyEvent.VK_UP) {
                Component cmp = null;
                Container c = sideMenuGroup.getParent();
                if (c != null && c instanceof JSideMenu) {
                    cmp = UtmSideMenuUtils.getPreviousFocusable((JSideMenu)c, sideMenuGroup, null);
                }
                if (cmp != null) {
                    cmp.requestFocusInWindow();
                }
            }
            if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                Component cmp = null;
                Container c = sideMenuGroup.getParent();
                if (c != null && c instanceof JSideMenu) {
                    cmp = UtmSideMenuUtils.getNextFocusable((JSideMenu)c, sideMenuGroup, null);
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
    
    public class SideMenuGroupFocusListener implements FocusListener { 

        public SideMenuGroupFocusListener() {
            super();
        }
        
        /**
         * Focus changes trigger a revalidate and a repaint, because the border draws its focus
         * rectangle only while the group owns focus.
         */
        public void focusGained(FocusEvent e) {
            sideMenuGroup.revalidate();
            sideMenuGroup.repaint();
        }
        
        public void focusLost(FocusEvent e) {
            sideMenuGroup.revalidate();
            sideMenuGroup.repaint();
        }

    }

    public class SideMenuGroupMouseListener implements MouseListener, MouseMotionListener {
        /**
         * savedCursor holds the group's cursor at the time the listener is created. It is restored
         * whenever the pointer leaves the title band or exits the component.
         */
        private Cursor savedCursor;
        private Cursor handCursor;
        private int maxY;
        
        public SideMenuGroupMouseListener() {
            super();
            savedCursor = sideMenuGroup.getCursor();
            handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
            // maxY is fixed once, when the listener is created. With SideMenuGroupBorder and a
            // font height of 16, the top inset is 16+4+3=23, so maxY is 20, which matches the
            // 20-pixel filled title bar.
            maxY = sideMenuGroup.getInsets().top-3;
        }

        public void mouseClicked(MouseEvent e) {
            // Only clicks above maxY, that is inside the title band, toggle the group. Clicks over
            // the child area do nothing here.
            if (e.getY() < maxY) {
                sideMenuGroup.setMinimized(!sideMenuGroup.isMinimized());
            }
        }
        
        public void mouseEntered(MouseEvent e) {
            
        }
        
        public void mouseExited(MouseEvent e) {
            sideMenuGroup.setCursor(savedCursor);
        }
        
        public void mousePressed(MouseEvent e) {
            // A press in the title band takes focus, so the border paints the focus rectangle and
            // the key listener receives Enter, Space and the arrow keys.
            if (e.getY() < maxY) {
                sideMenuGroup.requestFocusInWindow();
            }            
        }
        
        public void mouseReleased(MouseEvent e) {
            
        }
        
        public void mouseDragged(MouseEvent e) {
            
        }
        
        /**
         * The hand cursor appears only over the clickable title band. Everywhere else the saved
         * cursor is shown.
         */
        public void mouseMoved(MouseEvent e) {
            if (e.getY() < maxY) {
                sideMenuGroup.setCursor(handCursor);
            } else {
                sideMenuGroup.setCursor(savedCursor);
            }
        }
    }

    /**
     * Draws the filled title bar, the title text, the focus rectangle and, when the group is
     * expanded, a one-pixel outline around the child area. It casts its component to
     * JSideMenuGroup.
     */
    public static class SideMenuGroupBorder extends AbstractBorder {
        public final static int MARGIN_TOP = 2;
        public final static int MARGIN_LEFT = 6;
        public final static int INNER_MARGIN = 3;

        /**
         * The top inset is the font height plus 2*MARGIN_TOP for the bar plus INNER_MARGIN of
         * spacing. The bottom inset drops to 0 when minimized, so the group shrinks to just its
         * title bar.
         */
        public Insets getBorderInsets(Component c) {
            JSideMenuGroup smg = (JSideMenuGroup)c;
            FontMetrics metrics = smg.getFontMetrics(smg.getFont());
            int top = metrics.getHeight()+2*MARGIN_TOP+INNER_MARGIN;            
            int bottom = smg.isMinimized() ? 0 : 4;
            int right = 4;
            int left = 4;  
            return new Insets(top, left, bottom, right);
          }
          
        public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {            
          JSideMenuGroup smg = (JSideMenuGroup)c;
          Font f = smg.getFont();
          FontMetrics metrics = smg.getFontMetrics(f);
          Color org = g.getColor();
          Font orgf = g.getFont();
          Graphics2D g2 = (Graphics2D)g;
          Paint savedPaint = g2.getPaint();
          Color col = smg.getBorderColor();
          g2.setColor(col);
          // The bar is the font height plus 2*MARGIN_TOP tall, for example 16+4=20. This is the
          // same band the mouse listener treats as clickable.
          g2.fillRect(x, y, w, metrics.getHeight() + 2 * MARGIN_TOP);
          g2.setPaint(savedPaint);
          if (!smg.isMinimized()) {
              int yAdd = y+metrics.getHeight()+2*MARGIN_TOP;
              int hAdd = h-metrics.getHeight()-2*MARGIN_TOP;
              // yAdd starts directly under the bar and hAdd covers the remaining height. The left,
              // bottom and right lines therefore frame the children, and the filled bar serves as
              // the top edge.
              g.setColor(col);
              // left
              g.drawLine(x, yAdd, x, yAdd+hAdd-1);
              // bottom
              g.drawLine(x, yAdd+hAdd-1, x+w-1, yAdd+hAdd-1);            
              // right
              g2.drawLine(x+w-1, yAdd+hAdd-1, x+w-1, yAdd);
              g2.setPaint(savedPaint);
          }
          g.setColor(smg.getForeground());
          g.setFont(f);
          // The text is inset by MARGIN_LEFT, and its baseline sits one font height below the top
          // of the bar.
          g.drawString(smg.getText(), x + MARGIN_LEFT, y+metrics.getHeight());
          // The string bounds are measured relative to the baseline, then shifted by the same
          // offsets used for drawing. They are widened by 4 and moved left by 2, leaving 2 pixels
          // of space on each side of the title.
          Rectangle2D focusRect = metrics.getStringBounds(smg.getText(), g);
          focusRect.setFrame(focusRect.getX()+MARGIN_LEFT-2, 
              focusRect.getY()+metrics.getHeight(), focusRect.getWidth()+4, 
              focusRect.getHeight());
          if (smg.isFocusPainted() && smg.isFocusOwner()) {
              g.setColor(UIManager.getColor("SideMenuGroup.focus"));
              g2.draw(focusRect);
          }
          // Restores the caller's color and font so that later painting is unaffected. The paint
          // was already restored after filling the bar.
          g.setColor(org);
          g.setFont(orgf);
        }
    }
    
    public class SideMenuGroupLayoutManager implements LayoutManager {
        
        public SideMenuGroupLayoutManager() {
            super();
        }
        
        public void addLayoutComponent(String name, Component comp) {

        }

        public void layoutContainer(Container parent) {
            JSideMenuGroup smg = (JSideMenuGroup)parent;
            Insets sg = parent.getInsets();
            Rectangle r = parent.getBounds();
            int x = sg.left;
            int y = sg.top;
            int width = r.width - sg.left - sg.right;  // Inner width of parent container
            int height = r.height - sg.top - sg.bottom; // Inner height of parent container            
            Component[] components = smg.getComponents();
            // Rows share the inner height equally. For example, 90 pixels over 3 children gives
            // steps of 30, while 100 over 3 gives 33 and leaves 1 pixel unused. The length check
            // avoids dividing by zero.
            int step = components.length == 0 ? height : height/components.length;
            for(int counter=0; counter<components.length; counter++) {
                if (smg.isMinimized()) {
                    // A minimized group gives every child zero bounds, which hides the children
                    // while leaving them in the container.
                    components[counter].setBounds(0, 0, 0, 0);
                } else {
                    // Each row is capped at the child's preferred width and never exceeds the
                    // inner width.
                    components[counter].setBounds(x, y, Math.min(width, components[counter].getPreferredSize().width), step);
                    y += step;  
                }
            }
        }

        public Dimension minimumLayoutSize(Container parent) {
            return layoutSize((JSideMenuGroup)parent, true);
        }

        public Dimension preferredLayoutSize(Container parent) {
            return layoutSize((JSideMenuGroup)parent, false);
        }
        
        /**
         * The width is the largest child width, seeded in preferred mode with a string width
         * computed from the title. The height sums the child heights only when the group is
         * expanded. Both then add the insets, so a minimized group reports only its border height.
         */
        public Dimension layoutSize(JSideMenuGroup smg, boolean minimum) {
            Insets sg = smg.getInsets();
            int width = 0;  // Calculate the width as the largest width child component
            int height = 0;  // Calculate the height as the sum of the heights of the child components
            if (!minimum) {
                width = smg.getFontMetrics(smg.getFont()).stringWidth(smg.getText()+12);
            }
            Component[] components = smg.getComponents();
            for(int counter=0; counter<components.length; counter++) {
                Dimension componentSize = size(components[counter], minimum);
                if (!smg.isMinimized()) {
                    height += componentSize.height;
                }
                if (componentSize.width > width) width = componentSize.width;
            }
            // Add in the delta due to insets, borders, etc.
            width += (sg.left + sg.right);
            height += (sg.top + sg.bottom);
            return new Dimension(width, height);
        }

        /**
         * Picks the minimum size or the preferred size of the child, depending on which overall
         * layout size is being computed.
         */
        public Dimension size(Component c, boolean minimum) {
            Dimension componentSize = null;
            if (minimum) {
                componentSize = c.getMinimumSize();
            } else {
                componentSize = c.getPreferredSize();
            }
            return componentSize;
        }
        
        public void removeLayoutComponent(Component comp) {

        }        
    }    
}
