/*
 * Add/edit dialog for one accounting period, built on DialogModel. $$$setupUI$$$ lays out the form
 * and first calls createUIComponents so both spinners exist before they are placed. Using the
 * period id, loadInfo wires the enable/disable listeners and then does one of two things. With a
 * nonzero id it fetches the stored period from the server and locks most fields; with id 0 it
 * prepares a new period starting at local midnight and hides the end date, the ID row and two
 * spacer panels. saveInfo reads the controls back, converting dates to Unix seconds, and makes one
 * server call whose optional fields depend on the id, the checkbox and the chosen period type.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddDiscountPeriodReturn;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDiscountPeriod;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Dialog for adding or editing a <i>Accounting Period</i>
 */
public class APDialog extends DialogModel {
    private JPanel contentPane;
    private JTextField IDTextField;
    private JSpinner customDurationSpinner;
    private JCheckBox setNumberOfChargeCheckBox;
    private JSpinner chargesPerWeekSpinner;
    private JDateTime beginningDate;
    private JDateTime stopDate;
    private PTComboBox periodTypeComboBox;
    private JLabel stopDateLabel;
    private JPanel mainPanel;
    private JLabel IDLabel;
    /**
     * Spacer panel at grid row 5, between the end date and the period type rows; loadInfo hides it
     * together with the end date when a new period is being added.
     */
    private JPanel ets;
    /**
     * Spacer panel at grid row 1 under the ID row; hidden along with the ID label and field for
     * new periods.
     */
    private JPanel ids;
    /**
     * Id of the period being edited, read from the record's serial_id key. A value of 0 selects
     * the new-period path in loadInfo and is also what saveInfo passes to setStaticId.
     */
    int id;

    /**
     * Must run before the rest of the layout, which disables and places both spinners. Custom
     * duration starts at, and cannot go below, 3600; charges per week start at, and cannot go
     * below, 1. Both step by 1 up to Integer.MAX_VALUE, and because the models are built from int
     * arguments their values are Integers.
     */
    private void createUIComponents() {
        customDurationSpinner = new JSpinner(new SpinnerNumberModel(3600, 3600, Integer.MAX_VALUE, 1));
        chargesPerWeekSpinner = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));
    }


    /**
     * Builds the form immediately; the record constructor leaves building to getForm.
     */
    public APDialog() {
        super();
        $$$setupUI$$$();
    }

    public APDialog(Map<String, Object> record) {
        super(record);

    }


    /**
     * Builds every component and returns the inner mainPanel rather than contentPane, so the
     * caller hosts only the labelled grid.
     */
    public Component getForm() {
        $$$setupUI$$$();
        return mainPanel;
    }

    public String getItemName() {
        return "Accounting period";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // In edit mode, setSelectedID further down changes the combo's selection after this
        // listener is attached. That selection change can fire this listener, which is why the
        // duration spinner is disabled again afterwards.
        periodTypeComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Only the custom type uses a duration, so the spinner is editable just while that
                // type is selected. This matches saveInfo, which sends the duration only for that
                // type.
                customDurationSpinner.setEnabled(periodTypeComboBox.getSelectedID() == PeriodicType.pt_custom);
            }
        });

        setNumberOfChargeCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The weekly charge count is editable only while the box is ticked, matching
                // saveInfo, which sends it only in that case.
                chargesPerWeekSpinner.setEnabled(setNumberOfChargeCheckBox.isSelected());
            }
        });


        if (isAddMode()) {
            // A new period shows fewer rows, so the 400x220 size set in the layout is reduced to
            // 400x160.
            mainPanel.setMinimumSize(new Dimension(400, 160));
            mainPanel.setPreferredSize(new Dimension(400, 160));
            id = 0;
        } else {
            // Any other mode takes the id from the record. An id of 0 here still falls into the
            // new-period branch below.
            id = (Integer) item.get("serial_id");
        }
        // A nonzero id loads the stored period and shows it mostly read-only. Only the end date
        // stays editable, and saveInfo sends it back only when id is nonzero.
        if (id != 0) {

            UrfaGetDiscountPeriod func = new UrfaGetDiscountPeriod(UrfaManagerImpl.getInstance());
            func.setDiscountPeriodId(id);
            func.call();

            IDTextField.setText("" + id);
            // The server gives times in Unix seconds while Date takes milliseconds, so for example
            // 86400 becomes 86,400,000 ms, one day after the epoch.
            beginningDate.setDate(new Date(func.getStartDate() * 1000L));
            beginningDate.setEnabled(false);
            stopDate.setDate(new Date(func.getEndDate() * 1000L));
            periodTypeComboBox.setSelectedID(func.getPeriodicType());
            periodTypeComboBox.setEnabled(false);

            customDurationSpinner.setValue(func.getCustomDuration());
            // Disabled after both setValue and setSelectedID, because the selection change can
            // fire the combo listener and re-enable this spinner for custom periods.
            customDurationSpinner.setEnabled(false);

            // A weekly count of 0 leaves the box unticked and the spinner at its initial value of
            // 1.
            if (func.getDiscountsPerWeek() != 0) {
                chargesPerWeekSpinner.setValue(func.getDiscountsPerWeek());
                setNumberOfChargeCheckBox.setSelected(true);
            }

            setNumberOfChargeCheckBox.setEnabled(false);
            chargesPerWeekSpinner.setEnabled(false);

        } else {
            // new periods start at midnight
            Calendar cal = new GregorianCalendar();
            // Starts from whatever date the JDateTime already holds and zeroes the time-of-day
            // fields in the local time zone. For example, 14:35:20.500 becomes 00:00:00.000 of the
            // same day.
            cal.setTime(beginningDate.getDate());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.HOUR_OF_DAY, 0);

            beginningDate.setDate(cal.getTime());
            // A new period has no end date to show; saveInfo sends none while id is 0.
            stopDate.setVisible(false);
            stopDateLabel.setVisible(false);

            ets.setVisible(false);

            IDLabel.setVisible(false);
            IDTextField.setVisible(false);

            ids.setVisible(false);

        }

        // Runs on both branches, so each date picker's button shows an icon in place of text
        // whether adding or editing.
        beginningDate.getButton().setIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/down16.png")));
        beginningDate.getButton().setText("");

        stopDate.getButton().setIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/up16.png")));
        stopDate.getButton().setText("");
    }

    @Override
    protected void saveInfo() throws UrfaException {

        // The same call type serves both cases. The id passed to setStaticId is 0 for a new period
        // and the loaded id otherwise.
        UrfaAddDiscountPeriodReturn func = new UrfaAddDiscountPeriodReturn(UrfaManagerImpl.getInstance());

        func.setStaticId(id);
        // Milliseconds become Unix seconds by integer division, so 86,400,999 ms becomes 86400 s.
        // The int cast holds any second count up to Integer.MAX_VALUE.
        func.setStartDate((int) (beginningDate.getDate().getTime() / 1000L));
        func.setPeriodicType(periodTypeComboBox.getSelectedID());

        // Only existing periods send an end date, since the end date controls are hidden when
        // adding.
        if (id != 0) {
            func.setExpireDate((int) (stopDate.getDate().getTime() / 1000L));
        }

        if (setNumberOfChargeCheckBox.isSelected()) {
            // The spinner model was built from int arguments, so its value is an Integer and this
            // cast holds.
            func.setDiscountInterval((Integer) chargesPerWeekSpinner.getValue());

        }

        // Custom duration is sent only for the custom type, the same condition under which its
        // spinner is enabled.
        if (periodTypeComboBox.getSelectedID() == PeriodicType.pt_custom) {

            func.setCustomDuration((Integer) customDurationSpinner.getValue());

        }

        // Sent only after every optional field for this case has been set. Fields whose condition
        // failed above are simply never assigned.
        func.call();

    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {

    }

    /**
     * Builds the form layout.
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Creates the spinners first, because the layout below calls setEnabled on them and adds
        // them, which would fail on null.
        createUIComponents();
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0, 0));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        contentPane.add(panel1, BorderLayout.CENTER);
        // Grid of mainPanel: labels sit in column 0 anchored east, controls in column 2 anchored
        // west, and column 1 holds a spacer. Rows are ID (0), start (2), end (4), period type (6),
        // custom duration (8), checkbox (10) and charges per week (12), with spacer panels between
        // them.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        // Default size for editing; loadInfo reduces it to 400x160 for new periods.
        mainPanel.setMinimumSize(new Dimension(400, 220));
        mainPanel.setPreferredSize(new Dimension(400, 220));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(mainPanel, gbc);
        IDLabel = new JLabel();
        // Label text comes from the Language resource bundle by key and is passed through
        // $$$loadLabelText$$$, so an '&' in the translation marks the mnemonic.
        this.$$$loadLabelText$$$(IDLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(IDLabel, gbc);
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Set number of charges"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 10;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Custom duration"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Period type"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        stopDateLabel = new JLabel();
        this.$$$loadLabelText$$$(stopDateLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("End time"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(stopDateLabel, gbc);
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Start time"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label4, gbc);
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Charges per week"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 12;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label5, gbc);
        IDTextField = new JTextField();
        IDTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(IDTextField, gbc);
        beginningDate = new JDateTime();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(beginningDate, gbc);
        stopDate = new JDateTime();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(stopDate, gbc);
        // Starts disabled; the period type listener enables it only for the custom type.
        customDurationSpinner.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 8;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(customDurationSpinner, gbc);
        // Starts disabled; ticking the checkbox enables it.
        chargesPerWeekSpinner.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 12;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(chargesPerWeekSpinner, gbc);
        setNumberOfChargeCheckBox = new JCheckBox();
        setNumberOfChargeCheckBox.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 10;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(setNumberOfChargeCheckBox, gbc);
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer1, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 9;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer2, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 11;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer3, gbc);
        final JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer4, gbc);
        periodTypeComboBox = new PTComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(periodTypeComboBox, gbc);
        final JPanel spacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 13;
        // This last row takes all the extra vertical space, keeping the filled rows at the top of
        // the panel.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer5, gbc);
        final JPanel spacer6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer6, gbc);
        // ets and ids are panels holding only one spacer each. They are kept as fields so loadInfo
        // can hide them along with their rows.
        ets = new JPanel();
        ets.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(ets, gbc);
        final JPanel spacer7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        ets.add(spacer7, gbc);
        ids = new JPanel();
        ids.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(ids, gbc);
        final JPanel spacer8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        ids.add(spacer8, gbc);
    }

    /**
     * Sets the label text, taking the first single '&amp;' as the mnemonic marker.
     *
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Strips single '&' markers. For example, '&Start' shows 'Start' with 'S' as the mnemonic
        // at index 0, while 'A&&B' shows 'A&B' with no mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A trailing '&' has nothing after it and is dropped.
                if (i == text.length()) break;
                // Only the first marker counts. A doubled '&&' appends one literal '&' and sets no
                // mnemonic.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // This is an index into the cleaned text, not the original, since the marker
                    // itself is never appended.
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
    public JComponent $$$getRootComponent$$$() {
        // Holds panel1, which holds mainPanel; the field is null until $$$setupUI$$$ has run.
        return contentPane;
    }
}
