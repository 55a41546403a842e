/*
 * Edits or creates a document profile: a name plus one chosen template per document type. getForm
 * must build the UI first, giving a name field and one combo per document type. loadInfo then
 * fills the combos from the server template list and, when editing, selects the profile's current
 * templates. saveInfo maps each combo selection back to a template id by matching its display
 * string, then sends an edit or create call. comboList and comboItems are the state shared by
 * these steps.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaCreateDocumentProfile;
import biz.evtaro.control.transport.urfa.functions.UrfaEditDocumentProfile;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocumentProfile;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocumentTemplatesList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.user.doc.DocFunctions;
import biz.evtaro.utmutils.swing.dialog.FrameModel;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class DocumentProfileDialog extends FrameModel{
	 DocumentProfileDialog(Map<String,Object> item) {
		super(item);
	} 
	@Override
	public Component getForm() {
		createUI(); 
		return mainPanel;
	}
	@Override
	public String getItemName() {
		return "Profile of documents";
	}
	@Override
	protected void loadInfo() throws UrfaException {
		// Template id mapped to its display string, which serves both as the combo entry and as
		// the key for later lookups.
		comboItems=new HashMap<Integer,String>(); 
		UrfaGetDocumentTemplatesList getTemplatesList=new UrfaGetDocumentTemplatesList(UrfaManagerImpl.getInstance());
		getTemplatesList.call();
		int i;
		String temp;
		for(i=0;i<getTemplatesList.getCnt();i++){
            // Templates whose document type has no combo, such as type 6, are skipped.
            JComboBox jc=comboList.get(getTemplatesList.getDocTypeArray1()[i]);
            if (jc!=null){
            // Template id 5 named "Invoice A" shows as "(5) Invoice A".
            temp="("+getTemplatesList.getTemplateIdArray1()[i]+") "+getTemplatesList.getNameArray1()[i];
            jc.addItem(temp);
            comboItems.put(getTemplatesList.getTemplateIdArray1()[i], temp);
            }
		}
        if(!isAddMode()) {
        UrfaGetDocumentProfile docProfile=new UrfaGetDocumentProfile(UrfaManagerImpl.getInstance());
        docProfile.setProfileId((Integer)item.get("profile_id"));
        docProfile.call();
        // A zero or negative result is only logged; the name stays empty and the combos keep their
        // placeholder.
        if (docProfile.getResult()<=0){
        	log.log(1,resource.getString("Unable to get profile of documents"));
        }else{
        	nameField.setText(docProfile.getName());
        	for(i=0;i<docProfile.getCount();i++){
        		 JComboBox jc=comboList.get(docProfile.getDocTypeArray1()[i]);
        		 if(jc!=null){
        		     // Selection works by display string, so a profile template absent from the
        		     // list leaves that combo on its placeholder.
        		     temp=comboItems.get(docProfile.getTemplateIdArray1()[i]);
        		     if(temp!=null){
        		         jc.setSelectedItem(temp);
        		     }
        		 }
        	}
        }
        }
        
	}

	@Override
	protected void saveInfo() throws UrfaException {
		Map<Integer,Integer> templatesIds=new HashMap<Integer,Integer>();
		for(Entry<Integer,JComboBox> entry:comboList.entrySet()){
			JComboBox jc=entry.getValue();
			// Index 0 is the "[Template not set]" placeholder from createUI, so that document type
			// is left out of the saved profile.
			if(jc.getSelectedIndex()==0) continue;
			// Scans all templates for the selected string; because the string embeds the id, at
			// most one entry matches.
			for(Entry<Integer, String> temp:comboItems.entrySet()){
				if(temp.getValue().compareTo((String)jc.getSelectedItem())==0){
					templatesIds.put(entry.getKey(), temp.getKey());
				}
			}
		}

		// to arrays of int
		int[] docTypes = new int[templatesIds.size()];
		int[] templateTypes=new int[templatesIds.size()];
		// Both arrays are filled in the same entry order, so position i pairs a document type with
		// its template id. With nothing selected, both arrays are empty and the count is 0.
		int i=0;
		for(Entry<Integer,Integer> entry:templatesIds.entrySet()) {
			docTypes[i]=entry.getKey();
			templateTypes[i]=entry.getValue();
			i++;
		}
		// Editing sends the existing profile_id from the row map; creating sends none.
		if(!isAddMode()){
		UrfaEditDocumentProfile editDocProfile = new UrfaEditDocumentProfile(UrfaManagerImpl.getInstance());
		editDocProfile.setName(nameField.getText());
		editDocProfile.setProfileId((Integer)item.get("profile_id"));
		editDocProfile.setCount(docTypes.length);
		editDocProfile.setDocTypeArray1(docTypes);
		editDocProfile.setTemplateIdArray1(templateTypes);
		editDocProfile.call();
		}else{
			UrfaCreateDocumentProfile createDocProfile = new UrfaCreateDocumentProfile(UrfaManagerImpl.getInstance());
			createDocProfile.setName(nameField.getText());
			createDocProfile.setCount(docTypes.length);
			createDocProfile.setDocTypeArray1(docTypes);
			createDocProfile.setTemplateIdArray1(templateTypes);
			createDocProfile.call();
		}
	}

	@Override
	protected void checkInfo() throws IllegalArgumentException {
		// Only the name is validated; a profile with every template unset is still saved.
		checkName(nameField, "Name");
	}
	private void createUI(){
		docTypes=DocFunctions.getDocTypeList();
		mainPanel=new JPanel();
		nameField= new JTextField();
		GridLayout layout=new GridLayout();
        layout.setColumns(2);
        layout.setRows(docTypes.size()); 
        layout.setHgap(10);
		layout.setVgap(10);
		mainPanel.setLayout(layout);
		JLabel label= new JLabel();
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setText(resource.getString("Name"));
		mainPanel.add(label);
		mainPanel.add(nameField);
	    comboList=new HashMap<Integer,JComboBox>();
		for(Entry<Integer,String> docType:docTypes.entrySet()){
			// Document type 6 gets no combo, so its templates are neither loaded nor saved.
			if(docType.getKey()==6) continue;
				label= new JLabel();
				label.setText(resource.getString(docType.getValue()));
				label.setHorizontalAlignment(SwingConstants.RIGHT);
				mainPanel.add(label);
				JComboBox combo=new JComboBox();
	            // This placeholder must stay first, because saveInfo treats index 0 as "not set".
	            combo.addItem("["+resource.getString("Template not set")+"]");
	             mainPanel.add(combo);
	             comboList.put(docType.getKey(), combo);
			}
		}
	JPanel mainPanel;
	JTextField nameField;
	//список кодов и названий типов документов
	Map<Integer,String> docTypes;
	//список типов документов и созданных для них комбобоксов
	Map<Integer,JComboBox> comboList;
	/**
	 * Filled by loadInfo and read back by saveInfo to turn a combo string into a template id.
	 */
	Map<Integer,String> comboItems;
	}
