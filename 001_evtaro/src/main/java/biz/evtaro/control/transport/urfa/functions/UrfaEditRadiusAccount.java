/*
 * Sends one remote invocation with an id, a name, a password and an add-NAS-attributes int, and
 * keeps the int result. Setters store inputs until call() raises the invoked flag. call() then
 * writes them, invokes, reads one int and closes the invocation, and getResult() answers only
 * afterwards.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * EditRadiusAccount(IN in_id INT, IN in_name STRING, IN in_password STRING, IN in_add_nas_attrs INT, OUT out_result
 * INT)
 */
public class UrfaEditRadiusAccount
{
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;
    private String inName;
    /**
     * Name and password remain null until set and are passed to putString unchanged; unset ints go
     * out as 0.
     */
    private String inPassword;
    private int inAddNasAttrs;
    private int outResult;

    public UrfaEditRadiusAccount(UrfaManager manager)
    {
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        // Set before startInvocation, so setters stay locked even if the invocation then throws.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(65873);
        try
        {
            invocation.putInt(inId);
            invocation.putString(inName);
            invocation.putString(inPassword);
            invocation.putInt(inAddNasAttrs);
            invocation.invoke();
            this.outResult = invocation.getInt();
        }
        finally
        {
            // Runs on both success and failure, so every started invocation is closed before
            // call() returns or rethrows.
            invocation.close();
        }
    }

    public void setId(int inId)
    {
        if (!invoked)
        {
            this.inId = inId;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setName(String inName)
    {
        if (!invoked)
        {
            this.inName = inName;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setPassword(String inPassword)
    {
        if (!invoked)
        {
            this.inPassword = inPassword;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    public void setAddNasAttrs(int inAddNasAttrs)
    {
        if (!invoked)
        {
            this.inAddNasAttrs = inAddNasAttrs;
            return;
        }
        throw new IllegalStateException("Already invoked");
    }

    /**
     * Throws before call() has run; after a failed call it returns the default 0, because the flag
     * was already raised.
     */
    public int getResult()
    {
        if (invoked)
        {
            return outResult;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
