/*
 * Shows one checkbox per cashier attribute and reads or writes them on the server as a single
 * attribute/value list. ATTRIBUTES, NAMES, DEFAULTS and checkBoxes share one index. An attribute
 * at position i is labelled by NAMES[i], defaults to DEFAULTS[i] and is shown by checkBoxes[i].
 * getMainPanel builds the checkboxes once. refreshTab then sets each one from the server value or
 * its default, and save sends every checkbox back as "1" or "0" before refreshing.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCasierSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaSaveCasierSettings;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Settings of the cashier interface: which of its tabs are shown and which columns its payments
 * report has. The cashier reads the same attributes when it starts.
 */
public class CashierTab extends TabPanel {

    /**
     * Attributes as the cashier reads them, with their resource keys and whether a missing
     * attribute counts as set.
     */
    static final String[] ATTRIBUTES = {"show_user_search", "show_payment_report", "report_account_id",
        "report_login", "report_full_name", "report_user_id", "report_date", "report_amount", "report_currency"};
    /**
     * Resource keys for the checkbox texts, in ATTRIBUTES order; the length must match ATTRIBUTES.
     */
    private static final String[] NAMES = {"Add payment", "Payments report", "Account ID",
        "Login", "Full name", "User ID", "Time of payment", "Amount (in currency)", "Currency"};
    /**
     * Fallback state for each attribute, in ATTRIBUTES order, used when the server returns no
     * value for it.
     */
    static final boolean[] DEFAULTS = {true, true, true, true, false, false, true, true, true};
    /**
     * The first two attributes choose tabs, the others report columns.
     */
    private static final int TAB_ATTRIBUTES = 2;

    /**
     * Built lazily on the first getMainPanel call and reused after that.
     */
    private JPanel panel;
    private JCheckBox[] checkBoxes;
    private JButton saveButton;

    public CashierTab() {
        super();
        setRefreshPermission(new int[]{8492});
    }

    @Override
    public String getTabName() {
        return "Cashier";
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getGroupName() {
        return "User settings";
    }

    /**
     * A missing attribute keeps its default, a present one is set only by the value "1".
     */
    static boolean isSet(Map<String, String> attributes, String attribute, boolean byDefault) {
        if (!attributes.containsKey(attribute)) {
            return byDefault;
        }
        // For example, a stored "0" gives false even where the default is true, and any text other
        // than exactly "1" counts as unset.
        return attributes.get(attribute).compareTo("1") == 0;
    }

    @Override
    protected void refreshTab() throws UrfaException {
        UrfaGetCasierSettings get = new UrfaGetCasierSettings(UrfaManagerImpl.getInstance());
        get.call();
        // Attribute names from the server's parallel arrays are keyed to their values. A repeated
        // name keeps its last value, and names not in ATTRIBUTES are never read.
        Map<String, String> attributes = new HashMap<String, String>();
        for (int i = 0; i < get.getCount(); i++) {
            attributes.put(get.getAttribute1()[i], get.getValue1()[i]);
        }
        for (int i = 0; i < ATTRIBUTES.length; i++) {
            // checkBoxes exists only after getMainPanel has built the panel.
            checkBoxes[i].setSelected(isSet(attributes, ATTRIBUTES[i], DEFAULTS[i]));
        }
    }

    /**
     * Every attribute is sent, as "1" or "0".
     */
    private void save() {
        String[] values = new String[ATTRIBUTES.length];
        for (int i = 0; i < ATTRIBUTES.length; i++) {
            values[i] = checkBoxes[i].isSelected() ? "1" : "0";
        }
        UrfaSaveCasierSettings save = new UrfaSaveCasierSettings(UrfaManagerImpl.getInstance());
        // All nine attributes are sent each time, so unticked ones are stored as "0" rather than
        // left out.
        save.setCount(ATTRIBUTES.length);
        save.setAttribute1(ATTRIBUTES);
        save.setValue1(values);
        try {
            save.call();
        } catch (UrfaException e) {
            log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot save details"), e);
        }
        // refresh() runs after success and failure alike.
        refresh();
    }

    @Override
    protected void applyPermissions() {
        // Saving needs its own permission code on top of the refresh one; the button is only ever
        // disabled here, never re-enabled.
        if (!UrfaManagerImpl.getInstance().isPermitted(8493)) {
            saveButton.setEnabled(false);
        }
    }

    @Override
    protected Component getMainPanel() {
        if (panel == null) {
            setupUI();
        }
        return panel;
    }

    private void setupUI() {
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // Zero rows and one column stack the checkboxes vertically, however many there are.
        JPanel tabsPanel = new JPanel(new GridLayout(0, 1));
        tabsPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Cashier interface")));
        JPanel reportPanel = new JPanel(new GridLayout(0, 1));
        reportPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Payments report")));
        checkBoxes = new JCheckBox[ATTRIBUTES.length];
        for (int i = 0; i < ATTRIBUTES.length; i++) {
            checkBoxes[i] = new JCheckBox(resource.getString(NAMES[i]));
            // The first TAB_ATTRIBUTES checkboxes go into the interface panel and the rest into
            // the report panel, so index 1 is a tab and index 2 a report column.
            if (i < TAB_ATTRIBUTES) {
                tabsPanel.add(checkBoxes[i]);
            } else {
                reportPanel.add(checkBoxes[i]);
            }
        }
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(tabsPanel, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(reportPanel, gbc);
        saveButton = new JButton(resource.getString("Save"));
        saveButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/apply16.png")));
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.EAST;
        panel.add(saveButton, gbc);
        final JPanel spacer = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        // This spacer row takes all spare height, which keeps the panels and the button at the
        // top.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel.add(spacer, gbc);
    }
}
