/*
 * Base for application tabs. It holds a BorderLayout panel, a logger, localised resources,
 * optional refresh permission codes and icons, and builds the tab's content lazily. The
 * constructor builds the empty holder, updates the splash status and registers a keyboard
 * shortcut. getPanel() runs init() on first use, which places getMainPanel() in the centre,
 * refreshes and applies permissions. Admins without the refresh permission get an empty label
 * instead of the tab, and setReadOnly() walks the panel tree to lock it.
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
     * Permission codes checked by isAllowedRefresh() and getPanel(); null means no check is made.
     */
    protected int[] refreshPermission;

    protected boolean init = false;

    /**
     * Integer codes for tab types. The getTabType() result is passed to Shortcuts.addShortcut and
     * Permissions.addPerm.
     */
    public final static int NOT_DEFINE = 0;
    public final static int MAIN = 1;
    public final static int USER = 2;
    public final static int DEALER = 3;
    public final static int SERVICE = 4;
    public final static int REPORT = 5;

    /**
     * Loaded per instance. The leading '/' makes the path absolute on the classpath, whatever
     * package the subclass is in.
     */
    protected Icon smallIcon = new ImageIcon(getClass().getResource(
            "/biz/evtaro/utmutils/swing/resourses/about/about_24.png"));
    protected Icon bigIcon = new ImageIcon(getClass()
            .getResource("/biz/evtaro/utmutils/swing/resourses/about/about.png"));
    
    private JSideMenuItem sideMenuItem;
    
    public void setSideMenuItem(JSideMenuItem item){sideMenuItem=item;}
    public JSideMenuItem getSideMenuItem(){return sideMenuItem;}
    
    
    public abstract String getTabName();

    public abstract int getTabType();

    /**
     * Calls the subclass's getTabName(), getTabType() and getShortcut() before the subclass's
     * fields are initialised. setupUI() runs first so that mainPanel exists.
     */
    public TabPanel() {
        super();
        setupUI();
        log.log(10,"Constructor for "+getTabName());
        DialogSplash.setStatus(resource.getString("Initializing") + " "
                + getTabName());
        log.log(10,"Registering shortcut for " + getTabName());
        registerShortcut();
        log.log(10,"Registering shortcut for " + getTabName() + " complete");
    }

    /**
     * Runs from the constructor, where refreshPermission is still null unless an overridden method
     * has set it, so isAllowedRefresh() returns true there.
     */
    protected void registerShortcut() {
        if (isAllowedRefresh()) {
            Shortcuts.addShortcut(getTabType(), getTabName(), getShortcut());
        }
    }

    /**
     * The "complete" line is logged when refreshTab() returns, which may be before any work it
     * started has finished.
     */
    public void refresh() {
        log.log(10,"Refresh " + getTabName());
        try {
            refreshTab();

        } catch (UrfaException e) {
            log.error(resource.getString(getTabName()) + ": "
                    + resource.getString("Cannot get data"), e);
        }
        log.log(10,"Refresh " + getTabName() + " complete");
    }

    abstract protected Component getMainPanel();

    /**
     * Sets init only after refresh() returns. Subclasses that override this, such as ArchiveTab,
     * take over this order.
     */
    protected void init() {
        mainPanel.add(getMainPanel(), BorderLayout.CENTER);
        refresh();
        init = true;
        applyPermissions();
    }

    /**
     * False only for an admin who lacks the permission. For example, codes {5} not permitted with
     * Utils.isAdmin() true gives false; for a non-admin it is always true.
     */
    public boolean isAllowedRefresh() {
        return refreshPermission == null
                || UrfaManagerImpl.getInstance().isPermitted(refreshPermission)
                || !Utils.isAdmin();
    }

    /**
     * The placeholder is a new label on every call, and init() never runs for it.
     */
    public JComponent getPanel() {
        if (refreshPermission != null
                && !UrfaManagerImpl.getInstance()
                        .isPermitted(refreshPermission) && Utils.isAdmin()) {
            return new JLabel("");
        }
        if (!init) {
            log.log(10,"Initializing " + getTabName());
            init();
            log.log(10,"Initializing " + getTabName() + " complete");            
        }
        return mainPanel;
    }

    protected void applyPermissions() {
    }
    public abstract String getGroupName();
    public char getShortcut() {
        return ' ';
    }

    protected abstract void refreshTab() throws UrfaException;

    public int[] getRefreshPermission() {
        return refreshPermission;
    }

    /**
     * The argument must be non-null, because convert() reads its length. When the codes are
     * available, this registers a tab entry under getGroupName() with no codes and a "Refresh"
     * entry under the tab name that carries them.
     */
    public void setRefreshPermission(int[] refreshPermission) {
        this.refreshPermission = refreshPermission;
        if (Permissions.getInstance().isAvailable(convert(refreshPermission))) {
            Permissions.getInstance().addPerm(
                    new Permission(getTabName(), getGroupName(), new Integer[]{}),getTabType());
            Permissions.getInstance().addPerm(
                    new Permission("Refresh", getTabName(), convert(refreshPermission)),getTabType());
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
     * getPanel() may run init(), and with it a refresh, first. When getPanel() returns the
     * placeholder label, nothing changes.
     */
    public void setReadOnly(){
    	setReadOnlyForComponent(getPanel());
    }
    /**
     * Text components become non-editable but stay enabled, and labels are left alone. Any other
     * container is walked first, then disabled; since every JComponent is a Container, buttons and
     * panels are disabled too.
     */
    private static void setReadOnlyForComponent(Component component){
    	if(component instanceof JTextComponent){
    		JTextComponent txt = (JTextComponent)component;
    		txt.setEditable(false);
    	}else{
    		if(component instanceof JLabel){
    		}else{
    			if(component instanceof Container){
    				Container composite = (Container)component;
    				for(Component subComp : composite.getComponents()){
    					setReadOnlyForComponent(subComp);
    				}
    				component.setEnabled(false);
    			}
    		}
    	}    	
    }
    /**
     * Enables every container it reaches, whatever state it had before setReadOnly().
     */
    public static void unsetReadOnlyForComponent(Component component){
    	if(component instanceof JTextComponent){
    		JTextComponent txt = (JTextComponent)component;
    		txt.setEditable(true);
    	}else{
    		if(component instanceof JLabel){
    		}else{
    			if(component instanceof Container){
    				Container composite = (Container)component;
    				for(Component subComp : composite.getComponents()){
    					unsetReadOnlyForComponent(subComp);
    				}
    				component.setEnabled(true);
    			}
    		}
    	}    	
    }
    /**
     * Boxes each value in order; for example {3, 7} becomes Integer {3, 7}. A null array throws
     * NullPointerException.
     */
    public Integer[] convert(int[] values) {
        Integer[] result = new Integer[values.length];        
        for (int i=0;i<values.length;i++){
            result[i]=values[i];
        }
        return result;
    }
    
    public String getHelpTarget(){return "";}
    /**
     * Private, so ArchiveTab's private setupUI() does not replace it. Both run, this one during
     * super().
     */
    private void setupUI(){
    	mainPanel = new JPanel();
    	mainPanel.setLayout(new BorderLayout(0,0));
    }

    /**
     * Returns the holder panel; ArchiveTab overrides this to return its inner panel.
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
