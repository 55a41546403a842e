/*
 * Fetches one NAS entry by id through function 20738, with setId called before call and the
 * getters after it. The reply holds four strings and three ints, then a count-prefixed list of
 * variable and value string pairs stored in two parallel arrays. Setting is refused once call has
 * started. The getters throw IllegalStateException until then and return the stored arrays
 * themselves.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetNas {
    private UrfaManager manager;
    private boolean invoked = false;
    private int inId;

    public void setId(int inId) {
        if (!invoked) this.inId = inId;
        else throw new IllegalStateException("Already invoked");
    }

    private String outNasId;
    private String outAuthSecret;
    private String outAcctSecret;
    private String outDacSecret;
    private int outDasPort;
    private int outFlags;
    private int outParamsCount;
    private String[] outVariable1;
    private String[] outValue1;
    /**
     * Declared last among the fields, but read from the reply before the parameter count.
     */
    private int outIsgProfile;

    public UrfaGetNas(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(20738);
        try {
            invocation.putInt(inId);
            invocation.invoke();
            outNasId = invocation.getString();
            outAuthSecret = invocation.getString();
            outAcctSecret = invocation.getString();
            outDacSecret = invocation.getString();
            // Port, flags and the ISG profile follow the four strings in that order. The profile
            // int sits between flags and the parameter count in the reply, so its read must stay
            // here and not move after the list.
            outDasPort = invocation.getInt();
            outFlags = invocation.getInt();
            outIsgProfile = invocation.getInt();
            // The count sizes both pair arrays. For a count of 2, the reply continues with
            // variable, value, variable, value, filling index 0 and then index 1 of each array.
            outParamsCount = invocation.getInt();
            outVariable1 = new String[outParamsCount];
            outValue1 = new String[outParamsCount];
            for(int i=0;i<outParamsCount;i++)
            {
                outVariable1[i] = invocation.getString();
                outValue1[i] = invocation.getString();
            }
        } finally {
            // Releases the invocation even if a read throws partway.
            invocation.close();
        }
    }

    public String getNasId() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outNasId;
    }

    public String getAuthSecret() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAuthSecret;
    }

    public String getAcctSecret() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outAcctSecret;
    }

    public String getDacSecret() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outDacSecret;
    }

    public int getDasPort() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outDasPort;
    }

    public int getFlags() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outFlags;
    }

    public int getParamsCount() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outParamsCount;
    }

    public String[] getVariable1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outVariable1;
    }

    public String[] getValue1() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outValue1;
    }

    public int getIsgProfile() {
        if (!invoked) throw new IllegalStateException("Didn't invoke");
        return outIsgProfile;
    }
}
