/*
 * Builds and serves a Swing form tab for a telephony service's main parameters: periodic cost,
 * minimal invoice sum, charge method and policy, scheme, contract type, free time, period lengths
 * and steps, tariffication unit size, session limit and a discount-free-time flag. The constructor
 * lays out the grid of labelled fields and then fills the charge-method list. Charge policies,
 * schemes and contract types arrive later through the load methods, and two name-to-id maps tie
 * scheme and contract type names to their ids. Getters and setters convert between field text and
 * numbers, mostly treating empty text as zero, and validate passes each numeric field to the
 * owning frame's check methods.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.gui.serviceframe.ServiceFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * Tab for Telephony Service with main parameters
 */
public class ServiceTelTab extends ServicePeriodicTab {
    /**
     * Public, and also reached through get/setCostTextField, which pass plain text. It starts as
     * "0" and is enabled only when the constructor's flag is true.
     */
    public JTextField costTextField;
    /**
     * Holds three fixed entries added by the constructor. The selected index (0 beginning, 1 end,
     * 2 flow) is the value that get/setChargeMethodComboBox exchange.
     */
    protected JComboBox chargeMethodComboBox;
    /**
     * Items are ChargePolicyItem objects, so the list shows "name (id)" and the id is read
     * straight from the selected item.
     */
    protected JComboBox chargePolicyCB;
    protected JComboBox contractTypeCB;
    protected JComboBox schemeIdCB;
    /**
     * Maps each loaded contract type name to its id. The same name strings fill contractTypeCB,
     * and lookups in both directions rely on that pairing.
     */
    private Map<String, Integer> contractTypeMap;
    /**
     * Works like contractTypeMap but for schemes, plus the "----" entry mapped to 0 that
     * loadSchemes adds first.
     */
    private Map<String, Integer> schemeMap;
    /**
     * The grid panel that getTab and getMainPanel return; every input field lives in it.
     */
    private JPanel mainPanel;
    protected JTextField freeTimeTextField;
    protected JTextField startingPeriodLenthTextField;
    protected JTextField startingPeriodStepTextField;
    protected JTextField nextPeriodStepTextField;
    protected JTextField tunitSizeTextField;
    protected JTextField limitTextField;
    /**
     * Checked by default in the layout code, and read and written as a plain boolean through
     * get/setDiscountFreeTime.
     */
    protected JCheckBox cbDiscountFreeTime;
    /**
     * Empty by default; empty text reads as 0 in getMinimalSumm.
     */
    private JTextField minPaymentTextField;

    /**
     * Builds the form on a GridBagLayout. Inputs sit in column 5 with weightx 1.0 so they take
     * spare width, and their labels sit in column 3 or span columns 1 to 3, anchored east. Empty
     * JPanels in the rows between act as vertical spacers. This must run before any other member
     * touches a field, since every field is created here.
     */
    private void $$$setupUI$$$() {
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        panel1.add(mainPanel, BorderLayout.CENTER);
        final JLabel label1 = new JLabel();
        // Each caption comes from the Language resource bundle by its English key. A missing key
        // makes getString throw MissingResourceException, so a new label needs a new bundle entry.
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Free time"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 15;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Next period step"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 21;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        final JLabel label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Starting period step"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 19;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        final JLabel label4 = new JLabel();
        $$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Starting period length"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 17;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label4, gbc);
        final JLabel label5 = new JLabel();
        label5.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 25;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label5, gbc);
        final JLabel label6 = new JLabel();
        $$$loadLabelText$$$(label6, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Tariffication unit size"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 23;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label6, gbc);
        final JLabel label7 = new JLabel();
        label7.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 22;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label7, gbc);
        final JLabel label8 = new JLabel();
        $$$loadLabelText$$$(label8, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Limit of simultaneous sessions"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 26;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label8, gbc);
        freeTimeTextField = new JTextField();
        freeTimeTextField.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 15;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(freeTimeTextField, gbc);
        startingPeriodLenthTextField = new JTextField();
        startingPeriodLenthTextField.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 17;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(startingPeriodLenthTextField, gbc);
        startingPeriodStepTextField = new JTextField();
        startingPeriodStepTextField.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 19;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(startingPeriodStepTextField, gbc);
        nextPeriodStepTextField = new JTextField();
        // Next period step defaults to "1" and unit size to "60". The getters for these two fields
        // have no empty-to-zero rule.
        nextPeriodStepTextField.setText("1");
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 21;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(nextPeriodStepTextField, gbc);
        tunitSizeTextField = new JTextField();
        tunitSizeTextField.setText("60");
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 23;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(tunitSizeTextField, gbc);
        limitTextField = new JTextField();
        limitTextField.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 26;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(limitTextField, gbc);
        final JLabel label9 = new JLabel();
        $$$loadLabelText$$$(label9, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Discount free time"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 28;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.NORTHEAST;
        mainPanel.add(label9, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 29;
        gbc.gridwidth = 2;
        // weighty 1.0 on this bottom spacer absorbs all extra height, so the rows above stay
        // packed at the top.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel2, gbc);
        cbDiscountFreeTime = new JCheckBox();
        cbDiscountFreeTime.setSelected(true);
        cbDiscountFreeTime.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 28;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        mainPanel.add(cbDiscountFreeTime, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 16;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 18;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 20;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 22;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 24;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel7, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 27;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel8, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 15;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel9, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 21;
        // Left-margin spacer in column 0. Its weightx of 0.2 gives it a small share of spare
        // width, against 1.0 for the input column.
        gbc.weightx = 0.2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel10, gbc);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 15;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel11, gbc);
        final JLabel label10 = new JLabel();
        $$$loadLabelText$$$(label10, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Periodic cost"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label10, gbc);
        costTextField = new JTextField();
        costTextField.setText("0");
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(costTextField, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel12, gbc);
        final JLabel label11 = new JLabel();
        $$$loadLabelText$$$(label11, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Charge method"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label11, gbc);
        chargeMethodComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 5;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(chargeMethodComboBox, gbc);
        final JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel13, gbc);
        final JLabel label12 = new JLabel();
        $$$loadLabelText$$$(label12, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Charge policy"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 7;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label12, gbc);
        chargePolicyCB = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 7;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(chargePolicyCB, gbc);
        // This separator at row 13 spans six columns and splits the charging settings above (rows
        // 0 to 12) from the time settings below (rows 14 to 29).
        final JSeparator separator1 = new JSeparator();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 13;
        gbc.gridwidth = 6;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(separator1, gbc);
        final JPanel panel14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 14;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel14, gbc);
        final JPanel panel15 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel15, gbc);
        minPaymentTextField = new JTextField();
        minPaymentTextField.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(minPaymentTextField, gbc);
        final JPanel panel16 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel16, gbc);
        final JLabel label13 = new JLabel();
        $$$loadLabelText$$$(label13, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Minimal invoice summ"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label13, gbc);
        final JPanel panel17 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel17, gbc);
        final JLabel label14 = new JLabel();
        $$$loadLabelText$$$(label14, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Scheme id"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 9;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label14, gbc);
        schemeIdCB = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 9;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(schemeIdCB, gbc);
        final JPanel panel18 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 10;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel18, gbc);
        final JLabel label15 = new JLabel();
        $$$loadLabelText$$$(label15, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Contract type"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 11;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label15, gbc);
        contractTypeCB = new JComboBox();
        final DefaultComboBoxModel defaultComboBoxModel1 = new DefaultComboBoxModel();
        // Starts with an empty model that loadContractTypes fills.
        contractTypeCB.setModel(defaultComboBoxModel1);
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 11;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(contractTypeCB, gbc);
        final JPanel panel19 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 12;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel19, gbc);
        // Links labels to fields, so a label mnemonic moves focus to its field.
        label1.setLabelFor(freeTimeTextField);
        label2.setLabelFor(nextPeriodStepTextField);
        label3.setLabelFor(startingPeriodStepTextField);
        label4.setLabelFor(startingPeriodLenthTextField);
        label6.setLabelFor(tunitSizeTextField);
        label8.setLabelFor(limitTextField);
        label9.setLabelFor(limitTextField);
        label13.setLabelFor(limitTextField);
    }

    /**
     * Sets the label text, treating the first single '&amp;' as a mnemonic marker.
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        // Each '&' is skipped and the next character is copied as is. A doubled "&&" therefore
        // yields one literal '&', and later single '&'s are dropped without setting a mnemonic.
        // For example, "Save && &Exit" becomes "Save & Exit" with mnemonic 'E' at index 7.
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A trailing '&' has nothing after it, so the loop ends and the '&' is dropped.
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken from result, not text, so it points into the displayed
                    // string after earlier markers have been removed.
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

    @Override
    public String getCostTextField() {
        // Returns the raw text without parsing; empty or non-numeric text passes through
        // unchanged.
        return costTextField.getText();
    }

    @Override
    public void setCostTextField(String costTextField) {
        this.costTextField.setText(costTextField);
    }

    @Override
    public int getChargeMethodComboBox() {
        // Returns a position in the list, not an id: 0, 1 or 2 as added by the constructor, or -1
        // when nothing is selected.
        return chargeMethodComboBox.getSelectedIndex();
    }

    @Override
    public void setChargeMethodComboBox(int selectedId) {
        // The index must be -1 or one of the three entries; JComboBox rejects other values with
        // IllegalArgumentException.
        chargeMethodComboBox.setSelectedIndex(selectedId);
    }

    public void setChargePolicyCbEnabled(boolean value) {
        chargePolicyCB.setEnabled(value);
    }

    public void setChargeMethodEnabled(boolean value) {
        chargeMethodComboBox.setEnabled(value);
    }

    /**
     * @param chargePolicies Vector of charge policies with elements "Id", "Name"
     */
    @Override
    public void loadChargePolicies(Vector<Map<String, Object>> chargePolicies) {
        // Appends to whatever the list already holds, so a second call lists each policy again.
        // Each map must hold an Integer under "Id" and a String under "Name", otherwise the casts
        // throw ClassCastException.
        for (int i = 0; i < chargePolicies.size(); i++) {
            final Map<String, Object> chargePolicy = chargePolicies.get(i);
            final ChargePolicyItem chargePolicyItem =
                    new ChargePolicyItem((Integer) chargePolicy.get("Id"), (String) chargePolicy.get("Name"));
            chargePolicyCB.addItem(chargePolicyItem);
        }
    }

    /**
     * @return an Id of chosen charge policy
     */
    @Override
    public int getChargePolicy() {
        // Needs a selected item. With an empty list, getSelectedItem returns null and reading id
        // throws NullPointerException.
        return ((ChargePolicyItem) chargePolicyCB.getSelectedItem()).id;
    }

    @Override
    public void setChargePolicy(int id) {
        // Scans every item without stopping. If no id matches, the selection stays as it was; with
        // duplicate ids, the last match ends up selected.
        for (int i = 0; i < chargePolicyCB.getItemCount(); i++) {
            final ChargePolicyItem chargePolicy = (ChargePolicyItem) chargePolicyCB.getItemAt(i);
            if (chargePolicy.id == id)
                chargePolicyCB.setSelectedItem(chargePolicy);
        }
    }

    @Override
    public void loadContractTypes(Vector<Map<String, Object>> contractTypes) {
        // Keys here are lowercase "name" and "id", unlike the charge-policy maps. The same name
        // object goes into the map and the combo box. A repeated name keeps only the later id in
        // the map but appears twice in the list.
        for (int i = 0; i < contractTypes.size(); i++) {
            final Map<String, Object> contractType = contractTypes.get(i);
            contractTypeMap.put((String) contractType.get("name"), (Integer) contractType.get("id"));
            contractTypeCB.addItem((String) contractType.get("name"));
        }
    }

    @Override
    public void setContractType(int id) {
        // Looks for a name whose id equals the argument; the Integer is unboxed, so ids compare by
        // value. HashMap order is unspecified, so if two names share an id, either may be chosen.
        Set<String> set = contractTypeMap.keySet();
        for (String str : set) {
            if (contractTypeMap.get(str) == id) {
                contractTypeCB.setSelectedItem(str);
                return;
            }
        }
        // An unknown id falls back to the first entry, which needs at least one loaded contract
        // type.
        contractTypeCB.setSelectedIndex(0);
    }

    @Override
    public int getContractTypeId() {
        // Compares with == rather than equals, so a match needs the selected item to be the very
        // String object used as a key. loadContractTypes stores one object in both places. Returns
        // 0 when nothing matches, including when nothing is selected.
        Set<String> set = contractTypeMap.keySet();
        for (String str : set) {
            if (str == contractTypeCB.getSelectedItem()) {
                return contractTypeMap.get(str);
            }
        }
        return 0;
    }

    @Override
    public void loadSchemes(Vector<Map<String, Object>> schemes) {
        // The "----" placeholder is added before the loaded schemes, so it sits at index 0 and
        // stands for id 0.
        schemeMap.put("----", 0);
        schemeIdCB.addItem("----");
        for (int i = 0; i < schemes.size(); i++) {
            final Map<String, Object> scheme = schemes.get(i);
            schemeMap.put((String) scheme.get("name"), (Integer) scheme.get("id"));
            schemeIdCB.addItem((String) scheme.get("name"));
        }
    }

    @Override
    public void setScheme(int id) {
        Set<String> set = schemeMap.keySet();
        for (String str : set) {
            if (schemeMap.get(str) == id) {
                schemeIdCB.setSelectedItem(str);
                return;
            }
        }
        // An unmatched id, including 0, lands on index 0, which is the "----" placeholder once
        // loadSchemes has run. getSchemeId then reads that back as 0.
        schemeIdCB.setSelectedIndex(0);
    }

    @Override
    public int getSchemeId() {
        Set<String> set = schemeMap.keySet();
        for (String str : set) {
            // Uses the same identity comparison as getContractTypeId. Both "----" literals are the
            // same interned String, so the placeholder matches its own key.
            if (str == schemeIdCB.getSelectedItem()) {
                return schemeMap.get(str);
            }
        }
        return 0;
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
     * Does nothing; fields change only through the setters and load methods.
     */
    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }

    public ServiceTelTab(boolean buttonsPanelEnabled) {
        setSmallIcon(new ImageIcon(getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/service/service_parameters_24.png")));
        setSmallIcon(new ImageIcon(getClass().getResource(
                "/biz/evtaro/utmutils/swing/resourses/service/service_parameters_24.png")));
        // Must come before the lines below, which use fields it creates.
        $$$setupUI$$$();
        // The flag enables or disables only the cost field and the charge-method list; the other
        // fields stay editable.
        costTextField.setEnabled(buttonsPanelEnabled);
        chargeMethodComboBox.setEnabled(buttonsPanelEnabled);
        // The order of these three entries sets the indices used by get/setChargeMethodComboBox: 0
        // beginning, 1 end, 2 flow.
        chargeMethodComboBox.addItem(resource.getString("at the beginning of the period"));
        chargeMethodComboBox.addItem(resource.getString("at the end of the period"));
        chargeMethodComboBox.addItem(resource.getString("flow method"));
        // Both maps are created here, so a load call made before construction finishes would find
        // them null.
        contractTypeMap = new HashMap<String, Integer>();
        schemeMap = new HashMap<String, Integer>();
    }

    @Override
    public Component getTab() {
        // Returns the same mainPanel as getMainPanel.
        return mainPanel;
    }

    public long getFreeTimeSpinner() {
        // Empty text reads as 0, and text that Long.parseLong rejects (letters, decimals, spaces)
        // reads as -1, so a caller can tell unset from invalid. For example, "90" gives 90, ""
        // gives 0 and "1.5" gives -1. Most other numeric getters below follow this pattern.
        if (freeTimeTextField.getText().isEmpty()) return 0;
        try {
            return Long.parseLong(freeTimeTextField.getText());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public void setFreeTimeSpinner(long value) {
        // Zero shows as an empty field, matching the getter's empty-to-zero rule, so a round trip
        // keeps 0 as 0.
        if (value == 0) {
            freeTimeTextField.setText("");
            return;
        }
        freeTimeTextField.setText("" + value);
    }

    public int getLimitOfSimultaneousSessionsSpinner() {
        if (limitTextField.getText().isEmpty()) return 0;
        try {
            // Parses as int, so text above 2147483647 fails and returns -1 instead of a large
            // value.
            return Integer.parseInt(limitTextField.getText());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setLimitOfSimultaneousSessionsSpinner(int value) {
        if (value == 0) {
            limitTextField.setText("");
            return;
        }
        limitTextField.setText("" + value);
    }

    public long getStartingPeriodLenghtSpinner() {
        if (startingPeriodLenthTextField.getText().isEmpty()) return 0;
        try {
            return Long.parseLong(startingPeriodLenthTextField.getText());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public void setStartingPeriodLenghtSpinner(long value) {
        if (value == 0) {
            startingPeriodLenthTextField.setText("");
            return;
        }
        startingPeriodLenthTextField.setText("" + value);
    }

    /**
     * No empty check here: empty text fails to parse and returns -1, unlike free time or the
     * session limit.
     */
    public long getTunitSizeSpinner() {
        try {
            return Long.parseLong(tunitSizeTextField.getText());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public void setTunitSizeSpinner(long value) {
        // Writes every value, zero included, as digits, so 0 becomes "0".
        tunitSizeTextField.setText("" + value);
    }

    public long getNextPeriodStepSpinner() {
        // The default text "1" reads as 1. Empty text reads as -1, since there is no empty check.
        try {
            return Long.parseLong(nextPeriodStepTextField.getText());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public void setNextPeriodStepSpinner(long value) {
        nextPeriodStepTextField.setText("" + value);
    }

    public long getStartingPeriodStepSpinner() {
        if (startingPeriodStepTextField.getText().isEmpty()) return 0;
        try {
            return Long.parseLong(startingPeriodStepTextField.getText());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public void setStartingPeriodStepSpinner(long value) {
        if (value == 0) {
            startingPeriodStepTextField.setText("");
            return;
        }
        startingPeriodStepTextField.setText("" + value);
    }

    public void setDiscountFreeTime(boolean value) {
        cbDiscountFreeTime.setSelected(value);
    }

    public boolean getDiscountFreeTime() {
        return cbDiscountFreeTime.isSelected();
    }

    public void setMinimalSumm(double value) {
        // Zero becomes empty text. Any other value uses Double's string form, so 12.5 gives "12.5"
        // and 100 gives "100.0".
        minPaymentTextField.setText((value != 0 ? "" + value : ""));
    }

    public double getMinimalSumm() {
        if (minPaymentTextField.getText().isEmpty()) return 0;
        // Unlike the long getters, bad text is not caught here: "abc" makes Double.parseDouble
        // throw NumberFormatException to the caller.
        return Double.parseDouble(minPaymentTextField.getText());
    }

    public JTextField getMinPaymentTextField() {
        // Hands out the field itself, so a caller can change its text or colour directly, outside
        // setMinimalSumm's zero-to-empty rule.
        return minPaymentTextField;
    }

    public void validate(ServiceFrame serviceFrame) throws IllegalArgumentException {
        // Every background goes back to white before any check runs, so colour set on an earlier
        // call does not carry over.
        costTextField.setBackground(Color.WHITE);
        minPaymentTextField.setBackground(Color.WHITE);
        freeTimeTextField.setBackground(Color.WHITE);
        limitTextField.setBackground(Color.WHITE);
        nextPeriodStepTextField.setBackground(Color.WHITE);
        tunitSizeTextField.setBackground(Color.WHITE);
        startingPeriodStepTextField.setBackground(Color.WHITE);
        startingPeriodLenthTextField.setBackground(Color.WHITE);
        // Each check receives this tab, the field and a caption. Cost and minimal sum pass
        // different final flags (false and true), and the remaining six fields use the
        // int-or-empty check. Checks run in this order, and an IllegalArgumentException thrown by
        // one skips the rest.
        serviceFrame.checkDouble(this, costTextField, "Cost", false);
        serviceFrame.checkDouble(this, minPaymentTextField, "Minimal invoice summ", true);
        serviceFrame.checkIntOrEmpty(this, freeTimeTextField, "Free time");
        serviceFrame.checkIntOrEmpty(this, limitTextField, "Limit of simultaneous sessions");
        serviceFrame.checkIntOrEmpty(this, nextPeriodStepTextField, "Next period step");
        serviceFrame.checkIntOrEmpty(this, startingPeriodLenthTextField, "Starting period length");
        serviceFrame.checkIntOrEmpty(this, startingPeriodStepTextField, "Starting period step");
        serviceFrame.checkIntOrEmpty(this, tunitSizeTextField, "Tarification unit size");
    }

    /**
     * Pairs a charge-policy id with its name for chargePolicyCB.
     */
    private class ChargePolicyItem {

        public int id;
        public String name;

        ChargePolicyItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            // This is the text the combo box displays, for example "Basic (3)".
            return name + " (" + id + ")";
        }
    };
}
