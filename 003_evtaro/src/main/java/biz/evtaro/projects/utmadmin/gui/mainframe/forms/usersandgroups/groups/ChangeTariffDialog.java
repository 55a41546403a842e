/*
 * Offers two combo boxes of tariff plans and, on save, turns the two chosen labels back into
 * tariff ids, which getTPFrom and getTPTo then return. getForm builds the panel and fills both
 * lists in one step from TPFunctions.getTPMap. If that load fails, the failure is logged and the
 * lists stay empty instead of the form failing. loadInfo does nothing here, and checkInfo refuses
 * to go on while either combo has nothing selected.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.groups;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TPFunctions;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks for the tariff plan to replace and the tariff plan to set for the next accounting period
 * (group operation 4 of {@link GODialog}). Nothing is sent from here: the caller reads the chosen
 * ids after OK.
 */
public class ChangeTariffDialog extends DialogModel {
    private JPanel mainPanel;
    private JComboBox tpFromComboBox;
    private JComboBox tpToComboBox;
    /**
     * Maps each label to its tariff id. One map serves both combos, and saveInfo looks up both
     * selected labels in it.
     */
    private Map<String, Integer> tariffsMap;
    /**
     * Both ids stay 0 until saveInfo has run, so reading them after a cancel gives 0.
     */
    private int tpFrom;
    private int tpTo;

    /**
     * Shown directly with setVisible, so the tariff list is loaded while the form is built.
     */
    public ChangeTariffDialog() {
        // Passes a null item because the dialog edits no row.
        super(null);
        pack();
    }

    @Override
    public Component getForm() {
        setupUI();
        try {
            fillTariffs();
        } catch (UrfaException e) {
            log.error(resource.getString(getItemName()) + ": " + resource.getString("Cannot load details"), e);
        }
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Tariff plan";
    }

    /**
     * Both combo boxes list every tariff plan as "name (id)".
     */
    private void fillTariffs() throws UrfaException {
        tariffsMap = TPFunctions.getTPMap();
        for (String key : tariffsMap.keySet()) {
            // Both lists get the same labels in the map's iteration order.
            tpFromComboBox.addItem(key);
            tpToComboBox.addItem(key);
        }
    }

    @Override
    protected void loadInfo() throws UrfaException {
    }

    @Override
    protected void saveInfo() throws UrfaException {
        tpFrom = tariffsMap.get(tpFromComboBox.getSelectedItem());
        // The selected labels come from tariffsMap's own keys, so both lookups find an id once
        // checkInfo has seen that both combos have a selection.
        tpTo = tariffsMap.get(tpToComboBox.getSelectedItem());
    }

    /**
     * Both plans must be chosen.
     */
    @Override
    protected void checkInfo() throws IllegalArgumentException {
        if (settingListeners) {
            return;
        }
        // A null selection means the combo is empty or nothing has been picked. Either one rejects
        // the whole form with one message.
        if (tpFromComboBox.getSelectedItem() == null || tpToComboBox.getSelectedItem() == null) {
            throw new IllegalArgumentException(resource.getString("Tariff plan") + " " + resource.getString("field is invalid"));
        }
    }

    public int getTPFrom() {
        return tpFrom;
    }

    public int getTPTo() {
        return tpTo;
    }

    private void setupUI() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final JLabel label1 = new JLabel();
        label1.setText(resource.getString("Current tariff plan"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label1, gbc);
        tpFromComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        // Column 1 holds a spacer panel and row 1 holds another, so both combos sit in column 2,
        // with a gap row between the two pairs.
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(tpFromComboBox, gbc);
        final JLabel label2 = new JLabel();
        label2.setText(resource.getString("Next tariff plan"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label2, gbc);
        tpToComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(tpToComboBox, gbc);
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer1, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer2, gbc);
        label1.setLabelFor(tpFromComboBox);
        label2.setLabelFor(tpToComboBox);
    }
}
