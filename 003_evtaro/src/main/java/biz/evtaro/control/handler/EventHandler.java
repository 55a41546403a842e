package biz.evtaro.control.handler;

import biz.evtaro.control.event.Event;

/**
 * Обработчик события поступившего от внешней системы.
 * 
 * @see EventHandlerManager
 */
public interface EventHandler {

	/**
	 * Обработка события
	 * @param event событие для обработки
	 */
	public void handleEvent(Event event);

}
