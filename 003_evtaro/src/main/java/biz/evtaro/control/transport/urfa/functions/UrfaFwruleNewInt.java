/*
 * Declares a create-fwrule contract: eight setters for ids, flags, a long events value, the rule
 * text and a comment, then call, then getRuleId.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaFwruleNewInt
{
	public void call() throws UrfaException;
	public void setFlags(int flags);
	public void setEvents(long events);
	public void setRouterId(int routerId);
	public void setTariffId(int tariffId);
	public void setGroupId(int groupId);
	public void setUserId(int userId);
	public void setRule(String rule);
	public void setComment(String comment);
	public int getRuleId();
}
