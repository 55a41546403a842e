/*
 * Builds a Swing form tab for the telephony parameters of a service and converts between the
 * form's text fields and plain numeric, index and date values. The constructor lays out the
 * widgets first, then fills the charge-method list, because that list does not exist until layout
 * has run. Callers push values in through the setters and read them back through the getters. The
 * numeric getters use two sentinel values: an empty field reads as 0 and text that does not parse
 * reads as -1. The paired setters write 0 back as an empty field, so those values survive a round
 * trip.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * A single panel instance holds all widget state. Every getter and setter reads or writes a field
 * created in $$$setupUI$$$, so none may be called before the constructor finishes.
 */
public class ServiceTelTab extends TabPanel {
    private JPanel mainPanel;
    /**
     * Public, unlike the other widgets, so outside code can reach the cost field directly as well
     * as through getCostTextField and setCostTextField.
     */
    public JTextField costTextField;
    private JComboBox chargeMethodComboBox;
    /**
     * Created in createUIComponents rather than in the layout code, and with a false argument to
     * the JDateTime constructor. The layout code only places these two pickers.
     */
    private JDateTime beginDate;
    private JDateTime endDate;
    private JTextField freeTimeTextField;
    private JTextField startingPeriodLenthTextField;
    private JTextField startingPeriodStepTextField;
    private JTextField nextPeriodStepTextField;
    private JTextField tunitSizeTextField;
    private JTextField limitTextField;

    @Override
    public String getTabName() {
        return "Telephony main parameters";
    }

    @Override
    public int getTabType() {
        // A fixed type code handed to the tab framework; this class gives it no further meaning.
        return 4;
    }

   @Override
   public String getGroupName(){
        return "Service";
    }

    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        // Returns the same grid panel as getTab. The BorderLayout root built in $$$setupUI$$$ is
        // never handed out.
        return mainPanel;
    }

    /**
     * The order of these additions fixes the indices that getChargeMethodComboBox and
     * setChargeMethodComboBox use: 0 for the beginning of the period, 1 for the end, and 2 for the
     * flow method. Reordering them would silently change the meaning of stored indices. The labels
     * are looked up through the inherited resource object.
     */
    private void fillCharge() {
        chargeMethodComboBox.addItem(resource.getString("at the beginning of the period"));
        chargeMethodComboBox.addItem(resource.getString("at the end of the period"));
        chargeMethodComboBox.addItem(resource.getString("flow method"));
    }

    /**
     * The order matters. $$$setupUI$$$ creates chargeMethodComboBox, so calling fillCharge before
     * it would dereference a null field. The icon is loaded as a class-path resource.
     */
    public ServiceTelTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/service_parameters_24.png")));
        $$$setupUI$$$();
        fillCharge();
    }

    public Component getTab() {
        return mainPanel;
    }

    /**
     * Called first inside $$$setupUI$$$ so both date pickers exist before they are added to the
     * grid at rows 10 and 13. Adding a null component would throw there. The end date is given a
     * fixed timestamp, then switched to its infinity state.
     */
    private void createUIComponents() {
        beginDate = new JDateTime(false);
        endDate = new JDateTime(false);
        endDate.setDate(new Date(2000000000000L));
        endDate.setInfinity(true);
    }

    public String getCostTextField() {
        // Returns the raw text with no parsing or trimming, so any validation of the cost is left
        // to the caller.
        return costTextField.getText();
    }

    public void setCostTextField(String costText) {
        costTextField.setText(costText);
    }

    public int getChargeMethodComboBox() {
        // Returns -1 when nothing is selected. Otherwise it returns 0 to 2, in the order
        // fillCharge added the items.
        return chargeMethodComboBox.getSelectedIndex();
    }

    public void setChargeMethodComboBox(int item) {
        // Follows JComboBox rules. The value -1 clears the selection, and values below -1 or at
        // least the item count (3 here) throw IllegalArgumentException.
        chargeMethodComboBox.setSelectedIndex(item);
    }

    public Date getBeginDate() {
        return beginDate.getDate();
    }

    public void setBeginDate(Date date) {
        beginDate.setDate(date);
    }

    public Date getEndDate() {
        return endDate.getDate();
    }

    public void setEndDate(Date date) {
        endDate.setDate(date);
    }

  /**
   * Empty text maps to 0, so an untouched field means zero. Text that is not a whole number maps
   * to -1; for example "15" gives 15, "abc" gives -1, and " 15" gives -1 because Long.parseLong
   * does not trim. Text of "-1" also reads as -1.
   */
  public long getFreeTimeSpinner() {
    if(freeTimeTextField.getText().isEmpty())
      return 0;
    try{
      long res = Long.parseLong(freeTimeTextField.getText());
      return res;
    }
    catch (NumberFormatException ex){
      return -1;
    }
  }

  /**
   * The inverse of the getter: 0 blanks the field and any other value, negatives included, is
   * written as its decimal text. So set(0) followed by get() returns 0, and set(30) followed by
   * get() returns 30.
   */
  public void setFreeTimeSpinner(long value) {
    if (value==0){
      freeTimeTextField.setText("");
      return;
    }
    freeTimeTextField.setText(""+value);
  }

  /**
   * Same rules as getFreeTimeSpinner: an empty field gives 0, text that does not parse gives -1,
   * and otherwise the parsed long is returned.
   */
  public long  getLimitOfSimultaneousSessionsSpinner() {
    if(limitTextField.getText().isEmpty())
      return 0;
    try{
      long res = Long.parseLong(limitTextField.getText());
      return res;
    }
    catch (NumberFormatException ex){
      return -1;
    }
  }

  /**
   * A value of 0 is shown as an empty field, matching the getter's mapping of empty text to 0.
   */
  public void setLimitOfSimultaneousSessionsSpinner(long value) {
    if (value==0){
      limitTextField.setText("");
      return;
    }
    limitTextField.setText(""+value);
  }

  /**
   * Reads the starting period length with the same conventions: empty gives 0, invalid text gives
   * -1.
   */
  public long getStartingPeriodLenghtSpinner() {
    if(startingPeriodLenthTextField.getText().isEmpty())
      return 0;
    try{
      long res = Long.parseLong(startingPeriodLenthTextField.getText());
      return res;
    }
    catch (NumberFormatException ex){
      return -1;
    }

  }

  /**
   * A value of 0 blanks the field; any other value is written as decimal text.
   */
  public void setStartingPeriodLenghtSpinner(long value) {
    if (value==0){
      startingPeriodLenthTextField.setText("");
      return;
    }
    startingPeriodLenthTextField.setText(""+value);
  }

  /**
   * Unlike the getters above, this has no empty check. An empty field fails Long.parseLong and
   * reads as -1, not 0. The layout code seeds the field with "60".
   */
  public long getTunitSizeSpinner() {
    try{
    long res = Long.parseLong(tunitSizeTextField.getText());
    return res;
    }
    catch (NumberFormatException ex){
      return -1;
    }
  }

  /**
   * Always writes the number, so 0 shows as "0", not as an empty field. That keeps it readable by
   * getTunitSizeSpinner, which would report an empty field as -1.
   */
  public void setTunitSizeSpinner(long value) {
    tunitSizeTextField.setText(""+value);
  }

  /**
   * No empty-field check here either: empty text reads as -1. The field starts as "1".
   */
  public long getNextPeriodStepSpinner() {
    try{
      long res = Long.parseLong(nextPeriodStepTextField.getText());
      return res;
    }
    catch (NumberFormatException ex){
      return -1;
    }
  }

  /**
   * Writes 0 as "0" rather than blanking the field, so the value reads back as 0 and not as -1.
   */
  public void setNextPeriodStepSpinner(long value) {
    nextPeriodStepTextField.setText(""+value);
  }

  /**
   * Empty text gives 0 and invalid text gives -1, like the free-time getter.
   */
  public long getStartingPeriodStepSpinner() {
    if(startingPeriodStepTextField.getText().isEmpty())
      return 0;
    try{
      long res = Long.parseLong(startingPeriodStepTextField.getText());
      return res;
    }
    catch (NumberFormatException ex){
      return -1;
    }
  }

  /**
   * A value of 0 is shown as an empty field; the getter turns that empty text back into 0.
   */
  public void setStartingPeriodStepSpinner(long value) {
    if (value == 0){
      startingPeriodStepTextField.setText("");
      return;
    }
    startingPeriodStepTextField.setText(""+value);
  }

  /**
   * Places the widgets on a GridBagLayout with sparse row numbers. Labels sit in column 2,
   * anchored east, and editors in column 4, anchored west. Empty JPanel spacers and two separators
   * fill the gaps between rows and columns. Because GridBagLayout collapses rows that have no
   * component, the numbering gaps only fix the order, not the distances.
   */
  private void $$$setupUI$$$() {
        // Must run before the pickers are added further down, since beginDate and endDate are
        // still null until this call.
        createUIComponents();
        final JPanel rootPanel = new JPanel();
        rootPanel.setLayout(new BorderLayout(0, 0));
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        rootPanel.add(mainPanel, BorderLayout.CENTER);
        final JLabel costLabel = new JLabel();
        // The label texts come from the Language bundle and pass through $$$loadLabelText$$$, so a
        // '&' in a translation sets the keyboard mnemonic instead of being shown.
        this.$$$loadLabelText$$$(costLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Periodic cost"));
        GridBagConstraints constraints;
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 2;
        constraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(costLabel, constraints);
        final JLabel chargeMethodLabel = new JLabel();
        this.$$$loadLabelText$$$(chargeMethodLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Charge method"));
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 5;
        constraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(chargeMethodLabel, constraints);
        final JLabel startDateLabel = new JLabel();
        this.$$$loadLabelText$$$(startDateLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Start date"));
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 10;
        constraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(startDateLabel, constraints);
        final JLabel endDateLabel = new JLabel();
        this.$$$loadLabelText$$$(endDateLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("End date"));
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 13;
        constraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(endDateLabel, constraints);
        final JLabel freeTimeLabel = new JLabel();
        this.$$$loadLabelText$$$(freeTimeLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Free time"));
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 18;
        constraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(freeTimeLabel, constraints);
        final JLabel nextPeriodStepLabel = new JLabel();
        this.$$$loadLabelText$$$(nextPeriodStepLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Next period step"));
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 27;
        constraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(nextPeriodStepLabel, constraints);
        final JLabel startingPeriodStepLabel = new JLabel();
        this.$$$loadLabelText$$$(startingPeriodStepLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Starting period step"));
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 24;
        constraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(startingPeriodStepLabel, constraints);
        final JLabel startingPeriodLengthLabel = new JLabel();
        this.$$$loadLabelText$$$(startingPeriodLengthLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Starting period length"));
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 21;
        constraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(startingPeriodLengthLabel, constraints);
        // Blank labels at rows 36 and 31 take up grid cells without showing anything.
        final JLabel emptyLabel1 = new JLabel();
        emptyLabel1.setText("");
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 36;
        constraints.anchor = GridBagConstraints.WEST;
        mainPanel.add(emptyLabel1, constraints);
        final JLabel tunitSizeLabel = new JLabel();
        this.$$$loadLabelText$$$(tunitSizeLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Tariffication unit size"));
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 32;
        constraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(tunitSizeLabel, constraints);
        final JLabel emptyLabel2 = new JLabel();
        emptyLabel2.setText("");
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 31;
        constraints.anchor = GridBagConstraints.WEST;
        mainPanel.add(emptyLabel2, constraints);
        final JLabel limitLabel = new JLabel();
        this.$$$loadLabelText$$$(limitLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Limit of simultaneous sessions"));
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 37;
        constraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(limitLabel, constraints);
        freeTimeTextField = new JTextField();
        freeTimeTextField.setText("");
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 18;
        // A weightx of 1.0 makes column 4 take all extra width, and the HORIZONTAL fill stretches
        // each editor across it. Labels in column 2 keep their preferred width.
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(freeTimeTextField, constraints);
        startingPeriodLenthTextField = new JTextField();
        startingPeriodLenthTextField.setText("");
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 21;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(startingPeriodLenthTextField, constraints);
        startingPeriodStepTextField = new JTextField();
        startingPeriodStepTextField.setText("");
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 24;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(startingPeriodStepTextField, constraints);
        nextPeriodStepTextField = new JTextField();
        // These initial texts set the defaults the getters return before any setter runs. Next
        // step reads 1, unit size 60 and cost "0"; the empty fields read 0.
        nextPeriodStepTextField.setText("1");
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 27;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(nextPeriodStepTextField, constraints);
        tunitSizeTextField = new JTextField();
        tunitSizeTextField.setText("60");
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 32;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(tunitSizeTextField, constraints);
        limitTextField = new JTextField();
        limitTextField.setText("");
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 37;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(limitTextField, constraints);
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 10;
        // The date pickers span three columns and are not filled, so they keep their preferred
        // width instead of stretching like the text fields.
        constraints.gridwidth = 3;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        mainPanel.add(beginDate, constraints);
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 13;
        constraints.gridwidth = 3;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        mainPanel.add(endDate, constraints);
        chargeMethodComboBox = new JComboBox();
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 5;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(chargeMethodComboBox, constraints);
        costTextField = new JTextField();
        costTextField.setText("0");
        constraints = new GridBagConstraints();
        constraints.gridx = 4;
        constraints.gridy = 2;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(costTextField, constraints);
        final JPanel spacer1 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 38;
        // This bottom spacer is the only component with a vertical weight. It absorbs all spare
        // height and keeps the form packed against the top.
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer1, constraints);
        final JPanel spacer2 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer2, constraints);
        final JPanel spacer3 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 5;
        constraints.fill = GridBagConstraints.VERTICAL;
        // The spacers in columns 1, 3 and 5 give the label and editor columns horizontal padding
        // on each side.
        mainPanel.add(spacer3, constraints);
        final JPanel spacer4 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 3;
        constraints.gridy = 5;
        constraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer4, constraints);
        final JPanel spacer5 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 5;
        constraints.gridy = 21;
        constraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer5, constraints);
        final JPanel spacer6 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 3;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer6, constraints);
        final JPanel spacer7 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 6;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer7, constraints);
        final JPanel spacer8 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 11;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer8, constraints);
        final JPanel spacer9 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 16;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer9, constraints);
        final JPanel spacer10 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 19;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer10, constraints);
        final JPanel spacer11 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 22;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer11, constraints);
        final JPanel spacer12 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 26;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer12, constraints);
        final JPanel spacer13 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 28;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer13, constraints);
        final JPanel spacer14 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 33;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer14, constraints);
        final JSeparator separator1 = new JSeparator();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 7;
        constraints.gridwidth = 3;
        // Each separator spans columns 2 to 4. The first falls between the charge method and the
        // start date, the second between the end date and free time.
        constraints.fill = GridBagConstraints.BOTH;
        mainPanel.add(separator1, constraints);
        final JPanel spacer15 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 9;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer15, constraints);
        final JSeparator separator2 = new JSeparator();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 15;
        constraints.gridwidth = 3;
        constraints.fill = GridBagConstraints.BOTH;
        mainPanel.add(separator2, constraints);
        final JPanel spacer16 = new JPanel();
        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 14;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer16, constraints);
        // setLabelFor links each label to its field, so pressing a label's mnemonic moves focus to
        // that field. Only the six text fields are linked this way.
        freeTimeLabel.setLabelFor(freeTimeTextField);
        nextPeriodStepLabel.setLabelFor(nextPeriodStepTextField);
        startingPeriodStepLabel.setLabelFor(startingPeriodStepTextField);
        startingPeriodLengthLabel.setLabelFor(startingPeriodLenthTextField);
        tunitSizeLabel.setLabelFor(tunitSizeTextField);
        limitLabel.setLabelFor(limitTextField);
    }

    // Strips '&' markers from the text; the first marked character becomes the mnemonic
    private void $$$loadLabelText$$$(JLabel label, String text) {
        // Copies the text into result while dropping each '&' that marks a mnemonic. mnemonicIndex
        // is measured in result, not in text, so it still points at the right character after
        // earlier markers are removed.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i=0; i<text.length(); i++) {
            if (text.charAt(i) == '&') {
                // Skips past the '&' so the character after it is the one appended. Traced for
                // "&Free time": i moves to 'F', 'F' becomes the mnemonic at index 0, and the label
                // reads "Free time".
                i++;
                // A trailing '&' has no character after it, so the loop ends and the marker is
                // simply dropped.
                if (i == text.length()) break;
                // A doubled "&&" is an escape that emits one literal '&'. For "a&&b" the second
                // '&' is appended and the result is "a&b". Only the first marker sets the
                // mnemonic; later markers are just removed.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        label.setText(result.toString());
        // Without any marker, the label gets its text but keeps whatever mnemonic it already had.
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
