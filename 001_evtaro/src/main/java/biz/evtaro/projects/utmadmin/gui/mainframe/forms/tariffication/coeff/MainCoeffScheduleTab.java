/*
 * Defines the Tariffication tab that lists coefficient schedules in ID, create date and change
 * date columns. setTableData fetches the schedule list through one URFA call and builds one row
 * map per schedule, each carrying a nested items vector of start date, end date and coefficient
 * maps. removeItem deletes a schedule by its id. getItemDialog opens a fixed 400 by 400
 * CoeffScheduleDialog for the chosen row, centered on the screen.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.coeff;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDelCoeffSchedule;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCoeffScheduleList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 * Main form concrete tab
 */
public class MainCoeffScheduleTab extends TabPanelWithTable {

    /**
     * Sets the tab icons and permissions.
     */
    public MainCoeffScheduleTab() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/time_ranges_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/tariff/time_ranges.png")));
        // Each of refresh, add, edit and delete is gated by a single permission code.
        setRefreshPermission( new int[] { 0x4706 } );
        setAddPermission( new int[] { 0x4707 } );
        setEditPermission( new int[] { 0x4708 } );
        setDeletePermission( new int[] { 0x4709 } );
    }


    @Override
    public String getHelpTarget() {
        return "coefficient";
    }

    /**
     * @return TabType
     */
    @Override
    public int getTabType() {
        return 1;
    }

    /**
     * @return TabName
     */
    @Override
    public String getTabName() {
        return "Coefficient schedule";
    }

    /**
     * @return GroupName
     */
    @Override
    public String getGroupName() {
        return "Tariffication";
    }

    /**
     * @return Supported modes
     */
    @Override
    public int getMode() {
        return 1;
    }

    /**
     * @return table column names
     */
    @Override
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so the columns appear as ID, Create date, Change
        // date; the keys match those set in setTableData.
        Map<String,String> columnId = new LinkedHashMap<>();
        columnId.put( "id", "ID" );
        columnId.put( "create_date", "Create date" );
        columnId.put( "change_date", "Change date" );
        return columnId;
    }

    /**
     * Set table data
     * @return table data
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     */
    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        UrfaGetCoeffScheduleList cmd;
        cmd = new UrfaGetCoeffScheduleList(UrfaManagerImpl.getInstance());
        cmd.call();
        Vector<Map<String,Object>> result = new Vector<>();
        // The response is read as parallel arrays indexed by schedule i, with item arrays indexed
        // [i][j].
        for (int i = 0; i < cmd.getScheduleSize(); i++ ){
            Map<String,Object> map = new HashMap<>();
            map.put("id" , cmd.getId1()[i]);
            // Times arrive as seconds and are scaled to milliseconds for Date. Multiplying by
            // 1000L makes the product a long, so 3000000 seconds becomes 3000000000 ms, which is
            // beyond int range.
            map.put("create_date" , new Date(cmd.getCreateDate1()[i]*1000L));
            map.put("change_date" , new Date(cmd.getChangeDate1()[i]*1000L));
            Vector<Map<String,Object>> itemsSchedule = new Vector<>();
            // The item count for each schedule comes from the length of its scheme id row. Start
            // date, end date and coefficient are read at the same positions, and the scheme id
            // itself is not stored.
            for (int j = 0; j < cmd.getSchemeId2()[i].length;j++){
                Map<String,Object> itemSchedule = new HashMap<>();
                itemSchedule.put( "start_date", new Date(cmd.getStartDate2()[i][j]*1000L));
                itemSchedule.put( "end_date", new Date(cmd.getEndDate2()[i][j]*1000L));
                itemSchedule.put( "coefficient", cmd.getCoeff2()[i][j]);
                itemsSchedule.add(itemSchedule);
            }
            map.put("items",itemsSchedule);
            result.add(map);
        }
        return result;
    }

    /**
     * Remove row from table
     * @param row row to remove
     * @throws biz.evtaro.control.transport.urfa.UrfaException
     */
    @Override
    public void removeItem(Map<String, Object> row) throws UrfaException {
        UrfaDelCoeffSchedule cmd = new UrfaDelCoeffSchedule(UrfaManagerImpl.getInstance());
        // The row's id is cast to Integer, as placed there by setTableData.
        cmd.setId((Integer)row.get("id"));
        cmd.call();
    }

    /**
     * Get item dialog
     * @param item row to edit
     * @return centered schedule dialog
     */
    @Override
    public DFModel getItemDialog(Map<String, Object> item) {
        CoeffScheduleDialog dlg = new CoeffScheduleDialog(item);
        // The dialog is given a fixed 400 by 400 size and cannot be resized.
        dlg.setSize( 400, 400 );
        dlg.setResizable(false);
        dlg.setPreferredSize( new Dimension(400, 400));
        Dimension scrnsize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension sizeDialog = dlg.getSize();
        // Centers the dialog: on a 1920 by 1080 screen, the 400 by 400 dialog is placed at (760,
        // 340).
        dlg.setLocation((scrnsize.width - sizeDialog.width) / 2, (scrnsize.height - sizeDialog.height) / 2);
        return dlg;
    }

}
