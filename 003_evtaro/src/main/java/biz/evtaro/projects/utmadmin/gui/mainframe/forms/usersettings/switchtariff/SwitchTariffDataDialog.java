package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.switchtariff;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetServicesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTariffsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.permissions.PermissionComboBox;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Switch tariff special dialog.
 * This dialog uses for adding and editing switch tariff data.
 */
public class SwitchTariffDataDialog extends DialogModel {
    private JPanel mainPanel;
    private JTextField minBalanceTextField;
    private JTextField freeBalanceTextField;
    private JCheckBox useMinBalanceCheckBox;
    private JCheckBox useFreeBalanceCheckBox;
    private PermissionComboBox serviceComboBox;
    private JComboBox tariffComboBox;
    private Map<String, Integer> servicesMap;
    private Map<String, Integer> tariffsMap;

    /**
     * Create additional components. Only {@link PermissionComboBox}.
     */
    private void createUIComponents() {
        serviceComboBox = new PermissionComboBox(new int[]{8449});
    }

    /**
     * Constructor using before the adding item.
     */
    public SwitchTariffDataDialog() {
        $$$setupUI$$$();
    }

    /**
     * Constructor using before the editing item.
     * @param item editing item.
     * @see DialogModel
     */
    public SwitchTariffDataDialog(Map<String, Object> item) {
        super(item);
    }

    /**
     * {@inheritDoc}
     * @return dialog view.
     */
    @Override
    public Component getForm() {
        $$$setupUI$$$();
        return mainPanel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getItemName() {
        return "Tariff";
    }

    /**
     * Special method for filling service combobox.
     * Using {@link UrfaGetServicesList}
     * @throws  biz.evtaro.control.transport.urfa.UrfaException on URFA error.
     */
    private void fillServices() throws UrfaException {
        serviceComboBox.removeAllItems();
        servicesMap = new LinkedHashMap<String, Integer>();
        servicesMap.put("---", 0);
        if (UrfaManagerImpl.getInstance().isPermitted(8449)) {
            UrfaGetServicesList action = new UrfaGetServicesList(UrfaManagerImpl.getInstance());
            action.setWhichService(1);
            action.call();
            for (int i = 0; i < action.getServicesCount(); i++) {
                if (action.getServiceTypeArray1()[i] == 1) {
                    servicesMap.put(action.getServiceNameArray1()[i] + " (" + action.getServiceIdArray1()[i] + ")", action.getServiceIdArray1()[i]);
                }
            }
            for (String key : servicesMap.keySet()) {
                serviceComboBox.addItem(key);
            }
        }
    }

    /**
     * Special method for filling tariff combobox.
     * Using {@link UrfaGetTariffsList}
     * @throws  biz.evtaro.control.transport.urfa.UrfaException on URFA error.
     */
    private void fillTariffs() throws UrfaException {
        tariffComboBox.removeAllItems();
        tariffsMap = new LinkedHashMap<String, Integer>();
        UrfaGetTariffsList action = new UrfaGetTariffsList(UrfaManagerImpl.getInstance());
        action.call();
        for (int i = 0; i < action.getTariffsCount(); i++) {
            tariffsMap.put(action.getName1()[i] + " (" + action.getId1()[i] + ")", action.getId1()[i]);
        }
        for (String key : tariffsMap.keySet()) {
            tariffComboBox.addItem(key);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadInfo() throws UrfaException {
        fillServices();
        fillTariffs();
        this.setAddMode((item.get("id") == null));
        if (!isAddMode()) {
            minBalanceTextField.setText(item.get("min_balance") + "");
            useMinBalanceCheckBox.setSelected(item.get("use_min_balance").equals(1));
            freeBalanceTextField.setText(item.get("free_balance") + "");
            useFreeBalanceCheckBox.setSelected(item.get("use_free_balance").equals(1));
            if (((Integer) item.get("service_id")) != 0) {
                for (String key : servicesMap.keySet()) {
                    if (((Integer) item.get("service_id")).equals(servicesMap.get(key))) {
                        serviceComboBox.setSelectedItem(key);
                    }
                }
            }
            if (((Integer) item.get("id")) != 0) {
                for (String key : tariffsMap.keySet()) {
                    if (((Integer) item.get("id")).equals(tariffsMap.get(key))) {
                        tariffComboBox.setSelectedItem(key);
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void saveInfo() throws UrfaException {
        // Without the services list the service box is empty: a new tariff gets no service (0), an
        // edited one keeps its own. Resolving the service's name below still reads that list.
        Integer serviceId = serviceComboBox.getSelectedItem() == null ? (Integer) item.getOrDefault("service_id", 0) : servicesMap.get(serviceComboBox.getSelectedItem());
        item = new HashMap<String, Object>();
        item.put("id", tariffsMap.get(tariffComboBox.getSelectedItem()));
        item.put("name", Resolve.getTPName(tariffsMap.get(tariffComboBox.getSelectedItem())));
        item.put("service_id", serviceId);
        item.put("service_name", Resolve.getServiceName(serviceId));
        item.put("min_balance", Double.parseDouble(minBalanceTextField.getText()));
        item.put("free_balance", Double.parseDouble(freeBalanceTextField.getText()));
        item.put("use_min_balance", useMinBalanceCheckBox.isSelected() ? 1 : 0);
        item.put("use_free_balance", useFreeBalanceCheckBox.isSelected() ? 1 : 0);
    }

    /**
     * Check double values.
     * @throws IllegalArgumentException on error
     */
    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkDouble(minBalanceTextField, "Min balance");
        checkDouble(freeBalanceTextField, "Free balance");
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setMinimumSize(new Dimension(550, 125));
        mainPanel.setPreferredSize(new Dimension(550, 125));
        panel1.add(mainPanel, BorderLayout.CENTER);
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Min balance"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer1, gbc);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Free balance"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        minBalanceTextField = new JTextField();
        minBalanceTextField.setText("0");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(minBalanceTextField, gbc);
        freeBalanceTextField = new JTextField();
        freeBalanceTextField.setText("0");
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 7;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(freeBalanceTextField, gbc);
        useMinBalanceCheckBox = new JCheckBox();
        this.$$$loadButtonText$$$(useMinBalanceCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Use"));
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(useMinBalanceCheckBox, gbc);
        useFreeBalanceCheckBox = new JCheckBox();
        this.$$$loadButtonText$$$(useFreeBalanceCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Use"));
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 7;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(useFreeBalanceCheckBox, gbc);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Service"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer2, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 5;
        gbc.gridwidth = 7;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(serviceComboBox, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer3, gbc);
        final JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer4, gbc);
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Tariff"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label4, gbc);
        tariffComboBox = new JComboBox<String>();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridwidth = 5;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(tariffComboBox, gbc);
        final JPanel spacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer5, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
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
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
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
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
