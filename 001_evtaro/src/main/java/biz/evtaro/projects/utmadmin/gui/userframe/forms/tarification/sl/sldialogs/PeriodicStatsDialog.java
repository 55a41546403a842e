/*
 * Builds a modal, read-only form for one service link's period statistics, which the caller fills
 * through one setter per value. The rows depend on the link type passed to the constructor: five
 * rows for every type, plus rows 5 and 6 for the traffic or the telephony recalculation. Fields of
 * rows that were not built stay null, and their setters then do nothing, so a caller may call
 * every setter whatever the type. Start times appear as local date and time; durations appear as
 * Resolve formats them.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shows the statistics of a service link's current period: whether it is active, what was charged
 * and repaid, and the last recalculations. The fee recalculation is shown for every link; the
 * traffic one only for IP traffic links and the telephony one only for telephony links.
 */
public class PeriodicStatsDialog extends JDialog {

    /**
     * Kind of the service link whose statistics are shown.
     */
    public enum SlinkType {
        /**
         * Chosen once in the constructor; Periodic builds only the five common rows.
         */
        Periodic, IpTraffic, Telephony
    }

    private ResourceBundleWrapper resource = Utils.getResource();
    private JTextField activeField;
    private JTextField chargedField;
    private JTextField repaidField;
    private JTextField feeRecalcStartField;
    private JTextField feeRecalcDurationField;
    /**
     * Null unless the dialog was built for IpTraffic.
     */
    private JTextField trafficRecalcStartField;
    private JTextField trafficRecalcDurationField;
    /**
     * Null unless the dialog was built for Telephony.
     */
    private JTextField telRecalcStartField;
    private JTextField telRecalcDurationField;

    public PeriodicStatsDialog(SlinkType type) {
        setModal(true);
        setTitle(resource.getString("Periodic statistics"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBorder(BorderFactory.createTitledBorder(""));
        activeField = addRow(fields, 0, "Active");
        chargedField = addRow(fields, 1, "Charged");
        repaidField = addRow(fields, 2, "Repaid");
        feeRecalcStartField = addRow(fields, 3, "Fee recalculation start");
        feeRecalcDurationField = addRow(fields, 4, "Fee recalculation duration");
        // Traffic and telephony share rows 5 and 6; a dialog has only one type, so the two never
        // collide.
        if (type == SlinkType.IpTraffic) {
            trafficRecalcStartField = addRow(fields, 5, "Traffic recalculation start");
            trafficRecalcDurationField = addRow(fields, 6, "Traffic recalculation duration");
        }
        if (type == SlinkType.Telephony) {
            telRecalcStartField = addRow(fields, 5, "Telephony recalculation start");
            telRecalcDurationField = addRow(fields, 6, "Telephony recalculation duration");
        }
        JButton closeButton = new JButton(resource.getString("Close"));
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new BorderLayout());
        buttons.add(closeButton, BorderLayout.EAST);
        JPanel contentPane = new JPanel(new BorderLayout(5, 5));
        contentPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        contentPane.add(fields, BorderLayout.CENTER);
        contentPane.add(buttons, BorderLayout.SOUTH);
        setContentPane(contentPane);
        getRootPane().setDefaultButton(closeButton);
        // Sized to the rows actually built, so a Periodic dialog is two rows shorter than the
        // others.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Returns a 20-column field that cannot be edited, with a label from the resource key in
     * column 0.
     */
    private JTextField addRow(JPanel target, int row, String labelKey) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(new JLabel(resource.getString(labelKey)), gbc);
        JTextField field = new JTextField(20);
        field.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = row;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(3, 5, 3, 5);
        target.add(field, gbc);
        return field;
    }

    /**
     * A start time in seconds since the epoch; 0 means no recalculation and shows nothing.
     */
    private static String time(int seconds) {
        // The L makes the product long: as an int, any start above 2,147,483 seconds would
        // overflow. For example, 86,400 becomes 86,400,000 ms, one day after the epoch, formatted
        // in the default locale.
        return seconds == 0 ? "" : DateFormat.getDateTimeInstance().format(new Date(seconds * 1000L));
    }

    public void setActive(boolean active) {
        // The Yes and No texts come from the resource bundle, like every label here.
        activeField.setText(resource.getString(active ? "Yes" : "No"));
    }

    public void setCharged(double charged) {
        // Shown the way Java prints a double, e.g. 10 as "10.0" and 12.5 as "12.5".
        chargedField.setText(String.valueOf(charged));
    }

    public void setRepaid(double repaid) {
        repaidField.setText(String.valueOf(repaid));
    }

    public void setFeeRecalcStart(int start) {
        feeRecalcStartField.setText(time(start));
    }

    public void setFeeRecalcDuration(int duration) {
        feeRecalcDurationField.setText(Resolve.getDurationString(duration));
    }

    /**
     * The traffic and telephony values are kept only by the dialog of that kind of link.
     */
    public void setTrafficRecalcStart(int start) {
        if (trafficRecalcStartField != null)
            trafficRecalcStartField.setText(time(start));
    }

    public void setTrafficRecalcDuration(int duration) {
        if (trafficRecalcDurationField != null)
            trafficRecalcDurationField.setText(Resolve.getDurationString(duration));
    }

    public void setTelRecalcStart(int start) {
        // Does nothing unless the dialog was built for Telephony.
        if (telRecalcStartField != null)
            telRecalcStartField.setText(time(start));
    }

    public void setTelRecalcDuration(int duration) {
        if (telRecalcDurationField != null)
            telRecalcDurationField.setText(Resolve.getDurationString(duration));
    }
}
