package biz.evtaro.swing.table;

import java.util.Map;

import javax.swing.JMenuItem;

/**
 * Адаптер слушателя для панели с таблицей
 */
public abstract class TablePanelAdapter implements TablePanelListener {

    /**
     * Returns an empty array rather than null, so callers can iterate it directly.
     */
    @Override
    public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedItems) {
        return new JMenuItem[]{};
    }

    /**
     * All handlers are no-ops, so subclasses override only the events they need.
     */
    @Override
    public void performTableRowDoubleClicked(Map<String, Object> row) {
    }

    /**
     * Выполняет обработчик события изменения строки таблицы
     * @param row измененная строка
     */
    @Override
    public void performRowModified(Map<String, Object> row) {
    }

    /**
     * Выполняет обработчик события изменения видимости поля/колонки
     * @param fieldName идентификатор поля/колонки
     * @param visible новый признак видимости
     */
    @Override
    public void performColumnVisibilityChanged(String fieldName, boolean visible) {
    }
   
    @Override
    public void performSelectionChanged(Map<String, Object>[] selectedItems) {
    }
}
