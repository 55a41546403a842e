package biz.evtaro.swing.table;

import java.util.Map;

import javax.swing.JTable;

/**
 * Интерфейс для панели-таблицы. Дает доступ к содержащейся табличной модели,
 * таблице и установке действий на модели.
 */
public interface TablePanel {
    /**
     * Gets table model
     * @return table model
     */
    public MapTableModel getTableModel();

    /**
     * Gets table
     * @return table
     */
    public JTable getTable();

    /**
     * Устанавливает новую модель данных (с переинициализацией таблицы, но не панели)
     * @param newTableModel новая модель данных
     */
    public void setTableModel(MapTableModel newTableModel);

    /**
     * Gets selected table rows
     * @return array of {@link MapTableModel} converted to Map<String, Object>
     */
    public Map<String,Object>[] getSelectedTableRows();

    /**
     * Enable possibility of editing
     * @param editable  flag for edition
     */
    public void setEditable(boolean editable);

    /**
     * Set listener
     * @param listener listener
     */
    public void setTablePanelListener(TablePanelListener listener);
}
