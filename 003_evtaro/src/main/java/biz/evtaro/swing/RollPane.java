/*
 * A collapsible section: a toggle button and title label sit above an optional content component,
 * and rolling hides that content and swaps the button icon. Children are found by insertion index
 * (0 button, 1 horizontal rule, 2 vertical rule, 3 label, 4 content), so every accessor depends on
 * the constructor's add order. The button, clicks on the label or rule, and hierarchy changes all
 * go through setRolled, which also adjusts the pane's weight in a GridBagLayout parent and then
 * notifies registered listeners.
 */
package biz.evtaro.swing;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

public class RollPane extends JComponent {

    /**
     * Listeners notified after each roll change; kept apart from the button's own listeners.
     */
    protected EventListenerList listenerList = new EventListenerList();
    /**
     * Vertical weight the pane had in its parent's GridBagLayout before rolling, restored on
     * unroll.
     */
    private double oldWeight = 0;
    /**
     * Loaded from resources beside this class; the add icon marks a rolled pane, the sub icon an
     * unrolled one.
     */
    public static final Icon subIcon = new ImageIcon(RollPane.class.getResource("sub.png"));
    public static final Icon addIcon = new ImageIcon(RollPane.class.getResource("add.png"));
    public static final Icon closeIcon = new ImageIcon(RollPane.class.getResource("xsmall.png"));

    /** Creates a new instance of RollPane */
    public RollPane(String name, Component component, boolean rolled) {
        this(name, component);
        setRolled(rolled);
    }

    /** Creates a new instance of RollPane */
    public RollPane() {
        this("", null);
    }

    /** Creates a new instance of RollPane */
    public RollPane(String name, Component component) {
        // Grid: button at (0,0) with the vertical rule below it; label at (1,0); horizontal rule
        // at (2,0) taking spare width; content at (1,1) spanning two columns and taking all spare
        // space.
        setLayout(new GridBagLayout());
        JButton button;
        button = new JButton(subIcon);

        button.setMargin(new java.awt.Insets(0, 0, 0, 0));
        button.setFocusable(false);

        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setRolled(!isRolled());
            }
        });

        add(button, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 1, 1, 2), 0, 0));
        JLabel label;
        JSeparator separator;
        add(separator = new JSeparator(SwingConstants.HORIZONTAL), new GridBagConstraints(2, 0, 1, 1, 5, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0));
        separator = new JSeparator(SwingConstants.VERTICAL);
        add(separator, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(1, 1, 1, 1), 0, 0));
        add(label = new JLabel(name), new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 0, 0));
        if (component != null) {
            add(component, new GridBagConstraints(1, 1, 2, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
        }
        setAlignmentY(0);

        // Clicking the label or horizontal rule toggles like the button; hovering underlines the
        // label by prefixing HTML and leaving strips it, with the startsWith checks keeping the
        // prefix from stacking. A disabled button turns all three off.
        MouseAdapter ma = new MouseAdapter() {

            final String hlPrefix = "<html><nobr><u>";

            public void mouseClicked(MouseEvent e) {
                if (!getButton().isEnabled())
                    return;
                setRolled(!isRolled());
            }

            public void mouseEntered(MouseEvent e) {
                if (!getButton().isEnabled())
                    return;
                if (!getLabel().getText().startsWith(hlPrefix))
                    getLabel().setText(hlPrefix + getLabel().getText());
            }

            public void mouseExited(MouseEvent e) {
                if (!getButton().isEnabled())
                    return;
                if (getLabel().getText().startsWith(hlPrefix))
                    getLabel().setText(getLabel().getText().substring(hlPrefix.length()));
            }
        };

        getLabel().addMouseListener(ma);
        getComponent(1).addMouseListener(ma);

        // Toggling twice leaves the state unchanged but, once there is a parent, writes the
        // matching weighty into its GridBag constraints (zero when rolled) and notifies listeners
        // twice.
        addHierarchyListener(new HierarchyListener() {

            public void hierarchyChanged(HierarchyEvent e) {
                setRolled(!isRolled());

                setRolled(!isRolled());
            }
        });
    }

    public JLabel getLabel() {
        return (JLabel) getComponent(3);
    }

    public JComponent getComponent() {
        // Without a content component this returns null, and setRolled does nothing.
        return (getComponentCount() > 4 ? (JComponent) getComponent(4) : null);
    }

    /**
     * The new content goes in at index 4 so getComponent and isRolled keep finding it.
     */
    public void setComponent(JComponent comp) {
        if (comp != getComponent()) {
            if (getComponentCount() > 4)
                remove(4);
            add(comp, new GridBagConstraints(1, 1, 2, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0), 4);
            this.revalidate();
            this.repaint();
        }
    }

    public JButton getButton() {
        return (JButton) getComponent(0);
    }

    public void setButton(JButton button) {
        if (button != getComponent(0)) {
            remove(0);
            add(button, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 0, 0), 0);
            this.revalidate();
            this.repaint();
        }
    }

    public void setRolled(boolean b) {
        // Returning when nothing changes keeps repeated calls from overwriting the saved weight.
        if (isRolled() == b || getComponentCount() <= 4)
            return;

        getButton().setIcon(b ? addIcon : subIcon);
        getComponent(4).setVisible(!b);

        if (null == getParent())
            return;

        // Example: weighty 1.0; rolling stores 1.0 and sets 0, unrolling sets 1.0 back. If the
        // weight became 2.0 while rolled, unrolling keeps 2.0 and stores it.
        if (getParent().getLayout() instanceof GridBagLayout) {

            if (!(getParent().getLayout() instanceof GridBagLayout))
                return;

            GridBagLayout l = (GridBagLayout) getParent().getLayout();

            // getConstraints returns a copy, so the change applies only through setConstraints
            // below.
            GridBagConstraints c = l.getConstraints(this);

            if (null != c) {
                if (b) {
                    oldWeight = c.weighty;
                    c.weighty = 0;
                } else {
                    if (0 != c.weighty)
                        oldWeight = c.weighty;
                    c.weighty = oldWeight;
                }

                l.setConstraints(this, c);
            }
        }

        // Listeners receive a null event and are not called when the pane has no parent.
        this.revalidate();

        Object[] listeners = listenerList.getListeners(ActionListener.class);
        for (int i = 0, n = listeners.length; i < n; i++)
            ((ActionListener) listeners[i]).actionPerformed(null);
    }

    /**
     * A pane without content always reports unrolled.
     */
    public boolean isRolled() {
        return (getComponentCount() > 4 && !getComponent(4).isVisible());
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    /**
     * Returns the toggle button's listeners, not those added through addActionListener.
     */
    public ActionListener[] getActionListeners() {
        return getButton().getActionListeners();
    }
}
