/*
 * Manages charge policies in a table tab. setTableData fetches all policies with one
 * UrfaGetChargePolicyList call and turns each into a row holding id, name and the whole
 * ChargePolicy under "data". add and edit open a ChargePolicyDialog and send the dialog's name,
 * flags and timemarks in an add or edit request. They report an exception or a -1 result in an
 * error dialog and refresh the table only on success. removeItem sends the row's id and turns a -1
 * result into an UrfaException.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.chargepolicy;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddChargePolicy;
import biz.evtaro.control.transport.urfa.functions.UrfaEditChargePolicy;
import biz.evtaro.control.transport.urfa.functions.UrfaGetChargePolicyList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveChargePolicy;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class ChargePoliciesTab extends TabPanelWithTable {

  public ChargePoliciesTab() {

    super();
    // Refresh and read share code 86274, while add, edit and delete each have their own code.
    setRefreshPermission(new int[] { 86274 });
    setAddPermission(new int[] { 86275 });
    setReadPermission(new int[] { 86274 });
    setEditPermission(new int[] { 86276 });
    setDeletePermission(new int[] { 86277 });
    setBigIcon(new ImageIcon(this.getClass().getResource(
        "/biz/evtaro/utmutils/swing/resourses/tariff/currency.png"))); //$NON-NLS-1$
    setSmallIcon(new ImageIcon(this.getClass().getResource(
        "/biz/evtaro/utmutils/swing/resourses/tariff/currency_24.png"))); //$NON-NLS-1$

  }

  @Override
  public int getTabType() {

    return 1;

  }

  @Override
  public int getMode() {

    return 1;

  }

  @Override
  public String getTabName() {

    return "Charge policies"; //$NON-NLS-1$

  }

  @Override
  public String getGroupName() {

    return "Tariffication"; //$NON-NLS-1$

  }

  @Override
  public Map<String, String> getColumnNames() {

    Map<String, String> result = new LinkedHashMap<String, String>();
    result.put("id", "ID");
    result.put("name", "Name"); //$NON-NLS-1$
    return result;

  }

  @Override
  public Vector<Map<String, Object>> setTableData() throws UrfaException {

    Vector<Map<String, Object>> result = new Vector<Map<String, Object>>();
    UrfaGetChargePolicyList req = new UrfaGetChargePolicyList(UrfaManagerImpl.getInstance());
    req.call();
    for (int i = 0; i < req.getPolicyCount(); i++) {

      Map<String, Object> map = new HashMap<String, Object>();
      ChargePolicy policy = new ChargePolicy();
      policy.id = req.getPolicyIdArray1()[i];
      policy.flags = req.getFlagsArray1()[i];
      policy.name = req.getNameArray1()[i];
      policy.timemarks = new Vector<Integer>();
      // getTmCount()[i] is the number of timemarks of policy i, and getTimemark2()[i] holds them,
      // so a count of 2 copies getTimemark2()[i][0] and then [i][1], in order.
      for (int j = 0; j < req.getTmCount()[i]; j++) {

        policy.timemarks.add(req.getTimemark2()[i][j]);

      }

      map.put("id", policy.id);
      map.put("name", policy.name);
      // Keeping the whole policy under "data" lets edit hand its flags and timemarks to the dialog
      // without another request.
      map.put("data", policy);
      result.add(map);

    }

    return result;

  }

  @Override
  public void removeItem(Map<String, Object> data) throws UrfaException {

    // Unboxing needs a non-null Integer under "id"; rows built by setTableData meet this because
    // policy.id is an int, boxed when put.
    int id = (Integer) data.get("id");
    UrfaRemoveChargePolicy req = new UrfaRemoveChargePolicy(UrfaManagerImpl.getInstance());
    req.setPolicyId(id);
    req.call();
    // A result of -1 is treated as failure and raised as an UrfaException for the caller.
    if (req.getResult() == -1) {

      throw new UrfaException("Cant delete charge policy"); //$NON-NLS-1$

    }

  }

  @Override
  protected void edit() {

    // Only the first selected row is used, and both reads need at least one selected row, since
    // index 0 of an empty selection array would throw.
    Integer id = (Integer) mainTablePanel.getSelectedTableRows()[0].get("id");
    ChargePolicy policy = (ChargePolicy) mainTablePanel.getSelectedTableRows()[0]
        .get("data");
    ChargePolicyDialog cpDialog = new ChargePolicyDialog(policy);
    cpDialog.setVisible(true);
    if (cpDialog.isCancelled()) {

      return;

    }

    int flags = cpDialog.getFlags();
    int timemarks[] = cpDialog.getTimemarks();
    UrfaEditChargePolicy req = new UrfaEditChargePolicy(UrfaManagerImpl.getInstance());
    req.setPolicyId(id);
    req.setFlags(flags);
    req.setName(cpDialog.getName());
    // The count is taken from the same array that is passed as timemarks, so the two agree; an
    // empty array sends a count of 0.
    req.setTmCount(timemarks.length);
    req.setTimemark1(timemarks);
    try {

      req.call();

    } catch (UrfaException e1) {

      Dialogs.showErrorDialog("\u0421ant edit charge policy"); //$NON-NLS-1$
      return;

    }

    if (req.getResult() == -1) {

      Dialogs.showErrorDialog("\u0421ant add charge policy"); //$NON-NLS-1$
      return;

    }

    refresh();

  }

  @Override
  protected void add() {

    // A fresh ChargePolicy has id 0, flags 0, a null name and an empty timemarks vector.
    ChargePolicyDialog cpDialog = new ChargePolicyDialog(new ChargePolicy());
    cpDialog.setVisible(true);
    if (cpDialog.isCancelled()) {

      return;

    }

    int flags = cpDialog.getFlags();
    int timemarks[] = cpDialog.getTimemarks();
    UrfaAddChargePolicy req = new UrfaAddChargePolicy(UrfaManagerImpl.getInstance());
    req.setFlags(flags);
    req.setName(cpDialog.getName());
    req.setTmCount(timemarks.length);
    req.setTimemark1(timemarks);
    try {

      req.call();

    } catch (UrfaException e) {

      Dialogs.showErrorDialog("\u0421ant add charge policy"); //$NON-NLS-1$
      return;

    }

    if (req.getResult() == -1) {

      Dialogs.showErrorDialog("\u0421ant add charge policy"); //$NON-NLS-1$
      return;

    }

    // Reached only when the call did not throw and the result was not -1; the refresh reloads
    // every row.
    refresh();

  }

  @Override
  public DFModel getItemDialog(Map<String, Object> data) {

    return null;

  }

}
