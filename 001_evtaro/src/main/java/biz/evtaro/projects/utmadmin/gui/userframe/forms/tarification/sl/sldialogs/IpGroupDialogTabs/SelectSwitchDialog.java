/*
 * Shows a modal list of the switches fetched from the core while the dialog is built, with a "not
 * select" entry always first and preselected. Administrators first ask for the switch count and
 * then request exactly that many from offset 0; dealers request a fixed maximum. The caller shows
 * the dialog, which blocks until OK or Cancel disposes it. It then reads isOkPressed and, only if
 * that is true, getSelectedSwitch.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.IpGroupDialogTabs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetSwitchesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchesCount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSwitchesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Picks the switch of an IP group from the switches the core knows. The first entry, "not
 * select", clears the switch (id 0, no ports).
 */
public class SelectSwitchDialog extends JDialog {
    private static final Logger logger = Utils.getLogger();
    /**
     * Dealers have no switch count call; their list is asked for this many switches at most.
     */
    private static final int DEALER_SWITCHES_MAX = 65535;

    private ResourceBundleWrapper resource = Utils.getResource();
    private DefaultListModel switchesModel = new DefaultListModel();
    private JList switchesList;
    /**
     * Set only by OK while an entry is selected; Cancel or closing the window leaves it false.
     */
    private boolean okPressed = false;

    /**
     * One switch of the list: "id", "name" and "ports_count".
     */
    private static class SwitchItem {
        /**
         * Returned as is by getSelectedSwitch, so the caller gets the item's own map.
         */
        private Map<String, Object> data = new HashMap<String, Object>();

        SwitchItem(int id, String name, int portsCount) {
            data.put("id", id);
            data.put("name", name);
            data.put("ports_count", portsCount);
        }

        @Override
        public String toString() {
            return (String) data.get("name");
        }
    }

    public SelectSwitchDialog() {
        setModal(true);
        setTitle(resource.getString("Switch"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        // Added before any core call, so even when the calls fail the list holds this entry, and
        // choosing it gives id 0 with no ports.
        switchesModel.addElement(new SwitchItem(0, resource.getString("not select"), 0));
        try {
            if (Utils.isAdmin()) {
                UrfaGetSwitchesCount count = new UrfaGetSwitchesCount(UrfaManagerImpl.getInstance());
                // One count call followed by one list call of that size fetches every switch at
                // once.
                count.call();
                UrfaGetSwitchesList list = new UrfaGetSwitchesList(UrfaManagerImpl.getInstance());
                list.setOffset(0);
                list.setCount(count.getCount());
                list.call();
                // The id, name and ports count arrays are indexed in step.
                for (int i = 0; i < list.getSize(); i++)
                    switchesModel.addElement(new SwitchItem(list.getId1()[i], list.getName1()[i], list.getPortsCount1()[i]));
            } else {
                UrfaDealerGetSwitchesList list = new UrfaDealerGetSwitchesList(UrfaManagerImpl.getInstance());
                list.setOffset(0);
                list.setCount(DEALER_SWITCHES_MAX);
                list.call();
                for (int i = 0; i < list.getSize(); i++)
                    switchesModel.addElement(new SwitchItem(list.getId1()[i], list.getName1()[i], list.getPortsCount1()[i]));
            }
        } catch (UrfaException e) {
            // A failed call is only logged. Switches are added only after a call returns, so a
            // failure leaves just the "not select" entry.
            logger.error(e);
        }
        switchesList = new JList(switchesModel);
        switchesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Preselecting the first entry lets OK, or Enter through the default button, work without
        // a click.
        switchesList.setSelectedIndex(0);

        JButton buttonOK = new JButton(resource.getString("Ok"));
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // OK does nothing while no entry is selected, so the dialog stays open.
                if (switchesList.getSelectedValue() != null) {
                    okPressed = true;
                    dispose();
                }
            }
        });
        JButton buttonCancel = new JButton(resource.getString("Cancel"));
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonOK);
        buttons.add(buttonCancel);
        JPanel contentPane = new JPanel(new BorderLayout(5, 5));
        contentPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        contentPane.add(new JScrollPane(switchesList), BorderLayout.CENTER);
        contentPane.add(buttons, BorderLayout.SOUTH);
        setContentPane(contentPane);
        getRootPane().setDefaultButton(buttonOK);
        // Fixed size, centered on the screen because no parent component is given.
        setSize(350, 400);
        setLocationRelativeTo(null);
    }

    public boolean isOkPressed() {
        return okPressed;
    }

    /**
     * The chosen switch as "id", "name" and "ports_count".
     */
    public Map<String, Object> getSelectedSwitch() {
        // Call only after isOkPressed returns true, which guarantees a selected entry to cast.
        return ((SwitchItem) switchesList.getSelectedValue()).data;
    }
}
