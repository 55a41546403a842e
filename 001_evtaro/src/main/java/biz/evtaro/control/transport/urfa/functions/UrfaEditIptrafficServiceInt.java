/*
 * Declares the contract for the IP-traffic service edit call: setters grouped by service info,
 * options, cost, tariff borders, prepaid entries and IP groups, a call() that may throw
 * UrfaException, and getServiceId() for the reply.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaEditIptrafficServiceInt {
	public void call() throws UrfaException;
	//input
	//service info
	public void setServiceId(int id);
	public void setParentId(int id);
	public void setTariffId(int id);
	public void setServiceName(String name);
	public void setComment(String text);
	//options
    public void setLinkByDefault(int link);
	public void setIsDynamic(int type);
	public void setContractType(int ctype);
	//cost
	public void setCost(double cost);
	public void setDiscountMethod(int method);
	public void setSessionsLimit(int limit);
	public void setNullServicePrepaid(int mode);
	public void setSchemeId(int schemeId);
	//tariff switches
	public void setNumOfBorders(int num);
	public void setTclassB1(int[] tclass);
	public void setSizeB1(long[] size);
	public void setCostB1(double[] cost);
	//prepaid service info
	public void setNumOfPrepaid(int num);
	public void setTclassP1(int[] tclass);
	public void setSizeP1(long[] size);
	public void setSizeMaxP1(long[] size);
	//ipgroup info
	public void setNumOfGroups(int num);
	public void setTcid1(int[] tcid);
	public void setGid1(int[] gid);
	//output
	public int getServiceId();

}
