package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.collectors;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaPutTrafficCollector;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Add and edit dialog for one traffic collector. The core has no call for a single collector, so
 * edit mode shows the row of MainCollectorsTab; both modes save through UrfaPutTrafficCollector,
 * which adds when the id is 0.
 */
public class CollectorDialog extends DialogModel {
    private JPanel mainPanel;
    private JLabel IDLabel;
    private JTextField IDTextField;
    private JTextField nameTextField;
    private JTextField commentsTextField;

    public CollectorDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        // Creates the fields that loadInfo and saveInfo use, so the form must be built before
        // either runs. Until then every field is null.
        $$$setupUI$$$();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Traffic Collector";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        if (!isAddMode()) {
            // String concatenation turns a missing value into the text "null" rather than failing.
            IDTextField.setText("" + item.get("id"));
            nameTextField.setText("" + item.get("name"));
            commentsTextField.setText("" + item.get("comments"));
            // Row 0 is the core itself, added by the tab; saving it would add a new collector.
            if ((Integer) item.get("id") == 0) {
                setReadOnly();
            }
        } else {
            // A new collector has no id yet, so the ID row is hidden.
            IDLabel.setVisible(false);
            IDTextField.setVisible(false);
        }
    }

    /**
     * A non-empty error message from the core is a resource key; it is shown and the dialog stays
     * open.
     */
    @Override
    protected void saveInfo() throws UrfaException, IllegalArgumentException {
        UrfaPutTrafficCollector function = new UrfaPutTrafficCollector(UrfaManagerImpl.getInstance());
        if (!isAddMode()) {
            // Add mode leaves the id unset, so the put adds a collector instead of updating one.
            function.setId((Integer) item.get("id"));
        }
        function.setName(nameTextField.getText());
        function.setComments(commentsTextField.getText());
        function.call();
        // An empty error message means the core accepted the data.
        if (!function.getErrorMessage().isEmpty()) {
            throw new IllegalArgumentException(resource.getString(function.getErrorMessage()));
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        checkName(nameTextField, "Name");
    }

    /**
     * Labels in column 0, fields in column 1; rows 0 to 2 for ID, name and comments.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setPreferredSize(new Dimension(300, 90));
        IDLabel = new JLabel(resource.getString("ID"));
        IDTextField = new JTextField();
        IDTextField.setEditable(false);
        addRow(0, IDLabel, IDTextField);
        nameTextField = new JTextField();
        addRow(1, new JLabel(resource.getString("Name")), nameTextField);
        commentsTextField = new JTextField();
        addRow(2, new JLabel(resource.getString("Comments")), commentsTextField);
    }

    private void addRow(int row, JLabel label, Component field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        // Every row gets weighty 1.0, so extra height is shared evenly; only the field column
        // grows in width.
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(label, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(field, gbc);
        // Links the label to its field for accessibility and mnemonics.
        label.setLabelFor(field);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
