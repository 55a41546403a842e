/*
 * Pairs an action name with a single character key. Only the character has a getter; the name is
 * reachable only through its public field.
 */
package biz.evtaro.utmutils.control.types;

import biz.evtaro.control.storage.Settings;

/**
 * Сочетание клавиш действия: имя действия и символ.
 */
public class UtmShortcut extends Settings {
    public String name;
    public char value;

    public UtmShortcut(String name, char value) {
        this.name = name;
        this.value = value;
    }

    public char getValue() {
        return value;
    }
}
