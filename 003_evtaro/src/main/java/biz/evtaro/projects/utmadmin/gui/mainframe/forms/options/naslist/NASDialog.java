/*
 * Builds the form for adding or editing one NAS and sends it to the server through UrfaPutNas.
 * getForm builds the Swing panel. loadInfo reads the fields that panel creates, so getForm must
 * run before it. loadInfo fills the fields from the inherited item map or, in add mode, hides the
 * ID row and disables the RADIUS button. checkInfo requires a NAS ID, and saveInfo sends the three
 * text values. The same item map goes on to RadiusListDialog, so keys added for it, like "st",
 * stay in the map.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.naslist;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaPutNas;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.custom.radius.RadiusListDialog;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NASDialog extends DialogModel {
  private JPanel mainPanel;
  private JTextField IDTextField;
  private JTextField NASIDTextField;
  private JTextField authSecretTextField;
  private JTextField accSecretTextField;
  /**
   * Usable only for an existing item; loadInfo disables it in add mode.
   */
  private JButton setRADIUSParametersButton;
  /**
   * Kept as a field, unlike the other labels, so loadInfo can hide it in add mode.
   */
  private JLabel IDLabel;

  public NASDialog() {
    super();
    setupUi();
  }

  public NASDialog(Map<String, Object> map) {
    // Unlike the no-argument constructor, this does not build the UI, so the component fields stay
    // null until getForm runs.
    super(map);
  }

  public Component getForm() {
    // Each call builds a new panel and new component objects and replaces those held in the
    // fields.
    setupUi();
    return mainPanel;
  }

  public String getItemName() {
    return "NAS";
  }

  protected void loadInfo() throws UrfaException {
    if (!isAddMode()) {
      // Concatenating with "" turns a null map value into the text "null" instead of throwing.
      IDTextField.setText("" + item.get("id"));
      NASIDTextField.setText("" + item.get("nas_id"));
      // Once an item exists its NAS ID is fixed; only the two secrets can be edited.
      NASIDTextField.setEditable(false);
      authSecretTextField.setText("" + item.get("auth_secret"));
      accSecretTextField.setText("" + item.get("acc_secret"));
    } else {
      setRADIUSParametersButton.setEnabled(false);
      IDLabel.setVisible(false);
      IDTextField.setVisible(false);
    }
    // Registered in both modes; in add mode the button was just disabled, so clicks do nothing
    // until it is enabled.
    setRADIUSParametersButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
              setRadius();
            }
          });
  }

  private void setRadius() {
    // Writes "st" = 0 into the item map that this dialog uses too, before RadiusListDialog
    // receives the map.
    item.put("st", 0);
    new RadiusListDialog(item).load();
  }

  protected void saveInfo() throws UrfaException {
    UrfaPutNas urfaPutNas = new UrfaPutNas(UrfaManagerImpl.getInstance());
    if (!isAddMode()) {
      // In edit mode setId and setMode both get the item's id; in add mode only setMode is called,
      // with 0.
      urfaPutNas.setId((Integer) item.get("id"));
      urfaPutNas.setMode((Integer) item.get("id"));
    } else
      urfaPutNas.setMode(0);
    // The field text is sent as typed; nothing here trims it.
    urfaPutNas.setNasId(NASIDTextField.getText());
    urfaPutNas.setAcctSecret(accSecretTextField.getText());
    urfaPutNas.setAuthSecret(authSecretTextField.getText());
    urfaPutNas.call();
  }

  protected void checkInfo() throws IllegalArgumentException {
    // Only the NAS ID is checked, so the two secrets may be left empty.
    checkName(NASIDTextField, "NAS ID");
  }
  //{{{setupUi
  private void setupUi() {
    mainPanel = new JPanel();
    mainPanel.setLayout(new GridBagLayout());
    mainPanel.setMinimumSize(new Dimension(300, 135));
    mainPanel.setPreferredSize(new Dimension(300, 135));
    IDLabel = new JLabel();
    loadLabelText(IDLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
    GridBagConstraints gridBagConstraints;
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    mainPanel.add(IDLabel, gridBagConstraints);
    JLabel NASIDLabel = new JLabel();
    loadLabelText(NASIDLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("NAS ID"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    mainPanel.add(NASIDLabel, gridBagConstraints);
    JLabel authSecretLabel = new JLabel();
    loadLabelText(authSecretLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Auth secret"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    mainPanel.add(authSecretLabel, gridBagConstraints);
    JLabel accSecretLabel = new JLabel();
    loadLabelText(accSecretLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Acc secret"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    mainPanel.add(accSecretLabel, gridBagConstraints);
    IDTextField = new JTextField();
    // The ID is display-only in both modes.
    IDTextField.setEditable(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(IDTextField, gridBagConstraints);
    NASIDTextField = new JTextField();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(NASIDTextField, gridBagConstraints);
    authSecretTextField = new JTextField();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(authSecretTextField, gridBagConstraints);
    accSecretTextField = new JTextField();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(accSecretTextField, gridBagConstraints);
    setRADIUSParametersButton = new JButton();
    loadButtonText(setRADIUSParametersButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Set RADIUS parameters"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(setRADIUSParametersButton, gridBagConstraints);
    // An empty filler in column 4 of the button row, with weightx 1.0, so the button stays in
    // column 3.
    final JPanel panel1 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    mainPanel.add(panel1, gridBagConstraints);
    // An empty spacer in column 1 between the label column and the field column, filled
    // vertically.
    final JPanel panel2 = new JPanel();
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    mainPanel.add(panel2, gridBagConstraints);
    // setLabelFor ties each label's mnemonic to its field, so pressing the mnemonic moves focus to
    // that field.
    IDLabel.setLabelFor(IDTextField);
    NASIDLabel.setLabelFor(NASIDTextField);
    authSecretLabel.setLabelFor(authSecretTextField);
    accSecretLabel.setLabelFor(accSecretTextField);
  }
  /**
   * Removes '&' markers from text. The character after the first single '&' becomes the displayed
   * mnemonic, placed at its index in the cleaned text. "&&" gives a literal '&', a trailing '&' is
   * dropped, and any later single '&' is removed without becoming a mnemonic. Example: "N&AS ID"
   * gives the text "NAS ID" and mnemonic 'A' at index 1.
   */
  private void loadLabelText(JLabel component, String text) {
    final StringBuffer textBuffer = new StringBuffer();
    boolean isMnemonicFounded = false;
    char mnemonic = '\0';
    int indexOfMnemonic = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        // Steps past the marker to the next character, which is appended below whatever it is.
        i++;
        if (i == text.length())
          break;
        if (!isMnemonicFounded)
          if (text.charAt(i) != '&') {
              isMnemonicFounded = true;
              mnemonic = text.charAt(i);
              // The index comes from the output buffer, not from text, because removed markers
              // shift positions.
              indexOfMnemonic = textBuffer.length();
          }
      }
      textBuffer.append(text.charAt(i));
    }
    component.setText(textBuffer.toString());
    if (isMnemonicFounded) {
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(indexOfMnemonic);
    }
  }
  /**
   * Parses text the same way as loadLabelText, but sets the button's own mnemonic with
   * setMnemonic. Example: "A&&B" gives "A&B" with no mnemonic.
   */
  private void loadButtonText(AbstractButton component, String text) {
    final StringBuffer textBuffer = new StringBuffer();
    boolean isMnemonicFounded = false;
    char mnemonic = '\0';
    int indexOfMnemonic = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length())
          break;
        if (!isMnemonicFounded)
          if (text.charAt(i) != '&') {
              isMnemonicFounded = true;
              mnemonic = text.charAt(i);
              indexOfMnemonic = textBuffer.length();
          }
      }
      textBuffer.append(text.charAt(i));
    }
    component.setText(textBuffer.toString());
    if (isMnemonicFounded) {
      component.setMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(indexOfMnemonic);
    }
  }
  /**
   * Returns the panel from the latest setupUi call, or null if setupUi has not run.
   */
  public JComponent $$$getRootComponent$$$() {
    return mainPanel;
  }
  //}}}
}
