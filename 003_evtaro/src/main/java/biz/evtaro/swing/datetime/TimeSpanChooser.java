/*
 * Lets the user pick a time span with a combo box of TimeSpan items and two JDateTime pickers for
 * the start and the end. Changing the combo or either picker runs update. Update asks the selected
 * span to compute both dates from the picker values. For a bound the span does not let the user
 * edit, it writes the computed date into that picker and disables it. The Create button runs
 * update again and then fires a createReport property change, after which listeners read the
 * result through getFrom and getTo.
 */
package biz.evtaro.swing.datetime;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TimeSpanChooser extends JPanel {
    private JButton jButtonCreate;
    private JComboBox jComboBoxTimeSpan;
    private JDateTime jDateTimeFrom;
    private JDateTime jDateTimeTo;

    /**
     * Set while update runs, so a nested call returns at once instead of recursing, for example
     * from a picker's change listener reacting to setDate.
     */
    private boolean updating_ = false;

    /**
     * Loaded once at class initialization from a bundle named after this class; initComponents
     * reads the Create label from it.
     */
    private final static ResourceBundle RESOURCE = ResourceBundle.getBundle(TimeSpanChooser.class.getName());

    /** Creates new form TimeSpanChooser */
    public TimeSpanChooser() {
        this.initComponents();
        // With no spans added yet the combo has no selection, so this call changes nothing until
        // addTimeSpan supplies one.
        this.update();
    }

    private void initComponents() {
        jComboBoxTimeSpan = new JComboBox();
        jDateTimeFrom = new JDateTime();
        jDateTimeTo = new JDateTime();
        jButtonCreate = new JButton();
        // Column 0 holds the from picker above the to picker, and column 1 holds the combo above
        // the Create button.
        this.setLayout(new GridBagLayout());
        jComboBoxTimeSpan.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent event) {
                jComboBoxTimeSpanActionPerformed(event);
            }
        });
        GridBagConstraints constraints;
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.insets = new Insets(0, 0, 0, 5);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        this.add(jComboBoxTimeSpan, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.insets = new Insets(5, 0, 0, 5);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        this.add(jButtonCreate, constraints);

        // Picker change events are wrapped in ActionEvents only to reuse the handler signature;
        // both handlers just call update.
        jDateTimeFrom.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                TimeSpanChooser.this.jDateTimeFromActionPerformed(new ActionEvent(evt.getSource(), 0, ""));
            }
        });
        jDateTimeFrom.getButton().setText("");
        jDateTimeFrom.getButton().setIcon(JDateTime.fromIcon);

        jDateTimeTo.getButton().setText("");
        jDateTimeTo.getButton().setIcon(JDateTime.toIcon);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(0, 0, 0, 5);
        constraints.anchor = GridBagConstraints.WEST;
        this.add(jDateTimeFrom, constraints);

        jDateTimeTo.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                TimeSpanChooser.this.jDateTimeToActionPerformed(new ActionEvent(evt.getSource(), 0, ""));
            }
        });
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.insets = new Insets(5, 0, 0, 5);
        constraints.anchor = GridBagConstraints.WEST;
        this.add(jDateTimeTo, constraints);


        jButtonCreate.setText(RESOURCE.getString("Create"));
        jButtonCreate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent event) {
                jButtonCreateActionPerformed(event);
            }
        });

    }

    private void jDateTimeToActionPerformed(ActionEvent event) {
        this.update();
    }

    private void jDateTimeFromActionPerformed(ActionEvent event) {
        this.update();
    }

    /**
     * Updating first makes the pickers match the selected span before listeners are told to
     * create.
     */
    private void jButtonCreateActionPerformed(java.awt.event.ActionEvent event) {
        this.update();
        this.performCreate();
    }

    private void jComboBoxTimeSpanActionPerformed(java.awt.event.ActionEvent event) {
        this.update();
    }

    /**
     * Adds a span to the combo, then applies the current selection to the pickers again.
     */
    public void addTimeSpan(TimeSpan timeSpan) {
        jComboBoxTimeSpan.addItem(timeSpan);
        this.update();
    }

    /**
     * Delegates to the selected span, which decides the start from both picker dates, so the
     * result need not equal the date shown in the from picker.
     */
    public Date getFrom() {
        return ((TimeSpan) jComboBoxTimeSpan.getSelectedItem()).from(jDateTimeFrom.getDate(), jDateTimeTo.getDate());
    }

    /**
     * Ignored when the selected span does not let the user edit the start, since update would
     * overwrite that picker anyway.
     */
    public void setFrom(Date date) {
        if (((TimeSpan) jComboBoxTimeSpan.getSelectedItem()).fromEnabled())
            jDateTimeFrom.setDate(date);
    }

    public Date getTo() {
        return ((TimeSpan) jComboBoxTimeSpan.getSelectedItem()).to(jDateTimeFrom.getDate(), jDateTimeTo.getDate());
    }

    private void update() {
        if (this.updating_)
            return;
        this.updating_ = true;

        TimeSpan timeSpan = (TimeSpan) jComboBoxTimeSpan.getSelectedItem();

        if (null != timeSpan) {
            // Both bounds are computed from the picker dates before either picker is changed, so
            // writing the start cannot alter the input used for the end.
            Date from = timeSpan.from(jDateTimeFrom.getDate(), jDateTimeTo.getDate());
            Date to = timeSpan.to(jDateTimeFrom.getDate(), jDateTimeTo.getDate());

            // Only bounds the span controls are written; an editable bound keeps the user's date.
            if (!timeSpan.fromEnabled())
                jDateTimeFrom.setDate(from);
            jDateTimeFrom.setEnabled(timeSpan.fromEnabled());

            if (!timeSpan.toEnabled())
                jDateTimeTo.setDate(to);
            jDateTimeTo.setEnabled(timeSpan.toEnabled());
        }
        this.updating_ = false;
    }

    /**
     * A picker is enabled only when both the requested state and the selected span allow it; with
     * no span, both pickers follow the state directly.
     */
    public void setEnabled(boolean state) {
        Component[] components = new Component[] {jButtonCreate, jComboBoxTimeSpan};
        for (Component c : components)
            c.setEnabled(state);

        TimeSpan timeSpan = (TimeSpan) jComboBoxTimeSpan.getSelectedItem();
        if (null != timeSpan) {
            jDateTimeFrom.setEnabled(state && timeSpan.fromEnabled());
            jDateTimeTo.setEnabled(state && timeSpan.toEnabled());
        }
        else {
            jDateTimeFrom.setEnabled(state);
            jDateTimeTo.setEnabled(state);
        }

    }

    /**
     * The old and new values differ, so the event always reaches listeners registered for
     * createReport.
     */
    private void performCreate() {
        this.firePropertyChange("createReport", false, true);
    }
}
