/*
 * Sends one switch-edit request through an UrfaManager and keeps the int id it returns. Callers
 * set the fields, then call() writes them to an UrfaInvocation in a fixed order, including an
 * InetAddress written with putIpAddress, runs it and reads one int into outId. The invoked flag
 * only lets setters work before call() and getId work after.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaEditSwitch
{
    private UrfaManager manager;
    /**
     * Set as the first step of call(), so it stays true even if the request fails. In that case
     * getId returns outId, which is 0.
     */
    private boolean invoked = false;
    private int inId;
    private String inName;
    private String inLocation;
    private int inType;
    private int inPortsCount;
    private String inRemoteId;
    /**
     * The only non-string, non-int value in the request, written with putIpAddress.
     */
    private InetAddress inAddress;
    private String inLogin;
    private String inPassword;
    private int outId;
    public UrfaEditSwitch(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // If startInvocation throws, the try block is never entered and there is nothing to close.
        UrfaInvocation invocation = manager.startInvocation(4435);
        // The finally block closes the invocation after a normal reply and after any exception
        // from a put or from invoke.
        try {
            // The order of these puts is the request layout: three ints, strings and the address,
            // in the order written here.
            invocation.putInt(inId);
            invocation.putString(inName);
            invocation.putString(inLocation);
            invocation.putInt(inType);
            invocation.putInt(inPortsCount);
            invocation.putString(inRemoteId);
            invocation.putIpAddress(inAddress);
            invocation.putString(inLogin);
            invocation.putString(inPassword);
            invocation.invoke();
            // Read only after invoke(); this single int is the whole reply.
            outId = invocation.getInt();
        } finally {
            invocation.close();
        }
    }

    /**
     * Every setter uses this guard: the value is stored only while invoked is false, and otherwise
     * IllegalStateException is thrown.
     */
    public void setId(int inId){
        if(invoked == false) {
            this.inId = inId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setName(String inName){
        if(invoked == false) {
            this.inName = inName;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setLocation(String inLocation){
        if(invoked == false) {
            this.inLocation = inLocation;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setType(int inType){
        if(invoked == false) {
            this.inType = inType;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPortsCount(int inPortsCount){
        if(invoked == false) {
            this.inPortsCount = inPortsCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setRemoteId(String inRemoteId){
        if(invoked == false) {
            this.inRemoteId = inRemoteId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Stores the given InetAddress object as it is, for putIpAddress to write during call().
     */
    public void setAddress(InetAddress inAddress){
        if(invoked == false) {
            this.inAddress = inAddress;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setLogin(String inLogin){
        if(invoked == false) {
            this.inLogin = inLogin;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPassword(String inPassword){
        if(invoked == false) {
            this.inPassword = inPassword;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Returns the id read from the reply. Calling it before call() throws IllegalStateException.
     */
    public int getId() {
        if(invoked) {
            return outId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
