package biz.evtaro.control.storage;

/**
 * Базовый персистентный класс перста для хранения настроек.
 */
public class Settings extends Entity {
}
