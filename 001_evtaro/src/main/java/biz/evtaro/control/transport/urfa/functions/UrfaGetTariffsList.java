/*
 * Retrieves the full tariff list through one remote invocation that takes no arguments. call reads
 * a tariff count and then that many rows of twelve values each. Each column is stored in its own
 * array, so index i of all twelve arrays describes the same tariff. Getters expose the count and
 * the arrays, and each throws IllegalStateException until call has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTariffsList {
	
	private UrfaManager manager;
	private boolean invoked=false;
	/**
	 * Length of every array below once call has read it.
	 */
	private int outTariffsCount;
	private int[] outId1;
	private String[] outName1;
	private int[] outCreateDate1;
	private int[] outWhoCreate1;
	private String[] outLogin1;
	private int[] outChangeCreate1;
	private int[] outWhoChange1;
	private String[] outLoginChange1;
	private int[] outExpireDate1;
	private int[] outIsBlocked1;
	private int[] outBalanceRollover1;
	private String[] outComment;
	
	public UrfaGetTariffsList(UrfaManager manager) {
		this.manager=manager;
	}
	
	public void call() throws UrfaException {
		// Marked before startInvocation, so if the call fails the getters return null or partly
		// filled arrays rather than throwing.
		invoked=true;
		UrfaInvocation invocation=manager.startInvocation(12324);
		try {
			invocation.invoke();
			// A count of 0 yields twelve empty arrays and skips the loop; a negative count fails
			// at the first allocation.
			outTariffsCount=invocation.getInt();
			outId1=new int[outTariffsCount];
			outName1=new String[outTariffsCount];
			outCreateDate1=new int[outTariffsCount];
			outWhoCreate1=new int[outTariffsCount];
			outLogin1=new String[outTariffsCount];
			outChangeCreate1=new int[outTariffsCount];
			outWhoChange1=new int[outTariffsCount];
			outLoginChange1=new String[outTariffsCount];
			outExpireDate1=new int[outTariffsCount];
			outIsBlocked1=new int[outTariffsCount];
			outBalanceRollover1=new int[outTariffsCount];
			outComment=new String[outTariffsCount];
			// Per row, in this exact order: id, name, create date, creator, login, change date,
			// changer, change login, expire date, blocked, rollover, comment. Five tariffs
			// therefore mean 60 reads, and a swapped line would misassign every field after it.
			for(int i=0;i<outTariffsCount;++i) {
				outId1[i]=invocation.getInt();
				outName1[i]=invocation.getString();
				outCreateDate1[i]=invocation.getInt();
				outWhoCreate1[i]=invocation.getInt();
				outLogin1[i]=invocation.getString();
				outChangeCreate1[i]=invocation.getInt();
				outWhoChange1[i]=invocation.getInt();
				outLoginChange1[i]=invocation.getString();
				outExpireDate1[i]=invocation.getInt();
				outIsBlocked1[i]=invocation.getInt();
				outBalanceRollover1[i]=invocation.getInt();
				outComment[i]=invocation.getString();
			}
		} finally {
			// Closes the invocation after success or failure alike, so it is released on every
			// path.
			invocation.close();
		}
	}
	
	public int getTariffsCount() {
		if (invoked) return outTariffsCount;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getId1() {
		if (invoked) return outId1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getName1() {
		if (invoked) return outName1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getCreateDate1() {
		if (invoked) return outCreateDate1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getWhoCreate1() {
		if (invoked) return outWhoCreate1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getLogin1() {
		if (invoked) return outLogin1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getChangeCreate1() {
		if (invoked) return outChangeCreate1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getWhoChange1() {
		if (invoked) return outWhoChange1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getLoginChange1() {
		if (invoked) return outLoginChange1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getExpireDate1() {
		if (invoked) return outExpireDate1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getIsBlocked1() {
		if (invoked) return outIsBlocked1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public int[] getBalanceRollover1() {
		if (invoked) return outBalanceRollover1;
		throw new IllegalStateException("Didn't invoke");
	}
	
	public String[] getComment() {
		if (invoked) return outComment;
		throw new IllegalStateException("Didn't invoke");
	}
	
}
