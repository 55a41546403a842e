package biz.evtaro.utmutils.swing.tabbedwindow;

/**
 * Класс главной формы, со множеством вкладок
 * 
 */
public abstract class MainTabbedWindow extends TabbedWindow {

}
