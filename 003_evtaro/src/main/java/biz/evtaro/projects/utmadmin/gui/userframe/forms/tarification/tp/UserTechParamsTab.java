/*
 * Shows one user's technical parameters as a table tab, limited to the account picked in an
 * AccountComboBox. setTableData asks the server for that account and user id and flattens the
 * reply into row maps. removeItem deletes the parameter of a row. add and getItemDialog pass a map
 * carrying uid and the chosen account id to TPDialog. The account combo is refreshed in the
 * constructor, on each panel fetch after init and on each refresh-button press, so the aid read by
 * later calls follows its current selection.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tp;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelTechParam;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTechParamByUid;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.accountpanel.AccountComboBox;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tp.tpdialogs.TPDialog;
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
import javax.swing.JComponent;

public class UserTechParamsTab extends TabPanelWithTable {

    /**
     * User whose parameters are listed; it goes into every server call and dialog map.
     */
    private int uid;
    AccountComboBox acb;

    public UserTechParamsTab(int uid) {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/tech_parameters_24.png")));

        setRefreshPermission(new int[]{8243, 36864});
        setAddPermission(new int[]{36866, 36867, 36868});
        setEditPermission(new int[]{36869});
        setDeletePermission(new int[]{36865});

        this.uid = uid;

        acb = new AccountComboBox(uid,this);
        acb.refresh();
        this.getBottomPanel().add(acb.getPanel(),BorderLayout.SOUTH);
    }

    public int getTabType(){
        return 2;
    }

    public JComponent getPanel(){
        // Once the tab is initialised, each fetch of the panel also reloads the account combo.
        if(init){
            acb.refresh();
        }
        return super.getPanel();
    }

    public String getGroupName(){
        return "Tariffication";
    }

    public String getTabName(){
        return "Technical parameters";
    }

    public int getMode(){
        return 1;
    }

    public Map<String,String> getColumnNames(){
        // Insertion order fixes the column order; keys must match those put into the row maps by
        // setTableData.
        Map<String,String> columns = new LinkedHashMap<String,String>();
                        columns.put("id","ID");
        columns.put("value","Value");
        columns.put("type","Type");
        columns.put("link_id","Link ID");
        columns.put("service_name","Service name");
        return columns;
    }

    public Vector<Map<String,Object>>
    setTableData() throws UrfaException{
        Vector<Map<String,Object>> data = new Vector<Map<String,Object>>();
        UrfaGetTechParamByUid urfa = new UrfaGetTechParamByUid(UrfaManagerImpl.getInstance());
        urfa.setAccountId(acb.getAid());
        urfa.setUserId(this.uid);
        urfa.call();
        // The reply has two levels: for each of getSizeTp groups i there are
        // getSizeVecLtpArray1()[i] entries, and all of them are flattened into one list of rows.
        for(int i=0;i<urfa.getSizeTp();i++){
            for(int j=0;j<urfa.getSizeVecLtpArray1()[i];j++){
                Map<String,Object> map = new HashMap<String,Object>();
                                map.put("id",urfa.getId2()[i][j]);
                map.put("value",urfa.getParam2()[i][j]);
                map.put("type",urfa.getTypeName2()[i][j]);
                // type_id, password and date are not shown as columns but stay in the row so
                // TPDialog can edit and save it.
                map.put("type_id",urfa.getTypeId2()[i][j]);
                map.put("link_id",urfa.getSlinkId2()[i][j]);
                map.put("service_name",urfa.getServiceName2()[i][j]);
                map.put("password",urfa.getPassword2()[i][j]);
                // Registration time arrives in seconds; widening to long before multiplying avoids
                // int overflow, e.g. 1000000000 s becomes 1000000000000 ms.
                map.put("date",new Date((long)urfa.getRegDate2()[i][j]*1000));

                data.add(map);
            }
        }
        return data;
    }

    public void removeItem(Map<String,Object> selectedRowMap) throws UrfaException{
        UrfaDelTechParam urfa = new UrfaDelTechParam(UrfaManagerImpl.getInstance());
        // Both keys are cast to Integer, so the row must have the layout built by setTableData.
        urfa.setSlink(((Integer)selectedRowMap.get("link_id")).intValue());
        urfa.setTpid(((Integer)selectedRowMap.get("id")).intValue());
        // A failed delete is printed and rethrown, so the caller sees the failure.
        try{
            urfa.call();
        }catch(UrfaException e){
            e.printStackTrace();
            throw e;
        }
    }

    public DFModel
    getItemDialog(Map<String,Object> selectedRowMap){
        // Writes uid and aid into the caller's own row map, so the dialog sees them.
        selectedRowMap.put("uid",uid);
        selectedRowMap.put("aid",acb.getAid());
        return new TPDialog(selectedRowMap);
    }

    protected void add(){
        Map<String,Object> item = new HashMap<String,Object>();
        item.put("uid",uid);
        item.put("aid",acb.getAid());
        new TPDialog(item).run(this);
    }

    protected void init(){
        super.init();
        // Besides what the superclass wires to the refresh button, a press also reloads the
        // account combo.
        refreshButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                acb.refresh();
            }
        });
    }
}
