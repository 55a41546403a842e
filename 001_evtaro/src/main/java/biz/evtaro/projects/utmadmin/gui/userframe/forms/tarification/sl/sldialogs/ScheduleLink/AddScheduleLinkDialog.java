/*
 * Lets the user tie a coefficient scheme to service link slinkId through a modal dialog. The
 * constructor creates a date picker set to the core's current time and a scheme combo box, then
 * hands both to a SchemeComboBoxWrapper, which fills the list and preselects the scheme named by
 * the service. The wrapper holds that same date picker, so the start date it sends is the one
 * shown when OK is pressed, not the one at construction. Because the dialog is modal, showing it
 * blocks until dispose, after which isOkPressed reports whether the link was created.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.ScheduleLink;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.SchemeComboBoxWrapper;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.utmutils.control.TZ;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Ties a coefficient scheme to an existing service link from a chosen date. The scheme of the
 * link's service is offered first.
 */
public class AddScheduleLinkDialog extends JDialog {
    private ResourceBundleWrapper resource = Utils.getResource();
    private int slinkId;
    private JDateTime startDateDateTime;
    private JComboBox schemeCB;
    private SchemeComboBoxWrapper schemeCBWrapper;
    /**
     * Set only after the schedule link has been created; Cancel, closing the window or a failed
     * server call all leave it false.
     */
    private boolean okPressed = false;

    public AddScheduleLinkDialog(int slinkId, int serviceId) {
        this.slinkId = slinkId;
        setModal(true);
        setTitle(resource.getString("Coefficient schedule"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        startDateDateTime = new JDateTime();
        startDateDateTime.getButton().setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/down16.png")));
        startDateDateTime.getButton().setText("");
        // Default start date; CreateScheduleLink later turns it into whole seconds by dividing the
        // milliseconds by 1000, so 2,500 ms is sent as 2.
        startDateDateTime.setDate(TZ.getCoreTime());
        schemeCB = new JComboBox();
        schemeCBWrapper = new SchemeComboBoxWrapper(startDateDateTime, schemeCB);
        // Must follow the wrapper's construction, which loaded the scheme list; a service whose
        // scheme is not in that list leaves "----" selected.
        schemeCBWrapper.setSchemeIdByServiceId(serviceId);

        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBorder(BorderFactory.createTitledBorder(""));
        addRow(fields, 0, "Coefficient scheme", schemeCB);
        addRow(fields, 1, "Start date", startDateDateTime);

        JButton buttonOK = new JButton(resource.getString("Ok"));
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOK();
            }
        });
        JButton buttonCancel = new JButton(resource.getString("Cancel"));
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Closes without calling the server, so okPressed stays false.
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonOK);
        buttons.add(buttonCancel);
        JPanel contentPane = new JPanel(new BorderLayout(5, 5));
        contentPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        contentPane.add(fields, BorderLayout.CENTER);
        contentPane.add(buttons, BorderLayout.SOUTH);
        setContentPane(contentPane);
        // Enter in any field acts as OK.
        getRootPane().setDefaultButton(buttonOK);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * labelKey is looked up in the resource bundle; the label sits right-aligned in column 0 and
     * the field stretches across column 1, which takes all extra width.
     */
    private void addRow(JPanel target, int row, String labelKey, JComponent field) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(new JLabel(resource.getString(labelKey)), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(field, gbc);
    }

    /**
     * Without a chosen scheme nothing is tied and the dialog stays open; a server error is shown
     * and the dialog stays open too.
     */
    private void onOK() {
        // Index 0 is the "----" entry and -1 means nothing is selected, so both are rejected here
        // before any server call.
        if (schemeCB.getSelectedIndex() <= 0) {
            Dialogs.showErrorDialog("Coefficient scheme is not selected");
            return;
        }
        try {
            schemeCBWrapper.CreateScheduleLink(slinkId);
            // Reached only if the call did not throw, so a failed call keeps okPressed false and
            // the dialog open for another try.
            okPressed = true;
            dispose();
        } catch (UrfaException e) {
            Dialogs.showErrorDialog(e.getMessage());
        }
    }

    public boolean isOkPressed() {
        return okPressed;
    }
}
