/*
 * Maps four coverage codes, 0 to 3, to labels from the shared resource bundle, and converts
 * between a code and a label through a Swing combo box: fill the box, select the label for a code,
 * or read the code of the selected label.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.telzones;

import biz.evtaro.utmutils.control.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;

public class CoverageType {
    private Map<Integer, String> types = new HashMap<Integer, String>();

	public CoverageType(){		
		types.put(0, Utils.getResource().getString("Local coverage"));
		types.put(1, Utils.getResource().getString("Innerzone coverage"));
		types.put(2, Utils.getResource().getString("Intercity coverage"));
		types.put(3, Utils.getResource().getString("International coverage"));	  
	}
	
	public void FillComboBox(JComboBox box){
		for(Map.Entry<Integer, String> entry : types.entrySet())
			box.addItem(entry.getValue());
	}
	
	public void SetToComboBox(JComboBox box, int type){
		for(Map.Entry<Integer, String> entry : types.entrySet())
			if(entry.getKey()==type)	box.setSelectedItem(entry.getValue());
	}
	
	public int getType(JComboBox box){
		Object val = box.getSelectedItem();
		for(Map.Entry<Integer, String> entry : types.entrySet())
			if(entry.getValue()==val)	return entry.getKey();

		return -1;
	}
}
