/*
 * Edits one system user. loadInfo fills the login, the two subnets and a check-box table of all
 * system groups, ticking those the server reports for the user. saveInfo reads the table back into
 * an int array of group ids and sends it with the other fields through an add or an edit call.
 * checkInfo validates the login, both subnets and the password pair before anything is saved, and
 * Resolve converts subnet text in both directions: SubnetToView on load, SubnetFromView on check
 * and on save.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.staff;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddSysUser;
import biz.evtaro.control.transport.urfa.functions.UrfaEditSysUser;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSysUser;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.groups.SysGroupFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.AddressWithMask;
import biz.evtaro.swing.table.CheckboxCellEditor;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Add and edit dialog of a system user: login, password with its confirmation, IPv4 and IPv6
 * subnets the user may connect from, and the system groups the user belongs to.
 */
public class SysUserDialog extends DialogModel {
    private JPanel mainPanel;
    private JTextField idTextField;
    private JTextField loginTextField;
    private JPasswordField passwordField;
    private JPasswordField confirmPasswordField;
    private JTextField ip4TextField;
    private JTextField ip6TextField;
    /**
     * Holds one row per system group, and each row's "check" entry holds Integer 1 or 0.
     */
    private TablePanelImpl groupsTablePanel;

    public SysUserDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        setupUI();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "System user";
    }

    /**
     * Lists every system group; in edit mode the user's details and group membership come from
     * the server.
     */
    @Override
    protected void loadInfo() throws UrfaException {
        Set<Integer> userGroups = new HashSet<Integer>();
        if (isAddMode()) {
            // A new user starts with the zero address and the full-length masks /32 and /128 as
            // default text.
            ip4TextField.setText("0.0.0.0/32");
            ip6TextField.setText("0::/128");
        } else {
            UrfaGetSysUser get = new UrfaGetSysUser(UrfaManagerImpl.getInstance());
            // Details are read again from the server: only the id comes from the row.
            get.setUserId((Integer) item.get("id"));
            get.call();
            idTextField.setText("" + item.get("id"));
            loginTextField.setText(get.getLogin());
            ip4TextField.setText(Resolve.SubnetToView(get.getIp4(), get.getMask4()));
            ip6TextField.setText(Resolve.SubnetToView(get.getIp6(), get.getMask6()));
            // Collects the user's group ids into a set, so each group row below is tested against
            // it in constant time.
            for (int i = 0; i < get.getGroupsSize(); i++) {
                userGroups.add(get.getGroupId1()[i]);
            }
        }
        // The rows are cleared first, so a second load does not add the groups twice.
        groupsTablePanel.getTableModel().removeAllRows();
        for (Map<String, Object> group : SysGroupFunctions.getGroupsList()) {
            // Stores an Integer 1 or 0, which is the form saveInfo tests for.
            group.put("check", userGroups.contains(group.get("id")) ? 1 : 0);
            groupsTablePanel.getTableModel().addRow(group);
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        AddressWithMask ip4 = Resolve.SubnetFromView(ip4TextField.getText());
        AddressWithMask ip6 = Resolve.SubnetFromView(ip6TextField.getText());
        Vector<Integer> groups = new Vector<Integer>();
        // Reads the model's data directly. A row whose check value is anything but Integer 1 is
        // left out.
        for (Map<String, Object> group : groupsTablePanel.getTableModel().data) {
            if (Integer.valueOf(1).equals(group.get("check"))) {
                groups.add((Integer) group.get("id"));
            }
        }
        // Copies the ids into the primitive array that setGroupId1 takes, and setGroupsSize is
        // given the same length.
        int[] groupIds = new int[groups.size()];
        for (int i = 0; i < groupIds.length; i++) {
            groupIds[i] = groups.get(i);
        }
        if (isAddMode()) {
            UrfaAddSysUser add = new UrfaAddSysUser(UrfaManagerImpl.getInstance());
            // The add call is given user id 0, while the edit call gets the row's id.
            add.setUserId(0);
            add.setLogin(loginTextField.getText());
            add.setPassword(new String(passwordField.getPassword()));
            add.setAddress4(ip4.address);
            add.setMask4(ip4.mask);
            add.setAddress6(ip6.address);
            add.setMask6(ip6.mask);
            add.setGroupsSize(groupIds.length);
            add.setGroupId1(groupIds);
            add.call();
        } else {
            UrfaEditSysUser edit = new UrfaEditSysUser(UrfaManagerImpl.getInstance());
            edit.setUserId((Integer) item.get("id"));
            edit.setLogin(loginTextField.getText());
            // In edit mode an empty password passes checkPasswords and is sent as the empty
            // string.
            edit.setPassword(new String(passwordField.getPassword()));
            edit.setAddress4(ip4.address);
            edit.setMask4(ip4.mask);
            edit.setAddress6(ip6.address);
            edit.setMask6(ip6.mask);
            edit.setGroupsSize(groupIds.length);
            edit.setGroupId1(groupIds);
            edit.call();
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkLogin(loginTextField, "Login");
        checkSubnet(ip4TextField, "IP4 Subnet");
        checkSubnet(ip6TextField, "IP6 Subnet");
        // The password pair is checked only while settingListeners is false. A failure is logged,
        // the password field is focused and tinted, and then the exception is thrown.
        if (!settingListeners) {
            String error = checkPasswords(new String(passwordField.getPassword()),
                    new String(confirmPasswordField.getPassword()), isAddMode());
            if (error != null) {
                log.log(1, resource.getString(error));
                passwordField.requestFocus();
                passwordField.setBackground(new Color(0xFFCCCC));
                throw new IllegalArgumentException(resource.getString(error));
            }
            // A passing check clears the tint left by an earlier failure.
            passwordField.setBackground(Color.WHITE);
        }
    }

    /**
     * The password and its confirmation must match; a new user also needs a non-empty password,
     * while an edit may leave both empty.
     *
     * @return the resource key of the failure, or null when the pair is accepted
     */
    static String checkPasswords(String password, String confirm, boolean addMode) {
        // Examples: in add mode "" with "" gives "Password is empty", and in edit mode it gives
        // null. "a" with "b" gives "Password mismatch" in either mode. The empty test runs first,
        // so an empty add password reports emptiness even when the confirmation differs.
        if (addMode && password.length() == 0) {
            return "Password is empty";
        }
        if (!password.equals(confirm)) {
            return "Password mismatch";
        }
        return null;
    }

    /**
     * The text must read as "address/mask" (see Resolve.getIpAddressWithMask).
     */
    private void checkSubnet(JTextField comp, String widgetName) throws IllegalArgumentException {
        if (settingListeners) {
            return;
        }
        try {
            // The parsed value is thrown away: only whether SubnetFromView throws
            // IllegalArgumentException decides the result.
            Resolve.SubnetFromView(comp.getText());
            comp.setBackground(Color.WHITE);
        } catch (IllegalArgumentException e) {
            log.log(1, resource.getString(widgetName) + " " + resource.getString("field is invalid"));
            comp.requestFocus();
            comp.setBackground(new Color(0xFFCCCC));
            throw new IllegalArgumentException(resource.getString(widgetName) + " " + resource.getString("field is invalid"));
        }
    }

    private void createUIComponents() {
        // Must run before setupUI places the table panel, which is why setupUI calls it first.
        groupsTablePanel = new TablePanelImpl(getClass().getName() + "_groups", true);
        MapTableModel model = groupsTablePanel.getTableModel();
        model.addColumn("check", " ", true, true);
        model.addColumn("id", "ID", true, false);
        model.addColumn("name", "Name", true, false);
        // Rows can be edited, so the check boxes can be toggled, but no rows can be appended.
        groupsTablePanel.setEditable(true);
        groupsTablePanel.setAppendable(false);
        groupsTablePanel.applyTableSettings();
        groupsTablePanel.setCellRenderer("check", new CheckboxCellRenderer());
        groupsTablePanel.setCellEditor("check", new CheckboxCellEditor());
    }

    private void setupUI() {
        // createUIComponents has to come first, because it creates groupsTablePanel, which is
        // added to the groups panel below.
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        idTextField = new JTextField();
        idTextField.setEditable(false);
        loginTextField = new JTextField();
        passwordField = new JPasswordField();
        confirmPasswordField = new JPasswordField();
        ip4TextField = new JTextField();
        ip6TextField = new JTextField();
        // The fields take the even rows 0 to 10, leaving each odd row empty between them. The
        // groups panel follows at row 12.
        addRow(0, "ID", idTextField);
        addRow(2, "Login", loginTextField);
        addRow(4, "Password", passwordField);
        addRow(6, "Confirm password", confirmPasswordField);
        addRow(8, "IP4 Subnet", ip4TextField);
        addRow(10, "IP6 Subnet", ip6TextField);
        final JPanel groupsPanel = new JPanel();
        groupsPanel.setLayout(new BorderLayout(0, 0));
        groupsPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("System groups")));
        groupsPanel.setPreferredSize(new Dimension(300, 150));
        groupsPanel.add(groupsTablePanel, BorderLayout.CENTER);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 12;
        // Spans the label, spacer and field columns, and with both weights at 1.0 it takes the
        // spare space.
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(groupsPanel, gbc);
    }

    /**
     * One labelled field per grid row; the odd rows stay empty as spacing.
     */
    private void addRow(int row, String labelKey, JTextField field) {
        final JLabel label = new JLabel();
        label.setText(resource.getString(labelKey));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label, gbc);
        final JPanel spacer = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        // A spacer in column 1 keeps the label apart from the field in column 2.
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(field, gbc);
        label.setLabelFor(field);
    }
}
