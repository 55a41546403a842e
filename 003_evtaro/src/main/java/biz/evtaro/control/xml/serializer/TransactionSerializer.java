/*
 * Marker type for a transaction listener that serializes each transaction it receives.
 */
package biz.evtaro.control.xml.serializer;

import biz.evtaro.control.handler.TransactionListener;

public interface TransactionSerializer extends TransactionListener {

}
