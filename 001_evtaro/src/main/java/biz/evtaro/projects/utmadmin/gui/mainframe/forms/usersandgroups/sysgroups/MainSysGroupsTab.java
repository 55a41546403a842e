package biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersandgroups.sysgroups;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.groups.SysGroupFunctions;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
 * Класс главной таблицы системных групп
 * */
public class MainSysGroupsTab extends TabPanelWithTable {
    /**
     * Конструктор
     */public MainSysGroupsTab(){
        super();
        // Each action on this tab is gated by its own permission code. A refresh, add, read or
        // edit needs the one code in its array.
        setSmallIcon(new ImageIcon(getClass().getResource("system_groups_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("system_groups.png")));
        setRefreshPermission(new int[] { 9219 });
        setAddPermission(new int[]{9220});
        setReadPermission(new int[]{9222});
        setEditPermission(new int[]{9221});

    }

    /**
     * Возвращает идентификатор таба. Может использоваться для лога событий
     *
     * @return идентификатор таба
     */
    public String getTabName() {
        return "System Groups";
    }

    /**
     * Возвращает идентификатор строки вызова контекстной справки
     *
     * @return параметр контекстной справки
     */
    public String getHelpTarget() {
        return "sysgroup";
    }

    /**
     * Возвращает тип таба
     *
     * @return тип таба
     */
    public int getTabType() {
        return 1;
    }

    /**
     * Метод для получения имени группы табов, которой принадлежит табулированная панель
     *
     * @return имя группы табов
     */
    public String getGroupName() {
        return "Users and groups";
    }

    /**
     * Возвращает режим таба
     *
     * @return режим таба
     */
    public int getMode() {
        return 3;
    }

    /**
     * Возвращает столбцы таблицы в кортеже с соответствующими кодами языка
     *
     * @return столбцы таблицы
     */
    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps insertion order, so the columns come out as ID, Name, Info in that
        // order.
        Map<String, String> columns = new LinkedHashMap<String, String>();
        columns.put("id", "ID");
        columns.put("name", "Name");
        columns.put("info", "Info");
        return columns;
    }

    /**
     * Возвращает список данных для отображения в таблице
     *
     * @return список данных
     * @throws UrfaException при ошибке запроса к серверу
     */
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        return SysGroupFunctions.getGroupsList();
    }

    /**
     * Удаление строк не поддерживается
     *
     * @param item строка таблицы
     * @throws UrfaException не выбрасывается
     */
    public void removeItem(Map<String, Object> item) throws UrfaException {
    }

    /**
     * Возвращает диалоговое окно детализации строки таблицы
     *
     * @param item строка таблицы для детализации
     * @return диалоговое окно детализации
     */
    public DFModel getItemDialog(Map<String, Object> item) {
        return new SystemGroupDialog(item);
    }

    /**
     * Создание копии
     */
    private void copy() {
        // Uses the first selected row. The Copy item is offered only when exactly one row is
        // selected (see getMenuItems).
        Map<String, Object> item = mainTablePanel.getSelectedTableRows()[0];
        // The dialog receives the selected row's own map, with "copy" set to 1, rather than a new
        // map.
        item.put("copy" , 1);
        new SystemGroupDialog(item).run(this);
    }

    /**
     * Уникальные пункты меню
     *
     * @param items выделенные элементы таблицы
     * @return уникальные пункты всплывающего меню
     */
    protected JMenuItem[] getMenuItems(Map<String, Object>[] items) {
        JMenuItem item = new JMenuItem(resource.getString("Copy"));
        item.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                copy();
            }
        });
        // With zero or several selected rows no extra items are offered, and the result is null
        // rather than an empty array.
        if(items.length == 1)
             return new JMenuItem[] {item};
         else
            return null;
    }

}
