/*
 * Defines a report tab listing user change log entries, filtered by period, group and an action
 * chosen from a combo box. init replaces the contents of the group and type panel with a labelled
 * combo box of action codes. setTableData reads the selected item's value when it builds the
 * request, so init must have run before any refresh. The label text comes from a resource bundle
 * and is parsed by loadLabelText for an ampersand mnemonic. TypeItem pairs each action code with
 * the text shown in the combo box.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserLog;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.awt.GridBagConstraints;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UserChangeLogAdmin extends ReportTab {
  /**
   * Created in init and read by setTableData; it stays null until init has run.
   */
  private JComboBox typeCb;
  public int getMode() {
    return 3;
  }

  public UserChangeLogAdmin() {
    super();
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/user_change_log_24.png")));
    setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/user_change_log.png")));
    // Unlike the other reports, the permissions here do not depend on did.
    setRefreshPermission(new int[]{8502});
  }

  public UserChangeLogAdmin(int preferredMode) {
    super(preferredMode);
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/user_change_log_24.png")));
    setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/user_change_log.png")));
    setRefreshPermission(new int[]{8502});
  }

  public Map<String, String> getColumnNames() {
    Map<String, String> columnNames = new LinkedHashMap<String, String>();
    columnNames.put("user_id", "User id");
    columnNames.put("login", "Login");
    columnNames.put("who", "Who");
    columnNames.put("time", "Time");
    columnNames.put("what", "What");
    columnNames.put("comment", "Comment");
    columnNames.put("action", "Action");
    return columnNames;
  }

  public void setTableData() throws UrfaException {
    UrfaGetUserLog urfaResource = new UrfaGetUserLog(UrfaManagerImpl.getInstance(), this);
    urfaResource.setUserId(uid);
    urfaResource.setTstart(getStartTime());
    urfaResource.setTstop(getEndTime());
    urfaResource.setGroupId(getGroupId());
    // The selected item's code is sent as the action; 0 is the entry labelled All.
    urfaResource.setAction(((TypeItem)typeCb.getSelectedItem()).value);
    urfaResource.call();
  }

  public String getTabName() {
    return "User change log";
  }

  protected void init() {
    super.init();
    // The period panel is hidden and the group and type panel is emptied, so the label and combo
    // box added below are all it holds.
    getApPanel().setVisible(false);
    getGroupAndTypePanel().removeAll();

    typeCb = new JComboBox();
    // Entry 0 gets an explicit localized label, while entries 1 to 37 take their text from
    // UserLogAction.getAction.
    typeCb.addItem(new TypeItem(0, resource.getString("All")));
    typeCb.addItem(new TypeItem(1));
    typeCb.addItem(new TypeItem(2));
    typeCb.addItem(new TypeItem(3));
    typeCb.addItem(new TypeItem(4));
    typeCb.addItem(new TypeItem(5));
    typeCb.addItem(new TypeItem(6));
    typeCb.addItem(new TypeItem(7));
    typeCb.addItem(new TypeItem(8));
    typeCb.addItem(new TypeItem(9));
    typeCb.addItem(new TypeItem(10));
    typeCb.addItem(new TypeItem(11));
    typeCb.addItem(new TypeItem(12));
    typeCb.addItem(new TypeItem(13));
    typeCb.addItem(new TypeItem(14));
    typeCb.addItem(new TypeItem(15));
    typeCb.addItem(new TypeItem(16));
    typeCb.addItem(new TypeItem(17));
    typeCb.addItem(new TypeItem(18));
    typeCb.addItem(new TypeItem(19));
    typeCb.addItem(new TypeItem(20));
    typeCb.addItem(new TypeItem(21));
    typeCb.addItem(new TypeItem(22));
    typeCb.addItem(new TypeItem(23));
    typeCb.addItem(new TypeItem(24));
    typeCb.addItem(new TypeItem(25));
    typeCb.addItem(new TypeItem(26));
    typeCb.addItem(new TypeItem(27));
    typeCb.addItem(new TypeItem(28));
    typeCb.addItem(new TypeItem(29));
    typeCb.addItem(new TypeItem(30));
    typeCb.addItem(new TypeItem(31));
    typeCb.addItem(new TypeItem(32));
    // The list is sent as given.
    typeCb.addItem(new TypeItem(33));
    typeCb.addItem(new TypeItem(34));
    typeCb.addItem(new TypeItem(35));
    typeCb.addItem(new TypeItem(36));
    typeCb.addItem(new TypeItem(37));

    // The text is looked up in the Language bundle under Type, then stripped of its mnemonic
    // marker.
    JLabel typeCBLabel = new JLabel();
    loadLabelText(typeCBLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").
        getString("Type"));

    GridBagConstraints gridBagCon = new GridBagConstraints();
    gridBagCon.gridx = 0;
    gridBagCon.gridy = 1;
    gridBagCon.anchor = GridBagConstraints.WEST;
    getGroupAndTypePanel().add(typeCBLabel, gridBagCon);

    // All three parts sit on row gridy 1. The label is in column 0, an empty stub panel filling
    // vertically is in column 1, and the combo box is in column 2 with weightx 1, so it takes all
    // spare width.
    JPanel stub = new JPanel();
    gridBagCon = new GridBagConstraints();
    gridBagCon.gridx = 1;
    gridBagCon.gridy = 1;
    gridBagCon.fill = GridBagConstraints.VERTICAL;
    getGroupAndTypePanel().add(stub, gridBagCon);

    gridBagCon = new GridBagConstraints();
    gridBagCon.gridx = 2;
    gridBagCon.gridy = 1;
    gridBagCon.weightx = 1;
    gridBagCon.anchor = GridBagConstraints.WEST;
    gridBagCon.fill = GridBagConstraints.HORIZONTAL;
    getGroupAndTypePanel().add(typeCb, gridBagCon);
  }

  /**
   * Copies text while treating & as a marker. The character after the first single & becomes the
   * mnemonic at its output position, && yields a literal &, a trailing & is dropped, and later
   * single markers are removed without setting anything. For example, "&Type" gives "Type" with
   * mnemonic T at index 0, and "A&&B" gives "A&B" with no mnemonic.
   */
  private void loadLabelText(JLabel label, String text) {
    StringBuffer labelText = new StringBuffer();
    boolean isMneumonicFound = false;
    char mneumonic = 0;
    int kodIndex = -1;

    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length())
          break;
        if (!isMneumonicFound && text.charAt(i) != '&') {
          isMneumonicFound = true;
          mneumonic = text.charAt(i);
          kodIndex = labelText.length();
        }
      }
      labelText.append(text.charAt(i));
    }
    label.setText(labelText.toString());
    if (isMneumonicFound) {
      label.setDisplayedMnemonic(mneumonic);
      label.setDisplayedMnemonicIndex(kodIndex);
    }
  }

  /**
   * Combo box entry pairing an action code with its display text. toString returns that text,
   * which the default JComboBox renderer shows.
   */
  private class TypeItem {
    private String name;
    private int value;

    TypeItem(int value) {
      this.name = UserLogAction.getAction(value);
      this.value = value;
    }

    TypeItem(int value, String name) {
      this.value = value;
      this.name = name;
    }

    public String toString() {
      return name;
    }
  }
}
