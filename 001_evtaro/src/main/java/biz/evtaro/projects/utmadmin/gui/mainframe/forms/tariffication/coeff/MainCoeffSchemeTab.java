/*
 * Shows coefficient schemes in a table tab and lets the user refresh, delete or open a dialog for
 * a scheme; each method overrides a TabPanelWithTable hook. setTableData picks the admin or the
 * dealer URFA list call from Utils.isAdmin(). It turns that call's parallel arrays into one row
 * map per scheme, keyed to match getColumnNames. removeItem reads the "id" entry of such a row
 * map, and getItemDialog builds a CoeffSchemeDialog over a row map.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.coeff;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetCoeffSchemeList;
import biz.evtaro.control.transport.urfa.functions.UrfaDelCoeffScheme;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCoeffSchemeList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Class MainCoeffSchemeTab - class-form for managing Coefficients
 * (creating, editing and deleting).
 */
public class MainCoeffSchemeTab extends TabPanelWithTable {
  /**
   * Class constructor.
   */
  public MainCoeffSchemeTab() {
    this.setSmallIcon(new ImageIcon(this.getClass().getResource(
        "/biz/evtaro/utmutils/swing/resourses/tariff/time_ranges_24.png")));
    this.setBigIcon(new ImageIcon(this.getClass().getResource(
        "/biz/evtaro/utmutils/swing/resourses/tariff/time_ranges.png")));
    // Each action gets a one-element array of permission codes; the four setters keep refresh,
    // add, edit and delete separate, and this tab's codes differ from the contract type tab's.
    this.setRefreshPermission(new int[] {
        0x00004701
    });
    this.setAddPermission(new int[] {
        0x00004702
    });
    this.setEditPermission(new int[] {
        0x00004703
    });
    this.setDeletePermission(new int[] {
        0x00004704
    });
  }

  @Override
  public String getHelpTarget() {
    return "coefficient";
  }

  @Override
  public int getTabType() {
    return 1;
  }

  @Override
  public String getTabName() {
    return "Coefficient scheme";
  }

  @Override
  public String getGroupName() {
    return "Tariffication";
  }

  @Override
  public int getMode() {
    return 1;
  }

  @Override
  public Map<String, String> getColumnNames() {
    // LinkedHashMap keeps insertion order, so the columns appear in this order; each key must
    // match a key that setTableData puts in every row map.
    Map<String, String> columns = new LinkedHashMap<String, String>();
    columns.put("id", "ID");
    columns.put("name", "Name");
    columns.put("comment", "Comment");
    columns.put("create_date", "Create date");
    columns.put("change_date", "Change date");
    return columns;
  }

  @Override
  public Vector<Map<String, Object>> setTableData() throws UrfaException {
    UrfaGetCoeffSchemeList get;
    // Admins get the full scheme list and everyone else gets the dealer list; both branches build
    // rows of the same shape.
    if (Utils.isAdmin()) {
      get = new UrfaGetCoeffSchemeList(UrfaManagerImpl.getInstance());
      get.call();
      Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
      Map<String, Object> scheme;
      Vector<Map<String, Object>> items;
      Map<String, Object> item;
      // The result comes as parallel arrays indexed by scheme position i, bounded by
      // getSchemeSize; zero schemes yield an empty Vector.
      for (int i = 0; i < get.getSchemeSize(); i++) {
        scheme = new HashMap<String, Object>();
        scheme.put("id", get.getId1()[i]);
        scheme.put("name", get.getName1()[i]);
        scheme.put("comment", get.getComment1()[i]);
        // Timestamps arrive in seconds; casting to long before multiplying by 1000 avoids int
        // overflow, e.g. 2,000,000,000 s becomes 2,000,000,000,000 ms rather than a wrapped
        // negative value.
        scheme.put("create_date", (Object) new Date(
            (long) get.getCreateDate1()[i] * 1000L));
        scheme.put("change_date", (Object) new Date(
            (long) get.getChangeDate1()[i] * 1000L));
        items = new Vector<Map<String, Object>>();
        // Item arrays are two-dimensional [scheme][item], and each scheme's item count is taken
        // from the length of its getSchemeId2 row.
        for (int j = 0; j < get.getSchemeId2()[i].length; j++) {
          item = new HashMap<String, Object>();
          item.put("delay", get.getDelay2()[i][j]);
          item.put("duration", get.getDuration2()[i][j]);
          item.put("coefficient", get.getCoeff2()[i][j]);
          items.add(item);
        }
        // The nested item list is stored in the row map but has no column in getColumnNames.
        scheme.put("items", items);
        data.add(scheme);
      }
      return data;
    } else {
      // The dealer result exposes the same getters, so this loop mirrors the admin branch field
      // for field.
      UrfaDealerGetCoeffSchemeList get2 = new UrfaDealerGetCoeffSchemeList(
          UrfaManagerImpl.getInstance());
      get2.call();
      Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
      Map<String, Object> scheme;
      Vector<Map<String, Object>> items;
      Map<String, Object> item;
      for (int i = 0; i < get2.getSchemeSize(); i++) {
        scheme = new HashMap<String, Object>();
        scheme.put("id", get2.getId1()[i]);
        scheme.put("name", get2.getName1()[i]);
        scheme.put("comment", get2.getComment1()[i]);
        scheme.put("create_date", (Object) new Date(
            (long) get2.getCreateDate1()[i] * 1000L));
        scheme.put("change_date", (Object) new Date(
            (long) get2.getChangeDate1()[i] * 1000L));
        items = new Vector<Map<String, Object>>();
        for (int j = 0; j < get2.getSchemeId2()[i].length; j++) {
          item = new HashMap<String, Object>();
          item.put("delay", get2.getDelay2()[i][j]);
          item.put("duration", get2.getDuration2()[i][j]);
          item.put("coefficient", get2.getCoeff2()[i][j]);
          items.add(item);
        }
        scheme.put("items", items);
        data.add(scheme);
      }
      return data;
    }
  }

  @Override
  public void removeItem(Map<String, Object> data) throws UrfaException {
    UrfaDelCoeffScheme del = new UrfaDelCoeffScheme(UrfaManagerImpl
        .getInstance());
    // The row's "id" value must be an Integer, as setTableData stores it; any other type makes
    // this cast throw ClassCastException.
    del.setId((Integer) data.get("id"));
    del.call();
  }

  @Override
  public DFModel getItemDialog(Map<String, Object> data) {
    CoeffSchemeDialog dialog = new CoeffSchemeDialog(data);
    dialog.setSize(400, 400);
    dialog.setResizable(false);
    dialog.setPreferredSize(new Dimension(400, 400));
    final Toolkit kit = Toolkit.getDefaultToolkit();
    final Dimension screenSize = kit.getScreenSize();
    final Dimension dialogSize = dialog.getSize();
    // Centres the dialog on screen: on a 1920x1080 screen a 400x400 dialog is placed at (760,
    // 340).
    dialog.setLocation((screenSize.width - dialogSize.width) / 2,
        (screenSize.height - dialogSize.height) / 2);
    return dialog;
  }
}
