package biz.evtaro.utmutils.swing;

import java.awt.Component;
import java.awt.Container;

/**
 * Test helper: finds components in a window's tree.
 */
public final class Components {

    private Components() {
    }

    /** The first component of the type in the tree, depth first, or null. */
    public static <T> T first(Component component, Class<T> type) {
        // The component itself is tested before its children, so a matching container is returned
        // in place of anything inside it.
        if (type.isInstance(component)) {
            return type.cast(component);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                T found = first(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
