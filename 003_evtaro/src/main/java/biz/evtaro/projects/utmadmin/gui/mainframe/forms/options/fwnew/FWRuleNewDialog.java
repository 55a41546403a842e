/*
 * Builds a form for one firewall rule, fills it and sends the rule to the server. loadInfo fills
 * the firewall combo from the router list, copies an edited row into the widgets and creates one
 * check box per offered event bit. saveInfo folds the ticked boxes back into a 64-bit mask and
 * passes it, with the other fields, through fillRule to an add or an edit call. The firewalls and
 * events maps carry state from loadInfo to saveInfo, so saveInfo needs loadInfo to have run on the
 * same instance. getForm wires the two flag boxes so that ticking one clears the other.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.fwnew;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddFwruleNew;
import biz.evtaro.control.transport.urfa.functions.UrfaEditFwruleNew;
import biz.evtaro.control.transport.urfa.functions.UrfaFidGetFwEvents;
import biz.evtaro.control.transport.urfa.functions.UrfaFwruleNewInt;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRoutersList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Add and edit dialog for a firewall rule of MainFWRulesNewTab. The core has no call for a single
 * rule, so edit mode shows the row; the events offered are the bits of the core's firewall event
 * mask (function 72). The rule is sent through UrfaAddFwruleNew or UrfaEditFwruleNew.
 */
public class FWRuleNewDialog extends DialogModel {
    /**
     * Flags values: 1 applies the rule to all users, 2 needs user, group and tariff to match
     * together; 0 matches any of them.
     */
    static final int FLAG_ALL_USERS = 1;
    static final int FLAG_ALL_PARAMETERS_MATCH = 2;

    private JPanel mainPanel;
    private JLabel IDLabel;
    private JTextField IDTextField;
    private JComboBox firewallComboBox;
    private JCheckBox allUsersCheckBox;
    private JCheckBox allParametersMatchCheckBox;
    private JTextField userIdTextField;
    private JTextField groupIdTextField;
    private JTextField tariffIdTextField;
    private JPanel eventsPanel;
    private JTextField ruleTextField;
    private JTextField commentTextField;
    /**
     * Firewall combo item to router id, and event bit to its check box; filled in loadInfo.
     */
    private Map<String, Integer> firewalls;
    /**
     * Keys are single-bit masks, not bit positions: bit 3 is stored under key 8. The LinkedHashMap
     * keeps the boxes in rising bit order.
     */
    private Map<Long, JCheckBox> events;

    public FWRuleNewDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        $$$setupUI$$$();
        // The two flags exclude each other, as a rule carries one flags value.
        allUsersCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only a tick clears the other box. Unticking leaves the other box as it is, so
                // both can end up clear, and fillRule then sends flags 0.
                if (allUsersCheckBox.isSelected())
                    allParametersMatchCheckBox.setSelected(false);
            }
        });
        allParametersMatchCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (allParametersMatchCheckBox.isSelected())
                    allUsersCheckBox.setSelected(false);
            }
        });
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Firewall rule New";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        firewalls = new LinkedHashMap<String, Integer>();
        UrfaGetRoutersList routers = new UrfaGetRoutersList(UrfaManagerImpl.getInstance());
        routers.call();
        for (int i = 0; i < routers.getRoutersSize(); i++) {
            // The item text "ip (id)" is also the key that saveInfo looks up. The id in it keeps
            // two routers with the same IP apart.
            String name = routers.getRouterIp1()[i] + " (" + routers.getRouterId1()[i] + ")";
            firewalls.put(name, routers.getRouterId1()[i]);
            firewallComboBox.addItem(name);
        }
        UrfaFidGetFwEvents fwEvents = new UrfaFidGetFwEvents(UrfaManagerImpl.getInstance());
        fwEvents.call();
        long available = fwEvents.getFwEvents();
        long selected = 0;
        if (!isAddMode()) {
            IDTextField.setText("" + item.get("id"));
            // Selects the item whose router id equals the row's firewall value. If nothing
            // matches, the combo keeps the item JComboBox selected when the first one was added.
            for (String name : firewalls.keySet()) {
                if (firewalls.get(name).equals(item.get("firewall")))
                    firewallComboBox.setSelectedItem(name);
            }
            // Comparing Integer 1 against the stored value makes a missing value, or any value
            // other than Integer 1, an unticked box.
            allUsersCheckBox.setSelected(Integer.valueOf(1).equals(item.get("all_users")));
            allParametersMatchCheckBox.setSelected(Integer.valueOf(1).equals(item.get("all_parameters_match")));
            userIdTextField.setText("" + item.get("user_id"));
            groupIdTextField.setText("" + item.get("group_id"));
            tariffIdTextField.setText("" + item.get("tariff_id"));
            ruleTextField.setText("" + item.get("rule"));
            commentTextField.setText("" + item.get("comment"));
            // The rule's stored mask is merged into the offered bits below, so it must be held in
            // the row as a Long.
            selected = (Long) item.get("events");
        } else {
            IDLabel.setVisible(false);
            IDTextField.setVisible(false);
        }
        // Bits the rule holds stay offered even if the core no longer lists them.
        events = new LinkedHashMap<Long, JCheckBox>();
        // Example: available 0b101 and selected 0b010 give boxes for bits 0, 1 and 2, with only
        // bit 1 ticked. For bit 63 the mask is negative, and the != 0 test still finds it.
        for (int bit = 0; bit < 64; bit++) {
            long mask = 1L << bit;
            if (((available | selected) & mask) != 0) {
                JCheckBox box = new JCheckBox(resource.getString("Event") + " " + bit);
                box.setSelected((selected & mask) != 0);
                events.put(mask, box);
                eventsPanel.add(box);
            }
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // OR-ing the keys of the ticked boxes rebuilds the mask. A bit that had no box is never
        // set here.
        long mask = 0;
        for (Long bit : events.keySet()) {
            if (events.get(bit).isSelected())
                mask |= bit;
        }
        UrfaFwruleNewInt function;
        if (isAddMode()) {
            function = new UrfaAddFwruleNew(UrfaManagerImpl.getInstance());
        } else {
            UrfaEditFwruleNew edit = new UrfaEditFwruleNew(UrfaManagerImpl.getInstance());
            // Only the edit call carries a rule id, taken from the row; the add call gets none.
            edit.setRuleId((Integer) item.get("id"));
            function = edit;
        }
        // With an empty router list the selection is null, the lookup gives null, and router id 0
        // is sent.
        Integer routerId = firewalls.get(firewallComboBox.getSelectedItem());
        fillRule(function, allUsersCheckBox.isSelected(), allParametersMatchCheckBox.isSelected(), mask,
                routerId == null ? 0 : routerId, userIdTextField.getText(), groupIdTextField.getText(),
                tariffIdTextField.getText(), ruleTextField.getText(), commentTextField.getText());
        function.call();
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // User, group and tariff ids may be left empty, and fillRule turns an empty id into 0. The
        // rule text is checked with checkName.
        checkIntOrEmpty(userIdTextField, "User ID");
        checkIntOrEmpty(groupIdTextField, "Group ID");
        checkIntOrEmpty(tariffIdTextField, "Tariff ID");
        checkName(ruleTextField, "Rule");
    }

    /**
     * Puts the form's values into an add or edit call: the flags from the two check boxes, and
     * an empty user, group or tariff id as 0.
     *
     * @throws NumberFormatException if an id is neither empty nor a number
     */
    static void fillRule(UrfaFwruleNewInt function, boolean allUsers, boolean allParametersMatch, long events,
                         int routerId, String userId, String groupId, String tariffId, String rule, String comment) {
        // allUsers wins when both are set: true and true give flags 1, false and true give 2, and
        // false and false give 0.
        function.setFlags(allUsers ? FLAG_ALL_USERS : (allParametersMatch ? FLAG_ALL_PARAMETERS_MATCH : 0));
        function.setEvents(events);
        function.setRouterId(routerId);
        // Trimming before both the empty test and the parse makes " 12 " read as 12 and "   " read
        // as 0.
        function.setUserId(userId.trim().isEmpty() ? 0 : Integer.parseInt(userId.trim()));
        function.setGroupId(groupId.trim().isEmpty() ? 0 : Integer.parseInt(groupId.trim()));
        function.setTariffId(tariffId.trim().isEmpty() ? 0 : Integer.parseInt(tariffId.trim()));
        function.setRule(rule);
        function.setComment(comment);
    }

    /**
     * Labels in column 0, fields in column 1; the events panel takes its own row.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setPreferredSize(new Dimension(420, 330));
        IDLabel = new JLabel(resource.getString("ID"));
        IDTextField = new JTextField();
        // The id is shown read-only, and loadInfo hides it together with its label in add mode.
        IDTextField.setEditable(false);
        addRow(0, IDLabel, IDTextField);
        firewallComboBox = new JComboBox();
        addRow(1, new JLabel(resource.getString("Firewall")), firewallComboBox);
        allUsersCheckBox = new JCheckBox(resource.getString("All users"));
        addRow(2, new JLabel(""), allUsersCheckBox);
        allParametersMatchCheckBox = new JCheckBox(resource.getString("All parameters match"));
        addRow(3, new JLabel(""), allParametersMatchCheckBox);
        userIdTextField = new JTextField();
        addRow(4, new JLabel(resource.getString("User ID")), userIdTextField);
        groupIdTextField = new JTextField();
        addRow(5, new JLabel(resource.getString("Group ID")), groupIdTextField);
        tariffIdTextField = new JTextField();
        addRow(6, new JLabel(resource.getString("Tariff ID")), tariffIdTextField);
        // GridLayout(0, 3) places the event boxes three to a row, with as many rows as the box
        // count needs.
        eventsPanel = new JPanel(new GridLayout(0, 3));
        eventsPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Execute when")));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        // Spanning two columns lets the events panel cover both the label and field columns, and
        // fill BOTH stretches it over its cell.
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(eventsPanel, gbc);
        ruleTextField = new JTextField();
        addRow(8, new JLabel(resource.getString("Rule")), ruleTextField);
        commentTextField = new JTextField();
        addRow(9, new JLabel(resource.getString("Comment")), commentTextField);
    }

    private void addRow(int row, JLabel label, Component field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.weighty = 1.0;
        // Labels are left-aligned in column 0, while each field stretches across column 1.
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(field, gbc);
        // Ties the label to its field, so the label's mnemonic and accessible name refer to that
        // field.
        label.setLabelFor(field);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel as getForm, so it is null until getForm has built the form.
        return mainPanel;
    }
}
