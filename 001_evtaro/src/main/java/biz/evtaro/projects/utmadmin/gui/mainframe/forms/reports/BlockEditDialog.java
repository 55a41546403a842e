/*
 * Edits the start and end time of one block record and sends the change to the server through
 * UrfaEditBlock. The record arrives as a map. Its start_time and end_time Date values fill two
 * JDateTime pickers. On save, the pickers' dates are converted to epoch seconds and submitted with
 * the record's id. The pickers exist only after $$$setupUI$$$ has run: the no-arg constructor runs
 * it at once, and getForm runs it again on every call.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaEditBlock;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class BlockEditDialog extends DialogModel {
    private JDateTime endPeriodDateTime;
    private JDateTime startPeriodDateTime;
    private JPanel mainPanel;

    public BlockEditDialog() {
        $$$setupUI$$$();
    }

    /**
     * Does not build the form, so getForm must be called before loadInfo or saveInfo, which
     * dereference the pickers.
     */
    public BlockEditDialog(Map<String, Object> data) {
        super(data);
    }

    @Override
    public Component getForm() {
        // Rebuilds every component, so each call returns a new panel and replaces the picker
        // fields.
        $$$setupUI$$$();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Block";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        startPeriodDateTime.setDate((Date) item.get("start_time"));
        endPeriodDateTime.setDate((Date) item.get("end_time"));
    }

    @Override
    protected void saveInfo() throws UrfaException, IllegalArgumentException {
        UrfaEditBlock urfaEditBlock = new UrfaEditBlock(UrfaManagerImpl.getInstance());
        urfaEditBlock.setId((Integer) item.get("id"));
        // Date.getTime is in milliseconds, and dividing by 1000 drops the fraction, so
        // 1,700,000,000,500 ms is sent as 1,700,000,000 s.
        urfaEditBlock.setTimeEnd((int) (endPeriodDateTime.getDate().getTime() / 1000));
        urfaEditBlock.setTimeStart((int) (startPeriodDateTime.getDate().getTime() / 1000));
        urfaEditBlock.setUnabon(0);
        urfaEditBlock.setUnprepay(0);
        urfaEditBlock.call();
        // A result of -1 only shows a warning and saveInfo then returns normally, while -2 throws
        // so the caller sees a failed save; any other result passes silently.
        if (urfaEditBlock.getResult() == -1) {
            JOptionPane.showMessageDialog(this, resource.getString("Block warning"));
        } else if (urfaEditBlock.getResult() == -2) {
            throw new IllegalArgumentException(resource.getString("Block details warning"));
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
    }

    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        startPeriodDateTime = new JDateTime();
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(startPeriodDateTime, gbc);
        endPeriodDateTime = new JDateTime();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(endPeriodDateTime, gbc);
        final JPanel panel1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        // This empty bottom row takes all spare vertical space and pushes the two pickers to the
        // top, while the panels in rows 1 and 3 sit between them as horizontal spacers.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel3, gbc);
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
