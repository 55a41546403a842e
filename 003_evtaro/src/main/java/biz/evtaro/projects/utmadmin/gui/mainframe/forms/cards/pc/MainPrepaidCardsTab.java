/*
 * Shows card pools in a table tab and wires the actions users run on them. setTableData fetches
 * the pools through a server call and turns its parallel arrays into one map per row, keyed by the
 * same names that getColumnNames maps to headers. init adds the button strip and links Add, Edit,
 * Clear and Search to their handlers. The context menu offers add, more info and clear only for a
 * single selected row. Clearing moves expired cards on the server, then refreshes the table.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.cards.pc;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaCardPoolList;
import biz.evtaro.control.transport.urfa.functions.UrfaMoveExpiredCards;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.searchframe.SearchCardFrame;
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
    setBigIcon(new ImageIcon(getClass().getResource("cards.png")));
    setSmallIcon(new ImageIcon(getClass().getResource("cards_24.png")));
    setRefreshPermission(new int[]{16897});
  }

  public String getTabName() {
    return "Card Pools";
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
    // The linked map keeps insertion order, which becomes the column order; its keys must match
    // the keys set in setTableData.
    Map<String, String> colnames = new LinkedHashMap<String, String>();
    colnames.put("id", "ID");
    colnames.put("volume", "Cards count");
    colnames.put("cards_activated", "Cards activated");
    colnames.put("created", "Created");
    colnames.put("last_update", "Last update");
    return colnames;
  }

  protected JMenuItem[] getMenuItems(Map<String, Object>[] rows) {
    JMenuItem addItem = new JMenuItem(resource.getString("Add"));
    JMenuItem clearItem = new JMenuItem(resource.getString("Clear"));
    JMenuItem moreInfoItem = new JMenuItem(resource.getString("More info"));
    addItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        addCards();
      }
    });
    clearItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        clear();
      }
    });

    moreInfoItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        moreInfo();
      }
    });
    // Menu items exist only when exactly one row is selected, which the handlers rely on when they
    // read the first selected row. Any other selection gives an empty menu.
    if (rows.length == 1)
      return new JMenuItem[]{addItem, moreInfoItem, clearItem};
    else return new JMenuItem[]{};
  }

  /**
   * The menu's Add passes the selected pool's id to AddPC, while the Add button calls add with a
   * null row.
   */
  private void addCards() {
    Map<String, Object> row = new HashMap<String, Object>();
    row.put("id", mainTablePanel.getSelectedTableRows()[0].get("id"));
    AddPC add = new AddPC(row);
    add.run(this);
  }

  @SuppressWarnings("unchecked")
  public Vector<Map<String, Object>> setTableData() throws UrfaException {
    Vector<Map<String, Object>> dbrows = new Vector<Map<String, Object>>();
    final UrfaCardPoolList list = new UrfaCardPoolList(UrfaManagerImpl.getInstance());
    // The call must finish before the getters are read. Each getter array is indexed in parallel
    // from 0 up to getInfoSize.
    list.call();
    for (int i = 0; i < list.getInfoSize(); i++) {
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("id", list.getPoolId1()[i]);
      map.put("volume", list.getCards1()[i]);
      map.put("cards_activated", list.getCardsUsed1()[i]);
      // Times arrive in seconds. The cast to long comes before the multiplication by 1000, because
      // 1000000000 seconds times 1000 overflows int but fits in long.
      map.put("created", new Date((long) list.getFirstUpdate1()[i] * 1000));
      map.put("last_update", new Date((long) list.getLastUpdate1()[i] * 1000));
      dbrows.add(map);
    }
    return dbrows;
  }

  protected void init() {
    super.init();
    AdditionalButtons ab = new AdditionalButtons();
    getAdditionalButtonsPanel().add(ab.getPanel1(), BorderLayout.CENTER);
    // Only the edit button is registered as a one-row button with the table panel; the other three
    // are not.
    getMainTablePanel().registerOneRowButton(ab.getMoreInfoButton());
    // Search opens a separate window and does not read the table selection.
    ab.getSearchButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        SearchCardFrame dlg = new SearchCardFrame();
        dlg.setVisible(true);
      }
    });
    ab.getMoreInfoButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        moreInfo();
      }
    });
    ab.getClearButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        clear();
      }
    });
    ab.getAddButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        add();
      }
    });
  }

  private void moreInfo() {
    // Requires a selected row; the dialog receives the whole map of the first selected row.
    MoreInfoDialog dlg = new MoreInfoDialog(mainTablePanel.getSelectedTableRows()[0]);
    dlg.run(this);
  }

  /**
   * refresh runs inside the try after the call, so on a server error the failure is logged and the
   * table is left as it was.
   */
  private void clear() {
    try {
      final UrfaMoveExpiredCards mec = new UrfaMoveExpiredCards(UrfaManagerImpl.getInstance());
      mec.call();
      refresh();
    } catch (UrfaException e) {
      log.error("Cannot clear", e);
    }
  }

  public DFModel getItemDialog(Map<String, Object> row) {
    return null;
  }

  protected void add() {
    // Passes null where addCards passes a map holding the selected pool id.
    AddPC add = new AddPC(null);
    add.run(this);
  }

  public void removeItem(Map<String, Object> row) throws UrfaException {

  }

  /**
   * A double-click opens the same dialog as moreInfo, for the first selected row.
   */
  @Override
  protected void doubleClick() {
    MoreInfoDialog dlg = new MoreInfoDialog(mainTablePanel.getSelectedTableRows()[0]);
    dlg.run(this);

  }

}
