/*
 * A transaction listener that forwards to another, settable transaction listener.
 */
package biz.evtaro.control.transport;

import biz.evtaro.control.handler.TransactionListener;

public interface ConnectionManager extends TransactionListener {

	public void setTransactionListener(TransactionListener transactionListener);

}
