/*
 * Loads one record by id. The caller sets the id, runs call, then reads the record's settings and
 * its list of entries through getters. The reply is a header of seven values, an entry count, and
 * then one 27-value row per entry. call spreads each row across 27 parallel arrays, so index i in
 * every array is the same entry. setTclassId is accepted only before call and every getter only
 * after it; each otherwise throws IllegalStateException.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetTclass {
	
	private UrfaManager manager;
	private boolean invoked=false;
	/**
	 * Request argument written by call; stays 0 unless setTclassId runs first.
	 */
	private int inTclassId;
	private String outTclassName;
	private int outGraphColor;
	private int outIsDisplay;
	private int outIsFill;
	private int outTimeRangeId;
	private int outDontSave;
	private int outLocalTrafPolicy;
	/**
	 * Entry count from the reply, and the length of every array from outSaddr1 to outSkip1.
	 */
	private int outTclassCount;
	private InetAddress[] outSaddr1;
	private int[] outSaddrMask1;
	private int[] outSport1;
	private int[] outInput1;
	private int[] outSrcAs1;
	private InetAddress[] outDaddr1;
	private int[] outDaddrMask1;
	private int[] outDport1;
	private int[] outOutput1;
	private int[] outDstAs1;
	private int[] outProto1;
	private int[] outTos1;
	private InetAddress[] outNexthop1;
	private int[] outTcpFlags1;
	private InetAddress[] outIpFrom1;
	private int[] outNfproviderId1;
	private int[] outUseSport1;
	private int[] outUseInput1;
	private int[] outUseSrcAs1;
	private int[] outUseDport1;
	private int[] outUseOutput1;
	private int[] outUseDstAs1;
	private int[] outUseProto1;
	private int[] outUseTos1;
	private int[] outUseNexthop1;
	private int[] outUseTcpFlags1;
	private int[] outSkip1;
	
	public UrfaGetTclass(UrfaManager manager) {
		this.manager=manager;
	}
	
	public void call() throws UrfaException {
		// The flag is raised before any I/O, so if call fails the setter is locked and the getters
		// return the values read so far. The arrays are still null if the count was never reached.
		invoked=true;
		UrfaInvocation invocation=manager.startInvocation(8966);
		try {
			// The id goes into the request before invoke; the reply values are then read back in a
			// fixed order that every line below depends on.
			invocation.putInt(inTclassId);
			invocation.invoke();
			// Seven header values precede the count: the name string, then six ints from graph
			// color to local traffic policy.
			outTclassName=invocation.getString();
			outGraphColor=invocation.getInt();
			outIsDisplay=invocation.getInt();
			outIsFill=invocation.getInt();
			outTimeRangeId=invocation.getInt();
			outDontSave=invocation.getInt();
			outLocalTrafPolicy=invocation.getInt();
			// Sizes all 27 arrays. A count of 0 gives empty arrays and skips the loop, while a
			// negative count throws NegativeArraySizeException at the first allocation.
			outTclassCount=invocation.getInt();
			outSaddr1=new InetAddress[outTclassCount];
			outSaddrMask1=new int[outTclassCount];
			outSport1=new int[outTclassCount];
			outInput1=new int[outTclassCount];
			outSrcAs1=new int[outTclassCount];
			outDaddr1=new InetAddress[outTclassCount];
			outDaddrMask1=new int[outTclassCount];
			outDport1=new int[outTclassCount];
			outOutput1=new int[outTclassCount];
			outDstAs1=new int[outTclassCount];
			outProto1=new int[outTclassCount];
			outTos1=new int[outTclassCount];
			outNexthop1=new InetAddress[outTclassCount];
			outTcpFlags1=new int[outTclassCount];
			outIpFrom1=new InetAddress[outTclassCount];
			outNfproviderId1=new int[outTclassCount];
			outUseSport1=new int[outTclassCount];
			outUseInput1=new int[outTclassCount];
			outUseSrcAs1=new int[outTclassCount];
			outUseDport1=new int[outTclassCount];
			outUseOutput1=new int[outTclassCount];
			outUseDstAs1=new int[outTclassCount];
			outUseProto1=new int[outTclassCount];
			outUseTos1=new int[outTclassCount];
			outUseNexthop1=new int[outTclassCount];
			outUseTcpFlags1=new int[outTclassCount];
			outSkip1=new int[outTclassCount];
			// Each entry reads four addresses and 23 ints, 27 values in all, in this order. First
			// the source address, mask, port, input and AS, then the destination address, mask,
			// port, output and AS. Next come protocol, tos, next hop address, tcp flags, ipFrom
			// address and nfprovider id, then ten use values and skip. With 2 entries the loop
			// consumes 54 values; a swapped line would misassign every field after it.
			for(int i=0;i<outTclassCount;++i) {
				outSaddr1[i]=invocation.getIpAddress();
				outSaddrMask1[i]=invocation.getInt();
				outSport1[i]=invocation.getInt();
				outInput1[i]=invocation.getInt();
				outSrcAs1[i]=invocation.getInt();
				outDaddr1[i]=invocation.getIpAddress();
				outDaddrMask1[i]=invocation.getInt();
				outDport1[i]=invocation.getInt();
				outOutput1[i]=invocation.getInt();
				outDstAs1[i]=invocation.getInt();
				outProto1[i]=invocation.getInt();
				outTos1[i]=invocation.getInt();
				outNexthop1[i]=invocation.getIpAddress();
				outTcpFlags1[i]=invocation.getInt();
				outIpFrom1[i]=invocation.getIpAddress();
				outNfproviderId1[i]=invocation.getInt();
				outUseSport1[i]=invocation.getInt();
				outUseInput1[i]=invocation.getInt();
				outUseSrcAs1[i]=invocation.getInt();
				outUseDport1[i]=invocation.getInt();
				outUseOutput1[i]=invocation.getInt();
				outUseDstAs1[i]=invocation.getInt();
				outUseProto1[i]=invocation.getInt();
				outUseTos1[i]=invocation.getInt();
				outUseNexthop1[i]=invocation.getInt();
				outUseTcpFlags1[i]=invocation.getInt();
				outSkip1[i]=invocation.getInt();
			}
		} finally {
			// Closes the invocation whether the reads finish or throw.
			invocation.close();
		}
	}
	
	public void setTclassId(int inTclassId) {
		if (!invoked) this.inTclassId=inTclassId;
		else throw new IllegalStateException("Already invoked");
	}
	
	public String getTclassName() {
		if (invoked) return outTclassName;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int getGraphColor() {
		if (invoked) return outGraphColor;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int getIsDisplay() {
		if (invoked) return outIsDisplay;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int getIsFill() {
		if (invoked) return outIsFill;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int getTimeRangeId() {
		if (invoked) return outTimeRangeId;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int getDontSave() {
		if (invoked) return outDontSave;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int getLocalTrafPolicy() {
		if (invoked) return outLocalTrafPolicy;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int getTclassCount() {
		if (invoked) return outTclassCount;
		throw new IllegalStateException("Didn't invoke");
	}
	
	/**
	 * Array getters hand out the internal arrays, so a caller that edits one changes what later
	 * getter calls return.
	 */
	public InetAddress[] getSaddr1() {
		if (invoked) return outSaddr1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getSaddrMask1() {
		if (invoked) return outSaddrMask1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getSport1() {
		if (invoked) return outSport1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getInput1() {
		if (invoked) return outInput1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getSrcAs1() {
		if (invoked) return outSrcAs1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public InetAddress[] getDaddr1() {
		if (invoked) return outDaddr1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getDaddrMask1() {
		if (invoked) return outDaddrMask1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getDport1() {
		if (invoked) return outDport1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getOutput1() {
		if (invoked) return outOutput1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getDstAs1() {
		if (invoked) return outDstAs1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getProto1() {
		if (invoked) return outProto1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getTos1() {
		if (invoked) return outTos1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public InetAddress[] getNexthop1() {
		if (invoked) return outNexthop1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public InetAddress[] getIpFrom1() {
		if (invoked) return outIpFrom1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getNfproviderId1() {
		if (invoked) return outNfproviderId1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getUseSport1() {
		if (invoked) return outUseSport1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getUseInput1() {
		if (invoked) return outUseInput1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getUseSrcAs1() {
		if (invoked) return outUseSrcAs1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getUseDport1() {
		if (invoked) return outUseDport1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getUseOutput1() {
		if (invoked) return outUseOutput1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getUseDstAs1() {
		if (invoked) return outUseDstAs1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getUseProto1() {
		if (invoked) return outUseProto1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getUseTos1() {
		if (invoked) return outUseTos1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getUseNexthop1() {
		if (invoked) return outUseNexthop1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getUseTcpFlags1() {
		if (invoked) return outUseTcpFlags1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	/**
	 * Returns the tcp flags array filled in the loop. Its place among the getters does not follow
	 * the read order, which only call defines.
	 */
	public int[] getTcpFlags1() {
		if (invoked) return outTcpFlags1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getSkip1() {
		if (invoked) return outSkip1;
		throw new IllegalStateException("Didn't invoke");
	}
	
}
