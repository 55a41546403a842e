/*
 * Edits one accounting period in a Swing form and exchanges it with the server through URFA
 * requests. getForm builds the widgets and fills the invoice month list. loadInfo then wires the
 * listeners and either loads an existing period by its id or prepares an empty form for a new one.
 * saveInfo sends the widget values in a single add request whose static id is the loaded id or 0.
 * The id field carries the mode from loadInfo to saveInfo, so getForm must run before loadInfo and
 * loadInfo before saveInfo.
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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Extends DialogModel, which supplies isAddMode, the item map and the resource object used below,
 * none of which are declared here.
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
     * Container panels at grid rows 5 and 1. They are hidden together with the stop date and ID
     * row when a new period is added.
     */
    private JPanel ets;
    private JPanel ids;
    private JLabel InvoiceMonthLabel;
    /**
     * The item index doubles as the month number: index 0 is the not-selected entry and indexes 1
     * to 12 are January to December. So saveInfo sends 0 for no month and 3 for March.
     */
    private JComboBox InvoiceMonthComboBox;
    // ID accounting period
    int id;

    /**
     * Creates the two spinners that the setup method only configures and places, so it must run
     * first inside $$$setupUI$$$. Custom duration starts at 300 with a floor of 60, and charges
     * per week start at 1 with a floor of 1. Both step by 1 up to Integer.MAX_VALUE.
     */
    private void createUIComponents() {
        customDurationSpinner = new JSpinner(new SpinnerNumberModel(300, 60, Integer.MAX_VALUE, 1));
        chargesPerWeekSpinner = new JSpinner(new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1));
    }

    /**
     * Builds the components at once. The map constructor does not, so on that path the widgets
     * exist only after getForm.
     */
    public APDialog() {
        $$$setupUI$$$();
    }

    /**
     * Passes the existing record to DialogModel; loadInfo later reads its serial_id entry in edit
     * mode.
     */
    public APDialog(Map<String, Object> item) {
        super(item);
    }

    /**
     * Return panel with component
     *
     * @return JPanel
     */
    public Component getForm() {
        // Rebuilds every component, replacing any the constructor built, so the month items below
        // go into the fresh combo box. loadInfo must come after this call to find the widgets it
        // configures.
        $$$setupUI$$$();
        // Added in index order so that the index equals the month number; the "(n)" suffix shows
        // that number to the user.
        InvoiceMonthComboBox.addItem(resource.getString("not select"));
        InvoiceMonthComboBox.addItem(resource.getString("January") + "(1)");
        InvoiceMonthComboBox.addItem(resource.getString("February") + "(2)");
        InvoiceMonthComboBox.addItem(resource.getString("March") + "(3)");
        InvoiceMonthComboBox.addItem(resource.getString("April") + "(4)");
        InvoiceMonthComboBox.addItem(resource.getString("May") + "(5)");
        InvoiceMonthComboBox.addItem(resource.getString("June") + "(6)");
        InvoiceMonthComboBox.addItem(resource.getString("July") + "(7)");
        InvoiceMonthComboBox.addItem(resource.getString("August") + "(8)");
        InvoiceMonthComboBox.addItem(resource.getString("September") + "(9)");
        InvoiceMonthComboBox.addItem(resource.getString("October") + "(10)");
        InvoiceMonthComboBox.addItem(resource.getString("November") + "(11)");
        InvoiceMonthComboBox.addItem(resource.getString("December") + "(12)");
        return mainPanel;
    }

    /**
     * Return name of item accounting period
     *
     * @return String
     */
    public String getItemName() {
        // A fixed literal, not looked up in the resource bundle.
        return "Accounting period";
    }

    /**
     * Load information about accounting period
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     */
    protected void loadInfo() throws UrfaException {

        // Toggles the dependent fields whenever the period type changes. The custom duration
        // spinner is enabled only for type id 1048576, the same value saveInfo tests as 0x100000.
        // The invoice month list is enabled only for type id 3.
        periodTypeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int periodType = APDialog.this.periodTypeComboBox.getSelectedID();
                APDialog.this.customDurationSpinner.setEnabled(periodType == 1048576);
                APDialog.this.InvoiceMonthComboBox.setEnabled(periodType == 3);
            }

        });
        // Keeps the charges per week spinner usable only while the checkbox is ticked, matching
        // saveInfo, which sends the spinner value only in that case.
        setNumberOfChargeCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                APDialog.this.chargesPerWeekSpinner.setEnabled(APDialog.this.setNumberOfChargeCheckBox.isSelected());

            }
        });
        // Add mode shrinks the panel from the 400x260 set during setup to 400x200, while the stop
        // date and ID rows are hidden below. It uses 0 as the id, which saveInfo passes as the
        // static id.
        if (isAddMode()) {
            mainPanel.setMinimumSize(new Dimension(400, 200));
            mainPanel.setPreferredSize(new Dimension(400, 200));
            id = 0;
        } else {
            // Unboxes the record's serial_id entry; if the entry is absent, the map returns null
            // and unboxing throws NullPointerException.
            id = (Integer) item.get("serial_id");
        }


        // A nonzero id loads the stored period and locks the start date, period type, custom
        // duration and charge settings, while the stop date stays enabled.
        if (id != 0) {
            UrfaGetDiscountPeriod request = new UrfaGetDiscountPeriod(UrfaManagerImpl.getInstance());
            request.setDiscountPeriodId(id);
            request.call();
            IDTextField.setText("" + id);
            // The (long) cast makes the seconds-to-milliseconds multiplication run in long. In int
            // arithmetic, 2,200,000 seconds times 1000 would exceed Integer.MAX_VALUE
            // (2,147,483,647).
            beginningDate.setDate(new Date((long)request.getStartDate() * 1000));
            beginningDate.setEnabled(false);
            stopDate.setDate(new Date((long)request.getEndDate() * 1000));
            periodTypeComboBox.setSelectedID(request.getPeriodicType());
            periodTypeComboBox.setEnabled(false);
            customDurationSpinner.setValue(request.getCustomDuration());
            customDurationSpinner.setEnabled(false);
            // Only a nonzero stored count ticks the checkbox and fills the spinner. With 0 both
            // keep their defaults, and saveInfo then sends no interval.
            if (request.getDiscountsPerWeek() != 0) {
                chargesPerWeekSpinner.setValue(request.getDiscountsPerWeek());
                setNumberOfChargeCheckBox.setSelected(true);
            }
            setNumberOfChargeCheckBox.setEnabled(false);
            chargesPerWeekSpinner.setEnabled(false);
            // The index equals the month number, which relies on the thirteen items added in
            // getForm. JComboBox rejects an index above 12 with IllegalArgumentException.
            InvoiceMonthComboBox.setSelectedIndex(request.getInvoiceMonth());

        } else {
            // A new period starts at midnight of the date the widget shows, in the default time
            // zone; for example, 14:35:20.123 becomes 00:00:00.000 of the same day.
            Calendar cal = new GregorianCalendar();
            cal.setTime(beginningDate.getDate());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            beginningDate.setDate(cal.getTime());
            // Hides the stop date, the ID and their container panels; saveInfo sends no expire
            // date when id is 0.
            stopDate.setVisible(false);
            stopDateLabel.setVisible(false);
            ets.setVisible(false);
            IDLabel.setVisible(false);
            IDTextField.setVisible(false);
            ids.setVisible(false);
        }
        // Replaces the date pickers' button text with icons loaded from the class path, so these
        // resource paths must be packaged with the application.
        beginningDate.getButton().setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/down16.png")));
        beginningDate.getButton().setText("");
        stopDate.getButton().setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/up16.png")));
        stopDate.getButton().setText("");
    }

    /**
     * Performs no checks on the accounting period
     *
     * @throws IllegalArgumentException
     */
    protected void checkInfo() throws IllegalArgumentException {

    }

    /**
     * Save information about accounting period
     *
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     */
    protected void saveInfo() throws UrfaException {
        // One request serves both cases: the static id is 0 for a new period and the loaded id
        // otherwise.
        UrfaAddDiscountPeriodReturn request = new UrfaAddDiscountPeriodReturn(UrfaManagerImpl.getInstance());
        request.setStaticId(id);
        // Converts milliseconds to whole seconds by integer division and narrows the result to
        // int; for example, 1,500,999 ms becomes 1500.
        request.setStartDate((int)(beginningDate.getDate().getTime() / 1000));
        request.setPeriodicType(periodTypeComboBox.getSelectedID());
        // Only an existing period sends an expire date, because the stop date widget is hidden for
        // a new one.
        if (id != 0)
            request.setExpireDate((int)(stopDate.getDate().getTime() / 1000));
        if (setNumberOfChargeCheckBox.isSelected())
            request.setDiscountInterval((Integer) chargesPerWeekSpinner.getValue());
        // Custom duration is sent only for type id 0x100000, the same value for which the listener
        // in loadInfo enables the spinner.
        if (periodTypeComboBox.getSelectedID() == 0x100000)
            request.setCustomDuration((Integer) customDurationSpinner.getValue());
        // Index 0 sends 0 for no month; indexes 1 to 12 send the month number.
        request.setInvoiceMonth(InvoiceMonthComboBox.getSelectedIndex());
        request.call();
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Must come before the spinners below are configured, because it creates them and the code
        // that follows does not.
        createUIComponents();
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0, 0));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        contentPane.add(panel1, BorderLayout.CENTER);
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        // Default size; loadInfo lowers it to 400x200 in add mode.
        mainPanel.setMinimumSize(new Dimension(400, 260));
        mainPanel.setPreferredSize(new Dimension(400, 260));
        // Labels sit in column 0 and fields in column 2, on even rows 0 to 14. Odd rows and column
        // 1 hold empty spacer panels, with the ones in rows 1 and 5 wrapped in the ids and ets
        // containers. The row-15 panel with weighty 1 takes the spare height.
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel1.add(mainPanel, gbc);
        IDLabel = new JLabel();
        // Label text comes straight from the Language bundle rather than the inherited resource
        // object. It may carry an & mnemonic marker, which $$$loadLabelText$$$ strips.
        $$$loadLabelText$$$(IDLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("ID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(IDLabel, gbc);
        final JLabel label1 = new JLabel();
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Set number of charges"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 12;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Custom duration"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 10;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        final JLabel label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Period type"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        stopDateLabel = new JLabel();
        $$$loadLabelText$$$(stopDateLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("End time"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(stopDateLabel, gbc);
        final JLabel label4 = new JLabel();
        $$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Start time"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label4, gbc);
        final JLabel label5 = new JLabel();
        $$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Charges per week"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 14;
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
        // Starts disabled; only the period type listener in loadInfo enables it.
        customDurationSpinner.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 10;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(customDurationSpinner, gbc);
        // Starts disabled; only the checkbox listener in loadInfo enables it.
        chargesPerWeekSpinner.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 14;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(chargesPerWeekSpinner, gbc);
        setNumberOfChargeCheckBox = new JCheckBox();
        setNumberOfChargeCheckBox.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 12;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(setNumberOfChargeCheckBox, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 11;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 13;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel5, gbc);
        periodTypeComboBox = new PTComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(periodTypeComboBox, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 15;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel7, gbc);
        // Wraps the spacer under the stop date row, so hiding it in add mode removes that gap
        // along with the stop date.
        ets = new JPanel();
        ets.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(ets, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        ets.add(panel8, gbc);
        // Wraps the spacer under the ID row, so hiding it in add mode removes that gap along with
        // the ID field.
        ids = new JPanel();
        ids.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(ids, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        ids.add(panel9, gbc);
        InvoiceMonthComboBox = new JComboBox();
        // Disabled at start; only the period type listener in loadInfo enables it.
        InvoiceMonthComboBox.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(InvoiceMonthComboBox, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 9;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel10, gbc);
        InvoiceMonthLabel = new JLabel();
        $$$loadLabelText$$$(InvoiceMonthLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Report period"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(InvoiceMonthLabel, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Strips & markers from the text. The first & followed by a character other than & marks
        // that character as the mnemonic, && yields a literal &, and a trailing lone & is dropped.
        // For example, "Sta&rt" gives the text "Start" with mnemonic r at index 3.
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
                    // Indexes into the stripped text, not the input, so the index still points at
                    // the right letter after earlier markers are removed.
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
        // Returns the outer BorderLayout panel; getForm instead returns mainPanel, which is nested
        // inside it.
        return contentPane;
    }
}
