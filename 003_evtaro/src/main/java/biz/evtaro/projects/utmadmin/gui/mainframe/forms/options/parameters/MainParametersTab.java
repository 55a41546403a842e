/*
 * Shows the server's settings as a table of id, variable and value rows, and supplies the delete
 * action and the add/edit dialog for them. setTableData, removeItem and getItemDialog each create
 * a new URFA function object on the shared UrfaManagerImpl instance and run it with call(). Each
 * row map uses the same keys as the column map, and removeItem and SettingDialog read a setting's
 * id, variable and value back through those keys.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.parameters;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSettingsList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveSetting;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainParametersTab extends TabPanelWithTable {

    /** Конструктор вкладки Параметры
     */
    public MainParametersTab() {
        // The large icon and its _24 variant are loaded from the classpath.
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/parameters.png")));
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/parameters_24.png")));
        // Each action gets a one-element array of permission codes; add and edit share the same
        // code.
        setRefreshPermission(new int[]{0x00004400});
        setAddPermission(new int[]{0x00004401});
        setEditPermission(new int[]{0x00004401});
        setDeletePermission(new int[]{0x00004403});
    }

    /**
     * @return тип вкладки
     */
    @Override
    public int getTabType() {        
        return 1;
    }

    /**
     * @return название вкладки, размещаемое на дереве и в заголовке
     */
    @Override
    public String getTabName() {
        return "Parameters";
    }

    /**
     * @return название группы, в которой размещается вкладка
     */
    @Override
    public String getGroupName() {
        return "Options";
    }

    /**
     * @return режим работы вкладки
     */
    @Override
    public int getMode() {
        return 1;
    }

    /**
     * @return список колонок в таблице в формате: имя_переменной-локализованное название колонки
     */
    @Override
    public Map<String, String> getColumnNames() {
        // A LinkedHashMap keeps insertion order, so the columns appear as ID, Variable, Value;
        // these keys must match the ones setTableData puts into each row.
        Map<String, String> _columnNames = new LinkedHashMap<String, String>();
        _columnNames.put("id", "ID");
        _columnNames.put("variable", "Variable");
        _columnNames.put("value", "Value");
        return _columnNames;
    }

    /**
     * @return список данных для отображения в таблице
     */
    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> _output = new Vector<Map<String, Object>>();
        UrfaGetSettingsList _getSetList = new UrfaGetSettingsList(UrfaManagerImpl.getInstance());
        // call() must run before the arrays are read, since the getters expose what that call
        // returned.
        _getSetList.call();
        // The id, name and value arrays are parallel: index _i picks the same setting from each,
        // so with getValuesSize() of 3 the tab gets three row maps.
        for (int _i = 0; _i < _getSetList.getValuesSize(); _i++) {
            // Row order doesn't matter here because the column map alone fixes the column order.
            Map<String, Object> _values = new HashMap<String, Object>();
            _values.put("id", _getSetList.getId1()[_i]);
            _values.put("variable", _getSetList.getName1()[_i]);
            _values.put("value", _getSetList.getValue1()[_i]);
            _output.add(_values);
        }
        return _output;
    }

    /**
     * Удаление элемента
     *
     * @param _item набор пар имя_колонки_в_таблице-значение удаляемого элемента
     */
    @Override
    public void removeItem(Map<String, Object> _item) throws UrfaException {
        UrfaRemoveSetting _remSetting = new UrfaRemoveSetting(UrfaManagerImpl.getInstance());
        // The cast expects the row's id to be an Integer, as stored by setTableData; any other
        // type throws ClassCastException before the server is called.
        _remSetting.setId((Integer) _item.get("id"));
        _remSetting.call();
    }

    /**
     * Диалог добавления/редактирования элемента
     *
     * (@link biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.parameters.SettingDialog)
     * @return диалог для добавления/редактирования элемента
     */
    @Override
    public DFModel getItemDialog(Map<String, Object> _item) {
        // A new dialog is built for every request and given the row map, whose id, variable and
        // value keys it reads.
        return new SettingDialog(_item);
    }
}
