/*
 * Shows a tab listing messages that carry flag bit 16, merging two server lists whose rows are
 * labelled "Inbox message" and "Sent message" into one table. setTableData makes two Urfa calls
 * covering the time from 0 up to now. It turns each message into a row map whose keys match
 * getColumnNames plus extra X- display keys, and it keeps only rows with bit 16 set. init adds a
 * panel with one undelete button wired to the inherited delete action. removeItem sends a row's id
 * with flag 16 to UrfaRemoveMessageFlag.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.messages;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetMessagesListNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSentMessagesList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveMessageFlag;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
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

public class MainDeletedMessagesTab extends MessagesTemplate {
    private DeleteButton db;
    Set<Integer> messages = new HashSet<Integer>();

    public MainDeletedMessagesTab() {
        setBigIcon(new ImageIcon(getClass().getResource("messages.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("messages_24.png")));
        // These are the same six permission codes the inbox tab uses.
        setRefreshPermission(new int[]{
                20491,
                20494,
                20493,
                20492,
                20528,
                20529
        });
    }

    @Override
    public String getTabName() {
        return "Deleted messages";
    }

    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so the columns appear in this order. The keys must
        // match the row-map keys set in setTableData; inbox rows never set "receiver_type" or
        // "receiver", and sent rows never set "from".
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("status", "Status");
        columns.put("check", "Flag");
        columns.put("id", "ID");
        columns.put("type", "Type");
        columns.put("sent", "Sent");
        columns.put("from", "From");
        columns.put("receiver_type", "Receiver type");
        columns.put("receiver", "Receiver");
        columns.put("subject", "Subject");
        return columns;
    }

    @Override
    protected void init() {
        super.init();
        db = new DeleteButton();
        getAdditionalButtonsPanel().add(db.getPanel(), BorderLayout.CENTER);
        getMainTablePanel().registerMultiRowButton(db.getUndeleteButton());
        db.getUndeleteButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                delete();
            }
        });
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> items = new Vector<Map<String, Object>>();
        UrfaGetMessagesListNew ugmln = new UrfaGetMessagesListNew(UrfaManagerImpl.getInstance());
        // The time range runs from 0 to the current time in seconds (milliseconds divided by
        // 1000), so every message up to now is requested; send dates come back in seconds and are
        // multiplied by 1000 for Date.
        ugmln.setTimeStart(0L);
        ugmln.setTimeEnd(new Date().getTime() / 1000L);
        ugmln.call();
        for (int i = 0; i < ugmln.getMessageSize(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("type", resource.getString("Inbox message"));
            item.put("id", ugmln.getId1()[i]);
            item.put("sent", new Date(ugmln.getSendDate1()[i] * 1000L));
            item.put("from", Resolve.getUserName(ugmln.getSenderId1()[i]));
            item.put("from_int", ugmln.getSenderId1()[i]);
            item.put("subject", ugmln.getSubject1()[i]);
            item.put("flag", ugmln.getFlag1()[i]);
            item.put("forwarded", (ugmln.getFlag1()[i] & 4) > 0 ? 1 : 0);
            item.put("replyed", (ugmln.getFlag1()[i] & 2) > 0 ? 1 : 0);

            // Status precedence: bit 1 wins over the rest and also makes the font bold, then bits
            // 4 and 2 together, then 4 alone, then 2 alone. For example, flag 7 shows states.n and
            // flag 6 shows states.rf. With none of bits 1, 2 or 4 set, no icon or status is
            // stored, and each state stores a different whitespace string in "status".
            if ((ugmln.getFlag1()[i] & 1) > 0) {
                item.put("X-ICON", states.n);
                item.put("X-FONT", getMainTablePanel().getFont().deriveFont(Font.BOLD));
                item.put("status", "  ");
            } else if ((ugmln.getFlag1()[i] & 4) > 0 && (ugmln.getFlag1()[i] & 2) > 0) {
                item.put("X-ICON", states.rf);
                item.put("status", " ");
            } else if ((ugmln.getFlag1()[i] & 4) > 0) {
                item.put("X-ICON", states.f);
                item.put("status", "   ");
            } else if ((ugmln.getFlag1()[i] & 2) > 0) {
                item.put("X-ICON", states.r);
                item.put("status", "    ");
            }
            // Bit 8 sets the Flag column to 1 and colours the row text red, independent of the
            // status bits.
            item.put("check", (ugmln.getFlag1()[i] & 8) > 0 ? 1 : 0);
            if ((ugmln.getFlag1()[i] & 8) > 0)
                item.put("X-FONT-COLOR", new Color(255, 51, 51));
            // Only rows with bit 16 set are kept; for example, flag 24 (8 plus 16) appears here
            // with check 1 and red text, while flag 8 is dropped.
            if ((ugmln.getFlag1()[i] & 16) > 0)
                items.add(item);
        }
        //sent messages
        UrfaGetSentMessagesList sentMessages = new UrfaGetSentMessagesList(UrfaManagerImpl.getInstance());
        sentMessages.setTimeStart(0L);
        sentMessages.setTimeEnd(new Date().getTime() / 1000L);
        sentMessages.call();
        for (int i = 0; i < sentMessages.getMessageSize(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("type", resource.getString("Sent message"));
            item.put("id", sentMessages.getId1()[i]);
            item.put("sent", new Date(sentMessages.getSendDate1()[i] * 1000L));
            // Receiver types 0, 1, 3 and 4 map to user, group, system group and everyone. Any
            // other value, such as 2, leaves receiver_type, receiver and receiver_id unset on the
            // row.
            switch (sentMessages.getRecieverType1()[i]) {
                case 0:
                    item.put("receiver_type", resource.getString("User"));
                    item.put("receiver", Resolve.getUserName(sentMessages.getRecieverId1()[i]));
                    item.put("receiver_id", sentMessages.getRecieverId1()[i]);
                    break;
                case 1:
                    item.put("receiver_type", resource.getString("Group"));
                    item.put("receiver", Resolve.getGroupName(sentMessages.getRecieverId1()[i]));
                    item.put("receiver_id", sentMessages.getRecieverId1()[i]);
                    break;
                case 3:
                    item.put("receiver_type", resource.getString("System group"));
                    item.put("receiver", Resolve.getSystemGroupName(sentMessages.getRecieverId1()[i]));
                    item.put("receiver_id", sentMessages.getRecieverId1()[i]);
                    break;
                case 4:
                    item.put("receiver_type", resource.getString("For all"));
                    item.put("receiver", "");
                    item.put("receiver_id", sentMessages.getRecieverId1()[i]);
                    break;
            }
            // Sent rows get the same status, flag-column and bit-16 handling as received rows, but
            // they get no "from", "forwarded" or "replyed" keys.
            item.put("subject", sentMessages.getSubject1()[i]);
            item.put("flag", sentMessages.getFlag1()[i]);

            if ((sentMessages.getFlag1()[i] & 1) > 0) {
                item.put("X-ICON", states.n);
                item.put("X-FONT", getMainTablePanel().getFont().deriveFont(Font.BOLD));
                item.put("status", "  ");
            } else if ((sentMessages.getFlag1()[i] & 4) > 0 && (sentMessages.getFlag1()[i] & 2) > 0) {
                item.put("X-ICON", states.rf);
                item.put("status", " ");
            } else if ((sentMessages.getFlag1()[i] & 4) > 0) {
                item.put("X-ICON", states.f);
                item.put("status", "   ");
            } else if ((sentMessages.getFlag1()[i] & 2) > 0) {
                item.put("X-ICON", states.r);
                item.put("status", "    ");
            }
            item.put("check", (sentMessages.getFlag1()[i] & 8) > 0 ? 1 : 0);
            if ((sentMessages.getFlag1()[i] & 8) > 0)
                item.put("X-FONT-COLOR", new Color(255, 51, 51));
            if ((sentMessages.getFlag1()[i] & 16) > 0)
                items.add(item);
        }

        return items;
    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaRemoveMessageFlag rm = new UrfaRemoveMessageFlag(UrfaManagerImpl.getInstance());
        // The cast expects the "id" value stored by setTableData to be an Integer.
        rm.setMessageId((Integer) item.get("id"));
        // 16 is the "deleted" flag bit
        rm.setFlag(16);
        rm.call();
    }
}
