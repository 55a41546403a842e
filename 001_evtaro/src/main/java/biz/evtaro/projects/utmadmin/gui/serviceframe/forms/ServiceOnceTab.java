/*
 * Builds a Swing tab for one-time service settings: a cost field, a choice of group to remove the
 * user from, and a contract type choice. The constructor lays out the widgets through setupUI.
 * Later, init fills the group combo from a URFA groups-list call, while contract types come from
 * the caller through loadContractTypes. Each combo has a name-to-id map beside it, so getters look
 * up the selected name and setters search the map for an id. The combos must be filled before
 * their setters or getters return anything but the fallback value.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGroupsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ServiceOnceTab extends TabPanel{
  private JPanel mainPanel;
  public JTextField costTextField;
  private JComboBox deleteFromGroup;
  private JComboBox contractTypeCB;
  /**
   * Contract type name to id. The keys are the same String objects added to contractTypeCB, which
   * getContractTypeId needs because it compares keys by reference.
   */
  private Map<String, Integer> contractTypeMap;
  /**
   * LinkedHashMap keeps insertion order, so the combo lists "Don't delete" first and then the
   * server groups in the order the call returned them.
   */
  Map<String, Integer> groupsMap;

  public int getTabType() {
    return 4;
  }
  public String getGroupName() {
    return "Service";
  }
  public String getTabName() {
    return "Once service parameters";
  }

  protected void refreshTab() throws UrfaException{
  }

  protected Component getMainPanel() {
    return mainPanel;
  }

  public ServiceOnceTab() {
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/service_parameters_24.png")));
    // Both maps are created before setupUI and init, so they exist by the time anything fills
    // them.
    contractTypeMap = new HashMap<String, Integer>();
    groupsMap = new LinkedHashMap<String, Integer>();
    setupUI();

  }
  protected void init(){
    super.init();
    // The localized "Don't delete" entry maps to 0, which is also what getDeleteFromGroup returns
    // when nothing is selected.
    groupsMap.put(resource.getString("Don't delete"), 0);
    UrfaGetGroupsList urfaGetGroupsList = new UrfaGetGroupsList(UrfaManagerImpl.getInstance());
    try {
      urfaGetGroupsList.call();
      for (int i = 0; i < urfaGetGroupsList.getGroupsCount(); i++) {
        // The key joins name and id, so two groups with the same name still get distinct keys. For
        // example, group "Staff" with id 12 becomes key "Staff (12)" with value 12.
        groupsMap.put(urfaGetGroupsList.getGroupName1()[i]+" ("+urfaGetGroupsList.getGroupId1()[i]+")", 
                      urfaGetGroupsList.getGroupId1()[i]);
      }
    } catch (UrfaException e) {
    }
    // If the URFA call throws, the exception is dropped and the combo receives only the entries
    // already put, which always include "Don't delete". Items are the key objects themselves, so
    // setDeleteFromGroup can match them by reference.
    for (String key : groupsMap.keySet())
      deleteFromGroup.addItem(key);
  }
  public String getCostTextField() {
    return costTextField.getText();
  }
  public void setCostTextField(String text) {
    costTextField.setText(text);
  }
  public int getDeleteFromGroup() {
    // Returns 0 when the combo does not exist yet or has no selection. Otherwise the selected key
    // is looked up in groupsMap.
    if(deleteFromGroup!=null && deleteFromGroup.getSelectedItem()!=null){      
      return groupsMap.get(deleteFromGroup.getSelectedItem());
    }
    return 0;
  }
  public void setDeleteFromGroup(int value) {
    // Runs init first if the inherited init flag is not yet set, so the combo is filled before a
    // selection is attempted.
    if(!init)
      init();
    // Finds every key whose id equals value and selects that exact combo item. For example, value
    // 12 selects "Staff (12)". An id with no match leaves the current selection as it was.
    for (String key : groupsMap.keySet())
      if (groupsMap.get(key)==value)
        for (int i=0; i<deleteFromGroup.getItemCount(); i++)
          if (deleteFromGroup.getItemAt(i)==key)
            deleteFromGroup.setSelectedItem(key);
  }
  /**
   * Each record must carry a String "name" and an Integer "id". The same name object goes into the
   * map and the combo, and repeated calls append more entries.
   */
  public void loadContractTypes(Vector<Map<String, Object>> contractTypes) {
    for (int i = 0; i < contractTypes.size(); i++) {
      Map<String, Object> dbRecord = contractTypes.get(i);
      contractTypeMap.put((String)dbRecord.get("name"), (Integer)dbRecord.get("id"));
      contractTypeCB.addItem((String)dbRecord.get("name"));
    }
  }
  /**
   * Selects the first name found with the given id. If none matches, it falls back to index 0,
   * which throws IllegalArgumentException while the combo is still empty.
   */
  public void setContractType(int contract_type) {
    for (String key : contractTypeMap.keySet()) {
      if (contractTypeMap.get(key)==contract_type) {
        contractTypeCB.setSelectedItem(key);
        return;
      }
    }
    contractTypeCB.setSelectedIndex(0);
  }
  /**
   * Matches the selected item against the keys by reference. Returns 0 when nothing is selected or
   * no key matches.
   */
  public int getContractTypeId() {
    for (String key : contractTypeMap.keySet()) {
      if (key==(String)contractTypeCB.getSelectedItem()) {
        return contractTypeMap.get(key);
      }
    }
    return 0;
  }
  /**
   * Grid plan: labels go in column 1 and fields in column 3, with empty panels in columns 0, 2 and
   * 4 and in rows 0, 2, 4 and 6 as spacing. The row 7 panel has weighty 1, so it takes the spare
   * height and keeps the rows at the top.
   */
  private void setupUI() {
    mainPanel = new JPanel();
    mainPanel.setLayout(new GridBagLayout());
    JLabel label = new JLabel();
    loadLabelText(label, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Cost"));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    mainPanel.add(label, gridBagConstraints);
    final JLabel label2 = new JLabel();
    loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete from group"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    mainPanel.add(label2, gridBagConstraints);
    costTextField = new JTextField();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(costTextField, gridBagConstraints);
    JPanel panel = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(panel, gridBagConstraints);
    JPanel panel1 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    mainPanel.add(panel1, gridBagConstraints);
    JPanel panel2 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(panel2, gridBagConstraints);
    JPanel panel3 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    mainPanel.add(panel3, gridBagConstraints);
    JPanel panel4 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    mainPanel.add(panel4, gridBagConstraints);
    JPanel panel5 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    mainPanel.add(panel5, gridBagConstraints);
    deleteFromGroup = new JComboBox();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(deleteFromGroup, gridBagConstraints);
    
    JLabel contractTypeLabel = new JLabel();
    loadLabelText(contractTypeLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Contract type"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    mainPanel.add(contractTypeLabel, gridBagConstraints);
    
    contractTypeCB = new JComboBox();
    DefaultComboBoxModel contractTypeModel = new DefaultComboBoxModel();
    contractTypeCB.setModel(contractTypeModel);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(contractTypeCB, gridBagConstraints);
    
    JPanel contractTypePanel1 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(contractTypePanel1, gridBagConstraints);
    
    JPanel contractTypePanel2 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(contractTypePanel2, gridBagConstraints);
    
    // Only the cost label is tied to a field, so only its mnemonic moves focus.
    label.setLabelFor(costTextField);
  }
  // '&' marks the mnemonic character, "&&" stands for a literal ampersand
  private void loadLabelText(JLabel label, String text) {
    // Trace: "Save &as" yields the text "Save as" with mnemonic 'a' at index 5, because the index
    // is taken from the stripped text built so far.
    StringBuffer sb = new StringBuffer();
    boolean foundMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;

    for(int i = 0; i < text.length(); i++)
    {
      // Skips the '&' itself. A lone '&' at the very end is dropped by the break.
      if(text.charAt(i) == '&'){
        i++;
        if(i == text.length()) {
          break;
        }
        // Only the first non-'&' character after an '&' becomes the mnemonic. A later "&x" still
        // loses its '&' but keeps x, and "&&" keeps one '&'.
        if(!foundMnemonic && text.charAt(i) != '&'){
          foundMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = sb.length();
        }
      }
      sb.append(text.charAt(i));
    }
    label.setText(sb.toString());
    if(foundMnemonic){
      label.setDisplayedMnemonic(mnemonic);
      label.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   *
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return mainPanel;
  }

}
