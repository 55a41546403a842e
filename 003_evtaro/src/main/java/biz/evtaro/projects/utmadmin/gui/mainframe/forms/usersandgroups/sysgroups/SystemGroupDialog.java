/*
 * Edits one system group (its ID, name, comment and the set of function ids it may call) through a
 * two-tab form that shows the same grants as a flat table of rows and as a checkbox tree held by
 * the shared Permissions singleton. loadInfo fetches the group with UrfaGetSysgroup and turns each
 * returned function into a table row and, when flagged, into the allowed set; it then installs the
 * tree and selects each leaf whose id is allowed. The allowed set bridges the two views: choosing
 * the table tab rebuilds it from the tree selection and writes it into the check column, and
 * choosing the tree tab rebuilds it from the check column and reselects the tree. saveInfo first
 * pulls the tree into the table if the tree tab is showing, then sends the table's check and fid
 * columns in row order through UrfaAddSysgroup or UrfaEditSysgroup.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.sysgroups;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddSysgroup;
import biz.evtaro.control.transport.urfa.functions.UrfaEditSysgroup;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSysgroup;
import biz.evtaro.control.transport.urfa.functions.UrfaSysgroupInt;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.CheckboxCellEditor;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.ArrayFromVector;
import biz.evtaro.utmutils.control.permissions.PermFunc;
import biz.evtaro.utmutils.control.permissions.PermGroup;
import biz.evtaro.utmutils.control.permissions.Permission;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.swing.checkboxtree.CheckTreeManager;
import biz.evtaro.utmutils.swing.dialog.FrameModel;
import biz.evtaro.utmutils.swing.dialogs.AskDeleteDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Form model for one system group; outside add mode the item map supplied through FrameModel must
 * hold an Integer under id, and a copy entry equal to 1 turns a loaded group into a new one.
 */
public class SystemGroupDialog extends FrameModel {

    private JPanel contentPane;
    private JButton unselectAllButton;
    private JButton selectAllButton;
    private JTextField groupIDTextField;
    private TablePanelImpl mainTable;
    private JTextField groupNameTextField;
    private JTextField infoTextField;
    private JPanel mainPanel;
    private JPanel fidPanel;
    private JPanel asfaPanel;
    private JTabbedPane tabbedPane1;
    private JPanel treePanel;
    private JScrollPane treeScrollPane;
    private JPanel adfaPanel;

    /**
     * Function ids currently granted; refreshAllowed rebuilds it from the table, getAllowed
     * rebuilds it from the tree, and fillTable and setAllowedForTree read it, so it reflects
     * whichever view was synced last.
     */
    private Set<Integer> allowed = new HashSet<Integer>();
    /**
     * Taken from the Permissions singleton in createTree; refreshTree relies on that having
     * happened.
     */
    CheckTreeManager checkTreeManager;

    /**
     * Snapshot of allowed taken just before the tree is re-read, used to tell which ids were added
     * or removed.
     */
    private Set<Integer> startAllowed = new HashSet<Integer>();
    /**
     * Tree paths, as strings, that the check searches collect for one id; cleared before each
     * search and handed to AskDeleteDialog.
     */
    private Vector<String> checkResult = new Vector<String>();
    /**
     * Last answers from the removal and addition prompts; a stored 2 or 4 is reused without asking
     * again, and no method here resets them, so such an answer holds for the rest of the dialog's
     * life. Both start at 0, which shows the prompt.
     */
    private int toDeleteResult; private int toAddResult;

    /**
     * Ids selected somewhere in the tree but absent from startAllowed, taken before unselected
     * leaves are removed, so an id here may still be missing from allowed.
     */
    private HashSet<Integer> toAdd = new HashSet<Integer>();
    /**
     * Ids in startAllowed that are no longer in allowed once unselected leaves have been removed.
     */
    private HashSet<Integer> toDelete = new HashSet<Integer>();

    /**
     * Blanks the identity fields and switches to add mode while leaving the check column intact,
     * so saving creates a new group with the loaded grants.
     */
    public void setCopyMode(){
        groupIDTextField.setText("");
        groupNameTextField.setText("");
        infoTextField.setText("");
        setAddMode(true);
    }

    /**
     * Builds the components immediately; the map constructor leaves that to getForm.
     */
    public SystemGroupDialog(){
        $$$setupUI$$$();
    }

    /**
     * Leaves the components unbuilt until getForm is called.
     */
    public SystemGroupDialog(Map<String,Object> data){
      super(data);
    }

    /**
     * Marks every row as allowed, then selects the root path in the shared tree; the tree
     * selection is what getAllowed reads, so both views agree afterwards.
     */
    private void selectAll(){
        List<Map<String,Object>> data = mainTable.getTableModel().data;

        for (Map<String,Object> item : data){
            item.put("check", 1);
        }             
        mainTable.getTableModel().fireTableDataChanged();

        Permissions.getInstance().getCheckTreeManager().getSelectionModel().addSelectionPath(getPath(Permissions.getInstance().getTop()));
    }

    /**
     * Inverse of selectAll: zeroes the check column and clears the shared tree selection entirely.
     */
    private void unselectAll(){
        List<Map<String,Object>> data = mainTable.getTableModel().data;
        for (Map<String,Object> item : data){
            item.put("check", 0);
        }
         mainTable.getTableModel().fireTableDataChanged();

        Permissions.getInstance().getCheckTreeManager().getSelectionModel().clearSelection();
    }

    /**
     * Fetches the group by the item's id and appends one table row per returned function; the
     * parallel arrays from UrfaGetSysgroup are indexed together, so entry i of ids, names, modules
     * and flags describes one function. It also adds entries to the shared Permissions catalogue.
     */
    private void fillFields() throws UrfaException {
        UrfaGetSysgroup urfaGroup = new UrfaGetSysgroup(UrfaManagerImpl.getInstance());
        urfaGroup.setGroupId((Integer)item.get("id"));
        urfaGroup.call();
        groupIDTextField.setText(item.get("id")+"");
        groupNameTextField.setText(urfaGroup.getGroupName());
        infoTextField.setText(urfaGroup.getGroupInfo());
        for (int i = 0; i<urfaGroup.getInfoSize(); i++){        
            Map<String,Object> data = new HashMap<String, Object>();
            // Display form of the id, e.g. 255 becomes 0xff; the raw int is kept under fid for
            // saving and lookups.
            data.put("hex_fid", "0x"+Integer.toHexString(urfaGroup.getId1()[i]));
            data.put("fid", urfaGroup.getId1()[i]);
            data.put("name", urfaGroup.getName1()[i]);
            data.put("module", urfaGroup.getModule1()[i]);

            // The server flag goes straight into the check column; only a flag of exactly 1 also
            // puts the id into allowed.
            data.put("check", urfaGroup.getFids1()[i]);


            if (urfaGroup.getFids1()[i]==1){
                allowed.add(urfaGroup.getId1()[i]);
            }
            // Ids in this fixed list are registered under Cashier each time a group is loaded,
            // whether or not Permissions already knew them.
            if ((urfaGroup.getId1()[i]==4610) || (urfaGroup.getId1()[i]==8193) || (urfaGroup.getId1()[i]==8209)
                    || (urfaGroup.getId1()[i]==8240) || (urfaGroup.getId1()[i]==8243) || (urfaGroup.getId1()[i]==10512)
                    || (urfaGroup.getId1()[i]==12296) || (urfaGroup.getId1()[i]==12544) || (urfaGroup.getId1()[i]==12560)
                    || (urfaGroup.getId1()[i]==17418))
            {
                Permissions.getInstance().addPerm(new Permission("Cashier", "All", new Integer[]{urfaGroup.getId1()[i]}));
            }
            // Ids not yet in the catalogue's function list are filed under Dealer functions when
            // greater than 117440512 and under Other otherwise.
            if (!Permissions.getInstance().getFunctions().contains(urfaGroup.getId1()[i])){
                if (urfaGroup.getId1()[i]>117440512){
                    Permissions.getInstance().addPerm(new Permission("Dealer functions", "All", new Integer[]{urfaGroup.getId1()[i]}));
                }
                else
                    Permissions.getInstance().addPerm(new Permission("Other", "All", new Integer[]{urfaGroup.getId1()[i]}));
            }
            // Rows keep the server order, which saveInfo relies on when it sends the check and fid
            // columns as parallel arrays.
            mainTable.getTableModel().addRow(data);
        }

    }
    
    /**
     * Called first in $$$setupUI$$$ so mainTable exists before it is placed in the table tab.
     */
    private void createUIComponents() {
        createTable();
    }                  

    /**
     * Installs the shared tree in the tree tab, expands its first row and replaces whatever
     * selection it held with one built from allowed; must run after fillFields has filled allowed.
     */
    private void createTree(){
      JTree tree = Permissions.getInstance().getRoot();
        tree.expandRow(0);
        checkTreeManager = Permissions.getInstance().getCheckTreeManager();
        checkTreeManager.getSelectionModel().clearSelection();
        setAllowedForTree(Permissions.getInstance().getTop());
        treeScrollPane.setViewportView(tree);
    }

    /**
     * Re-derives the tree selection from allowed; requires createTree to have set
     * checkTreeManager.
     */
    private void refreshTree(){
        checkTreeManager.getSelectionModel().clearSelection();
        setAllowedForTree(Permissions.getInstance().getTop());
    }

    /**
     * Rebuilds every component on each call and returns the inner panel rather than contentPane.
     */
    @Override
    public Component getForm() {
        $$$setupUI$$$();
        return mainPanel;  
    }

    @Override
    public String getItemName() {
        return "System group";
    }


    @Override
    protected void loadInfo() throws UrfaException {
        // Existing groups are fetched first; in add mode the table stays empty and the tab pane
        // and select buttons keep the disabled state set in $$$setupUI$$$.
        if (!isAddMode()){
            fillFields();
            // Group 1 shows the all-functions notice, locks the table and selects everything;
            // group 9999 shows the dealer notice and locks the table; both leave the tab pane and
            // buttons disabled.
            if (((Integer)item.get("id"))==1){
                 asfaPanel.setVisible(true);
                 mainTable.setEnabled(false);
                 selectAll();
            }
            else if (((Integer)item.get("id"))==9999){
                adfaPanel.setVisible(true);
                mainTable.setEnabled(false);
            } else{
                // Any other group unlocks the controls and opens the tree tab; this happens before
                // the change listener is attached, so no sync runs here.
                tabbedPane1.setEnabled(true);
                selectAllButton.setEnabled(true);
                unselectAllButton.setEnabled(true);
                asfaPanel.setVisible(false);
                tabbedPane1.setSelectedIndex(1);
            }
            // A copy request is honoured after the rows are loaded so the grants carry over to the
            // new group.
            if (item.containsKey("copy") && item.get("copy").equals(1)){
                setCopyMode();
            }
        }

        // Listeners are attached only after loading, so the setup steps above trigger no syncing.
        selectAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectAll();
            }
        });
        unselectAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                unselectAll();
            }
        });
        // Tab 0 holds the table and tab 1 the tree; switching to the table pulls the tree
        // selection into the check column, switching to the tree pushes the check column into the
        // tree.
        tabbedPane1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {

                if(tabbedPane1.getSelectedIndex()==0){
                    refreshTable();
                }else if (tabbedPane1.getSelectedIndex()==1){
                    refreshAllowed();
                    refreshTree();
                }
            }
        });  
      // Runs in add mode too, when allowed is empty and the tree selection is simply cleared.
      createTree();
    }

    /**
     * Order matters: the snapshot must precede getAllowed so toAdd and toDelete are measured
     * against it, and solveProblems must adjust allowed before fillTable writes it out. Example:
     * allowed {5,7} and a tree selecting 5 and 9 give toAdd {9} and toDelete {7}; with no
     * conflicts the rows for 5 and 9 end at 1 and 7 at 0.
     */
    private void refreshTable(){
        startAllowed.clear();
        startAllowed.addAll(allowed);
        getAllowed();
        solveProblems();
        fillTable();
    }

    /**
     * Walks only unselected nodes and drops each unselected leaf's id from allowed; selected
     * subtrees are skipped. Because one id can sit under several groups, an id that addAllowed
     * took from a selected place is removed again here if another place is unselected, and
     * solveProblems then settles the conflict.
     */
    private void removeNotAllowed(DefaultMutableTreeNode node){
        if (!Permissions.getInstance().getCheckTreeManager().getSelectionModel().isPathSelected(getPath(node))){
            boolean leaf = (node.getUserObject() instanceof PermFunc);
            if (leaf){
                allowed.remove(((PermFunc)node.getUserObject()).getI());
            }else{
              for (int i = 0; i<node.getChildCount(); i++){
                  removeNotAllowed((DefaultMutableTreeNode)node.getChildAt(i));
              }
            }

        }
    }

    /**
     * For each removed id still selected elsewhere in the tree the user is asked, and declining
     * keeps it; for each added id still unselected elsewhere, agreeing grants it. Ids with no
     * conflicting path keep what getAllowed gave them.
     */
    private void solveProblems(){
        for (int problemFid : toDelete){
            checkResult.clear();
            checkAllowed(Permissions.getInstance().getTop(), problemFid);
            if (checkResult.size()>0 ){
                if (!askAboutDelete()){
                    allowed.add(problemFid);
                }
            }
        }
        for (int problemFid : toAdd){
            checkResult.clear();
            checkNotAllowed(Permissions.getInstance().getTop(), problemFid);
            if (checkResult.size()>0){
                if (askAboutAdd()){
                   allowed.add(problemFid); 
                }
            }
        }
    }

    /**
     * Returns true to remove the id. A remembered 2 or 4 short-circuits; otherwise the dialog
     * lists checkResult, its result is stored, and any result up to 2 returns true.
     */
    private boolean askAboutDelete(){
        if (toDeleteResult==2)
            return true;
        if (toDeleteResult==4)
            return false;
        AskDeleteDialog dialog = new AskDeleteDialog(checkResult, true);
        dialog.setVisible(true);
        toDeleteResult = dialog.getResult();
        return (toDeleteResult<=2);
    }

    /**
     * Same protocol as askAboutDelete with its own remembered answer; true means the id is
     * granted.
     */
    private boolean askAboutAdd(){
        if (toAddResult==2)
            return true;
        if (toAddResult==4)
            return false;
        AskDeleteDialog dialog = new AskDeleteDialog(checkResult, false);
        dialog.setVisible(true);
        toAddResult = dialog.getResult();
        return (toAddResult<=2);
    }

    /**
     * Collects the paths where idToCheck is granted by the selection: a selected leaf with that
     * id, or any matching leaf inside a selected group, which the code treats as covering its
     * whole subtree; unselected groups are searched deeper.
     */
    private void checkAllowed(DefaultMutableTreeNode node, int idToCheck){
        if (Permissions.getInstance().getCheckTreeManager().getSelectionModel().isPathSelected(getPath(node))){
            boolean leaf = (node.getUserObject() instanceof PermFunc);
            if (leaf){
                if (((PermFunc)node.getUserObject()).getI()==idToCheck){
                    checkResult.add(""+getPath(node));
                }
            }else{
                checkAll(node, idToCheck);
            }
        }else{
            for (int i = 0; i<node.getChildCount(); i++){
                checkAllowed((DefaultMutableTreeNode)node.getChildAt(i), idToCheck);
            }
        }
    }

    /**
     * Mirror of checkAllowed for the ungranted side: collects matching leaves reached through
     * unselected nodes only, so nothing under a selected node is reported.
     */
    private void checkNotAllowed(DefaultMutableTreeNode node, int idToCheck){
        if (!Permissions.getInstance().getCheckTreeManager().getSelectionModel().isPathSelected(getPath(node))){
            boolean leaf = (node.getUserObject() instanceof PermFunc);
            if (leaf){
                if (((PermFunc)node.getUserObject()).getI()==idToCheck){
                    checkResult.add(""+getPath(node));
                }
            }else{
              for (int i = 0; i<node.getChildCount(); i++){
                  checkNotAllowed((DefaultMutableTreeNode)node.getChildAt(i), idToCheck);
              }
            }
        }
    }

    /**
     * Collects every leaf in the subtree whose id matches, ignoring the selection.
     */
    private void checkAll(DefaultMutableTreeNode node, int idToCheck){
        boolean leaf = (node.getUserObject() instanceof PermFunc);
        if (leaf){
            if (((PermFunc)node.getUserObject()).getI()==idToCheck){
                checkResult.add(""+getPath(node));
            }
        }else{
            for (int i = 0; i<node.getChildCount(); i++){
                checkAll((DefaultMutableTreeNode)node.getChildAt(i), idToCheck);
            }
        }
    }

    /**
     * Selects each PermFunc leaf whose id is in allowed, descending only through PermGroup nodes;
     * a null node, or one carrying any other user object, ends the walk at that node.
     */
    private void setAllowedForTree(DefaultMutableTreeNode node){
        if (node!=null){
        boolean leaf = (node.getUserObject() instanceof PermFunc);
        if (leaf){
            if (allowed.contains(((PermFunc)node.getUserObject()).getI())){
                checkTreeManager.getSelectionModel().addSelectionPaths(new TreePath[]{getPath(node)});
            }
        }else if (node.getUserObject() instanceof PermGroup){
            for (int i = 0; i<node.getChildCount(); i++){
              setAllowedForTree((DefaultMutableTreeNode)node.getChildAt(i));
          }
        }
       }
    }

    /**
     * Builds the root-to-node path the selection model compares against by walking parents and
     * reversing; for root R, group G and leaf L it yields [R, G, L], and a parentless node gives a
     * one-element path.
     */
    public TreePath getPath(TreeNode treeNode) {
        List<Object> nodes = new ArrayList<Object>();
        while (treeNode != null) {
            nodes.add(treeNode);
            treeNode = treeNode.getParent();
        }
        Collections.reverse(nodes);
        return new TreePath(nodes.toArray());
    }

    @Override
    protected void saveInfo() throws UrfaException {
      UrfaSysgroupInt urfaInterface;
      // Add mode creates a group and sends no id; edit mode targets the loaded id.
      if (isAddMode()){
          urfaInterface = new UrfaAddSysgroup(UrfaManagerImpl.getInstance());
      }else{
          urfaInterface = new UrfaEditSysgroup(UrfaManagerImpl.getInstance());
          urfaInterface.setGroupId((Integer)item.get("id"));
          
      }
        urfaInterface.setGroupName(groupNameTextField.getText());
        urfaInterface.setGroupInfo(infoTextField.getText());

      // Editing group 1 sends empty arrays instead of the table contents.
      if (!isAddMode() && ((Integer)item.get("id"))==1){
          urfaInterface.setAllowed1(new int[]{});
          urfaInterface.setFid1(new int[]{});
      }else{
          // If the tree tab is showing, its selection has not reached the table yet, so
          // refreshTable runs first and may prompt about conflicts before anything is sent.
          if (tabbedPane1.getSelectedIndex()!=0)
            refreshTable();

            // Both arrays are read from the same row list, so entry i of the allowed flags pairs
            // with entry i of the fids.
            urfaInterface.setAllowed1(ArrayFromVector.getIntArrayFromData(mainTable.getTableModel().data, "check"));
            urfaInterface.setFid1(ArrayFromVector.getIntArrayFromData(mainTable.getTableModel().data, "fid"));
          System.out.println(""+mainTable.getTableModel().data.size());
      }
        urfaInterface.call();

    }

    /**
     * Returns one 1 for each entry in allowed.
     */
    private int[] getFid(){
        int res[] = new int[allowed.size()];
        Arrays.fill(res, 1);
        return res;
    }

    /**
     * Rebuilds allowed from the tree in two passes: addAllowed grants each id reached through a
     * selected node, toAdd is taken against startAllowed, removeNotAllowed revokes ids that also
     * sit on an unselected leaf, and toDelete is taken last. Taking toAdd between the passes is
     * what lets solveProblems offer back an id lost in the second pass. The returned array follows
     * HashSet iteration order.
     */
    private int[] getAllowed(){
        allowed.clear();
        toAdd.clear();
        toDelete.clear();
       addAllowed(Permissions.getInstance().getTop());
       toAdd.addAll(allowed);
       toAdd.removeAll(startAllowed);
       removeNotAllowed(Permissions.getInstance().getTop());
       toDelete.addAll(startAllowed);
       toDelete.removeAll(allowed);
       
        
        int res[] = new int[allowed.size()];
        int i = 0;
        for(int fid: allowed){
            res[i++]=fid;
        }
        return res;
    }

    /**
     * Adds the id of a selected leaf, or of every leaf under a selected group; unselected nodes
     * are searched for selected descendants.
     */
    private void addAllowed(DefaultMutableTreeNode node){
       if (Permissions.getInstance().getCheckTreeManager().getSelectionModel().isPathSelected(getPath(node))){
            boolean leaf = (node.getUserObject() instanceof PermFunc);
            if (leaf){
                allowed.add(((PermFunc)node.getUserObject()).getI());
            }else{
                addAll(node);
            }
        }else{
            for (int i = 0; i<node.getChildCount(); i++){
                addAllowed((DefaultMutableTreeNode)node.getChildAt(i));
            }
        }
    }

    /**
     * Adds every leaf id in the subtree regardless of selection.
     */
    private void addAll(DefaultMutableTreeNode node){
        boolean leaf = (node.getUserObject() instanceof PermFunc);
        if (leaf){
            allowed.add(((PermFunc)node.getUserObject()).getI());
        }else{
            for (int i = 0; i<node.getChildCount(); i++){
                addAll((DefaultMutableTreeNode)node.getChildAt(i));
            }
        }
    }

    /**
     * Rebuilds allowed from rows whose check is 1; each row must hold a non-null Integer check,
     * because the comparison unboxes it.
     */
    private void refreshAllowed(){
        allowed.clear();
        List<Map<String,Object>> data = mainTable.getTableModel().data;
        for (Map<String,Object> item : data){
            if ((Integer)item.get("check")==1){
                allowed.add((Integer)item.get("fid"));                
            }
        }
    }

    /**
     * Writes allowed back into the check column as 1 or 0; only existing rows are visited, so an
     * allowed id with no row gains none.
     */
    private void fillTable(){
        List<Map<String,Object>> data = mainTable.getTableModel().data;
        for (Map<String,Object> item : data){
          if (allowed.contains((Integer)item.get("fid"))){
             item.put("check", 1);
          }else item.put("check", 0);
        }
        mainTable.getTableModel().fireTableDataChanged();
    }

    /**
     * Validation before saving covers only the group name, through checkName with the label Name.
     */
    @Override
     protected void  checkInfo() throws IllegalArgumentException{
        checkName(groupNameTextField, "Name");
    }

    /**
     * Settings are stored under this class name plus _userperms; check is the only column given
     * true as its last flag, and it gets the checkbox renderer and editor below.
     */
    private void createTable(){
       mainTable = new TablePanelImpl(getClass().getName()+"_userperms", true);
       MapTableModel model = mainTable.getTableModel();
       model.addColumn("hex_fid", "Function ID", true, false);
       model.addColumn("name", "Function name", true, false);
       model.addColumn("module", "Module", true, false);
       model.addColumn("check", "Is allowed", true, true);
       mainTable.setEditable(true);
       mainTable.setAppendable(false);
       mainTable.setTablePanelListener(new TablePanelAdapter(){

           @Override
           public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedItems) {
                final JMenuItem check = new JMenuItem(resource.getString("Check"));
                final JMenuItem uncheck = new JMenuItem(resource.getString("Uncheck"));

                check.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        check();
                    }
                });
                uncheck.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        uncheck();
                    }
          });
                if (selectedItems.length < 1){
                return new JMenuItem[0];
          }
                if (selectedItems.length > 1){
                    return new JMenuItem[]{check, uncheck};
          }
           Integer isChecked = (Integer)selectedItems[0].get("check");
           List <JMenuItem> menu = new ArrayList <JMenuItem>();
           if ( (null!=isChecked) && isChecked==0){
                menu.add(check);
              }
           if ( (null!=isChecked) && isChecked==1){
              menu.add(uncheck);
                }
           return menu.toArray(new JMenuItem[menu.size()]);
       }

           @Override
           public void performTableRowDoubleClicked( Map <String,Object> item) {
                Integer isChecked = (Integer)item.get("check");
                List <JMenuItem> menu = new ArrayList <JMenuItem>();
                if ( (null!=isChecked) && isChecked==0){
                    check();
                  }
                if ( (null!=isChecked) && isChecked!=0){
                    uncheck();
                }
           }

           @Override
           public void performColumnVisibilityChanged(String s, boolean b) {
                
           }

           @Override
           public void performSelectionChanged(Map<String, Object>[] selectedItems) {
           }

           // Clears the X-STATUS entry whenever a row is edited.
           @Override
           public void performRowModified(Map<String, Object> item) {
                item.put("X-STATUS", null);
           }
       });
       // Table settings are applied before the check column's renderer and editor are installed.
       mainTable.applyTableSettings();
       mainTable.setCellRenderer("check", new CheckboxCellRenderer());
       mainTable.setCellEditor("check", new CheckboxCellEditor());
      }  

    /**
     * Sets check to 1 on every selected row, refreshing the table after each one.
     */
    private void check(){
        Map<String,Object>[] row = mainTable.getSelectedTableRows();
        for (Map<String,Object> item : row){
            item.put("check", 1);
           mainTable.getTableModel().fireTableDataChanged();
        }
    }
    /**
     * Sets check to 0 on every selected row, refreshing the table after each one.
     */
    private void uncheck(){
        Map<String,Object>[] row = mainTable.getSelectedTableRows();
        for (Map<String,Object> item : row){
            item.put("check", 0);
           mainTable.getTableModel().fireTableDataChanged();
        }
    }

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // The table is created first; mainPanel then stacks the ID, name and comment rows at grid
        // rows 0, 2 and 4 with empty spacer panels between them, the function area at row 8 and
        // the two notice panels at rows 9 and 10.
        createUIComponents();
        contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setMinimumSize(new Dimension(400, 400));
        mainPanel.setPreferredSize(new Dimension(400, 400));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(mainPanel, gbc);
        final JLabel label1 = new JLabel();
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Group ID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Group name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label2, gbc);
        final JLabel label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Comment"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label3, gbc);
        // The ID is display only; add and copy modes leave it blank.
        groupIDTextField = new JTextField();
        groupIDTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.gridwidth = 5;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(groupIDTextField, gbc);
        groupNameTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.gridwidth = 5;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(groupNameTextField, gbc);
        infoTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.gridwidth = 5;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(infoTextField, gbc);
        final JPanel panel1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel5, gbc);
        fidPanel = new JPanel();
        fidPanel.setLayout(new GridBagLayout());
        fidPanel.setMinimumSize(new Dimension(443, 402));
        fidPanel.setPreferredSize(new Dimension(443, 402));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 8;
        gbc.gridwidth = 7;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(fidPanel, gbc);
        final JLabel label4 = new JLabel();
        $$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Avialable FIDs"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        fidPanel.add(label4, gbc);
        // Both select buttons and the tab pane start disabled; loadInfo enables them only for
        // groups other than 1 and 9999.
        selectAllButton = new JButton();
        selectAllButton.setEnabled(false);
        $$$loadButtonText$$$(selectAllButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Select all"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        fidPanel.add(selectAllButton, gbc);
        unselectAllButton = new JButton();
        unselectAllButton.setEnabled(false);
        $$$loadButtonText$$$(unselectAllButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Unselect all"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        fidPanel.add(unselectAllButton, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        fidPanel.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        fidPanel.add(panel7, gbc);
        tabbedPane1 = new JTabbedPane();
        tabbedPane1.setEnabled(false);
        tabbedPane1.setMinimumSize(new Dimension(140, 109));
        tabbedPane1.setPreferredSize(new Dimension(140, 109));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 4;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        fidPanel.add(tabbedPane1, gbc);
        final JPanel panel8 = new JPanel();
        panel8.setLayout(new BorderLayout(0, 0));
        // Tab 0 holds the table and tab 1 the tree; the change listener and saveInfo depend on
        // this order.
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Advanced"), panel8);
        final JPanel panel9 = new JPanel();
        panel9.setLayout(new BorderLayout(0, 0));
        panel8.add(panel9, BorderLayout.CENTER);
        final JPanel panel10 = new JPanel();
        panel10.setLayout(new BorderLayout(0, 0));
        panel9.add(panel10, BorderLayout.CENTER);
        panel10.add(mainTable, BorderLayout.CENTER);
        final JPanel panel11 = new JPanel();
        panel11.setLayout(new BorderLayout(0, 0));
        tabbedPane1.addTab(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Simple"), panel11);
        treePanel = new JPanel();
        treePanel.setLayout(new BorderLayout(0, 0));
        panel11.add(treePanel, BorderLayout.CENTER);
        treeScrollPane = new JScrollPane();
        treePanel.add(treeScrollPane, BorderLayout.CENTER);
        // Made visible by loadInfo for group 1 only.
        asfaPanel = new JPanel();
        asfaPanel.setLayout(new GridBagLayout());
        asfaPanel.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 9;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(asfaPanel, gbc);
        final JLabel label5 = new JLabel();
        $$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("All system functions available"));
        label5.setVisible(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        asfaPanel.add(label5, gbc);
        // Made visible by loadInfo for group 9999 only.
        adfaPanel = new JPanel();
        adfaPanel.setLayout(new GridBagLayout());
        adfaPanel.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 10;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(adfaPanel, gbc);
        final JLabel label6 = new JLabel();
        $$$loadLabelText$$$(label6, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("All dealer functions available"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        adfaPanel.add(label6, gbc);
        label1.setLabelFor(groupIDTextField);
        label2.setLabelFor(groupNameTextField);
        label3.setLabelFor(infoTextField);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Strips ampersands and takes the character after the first single one as the mnemonic, at
        // its position in the stripped text; a doubled ampersand yields one literal ampersand, and
        // a trailing one is dropped. Example: Select &all becomes Select all with mnemonic a at
        // index 7.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Same parsing as the label variant, but sets the button's mnemonic rather than a
        // displayed mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the outer panel that wraps mainPanel.
        return contentPane;
    }
}
