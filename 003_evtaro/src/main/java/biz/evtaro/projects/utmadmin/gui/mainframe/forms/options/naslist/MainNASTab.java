/*
 * Shows the NAS list as a table tab in the Options group. setTableData fetches the list through
 * UrfaGetNasList and turns each array index into one row map. removeItem deletes a row by its id
 * through UrfaDelNas. getItemDialog passes a row to NASDialog for viewing or editing. Row maps use
 * the same keys as getColumnNames, so the column keys and the put calls below must stay in step.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.naslist;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelNas;
import biz.evtaro.control.transport.urfa.functions.UrfaGetNasList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainNASTab extends TabPanelWithTable {
  public MainNASTab() {
    super();
    setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list.png")));
    setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/NAS_list_24.png")));
    // URFA function codes required for each action
    setRefreshPermission(new int[] {20498});
    setAddPermission(new int[]{20499});
    setReadPermission(new int[] {20505});
    setEditPermission(new int[] {20499, 65793, 65792});
    setDeletePermission(new int[] {20506});
  }
  @Override
  public int getTabType() {
    return 1;
  }
  @Override
  public String getTabName() {
    return "NAS List";
  }
  @Override
  public String getGroupName() {
    return "Options";
  }
  @Override
  public int getMode() {
    return 1;
  }
   @Override
  public Map<String,String> getColumnNames() {
    Map<String,String> map = new LinkedHashMap<String,String>();
    map.put("id", "ID");
    map.put("nas_id", "NAS ID");
    map.put("auth_secret", "Auth secret");
    map.put("acc_secret", "Acc secret");
    return map;
  }
  @Override
  public Vector<Map<String, Object>> setTableData() throws UrfaException {
      Vector<Map<String, Object>> vect = new Vector<Map<String, Object>>();
      UrfaGetNasList ugnl = new UrfaGetNasList(UrfaManagerImpl.getInstance());
      ugnl.call();
      // getNasSize and the four getters are read as parallel arrays, where index i of each belongs
      // to the same NAS; a size of zero returns an empty vector.
      for (int i=0; i<ugnl.getNasSize(); i++) {
         Map<String,Object> map = new HashMap<String,Object>();
         map.put("id", ugnl.getId1()[i]);
         map.put("nas_id", ugnl.getNasId1()[i]);
         map.put("auth_secret", ugnl.getAuthSecret1()[i]);
         map.put("acc_secret", ugnl.getAcctSecret1()[i]);
         vect.add(map);
      }
      return vect;
  }
   @Override
  public void removeItem(Map<String,Object> item) throws UrfaException {
       UrfaDelNas udn = new UrfaDelNas(UrfaManagerImpl.getInstance());
       // The row's id is cast to Integer, so the cast throws ClassCastException if the row holds
       // any other type under "id".
       udn.setId((Integer) item.get("id"));
       udn.call();
  }
  @Override
  public DFModel getItemDialog(Map<String,Object> item) {
      return new NASDialog(item);
  }
}
