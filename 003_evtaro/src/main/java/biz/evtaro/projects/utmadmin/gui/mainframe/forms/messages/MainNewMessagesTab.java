/*
 * Builds the rows of the new-messages tab from the server's list of received messages between time
 * zero and now. setTableData runs one UrfaGetMessagesListNew call on the URFA manager singleton
 * and turns each message into a map keyed by column id. Icon, bold font, status text and red text
 * color are all derived from the message's flag bits, using the constants and icons of States.
 * Only rows whose flag word has st_new set and st_deleted clear are returned, and getColumnNames
 * fixes which of the row keys are shown and in what order.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.messages;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetMessagesListNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.awt.Color;
import java.awt.Font;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainNewMessagesTab extends MainInboxMessagesTab
{
    public MainNewMessagesTab()
    {
        super();
        setBigIcon(new ImageIcon(getClass().getResource("messages.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("messages_24.png")));
        // Refreshing is tied to six permission codes, the same set the outbox tab passes.
        this.setRefreshPermission(new int[] {20491, 20494, 20493, 20492, 20528, 20529});
    }
    @Override
    public String getTabName() { return "New messages"; }
    @Override
    public Map<String, String> getColumnNames()
    {
        // A LinkedHashMap keeps insertion order, so these puts fix the columns left to right, and
        // each key must match a key that setTableData puts into the rows.
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("status", "Status");
        result.put("check", "Flag");
        result.put("id", "ID");
        result.put("sent", "Sent");
        result.put("from", "From");
        result.put("subject", "Subject");
        return result;
    }
    @SuppressWarnings("unchecked")
    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException
    {
        Vector<Map<String, Object>> result = new Vector<Map<String, Object>>();
        UrfaGetMessagesListNew gmln = new UrfaGetMessagesListNew(UrfaManagerImpl.getInstance());
        gmln.setTimeStart(0L);
        // The window ends at the current time in whole seconds, e.g. 5,999 ms becomes 5, so every
        // message up to now is requested.
        gmln.setTimeEnd(new Date().getTime()/1000L);
        gmln.call();
        // The getters return parallel arrays indexed by i, with getMessageSize taken as their
        // common length.
        for(int i=0; i<gmln.getMessageSize(); i++)
        {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id",gmln.getId1()[i]);
            // Send dates arrive in seconds and are scaled to milliseconds for java.util.Date.
            row.put("sent", new Date(gmln.getSendDate1()[i]*1000L));
            row.put("from", Resolve.getUserName(gmln.getSenderId1()[i]));
            // The raw sender id is kept beside the resolved name under from_int, a key with no
            // column of its own.
            row.put("from_int", gmln.getSenderId1()[i]);
            row.put("subject", gmln.getSubject1()[i]);
            row.put("flag", gmln.getFlag1()[i]);
            if ((gmln.getFlag1()[i] & States.st_forwarded) > 0)
                row.put("forwarded", 1);
            else row.put("forwarded", 0);
            if ((gmln.getFlag1()[i] & States.st_replyed) > 0)
                row.put("replyed", 1);
            else row.put("replyed", 0);
            
            // The chain gives st_new priority, so a new message gets the n icon and bold font even
            // if it was also replied or forwarded; e.g. flag 6 (replied and forwarded) gets the rf
            // icon and one space, and a word with none of these bits gets no X-ICON or status key.
            if ((gmln.getFlag1()[i] & States.st_new) > 0)
            {
                row.put("X-ICON", states.n);
                row.put("X-FONT", getMainTablePanel().getFont().deriveFont(Font.BOLD));
                row.put("status", "  ");
            }
            else
            if ((gmln.getFlag1()[i] & States.st_forwarded) > 0
                    && (gmln.getFlag1()[i] & States.st_replyed) > 0)
            {
                row.put("X-ICON", states.rf);
                row.put("status", " ");
            }
            else
            if ((gmln.getFlag1()[i] & States.st_forwarded) > 0)
            {
                row.put("X-ICON", states.f);
                row.put("status", "   ");
            }
            else
            if ((gmln.getFlag1()[i] & States.st_replyed) > 0)
            {
                row.put("X-ICON", states.r);
                row.put("status", "    ");
            }                
            
            
            // check is 1 when bit st_flag (8) is set, e.g. flag 9 gives 1 and flag 1 gives 0.
            row.put("check", (gmln.getFlag1()[i] & States.st_flag) > 0 ? 1 : 0);
            if ((gmln.getFlag1()[i] & States.st_flag) > 0)
                row.put("X-FONT-COLOR", new Color(255, 51, 51));
            // All display keys above are computed for every message, but only new, undeleted ones
            // are kept, so a message marked read leaves this tab on the next refresh.
            if ((gmln.getFlag1()[i] & States.st_deleted) == 0) // если сообщение не удалено
                if ((gmln.getFlag1()[i] & States.st_new) == States.st_new) // то если оно новое
                    result.add(row);
        }
        return result;        
    }
}
