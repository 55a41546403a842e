/*
 * Base class for an application tab. The constructor builds an empty BorderLayout panel and
 * registers a keyboard shortcut, while the real content is built only on the first getPanel call.
 * On that call init adds the subclass component, runs refresh, marks the tab initialized and
 * applies permissions. refreshPermission gates both access to the tab and its entries in the
 * permission registry.
 */
package biz.evtaro.utmutils.swing.tab;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmcashier.gui.logindialog.DialogSplash;
import biz.evtaro.swing.JSideMenuItem;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permission;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.shortcuts.Shortcuts;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public abstract class TabPanel {
    protected JPanel mainPanel;
    protected Logger log = Utils.getLogger();
    protected ResourceBundleWrapper resource = Utils.getResource();
    /**
     * Null means no permission is required. The array is set through setRefreshPermission.
     */
    protected int refreshPermission[];
    /**
     * Becomes true only after init finishes, so getPanel adds the content and runs the first
     * refresh once.
     */
    protected boolean init = false;
    /**
     * Tab type codes returned by getTabType and passed to Shortcuts and Permissions.
     */
    public static final int NOT_DEFINE = 0;
    public static final int MAIN = 1;
    public static final int USER = 2;
    public static final int DEALER = 3;
    public static final int SERVICE = 4;
    public static final int REPORT = 5;

    protected Icon smallIcon = new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/about/about_24.png"));
    protected Icon bigIcon = new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/about/about.png"));


    private JSideMenuItem sideMenuItem;

    public abstract String getTabName();

    public abstract int getTabType();

    public void setSideMenuItem(JSideMenuItem mi) {
        this.sideMenuItem = mi;
    }

    public JSideMenuItem getSideMenuItem() {
        return sideMenuItem;
    }

    /**
     * Runs before subclass fields are initialized, so overrides of getTabName, getTabType and
     * getShortcut must not rely on subclass state. refreshPermission is still null here, so unless
     * isAllowedRefresh is overridden, the shortcut is always registered.
     */
    public TabPanel() {
        $$$setupUI$$$();
        log.log(10, "Constructor for " + getTabName());
        DialogSplash.setStatus(resource.getString("Initializing") + " " + getTabName());
        log.log(10, "Registering shortcut for " + getTabName());
        registerShortcut();
        log.log(10, "Registering shortcut for " + getTabName() + " complete");
    }

    protected void registerShortcut() {
        if (isAllowedRefresh()) {
            Shortcuts.addShortcut(getTabType(), getTabName(), getShortcut());
        }
    }

    public void refresh() {
        log.log(10, "Refresh " + getTabName());
        try {
            refreshTab();
        } catch (UrfaException e) {
            // The tab name is also used as a resource key, so a name with no translation is
            // printed as itself.
            log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot get data"), e);
        }
        log.log(10, "Refresh " + getTabName() + " complete");
    }

    protected void applyPermissions() {
        // subclasses apply permissions to their components here
    }

    public abstract String getGroupName();

    public char getShortcut() {
        return ' ';
    }

    protected abstract void refreshTab() throws UrfaException;

    public boolean isAllowedRefresh() {
        // Refused only for an admin lacking the permission. Example: a non-admin passes even if
        // isPermitted returns false.
        return refreshPermission == null || UrfaManagerImpl.getInstance().isPermitted(refreshPermission) || !Utils.isAdmin();
    }

    public JComponent getPanel() {
        // The exact negation of isAllowedRefresh. A refused tab gets an empty label and is never
        // initialized.
        if (refreshPermission != null && !UrfaManagerImpl.getInstance().isPermitted(refreshPermission) && Utils.isAdmin()) {
            return new JLabel("");
        }
        if (!init) {
            log.log(10, "Initializing " + getTabName());

            init();
            log.log(10, "Initializing " + getTabName() + " complete");
        }
        return mainPanel;
    }

    /**
     * Requires mainPanel from $$$setupUI$$$. applyPermissions runs after the first refresh, so
     * subclasses see loaded data.
     */
    protected void init() {
        mainPanel.add(getMainPanel(), BorderLayout.CENTER);
        refresh();

        init = true;
        applyPermissions();
    }

    protected abstract Component getMainPanel();

    public int[] getRefreshPermission() {
        return refreshPermission;
    }

    /**
     * Registers the tab under its group, plus a "Refresh" entry under the tab, only when the
     * registry reports the ids available. A null array throws NullPointerException in convert.
     */
    public void setRefreshPermission(int[] refreshPermission) {
        this.refreshPermission = refreshPermission;
        if (Permissions.getInstance().isAvailable(convert(refreshPermission))) {
            Permissions.getInstance().addPerm(new Permission(getTabName(), getGroupName(), new Integer[0]), getTabType());
            Permissions.getInstance().addPerm(new Permission("Refresh", getTabName(), convert(refreshPermission)), getTabType());
        }
    }


    public Icon getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(Icon bigIcon) {
        this.bigIcon = bigIcon;
    }

    public Icon getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(Icon smallIcon) {
        this.smallIcon = smallIcon;
    }

    /**
     * Goes through getPanel, so it can trigger the first init and refresh. For a refused tab, only
     * the empty label is affected.
     */
    public void setReadOnly() {
        setReadOnlyForComponent(getPanel());
    }

    /**
     * Text components become non-editable but stay enabled, labels are left alone, and other
     * containers recurse into their children and are then disabled. Components that are not
     * containers are skipped.
     */
    private static void setReadOnlyForComponent(Component component) {
        if (component instanceof JTextComponent) {
            ((JTextComponent) component).setEditable(false);
        } else {
            if (component instanceof JLabel) {
            } else if (component instanceof Container) {
                final Component[] components = ((Container) component).getComponents();
                for (Component c : components) {
                    setReadOnlyForComponent(c);
                }
                component.setEnabled(false);
            }
        }
    }

    /**
     * Mirrors setReadOnlyForComponent with editable and enabled set back to true.
     */
    public static void unsetReadOnlyForComponent(Component component) {
        if (component instanceof JTextComponent) {
            ((JTextComponent) component).setEditable(true);
        } else {
            if (component instanceof JLabel) {
            } else if (component instanceof Container) {
                final Component[] components = ((Container) component).getComponents();
                for (Component c : components) {
                    unsetReadOnlyForComponent(c);
                }
                component.setEnabled(true);
            }
        }
    }

    /**
     * Boxes each int into an Integer array for the Permission API.
     */
    public Integer[] convert(int[] ints) {
        Integer[] res = new Integer[ints.length];
        for (int i = 0; i < ints.length; i++) res[i] = ints[i];
        return res;
    }

    /**
     * Called first in the constructor, because registration and logging run after it and init
     * needs mainPanel.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

}
