/*
 * Fills the outbox tab from the server's list of sent messages between time zero and now.
 * setTableData makes one UrfaGetSentMessagesList call, then turns each message into a row map,
 * resolving the receiver id into a name according to its receiver type. Row styling from the flag
 * bits follows the same order as the new-messages tab: new first, then replied and forwarded, then
 * either one. Unlike that tab, every row whose deleted bit is clear is kept, whatever its new bit.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.messages;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSentMessagesList;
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

public class MainOutboxMessagesTab extends MainInboxMessagesTab
{
    public MainOutboxMessagesTab()
    {
        super();
        setBigIcon(new ImageIcon(getClass().getResource("messages.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("messages_24.png")));
        // The same six permission codes as the new-messages tab control refreshing.
        this.setRefreshPermission(new int[] {20491, 20494, 20493, 20492, 20528, 20529});
    }
    @Override
    public String getTabName() { return "Outbox messages"; }
    @Override
    public Map<String, String> getColumnNames()
    {
        // Column order follows insertion order; receiver_type and receiver take the place of the
        // sender column used for incoming messages.
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("status", "Status");
        result.put("check", "Flag");
        result.put("id", "ID");
        result.put("sent", "Sent");
        result.put("receiver_type", "Receiver type");
        result.put("receiver", "Receiver");
        result.put("subject", "Subject");
        return result;
    }
    @SuppressWarnings("unchecked")
    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException
    {
        Vector<Map<String, Object>> result = new Vector<Map<String, Object>>();
        UrfaGetSentMessagesList gsml = new UrfaGetSentMessagesList(UrfaManagerImpl.getInstance());
        gsml.setTimeStart(0L);
        // The end of the window is now in whole seconds, e.g. 5,999 ms becomes 5.
        gsml.setTimeEnd(new Date().getTime()/1000L);
        gsml.call();
        for(int i=0; i<gsml.getMessageSize(); i++)
        {
            Map<String, Object> row = new HashMap<String, Object>();
            row.put("id",gsml.getId1()[i]);
            row.put("sent", new Date(gsml.getSendDate1()[i]*1000L));
            // The receiver type chooses how the id is resolved: user name, group name or system
            // group name, while rt_all shows an empty receiver. Type 2 and any other unlisted code
            // match no case, so such rows get no receiver_type, receiver or receiver_id keys.
            switch(gsml.getRecieverType1()[i])
            {
                case States.rt_user:
                    // Type labels are looked up in resource by these key strings.
                    row.put("receiver_type", resource.getString("User"));
                    row.put("receiver", Resolve.getUserName(gsml.getRecieverId1()[i]));
                    row.put("receiver_id", gsml.getRecieverId1()[i]);
                    break;
                case States.rt_group:
                    row.put("receiver_type", resource.getString("Group"));
                    row.put("receiver", Resolve.getGroupName(gsml.getRecieverId1()[i]));
                    row.put("receiver_id", gsml.getRecieverId1()[i]);
                    break;
                case States.rt_system_group:
                    row.put("receiver_type", resource.getString("System group"));
                    row.put("receiver", Resolve.getSystemGroupName(gsml.getRecieverId1()[i]));
                    row.put("receiver_id", gsml.getRecieverId1()[i]);
                    break;
                case States.rt_all:
                    row.put("receiver_type", resource.getString("For all"));
                    row.put("receiver", "");
                    // receiver_id is stored even for rt_all, where no name is resolved.
                    row.put("receiver_id", gsml.getRecieverId1()[i]);
                    break;
            }
            row.put("subject", gsml.getSubject1()[i]);
            row.put("flag", gsml.getFlag1()[i]);
            // New takes priority over the other bits, e.g. flag 7 still gets the n icon and bold
            // font; a word with none of these bits gets no icon or status key.
            if ((gsml.getFlag1()[i] & States.st_new) > 0)
            {
                row.put("X-ICON", states.n);
                row.put("X-FONT", getMainTablePanel().getFont().deriveFont(Font.BOLD));
                row.put("status", "  ");
            }
            else
            if ((gsml.getFlag1()[i] & States.st_forwarded) > 0
                    && (gsml.getFlag1()[i] & States.st_replyed) > 0)
            {
                row.put("X-ICON", states.rf);
                row.put("status", " ");
            }
            else
            if ((gsml.getFlag1()[i] & States.st_forwarded) > 0)
            {
                row.put("X-ICON", states.f);
                row.put("status", "   ");
            }
            else
            if ((gsml.getFlag1()[i] & States.st_replyed) > 0)
            {
                row.put("X-ICON", states.r);
                row.put("status", "    ");
            }
            // check mirrors bit st_flag (8) as 1 or 0, and a set bit also turns the row text red.
            row.put("check", (gsml.getFlag1()[i] & States.st_flag) > 0 ? 1 : 0);
            if ((gsml.getFlag1()[i] & States.st_flag) > 0)
                row.put("X-FONT-COLOR", new Color(255, 51, 51));
            // Read state does not filter here; a row leaves the outbox only once the deleted bit
            // is set, as removeItem in MessagesTemplate does.
            if ((gsml.getFlag1()[i] & States.st_deleted) == 0) // если сообщение не удалено
                result.add(row);
        }
        return result;        
    }
}
