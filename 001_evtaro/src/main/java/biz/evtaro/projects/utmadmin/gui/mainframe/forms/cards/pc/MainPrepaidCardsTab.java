/*
 * Lists prepaid card pools with their card count, activated count, and creation and last-update
 * times, and offers actions on them. setTableData fills the table from one UrfaCardPoolList call,
 * turning the pool arrays into row maps. The extra button panel set up in init and the popup menu
 * from getMenuItems both offer adding cards, more info for the selected pool, and clearing expired
 * cards through UrfaMoveExpiredCards. Only the button panel also opens a card search window. Every
 * button and menu item except Add is passed to Permissions.apply with a named permission key.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.cards.pc;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaCardPoolList;
import biz.evtaro.control.transport.urfa.functions.UrfaMoveExpiredCards;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.searchframe.SearchCardFrame;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

public class MainPrepaidCardsTab extends TabPanelWithTable {
    public MainPrepaidCardsTab() {
        // These icon names have no leading slash, so getResource looks them up in this class's own
        // package.
        setBigIcon(new ImageIcon(getClass().getResource("cards.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("cards_24.png")));
        setRefreshPermission(new int[]{16897});
    }

    public String getTabName() {
        return "Card Pools";
    }

    public String getHelpTarget() {
        return "pool";
    }

    public int getTabType() {
        return 1;
    }

    public String getGroupName() {
        return "Users and groups";
    }

    public int getMode() {
        return 2;
    }

    public Map<String, String> getColumnNames() {
        Map<String, String> columnNames = new LinkedHashMap<String, String>();

        columnNames.put("id", "ID");
        columnNames.put("volume", "Cards count");
        columnNames.put("cards_activated", "Cards activated");
        columnNames.put("created", "Created");
        columnNames.put("last_update", "Last update");

        return columnNames;
    }

    /**
     * The three items are built anew on each call but returned only when exactly one row is
     * selected; any other selection, including none, gets an empty menu. From this menu, that is
     * what lets addCards and moreInfo read index 0 of the selected rows without a length check.
     */
    protected JMenuItem[] getMenuItems(Map<String, Object>[] selectedItems) {
        JMenuItem add = new JMenuItem(resource.getString("Add"));
        JMenuItem clear = new JMenuItem(resource.getString("Clear"));
        JMenuItem moreinfo = new JMenuItem(resource.getString("More info"));
        Permissions.apply(moreinfo, "card_more_info");
        Permissions.apply(clear, "move_expired_cards");
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addCards();
            }
        });
        clear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clear();
            }
        });
        moreinfo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moreInfo();
            }
        });
        if (selectedItems.length == 1)
            return new JMenuItem[]{add, moreinfo, clear};
        else
            return new JMenuItem[]{};
    }

    /**
     * Passes the selected pool's id to AddPC, unlike add(), which passes null. It reads index 0 of
     * the selected rows directly, so a row must be selected.
     */
    private void addCards() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", mainTablePanel.getSelectedTableRows()[0].get("id"));
        new AddPC(map).run(this);
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> v = new Vector<Map<String, Object>>();
        UrfaCardPoolList poolList = new UrfaCardPoolList(UrfaManagerImpl.getInstance());
        poolList.call();
        int i = 0;
        while (i < poolList.getInfoSize()) {
            Map<String, Object> m = new HashMap<String, Object>();

            m.put("id", poolList.getPoolId1()[i]);
            m.put("volume", poolList.getCards1()[i]);
            m.put("cards_activated", poolList.getCardsUsed1()[i]);
            // The server gives times in seconds and Date takes milliseconds; the 1000L literal
            // keeps the product in long arithmetic, so 60 seconds becomes 60000 ms and large
            // second counts are not cut off by int overflow.
            m.put("created", new Date(poolList.getFirstUpdate1()[i] * 1000L));
            m.put("last_update", new Date(poolList.getLastUpdate1()[i] * 1000L));
            v.add(m);
            i++;
        }
        return v;
    }

    protected void init() {
        super.init();
        // The AdditionalButtons panel goes into the centre of the additional buttons area, and its
        // more-info button is registered with the table through registerOneRowButton.
        AdditionalButtons ab = new AdditionalButtons();
        getAdditionalButtonsPanel().add(ab.getPanel1(), BorderLayout.CENTER);
        getMainTablePanel().registerOneRowButton(ab.getMoreInfoButton());
        Permissions.apply(ab.getClearButton(), "move_expired_cards");
        Permissions.apply(ab.getMoreInfoButton(), "card_more_info");
        Permissions.apply(ab.getSearchButton(), "card_search");
        ab.getSearchButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new SearchCardFrame().setVisible(true);
            }
        });
        ab.getMoreInfoButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                moreInfo();
            }
        });
        ab.getClearButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clear();
            }
        });
        ab.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                add();
            }
        });
    }

    private void moreInfo() {
        new MoreInfoDialog(mainTablePanel.getSelectedTableRows()[0]).run(this);
    }

    /**
     * Asks the server to move expired cards, then refreshes so the pool counts are read again. If
     * the call throws UrfaException, the error is logged and the table is not refreshed.
     */
    private void clear() {
        try {
            new UrfaMoveExpiredCards(UrfaManagerImpl.getInstance()).call();
            refresh();
        } catch (UrfaException e) {
            log.error("Cannot clear", e);
        }
    }

    public void removeItem(Map<String, Object> item) throws UrfaException {
    }

    public DFModel getItemDialog(Map<String, Object> item) {
        return null;
    }

    /**
     * The Add button ends here and opens AddPC with a null map, so no pool id is given, unlike
     * addCards from the menu.
     */
    protected void add() {
        new AddPC(null).run(this);
    }

    /**
     * A double-click opens the same MoreInfoDialog as moreInfo, for the first selected row.
     */
    protected void doubleClick() {
        new MoreInfoDialog(mainTablePanel.getSelectedTableRows()[0]).run(this);
    }
}
