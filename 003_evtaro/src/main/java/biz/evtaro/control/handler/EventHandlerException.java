package biz.evtaro.control.handler;

/**
 * Исключение обработчика событий возникшее при обработке события внешней программы
 */
public class EventHandlerException extends RuntimeException {

	public EventHandlerException(String msg) {
		super(msg);
	}

	/**
	 * Wraps the cause; the message becomes the cause's toString.
	 */
	public EventHandlerException(Exception e) {
		super(e);
	}
	
	public EventHandlerException(String msg, Exception e) {
		super(msg, e);
	}
}
