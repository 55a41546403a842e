/*
 * Builds a card layout with a selection table and a confirmation card, fills the table from
 * UsersFunctions before the dialog is shown, and switches between the cards with showStep. Next
 * copies the table's current selection into selectedUsers and puts its size into the confirmation
 * text; onFinish then deletes only that copy. Finish is visible only on the confirmation card, and
 * only Next leads there, so the copy is always the set the user just confirmed. setupUI must run
 * before loadUsers, because loadUsers adds rows to the model that setupUI creates. Cancel, Escape
 * and the close button dispose the dialog without deleting anything.
 */
package biz.evtaro.projects.utmadmin.gui.cardclear;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.users.UsersFunctions;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * Two-step wizard of the card users tab that deletes card users: the first step lists every card
 * user to choose from, the second asks for confirmation, and Finish deletes the chosen users.
 */
public class CardClearWizard extends JDialog {
    /**
     * Card names that tie each panel added in setupUI to the showStep calls; both sides must use
     * the same string, or CardLayout shows nothing new.
     */
    private static final String SELECT_STEP = "select";
    private static final String CONFIRM_STEP = "confirm";

    private JPanel contentPane;
    private JPanel stepsPanel;
    private CardLayout stepsLayout;
    private TablePanelImpl usersTablePanel;
    private JLabel confirmLabel;
    private JButton backButton;
    private JButton nextButton;
    private JButton finishButton;
    private JButton cancelButton;
    /**
     * Rows taken at the last Next press and read by onFinish; null until Next is first pressed.
     */
    private Map<String, Object>[] selectedUsers;
    private ResourceBundleWrapper resource = Utils.getResource();
    private Logger log = Utils.getLogger();

    public CardClearWizard() {
        setupUI();
        loadUsers();
        setContentPane(contentPane);
        setModal(true);
        setTitle(resource.getString("Clear") + " - " + resource.getString("Card users"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        usersTablePanel.registerMultiRowButton(nextButton);
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showStep(SELECT_STEP);
            }
        });
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The selection is copied here rather than in onFinish, so the count shown in the
                // label is exactly the number of users that Finish will delete.
                selectedUsers = usersTablePanel.getSelectedTableRows();
                confirmLabel.setText(resource.getString("Card clear warning") + " (" + selectedUsers.length + ")");
                showStep(CONFIRM_STEP);
            }
        });
        finishButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onFinish();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        contentPane.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // Starting on the selection card also sets the buttons: Back disabled, Next shown, Finish
        // hidden.
        showStep(SELECT_STEP);
        setSize(700, 500);
        setLocationRelativeTo(null);
    }

    /**
     * Reads all card users in one list call, sized by the card users count.
     */
    private void loadUsers() {
        int count = UsersFunctions.getUsersCount(true);
        for (Map<String, Object> user : UsersFunctions.getUsersTableData(0, count, true)) {
            usersTablePanel.getTableModel().addRow(user);
        }
    }

    /**
     * Next and Finish swap visibility, so each card shows only one of them, and Back works only
     * from the confirmation card.
     */
    private void showStep(String step) {
        stepsLayout.show(stepsPanel, step);
        boolean selecting = SELECT_STEP.equals(step);
        backButton.setEnabled(!selecting);
        nextButton.setVisible(selecting);
        finishButton.setVisible(!selecting);
    }

    /**
     * Deletes the chosen users one by one; a user the core refuses (one with services left) is
     * reported and the others are still deleted.
     */
    private void onFinish() {
        // Counts the refusals so that one error dialog sums them up: for example, 5 chosen users
        // with 2 refused give two log lines and one dialog ending in "(2)".
        int failed = 0;
        for (Map<String, Object> user : selectedUsers) {
            try {
                // The row map must hold an Integer under "uid", or the cast throws a
                // ClassCastException, which this catch does not handle.
                UsersFunctions.deleteUser((Integer) user.get("uid"));
            } catch (UrfaException e) {
                log.log(1, resource.getString("Cannot clear") + ": " + user.get("login") + " - " + e.getMessage());
                failed++;
            }
        }
        if (failed > 0) {
            Dialogs.showErrorDialog(resource.getString("Cannot clear") + " (" + failed + ")");
        }
        // The dialog closes after the loop whether or not some deletions failed; the refused users
        // are only in the log and the count.
        dispose();
    }

    private void setupUI() {
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout(0, 0));
        stepsLayout = new CardLayout();
        stepsPanel = new JPanel(stepsLayout);
        usersTablePanel = new TablePanelImpl(getClass().getName() + "_users", true);
        MapTableModel model = usersTablePanel.getTableModel();
        // These keys must match the maps from getUsersTableData; onFinish also reads "uid" and
        // "login" from the same rows.
        model.addColumn("uid", "UID", true, false);
        model.addColumn("login", "Login", true, false);
        model.addColumn("full_name", "Full name", true, false);
        model.addColumn("ballance", "Ballance", true, false);
        // The table is read-only and takes no new rows, so it only ever holds what loadUsers put
        // in.
        usersTablePanel.setEditable(false);
        usersTablePanel.setAppendable(false);
        usersTablePanel.applyTableSettings();
        // Multiple interval selection lets several separate users be chosen for one deletion run.
        usersTablePanel.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        JPanel selectPanel = new JPanel(new BorderLayout(0, 0));
        selectPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Card users")));
        selectPanel.add(usersTablePanel, BorderLayout.CENTER);
        stepsPanel.add(selectPanel, SELECT_STEP);
        JPanel confirmPanel = new JPanel(new BorderLayout(0, 0));
        confirmPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        confirmLabel = new JLabel();
        confirmPanel.add(confirmLabel, BorderLayout.NORTH);
        stepsPanel.add(confirmPanel, CONFIRM_STEP);
        contentPane.add(stepsPanel, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
        backButton = new JButton(resource.getString("Back"));
        nextButton = new JButton(resource.getString("Next"));
        finishButton = new JButton(resource.getString("Finish"));
        cancelButton = new JButton(resource.getString("Cancel").replace("&", ""));
        buttonPanel.add(backButton);
        buttonPanel.add(nextButton);
        buttonPanel.add(finishButton);
        buttonPanel.add(cancelButton);
        contentPane.add(buttonPanel, BorderLayout.SOUTH);
    }
}
