/*
 * Builds and drives the main settings tab of a service editor: name, comment, service type,
 * invoice supplier, parent service and three option checkboxes, all placed on one GridBagLayout
 * panel. The constructor builds the widgets, then fills the type combo only with types whose
 * permission id lists pass the Permissions check. It keeps a label-to-type-code map that every
 * type getter and setter reads, and a change of type selection is passed to the owning
 * ServiceFrame through changeLeftMenu. Supplier and multiple-linking values are loaded from and
 * saved to the server through URFA transactions keyed by service id. FillSuppliersCheckBox must
 * run before the supplier load and save methods, since both look names up in the map it builds.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetMultipleLinkingForService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSupplierIdForService;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSuppliersList;
import biz.evtaro.control.transport.urfa.functions.UrfaSetMultipleLinkingForService;
import biz.evtaro.control.transport.urfa.functions.UrfaSetSupplierIdForService;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider.SupplierFrame;
import biz.evtaro.projects.utmadmin.gui.serviceframe.ServiceFrame;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ServiceMainTab extends TabPanel {

    @Override
    public String getTabName() {
        return "Main service";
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
     * Has an empty body, so a refresh leaves every widget as it was last set through the setters
     * below.
     */
    @Override
    protected void refreshTab() throws UrfaException {
    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }
    /**
     * Hidden by default; its selection state decides whether the attach-by-default box is enabled.
     */
    private JCheckBox fictiveServiceOnlyForCheckBox;
    /**
     * Starts disabled and hidden; it becomes enabled when the fictive box is ticked or when
     * setTPorFictive is called.
     */
    private JCheckBox attachByDefaultCheckBox;
    public JTextField nameTextField;
    protected JTextField commentTextField;
    /**
     * Holds the localized type labels from the types map, not the numeric codes, so selections are
     * translated back through that map.
     */
    protected JComboBox typeComboBox;
    private JPanel mainPanel;
    private JTextField parentTextField;
    private JLabel parentServiceLabel;
    /**
     * Holds supplier names; suppliers maps each name back to its id.
     */
    private JComboBox invSupplierComboBox;
    /**
     * Hidden until setMultipleAddingVisible(true); its selection is what SaveMultipleAdding sends
     * and SetMultipleAdding restores.
     */
    private JCheckBox MultipleLinkingCheckBox;
    /**
     * Localized type label to numeric type code; a LinkedHashMap, so the combo lists types in
     * insertion order.
     */
    Map<String, Integer> types;
    /**
     * Supplier name to supplier id, built by FillSuppliersCheckBox; it stays null until that
     * method runs.
     */
    Map<String, Integer> suppliers;
    /**
     * May be null, in which case type changes are not forwarded anywhere.
     */
    ServiceFrame parent;

    /**
     * Widgets are built first because the type combo and the listeners below need them to exist.
     */
    public ServiceMainTab(ServiceFrame parent) {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/main_24.png")));
        initComponents();
        this.parent = parent;
        types = new LinkedHashMap<String, Integer>();
        // Each array is a list of permission ids that must be available before the matching type
        // is offered; the numbers are passed on unchanged through convert.
        int[] once = {5377, 8458, 8725};
        int[] periodic = {5411, 8752};
        int[] ipTraffic = {5393, 8756};
        int[] hotSpot = {5383, 8754};
        int[] dialUp = {5385, 8755};
        int[] telephony = {66623, 66622, 66621};
        int[] iptv = {17698, 17696, 17697, 17677, 17678};
        int[] vod = {17714, 17712, 17713, 17677, 17678};
        // Each check adds one label with a fixed code, so the combo can list 1, 2, 3, 4, 5, 6, 8
        // and 9 in that order; no type gets code 7.
        if (Permissions.getInstance().isAvailable(convert(once))) {
            types.put(resource.getString("Once service"), 1);
        }
        if (Permissions.getInstance().isAvailable(convert(periodic))) {
            types.put(resource.getString("Periodic service"), 2);
        }
        if (Permissions.getInstance().isAvailable(convert(ipTraffic))) {
            types.put(resource.getString("IP traffic service"), 3);
        }
        if (Permissions.getInstance().isAvailable(convert(hotSpot))) {
            types.put(resource.getString("Hotspot service"), 4);
        }
        if (Permissions.getInstance().isAvailable(convert(dialUp))) {
            types.put(resource.getString("Dial-up service"), 5);
        }
        if (Permissions.getInstance().isAvailable(convert(telephony))) {
            types.put(resource.getString("Telephony service"), 6);
        }
        // IPTV and VOD also require Utils.isAdmin(), so a non-admin never sees them even when the
        // permissions pass.
        if (Permissions.getInstance().isAvailable(convert(iptv)) && Utils.isAdmin()) {
            types.put(resource.getString("IPTV service"), 8);
        }
        if (Permissions.getInstance().isAvailable(convert(vod)) && Utils.isAdmin()) {
            types.put(resource.getString("VOD service"), 9);
        }
        // Items are added before the type listener is attached, so filling the combo does not call
        // changeLeftMenu on the parent.
        for (Object type : types.keySet()) {
            typeComboBox.addItem(type);
        }
        // Keeps attach-by-default enabled exactly while the fictive box is ticked; for example,
        // unticking fictive disables attach but leaves its tick as it was.
        fictiveServiceOnlyForCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                attachByDefaultCheckBox.setEnabled(fictiveServiceOnlyForCheckBox.isSelected());
            }
        });
        // Every user pick in the type combo is passed on to the parent frame through changeType().
        typeComboBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                changeType();
            }
        });


    }

    /**
     * Sends the code of the current selection to the parent; with an empty combo the map lookup
     * yields null.
     */
    private void changeType() {
        if (parent != null) {
            parent.changeLeftMenu(types.get(typeComboBox.getSelectedItem()));
        }
    }

    /**
     * Selects the label whose code equals type, then always notifies the parent. If no label has
     * that code, for example 7, the selection stays as it was and the parent is told the old type
     * again.
     */
    public void changeType(int type) {
        for (Object name : types.keySet()) {
            if (types.get(name) == type) {
                typeComboBox.setSelectedItem(name);
            }
        }
        changeType();
    }

    /**
     * Loads the supplier list from the server, skipping legal-entity suppliers, into both the
     * name-to-id map and the combo. A failed call throws UrfaException before anything is added.
     */
    public void FillSuppliersCheckBox() throws UrfaException {
        suppliers = new HashMap<String, Integer>();
        UrfaGetSuppliersList transaction = new UrfaGetSuppliersList(UrfaManagerImpl.getInstance());
        transaction.call();
        int count = transaction.getCount();
        for (int i = 0; i < count; i++) {
            // The raw type code is compared with the ordinal of SupplierType.LegalEntity, so the
            // enum order has to match the server's codes.
            if (transaction.getType1()[i] != SupplierFrame.SupplierType.LegalEntity.ordinal()) {
                suppliers.put(transaction.getName1()[i], transaction.getId1()[i]);
                invSupplierComboBox.addItem(transaction.getName1()[i]);
            }
        }
    }

    /**
     * Returns the same panel as getMainPanel.
     */
    public Component getTab() {
        return mainPanel;
    }

    public boolean getFictiveServiceOnlyForCheckBox() {
        return fictiveServiceOnlyForCheckBox.isSelected();
    }

    public void setFictiveServiceOnlyForCheckBox(boolean selected) {
        fictiveServiceOnlyForCheckBox.setSelected(selected);
    }

    public boolean getAttachByDefault() {
        return attachByDefaultCheckBox.isSelected();
    }

    public void setAttachByDefaultCheckBox(boolean selected) {
        attachByDefaultCheckBox.setSelected(selected);
    }

    /**
     * Only shows or hides the box; its selection is kept either way.
     */
    public void setMultipleAddingVisible(boolean selected) {
        MultipleLinkingCheckBox.setVisible(selected);
    }

    public boolean getMultipleAddingVisible() {
        return MultipleLinkingCheckBox.isVisible();
    }

    public String getNameTextField() {
        return nameTextField.getText();
    }

    public void setNameTextField(String name) {
        nameTextField.setText(name);
    }

    public String getCommentTextField() {
        return commentTextField.getText();
    }

    public void setCommentTextField(String comment) {
        commentTextField.setText(comment);
    }

    /**
     * Returns 0 when no type passed the permission checks, so 0 means no type is available.
     * Otherwise it returns the code of the selected label, for example 2 for the periodic label.
     */
    public int getTypeComboBox() {
        if (typeComboBox.getItemCount() > 0) {
            return types.get(typeComboBox.getSelectedItem());
        }
        return 0;
    }

    /**
     * Selects the label mapped to type without notifying the parent, unlike changeType(int); an
     * unknown code leaves the selection unchanged.
     */
    public void setTypeComboBox(int type) {
        for (String name : types.keySet()) {
            if (type == types.get(name)) {
                typeComboBox.setSelectedItem(name);
            }
        }
    }

    /**
     * Locks the type and both fictive-related boxes so an existing service keeps these settings.
     */
    public void setEdit() {
        typeComboBox.setEnabled(false);
        fictiveServiceOnlyForCheckBox.setEnabled(false);
        attachByDefaultCheckBox.setEnabled(false);
    }

    /**
     * Enables attach-by-default whatever the fictive box shows, overriding the rule set by the
     * fictive listener.
     */
    public void setTPorFictive() {
        attachByDefaultCheckBox.setEnabled(true);
    }

    public String getParentTextField() {
        return parentTextField.getText();
    }

    /**
     * Setting a parent name also reveals the parent row, which is hidden until then; the field
     * itself stays read-only.
     */
    public void setParentTextField(String name) {
        parentTextField.setVisible(true);
        parentServiceLabel.setVisible(true);
        parentTextField.setText(name);
    }

    public JTextField getParent() {
        return parentTextField;
    }

    public JCheckBox getAttachByDefaultCheckBox() {
        return attachByDefaultCheckBox;
    }

    public void setConnectByDefaultVisible(boolean visible) {
        attachByDefaultCheckBox.setVisible(visible);
    }

    /**
     * Sends the multiple-linking tick as 1 or 0 for serviceId. Both a transport failure and a -1
     * result come back as IllegalStateException, so callers do not have to catch UrfaException
     * here.
     */
    public void SaveMultipleAdding(int serviceId) {
        UrfaSetMultipleLinkingForService transaction = new UrfaSetMultipleLinkingForService(UrfaManagerImpl.getInstance());
        transaction.setServiceId(serviceId);
        transaction.setMultipleLinking(MultipleLinkingCheckBox.isSelected() ? 1 : 0);
        try {
            transaction.call();
        } catch (UrfaException ex) {
            throw new IllegalStateException("can't set multiple adding value for service");
        }
        if (transaction.getResult() == -1) {
            throw new IllegalStateException("can't set multiple adding value for service");
        }
    }

    /**
     * Reads the stored flag for serviceId and ticks the box only when it is 1; -1 is treated as
     * failure and raised as UrfaException, while any other value untick the box.
     */
    public void SetMultipleAdding(int serviceId) throws UrfaException {
        UrfaGetMultipleLinkingForService transaction = new UrfaGetMultipleLinkingForService(UrfaManagerImpl.getInstance());
        transaction.setServiceId(serviceId);
        transaction.call();
        int result = transaction.getMultipleLinking();
        if (result == -1) {
            throw new UrfaException("can't get multiple adding value for service");
        }
        MultipleLinkingCheckBox.setSelected(result == 1);
    }

    /**
     * Requires FillSuppliersCheckBox to have run and a supplier to be selected, because the
     * selected name is looked up in suppliers and unboxed to an int.
     */
    public void SaveInvoiceSupplierForService(int serviceId) throws IllegalStateException {
        int supplierId = suppliers.get(invSupplierComboBox.getSelectedItem());
        UrfaSetSupplierIdForService transaction = new UrfaSetSupplierIdForService(UrfaManagerImpl.getInstance());
        transaction.setInvoiceSuppId(supplierId);
        transaction.setServiceId(serviceId);
        try {
            transaction.call();
        } catch (UrfaException ex) {
            throw new IllegalStateException("can't set invoice supplier id for service");
        }
        // The save counts as done only when the transaction reports the same supplier id it was
        // sent; any other id, or a transport error, raises IllegalStateException.
        if (transaction.getInvoiceSuppId() != supplierId) {
            throw new IllegalStateException("can't set invoice supplier id for service");
        }
    }

    /**
     * Loads the stored invoice supplier id for serviceId and selects the matching name; -1 or a
     * transport error raises IllegalStateException.
     */
    public void SetInvoiceSupplierForService(int serviceId) throws IllegalStateException {
        UrfaGetSupplierIdForService transaction = new UrfaGetSupplierIdForService(UrfaManagerImpl.getInstance());
        transaction.setServiceId(serviceId);
        try {
            transaction.call();
        } catch (UrfaException ex) {
            throw new IllegalStateException("can't set invoice supplier id for service");
        }
        int result = transaction.getInvoiceSuppId();
        if (result == -1) {
            throw new IllegalStateException("can't set invoice supplier id for service");
        }
        // Scans every entry because the map is keyed by name; if the id belongs to no listed
        // supplier, such as a legal entity that was skipped, the combo keeps its current
        // selection.
        for (Map.Entry<String, Integer> supplier : suppliers.entrySet()) {
            if (supplier.getValue() == result) {
                invSupplierComboBox.setSelectedItem(supplier.getKey());
            }
        }
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer.
     *
     * @noinspection ALL
     */
    private void initComponents() {
        // Layout grid: column 1 holds labels, column 3 holds fields spanning six columns, and the
        // odd rows 1, 3, 5, 7 and 9 hold name, supplier, comment, type and parent. Row 11 holds
        // the checkboxes, and the empty panels on the remaining rows and columns act as spacers.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final JLabel label1 = new JLabel();
        this.loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Name"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        this.loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Comment"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        final JLabel label3 = new JLabel();
        this.loadLabelText(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Type"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        // Hidden here; nothing in this class shows it again, so its visibility depends on callers.
        fictiveServiceOnlyForCheckBox = new JCheckBox();
        this.loadButtonText(fictiveServiceOnlyForCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Fictive service (only for tariff plan)"));
        fictiveServiceOnlyForCheckBox.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 11;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(fictiveServiceOnlyForCheckBox, gbc);
        attachByDefaultCheckBox = new JCheckBox();
        // Disabled from the start so it matches the fictive box, which also starts unticked.
        attachByDefaultCheckBox.setEnabled(false);
        this.loadButtonText(attachByDefaultCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Attach by default"));
        attachByDefaultCheckBox.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 11;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(attachByDefaultCheckBox, gbc);
        nameTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridwidth = 6;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(nameTextField, gbc);
        commentTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 5;
        gbc.gridwidth = 6;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(commentTextField, gbc);
        typeComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 7;
        gbc.gridwidth = 6;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(typeComboBox, gbc);
        // The only cell with weighty, so the extra vertical space falls below row 11 and the
        // fields stay packed at the top.
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 12;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer1, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer2, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer3, gbc);
        final JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer4, gbc);
        final JPanel spacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer5, gbc);
        final JPanel spacer6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer6, gbc);
        final JPanel spacer7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer7, gbc);
        final JPanel spacer8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 11;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer8, gbc);
        final JPanel spacer9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer9, gbc);
        // The parent label and field start hidden and are revealed together by setParentTextField.
        parentServiceLabel = new JLabel();
        this.loadLabelText(parentServiceLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Parent service"));
        parentServiceLabel.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 9;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(parentServiceLabel, gbc);
        final JPanel spacer10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 10;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer10, gbc);
        parentTextField = new JTextField();
        parentTextField.setEditable(false);
        parentTextField.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 9;
        gbc.gridwidth = 6;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(parentTextField, gbc);
        final JLabel label4 = new JLabel();
        this.loadLabelText(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Supplier to invoice"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label4, gbc);
        invSupplierComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.gridwidth = 6;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(invSupplierComboBox, gbc);
        final JPanel spacer11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer11, gbc);
        final JPanel spacer12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 11;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer12, gbc);
        // Placed at column 8 of the checkbox row, after the spacer in column 7, and hidden until
        // setMultipleAddingVisible(true).
        MultipleLinkingCheckBox = new JCheckBox();
        this.loadButtonText(MultipleLinkingCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Allow multiple linking"));
        MultipleLinkingCheckBox.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 11;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(MultipleLinkingCheckBox, gbc);
        // Links each label to its field so a label mnemonic moves focus to that field.
        label1.setLabelFor(nameTextField);
        label2.setLabelFor(commentTextField);
        label3.setLabelFor(typeComboBox);
        label4.setLabelFor(invSupplierComboBox);
    }

    /**
     * Strips '&' markers from text and uses the first marked character as the label's mnemonic.
     * For example, "Save &As" gives "Save As" with mnemonic 'A' at index 5, and "A&&B" gives "A&B"
     * with no mnemonic.
     */
    private void loadLabelText(JLabel label, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        // The index skips past each '&' so the character after it is appended once, without the
        // marker.
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A trailing lone '&' is dropped and ends the loop.
                if (i == text.length()) {
                    break;
                }
                // Only the first single '&' sets the mnemonic; the index is the output length at
                // that point, so it points into the cleaned text.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        label.setText(result.toString());
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Uses the same '&' parsing as loadLabelText but sets the mnemonic on a button, so pressing
     * the mnemonic key activates the checkbox.
     */
    private void loadButtonText(AbstractButton button, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) {
                    break;
                }
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        button.setText(result.toString());
        if (haveMnemonic) {
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
