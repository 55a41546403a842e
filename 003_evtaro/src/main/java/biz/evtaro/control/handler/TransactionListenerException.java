package biz.evtaro.control.handler;

/**
 * Исключение обработчика события транзакции возникшее при обработке транзакции.
 */
public class TransactionListenerException extends Exception {

	/**
	 * Checked exception, unlike the runtime EventHandlerException.
	 */
	public TransactionListenerException(String msg) {
		super(msg);
	}

	public TransactionListenerException(Exception e) {
		super(e);
	}
}
