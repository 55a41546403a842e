/*
 * Shows and edits a user's passport, tax, registration and bank details, personal manager,
 * connection date and comments, above a table of additional parameters. The tab loads and saves
 * nothing itself: values come in through the set methods and go out through the get methods, while
 * the field getters hand out the components for direct use. Banks travel as ids: the combo box
 * holds BankItem entries, the setter picks an entry by id and getBankId returns the chosen entry's
 * id. Construction builds the components first and only then fills the bank list, because
 * fillBanks writes into the combo box that the layout code creates.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.user;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.BankFunctions;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The user's passport, tax and bank details, comments, personal manager, connection date and the
 * table of additional parameters (name and editable value, one row per parameter).
 */
public class UserAdditionalParamsTab extends TabPanel {
    private JPanel panel;
    private JTextField passportField;
    private JTextField itinField;
    private JTextField regCodeField;
    private JComboBox bankNameField;
    private JTextField bankAccountField;
    private JTextArea commentsTextArea;
    private JTextField personalManagerField;
    private JLabel connectionDateLabel;
    private JDateTime connectionDateDateTime;
    private JPanel apPanel;
    /**
     * Public and also returned by getAdditionalParameters; built in createUIComponents with a
     * "name" column and a "value" column.
     */
    public TablePanelImpl additionalParameters;

    public UserAdditionalParamsTab() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/main_24.png")));
        $$$setupUI$$$();
        fillBanks();
    }

    /**
     * One bank of the combo box; shows its name and keeps its id.
     */
    private static class BankItem {
        /**
         * 0 is reserved for the blank entry; every other id comes from the bank list.
         */
        private int id;
        private String name;

        BankItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            // The combo box displays this text, so the blank entry shows as an empty line.
            return name;
        }
    }

    /**
     * The first entry (id 0) stands for "no bank", so a user without a bank keeps id 0 on save.
     */
    private void fillBanks() {
        bankNameField.addItem(new BankItem(0, ""));
        // Each map is cast to an Integer under "id" and a String under "name"; an empty list
        // leaves only the blank entry.
        for (Map<String, Object> bank : BankFunctions.getBankList()) {
            bankNameField.addItem(new BankItem((Integer) bank.get("id"), (String) bank.get("name")));
        }
    }

    @Override
    public String getTabName() {
        return "Additional";
    }

    @Override
    public int getTabType() {
        return USER;
    }

    @Override
    public String getGroupName() {
        return "User";
    }

    @Override
    protected Component getMainPanel() {
        return panel;
    }

    /**
     * Left empty because the tab's data is pushed in from outside through the set methods, so a
     * refresh has nothing to reload.
     */
    @Override
    protected void refreshTab() throws UrfaException {
    }

    public String getPassport() {
        return passportField.getText();
    }

    public String getItin() {
        return itinField.getText();
    }

    public String getRegCode() {
        return regCodeField.getText();
    }

    /**
     * The id of the chosen bank, 0 when none is chosen.
     */
    public int getBankId() {
        BankItem bank = (BankItem) bankNameField.getSelectedItem();
        // The blank entry and a null selection both give 0, so a caller cannot tell them apart.
        return bank == null ? 0 : bank.id;
    }

    public String getBankAccount() {
        return bankAccountField.getText();
    }

    public String getComments() {
        return commentsTextArea.getText();
    }

    public String getPersonalManager() {
        return personalManagerField.getText();
    }

    public Date getConnectionDate() {
        return connectionDateDateTime.getDate();
    }

    public void setPassportField(String passport) {
        passportField.setText(passport);
    }

    public void setItinField(String itin) {
        itinField.setText(itin);
    }

    public void setRegCodeField(String regCode) {
        regCodeField.setText(regCode);
    }

    /**
     * Selects the bank with this id; an id not in the list selects the empty entry.
     */
    public void setBankNameField(int bankId) {
        // Reset first so an unmatched id does not leave an earlier choice selected.
        bankNameField.setSelectedIndex(0);
        for (int i = 0; i < bankNameField.getItemCount(); i++) {
            // No break: if two entries share an id, the later one ends up selected.
            if (((BankItem) bankNameField.getItemAt(i)).id == bankId) {
                bankNameField.setSelectedIndex(i);
            }
        }
    }

    public void setBankAccountField(String bankAccount) {
        bankAccountField.setText(bankAccount);
    }

    public void setCommentsTextArea(String comments) {
        commentsTextArea.setText(comments);
    }

    public void setPersonalManagerField(String personalManager) {
        personalManagerField.setText(personalManager);
    }

    public void setConnectionDate(Date date) {
        connectionDateDateTime.setDate(date);
    }

    public JTextField getPassportField() {
        return passportField;
    }

    public JTextField getItinField() {
        return itinField;
    }

    public JTextField getRegCodeField() {
        return regCodeField;
    }

    public JComboBox getBankNameField() {
        return bankNameField;
    }

    public JTextField getBankAccountField() {
        return bankAccountField;
    }

    public JTextArea getCommentsTextArea() {
        return commentsTextArea;
    }

    public JTextField getPersonalManagerField() {
        return personalManagerField;
    }

    public JDateTime getConnectionDateDateTime() {
        return connectionDateDateTime;
    }

    public JLabel getConnectionDateLabel() {
        return connectionDateLabel;
    }

    public TablePanelImpl getAdditionalParameters() {
        return additionalParameters;
    }

    public JPanel getApPanel() {
        return apPanel;
    }

    private void createUIComponents() {
        connectionDateDateTime = new JDateTime();
        connectionDateDateTime.getButton().setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/down16.png")));
        connectionDateDateTime.getButton().setText("");
        // The first argument is this class's full name with "_ap" appended, that is
        // biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserAdditionalParamsTab_ap.
        additionalParameters = new TablePanelImpl(this.getClass().getName() + "_ap", true);
        MapTableModel model = additionalParameters.getTableModel();
        model.addColumn("name", "Name", true, false);
        model.addColumn("value", "Value", true, true);
        additionalParameters.setEditable(true);
        additionalParameters.setAppendable(false);
        additionalParameters.applyTableSettings();
    }

    /**
     * Labels sit in column 0 and their fields in column 1, one row each; the parameters table
     * takes the rest of the tab.
     */
    private void $$$setupUI$$$() {
        // Must come first: row 6 and the parameters panel add connectionDateDateTime and
        // additionalParameters, which would still be null without this call.
        createUIComponents();
        panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());
        panel.add(topPanel, BorderLayout.NORTH);
        passportField = new JTextField();
        addRow(topPanel, 0, new JLabel(resource.getString("Passport")), passportField);
        itinField = new JTextField();
        addRow(topPanel, 1, new JLabel(resource.getString("ITIN")), itinField);
        regCodeField = new JTextField();
        addRow(topPanel, 2, new JLabel(resource.getString("Reg code")), regCodeField);
        bankNameField = new JComboBox();
        addRow(topPanel, 3, new JLabel(resource.getString("Bank")), bankNameField);
        bankAccountField = new JTextField();
        addRow(topPanel, 4, new JLabel(resource.getString("Bank account")), bankAccountField);
        personalManagerField = new JTextField();
        addRow(topPanel, 5, new JLabel(resource.getString("Personal manager")), personalManagerField);
        connectionDateLabel = new JLabel(resource.getString("Connection date"));
        addRow(topPanel, 6, connectionDateLabel, connectionDateDateTime);
        // Three rows by twenty columns sets its preferred size; line wrapping keeps long comments
        // within that width, and the scroll pane takes the overflow in height.
        commentsTextArea = new JTextArea(3, 20);
        commentsTextArea.setLineWrap(true);
        addRow(topPanel, 7, new JLabel(resource.getString("Comments")), new JScrollPane(commentsTextArea));
        apPanel = new JPanel();
        apPanel.setLayout(new BorderLayout(0, 0));
        apPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Additional parameters")));
        // Only a preferred size; as the CENTER of panel the parameters box gets all the height
        // left after the field rows placed in NORTH.
        apPanel.setPreferredSize(new Dimension(300, 150));
        apPanel.add(additionalParameters, BorderLayout.CENTER);
        panel.add(apPanel, BorderLayout.CENTER);
    }

    /**
     * Same grid rule for every row: the label is anchored right against column 1, the field's
     * weightx of 1.0 gives column 1 all extra width, and both cells get 3 px above and below and 5
     * px at the sides.
     */
    private void addRow(JPanel target, int row, JComponent label, JComponent field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(label, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(field, gbc);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return panel;
    }
}
