/*
 * Lists the cards of one card pool, whose id is the "id" of the row given to the constructor, and
 * blocks or unblocks the selected cards. getForm builds the table and buttons and has to run
 * before loadInfo, which wires the buttons created there and fills the table. Each Block or
 * Unblock press sends one core call per selected card and then reloads the whole pool with
 * UrfaCardList, so the Blocked column shows the core's state after the calls. OK sends nothing
 * more.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.cards.pc;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaBlockCard;
import biz.evtaro.control.transport.urfa.functions.UrfaCardList;
import biz.evtaro.control.transport.urfa.functions.UrfaUnblockCard;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Shows the cards of one card pool (the selected row of {@link MainPrepaidCardsTab}); the selected
 * cards can be blocked and unblocked.
 */
public class MoreInfoDialog extends DialogModel {
    /**
     * Set by setupUI; loadInfo and setBlocked reach the panel, table and buttons only through
     * these fields, so they are null until getForm has run.
     */
    private JPanel mainPanel;
    private TablePanelImpl cardsTablePanel;
    private JButton blockButton;
    private JButton unblockButton;

    /**
     * The row is kept by DialogModel as item; only its "id" is read here, as the pool id.
     */
    public MoreInfoDialog(Map<String, Object> row) {
        super(row);
    }

    @Override
    public Component getForm() {
        setupUI();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        return "Pool info";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // a button the permission disabled is not registered, so selecting rows keeps it disabled
        Permissions.apply(blockButton, "block_card");
        Permissions.apply(unblockButton, "unblock_card");
        // Registering ties each button to the table's row selection, so it acts on the rows chosen
        // there.
        cardsTablePanel.registerMultiRowButton(blockButton);
        cardsTablePanel.registerMultiRowButton(unblockButton);
        blockButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setBlocked(true);
            }
        });
        unblockButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setBlocked(false);
            }
        });
        fillCards();
    }

    private void fillCards() throws UrfaException {
        // Asks the core for every card of the pool, then rebuilds the table from scratch; the old
        // rows are dropped first, so a reload after blocking shows no duplicates.
        UrfaCardList list = new UrfaCardList(UrfaManagerImpl.getInstance());
        list.setPoolId((Integer) item.get("id"));
        list.call();
        cardsTablePanel.getTableModel().removeAllRows();
        // Refreshes the currency list before the loop, so Resolve.getCurrencyName below can name
        // currencies added since the last load.
        Resolve.updateCurList();
        for (int i = 0; i < list.getInfoSize(); i++) {
            Map<String, Object> card = new HashMap<String, Object>();
            // Each card's values come from parallel arrays read at the same index i, up to
            // getInfoSize().
            card.put("id", list.getCardId1()[i]);
            card.put("secret", list.getSecret1()[i]);
            card.put("balance", list.getBalance1()[i]);
            card.put("currency", Resolve.getCurrencyName(list.getCurrency1()[i]));
            // The core gives seconds; the long literal keeps the product in long, so 1,700,000,000
            // s becomes 1,700,000,000,000 ms instead of overflowing int.
            card.put("use_before", new Date(list.getExpire1()[i] * 1000L));
            card.put("period_of_use", list.getDays1()[i]);
            // 0 means the card was never activated
            card.put("used_at", list.getIsUsed1()[i] == 0 ? null : new Date(list.getIsUsed1()[i] * 1000L));
            card.put("tariff", list.getTpId1()[i]);
            card.put("blocked", list.getIsBlocked1()[i]);
            cardsTablePanel.getTableModel().addRow(card);
        }
    }

    /**
     * Cards are sent one at a time in selection order; if a call throws, the remaining cards are
     * not sent and the table is not reloaded, so it keeps its old Blocked values until the next
     * reload.
     */
    private void setBlocked(boolean blocked) {
        try {
            for (Map<String, Object> card : cardsTablePanel.getSelectedTableRows()) {
                if (blocked) {
                    UrfaBlockCard block = new UrfaBlockCard(UrfaManagerImpl.getInstance());
                    block.setCardId((Integer) card.get("id"));
                    block.call();
                } else {
                    UrfaUnblockCard unblock = new UrfaUnblockCard(UrfaManagerImpl.getInstance());
                    unblock.setCardId((Integer) card.get("id"));
                    unblock.call();
                }
            }
            fillCards();
        } catch (UrfaException e) {
            // The error only goes to the log; the dialog stays open.
            log.error(resource.getString(getItemName()) + ": " + resource.getString("Cannot save details"), e);
        }
    }

    /**
     * Nothing to send: blocking acts at once, OK only closes.
     */
    @Override
    protected void saveInfo() throws UrfaException {
    }

    /**
     * Nothing to validate: the dialog has no input fields.
     */
    @Override
    protected void checkInfo() throws IllegalArgumentException {
    }

    private void createCardsTable() {
        cardsTablePanel = new TablePanelImpl(getClass().getName() + "_cards", true);
        MapTableModel model = cardsTablePanel.getTableModel();
        model.addColumn("id", "Card ID", true, false);
        model.addColumn("secret", "Secret", true, false);
        model.addColumn("balance", "Balance", true, false);
        model.addColumn("currency", "Currency", true, false);
        model.addColumn("use_before", "Use before", true, false);
        model.addColumn("period_of_use", "Period of use", true, false);
        model.addColumn("used_at", "Card activation", true, false);
        model.addColumn("tariff", "Tariff plan", true, false);
        model.addColumn("blocked", "Blocked", true, false);
        cardsTablePanel.setEditable(false);
        cardsTablePanel.setAppendable(false);
        cardsTablePanel.applyTableSettings();
        // Set after applyTableSettings; shows the blocked flag as a check box.
        cardsTablePanel.setCellRenderer("blocked", new CheckboxCellRenderer(false));
    }

    private void setupUI() {
        createCardsTable();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        // The table in CENTER takes all the space that the SOUTH button row leaves.
        mainPanel.setPreferredSize(new Dimension(700, 400));
        mainPanel.add(cardsTablePanel, BorderLayout.CENTER);
        final JPanel buttonsPanel = new JPanel();
        blockButton = new JButton(resource.getString("Block"));
        unblockButton = new JButton(resource.getString("Unblock"));
        buttonsPanel.add(blockButton);
        buttonsPanel.add(unblockButton);
        mainPanel.add(buttonsPanel, BorderLayout.SOUTH);
    }
}
