package biz.evtaro.swing.datetime;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Popup of JDateTime: a month calendar, with a time spinner below it when the time is shown.
 * Choosing a day closes the popup and hands the action listener an event whose id is
 * ActionEvent.ACTION_PERFORMED; a popup closed without a choice hands it an event with id 0.
 */
public class JDatePopup extends JPopupMenu
{
    private final boolean showYear;

    /**
     * The chosen date; between choices it also holds the month shown.
     */
    private final Calendar calendar = Calendar.getInstance();
    private ActionListener actionListener;
    /**
     * Set by choose before the popup is hidden, so hiding after a choice does not also fire the
     * id-0 event.
     */
    private boolean chosen = false;

    private final JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
    private final JPanel daysPanel = new JPanel(new GridLayout(0, 7));
    private JSpinner timeSpinner;

    public JDatePopup(boolean showTime) {
        this(showTime, true);
    }

    public JDatePopup(boolean showTime, boolean showYear) {
        super();
        this.showYear = showYear;
        setLayout(new BorderLayout());

        JPanel header = new JPanel(new BorderLayout());
        JPanel back = new JPanel(new GridLayout(1, 0));
        JPanel forward = new JPanel(new GridLayout(1, 0));
        if (showYear) {
            back.add(createNavigationButton("<<", Calendar.YEAR, -1));
        }
        back.add(createNavigationButton("<", Calendar.MONTH, -1));
        forward.add(createNavigationButton(">", Calendar.MONTH, 1));
        if (showYear) {
            forward.add(createNavigationButton(">>", Calendar.YEAR, 1));
        }
        header.add(back, BorderLayout.WEST);
        header.add(monthLabel, BorderLayout.CENTER);
        header.add(forward, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);
        add(daysPanel, BorderLayout.CENTER);

        if (showTime) {
            timeSpinner = new JSpinner(new SpinnerDateModel());
            timeSpinner.setEditor(new JSpinner.DateEditor(timeSpinner, "HH:mm:ss"));
            add(timeSpinner, BorderLayout.SOUTH);
        }

        addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // Reset on every showing, so each closing without a choice fires id 0 once.
                chosen = false;
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                if (!chosen) {
                    fireAction(0);
                }
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The date last chosen, or the date the popup was last shown with.
     */
    public Date getDate() {
        return calendar.getTime();
    }

    /**
     * Shows the month of the given date (of today when null) below the invoker.
     */
    public void showPopup(Component invoker, Date date) {
        // A null date shows today's month, and today becomes the held date.
        calendar.setTime(date == null ? new Date() : date);
        if (timeSpinner != null) {
            // The spinner starts at the time of the shown date; choose reads only its hour, minute
            // and second.
            timeSpinner.setValue(calendar.getTime());
        }
        updateDays();
        show(invoker, 0, invoker.getHeight());
    }

    private JButton createNavigationButton(String text, final int field, final int amount) {
        JButton button = new JButton(text);
        button.setMargin(new Insets(0, 2, 0, 2));
        button.setFocusable(false);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This moves the held date itself, and Calendar.add clamps the day: from 31
                // January one month forward gives the last day of February.
                calendar.add(field, amount);
                updateDays();
            }
        });
        return button;
    }

    /**
     * Fills the grid with the weekday names and the days of the shown month; the day of the
     * current date is bold.
     */
    private void updateDays() {
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        String month = symbols.getMonths()[calendar.get(Calendar.MONTH)];
        monthLabel.setText(showYear ? month + " " + calendar.get(Calendar.YEAR) : month);

        // The grid is rebuilt each time; GridLayout(0, 7) adds rows as the labels and buttons need
        // them.
        daysPanel.removeAll();
        String[] weekdays = symbols.getShortWeekdays();
        int firstDayOfWeek = calendar.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            // The weekday names are indexed by Calendar day numbers 1 to 7. With Monday (2) first,
            // i = 0 gives (1 + 0) % 7 + 1 = 2 and i = 6 gives 1, Sunday.
            daysPanel.add(new JLabel(weekdays[(firstDayOfWeek - 1 + i) % 7 + 1], SwingConstants.CENTER));
        }

        // A clone, so finding the first day of the month leaves the held day as it is.
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The + 7 keeps the count from going negative. Example: a month starting on Sunday (1)
        // with Monday (2) first gives (1 - 2 + 7) % 7 = 6 blanks.
        int blanks = (first.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            daysPanel.add(new JLabel());
        }
        int selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The actual length of the shown month, for example 29 in a leap February, so every button
        // is a valid day.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            final int dayOfMonth = day;
            JButton button = new JButton(String.valueOf(day));
            button.setMargin(new Insets(0, 2, 0, 2));
            button.setFocusable(false);
            if (day == selectedDay) {
                button.setFont(button.getFont().deriveFont(Font.BOLD));
            }
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    choose(dayOfMonth);
                }
            });
            daysPanel.add(button);
        }
        daysPanel.revalidate();
        // The number of week rows changes from month to month, so the popup is resized to fit.
        pack();
        repaint();
    }

    /**
     * Takes the day of the shown month and, when the time is shown, the time of the spinner.
     */
    private void choose(int dayOfMonth) {
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        if (timeSpinner != null) {
            Calendar time = Calendar.getInstance();
            time.setTime((Date) timeSpinner.getValue());
            // Only hour, minute and second are taken; the milliseconds stay as the held date had
            // them.
            calendar.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, time.get(Calendar.SECOND));
        }
        chosen = true;
        // Hiding runs popupMenuWillBecomeInvisible; chosen is already true, so the listener only
        // gets ACTION_PERFORMED.
        setVisible(false);
        fireAction(ActionEvent.ACTION_PERFORMED);
    }

    private void fireAction(int id) {
        if (actionListener != null) {
            // The event's source is this popup; getDate gives the value.
            actionListener.actionPerformed(new ActionEvent(this, id, "date"));
        }
    }
}
