/*
 * Shows document profiles fetched from the server in a table tab, with removal and an add/edit
 * dialog. setTableData builds one map per row, keyed by the same keys that getColumnNames
 * declares. removeItem and getItemDialog receive such a row map and read "profile_id" from it. The
 * constructor sets icons and permission codes on the base tab.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocumentProfilesList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveDocumentProfile;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class DocumentProfilesTab extends TabPanelWithTable {

	public DocumentProfilesTab() {
		super();
		setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/user_change_log_24.png")));
		setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/user_change_log.png")));
		  setRefreshPermission(new int[]{17934});
		     setAddPermission(new int[]{17927});
		     setDeletePermission(new int[]{17929});
		     setReadPermission(new int[]{17933});
		     // Editing lists two codes, while each other action lists one.
		     setEditPermission(new int[]{17933, 17928});	

	}
public int getTabType(){
return 1;	
}

public String getTabName(){
	return "Profiles of documents";
}

public String getGroupName(){
	return "Options";
}
public int getMode(){
	return 1;
	
}
public Map<String,String> getColumnNames(){
	// The LinkedHashMap keeps the column order as inserted. The keys must equal the row-map keys
	// put in by setTableData.
	Map<String,String> columns=new LinkedHashMap<String, String>();
	columns.put("profile_id", "Profile ID");
	columns.put("name", "Name");
	columns.put("created", "Created");
	columns.put("modified", "Modified");
	return columns;
}

public Vector<Map<String,Object>> setTableData() throws UrfaException{
	Vector<Map<String,Object>> data=new Vector<Map<String,Object>>();
	UrfaGetDocumentProfilesList getDocProfList=new UrfaGetDocumentProfilesList(UrfaManagerImpl.getInstance());
	getDocProfList.call();
	for(int i=0;i<getDocProfList.getCnt();i++){
		Map<String,Object> item=new HashMap<String,Object>();
		item.put("profile_id",getDocProfList.getProfileIdArray1()[i] );
		item.put("name", getDocProfList.getNameArray1()[i]);
		// Times arrive in seconds and Date wants milliseconds. The cast to long before multiplying
		// matters: 1,700,000,000 × 1000 would overflow int.
		item.put("created", new Date(((long)getDocProfList.getCreatedArray1()[i])*1000));
		item.put("modified", new Date(((long)getDocProfList.getModifiedArray1()[i])*1000));
		data.add(item);
	}
	return data;
}
@Override
public void removeItem(Map<String,Object> item) throws UrfaException{
	UrfaRemoveDocumentProfile removeItem = new UrfaRemoveDocumentProfile(UrfaManagerImpl.getInstance());
	// The id comes from the row map that setTableData filled.
	removeItem.setProfileId((Integer)item.get("profile_id"));
    removeItem.call();
    // Only a zero result is logged; no exception is raised, so the table is not told of the
    // failure.
    if (removeItem.getResult()==0){
       	log.log(1, resource.getString("Unable to remove document profile"));
       }
}
@Override
public DFModel getItemDialog(Map<String, Object> item) {
	// The row map is passed through, and its profile_id drives the dialog's load and edit calls.
	return  new DocumentProfileDialog(item);
}
}
