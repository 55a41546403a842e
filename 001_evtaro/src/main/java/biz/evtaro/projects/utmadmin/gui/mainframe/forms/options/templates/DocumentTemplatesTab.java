/*
 * Shows the document templates stored on the server and removes them by id. setTableData makes one
 * server call and turns its parallel result arrays into one row map per template. Each row map
 * uses the same keys that getColumnNames declares. Opening a row passes its map to
 * DocumentTemplateDialog, and removeItem sends that row's template_id back to the server.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocumentTemplatesList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveDocumentTemplate;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.user.doc.DocFunctions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
* The class <code>DocumentTemplatesTab</code> is used for viewing the main document's templates list, 
* and for removing the template from the database. This class extends the {@link TabPanelWithTable} class
*
*/
public class DocumentTemplatesTab extends TabPanelWithTable {
	
	public DocumentTemplatesTab() {
		super();
		setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/contracts_24.png")));
		setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/document_templates.png")));
		setRefreshPermission(new int[] { 17926 });
		setAddPermission(new int[] { 17922 });
		setDeletePermission(new int[] { 17924 });
		setReadPermission(new int[] { 17925 });
		setEditPermission(new int[] { 17925, 17923 });
	}
	
	@Override
	public int getTabType() {
		return 1;
	}
	
	@Override
	public String getTabName() {
		return "Templates of documents";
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
	public Map<String, String> getColumnNames() {
		// A LinkedHashMap keeps insertion order, so the columns appear in the order listed; each
		// key must match a key that setTableData puts into the rows.
		Map<String,String> profileProperties = new LinkedHashMap<String,String>();
		profileProperties.put("template_id", "Template ID");
		profileProperties.put("doc_type", "Type");
		profileProperties.put("name", "Name");
		profileProperties.put("path", "Path");
		profileProperties.put("created", "Created");
		profileProperties.put("modified", "Modified");
		return profileProperties;
	}

	@Override
	public Vector<Map<String, Object>> setTableData() throws UrfaException {
		Vector<Map<String,Object>> tableData = new Vector<Map<String,Object>>();
		// Maps each numeric document type to a resource key; the same lookup fills the type combo
		// box in DocumentTemplateDialog.
		Map<Integer, String> typeList = DocFunctions.getDocTypeList();
		UrfaGetDocumentTemplatesList getList = new UrfaGetDocumentTemplatesList(UrfaManagerImpl.getInstance());
		getList.call();
		// The getter arrays are parallel: index i in each one describes the same template, and
		// getCnt gives how many there are.
		for(int i=0; i<getList.getCnt(); i++) {
			Map<String,Object> row = new HashMap<String,Object>();
			row.put("template_id", getList.getTemplateIdArray1()[i]);
			// The Type cell shows the localized type name followed by the raw code, so type 3
			// would show as its translated name plus " (3)".
			row.put("doc_type", resource.getString(typeList.get(getList.getDocTypeArray1()[i]))
					+ " (" + getList.getDocTypeArray1()[i] + ")");
			row.put("name", getList.getNameArray1()[i]);
			row.put("path", getList.getPathArray1()[i]);
			// The server gives times in seconds. Casting to long before multiplying matters:
			// 1700000000 * 1000 overflows an int but fits in a long.
			row.put("created", new Date((long)getList.getCreatedArray1()[i]*1000L));
			row.put("modified", new Date((long)getList.getModifiedArray1()[i]*1000L));
			tableData.add(row);
		}
		return tableData;
	}

	@Override
	public void removeItem(Map<String,Object> itemInfo) throws UrfaException {
		UrfaRemoveDocumentTemplate removeTemplate = new UrfaRemoveDocumentTemplate(UrfaManagerImpl.getInstance());
		removeTemplate.setTemplateId((Integer)itemInfo.get("template_id"));
		removeTemplate.call();
		// A result of 0 is only logged and no exception is thrown, so the caller continues as if
		// the removal worked.
		if(removeTemplate.getResult() == 0) {
			log.log(1, resource.getString("Unable to remove document template"));
		}
	}

	@Override
	public DFModel getItemDialog(Map<String,Object> itemInfo) {
		return new DocumentTemplateDialog(itemInfo);
	}

	
}
