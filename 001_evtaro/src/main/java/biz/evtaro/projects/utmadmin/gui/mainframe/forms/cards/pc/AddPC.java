/*
 * Fills a form and sends one card pool add call. loadInfo shows the pool id when the row has one
 * and fills the currency and service combo boxes from the core, keeping maps from each display
 * text to its id; saveInfo reads the fields, turns the selected texts back into ids through those
 * maps and sends the call, with pool id 0 when the row has no id. getForm must run before
 * loadInfo, and loadInfo before saveInfo, which relies on the maps.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.cards.pc;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaCardPoolAdd;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.CurrencyFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.UTMCurrency;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Creates prepaid cards: a new card pool when opened with no row, or more cards in the pool whose
 * "id" the row holds.
 */
public class AddPC extends DialogModel {
    private JPanel mainPanel;
    private JTextField poolIdTextField;
    private JTextField sizeTextField;
    private JTextField secretSizeTextField;
    private JTextField balanceTextField;
    private JComboBox currencyComboBox;
    private JDateTime expireDateTime;
    private JTextField daysTextField;
    private JComboBox serviceComboBox;
    private JCheckBox randomCheckBox;
    /**
     * Keys are the exact combo texts, "name (id)", so getSelectedItem maps straight back to the
     * id; the id in the text keeps equal names apart, and LinkedHashMap keeps the core's order.
     */
    private Map<String, Integer> currenciesMap;
    private Map<String, Integer> servicesMap;

    public AddPC(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        setupUI();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Add card";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // Without an id the read-only field stays empty.
        if (item.get("id") != null) {
            poolIdTextField.setText("" + item.get("id"));
        }
        currenciesMap = new LinkedHashMap<String, Integer>();
        for (UTMCurrency currency : CurrencyFunctions.getCurrencyList()) {
            currenciesMap.put(currency.getCurrencyBriefName() + " (" + currency.getId() + ")", currency.getId());
        }
        for (String key : currenciesMap.keySet()) {
            currencyComboBox.addItem(key);
        }
        servicesMap = new LinkedHashMap<String, Integer>();
        // "---" with id 0 comes first, so it is the default selection and is sent when no service
        // is chosen.
        servicesMap.put("---", 0);
        UrfaGetServicesList services = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
        services.setWhichService(1);
        services.call();
        for (int i = 0; i < services.getServicesCount(); i++) {
            servicesMap.put(services.getServiceNameArray1()[i] + " (" + services.getServiceIdArray1()[i] + ")", services.getServiceIdArray1()[i]);
        }
        for (String key : servicesMap.keySet()) {
            serviceComboBox.addItem(key);
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        UrfaCardPoolAdd add = new UrfaCardPoolAdd(UrfaManagerImpl.getInstance());
        // 0 when the row has no id, otherwise the id of the pool the cards are added to.
        add.setPoolId(item.get("id") == null ? 0 : (Integer) item.get("id"));
        add.setSize(Integer.parseInt(sizeTextField.getText()));
        add.setSecSize(Integer.parseInt(secretSizeTextField.getText()));
        add.setBalance(Double.parseDouble(balanceTextField.getText()));
        // The lookup uses the selected text; checkInfo rejects a null selection, which happens
        // when the currency list is empty.
        add.setCurrency(currenciesMap.get(currencyComboBox.getSelectedItem()));
        // Milliseconds become seconds by integer division, e.g. 1700000000123 ms gives 1700000000
        // s; the int cast holds seconds up to 2147483647.
        add.setExpire((int) (expireDateTime.getDate().getTime() / 1000L));
        add.setDays(Integer.parseInt(daysTextField.getText()));
        add.setServiceId(servicesMap.get(serviceComboBox.getSelectedItem()));
        // Sent as 1 when the box is ticked, else 0.
        add.setRandom(randomCheckBox.isSelected() ? 1 : 0);
        add.call();
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkInt(sizeTextField, "Cards count");
        checkInt(secretSizeTextField, "Password length");
        checkDouble(balanceTextField, "Balance");
        checkInt(daysTextField, "Period of use");
        // As the field checks above run first, a currency error is raised only once all numeric
        // fields parse.
        if (!settingListeners && currencyComboBox.getSelectedItem() == null) {
            throw new IllegalArgumentException(resource.getString("Currency") + " " + resource.getString("field is invalid"));
        }
    }

    private void setupUI() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        poolIdTextField = new JTextField();
        poolIdTextField.setEditable(false);
        sizeTextField = new JTextField("1");
        secretSizeTextField = new JTextField("8");
        balanceTextField = new JTextField("0");
        currencyComboBox = new JComboBox();
        expireDateTime = new JDateTime(false);
        // The expiry date starts at the current time.
        expireDateTime.setDate(new Date());
        daysTextField = new JTextField("0");
        serviceComboBox = new JComboBox();
        randomCheckBox = new JCheckBox(resource.getString("Random numbers"));
        addRow(0, "Pool ID", poolIdTextField);
        addRow(1, "Cards count", sizeTextField);
        addRow(2, "Password length", secretSizeTextField);
        addRow(3, "Balance", balanceTextField);
        addRow(4, "Currency", currencyComboBox);
        addRow(5, "Use before", expireDateTime);
        addRow(6, "Period of use", daysTextField);
        addRow(7, "Service", serviceComboBox);
        // The checkbox goes in row 8 under the fields in column 2, with no label of its own.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(randomCheckBox, gbc);
    }

    /**
     * Each row has three columns: the label, a spacer panel, and the field, which alone has
     * weightx and takes the extra width.
     */
    private void addRow(int row, String labelKey, JComponent field) {
        final JLabel label = new JLabel();
        label.setText(resource.getString(labelKey));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label, gbc);
        final JPanel spacer = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(field, gbc);
        label.setLabelFor(field);
    }
}
