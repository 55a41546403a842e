package biz.evtaro.control.storage;

/**
 * Сотрудник, связанный с подключением.
 */
public class Staff extends Entity {
}
