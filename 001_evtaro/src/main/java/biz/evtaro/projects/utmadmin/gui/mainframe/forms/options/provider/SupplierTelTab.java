/*
 * Form tab holding the telephony parameters of a supplier service: free time, starting period
 * length and step, next period step, tariffication unit size, and a discount-free-time check box.
 * The constructor builds the Swing layout, and other code then reads and writes the values only
 * through the get/set pairs, which turn the text fields into longs. refreshTab does nothing, so
 * the fields change only through the setters or through typing. Free time, starting period length
 * and starting period step treat an empty field as 0, and their setters write an empty field for
 * 0, so a 0 survives a round trip as a blank field. Every getter returns -1 for text that
 * Long.parseLong rejects.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SupplierTelTab extends TabPanel {

    /**
     * The panel returned by both getMainPanel and getTab; the outer panel built during setup is a
     * local variable and is never returned.
     */
    protected JPanel mainPanel;
    protected JTextField freeTimeTextField;
    protected JTextField startingPeriodLenthTextField;
    protected JTextField startingPeriodStepTextField;
    protected JTextField nextPeriodStepTextField;
    protected JTextField tunitSizeTextField;
    protected JCheckBox cbDiscountFreeTime;
    protected JLabel lblDiscountFreeTime;

    public SupplierTelTab() {
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/service_parameters_24.png")));
        // Setup must run before any getter or setter is used, because the text fields and the
        // check box stay null until it creates them.
        $$$setupUI$$$();
    }

    @Override
    public String getTabName() {
        return "Telephony main parameters";
    }

    @Override
    public int getTabType() {
        return 4;
    }

    @Override
    public String getGroupName() {
        return "Service";
    }

    /**
     * Empty: the tab fetches nothing from the server, and its values come only from the setters.
     */
    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }

    /**
     * Returns the same panel as getMainPanel, but with public access.
     */
    public Component getTab() {
        return mainPanel;
    }


    /**
     * Blank text gives 0 and unparsable text gives -1; for example, "abc", "5 " with a trailing
     * space, or a number beyond the long range all return -1, because parseLong neither trims nor
     * clamps.
     */
    public long getFreeTimeSpinner() {
        if (freeTimeTextField.getText().isEmpty()) {
            return 0;
        }

        try {
            return Long.parseLong(freeTimeTextField.getText());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Mirrors the getter: 0 clears the field and any other value, negatives included, is written
     * as its decimal text, so 30 becomes "30".
     */
    public void setFreeTimeSpinner(long val) {
        if (val == 0) {
            freeTimeTextField.setText("");
            return;
        }
        freeTimeTextField.setText("" + val);
    }

    /**
     * Same rules as the free-time getter: blank gives 0 and unparsable text gives -1.
     */
    public long getStartingPeriodLenghtSpinner() {
        if (startingPeriodLenthTextField.getText().isEmpty()) {
            return 0;
        }

        try {
            return Long.parseLong(startingPeriodLenthTextField.getText());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A value of 0 shows as a blank field, which the matching getter reads back as 0.
     */
    public void setStartingPeriodLenghtSpinner(long val) {
        if (val == 0) {
            startingPeriodLenthTextField.setText("");
            return;
        }
        startingPeriodLenthTextField.setText("" + val);
    }

    /**
     * There is no blank check here, so an empty field is unparsable and returns -1, not 0; setup
     * fills this field with "60".
     */
    public long getTunitSizeSpinner() {
        try {
            return Long.parseLong(tunitSizeTextField.getText());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Always writes the number, so 0 appears as "0" rather than as a blank field.
     */
    public void setTunitSizeSpinner(long val) {
        tunitSizeTextField.setText("" + val);
    }

    /**
     * Like the unit-size getter, there is no blank check, so an empty field returns -1; setup
     * fills this field with "1".
     */
    public long getNextPeriodStepSpinner() {
        try {
            return Long.parseLong(nextPeriodStepTextField.getText());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Writes the value as text with no special case for 0.
     */
    public void setNextPeriodStepSpinner(long val) {
        nextPeriodStepTextField.setText("" + val);
    }

    /**
     * Blank gives 0 and unparsable text gives -1, like free time and starting period length.
     */
    public long getStartingPeriodStepSpinner() {
        if (startingPeriodStepTextField.getText().isEmpty()) {
            return 0;
        }

        try {
            return Long.parseLong(startingPeriodStepTextField.getText());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 0 clears the field, keeping it consistent with the blank-means-0 rule of the getter.
     */
    public void setStartingPeriodStepSpinner(long val) {
        if (val == 0) {
            startingPeriodStepTextField.setText("");
            return;
        }
        startingPeriodStepTextField.setText("" + val);
    }


    /**
     * Sets the check box directly; setup leaves it selected until this is called.
     */
    public void setDiscountFreeTime(boolean val){
        cbDiscountFreeTime.setSelected(val);
    }

    /**
     * Reads the check box state as shown.
     */
    public boolean getDiscountFreeTime(){
        return cbDiscountFreeTime.isSelected();
    }

    /**
     * Builds the form layout: labels, input fields and spacer panels.
     */
    private void $$$setupUI$$$() {
        // Outer GridBag panel: it holds mainPanel in cell (0,0) and the two spacers added at the
        // end of setup.
        final JPanel rootPanel;
        rootPanel = new JPanel();
        rootPanel.setLayout(new GridBagLayout());
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final GridBagConstraints mainPanelConstraints;
        mainPanelConstraints = new GridBagConstraints();
        mainPanelConstraints.gridx = 0;
        mainPanelConstraints.gridy = 0;
        rootPanel.add(mainPanel, mainPanelConstraints);
        final JLabel freeTimeLabel;
        freeTimeLabel = new JLabel();
        // Each caption is looked up by key in the Language resource bundle, and loadLabelText then
        // strips any '&' marker; a missing key makes ResourceBundle.getString throw
        // MissingResourceException and stops setup.
        loadLabelText(freeTimeLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Free time"));
        final GridBagConstraints freeTimeLabelConstraints;
        freeTimeLabelConstraints = new GridBagConstraints();
        freeTimeLabelConstraints.gridx = 2;
        // Captions sit in column 2 and span two columns, anchored east so that they line up
        // against the fields in column 5; the caption rows are 6, 9, 12, 15 and 20.
        freeTimeLabelConstraints.gridy = 6;
        freeTimeLabelConstraints.gridwidth = 2;
        freeTimeLabelConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(freeTimeLabel, freeTimeLabelConstraints);
        final JLabel nextPeriodStepLabel;
        nextPeriodStepLabel = new JLabel();
        loadLabelText(nextPeriodStepLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Next period step"));
        final GridBagConstraints nextPeriodStepLabelConstraints;
        nextPeriodStepLabelConstraints = new GridBagConstraints();
        nextPeriodStepLabelConstraints.gridx = 2;
        nextPeriodStepLabelConstraints.gridy = 15;
        nextPeriodStepLabelConstraints.gridwidth = 2;
        nextPeriodStepLabelConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(nextPeriodStepLabel, nextPeriodStepLabelConstraints);
        final JLabel startingPeriodStepLabel;
        startingPeriodStepLabel = new JLabel();
        loadLabelText(startingPeriodStepLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Starting period step"));
        final GridBagConstraints startingPeriodStepLabelConstraints;
        startingPeriodStepLabelConstraints = new GridBagConstraints();
        startingPeriodStepLabelConstraints.gridx = 2;
        startingPeriodStepLabelConstraints.gridy = 12;
        startingPeriodStepLabelConstraints.gridwidth = 2;
        startingPeriodStepLabelConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(startingPeriodStepLabel, startingPeriodStepLabelConstraints);
        final JLabel startingPeriodLengthLabel;
        startingPeriodLengthLabel = new JLabel();
        loadLabelText(startingPeriodLengthLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Starting period length"));
        final GridBagConstraints startingPeriodLengthLabelConstraints;
        startingPeriodLengthLabelConstraints = new GridBagConstraints();
        startingPeriodLengthLabelConstraints.gridx = 2;
        startingPeriodLengthLabelConstraints.gridy = 9;
        startingPeriodLengthLabelConstraints.gridwidth = 2;
        startingPeriodLengthLabelConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(startingPeriodLengthLabel, startingPeriodLengthLabelConstraints);
        // An empty label that keeps grid row 24 occupied, so the gap above the discount row stays
        // in place.
        final JLabel emptyLabel1;
        emptyLabel1 = new JLabel();
        emptyLabel1.setText("");
        final GridBagConstraints emptyLabel1Constraints;
        emptyLabel1Constraints = new GridBagConstraints();
        emptyLabel1Constraints.gridx = 2;
        emptyLabel1Constraints.gridy = 24;
        emptyLabel1Constraints.gridwidth = 2;
        emptyLabel1Constraints.anchor = GridBagConstraints.WEST;
        mainPanel.add(emptyLabel1, emptyLabel1Constraints);
        final JLabel tunitSizeLabel;
        tunitSizeLabel = new JLabel();
        loadLabelText(tunitSizeLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Tariffication unit size"));
        final GridBagConstraints tunitSizeLabelConstraints;
        tunitSizeLabelConstraints = new GridBagConstraints();
        tunitSizeLabelConstraints.gridx = 2;
        tunitSizeLabelConstraints.gridy = 20;
        tunitSizeLabelConstraints.gridwidth = 2;
        tunitSizeLabelConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(tunitSizeLabel, tunitSizeLabelConstraints);
        final JLabel emptyLabel2;
        emptyLabel2 = new JLabel();
        emptyLabel2.setText("");
        final GridBagConstraints emptyLabel2Constraints;
        emptyLabel2Constraints = new GridBagConstraints();
        emptyLabel2Constraints.gridx = 2;
        emptyLabel2Constraints.gridy = 19;
        emptyLabel2Constraints.gridwidth = 2;
        emptyLabel2Constraints.anchor = GridBagConstraints.WEST;
        mainPanel.add(emptyLabel2, emptyLabel2Constraints);
        // Each input field sits in column 5 and spans two columns; weightx 1.0 with horizontal
        // fill lets the fields take up any extra width of the panel.
        freeTimeTextField = new JTextField();
        freeTimeTextField.setText("");
        final GridBagConstraints freeTimeFieldConstraints;
        freeTimeFieldConstraints = new GridBagConstraints();
        freeTimeFieldConstraints.gridx = 5;
        freeTimeFieldConstraints.gridy = 6;
        freeTimeFieldConstraints.gridwidth = 2;
        freeTimeFieldConstraints.weightx = 1.0;
        freeTimeFieldConstraints.anchor = GridBagConstraints.WEST;
        freeTimeFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(freeTimeTextField, freeTimeFieldConstraints);
        startingPeriodLenthTextField = new JTextField();
        startingPeriodLenthTextField.setText("");
        final GridBagConstraints startingPeriodLengthFieldConstraints;
        startingPeriodLengthFieldConstraints = new GridBagConstraints();
        startingPeriodLengthFieldConstraints.gridx = 5;
        startingPeriodLengthFieldConstraints.gridy = 9;
        startingPeriodLengthFieldConstraints.gridwidth = 2;
        startingPeriodLengthFieldConstraints.weightx = 1.0;
        startingPeriodLengthFieldConstraints.anchor = GridBagConstraints.WEST;
        startingPeriodLengthFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(startingPeriodLenthTextField, startingPeriodLengthFieldConstraints);
        startingPeriodStepTextField = new JTextField();
        startingPeriodStepTextField.setText("");
        final GridBagConstraints startingPeriodStepFieldConstraints;
        startingPeriodStepFieldConstraints = new GridBagConstraints();
        startingPeriodStepFieldConstraints.gridx = 5;
        startingPeriodStepFieldConstraints.gridy = 12;
        startingPeriodStepFieldConstraints.gridwidth = 2;
        startingPeriodStepFieldConstraints.weightx = 1.0;
        startingPeriodStepFieldConstraints.anchor = GridBagConstraints.WEST;
        startingPeriodStepFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(startingPeriodStepTextField, startingPeriodStepFieldConstraints);
        nextPeriodStepTextField = new JTextField();
        // Default next period step shown before any setter runs.
        nextPeriodStepTextField.setText("1");
        final GridBagConstraints nextPeriodStepFieldConstraints;
        nextPeriodStepFieldConstraints = new GridBagConstraints();
        nextPeriodStepFieldConstraints.gridx = 5;
        nextPeriodStepFieldConstraints.gridy = 15;
        nextPeriodStepFieldConstraints.gridwidth = 2;
        nextPeriodStepFieldConstraints.weightx = 1.0;
        nextPeriodStepFieldConstraints.anchor = GridBagConstraints.WEST;
        nextPeriodStepFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(nextPeriodStepTextField, nextPeriodStepFieldConstraints);
        tunitSizeTextField = new JTextField();
        // Default unit size shown before any setter runs.
        tunitSizeTextField.setText("60");
        final GridBagConstraints tunitSizeFieldConstraints;
        tunitSizeFieldConstraints = new GridBagConstraints();
        tunitSizeFieldConstraints.gridx = 5;
        tunitSizeFieldConstraints.gridy = 20;
        tunitSizeFieldConstraints.gridwidth = 2;
        tunitSizeFieldConstraints.weightx = 1.0;
        tunitSizeFieldConstraints.anchor = GridBagConstraints.WEST;
        tunitSizeFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(tunitSizeTextField, tunitSizeFieldConstraints);
        // Empty panels are placed in otherwise empty grid cells; GridBagLayout gives no space to
        // rows and columns without components, so these placeholders keep the gaps between the
        // form rows.
        final JPanel spacer1;
        spacer1 = new JPanel();
        final GridBagConstraints spacer1Constraints;
        spacer1Constraints = new GridBagConstraints();
        spacer1Constraints.gridx = 1;
        spacer1Constraints.gridy = 2;
        spacer1Constraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer1, spacer1Constraints);
        final JPanel spacer2;
        spacer2 = new JPanel();
        final GridBagConstraints spacer2Constraints;
        spacer2Constraints = new GridBagConstraints();
        spacer2Constraints.gridx = 7;
        spacer2Constraints.gridy = 9;
        spacer2Constraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer2, spacer2Constraints);
        final JPanel spacer3;
        spacer3 = new JPanel();
        final GridBagConstraints spacer3Constraints;
        spacer3Constraints = new GridBagConstraints();
        spacer3Constraints.gridx = 2;
        spacer3Constraints.gridy = 7;
        spacer3Constraints.gridwidth = 2;
        spacer3Constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer3, spacer3Constraints);
        final JPanel spacer4;
        spacer4 = new JPanel();
        final GridBagConstraints spacer4Constraints;
        spacer4Constraints = new GridBagConstraints();
        spacer4Constraints.gridx = 2;
        spacer4Constraints.gridy = 10;
        spacer4Constraints.gridwidth = 2;
        spacer4Constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer4, spacer4Constraints);
        final JPanel spacer5;
        spacer5 = new JPanel();
        final GridBagConstraints spacer5Constraints;
        spacer5Constraints = new GridBagConstraints();
        spacer5Constraints.gridx = 2;
        spacer5Constraints.gridy = 14;
        spacer5Constraints.gridwidth = 2;
        spacer5Constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer5, spacer5Constraints);
        final JPanel spacer6;
        spacer6 = new JPanel();
        final GridBagConstraints spacer6Constraints;
        spacer6Constraints = new GridBagConstraints();
        spacer6Constraints.gridx = 2;
        spacer6Constraints.gridy = 16;
        spacer6Constraints.gridwidth = 2;
        spacer6Constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer6, spacer6Constraints);
        final JPanel spacer7;
        spacer7 = new JPanel();
        final GridBagConstraints spacer7Constraints;
        spacer7Constraints = new GridBagConstraints();
        spacer7Constraints.gridx = 2;
        spacer7Constraints.gridy = 21;
        spacer7Constraints.gridwidth = 2;
        spacer7Constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer7, spacer7Constraints);
        // The discount caption is kept in a field, unlike the other captions; it sits in column 3,
        // row 26, anchored north-east beside the check box.
        lblDiscountFreeTime = new JLabel();
        loadLabelText(lblDiscountFreeTime, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Discount free time"));
        final GridBagConstraints discountLabelConstraints;
        discountLabelConstraints = new GridBagConstraints();
        discountLabelConstraints.gridx = 3;
        discountLabelConstraints.gridy = 26;
        discountLabelConstraints.anchor = GridBagConstraints.NORTHEAST;
        mainPanel.add(lblDiscountFreeTime, discountLabelConstraints);
        // The only component with weighty 1.0, so it takes all spare vertical space and pushes the
        // form to the top of the panel.
        final JPanel spacer8;
        spacer8 = new JPanel();
        final GridBagConstraints spacer8Constraints;
        spacer8Constraints = new GridBagConstraints();
        spacer8Constraints.gridx = 3;
        spacer8Constraints.gridy = 28;
        spacer8Constraints.gridheight = 2;
        spacer8Constraints.weighty = 1.0;
        spacer8Constraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer8, spacer8Constraints);
        final JPanel spacer9;
        spacer9 = new JPanel();
        final GridBagConstraints spacer9Constraints;
        spacer9Constraints = new GridBagConstraints();
        spacer9Constraints.gridx = 3;
        spacer9Constraints.gridy = 25;
        spacer9Constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer9, spacer9Constraints);
        final JPanel spacer10;
        spacer10 = new JPanel();
        final GridBagConstraints spacer10Constraints;
        spacer10Constraints = new GridBagConstraints();
        spacer10Constraints.gridx = 3;
        spacer10Constraints.gridy = 27;
        spacer10Constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer10, spacer10Constraints);
        cbDiscountFreeTime = new JCheckBox();
        // The discount check box starts selected.
        cbDiscountFreeTime.setSelected(true);
        cbDiscountFreeTime.setText("");
        final GridBagConstraints discountCheckBoxConstraints;
        discountCheckBoxConstraints = new GridBagConstraints();
        discountCheckBoxConstraints.gridx = 5;
        discountCheckBoxConstraints.gridy = 26;
        discountCheckBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
        mainPanel.add(cbDiscountFreeTime, discountCheckBoxConstraints);
        final JPanel spacer11;
        spacer11 = new JPanel();
        final GridBagConstraints spacer11Constraints;
        spacer11Constraints = new GridBagConstraints();
        spacer11Constraints.gridx = 4;
        spacer11Constraints.gridy = 6;
        spacer11Constraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer11, spacer11Constraints);
        final JPanel spacer12;
        spacer12 = new JPanel();
        final GridBagConstraints spacer12Constraints;
        spacer12Constraints = new GridBagConstraints();
        spacer12Constraints.gridx = 1;
        spacer12Constraints.gridy = 0;
        spacer12Constraints.fill = GridBagConstraints.HORIZONTAL;
        // These last two spacers go into the outer panel, not mainPanel, and pad it to the right
        // of and below the form.
        rootPanel.add(spacer12, spacer12Constraints);
        final JPanel spacer13;
        spacer13 = new JPanel();
        final GridBagConstraints spacer13Constraints;
        spacer13Constraints = new GridBagConstraints();
        spacer13Constraints.gridx = 0;
        spacer13Constraints.gridy = 1;
        spacer13Constraints.fill = GridBagConstraints.VERTICAL;
        rootPanel.add(spacer13, spacer13Constraints);
    }

    /**
     * Converts a caption that may carry an '&' mnemonic marker. For example, "&Free time" shows as
     * "Free time" with mnemonic 'F' at index 0, "&&" gives a literal '&', and a trailing '&' is
     * dropped. Only the first marker counts: in "A&b&c" the text becomes "Abc" with mnemonic 'b'
     * at index 1.
     */
    private void loadLabelText(JLabel label, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // An '&' at the very end of the text has no character after it, so the loop ends
                // without appending anything.
                if (i == text.length()) {
                    break;
                }
                // A doubled '&' falls through and appends the second '&' as plain text; once a
                // mnemonic has been set, later markers are removed without changing it.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken before the character is appended, so it points at that
                    // character's position in the visible text.
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        label.setText(result.toString());
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
