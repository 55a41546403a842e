/*
 * Base for the message tabs: it makes the flag column an editable icon checkbox, supplies a
 * context menu for flagging and read marking, shows a read-only preview of the selected message,
 * and deletes by setting a flag bit rather than removing records. Every server change is a
 * UrfaAddMessageFlag or UrfaRemoveMessageFlag call on the URFA manager singleton; check and mark
 * follow theirs with refresh. refresh assigns previewPanel, so it has to run before
 * performSelectionChanged uses that field. The MessagePreview and MessagePreviewSide settings are
 * read on each use, and an empty value counts as 1.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.messages;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddMessageFlag;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveMessageFlag;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.CheckboxCellEditor;
import biz.evtaro.swing.table.IconTableCellRenderer;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;

public abstract class MessagesTemplate extends TabPanelWithTable
{
    /**
     * One States instance per tab supplies the status icons that the row builders read as states.
     */
    States states = new States();
    /**
     * Set by refresh to the south or east panel, and refilled by performSelectionChanged with the
     * selected message.
     */
    private JPanel previewPanel;
    @Override
    public int getTabType() { return 1; }    
    @Override
    public String getGroupName() { return "Messages"; }
    @Override
    public int getMode() { return 2; }
    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException
    {
        // Deletion is soft: only st_deleted is added to the message's flags, and the row builders
        // then skip the message. The id value must be an Integer, as the row builders store it.
        UrfaAddMessageFlag amf = new UrfaAddMessageFlag(UrfaManagerImpl.getInstance());
        amf.setMessageId((Integer)item.get("id"));
        amf.setFlag(States.st_deleted);
        amf.call();
    }
    @Override
    public DFModel getItemDialog(Map<String, Object> item) { return null; }    
    @Override
    protected boolean useFilter() { return true; }
    @Override
    protected void init()
    {
        super.init();
        // The check column is drawn with flag.png or an empty icon and edited with a checkbox
        // editor; each edit reaches performRowModified below.
        getMainTablePanel().getTableModel().setEditable("check", true);
        getMainTablePanel().setCellRenderer("check",
                new IconTableCellRenderer(new ImageIcon(getClass().getResource("flag.png")), new ImageIcon()));
        getMainTablePanel().setCellEditor("check", new CheckboxCellEditor());
        getMainTablePanel().setEditable(true);
        getMainTablePanel().setAppendable(false);
        getMainTablePanel().setTablePanelListener(new TablePanelAdapter(){
            @SuppressWarnings("unchecked")
            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selected)
            {
                // New menu items and listeners are built each time the popup is requested.
                JMenuItem check = new JMenuItem(resource.getString("Check message"));
                JMenuItem uncheck = new JMenuItem(resource.getString("Uncheck message"));
                JMenuItem mark = new JMenuItem(resource.getString("Mark as read"));
                JMenuItem unmark = new JMenuItem(resource.getString("Mark as unread"));
                check.addActionListener(new ActionListener(){
                    @Override
                    public void actionPerformed(ActionEvent e) { setChecked(1); }
                });
                uncheck.addActionListener(new ActionListener(){
                    @Override
                    public void actionPerformed(ActionEvent e) { setChecked(0); }
                });
                mark.addActionListener(new ActionListener(){
                    @Override
                    public void actionPerformed(ActionEvent e) { mark(true); }
                });
                unmark.addActionListener(new ActionListener(){
                    @Override
                    public void actionPerformed(ActionEvent e) { mark(false); }
                });
                JMenuItem refresh = new JMenuItem(resource.getString("Refresh"));
                refresh.addActionListener(new ActionListener(){
                    @Override
                    public void actionPerformed(ActionEvent e) { refresh(); }
                });
                // No selection offers only Refresh; several rows get all four actions whatever
                // their state. A single row gets only the opposite of its state, e.g. check 0 and
                // flag 1 yields Check message, Mark as read and Refresh.
                if(selected.length < 1)
                    return new JMenuItem[] { refresh };
                else if(selected.length > 1)
                    return new JMenuItem[] { check, uncheck, mark, unmark, refresh };
                else
                {
                    Map<String, Object> map = selected[0];
                    Integer checked = (Integer)map.get("check");
                    ArrayList<JMenuItem> array = new ArrayList<JMenuItem>();
                    // A missing check value adds neither check item.
                    if(null != checked && checked == 0)
                        array.add(check);                        
                    if(null != checked && checked == 1)
                        array.add(uncheck);
                    // The flag value must be present, since a null would fail when unboxed for the
                    // bit test.
                    if((((Integer)map.get("flag")) & States.st_new) > 0)
                        array.add(mark);
                    else
                        array.add(unmark);
                    array.add(refresh);
                    return array.toArray(new JMenuItem[array.size()]);
                }
            }
            @Override
            public void performSelectionChanged(Map<String, Object>[] selected)
            {
                // With preview enabled and exactly one row selected, a MessageDialog loads that
                // message, stays hidden, and only its panel is moved into previewPanel; selections
                // of several rows leave the previous preview in place.
                if(Settings.getValueFromPerst("MessagePreview").isEmpty() || Settings.getValueFromPerst("MessagePreview").equals("1"))
                {
                    if(selected.length == 1)
                    {
                        MessageDialog dFModel = new MessageDialog(selected[0]);
                        try
                        {
                            dFModel.loadInfo();
                            dFModel.setVisible(false);
                            dFModel.setReadOnly();
                            dFModel.setReadMode();
                            previewPanel.removeAll();
                            previewPanel.add(dFModel.getMainModelPanel(), BorderLayout.CENTER);
                            previewPanel.revalidate();
                        }
                        catch (UrfaException ex) { }
                    }
                }
            }
            @Override
            public void performTableRowDoubleClicked(Map<String, Object> selected)
            {
                read();
            }
            @Override
            public void performRowModified(Map<String, Object> row)
            {
                // X-STATUS is cleared, then check sends add or remove of st_flag from the edited
                // check value and refreshes.
                row.put("X-STATUS", null);
                check(row);
            }                    
        });
        getMainTablePanel().getTable().setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // The first two columns, status and check in both subclass column orders, get a preferred
        // width of 50 only when at least two columns exist.
        if(getMainTablePanel().getTable().getColumnModel().getColumnCount() > 1)
        {
            getMainTablePanel().getTable().getColumnModel().getColumn(0).setPreferredWidth(50);
            getMainTablePanel().getTable().getColumnModel().getColumn(1).setPreferredWidth(50);
        }
        getMainTablePanel().revalidate();
    }
    @SuppressWarnings("unchecked")
    private void check(Map<String, Object> map)
    {
        try
        {
            // A null map means the first selected row is used. When several rows are
            // selected, only that first row is changed.
            if(null == map)
                map = getMainTablePanel().getSelectedTableRows()[0];
            // The flag bit is added when check equals Integer 1 and removed for any other value,
            // including 0.
            if(map.get("check").equals(1))
            {
                UrfaAddMessageFlag amfl = new UrfaAddMessageFlag(UrfaManagerImpl.getInstance());
                amfl.setMessageId((Integer)map.get("id"));
                amfl.setFlag(States.st_flag);
                amfl.call();
            }
            else
            {
                UrfaRemoveMessageFlag rmfl = new UrfaRemoveMessageFlag(UrfaManagerImpl.getInstance());
                rmfl.setMessageId((Integer)map.get("id"));
                rmfl.setFlag(States.st_flag);
                rmfl.call();
            }
            // Reloading makes the table show the flag state now held on the server.
            refresh();
        }
        catch (UrfaException ex) { }
    }
    @SuppressWarnings("unchecked")
    private void setChecked(int value)
    {
        // Only the first selected row is copied and sent, so other selected rows are left
        // unchanged; the copy keeps the put of check out of the map the table panel returned.
        Map<String, Object> row = new HashMap<String, Object>(getMainTablePanel().getSelectedTableRows()[0]);
        row.put("check", value);
        check(row);
    }
    @SuppressWarnings("unchecked")
    private void mark(boolean readed)
    {
        try
        {
            if(readed)
            {
                for (Map map : getMainTablePanel().getSelectedTableRows())
                {
                    UrfaRemoveMessageFlag urmf = new UrfaRemoveMessageFlag(UrfaManagerImpl.getInstance());
                    urmf.setMessageId((Integer)map.get("id"));
                    urmf.setFlag(States.st_new);
                    urmf.call();
                }
            }
            else
            {
                for (Map map : getMainTablePanel().getSelectedTableRows())
                {
                    UrfaAddMessageFlag aml = new UrfaAddMessageFlag(UrfaManagerImpl.getInstance());
                    aml.setMessageId((Integer)map.get("id"));
                    aml.setFlag(States.st_new);
                    aml.call();
                }
            }
            getMainTablePanel().getTable().getSelectionModel().clearSelection();
            refresh();
        }
        catch (UrfaException ex) { }
    }
    /**
     * Clears the selection, reloads through the superclass, empties both side panels and, when
     * preview is enabled, puts a blank read-only MessageDialog panel into previewPanel, so any
     * earlier preview is dropped.
     */
    @Override
    public void refresh()
    {
        getMainTablePanel().getTable().getSelectionModel().clearSelection();
        super.refresh();
        MessageDialog dFModel = new MessageDialog(null);
        dFModel.setReadOnly();
        dFModel.setReadMode();
        // An empty or 1 setting places the preview south and any other value places it east; both
        // panels are emptied because the side may have changed since the last refresh.
        if(Settings.getValueFromPerst("MessagePreviewSide").isEmpty() || Settings.getValueFromPerst("MessagePreviewSide").equals("1"))
            previewPanel = getSouthPanel();
        else previewPanel = getEastPanel();
        getSouthPanel().removeAll();
        getEastPanel().removeAll();
        getSouthPanel().revalidate();
        getEastPanel().revalidate();
        if(Settings.getValueFromPerst("MessagePreview").isEmpty() || Settings.getValueFromPerst("MessagePreview").equals("1")) 
            previewPanel.add(dFModel.getMainModelPanel(), BorderLayout.CENTER);
    }
}
