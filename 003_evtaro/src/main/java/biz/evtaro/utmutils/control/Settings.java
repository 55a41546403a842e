package biz.evtaro.utmutils.control;

import biz.evtaro.control.storage.Entity;
import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.utmutils.control.types.SearchSetting;
import biz.evtaro.utmutils.control.types.UtmSetting;

import java.util.Vector;

/**
 * Класс для чтения и записи параметров программы
 * 
 */
public class Settings {

    /**
     * Записывает параметр константы в базу, 
     * @param settigName
     * @param sittingValue
     */
    public static void writeValueToPerst(String settigName, String sittingValue) {
        // The name is spliced into the query between single quotes, so a name containing a quote
        // breaks the query. Only the first match is removed, so duplicates beyond it remain.
        java.util.Iterator it = StorageImpl.getInstance().select(UtmSetting.class, "name='" + settigName + "'");
        if (it.hasNext()) {
            StorageImpl.getInstance().remove((Entity) it.next());
        }
        UtmSetting setting = new UtmSetting(settigName, sittingValue);
        StorageImpl.getInstance().add(setting);
    }

    /**
     * Считывает из базы значение параметра
     * @param settigName
     */
    public static String getValueFromPerst(String settigName) {
        // Returns the first match, or "" if there is none. An empty stored value cannot be told
        // apart from a missing one.
        java.util.Iterator it = StorageImpl.getInstance().select(UtmSetting.class, "name='" + settigName + "'");
        while (it.hasNext()) {
            return ((UtmSetting) it.next()).getValue();
        }
        return "";
    }

    /**
     * Удаляет значения настроек из поиска из базы и записывает в базу значения настроек из поиска
     * @param vec вектор настроек из поиска
     */
    public static void writeSearchValueToPerst(Vector<SearchSetting> vec) {
        // An empty query string selects every SearchSetting. All of them are removed before the
        // new ones are added. Removing while iterating relies on the storage iterator allowing it.
        java.util.Iterator it = StorageImpl.getInstance().select(SearchSetting.class, "");
        while (it.hasNext()) {
            StorageImpl.getInstance().remove((Entity) it.next());
        }
        for (SearchSetting sett : vec) {
            StorageImpl.getInstance().add(sett);
        }
    }

    /**
     * Извлекает из базы все настройки поиска
     * @return
     */

    public static Vector<SearchSetting> getSearchValueFromPerst() {
        Vector<SearchSetting> ret = new Vector<SearchSetting>();
        java.util.Iterator it = StorageImpl.getInstance().select(SearchSetting.class, "");
        while (it.hasNext()) {
            ret.add((SearchSetting) it.next());
        }
        return ret;
    }
}
