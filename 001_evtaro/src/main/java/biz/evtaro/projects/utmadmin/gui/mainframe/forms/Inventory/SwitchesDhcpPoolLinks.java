/*
 * Shows the DHCP pools linked to one switch and lets the user add and remove links, then sends the
 * whole list back to the server. The constructor builds the table and buttons, then wires Add to a
 * pool picker and Delete to the selected rows. Both handlers keep the dhcp_pools id set in step
 * with the table rows, so a pool cannot be listed twice. setId should be called before load or
 * update, since both send switch_id. load replaces the rows and the set from the server; update
 * sends the current rows as the complete new link list.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchDhcpPoolLinks;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SwitchesDhcpPoolLinks extends TabPanel {
    /**
     * setupUI must run before the listeners are attached, because it is what creates addButton and
     * deleteButton.
     */
    public SwitchesDhcpPoolLinks(String groupName)
    {
        this.groupName = groupName;
        dhcp_pools = new HashSet<Integer>();
        setupUI();
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                DhcpPoolsTab tab = new DhcpPoolsTab();
                SelectFromTableDialogModel model = new SelectFromTableDialogModel(tab);
                model.setTitle(resource.getString(tab.getTabName()));
                model.setVisible(true);
                if(model.isOkPressed())
                {
                    // The picked row must hold an Integer under "id"; any other value makes this
                    // cast throw.
                    int id = (Integer)model.getItem().get("id");
                    // Duplicates are checked against dhcp_pools instead of scanning the table,
                    // which only works while the set holds exactly the ids shown in the table.
                    if(dhcp_pools.contains(id))
                    {
                        Dialogs.showErrorDialog(resource.getString("This link already exists"));
                    }else{
                        String name = (String)model.getItem().get("name");
                        // The id and the row are added together, and nothing reaches the server
                        // until update is called.
                        dhcp_pools.add(id);
                        MapTableModel model1 = linksTablePanel.getTableModel();
                        Map<String,Object>map = new HashMap<String,Object>();
                        map.put("dhcp_pool_id",id);
                        map.put("dhcp_pool_name",name);
                        model1.addRow(map);
                    }
                }
            }
        });
        deleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Each selected row leaves both the model and the id set, so that pool can be
                // picked again afterward.
                for(Map<String,Object> item:linksTablePanel.getSelectedTableRows())
                {
                    linksTablePanel.getTableModel().removeRow(item);
                    int id=(Integer)item.get("dhcp_pool_id");
                    dhcp_pools.remove(id);
                }
            }
        });
        // The permission is read once, at construction; addToTabPanels and update both rely on
        // this stored value.
        isPermitted = UrfaManagerImpl.getInstance().isPermitted(4448);
    }

    public void setId(int id)
    {
        switch_id = id;
    }
    public void setName(String name)
    {
        switch_name = name;
    }
    /**
     * The tab is offered to the caller only if permission 4448 was granted when the tab was built.
     */
    public void addToTabPanels(Vector<TabPanel> v) {
        if(isPermitted)
            v.add(this);
    }

    @Override
    public int getTabType() {
        return 4;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    protected void refreshTab() throws UrfaException {
        load();
    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }

    @Override
    public String getTabName() {
        return "DHCP POOL LINKS";
    }

    public Component getTab() {
        return mainPanel;
    }
    private TablePanelImpl linksTablePanel;
    private JPanel mainPanel;
    private JButton deleteButton;
    private JButton addButton;
    private String groupName;
    /**
     * Stays 0 until setId is called; update treats 0 as no switch and returns without sending
     * anything.
     */
    private int switch_id=0;
    private String switch_name;
    /**
     * Ids of the pools currently in linksTablePanel, used to reject a second link to the same
     * pool.
     */
    private Set<Integer> dhcp_pools;
    private boolean isPermitted;
    private void setupUI()
    {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(linksTablePanel, BorderLayout.CENTER);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        mainPanel.add(panel1, java.awt.BorderLayout.NORTH);
        deleteButton = new JButton();
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        loadButtonText(deleteButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(deleteButton, gbc);
        addButton = new JButton();
        addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        loadButtonText(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(addButton, gbc);
        JPanel sp;
        sp = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(sp, gbc);
        JPanel sp1;
        sp1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(sp1, gbc);
        JPanel sp2;
        sp2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(sp2, gbc);
        JPanel sp3;
        sp3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(sp3, gbc);
        JPanel sp4;
        sp4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(sp4, gbc);
    }
    /**
     * Strips '&' markers from the label and turns the first marked character into the mnemonic.
     * For example, "&Delete" gives the text "Delete" with mnemonic 'D' at index 0, and "A&&B"
     * gives "A&B" with no mnemonic.
     */
    private void loadButtonText(AbstractButton button, String str) {
        StringBuffer buf=new StringBuffer();
        boolean mnemFound=false;
        char mnem=0;
        int mnemInd=-1;
        for(int i=0; i<str.length(); i++) {
            if(str.charAt(i)=='&') {
                // A trailing '&' has nothing after it, so it is dropped and the loop ends.
                if(++i==str.length()) break;
                // Only the first '&' that is followed by a character other than '&' sets the
                // mnemonic. Later markers are still removed from the text but have no other
                // effect.
                if(!mnemFound && str.charAt(i)!='&') {
                    mnemFound=true;
                    mnem=str.charAt(i);
                    mnemInd=buf.length();
                }
            }
            buf.append(str.charAt(i));
        }
        button.setText(buf.toString());
        if(mnemFound) {
            button.setMnemonic(mnem);
            button.setDisplayedMnemonicIndex(mnemInd);
        }
    }

    private void createUIComponents() {
        // The column keys dhcp_pool_id and dhcp_pool_name are the keys that the add, delete, load
        // and update code read back from each row.
        linksTablePanel=new TablePanelImpl("DhcpPoolLinks",true);
        linksTablePanel.getTable().getTableHeader().setReorderingAllowed(false);
        linksTablePanel.setSortingEnabled(false);
        MapTableModel model=linksTablePanel.getTableModel();
        model.addColumn("dhcp_pool_id","Dhcp_Pool_id",true, true);
        model.addColumn("dhcp_pool_name","Dhcp_Pool_Name",true, true);
        linksTablePanel.setEditable(true);
        linksTablePanel.setAppendable(false);
        linksTablePanel.setColumnsMenuEnabled(true);
        linksTablePanel.configureTable();
    }
    public void load() throws UrfaException
    {
        // Rows and set are cleared first, so a reload discards unsaved edits and any links left
        // from an earlier switch.
        linksTablePanel.getTableModel().removeAllRows();
        dhcp_pools.clear();
        UrfaGetSwitchDhcpPoolLinks getSwitchDhcpPoolLinks = new UrfaGetSwitchDhcpPoolLinks(UrfaManagerImpl.getInstance());
        getSwitchDhcpPoolLinks.setSwitchId(switch_id);
        getSwitchDhcpPoolLinks.call();
        int numberPools = getSwitchDhcpPoolLinks.getNumberPools();
        for(int i=0;i<numberPools;++i)
        {
            // Pool ids and names are read by the same index, so row i pairs the i-th id with the
            // i-th name.
            int poolID=getSwitchDhcpPoolLinks.getPoolId()[i];
            Map<String,Object>map = new HashMap<String, Object>();
            map.put("dhcp_pool_id",poolID);
            map.put("dhcp_pool_name",getSwitchDhcpPoolLinks.getNameOfPool(i));
            dhcp_pools.add(poolID);
            linksTablePanel.getTableModel().addRow(map);
        }
    }
    /**
     * Sends nothing when the tab was not permitted at construction, when no switch id is set, or
     * when permission 4451 is missing. Only in that last case does the user see an error dialog.
     */
    public void update() throws UrfaException
    {
        if(!isPermitted)
            return;
        if(switch_id==0)
            return;
        UrfaManagerImpl mgr=UrfaManagerImpl.getInstance();
        if(!mgr.isPermitted(4451))
        {
            Dialogs.showErrorDialog("You don't have permissions to edit switch-dhcp links");
            return;
        }
        MapTableModel model1 = linksTablePanel.getTableModel();
        int size = model1.getRowCount();
        // The request carries the switch id, then the row count, then each pool id in table order.
        // The server therefore gets the full current list rather than the additions and removals.
        UrfaInvocation inv=mgr.startInvocation(4451);
        try {
            inv.putInt(switch_id);
            inv.putInt(size);
            for(int i=0;i<size;++i)
            {
                Map<String, Object> row = model1.getRow(i);
                int dhcp_id=(Integer)row.get("dhcp_pool_id");
                inv.putInt(dhcp_id);
            }
            inv.invoke();
            int code=inv.getInt();
            // A nonzero reply code becomes an exception for the caller to handle; the finally
            // block still closes the invocation.
            if(code!=0)
                throw new UrfaException("Any link already exists");
        } finally {
            inv.close();
        }

    }
}
