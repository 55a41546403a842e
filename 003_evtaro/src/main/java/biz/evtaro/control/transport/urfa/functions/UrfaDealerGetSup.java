/*
 * Requests a list of records with no input argument and decodes each into parallel arrays, so
 * index i of every array describes the same record. Callers construct it with an UrfaManager, run
 * call(), then read the getters; each getter throws IllegalStateException until call() has run.
 * call() fills all arrays in one pass over the reply and closes the invocation whether or not
 * decoding succeeds.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetSup {

	private UrfaManager manager;
	/**
	 * Becomes true at the start of call(), before anything is sent, so getters stop throwing even
	 * when that call later fails and leaves the arrays null.
	 */
	private boolean invoked = false;
		
	
	private int outCount;
	private int [] outId1;
	private String [] outName1;
	private String [] outUrAdress1;
	private String [] outActAdress1;
	private String [] outInn1;
	private String [] outKpp1;
	private int [] outBankId1;
	private String [] outAccount1;
	private String [] outFioHeadman1;
	private String [] outFioBookeeper1;
	private String [] outFioHeadmanSh1;
	private String [] outFioBookeeperSh1;
	private String [] outNameSh1;
	private String [] outBankBic1;
	private String [] outBankName1;
	private String [] outBankCity1;
	private String [] outBankKschet1;

	public UrfaDealerGetSup(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		invoked = true;
		// No argument is put, so invoke() follows startInvocation directly and the reply is read
		// straight after it.
		UrfaInvocation invocation = manager.startInvocation(0x7000000f);
		try {
			invocation.invoke();
			// The leading count fixes the length of all seventeen arrays; zero gives empty arrays
			// and an empty loop, and a negative count makes the allocations throw
			// NegativeArraySizeException.
			outCount = invocation.getInt();
			outId1 = new int[outCount];
			outName1 = new String[outCount];
			outUrAdress1 = new String[outCount];
			outActAdress1 = new String[outCount];
			outInn1 = new String[outCount];
			outKpp1 = new String[outCount];
			outBankId1 = new int[outCount];
			outAccount1 = new String[outCount];
			outFioHeadman1 = new String[outCount];
			outFioBookeeper1 = new String[outCount];
			outFioHeadmanSh1 = new String[outCount];
			outFioBookeeperSh1 = new String[outCount];
			outNameSh1 = new String[outCount];
			outBankBic1 = new String[outCount];
			outBankName1 = new String[outCount];
			outBankCity1 = new String[outCount];
			outBankKschet1 = new String[outCount];
			// Each record is a fixed sequence of seventeen values read in the order below: an int,
			// five strings, an int, then ten strings. A count of 2 therefore consumes 34 values
			// after the count, and reordering any line would shift every later field.
			for(int i = 0; i < outCount; i++) {
				outId1[i] = invocation.getInt();
				outName1[i] = invocation.getString();
				outUrAdress1[i] = invocation.getString();
				outActAdress1[i] = invocation.getString();
				outInn1[i] = invocation.getString();
				outKpp1[i] = invocation.getString();
				// The only int after the id; its position between the string fields must match the
				// layout of the reply.
				outBankId1[i] = invocation.getInt();
				outAccount1[i] = invocation.getString();
				outFioHeadman1[i] = invocation.getString();
				outFioBookeeper1[i] = invocation.getString();
				outFioHeadmanSh1[i] = invocation.getString();
				outFioBookeeperSh1[i] = invocation.getString();
				outNameSh1[i] = invocation.getString();
				outBankBic1[i] = invocation.getString();
				outBankName1[i] = invocation.getString();
				outBankCity1[i] = invocation.getString();
				outBankKschet1[i] = invocation.getString();
			}
		} finally {
			// Runs on every exit from the try block, including exceptions thrown while decoding,
			// so the invocation is closed on both success and failure.
			invocation.close();
		}
	}

	public int getCount() {
		if(invoked)
			return outCount;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	/**
	 * Array getters return the field arrays themselves rather than copies, so a caller's writes
	 * are visible to every later getter call.
	 */
	public int [] getId1() {
		if(invoked)
			return outId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getName1() {
		if(invoked)
			return outName1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getUrAdress1() {
		if(invoked)
			return outUrAdress1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getActAdress1() {
		if(invoked)
			return outActAdress1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getInn1() {
		if(invoked)
			return outInn1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getKpp1() {
		if(invoked)
			return outKpp1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int [] getBankId1() {
		if(invoked)
			return outBankId1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getAccount1() {
		if(invoked)
			return outAccount1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getFioHeadman1() {
		if(invoked)
			return outFioHeadman1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getFioBookeeper1() {
		if(invoked)
			return outFioBookeeper1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getFioHeadmanSh1() {
		if(invoked)
			return outFioHeadmanSh1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getFioBookeeperSh1() {
		if(invoked)
			return outFioBookeeperSh1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getNameSh1() {
		if(invoked)
			return outNameSh1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getBankBic1() {
		if(invoked)
			return outBankBic1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getBankName1() {
		if(invoked)
			return outBankName1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getBankCity1() {
		if(invoked)
			return outBankCity1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public String [] getBankKschet1() {
		if(invoked)
			return outBankKschet1;
		else
			throw new IllegalStateException("Didn't invoke");
	}

}
