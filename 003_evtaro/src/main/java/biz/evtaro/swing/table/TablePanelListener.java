package biz.evtaro.swing.table;

import java.util.Map;

import javax.swing.JMenuItem;

/**
 * Слушатель TablePanel 
 */
public interface TablePanelListener {

    /**
     * Return menu items for right button menu
     * @param selectedItems - array of selected {@link MapTableModel} converted to Map<String, Object>
     * @return menu items
     */
    public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedItems);

    /**
     * Выполняет обработчик события двойного нажатия ЛКМ на строке таблицы
     * @param row строка, на которой произошло нажатие
     */
    public void performTableRowDoubleClicked(Map<String, Object> row);

    /**
     * Выполняет обработчик события изменения строки таблицы
     * @param row измененная строка
     */
    public void performRowModified(Map<String, Object> row);

    /**
     * Performs selection change  listener code
     * @param selectedItems - array of selected {@link MapTableModel} converted to Map<String, Object>
     */
    public void performSelectionChanged(Map<String, Object>[] selectedItems);

    /**
     * Выполняет обработчик события изменения видимости поля/колонки
     * @param fieldName идентификатор поля/колонки
     * @param visible новый признак видимости
     */
    public void performColumnVisibilityChanged(String fieldName, boolean visible);
}
