/*
 * A name-value pair of strings stored as given by the constructor. Both can be read through the
 * public fields or the getters.
 */
package biz.evtaro.utmutils.control.types;

import biz.evtaro.control.storage.Settings;

/**
 * Настройка программы: имя и значение.
 */
public class UtmSetting extends Settings {
    public String name;
    public String value;

    /**
     * Both arguments are stored unchecked, null included.
     */
    public UtmSetting(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
