/*
 * Builds a one-row Swing panel of four icon buttons, labeled Add, Edit, Clear and Search from a
 * localization bundle, with empty panels placed between them. The constructor does all the
 * building, so each getter returns a component that is already set up. The owner places the panel
 * and attaches listeners to the buttons. Each label first passes through a parser that turns an
 * ampersand marker into a keyboard mnemonic.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.cards.pc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class AdditionalButtons {
  private JButton addButton;
  private JPanel panel1;
  private JButton moreInfoButton;
  private JButton clearButton;
  private JButton searchButton;

  public AdditionalButtons() {
    $$$setupUI$$$();
  }

  /**
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    panel1 = new JPanel();
    panel1.setLayout(new GridBagLayout());
    addButton = new JButton();
    addButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
    // The bundle value may carry an ampersand mnemonic marker, which the loader strips from the
    // visible label.
    this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
    GridBagConstraints gbc;
    gbc = new GridBagConstraints();
    // Buttons take the odd columns 1, 3, 5 and 7 of row 0, so their left-to-right order comes from
    // gridx, not from the order they are added.
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    panel1.add(addButton, gbc);
    moreInfoButton = new JButton();
    moreInfoButton.setEnabled(true);
    moreInfoButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edit16.png")));
    this.$$$loadButtonText$$$(moreInfoButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
    gbc = new GridBagConstraints();
    gbc.gridx = 3;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    panel1.add(moreInfoButton, gbc);
    clearButton = new JButton();
    clearButton.setEnabled(true);
    clearButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
    this.$$$loadButtonText$$$(clearButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Clear"));
    gbc = new GridBagConstraints();
    gbc.gridx = 5;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    panel1.add(clearButton, gbc);
    searchButton = new JButton();
    searchButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/find16.png")));
    this.$$$loadButtonText$$$(searchButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Search"));
    gbc = new GridBagConstraints();
    gbc.gridx = 7;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    panel1.add(searchButton, gbc);
    // Empty panels fill the even columns 0, 2, 4 and 6, giving a gap before the first button and
    // between each pair; none has a weight, so each gap is only as wide as an empty panel's
    // preferred size.
    final JPanel spacer2 = new JPanel();
    gbc = new GridBagConstraints();
    gbc.gridx = 2;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.VERTICAL;
    panel1.add(spacer2, gbc);
    final JPanel spacer4 = new JPanel();
    gbc = new GridBagConstraints();
    gbc.gridx = 4;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.VERTICAL;
    panel1.add(spacer4, gbc);
    final JPanel spacer6 = new JPanel();
    gbc = new GridBagConstraints();
    gbc.gridx = 6;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.VERTICAL;
    panel1.add(spacer6, gbc);
    final JPanel spacer1 = new JPanel();
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.VERTICAL;
    panel1.add(spacer1, gbc);
  }

  /**
   * @noinspection ALL
   */
  private void $$$loadButtonText$$$(AbstractButton component, String text) {
    // Copies text into result without its marker ampersands and remembers the first marked
    // character. Its index is taken in the copied text, which can differ from its index in the
    // input.
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        // A lone ampersand at the end is dropped, because the loop stops before appending
        // anything.
        if (i == text.length()) break;
        // A doubled ampersand appends one literal ampersand and sets no mnemonic. Only the first
        // single marker counts; later ones are just removed. Example: "&Add" gives the label "Add"
        // with mnemonic A at index 0, and "A&&B" gives "A&B" with no mnemonic.
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    // With no marker, the mnemonic setters are skipped and the button keeps its default.
    if (haveMnemonic) {
      component.setMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    // Returns the same panel as getPanel1.
    return panel1;
  }

  public JButton getAddButton() {
    return addButton;
  }

  public JPanel getPanel1() {
    return panel1;
  }

  public JButton getMoreInfoButton() {
    return moreInfoButton;
  }

  public JButton getClearButton() {
    return clearButton;
  }

  public JButton getSearchButton() {
    return searchButton;
  }
}
