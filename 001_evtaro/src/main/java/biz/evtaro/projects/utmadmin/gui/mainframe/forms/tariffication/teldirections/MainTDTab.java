package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.teldirections;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetFoundedTelDirsCount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelDirecetionsCount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelDirection;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveTelDirection;
import biz.evtaro.control.transport.urfa.functions.UrfaSearchTelDirs;
import biz.evtaro.control.transport.urfa.functions.UrfaTelDirectionsList;
import biz.evtaro.control.transport.urfa.functions.UrfaTelZonesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.custom.PagesPanel;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.filter.FilterForm;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
* This class shows the telephone directions.
*/
public class MainTDTab extends TabPanelWithTable {
    /** Contains the allowed search fields **/
	enum Field { ID,NAME, CREATED_ON,UPDATED_ON,ZONE,CALLING_PREFIX,CALLED_PREFIX };
	/** Contains the allowed criteria definition **/
	enum Criteria { LIKE,NOT_LIKE,EQUAL,NOT_EQUAL,MORE,LESS,MORE_EQUAL,LESS_EQUAL };
    /** Contains the allowed status's **/
    enum Status {SUCCESS_AT_LEAST_ONE,SUCCESS_ALL};
    /** This enum contains filter order orientation **/
	public enum FilterOrder {NORMAL,INVERCE};	
	/** This field contains the pages panel **/
	private PagesPanel pages;
	/** This field stores the information about search state **/
	private boolean searching;
	/** This field stores the information about filter order **/
	private FilterOrder filterOrder;
	/** This set contains the skipped ids **/ 
	private Set<Integer> filterIds;
	/** The current class describes the search parameters **/
	private class SearchParameters{
		public int status;
		public int[] fields;
		public int[] criterias;
		public String[] values;
	}
	
    /**
    * This class serves to filter the telephone directions data.
    */
    private class CustomFilterForm extends FilterForm {

        public CustomFilterForm(final MainTDTab owner) {
            super(owner.getMainTablePanel(), null, null);
            getClearButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Clearing the filter goes back to plain listing and reloads the unfiltered
                    // total.
                    owner.setSearchState(false);
                    owner.setDataCount();
                }
            });
            // The inherited filter action is removed so that the filter button only switches to
            // search mode and reloads the searched count.
            for(ActionListener listener : getFilterButton().getActionListeners())
                getFilterButton().removeActionListener(listener);
            getFilterButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    owner.setSearchState(true);
                    owner.setSearchedDataCount();
                }
            });
        }

        /**
         * Kept empty so the form's own filtering never runs alongside the server-side search.
         */
        public void filter() {
            // searching is driven by the filter button listener
        }
    }
	
    
    /**
    * Sets the filter order type to tab
    * @param filterOrder is the filter order to be set
    */
    public void setFilterOrder(FilterOrder filterOrder) {
        this.filterOrder = filterOrder;
        // In INVERCE mode only the chosen ids are listed, so paging and the filter panel are
        // hidden because they would have no effect.
        if(this.filterOrder==FilterOrder.INVERCE) {
            pages.getPanel().setVisible(false);
            this.getFilterPanel().setVisible(false);
        }
    }
    
	
	/**
	 * This method sets the list of skipped drections identificators.
 	 * @param filterIds is the list of skipped drections identificators to be set
	 * */
	public void setFilterIds(Set<Integer> filterIds){
		// The set is stored as passed in, not copied, so later changes to it by the caller affect
		// every later request.
		this.filterIds = filterIds;
	}
    
    
	/**
	 * This method returns a tab type.
	 * @return the tab type
	 */
	public int getTabType() {
		return 1;
	}
	
    /**
    * This method returns a constant which inherited classes can override to
    * add their own help files to the help system.
    * @return the help target.
    */
    public String getHelpTarget() {
        return "direction";
    }
	
    /**
    * This method tells whether the data is filtered.
    * @return <code>true</code> if the filter is used;
    * <code>false</code> otherwise.
    */
    protected boolean useFilter() {
        return true;
	}
	
    /**
    * This method sets a new custom filter form.
    * @return a new custom filter form.
    */
    protected FilterForm setNewFilterForm() {
        return new CustomFilterForm(this);	
	}
	
    /**
    * This method returns the tab name.
    * @return the tab name.
    */
    public String getTabName() {
        return "Telephone Directions";
	}
	
	/**
	 * This method returns the name of top group.
	 * @return the name of top group.
	 */	
	public String getGroupName() {
		return "Tariffication";
	}

    /**
    * This method returns an execution mode.
    * @return the execution mode.
    */
    public int getMode() {
        return 1;
	}

    /**
    * This method returns the column names and field names.
    * @return the column names and field names.
    */
    public Map<String,String> getColumnNames() {
        Map<String,String> columnNames = new LinkedHashMap<String,String>();
        columnNames.put("id","ID");
        columnNames.put("name","Name");
        columnNames.put("created_on","Created on");
        columnNames.put("updated_on","Updated on");
        columnNames.put("zone","Zone");
        columnNames.put("calling_prefix","Calling Prefix");
        columnNames.put("called_prefix","Called Prefix");
        return columnNames;
	}	
	
	/**
	 * This method sets the searching state.
	 * @param searching is the searching state to be set
	 */
	public void setSearchState(boolean searching){
	    this.searching = searching;
	}

    /**
    * This method creates the pages panel and, if permitted,
    * shows it and loads the directions count.
    */
    private void construct(){
        final MainTDTab owner = this;
        pages = new PagesPanel(100,"Directions per page");
        pages.addListener(new PagesPanel.PageChangeListener() {
            public void onPageChange(int newPage) {
               owner.refresh(); 
            }
        });
        // The pages panel and the first count load appear only with permission 66334; without it
        // neither is added.
        if(UrfaManagerImpl.getInstance().isPermitted(new int[]{66334})) {
            getPanel().add(pages.getPanel(),BorderLayout.SOUTH);
            setDataCount();
        }
    }
    /**
     * This constructor calls the <code>construct()</code>
     * method. 
     * */
	public MainTDTab() {
		setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/telephone_directions_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/telephone_directions.png")));
        setRefreshPermission(new int[]{66310,66334});
        setReadPermission(new int[] {66333});
        setAddPermission(new int[] {66304});
        setEditPermission(new int[] {66305});
        setDeletePermission(new int[] {66306});	
        searching = false;
    	filterOrder = FilterOrder.NORMAL;
    	filterIds = new HashSet<Integer>();
		construct();
	}	
	
	
    /**
     * This method gets the count of telephone directions
     * and sets it to the pages panel
    */
    public void setDataCount(){
        UrfaGetTelDirecetionsCount getTelDirsCount= new UrfaGetTelDirecetionsCount(UrfaManagerImpl.getInstance());
        try{
        	  // The server gets the skip count and the skip id array separately, and both must
        	  // describe the same filterIds.
        	  getTelDirsCount.setSkipIdsCount(filterIds.size());
        	  int[] tmpIds = new int[filterIds.size()];
        	  int i = 0;
        	  for(int id : filterIds) tmpIds[i++] = id;
        	  getTelDirsCount.setSkipIds(tmpIds);
        	  getTelDirsCount.call();
        	  int cnt = getTelDirsCount.getCount();
        	  // A negative count marks a server error; the error dialog is shown but the value is
        	  // still passed on to the pages panel.
        	  if (cnt < 0){
        		Dialogs.showErrorDialog("cant get drections count");  
        	  }
        	  pages.setCount(cnt);
        }catch (UrfaException e){
        	Dialogs.showErrorDialog("cant get drections count");
        }
    }/**
     * This method returns some information about searching parameters
     * @return the information about searching parameters
     */
    private SearchParameters getSearchParamters(){
    	FilterForm form = this.getFilterForm();
        Vector<Map<String,Object>> source = form.getCustomSearchTablePanel().getTableModel().data;
        SearchParameters result = new SearchParameters();
        result.criterias = new int[source.size()];
        result.fields= new int[source.size()];
        result.values = new String[source.size()];
        for (int i=0;i<source.size();i++){
     	   Map<String,Object> map = source.get(i);
     	   String field = (String)map.get("field");
            // Fields are matched by their localized labels, so these keys must match the labels
            // the filter table shows; an unmatched label leaves the field at 0, which is the ID
            // ordinal.
            if (field.equals(Utils.getResource().getString("ID")))
                result.fields[i]=Field.ID.ordinal();
            else if (field.equals(Utils.getResource().getString("Name")))
                    result.fields[i]=Field.NAME.ordinal();
     	   else if (field.equals(Utils.getResource().getString("Created on"))) 
    		       result.fields[i]=Field.CREATED_ON.ordinal();
    	   else if (field.equals(Utils.getResource().getString("Updated on"))) 
    		       result.fields[i]=Field.UPDATED_ON.ordinal();
    	   else if (field.equals(Utils.getResource().getString("Zone"))) 
    		       result.fields[i]=Field.ZONE.ordinal();
    	   else if  (field.equals(Utils.getResource().getString("Calling Prefix")))
    		       result.fields[i]=Field.CALLING_PREFIX.ordinal();
    	   else if  (field.equals(Utils.getResource().getString("Called Prefix")))
    		       result.fields[i]=Field.CALLED_PREFIX.ordinal();
            
            Map<?,?> condition = form.getCriteriaData();
            // The form's display label for the chosen condition is looked up in the criteria map
            // to get its code; codes with no case below (for example 2, 5 or 6) leave the
            // criterion at 0, which is the LIKE ordinal.
            int order=(Integer)condition.get(map.get("condition"));
        	switch (order){
			case 1:
				result.criterias[i]=Criteria.LIKE.ordinal();
				break;
			case 3:
				result.criterias[i]=Criteria.EQUAL.ordinal();
				break;
			case 4:
				result.criterias[i]=Criteria.NOT_EQUAL.ordinal();
				break;
			case 7:
				result.criterias[i]=Criteria.MORE.ordinal();
				break;
			case 8:
				result.criterias[i]=Criteria.LESS.ordinal();
				break;
			case 9:
				result.criterias[i]=Criteria.MORE_EQUAL.ordinal();
				break;
			case 10:
				result.criterias[i]=Criteria.LESS_EQUAL.ordinal();
				break;
			case 11:
				result.criterias[i]=Criteria.NOT_LIKE.ordinal();
				break;
				default:
					break;
			}
            result.values[i]=map.get("value").toString();
        }
        // An and/or combo index of 0 means every condition must match; any other index means at
        // least one must.
        result.status = form.getAndOrComboBox()==0?Status.SUCCESS_ALL.ordinal():Status.SUCCESS_AT_LEAST_ONE.ordinal();
        return result;
    }    

    /**
     * This method gets the count of telephone directions found
     * by the search parameters and sets it to the pages panel
    */
    public void setSearchedDataCount(){
 	    SearchParameters parameters =getSearchParamters();
        
        try {
       	  int[] tmpIds = new int[filterIds.size()];
       	  int i = 0;
       	  for(int id : filterIds) tmpIds[i++] = id;
      	    UrfaGetFoundedTelDirsCount  getFDirsCount= new UrfaGetFoundedTelDirsCount(UrfaManagerImpl.getInstance());
      	    getFDirsCount.setCriteria1(parameters.criterias);
            getFDirsCount.setField1(parameters.fields);
            getFDirsCount.setValue1(parameters.values);
            getFDirsCount.setParamsCnt(parameters.values.length);
            getFDirsCount.setStatus(parameters.status);
            getFDirsCount.setSkipIds(tmpIds);
            getFDirsCount.setSkipIdsCnt(tmpIds.length);
            getFDirsCount.call();
            int cnt = getFDirsCount.getCount();
            // Here a negative count stops the method before the pages panel is touched, unlike in
            // setDataCount.
            if (cnt<0){
	      		Dialogs.showErrorDialog("cant search directions");  
	      		return;
            }

      	    pages.setCount(cnt);
      		// A search with no results empties the table directly, since no page load would
      		// replace the old rows.
      		if (cnt == 0) getMainTablePanel().getTableModel().removeAllRows();
        }catch (UrfaException e){
      		Dialogs.showErrorDialog("cant search directions");  
        }
    }
    
	
	
	/**
     * This method loads the directions of the current page
     * @return a Vector of maps, each containing the fields
     * of one direction.
     * @throws UrfaException 
     */
    public Vector<Map<String,Object>> setTableData() throws UrfaException {
    	UrfaTelZonesList telZoneList = new UrfaTelZonesList(UrfaManagerImpl.getInstance());
    	telZoneList.call();
    	HashMap<Integer, String> zoneMap = new HashMap<Integer, String>();
    	for (int i=0;i<telZoneList.getZoneCount();i++){
    		zoneMap.put(telZoneList.getZoneIdArray1()[i], telZoneList.getNameArray1()[i]);
    	}
    	Vector<Map<String,Object>> vec =  new Vector<Map<String,Object>>();
    	// In INVERCE mode filterIds lists the directions to show rather than to skip, and each one
    	// is fetched separately with no paging or search applied.
    	if (filterOrder==FilterOrder.INVERCE){
    		if (filterIds.size()!=0){
    			for(int nodeId:filterIds){
    				UrfaGetTelDirection getTelDir = new UrfaGetTelDirection(UrfaManagerImpl.getInstance());
    				getTelDir.setDirId(Integer.valueOf(nodeId));
    				getTelDir.call();
    				Map<String,Object> map = new HashMap<String,Object>();
    				// An id the server answers with -1 for is left out of the table instead of
    				// showing an empty row.
    				if (getTelDir.getDirId()==-1) continue;
        		    map.put("id",nodeId);
        		    map.put("name",getTelDir.getName());
        		    // The server sends seconds since the epoch while Date takes milliseconds, so
        		    // 1700000000 becomes 1700000000000L; the long literal keeps the product from
        		    // overflowing int.
        		    map.put("created_on",new Date(getTelDir.getCreateDate()*1000L));
        		    map.put("updated_on",new Date(getTelDir.getUpdateDate()*1000L));
        		    map.put("calling_prefix",getTelDir.getCallingPrefix());
        		    map.put("called_prefix",getTelDir.getCalledPrefix());
        		    int zoneId = getTelDir.getZoneId();
        		    // A zone id of 0, or one missing from the zone list, shows as an empty cell;
        		    // otherwise the cell reads as the name followed by the id in brackets, such as
        		    // "Local(5)".
        		    if ((zoneId!=0)&&(zoneMap.get(zoneId)!=null)) 
        		    	map.put("zone",zoneMap.get(zoneId)+"("+zoneId+")");
        		    else map.put("zone","");
        		    vec.add(map);
        	    }    		
    		}
    		return vec;
    	}
        int[] tmpIds = new int[filterIds.size()];
        int i = 0;
        for(int id : filterIds) tmpIds[i++] = id;
       	
    	if (searching){
            SearchParameters parameters =getSearchParamters();
            
            UrfaSearchTelDirs searchTelDirs = new UrfaSearchTelDirs(UrfaManagerImpl.getInstance());
            searchTelDirs.setStatus(parameters.status);
            searchTelDirs.setCriteria1(parameters.criterias);
            searchTelDirs.setField1(parameters.fields);
            searchTelDirs.setValue1(parameters.values);
            searchTelDirs.setParamsCnt(parameters.values.length);
            searchTelDirs.setStatus(parameters.status);
            searchTelDirs.setSkipIds(tmpIds);
            searchTelDirs.setSkipIdsCount(tmpIds.length);
            // The offset is the zero-based page times the page size; with 100 per page, page 2
            // starts at 200.
            searchTelDirs.setOffset(pages.getPerPageCount()*pages.getPage());
            searchTelDirs.setLen(pages.getPerPageCount());
            searchTelDirs.call();
	    	for (int j =0;j<searchTelDirs.getDirCount();j++){
     		  Map<String,Object> map = new HashMap<String,Object>();
     		  map.put("id",searchTelDirs.getDirIdArray1()[j]);
     		  map.put("name",searchTelDirs.getDirNameArray1()[j]);
     		  map.put("created_on",new Date(searchTelDirs.getCreateDateArray1()[j]*1000L));
     		  map.put("updated_on",new Date(searchTelDirs.getUpdateDateArray1()[j]*1000L));
     		  map.put("calling_prefix",searchTelDirs.getCallingPrefixArray1()[j]);
     		  map.put("called_prefix",searchTelDirs.getCalledPrefixArray1()[j]);
    		  int zoneId = searchTelDirs.getZoneIdArray1()[j];
    		  if ((zoneId!=0)&&(zoneMap.get(zoneId)!=null)) 
    		    	map.put("zone",zoneMap.get(zoneId)+"("+zoneId+")");
    		  else map.put("zone","");
     		  vec.add(map);
    	    }
        }
	    else{
		   UrfaTelDirectionsList telDirsList = new UrfaTelDirectionsList(UrfaManagerImpl.getInstance());
		   telDirsList.setCount(pages.getPerPageCount());
		   // The same offset rule as the search branch applies here: page times page size.
		   telDirsList.setStart(pages.getPerPageCount()*pages.getPage());
		   telDirsList.setSkipIds(tmpIds);
		   telDirsList.setSkipIdsCount(tmpIds.length);
		   telDirsList.call();
	       for (int j =0;j<telDirsList.getDirCount();j++){
    		  Map<String,Object> map = new HashMap<String,Object>();
    		  map.put("id",telDirsList.getDirIdArray1()[j]);
    		  map.put("name",telDirsList.getDirNameArray1()[j]);
    		  map.put("created_on",new Date(telDirsList.getCreateDateArray1()[j]*1000L));
    		  map.put("updated_on",new Date(telDirsList.getUpdateDateArray1()[j]*1000L));
    		  map.put("calling_prefix",telDirsList.getCallingPrefixArray1()[j]);
    		  map.put("called_prefix",telDirsList.getCalledPrefixArray1()[j]);
    		  int zoneId = telDirsList.getZoneIdArray1()[j];
    		  if ((zoneId!=0)&&(zoneMap.get(zoneId)!=null)) 
    		    	map.put("zone",zoneMap.get(zoneId)+"("+zoneId+")");
    		  else map.put("zone","");
    		  vec.add(map);
    	   }	
		   // The total is fetched again after each plain page load so the pages panel picks up
		   // directions added or removed elsewhere; updateCount is called only when the count
		   // differs.
		   UrfaGetTelDirecetionsCount getTelDirsCount= new UrfaGetTelDirecetionsCount(UrfaManagerImpl.getInstance());
		   try{
			   getTelDirsCount.setSkipIdsCount(filterIds.size());
			   tmpIds = new int[filterIds.size()];
			   i = 0;
			   for(int id : filterIds) tmpIds[i++] = id;
			   getTelDirsCount.setSkipIds(tmpIds);
			   getTelDirsCount.call();
			   int cnt = getTelDirsCount.getCount();
			   if (cnt < 0){
				   Dialogs.showErrorDialog("cant get drections count");  
			   }
	           if (pages.getCount()!= cnt) pages.updateCount(cnt);
		   }
		   catch (UrfaException e){
      		Dialogs.showErrorDialog("cant get drections count");
		   }
     	}
        return vec;	        
    }    	

    /**
    * This method removes an item from the table.
    * @param data the current selected item.
    * @throws UrfaException
    */
    public void removeItem(Map<String,Object> data) throws UrfaException {
    	UrfaRemoveTelDirection rTelDir = new UrfaRemoveTelDirection(UrfaManagerImpl.getInstance());
    	rTelDir.setDirId((Integer) data.get("id"));
    	rTelDir.call();
    	// A negative id in the reply means the direction is still in use and stays; it is only
    	// logged, and the page count is decreased below anyway.
    	if (rTelDir.getDirId()<0){
    		String message = resource.getString("Direction <%direction%> already used");
    		message = message.replaceAll("<%direction%>", "\""+data.get("name")+"\"");
    		log.log(1, message);
    	}
    	this.pages.updateCount(this.pages.getCount()-1);
    }

     /**
      * This method returns the item dialog, which increases the
      * pages count when an item is saved.
      * @param currentItem is the selected item.
      * @return the item dialog.
      */
    public DFModel getItemDialog(Map<String,Object> currentItem) {
        final DirectionForm dialog = new DirectionForm(currentItem);
        dialog.addListener(new DialogModel.DialogEventListener() {
          public void onSave(Map<String,Object> updatedItem) {
              // Each save adds one to the page count, whether the dialog created a new item or
              // edited an existing one.
              pages.updateCount(pages.getCount()+1);
          }
        });
         return (DFModel)dialog;	
    }
	
}
