/*
 * Contract implemented by both UrfaGetTariff and UrfaGetTariffNew, so a caller can fetch one
 * tariff through either request. Callers set the id, invoke call() once, then read the tariff
 * values and the per-service parallel arrays, whose shared length is getServicesCount().
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaGetTariffInt {
	 public void call() throws UrfaException;
	 // in
	 public void setTariffId(int inTariffId);
	 // output
	 public String getTariffName() ;
	 public int getTariffCreateDate();
	 public int getWhoCreate();
	 public String getWhoCreateLogin();
	 public int getTariffChangeDate();
	 public int getWhoChange();
	 public String getWhoChangeLogin();
	 public int getTariffExpireDate();
	 public int getTariffBalanceRollover();
	 public int getServicesCount();
	 public int[] getServiceIdArray1();
	 public int[] getServiceTypeArray1();
	 public String[] getServiceNameArray1();
	 public String[] getCommentArray1();
	 public int[] getLinkByDefaultArray1();
	 public int[] getIsDynamicArray1();

}
