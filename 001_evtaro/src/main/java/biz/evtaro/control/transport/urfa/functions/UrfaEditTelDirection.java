/*
 * Builds one call to a remote URFA procedure through an invocation from UrfaManager, sends it, and
 * keeps the integer the reply returns. Callers set the fields, call call() once, and read the
 * result with getDirId(). The invoked flag controls both sides: setters work only before call(),
 * and the getter works only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Class to call URFA procedure with arguments EditTelDirection.
 */
public class UrfaEditTelDirection
{
	private UrfaManager manager;
	private boolean invoked = false;
	private int inDirId;
	/**
	 * Fields that have initializers are sent with these values unless set. inDirId, inName and
	 * inDirType have none, so they default to 0, null and 0.
	 */
	private int inZoneId = 0;
	private String inName;
	private String inCallingPrefix = "";
	private String inCalledPrefix = "";
	private String inIncomingTrunk = "";
	private String inOutgoingTrunk = "";
	private String inPbxId = "";
	/**
	 * Both regexp flags default to 1, not 0.
	 */
	private int inCallingPrefixRegexp = 1;
	private int inCalledPrefixRegexp = 1;
	private int inSkip = 0;
	private int inDirType;
	/**
	 * Filled only from the reply in call(); it stays 0 if call() throws before reading it.
	 */
	private int outDirId;

	public UrfaEditTelDirection(UrfaManager manager)
	{
		this.manager = manager;
	}

	/**
	 * Sends the direction parameters and reads back the resulting direction id.
	 */
	public void call() throws UrfaException
	{
		// Set before the invocation starts, so after a failed call the setters still throw and
		// getDirId() no longer does.
		invoked = true;
		UrfaInvocation invocation = manager
				.startInvocation(0x00010301);
		try
		{
			// Twelve values in a fixed positional order; reordering the puts changes which value
			// lands in which argument.
			invocation.putInt(inDirId);
			invocation.putInt(inZoneId);
			invocation.putString(inName);
			invocation.putString(inCallingPrefix);
			invocation.putString(inCalledPrefix);
			invocation.putString(inIncomingTrunk);
			invocation.putString(inOutgoingTrunk);
			invocation.putString(inPbxId);
			invocation.putInt(inCallingPrefixRegexp);
			invocation.putInt(inCalledPrefixRegexp);
			invocation.putInt(inSkip);
			invocation.putInt(inDirType);
			invocation.invoke();
			// Read after invoke() and before the finally block closes the invocation, because the
			// reply comes from this same invocation.
			outDirId = invocation.getInt();
		}
		finally
		{
			// Runs on success and failure alike.
			invocation.close();
		}
	}

	/**
	 * The setters below assign only before call(); after it they throw IllegalStateException.
	 */
	public void setDirId(int inDirId)
	{
		if (!invoked)
		{
			this.inDirId = inDirId;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setZoneId(int inZoneId)
	{
		if (!invoked)
		{
			this.inZoneId = inZoneId;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setName(String inName)
	{
		if (!invoked)
		{
			this.inName = inName;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setCallingPrefix(String inCallingPrefix)
	{
		if (!invoked)
		{
			this.inCallingPrefix = inCallingPrefix;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setCalledPrefix(String inCalledPrefix)
	{
		if (!invoked)
		{
			this.inCalledPrefix = inCalledPrefix;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setIncomingTrunk(String inIncomingTrunk)
	{
		if (!invoked)
		{
			this.inIncomingTrunk = inIncomingTrunk;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setOutgoingTrunk(String inOutgoingTrunk)
	{
		if (!invoked)
		{
			this.inOutgoingTrunk = inOutgoingTrunk;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setPbxId(String inPbxId)
	{
		if (!invoked)
		{
			this.inPbxId = inPbxId;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setCallingPrefixRegexp(int inCallingPrefixRegexp)
	{
		if (!invoked)
		{
			this.inCallingPrefixRegexp = inCallingPrefixRegexp;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setCalledPrefixRegexp(int inCalledPrefixRegexp)
	{
		if (!invoked)
		{
			this.inCalledPrefixRegexp = inCalledPrefixRegexp;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setSkip(int inSkip)
	{
		if (!invoked)
		{
			this.inSkip = inSkip;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDirType(int inDirType)
	{
		if (!invoked)
		{
			this.inDirType = inDirType;
		}
		else
		{
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Returns the value call() read back, and throws if call() has not run. Example: if call()
	 * failed at invoke(), invoked is true but outDirId was never assigned, so this returns 0.
	 */
	public int getDirId()
	{
		if (invoked)
		{
			return outDirId;
		}
		throw new IllegalStateException("Didn't invoke");
	}
}
