package biz.evtaro.control.handler;

import biz.evtaro.control.event.Transaction;

/**
 * Receives each transaction read by a parser or passed to a serializer.
 */
public interface TransactionListener {

	/**
	 * Метод-обработчик события транзакции. 
	 * @param transaction поступившая транзакция
	 */
	public void onTransaction(Transaction transaction) throws TransactionListenerException;
	
}
