/*
 * Shows hotspot sessions from one UrfaHotspotSessionsList call as table rows and adds a Drop
 * button that closes the selected sessions. setTableData writes each session under the ids from
 * getColumnNames. drop reads web_sess_id and ip back from those row maps, parsing with
 * Resolve.parse_ip the IP that setTableData formatted with Resolve.ip_toString. The drop button is
 * passed to Permissions.apply with hotspot_drop_session and registered as a multi-row button on
 * the main table panel.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional.hotspotsessions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaHotspotClose;
import biz.evtaro.control.transport.urfa.functions.UrfaHotspotSessionsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.resolvers.Resolve;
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
import javax.swing.JOptionPane;

public class MainHotspotSessionsTab extends TabPanelWithTable {
    public MainHotspotSessionsTab() {
        setRefreshPermission(new int[] {17160});
    }

    @Override
    protected void init() {
        super.init();
        AdditionalButtons additionalButtons = new AdditionalButtons();
        getAdditionalButtonsPanel().add(additionalButtons.getPanel1(), BorderLayout.CENTER);

        Permissions.apply(additionalButtons.getDropButton(), "hotspot_drop_session");
        additionalButtons.getDropButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    MainHotspotSessionsTab.this.drop();
                } catch (UrfaException e1) {
                }
            }
        });
        getMainTablePanel().registerMultiRowButton(additionalButtons.getDropButton());
    }

    @Override
    public String getTabName() {
        return "Hotspot Sessions";
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getGroupName() {
        return "Additional features";
    }

    @Override
    public int getMode() {
        return 2;
    }

    @Override
    public Map<String, String> getColumnNames() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("dhs_sess_id", "DHS session ID");
        params.put("nas_sess_id", "NAS Session ID");
        params.put("web_sess_id", "Web session ID");
        params.put("start_date", "Start date");
        params.put("end_date", "End date");
        params.put("slink_id", "Slink ID");
        params.put("ip", "IP");
        params.put("login", "Login");
        params.put("balance", "Balance");
        return params;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        UrfaHotspotSessionsList sessionsList = new UrfaHotspotSessionsList(UrfaManagerImpl.getInstance());
        sessionsList.call();
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        // getSessCount bounds the loop. Each getter returns a parallel array read at the same
        // index i, and the getters are read only after call().
        for (int i = 0; i < sessionsList.getSessCount(); i++) {
            Map<String, Object> tmp = new HashMap<String, Object>();
            tmp.put("dhs_sess_id", sessionsList.getDhsSessId1()[i]);
            tmp.put("nas_sess_id", sessionsList.getNasSessId1()[i]);
            tmp.put("web_sess_id", sessionsList.getWebSessId1()[i]);
            // Start and end times are seconds scaled to milliseconds by a long factor, so
            // 3,000,000 seconds becomes 3,000,000,000 ms without int overflow.
            tmp.put("start_date", new Date(sessionsList.getStartDate1()[i] * 1000L));
            tmp.put("end_date", new Date(sessionsList.getEndDate1()[i] * 1000L));
            tmp.put("slink_id", sessionsList.getSlinkId1()[i]);
            // The IP is kept as the string from Resolve.ip_toString, and drop depends on
            // Resolve.parse_ip accepting that same form.
            tmp.put("ip", Resolve.ip_toString(sessionsList.getIp1()[i]));
            tmp.put("login", sessionsList.getLogin1()[i]);
            tmp.put("balance", sessionsList.getBanalce1()[i]);
            data.add(tmp);
        }
        return data;
    }

    @Override
    public void removeItem(Map<String, Object> row) throws UrfaException {
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> currentItem) {
        return null;
    }

    private void drop() throws UrfaException {
        // Each row is closed on its own, so one failure does not skip the remaining selected rows;
        // the first failure is reported once the loop ends.
        Exception failure = null;
        for(Map<String, Object> aim: mainTablePanel.getSelectedTableRows()) {
            try {
                // A fresh UrfaHotspotClose is made for each row, which identifies the session by
                // the web session id and the parsed IP.
                UrfaHotspotClose close = new UrfaHotspotClose(UrfaManagerImpl.getInstance());
                close.setWebSessionId((String) (aim.get("web_sess_id")));
                close.setIP(Resolve.parse_ip((String) aim.get("ip")));
                close.call();
            } catch (Exception ex) {
                if (failure == null) {
                    failure = ex;
                }
            }
        }
        // Only the first failure's message is shown, in one dialog after every row has been tried;
        // with a null parent, JOptionPane uses a default frame.
        if (failure != null) {
            JOptionPane.showMessageDialog(null, "Could not drop some sessions: " + failure.getMessage(),
                    getTabName(), JOptionPane.ERROR_MESSAGE);
        }
    }
}
