/*
 * Shows companies, meaning suppliers whose type equals SupplierFrame.SupplierType.LegalEntity, in
 * a two-column table and lets the user add, edit and delete them. setTableData fetches the whole
 * supplier list from the URFA manager and keeps only the legal-entity rows, keyed by "id" and
 * "name". Those are the same keys getColumnNames declares and that edit and removeItem read back.
 * Add and edit both open a SupplierFrame on a new thread, with add passing -1. removeItem sends a
 * delete request and turns negative result codes into UrfaException.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.provider;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteSupplier;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSuppliersList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class EntitiesTab extends TabPanelWithTable{
    
 /**
  * Each action is gated by a single permission code, handed to the TabPanelWithTable setters.
  */
 public EntitiesTab() {
	setRefreshPermission(new int[]{32788});
	setAddPermission(new int[]{32838});
	setReadPermission(new int[]{32835});
	setEditPermission(new int[]{32837});
	setDeletePermission(new int[]{32791});	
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
return "Companies";
}

@Override
public String getGroupName() {
	return "Options";
}

@Override
public Map<String, String> getColumnNames() {
   // LinkedHashMap keeps insertion order, so ID is shown before Name; the keys must match those
   // each row gets in setTableData.
   Map<String, String> names = new LinkedHashMap<String, String>();
   names.put("id", "ID");
   names.put("name", "Name");
   return names;
}

/**
 * The frame is built on a separate thread. The tray icon lists it as a process only while the
 * SupplierFrame constructor runs, and the frame is shown after that entry is removed.
 */
private void CreateNewSupplierFrame(final int Id){
	new Thread() {
		@Override
		public void run() {
			UTMTrayIcon.getInstance().addProcess(this, "Dialog - "+resource.getString("Supplier"));
			SupplierFrame sf = new SupplierFrame(Id, EntitiesTab.this,SupplierFrame.SupplierType.LegalEntity);
			UTMTrayIcon.getInstance().removeProcess(this);
			sf.setVisible(true);
		}
	}.start();	
}

@Override
protected void edit() {
	// Only the first selected row is edited; its "id" is an Integer because setTableData stores
	// the int ids autoboxed.
	CreateNewSupplierFrame((Integer)getMainTablePanel().getSelectedTableRows()[0].get("id"));
}
@Override protected void add(){
   CreateNewSupplierFrame(-1);
}
@Override
public Vector<Map<String, Object>> setTableData() throws UrfaException {
Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
  UrfaGetSuppliersList spLst = new UrfaGetSuppliersList(UrfaManagerImpl.getInstance());
  // A failed call is shown to the user and rethrown, so the caller gets no partial table.
  try{
      spLst.call();
        }catch(UrfaException e){
  Dialogs.showErrorDialog(e.getMessage());
  throw e;
        }
   // The three arrays are parallel: index i describes one supplier, and Count bounds all of them.
   int Count = spLst.getCount();
   int[] ids = spLst.getId1();
   String[] names = spLst.getName1();
   int[] type = spLst.getType1();
    for (int i = 0; i < Count; i++) {
       // Suppliers of any other type are skipped. For example, with Count 3 and types
       // [LegalEntity, other, LegalEntity], the table gets two rows.
       if(type[i] == SupplierFrame.SupplierType.LegalEntity.getValue()){
         Map<String, Object> row = new HashMap<String, Object>();
         row.put("id", ids[i]);
         row.put("name", names[i]);
         data.add(row);
       }
     }
    return data;
}
@Override
public DFModel getItemDialog(Map<String, Object> item) {
return null;
}
@Override
public void removeItem(Map<String, Object> item) throws UrfaException {
	 int id  = (Integer) item.get("id");
	 // Supplier id 1 is refused before any server call, with a message and no exception.
	 if(id==1){Dialogs.showErrorDialog(resource.getString("cant delete system supplier"));return;}
	 try { 
		 UrfaDeleteSupplier dSp = new UrfaDeleteSupplier(UrfaManagerImpl.getInstance());
		 dSp.setId(id);
		 dSp.call();
                 // The server reports failure as a negative id in the reply: -2 when the company
                 // is linked with services, -1 otherwise. Other negative values fall through
                 // without error.
                 if (dSp.getId()<0) {
                     switch(dSp.getId()){
                                case -2: throw new UrfaException("Cannot delete company: is linked with services");
                                case -1: throw new UrfaException("Cannot delete company");
                                default: break;
                            }
			}
                        
	} catch (UrfaException e) {
		// Every failure, including the ones thrown just above, is shown, logged and passed on to
		// the caller.
		Dialogs.showErrorDialog(e.getMessage());
		log.log(1, resource.getString(e.getMessage()));
		throw e;
	}	
    }
}
