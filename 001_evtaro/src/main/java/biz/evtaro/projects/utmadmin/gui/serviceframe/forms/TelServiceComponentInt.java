/*
 * Contract for telephone-service editor tabs: Init links the owning price tab, Load fills the tab
 * from a fetched service, and Save writes the tab's rows into an add/edit request.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.functions.TelServiceAddEditIter;
import biz.evtaro.control.transport.urfa.functions.TelServiceGetIter;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.util.Map;
import java.util.Vector;

public interface TelServiceComponentInt {
    public void Load(TelServiceGetIter iter, Map<Integer, String> classes);

    /**
     * Implementations index the arrays they write by each entry's position in classes.
     */
    public void Save(TelServiceAddEditIter iter, Vector<Map<String, Object>> classes);

    public void Init(ServiceTelPriceTab owner);
    
    public TabPanel GetTabPanel();
}
