/*
 * Sends one edit request, number 86034, for voluntary suspension settings and reads a single int
 * result. The request carries twelve ints and two doubles. Setters fill the fields, call writes
 * them in declaration order and reads one reply, and getResult exposes that reply. The invoked
 * flag makes the object single-use: setters throw once call has started, and getResult throws
 * until it has.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditVoluntarySuspensionSettings
{
	private UrfaManager manager;
    /**
     * set at the top of call, before the request opens, so a failed call still blocks every
     * setter.
     */
    private boolean invoked = false;
    private int inId;
	private int inGroupId;
	/**
	 * the misspelled name is kept as is; it is the third value written.
	 */
	private int inPriopity;
	private int inIsEnabled;
	private int inMinDuration;
	private int inMaxDuration;
	private int inIntervalDuration;
	private int inBlockType;
	private int inSelfUnlock;
	/**
	 * one of only two doubles in the request; each is written with putDouble, so the value type of
	 * a field decides which put method it needs.
	 */
	private double inMinBalance;
	/**
	 * inUseMinBalance and inUseFreeBalance are separate int fields sent right after their
	 * balances, and nothing here links a balance to its flag.
	 */
	private int inUseMinBalance;
	private double inFreeBalance;
	private int inUseFreeBalance;
	private int inServiceId;

	public UrfaEditVoluntarySuspensionSettings(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call() throws UrfaException
	{
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(86034); //EditVoluntarySuspensionSettings
		try {
			// the order of these fourteen writes is the layout sent; moving a line changes which
			// value lands in which slot.
			invocation.putInt(inId);
			invocation.putInt(inGroupId);
			invocation.putInt(inPriopity);
			invocation.putInt(inIsEnabled);
			invocation.putInt(inMinDuration);
			invocation.putInt(inMaxDuration);
			invocation.putInt(inIntervalDuration);
			invocation.putInt(inBlockType);
			invocation.putInt(inSelfUnlock);
			invocation.putDouble(inMinBalance);
			invocation.putInt(inUseMinBalance);
			invocation.putDouble(inFreeBalance);
			invocation.putInt(inUseFreeBalance);
			invocation.putInt(inServiceId);
			invocation.invoke();
			// the one reply value is read after invoke and before close; it is 0 if this line is
			// never reached.
			outResult = invocation.getInt();
		} finally {
			// closes the invocation on success and on any exception from the puts, invoke or
			// getInt.
			invocation.close();
		}
	}

	public void setId(int argId)
	{
		if (!invoked)
			inId = argId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setGroupId(int argGroupId)
	{
		if (!invoked)
			inGroupId = argGroupId;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setPriopity(int argPriopity)
	{
		if (!invoked)
			inPriopity = argPriopity;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setIsEnabled(int argIsEnabled)
	{
		if (!invoked)
			inIsEnabled = argIsEnabled;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setMinDuration(int argMinDuration)
	{
		if (!invoked)
			inMinDuration = argMinDuration;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setMaxDuration(int argMaxDuration)
	{
		if (!invoked)
			inMaxDuration = argMaxDuration;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setIntervalDuration(int argIntervalDuration)
	{
		if (!invoked)
			inIntervalDuration = argIntervalDuration;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setBlockType(int argBlockType)
	{
		if (!invoked)
			inBlockType = argBlockType;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setSelfUnlock(int argSelfUnlock)
	{
		if (!invoked)
			inSelfUnlock = argSelfUnlock;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setMinBalance(double argMinBalance)
	{
		if (!invoked)
			inMinBalance = argMinBalance;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setUseMinBalance(int argUseMinBalance)
	{
		if (!invoked)
			inUseMinBalance = argUseMinBalance;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setFreeBalance(double argFreeBalance)
	{
		if (!invoked)
			inFreeBalance = argFreeBalance;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setUseFreeBalance(int argUseFreeBalance)
	{
		if (!invoked)
			inUseFreeBalance = argUseFreeBalance;
		else
			throw new IllegalStateException("Already invoked");
	}

	public void setServiceId(int argServiceId)
	{
		if (!invoked)
			inServiceId = argServiceId;
		else
			throw new IllegalStateException("Already invoked");
	}

	private int outResult;

	/**
	 * throws before call; after a call that threw, it returns 0 because outResult was never
	 * assigned.
	 */
	public int getResult()
	{
		if (invoked)
			return outResult;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
