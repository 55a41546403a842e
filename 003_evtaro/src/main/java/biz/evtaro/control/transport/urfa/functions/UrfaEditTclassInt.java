/*
 * Declares a set-then-call contract for editing a tclass. Callers supply int settings, one String
 * name and a group of int arrays that all end in 1, then call, which may fail with UrfaException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaEditTclassInt
{
	/**
	 * no result is declared, so through this interface a caller learns of failure only through the
	 * exception.
	 */
	public void call() throws UrfaException;
	public void setTclassId(int tclassId);
	public void setTclassName(String tclassName);
	public void setGraphColor(int graphColor);
	public void setIsDisplay(int isDisplay);
	public void setIsFill(int isFill);
	public void setTimeRangeId(int timeRangeId);
	public void setDontSave(int dontSave);
	public void setLocalTrafPolicy(int localTrafPolicy);
	/**
	 * a plain int set on its own; nothing in the interface ties it to the length of the arrays
	 * that follow.
	 */
	public void setTclassCount(int tclassCount);
	public void setSaddr1(int[] saddr1);
	public void setSaddrMask1(int[] saddrMask1);
	public void setSport1(int[] sport1);
	public void setInput1(int[] input1);
	public void setSrcAs1(int[] srcAs1);
	public void setDaddr1(int[] daddr1);
	public void setDaddrMask1(int[] daddrMask1);
	public void setDport1(int[] dport1);
	public void setOutput1(int[] output1);
	public void setDstAs1(int[] dstAs1);
	public void setProto1(int[] proto1);
	public void setTos1(int[] tos1);
	public void setNexthop1(int[] nexthop1);
	public void setIpFrom1(int[] ipFrom1);
	public void setUseSport1(int[] useSport1);
	public void setUseInput1(int[] useInput1);
	public void setUseSrcAs1(int[] useSrcAs1);
	public void setUseDport1(int[] useDport1);
	public void setUseOutput1(int[] useOutput1);
	public void setUseDstAs1(int[] useDstAs1);
	public void setUseProto1(int[] useProto1);
	public void setUseTos1(int[] useTos1);
	public void setUseNexthop1(int[] useNexthop1);
	public void setUseTcpFlags1(int[] useTcpFlags1);
	public void setTcpFlags1(int[] tcpFlags1);
	public void setSkip1(int[] skip1);
}
