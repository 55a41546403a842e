/*
 * Lists document text replacements as key/value rows in a table tab and lets the user add, edit or
 * remove them. setTableData fetches the list into row maps keyed by the column keys. removeItem
 * unsets an entry by its key. getItemDialog opens DocumentReplacementDialog on a row map.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocumentReplacementList;
import biz.evtaro.control.transport.urfa.functions.UrfaUnsetDocumentReplacement;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class DocumentReplacementTab extends TabPanelWithTable {

	public DocumentReplacementTab() {
		super();
		setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/document_templates.png")));
		setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/document_templates_24.png")));
		
		  setRefreshPermission(new int[]{17930});
		     setAddPermission(new int[]{17931});
		     setDeletePermission(new int[]{17932});
		     // Editing uses the same code as adding, matching the dialog's single set call for
		     // both.
		     setEditPermission(new int[]{17931});	
	}

	@Override
	public int getMode() {
		return 1;
	}

	@Override
	public String getTabName() {
		return "Replacements in document";
	}

	@Override
	public int getTabType() {
		return 1;
	}

	@Override
	public String getGroupName() {
		return "Options";
	}
	@Override 
	public Map<String,String> getColumnNames(){
		// Column keys must equal the row-map keys "key" and "value" filled in setTableData.
		Map<String,String> columns=new LinkedHashMap<String, String>();
		columns.put("key", "Key");
		columns.put("value", "Value");
		return columns;
	}
	@Override
	public Vector<Map<String,Object>> setTableData() throws UrfaException{
	 Vector<Map<String,Object>> data=new Vector<Map<String,Object>>();
	 UrfaGetDocumentReplacementList getDocRepList=new  UrfaGetDocumentReplacementList(UrfaManagerImpl.getInstance());
	 getDocRepList.call();
	 // getRcnt bounds the loop over the parallel key and value arrays.
	 for(int i=0;i<getDocRepList.getRcnt();i++){
		Map<String,Object> item=new HashMap<String,Object>();
		item.put("key", getDocRepList.getKeyArray1()[i]);
		item.put("value", getDocRepList.getValueArray1()[i]);
		data.add(item);
	 }
		return data;
	}
	@Override
	public void removeItem(Map<String,Object> item) throws UrfaException{
		UrfaUnsetDocumentReplacement unsetDocRep=new UrfaUnsetDocumentReplacement(UrfaManagerImpl.getInstance());
		// Removal is by key alone, and the call's result is not checked.
		unsetDocRep.setKey((String)item.get("key"));
		unsetDocRep.call();
		
		
	}
	@Override
	public DFModel getItemDialog(Map<String, Object> item) {
		// The row map supplies the key and value that the dialog shows when editing.
		return  new  DocumentReplacementDialog(item);
	}

	
}
