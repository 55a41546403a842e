package biz.evtaro.projects.utmadmin.gui.mainframe.forms.about;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetCoreVersion;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * About tab of the users who are not admins, in place of MainAboutTab: the program's text, its
 * version and the core's version, which it asks with the dealer call.
 */
public class AboutTab extends TabPanel {
    private JPanel panel;
    private JTextField versionTextField;
    private JTextField buildTextField;

    public AboutTab() {
        // The images are looked up beside this class. If one is missing, getResource returns null
        // and the ImageIcon constructor throws.
        setSmallIcon(new ImageIcon(getClass().getResource("about_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("about.png")));
        setupUI();
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "About";
    }

    @Override
    public String getGroupName() {
        return "About";
    }

    @Override
    protected void refreshTab() throws UrfaException {
        // Asked again on every refresh; a failing call throws before either field is touched.
        UrfaDealerGetCoreVersion coreVersion = new UrfaDealerGetCoreVersion(UrfaManagerImpl.getInstance());
        coreVersion.call();
        // The version is fixed text; only the build field shows what the core returns.
        versionTextField.setText("5.0");
        buildTextField.setText(coreVersion.getVersionString());
    }

    @Override
    protected Component getMainPanel() {
        return panel;
    }

    /**
     * Labels get weightx 0, so the field column takes all spare width.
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

    /**
     * Adds a label and a read-only text field as one row of the panel.
     */
    private JTextField addRow(int y, String labelKey) {
        JLabel label = new JLabel(resource.getString(labelKey));
        panel.add(label, cell(0, y, 0, GridBagConstraints.NONE));
        JTextField field = new JTextField();
        field.setEditable(false);
        panel.add(field, cell(1, y, 1, GridBagConstraints.HORIZONTAL));
        label.setLabelFor(field);
        return field;
    }

    /**
     * Layout: the text above the version and build rows, then a filler that takes the rest.
     */
    private void setupUI() {
        panel = new JPanel(new GridBagLayout());
        GridBagConstraints text = cell(0, 0, 1, GridBagConstraints.HORIZONTAL);
        text.gridwidth = 2;
        panel.add(new JLabel(resource.getString("About text")), text);
        versionTextField = addRow(1, "Version");
        buildTextField = addRow(2, "Build");
        // The filler takes the spare height so the rows stay at the top.
        GridBagConstraints filler = cell(0, 3, 1, GridBagConstraints.BOTH);
        filler.weighty = 1;
        filler.gridwidth = 2;
        panel.add(new JPanel(), filler);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return panel;
    }
}
