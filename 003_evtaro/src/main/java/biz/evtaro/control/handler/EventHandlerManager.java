package biz.evtaro.control.handler;

import biz.evtaro.control.event.EventId;

/**
 * Интерфейс для управления обработчиками событий.
 * 
 * @see EventHandler
 */
public interface EventHandlerManager {

	/**
	 * Поиск обработчика события.
	 * @param eventId идентификатор события для поиска обработчика
	 * @return возвращает обработчика события или <code>null</code> если обработчик не найден
	 */
	EventHandler getEventHandler(EventId eventId);	

}
