/*
 * Contract for resolving a tariff name to its id: setName, then call(), then getTid.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaGetTariffIdByNameInt {
	 public void call() throws UrfaException;
	 // in
	 public void setName(String inName);
	 //out
	 public int getTid();

}
