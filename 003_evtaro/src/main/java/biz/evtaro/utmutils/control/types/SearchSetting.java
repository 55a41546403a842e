/*
 * Holds one saved search as two strings that the constructor stores as given. They can be read
 * through the public fields or the getters.
 */
package biz.evtaro.utmutils.control.types;

import biz.evtaro.control.storage.Settings;

/**
 * Сохраненное условие поиска: поле и условие.
 */
public class SearchSetting extends Settings {
    public String field;
    public String condition;

    /**
     * No checks are made, so null or empty values are kept as they are.
     */
    public SearchSetting(String field, String condition) {
        this.field = field;
        this.condition = condition;
    }

    public String getField() {
        return field;
    }

    public String getCondition() {
        return condition;
    }
}
