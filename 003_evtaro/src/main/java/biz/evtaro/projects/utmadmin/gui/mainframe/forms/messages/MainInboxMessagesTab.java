/*
 * Shows a tab of received messages whose flag bit 16 is clear, with buttons to compose, read,
 * reply to, forward and delete. init places an InboxButtons panel in the template's extra-buttons
 * area and ties each button to a handler. setTableData builds one row map per message with the
 * same flag decoding as the deleted-messages tab but the opposite bit-16 filter. reply, forward
 * and read first write mode keys into the first selected row map, then open a MessageDialog on it.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.messages;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetMessagesListNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainInboxMessagesTab extends MessagesTemplate {
    private InboxButtons ab;

    public MainInboxMessagesTab() {
        // This tab uses the same icon files and permission codes as the deleted-messages tab.
        setBigIcon(new ImageIcon(getClass().getResource("messages.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("messages_24.png")));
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
        return "Inbox messages";
    }

    @Override
    public Map<String, String> getColumnNames() {
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("status", "Status");
        columns.put("check", "Flag");
        columns.put("id", "ID");
        columns.put("sent", "Sent");
        columns.put("from", "From");
        columns.put("subject", "Subject");
        return columns;
    }

    @Override
    protected void init() {
        super.init();
        ab = new InboxButtons();
        getAdditionalButtonsPanel().add(ab.getButtonPanel(), BorderLayout.CENTER);
        // Reply, forward and read are registered as one-row buttons and delete as a multi-row
        // button; the handlers for the one-row buttons read only index 0 of the selection.
        getMainTablePanel().registerOneRowButton(ab.getReplyButton());
        getMainTablePanel().registerOneRowButton(ab.getForwardButton());
        getMainTablePanel().registerOneRowButton(ab.getReadButton());

        getMainTablePanel().registerMultiRowButton(ab.getDeleteButton());
        ab.getDeleteButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                delete();
            }
        });
        ab.getAddButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                add();
            }
        });
        ab.getReplyButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                reply();
            }
        });
        ab.getForwardButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                forward();
            }
        });
        ab.getReadButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                read();
            }
        });
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> items = new Vector<Map<String, Object>>();
        UrfaGetMessagesListNew ugmln = new UrfaGetMessagesListNew(UrfaManagerImpl.getInstance());
        ugmln.setTimeStart(0L);
        ugmln.setTimeEnd(new Date().getTime() / 1000L);
        ugmln.call();
        // Each index i reads the id, send date, sender, subject and flag arrays from the same
        // call; the raw sender id is kept in "from_int" beside the resolved name in "from".
        for (int i = 0; i < ugmln.getMessageSize(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("id", ugmln.getId1()[i]);
            item.put("sent", new Date(ugmln.getSendDate1()[i] * 1000L));
            item.put("from", Resolve.getUserName(ugmln.getSenderId1()[i]));
            item.put("from_int", ugmln.getSenderId1()[i]);
            item.put("subject", ugmln.getSubject1()[i]);
            item.put("flag", ugmln.getFlag1()[i]);
            item.put("forwarded", (ugmln.getFlag1()[i] & 4) > 0 ? 1 : 0);
            item.put("replyed", (ugmln.getFlag1()[i] & 2) > 0 ? 1 : 0);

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
            item.put("check", (ugmln.getFlag1()[i] & 8) > 0 ? 1 : 0);
            if ((ugmln.getFlag1()[i] & 8) > 0)
                item.put("X-FONT-COLOR", new Color(255, 51, 51));
            // This is the reverse of the deleted tab's filter: flag 8 is listed here, but flag 24
            // (8 plus 16) is not.
            if ((ugmln.getFlag1()[i] & 16) == 0)
                items.add(item);
        }

        return items;
    }

    private void reply() {
        // This needs at least one selected row and uses only the first. flag 2 is the same bit
        // setTableData reads as replied; it is set here together with reply 1 and forward 0 before
        // the map goes to MessageDialog.
        Map<String, Object> selectedRow = getMainTablePanel().getSelectedTableRows()[0];
        selectedRow.put("forward", 0);
        selectedRow.put("reply", 1);
        selectedRow.put("flag", 2);
        MessageDialog md = new MessageDialog(selectedRow);
        md.run(this);
    }

    private void forward() {
        // This mirrors reply: flag 4 is the bit setTableData reads as forwarded.
        Map<String, Object> selectedRow = getMainTablePanel().getSelectedTableRows()[0];
        selectedRow.put("reply", 0);
        selectedRow.put("forward", 1);
        selectedRow.put("flag", 4);
        MessageDialog md = new MessageDialog(selectedRow);
        md.run(this);
    }

    @Override
    protected void add() {
        // A null map gives the dialog no source message, unlike reply, forward and read.
        MessageDialog md = new MessageDialog(null);
        md.run(this);
    }

    @Override
    protected void read() {
        // This clears both mode keys but leaves "flag" as loaded, so the dialog receives the row's
        // own flag bits; the dialog is put in read-only and read mode before run.
        Map<String, Object> selectedRow = getMainTablePanel().getSelectedTableRows()[0];
        selectedRow.put("reply", 0);
        selectedRow.put("forward", 0);
        MessageDialog md = new MessageDialog(selectedRow);
        md.setReadOnly();
        md.setReadMode();
        md.run(this);
        // This is the only handler here that calls refresh() after the dialog's run returns.
        refresh();
    }

}
