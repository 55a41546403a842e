/*
 * Declares the operations of UrfaEditTclass: one call() that sends the request and throws
 * UrfaException on failure, plus one setter per argument.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

import java.net.InetAddress;

public interface UrfaEditTclassInt
{
	void call() throws UrfaException;
	void setTclassId(int inTclassId);
	void setTclassName(String inTclassName);
	void setGraphColor(int inGraphColor);
	void setIsDisplay(int inIsDisplay);
	void setIsFill(int inIsFill);
	void setTimeRangeId(int inTimeRangeId);
	void setDontSave(int inDontSave);
	void setLocalTrafPolicy(int inLocalTrafPolicy);
	/**
	 * The count set here decides how many elements of each array given to the setters below are
	 * sent.
	 */
	void setTclassCount(int inTclassCount);
	/**
	 * Each array setter supplies one field for all rules; index i belongs to rule i.
	 */
	void setSaddr1(InetAddress[] inSaddr1);
	void setSaddrMask1(int[] inSaddrMask1);
	void setSport1(int[] inSport1);
	void setInput1(int[] inInput1);
	void setSrcAs1(int[] inSrcAs1);
	void setDaddr1(InetAddress[] inDaddr1);
	void setDaddrMask1(int[] inDaddrMask1);
	void setDport1(int[] inDport1);
	void setOutput1(int[] inOutput1);
	void setDstAs1(int[] inDstAs1);
	void setProto1(int[] inProto1);
	void setTos1(int[] inTos1);
	void setNexthop1(InetAddress[] inNexthop1);
	void setIpFrom1(InetAddress[] inIpFrom1);
	void setNfproviderId1(int[] inNfproviderId1);
	void setUseSport1(int[] inUseSport1);
	void setUseInput1(int[] inUseInput1);
	void setUseSrcAs1(int[] inUseSrcAs1);
	void setUseDport1(int[] inUseDport1);
	void setUseOutput1(int[] inUseOutput1);
	void setUseDstAs1(int[] inUseDstAs1);
	void setUseProto1(int[] inUseProto1);
	void setUseTos1(int[] inUseTos1);
	void setUseNexthop1(int[] inUseNexthop1);
	void setUseTcpFlags1(int[] inUseTcpFlags1);
	/**
	 * Listed after the Use setters, yet UrfaEditTclass.call() sends its values before them in each
	 * record.
	 */
	void setTcpFlags1(int[] inTcpFlags1);
	void setSkip1(int[] inSkip1);
}
