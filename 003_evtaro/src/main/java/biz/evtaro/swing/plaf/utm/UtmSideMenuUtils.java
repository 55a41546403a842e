package biz.evtaro.swing.plaf.utm;

import biz.evtaro.swing.JSideMenu;
import biz.evtaro.swing.JSideMenuGroup;

import java.awt.Component;
import java.awt.Container;

/**
 * ACHTUNG!!!<br>
 * <br>
 * DO NOT CHANGE THIS CLASS UNLESS YOU KNOW WHAT ARE YOU DOING!
 * <br>
 */
public class UtmSideMenuUtils {

    /**
     * Walks the side menu tree in depth-first order from the current widget, or from the group
     * when no widget is given, and skips nodes that are hidden or not focusable. Returns null when
     * no later focusable node exists.
     */
    public static Container getNextFocusable(JSideMenu sm, JSideMenuGroup currentGroup, Container currentWidget) {
        if (sm == null) {
            throw new IllegalArgumentException("sm");
        }
        Container result = null;
        Container current = (currentWidget != null ? currentWidget : currentGroup);
        do {
            result = traverseDown(sm, current);
            current = result;
        } while (result != null && !(isFocusable(result) && isVisibleIn(sm, result)));
        return result;
    }

    /**
     * Mirror of getNextFocusable that walks backwards in depth-first order. It returns null once
     * the walk climbs back up to sm.
     */
    public static Container getPreviousFocusable(JSideMenu sm, JSideMenuGroup currentGroup, Container currentWidget) {
        if (sm == null) {
            throw new IllegalArgumentException("sm");
        }
        Container result = null;
        Container current = (currentWidget != null ? currentWidget : currentGroup);
        do {
            result = traverseUp(sm, current);
            current = result;
        } while (result != null && !(isFocusable(result) && isVisibleIn(sm, result)));
        return result;
    }

    private static boolean isFocusable(Component c) {
        return c.isVisible() && c.isFocusable();
    }

    private static boolean isVisibleIn(Container root, Component c) {
        for (Component p = c; p != null && p != root; p = p.getParent()) {
            if (!p.isVisible()) {
                return false;
            }
        }
        return true;
    }

    // traverse down to the leaf or, if leaf == null, to the first leaf
    private static Container traverseDown(Container root, Container leaf) {
        if (root == null) {
            throw new IllegalArgumentException("root");
        }
        // Container.isAncestorOf(null) is false, so a null leaf fails here. The leaf == null
        // branch below is never reached through this check.
        if (!root.isAncestorOf(leaf)) {
            throw new IllegalArgumentException("root is not an ancestor of leaf");
        }
        Container result = null;
        if (leaf == null) {
            if (root.getComponentCount() > 0) {
                // Every child is cast to Container, so the tree must hold only Container
                // components, or a ClassCastException follows.
                result = (Container) root.getComponent(0);
            }
        } else if (leaf.getComponentCount() > 0) {
            result = (Container) leaf.getComponent(0);
        } else {
            // try to go to the right via the next sibling if
            // there is one.
            Container node = leaf;
            // Climbs toward root until an ancestor has a next sibling. Reaching root without one
            // means the leaf was the last node, and null is returned.
            while (result == null && node != root) {
                result = getNextSibling(node);
                node = node.getParent();
            }
        }
        return result;
    }

    // traverse up to the previous leaf, which is the last leaf of the
    // previous sibling or, if there is no previous sibling, the parent.
    private static Container traverseUp(Container root, Container leaf) {
        if (root == null) {
            throw new IllegalArgumentException("root");
        }
        if (!root.isAncestorOf(leaf)) {
            throw new IllegalArgumentException("root is not an ancestor of leaf");
        }
        Container result = null;
        // The walk starts from leaf itself, so the leaf is never returned as its own predecessor.
        result = leaf;
        do {
            Container sibling = getPreviousSibling(result);
            if (sibling == null) {
                // no sibling present, ergo the one above
                result = result.getParent();
                // The parent is returned as the previous node unless it is root, because root
                // itself is never a result.
                if (result == root) {
                    return null;
                }
            } else {
                // sibling present, ergo traverse to the last leaf
                result = sibling;
                // Descends to the deepest last child, which is the node just before leaf in
                // depth-first order.
                while (result != null && result.getComponentCount() > 0) {
                    result =
                            (Container) result.getComponent(result.getComponentCount() - 1);
                }
            }
        } while (result == null);
        return result;
    }

    private static Container getNextSibling(Container node) {
        Component[] siblings = node.getParent().getComponents();
        int index = 0;
        // Matches by identity. If node is not among its parent's children, index ends at length
        // and the method returns null.
        for (; index < siblings.length && siblings[index] != node; ++index) {
            // just index it
        }
        index += 1;
        return (index < siblings.length ? (Container) siblings[index] : null);
    }

    private static Container getPreviousSibling(Container node) {
        Component[] siblings = node.getParent().getComponents();
        int index = 0;
        for (; index < siblings.length && siblings[index] != node; ++index) {
            // just index it
        }
        // When node is the first child, index becomes -1 and null is returned.
        index -= 1;
        return (index >= 0 ? (Container) siblings[index] : null);
    }

}
