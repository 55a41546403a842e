package biz.evtaro.control.handler;

/**
 * Исключение обработчика событий выбрасываемое при невозможности найти обработчик события
 */
public class NoSuchEventHandlerException extends TransactionListenerException {
	
	/**
	 * Создание исключения обработчика события с сообщением по умолчанию.
	 */
	public NoSuchEventHandlerException() {
		// Subclass of the checked TransactionListenerException, so callers of onTransaction must
		// handle it.
		super("No appropriate EventHandler found");
	}

	/**
	 * Создание исключения обработчика события с заданным сообщением.
	 * @param msg сообщение в исключении 
	 */
	public NoSuchEventHandlerException(String msg) {
		// For a message naming the event whose handler could not be found.
		super(msg);
	}
}
