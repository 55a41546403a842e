/*
 * Edits the core's 1C synchronization settings, which are eight on/off flags and three Since/Till
 * periods. setupUI builds the form in the constructor. refreshTab reads every value with
 * UrfaIcGetSettings, turning non-zero flags into ticked boxes and Unix seconds into dates. save
 * does the reverse through flag and seconds before sending UrfaIcSaveSettings.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.ic;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaIcGetSettings;
import biz.evtaro.control.transport.urfa.functions.UrfaIcSaveSettings;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Settings of the 1C synchronization: what is sent to and received from 1C, which users are
 * synchronized, and the period of users, invoices and payments taken. Refresh loads them from the
 * core; Save sends them back and reloads.
 */
public class ICSettingsTab extends TabPanel {
    /**
     * Filled by setupUI in the constructor, so every field is set before refreshTab or save can
     * use it.
     */
    private JPanel panel;
    private JCheckBox sendUsersCheckBox;
    private JCheckBox syncCardCheckBox;
    private JCheckBox syncEmptyNameCheckBox;
    private JCheckBox syncEmptyInnCheckBox;
    private JCheckBox syncEmptyKppCheckBox;
    private JCheckBox sendInvCheckBox;
    private JCheckBox sendPaymentsCheckBox;
    private JCheckBox recvPaymentsCheckBox;
    private JDateTime usersSince;
    private JDateTime usersTill;
    private JDateTime invSince;
    private JDateTime invTill;
    private JDateTime paymentsSince;
    private JDateTime paymentsTill;
    private JButton saveButton;

    public ICSettingsTab() {
        // setupUI runs before the listener is added, since saveButton is created there.
        setRefreshPermission(new int[]{81921});
        setupUI();
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "1C Settings";
    }

    @Override
    public String getGroupName() {
        return "1C";
    }

    @Override
    protected void refreshTab() throws UrfaException {
        // One call returns every setting; each flag arrives as an int, and any non-zero value
        // counts as on.
        UrfaIcGetSettings settings = new UrfaIcGetSettings(UrfaManagerImpl.getInstance());
        settings.call();
        sendUsersCheckBox.setSelected(settings.getSendUsers() != 0);
        sendInvCheckBox.setSelected(settings.getSendInv() != 0);
        sendPaymentsCheckBox.setSelected(settings.getSendPayments() != 0);
        recvPaymentsCheckBox.setSelected(settings.getRecvPayments() != 0);
        syncCardCheckBox.setSelected(settings.getSyncCard() != 0);
        syncEmptyNameCheckBox.setSelected(settings.getSyncEmptyName() != 0);
        syncEmptyInnCheckBox.setSelected(settings.getSyncEmptyInn() != 0);
        syncEmptyKppCheckBox.setSelected(settings.getSyncEmptyKpp() != 0);
        // Periods arrive as Unix seconds; multiplying by 1000L gives the milliseconds Date needs
        // and keeps the product in long.
        usersSince.setDate(new Date(settings.getSyncUsersSince() * 1000L));
        usersTill.setDate(new Date(settings.getSyncUsersTill() * 1000L));
        invSince.setDate(new Date(settings.getSyncInvSince() * 1000L));
        invTill.setDate(new Date(settings.getSyncInvTill() * 1000L));
        paymentsSince.setDate(new Date(settings.getSyncPaymentsSince() * 1000L));
        paymentsTill.setDate(new Date(settings.getSyncPaymentsTill() * 1000L));
    }

    @Override
    protected Component getMainPanel() {
        return panel;
    }

    /**
     * Turns a check box into the 1 or 0 the save call takes; refreshTab reads any non-zero value
     * back as ticked.
     */
    private static int flag(JCheckBox checkBox) {
        return checkBox.isSelected() ? 1 : 0;
    }

    /**
     * The division by 1000 drops the remainder: 1,700,000,000,999 ms gives 1,700,000,000 s, so the
     * sub-second part of a picked time is not sent.
     */
    private static int seconds(JDateTime dateTime) {
        return (int) (dateTime.getDate().getTime() / 1000);
    }

    /**
     * Sends every setting as shown; a failed call or a non-zero result is logged and the shown
     * settings are kept, otherwise they are reloaded.
     */
    private void save() {
        UrfaIcSaveSettings settings = new UrfaIcSaveSettings(UrfaManagerImpl.getInstance());
        settings.setSendUsers(flag(sendUsersCheckBox));
        settings.setSendInv(flag(sendInvCheckBox));
        settings.setSendPayments(flag(sendPaymentsCheckBox));
        settings.setRecvPayments(flag(recvPaymentsCheckBox));
        settings.setSyncCard(flag(syncCardCheckBox));
        settings.setSyncEmptyName(flag(syncEmptyNameCheckBox));
        settings.setSyncEmptyInn(flag(syncEmptyInnCheckBox));
        settings.setSyncEmptyKpp(flag(syncEmptyKppCheckBox));
        settings.setSyncUsersSince(seconds(usersSince));
        settings.setSyncUsersTill(seconds(usersTill));
        settings.setSyncInvSince(seconds(invSince));
        settings.setSyncInvTill(seconds(invTill));
        settings.setSyncPaymentsSince(seconds(paymentsSince));
        settings.setSyncPaymentsTill(seconds(paymentsTill));
        try {
            settings.call();
            // A non-zero result is turned into an exception, so the catch below logs it the same
            // way as a failed call.
            if (settings.getResult() != 0) {
                throw new UrfaException(resource.getString("Cannot save"));
            }
        } catch (UrfaException e) {
            log.error(resource.getString(getTabName()) + ": " + resource.getString("Cannot save"), e);
            // Returning here skips refresh, so the user's edits stay on screen to be corrected and
            // saved again.
            return;
        }
        // Reloads from the core so the form shows what was stored.
        refresh();
    }

    /**
     * Every cell built here is left-aligned; weightx decides which columns take extra width, and
     * fill decides whether the component stretches into it.
     */
    private static GridBagConstraints cell(int x, int y, double weightx, int fill) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.weightx = weightx;
        gbc.fill = fill;
        gbc.anchor = GridBagConstraints.WEST;
        return gbc;
    }

    private JCheckBox addCheckBox(int y, String textKey) {
        JCheckBox checkBox = new JCheckBox(resource.getString(textKey));
        GridBagConstraints gbc = cell(0, y, 0, GridBagConstraints.NONE);
        // Spanning four columns puts the box over the label, Since, label and Till cells of the
        // period rows.
        gbc.gridwidth = 4;
        panel.add(checkBox, gbc);
        return checkBox;
    }

    /**
     * Adds the Since and Till pickers of one period as one row of the panel.
     */
    private JDateTime[] addPeriod(int y) {
        JDateTime since = new JDateTime(true);
        JDateTime till = new JDateTime(true);
        panel.add(new JLabel(resource.getString("Since")), cell(0, y, 0, GridBagConstraints.NONE));
        // Only the two pickers have weightx 1, so they share extra width equally and the labels
        // keep their size.
        panel.add(since, cell(1, y, 1, GridBagConstraints.HORIZONTAL));
        panel.add(new JLabel(resource.getString("Till")), cell(2, y, 0, GridBagConstraints.NONE));
        panel.add(till, cell(3, y, 1, GridBagConstraints.HORIZONTAL));
        return new JDateTime[]{since, till};
    }

    /**
     * Layout: the users' settings and period, the invoices' setting and period, the payments'
     * settings and period, the Save button, then a filler that takes the rest.
     */
    private void setupUI() {
        panel = new JPanel(new GridBagLayout());
        sendUsersCheckBox = addCheckBox(0, "Send users");
        syncCardCheckBox = addCheckBox(1, "Syncronize cards");
        syncEmptyNameCheckBox = addCheckBox(2, "Synconize users with empty name");
        syncEmptyInnCheckBox = addCheckBox(3, "Synconize users with empty inn");
        syncEmptyKppCheckBox = addCheckBox(4, "Synconize users with empty KPP");
        JDateTime[] users = addPeriod(5);
        usersSince = users[0];
        usersTill = users[1];
        sendInvCheckBox = addCheckBox(6, "Send invoices");
        JDateTime[] invoices = addPeriod(7);
        invSince = invoices[0];
        invTill = invoices[1];
        sendPaymentsCheckBox = addCheckBox(8, "Send payments");
        recvPaymentsCheckBox = addCheckBox(9, "Recieve payments");
        JDateTime[] payments = addPeriod(10);
        paymentsSince = payments[0];
        paymentsTill = payments[1];
        saveButton = new JButton(resource.getString("Save"));
        // Column 3 puts Save under the Till pickers, at the right of the form.
        panel.add(saveButton, cell(3, 11, 0, GridBagConstraints.NONE));
        GridBagConstraints filler = cell(0, 12, 1, GridBagConstraints.BOTH);
        // This is the only cell with weighty, so it takes all extra height and the rows above stay
        // packed at the top.
        filler.weighty = 1;
        filler.gridwidth = 4;
        panel.add(new JPanel(), filler);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel as getMainPanel.
        return panel;
    }
}
