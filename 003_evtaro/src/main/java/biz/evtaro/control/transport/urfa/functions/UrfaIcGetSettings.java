/*
 * Reads a fixed set of 14 integer settings from the URFA server in one request that sends no
 * inputs. call() marks the object as invoked, sends the request, reads the reply values in order
 * into one field each, and closes the invocation even on failure. Each getter then returns its
 * field, and throws IllegalStateException if call() has not been entered.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaIcGetSettings {
	private UrfaManager manager;
	/**
	 * Set before the request, so after a failed call the getters return 0 for every value not yet
	 * read instead of throwing.
	 */
	private boolean invoked = false;
	
	private int outSendUsers;
	private int outSendInv;
	private int outSendPayments;
	private int outRecvPayments;
	private int outSyncCard;
	private int outSyncEmptyName;
	private int outSyncEmptyInn;
	private int outSyncEmptyKpp;
	/**
	 * The last six fields arrive as three pairs, each read in since-then-till order.
	 */
	private int outSyncUsersSince;
	private int outSyncUsersTill;
	private int outSyncInvSince;
	private int outSyncInvTill;
	private int outSyncPaymentsSince;
	private int outSyncPaymentsTill;
	
	public UrfaIcGetSettings(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(81921);
		try {
			invocation.invoke();
			// The reply carries no count or tags, so values are matched to fields only by
			// position; adding, removing or reordering a read shifts every later setting.
			outSendUsers = invocation.getInt();
			outSendInv = invocation.getInt();
			outSendPayments = invocation.getInt();
			outRecvPayments = invocation.getInt();
			outSyncCard = invocation.getInt();
			outSyncEmptyName = invocation.getInt();
			outSyncEmptyInn = invocation.getInt();
			outSyncEmptyKpp = invocation.getInt();
			outSyncUsersSince = invocation.getInt();
			outSyncUsersTill = invocation.getInt();
			outSyncInvSince = invocation.getInt();
			outSyncInvTill = invocation.getInt();
			outSyncPaymentsSince = invocation.getInt();
			outSyncPaymentsTill = invocation.getInt();
		} finally {
			// Closes the invocation whether the reads complete or throw.
			invocation.close();
		}
	}
	
	public int getSendUsers() {
		if (invoked)
			return outSendUsers;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getSendInv() {
		if (invoked) 
			return outSendInv;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getSendPayments() {
		if (invoked)
			return outSendPayments;
		else 
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getRecvPayments() {
		if (invoked)
			return outRecvPayments;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getSyncCard() {
		if (invoked)
			return outSyncCard;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getSyncEmptyName() {
		if (invoked)
			return outSyncEmptyName;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getSyncEmptyInn() {
		if (invoked)
			return outSyncEmptyInn;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getSyncEmptyKpp() {
		if (invoked)
			return outSyncEmptyKpp;
		else 
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getSyncUsersSince() {
		if (invoked)
			return outSyncUsersSince;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getSyncUsersTill() {
		if (invoked)
			return outSyncUsersTill;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getSyncInvSince() {
		if (invoked)
			return outSyncInvSince;
		else
			throw new IllegalStateException("Didn't invoke");
	}

	public int getSyncInvTill() {
		if (invoked)
			return outSyncInvTill;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	public int getSyncPaymentsSince() {
		if (invoked)
			return outSyncPaymentsSince;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
	/**
	 * Last value of the reply; if call() failed before reaching it, this returns 0.
	 */
	public int getSyncPaymentsTill() {
		if (invoked)
			return outSyncPaymentsTill;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	
}
