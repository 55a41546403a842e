/*
 * Builds a Swing tab for periodic service settings: cost, charge method, charge policy, scheme and
 * contract type, each on its own labeled row. The constructor runs setupUI to create the widgets,
 * then fills the charge method combo with three fixed localized choices. Charge policies, schemes
 * and contract types come from the caller as lists of record maps through the load methods.
 * Schemes and contract types keep a name-to-id map beside their combo, while charge policies are
 * stored as ChargePolicyItem objects that carry their own id. Getters turn the current selection
 * into an id or index, and setters search for a given id.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class ServicePeriodicTab extends TabPanel {

  private JPanel mainPanel;
  public JTextField costTextField;
  /**
   * Its selected index is what getChargeMethodComboBox returns: 0 at the beginning of the period,
   * 1 at the end, 2 flow method, following the order the constructor adds them.
   */
  protected JComboBox chargeMethodComboBox;
  protected JComboBox chargePolicyCB;
  protected JComboBox schemeIdCB;
  protected JComboBox contractTypeCB;
  protected JLabel schemeIdLabel;
  /**
   * Scheme name to id. After loadSchemes it always contains the "----" placeholder mapped to 0.
   */
  private Map<String, Integer> schemeMap;
  /**
   * Contract type name to id. The keys are the same String objects added to contractTypeCB, which
   * the reference comparison in getContractTypeId depends on.
   */
  private Map<String, Integer> contractTypeMap;

  /**
   * Grid plan: fields sit on rows 1, 3, 5, 7 and 9, with labels in column 1 and fields in column
   * 3. Spacer panels fill rows 0, 2, 4, 6, 8 and 10 and columns 0, 2 and 4. Row 11 holds the
   * separator and row 12 holds a weighty filler that pushes everything up.
   */
  private void setupUI() {        
    mainPanel = new JPanel();
    mainPanel.setLayout(new GridBagLayout());
    JLabel label = new JLabel();
    loadLabelText(label, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Periodic cost"));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    mainPanel.add(label, gridBagConstraints);
    final JLabel label2 = new JLabel();
    loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Charge method"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    mainPanel.add(label2, gridBagConstraints);
    costTextField = new JTextField();
    // The cost starts as "0" until the caller sets a value.
    costTextField.setText("0");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(costTextField, gridBagConstraints);
    chargeMethodComboBox = new JComboBox();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(chargeMethodComboBox, gridBagConstraints);
    JPanel panel = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 12;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    mainPanel.add(panel, gridBagConstraints);
    JPanel panel1 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(panel1, gridBagConstraints);
    JPanel panel2 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(panel2, gridBagConstraints);
    JPanel panel3 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(panel3, gridBagConstraints);
    JPanel panel4 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(panel4, gridBagConstraints);
    JPanel panel5 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(panel5, gridBagConstraints);
    final JSeparator separator1 = new JSeparator();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 11;
    // A width of 3 spans the label, spacer and field columns (1 to 3).
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    mainPanel.add(separator1, gridBagConstraints);    
    JPanel panel6 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(panel6, gridBagConstraints);
    
    final JLabel label3 = new JLabel();
    loadLabelText(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Charge policy"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    mainPanel.add(label3, gridBagConstraints);
    
    JPanel panel7 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(panel7, gridBagConstraints);
    
    chargePolicyCB = new JComboBox();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(chargePolicyCB, gridBagConstraints);
    
    schemeIdLabel = new JLabel();
    loadLabelText(schemeIdLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Scheme id"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    mainPanel.add(schemeIdLabel, gridBagConstraints);
    
    JPanel panel8 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(panel8, gridBagConstraints);
    schemeIdCB = new JComboBox();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(schemeIdCB, gridBagConstraints);
    
    JLabel contractTypeLabel = new JLabel();
    loadLabelText(contractTypeLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Contract type"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    mainPanel.add(contractTypeLabel, gridBagConstraints);
    
    JPanel contractTypePanel2 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(contractTypePanel2, gridBagConstraints);
    
    contractTypeCB = new JComboBox();
    DefaultComboBoxModel contractTypeModel = new DefaultComboBoxModel();
    contractTypeCB.setModel(contractTypeModel);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(contractTypeCB, gridBagConstraints);
    
    // The contract type label is not tied to its combo, so only these four labels move focus
    // through their mnemonics.
    label.setLabelFor(costTextField);
    label2.setLabelFor(chargeMethodComboBox);
    label3.setLabelFor(chargePolicyCB);
    schemeIdLabel.setLabelFor(schemeIdCB);
  }
  // '&' marks the mnemonic character, "&&" stands for a literal ampersand
  private void loadLabelText(JLabel label, String text) {
    // Trace: "&&Go &now" yields "&Go now". The first "&&" becomes a literal '&', then 'n' becomes
    // the mnemonic at index 4, the length of "&Go " at that point.
    StringBuffer sb = new StringBuffer();
    boolean foundMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;

    for(int i = 0; i < text.length(); i++)
    {
      if(text.charAt(i) == '&'){
        // Steps past the '&'. A trailing lone '&' ends the loop without being appended.
        i++;
        if(i == text.length()) {
          break;
        }
        // Only the first '&' followed by a non-'&' sets the mnemonic. Later ones just lose their
        // '&'.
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

  public int getTabType() {
    return 4;
  }

  public String getGroupName() {
    return "Service";
  }

  public String getTabName() {
    return "Periodic service parameters";
  }

  protected void refreshTab() throws UrfaException{
  }

  protected Component getMainPanel() {
    return mainPanel;
  }

  public ServicePeriodicTab() {
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/service_parameters_24.png")));
    // setupUI must run before the addItem calls because it creates the combos. The order of the
    // three items fixes indices 0, 1 and 2.
    setupUI();
    chargeMethodComboBox.addItem(resource.getString("at the beginning of the period"));
    chargeMethodComboBox.addItem(resource.getString("at the end of the period"));
    chargeMethodComboBox.addItem(resource.getString("flow method"));
    // The maps are created here, so any load or lookup method must be called after construction.
    schemeMap = new HashMap<String, Integer>();
    contractTypeMap = new HashMap<String, Integer>();
  }

  public Component getTab() {
    // Returns the same panel as getMainPanel.
    return this.mainPanel;
  }

  public String getCostTextField() {
    return costTextField.getText();
  }

  public void setCostTextField(String text) {
    costTextField.setText(text);
  }

  public int getChargeMethodComboBox() {
    // Returns -1 when nothing is selected.
    return chargeMethodComboBox.getSelectedIndex();
  }

  public void setChargeMethodComboBoxEnabled(boolean b) {
    chargeMethodComboBox.setEnabled(b);
  }

  public void setChargeMethodComboBox(int index) {
    chargeMethodComboBox.setSelectedIndex(index);
  }

  public void loadChargePolicies(Vector<Map<String, Object>> dbResults) {
    for (int i=0; i<dbResults.size(); i++) {
      Map<String, Object> dbRecord = dbResults.get(i);
      // Records use the keys "Id" and "Name", capitalized unlike the scheme and contract type
      // records. The default combo model selects the first item added, so getChargePolicy has a
      // value once at least one record is loaded.
      chargePolicyCB.addItem(new ChargePolicyItem((Integer)dbRecord.get("Id"), (String)dbRecord.get("Name")));
    }
  }

  public void loadSchemes(Vector<Map<String, Object>> dbResults) {
    // The "----" placeholder, mapped to 0, is always inserted first, so index 0 is the "no scheme"
    // choice.
    schemeMap.put("----", 0); schemeIdCB.addItem("----");
    for (int i=0; i<dbResults.size(); i++) {
      Map<String, Object> dbRecord = dbResults.get(i);
      schemeMap.put((String)dbRecord.get("name"), (Integer)dbRecord.get("id"));
      schemeIdCB.addItem((String)dbRecord.get("name"));
    }
  }

  /**
   * An id of 0 selects "----". An unknown id also falls back to index 0, which throws
   * IllegalArgumentException if loadSchemes has not filled the combo.
   */
  public void setScheme(int scheme_id) {
    for (String key : schemeMap.keySet()) {
      if (schemeMap.get(key)==scheme_id) {
        schemeIdCB.setSelectedItem(key);
        return;
      }
    }
    schemeIdCB.setSelectedIndex(0);
  }

  public int getSchemeId() {
    for (String key : schemeMap.keySet()) {
      // Reference comparison works because each combo item is the same String object used as a map
      // key; the two "----" literals are one interned string. Returns 0 when nothing is selected
      // or nothing matches.
      if (key==(String)schemeIdCB.getSelectedItem()) {
        return schemeMap.get(key);
      }
    }
    return 0;
  }
  public void loadContractTypes(Vector<Map<String, Object>> contractTypes) {
    // Each record must carry a String "name" and an Integer "id". Repeated calls append more
    // entries.
    for (int i = 0; i < contractTypes.size(); i++) {
      Map<String, Object> dbRecord = contractTypes.get(i);
      contractTypeMap.put((String)dbRecord.get("name"), (Integer)dbRecord.get("id"));
      contractTypeCB.addItem((String)dbRecord.get("name"));
    }
  }
  public void setContractType(int contract_type) {
    // The first name with a matching id wins. Otherwise index 0 is selected, which throws
    // IllegalArgumentException on an empty combo.
    for (String key : contractTypeMap.keySet()) {
      if (contractTypeMap.get(key)==contract_type) {
        contractTypeCB.setSelectedItem(key);
        return;
      }
    }
    contractTypeCB.setSelectedIndex(0);
  }
  public int getContractTypeId() {
    // Returns 0 when no key is the selected object.
    for (String key : contractTypeMap.keySet()) {
      if (key==(String)contractTypeCB.getSelectedItem()) {
        return contractTypeMap.get(key);
      }
    }
    return 0;
  }
  public int getChargePolicy() {
    // Throws NullPointerException when nothing is selected, for example before loadChargePolicies
    // has added any item.
    return ((ChargePolicyItem)chargePolicyCB.getSelectedItem()).id;
  }

  public void setChargePolicy(int id) {
    // The loop does not stop at a match, so if ids repeat the last matching item ends up selected.
    // No match leaves the selection unchanged.
    for (int i=0; i<chargePolicyCB.getItemCount(); i++) {
      ChargePolicyItem item = (ChargePolicyItem)chargePolicyCB.getItemAt(i);
      if (item.id==id) {
        chargePolicyCB.setSelectedItem(item);
      }
    }
  }

  /**
   * Puts the label (if any) in column 1 and the field in column 3 of the given row, with a spacer
   * row above it and spacer columns 0, 2 and 4.
   */
  protected void addRow(JPanel panel, int row, JLabel label, JComponent field) {
    // Example: row 5 puts a spacer at (1,4), the label at (1,5), the field at (3,5), and spacers
    // at (0,5), (2,5) and (4,5). With row 0 the first spacer gets gridy -1, which
    // GridBagConstraints treats as RELATIVE.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = row - 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    panel.add(new JPanel(), gridBagConstraints);
    if (label != null) {
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = row;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      panel.add(label, gridBagConstraints);
      // Linking the label makes its mnemonic move focus to the field.
      label.setLabelFor(field);
    }
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = row;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    panel.add(field, gridBagConstraints);
    // Fills columns 0, 2 and 4 of the row with empty panels, matching the spacer columns setupUI
    // uses.
    for (int column = 0; column <= 4; column += 2) {
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = column;
      gridBagConstraints.gridy = row;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      panel.add(new JPanel(), gridBagConstraints);
    }
  }

  /**
   * Combo entry that carries a policy id. JComboBox shows its toString, so a policy "Basic" with
   * id 3 appears as "Basic (3)".
   */
  private class ChargePolicyItem {
    public int id;
    public String name;
    ChargePolicyItem(int id, String name) {
      this.id = id;
      this.name = name;
    }
    public String toString() {
      return name+" ("+id+")";
    }
  }

}
