/*
 * Sends one remote call that adds an IPv6 zone under an id and name, with a counted list of net,
 * mask and gateway entries, and returns an int id. Callers set the inputs, run call() once, then
 * read getId(). The invoked flag makes setters throw after call() starts and makes the getter
 * throw before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaAddIpzoneIpv6 {
    private UrfaManager manager;
    private boolean invoked;
    private int inId;
    private String inName;
    private int inCount;
    private InetAddress[] inNet1;
    private int[] inMask1;
    private InetAddress[] inGateaway1;
    private int outId;

    public UrfaAddIpzoneIpv6(UrfaManager manager) {
        // Repeats the field's default of false; the manager is the only other constructor state.
        this.invoked = false;

        this.manager = manager;
    }

    public void call()
            throws UrfaException {
        // Set before any I/O, so a failed call still blocks later setters.
        this.invoked = true;
        UrfaInvocation pp = this.manager.startInvocation(10243);
        try {
            pp.putInt(this.inId);
            pp.putString(this.inName);
            // inCount, not the array lengths, drives the loop. A count of 2 needs at least two
            // elements in each of the three arrays; a count of 0 writes no entries and never
            // touches the arrays.
            pp.putInt(this.inCount);
            for (int i = 0; i < this.inCount; i++) {
                // Each entry is an address, an int mask and a gateway address, in that order.
                pp.putIpAddress(this.inNet1[i]);
                pp.putInt(this.inMask1[i]);
                pp.putIpAddress(this.inGateaway1[i]);
            }
            // The id is read after invoke(), and the finally block closes the invocation either
            // way.
            pp.invoke();
            this.outId = pp.getInt();
        } finally {
            pp.close();
        }
    }

    public void setId(int value) {
        if (!this.invoked)
            this.inId = value;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setName(String value) {
        if (!this.invoked)
            this.inName = value;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setCount(int value) {
        // Like the other setters, it stores the value only before call(); the value must match the
        // lengths of the three arrays.
        if (!this.invoked)
            this.inCount = value;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setNet1(InetAddress[] value) {
        if (!this.invoked)
            this.inNet1 = value;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setMask1(int[] value) {
        if (!this.invoked)
            this.inMask1 = value;
        else
            throw new IllegalStateException("Already invoked");
    }

    public void setGateaway1(InetAddress[] value) {
        if (!this.invoked)
            this.inGateaway1 = value;
        else
            throw new IllegalStateException("Already invoked");
    }

    public int getId() {
        // Throws before call(), otherwise returns the id read from the reply.
        if (this.invoked) {
            return this.outId;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
