/*
 * Installs colors, font, border and opacity for a JSideMenu from UIManager, along with a layout
 * manager that stacks the children vertically. Each child gets the full inner width and its own
 * preferred height, with the menu's gap between children. No listeners are added. uninstallUI
 * clears the layout and the border and drops the stored menu.
 */
package biz.evtaro.swing.plaf.utm;

import biz.evtaro.swing.JSideMenu;
import biz.evtaro.swing.plaf.SideMenuUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;

public class UtmSideMenuUI extends SideMenuUI {
    protected JSideMenu sideMenu;

    public UtmSideMenuUI() {
        super();
    }

    public static ComponentUI createUI(JComponent component) {
        return new UtmSideMenuUI();
    }

    public void installUI(JComponent component) {
        sideMenu = (JSideMenu)component;
        installDefaults();
        installListeners();
        // The layout is set after the defaults, so the first layout already sees the installed
        // border's insets.
        sideMenu.setLayout(new SideMenuLayoutManager());
    }

    public void uninstallUI(JComponent component) {
        sideMenu.setLayout(null);
        uninstallListeners();
        uninstallDefaults();
        sideMenu = null;
    }

    protected void installDefaults() {
        LookAndFeel.installColorsAndFont(sideMenu,
                                         "SideMenu.background",
                                         "SideMenu.foreground",
                                         "SideMenu.font");
        LookAndFeel.installBorder(sideMenu, "SideMenu.border");
        LookAndFeel.installProperty(sideMenu, "opaque", Boolean.TRUE);
    }

    protected void uninstallDefaults() {
        LookAndFeel.installColorsAndFont(sideMenu,
                                         "SideMenu.background",
                                         "SideMenu.foreground",
                                         "SideMenu.font");
        LookAndFeel.uninstallBorder(sideMenu);
    }

    protected void installListeners() {

    }

    protected void uninstallListeners() {

    }

    public class SideMenuLayoutManager implements LayoutManager {

        public SideMenuLayoutManager() {
            super();
        }

        public void addLayoutComponent(String name, Component comp) {

        }

        public void layoutContainer(Container parent) {
            JSideMenu sm = (JSideMenu)parent;
            Insets padding = parent.getInsets();
            int count = parent.getComponentCount();
            // A negative inner width is clamped to 0 so that children never get negative bounds.
            int wd = parent.getWidth()-padding.left-padding.right;
            wd = wd < 0 ? 0 : wd;
            int last = padding.top;
            for (int counter = 0; counter < count; counter++) {
                Component component = parent.getComponent(counter);
                int height = component.getPreferredSize().height;
                // Rows start at the top inset and advance by height plus gap. For example, a top
                // inset of 2, child heights of 40 and 60 and a gap of 5 place the children at y=2
                // and y=47.
                component.setBounds(padding.left, last, wd, height);
                last += height+sm.getGap();
            }
        }

        public Dimension minimumLayoutSize(Container parent) {
            return layoutSize((JSideMenu)parent, true);
        }

        public Dimension preferredLayoutSize(Container parent) {
            return layoutSize((JSideMenu)parent, false);
        }

        /**
         * The width is the widest child plus the horizontal insets. The height is the sum of the
         * child heights, plus one gap between each pair, plus the vertical insets. For example,
         * heights 40 and 60, a gap of 5 and insets of 2 top and bottom give 40+60+5+4=109. An
         * empty menu adds no gap.
         */
        public Dimension layoutSize(JSideMenu sm, boolean minimum) {
            Insets sg = sm.getInsets();
            int width = 0;
            int height = 0;
            Component[] components = sm.getComponents();
            for(int counter = 0; counter < components.length; counter++) {
                Dimension componentSize = size(components[counter], minimum);
                if (componentSize.width > width) {
                    width = componentSize.width;
                }
                height += componentSize.height;
            }
            int countOfMenues = components.length;
            height += (countOfMenues > 0 ? ((countOfMenues-1)*sm.getGap()) : 0);
            width += (sg.left + sg.right);
            height += (sg.top + sg.bottom);
            return new Dimension(width, height);
        }

        /**
         * Picks the minimum size or the preferred size of the child, depending on the caller.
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
