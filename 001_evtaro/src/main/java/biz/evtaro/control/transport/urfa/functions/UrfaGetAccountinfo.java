/*
 * Fetches one account's details in a single request keyed by account id: block state, tax rates,
 * credit, balance, several status ints, an external id and two card-related strings. Set the id,
 * run call(), then read the getters. The invoked flag, checked by the setter and by the guarded
 * getters, enforces that order.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetAccountinfo {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inAccountId;
	private int outIsBlocked;
	private int outIsDealer;
	private double outVatRate;
	private double outSaleTaxRate;
	private double outCredit;
	private double outBalance;
	private int outIntStatus;
	private int outUnlimited;
	private int outAutoEnableInet;
	private String outExternalId;
	private String outIrdetoAccessCardNumber;
	private String outIrdetoSTBSerialNumber;


	public UrfaGetAccountinfo(UrfaManager manager)
	{
		this.manager = manager;
	}

	public void call()
	throws UrfaException
	{
		// Flipped first, so after a failed call the guarded getters return whatever fields were
		// filled before the failure, with 0, 0.0 or null for the rest.
		invoked = true;
		UrfaInvocation in = manager.startInvocation(86281);
		UrfaInvocation out = in;
		try
		{
			out.putInt(inAccountId);
			out.invoke();
			// The reply is read strictly in order: one int, four doubles, three ints, then three
			// strings. Each read advances the reply, so reordering these lines swaps values
			// between fields.
			outIsBlocked = out.getInt();
			outVatRate = out.getDouble();
			outSaleTaxRate = out.getDouble();
			outCredit = out.getDouble();
			outBalance = out.getDouble();
			outIntStatus = out.getInt();
			outUnlimited = out.getInt();
			outAutoEnableInet = out.getInt();
			outExternalId = out.getString();
			outIrdetoAccessCardNumber = out.getString();
			outIrdetoSTBSerialNumber = out.getString();

		}
		finally
		{
			if (in != null) in.close();
		}
	}

	/**
	 * Throws IllegalStateException once call() has begun, even if that call failed.
	 */
	public void setAccountId(int inAccountId)
	{
		if (!invoked)
			this.inAccountId = inAccountId;
		else
			throw new IllegalStateException("Already invoked");
	}
	public int getIsBlocked()
	{
		if (invoked)
			return outIsBlocked;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public double getVatRate()
	{
		if (invoked)
			return outVatRate;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public double getSaleTaxRate()
	{
		if (invoked)
			return outSaleTaxRate;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public double getCredit()
	{
		if (invoked)
			return outCredit;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public double getBalance()
	{
		if (invoked)
			return outBalance;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getIntStatus()
	{
		if (invoked)
			return outIntStatus;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getUnlimited()
	{
		if (invoked)
			return outUnlimited;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public int getAutoEnableInet()
	{
		if (invoked)
			return outAutoEnableInet;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String getExternalId()
	{
		if (invoked)
			return outExternalId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
	public String getIrdetoAccessCardNumber()
	{
		return outIrdetoAccessCardNumber;
	}
	public String getIrdetoSTBSerialNumber()
	{
		return outIrdetoSTBSerialNumber;
	}
}
