package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * callable class "IC.UsersList"
 */
public class UrfaIcUsersList
{
    private UrfaManager manager;
    private boolean invoked = false;
    private int inFrom;
    private int inTo;
    private int outCount;
    private int[] outId1;
    private String[] outLogin1;
    private String[] outFullname1;
    private int[] outIcStatus1;
    private int[] outLastSyncDate1;
    private String[] outIcId1;

    public UrfaIcUsersList(UrfaManager manager)
    {
        this.manager = manager;
    }

    public void call() throws UrfaException
    {
        // call
        invoked = true;
        // The request is from and to, then a count followed by that many six-field records.
        UrfaInvocation invocation = manager.startInvocation(81923);
        try {
            invocation.putInt(inFrom);
            invocation.putInt(inTo);
            invocation.invoke();
            // The arrays are sized from the server's count; a count of 0 gives empty arrays, and a
            // negative count makes the array allocation throw.
            outCount = invocation.getInt();
            outId1 = new int[outCount];
            outLogin1 = new String[outCount];
            outFullname1 = new String[outCount];
            outIcStatus1 = new int[outCount];
            outLastSyncDate1 = new int[outCount];
            outIcId1 = new String[outCount];
            // The fields are read in wire order: id, login, full name, status, sync time, then the
            // id string.
            for(int i=0;i < outCount; i++) {
                outId1[i] = invocation.getInt();
                outLogin1[i] = invocation.getString();
                outFullname1[i] = invocation.getString();
                outIcStatus1[i] = invocation.getInt();
                outLastSyncDate1[i] = invocation.getInt();
                outIcId1[i] = invocation.getString();
            }
        }
        finally {
            // The invocation is closed even if reading fails partway through, which leaves the
            // arrays partly filled.
            invocation.close();
        }
    }

    /**
     * method to set up "IN from"
     * @param inFrom "from" incoming to function
     */
    public void setFrom(int inFrom)
    {
        if (invoked == false) {
            this.inFrom=inFrom;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to set up "IN to"
     * @param inTo "to" incoming to function
     */
    public void setTo(int inTo)
    {
        if (invoked == false) {
            this.inTo=inTo;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * method to get "OUT count"
     * @return "count" outgoing from function
     */
    public int getCount()
    {
        if (invoked == true) {
            return outCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT id"
     * @return "id" outgoing from function
     */
    public int[] getId1()
    {
        // All six arrays share one index, so position i in each array describes the same record.
        if (invoked == true) {
            return outId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT login"
     * @return "login" outgoing from function
     */
    public String[] getLogin1()
    {
        if (invoked == true) {
            return outLogin1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT fullname"
     * @return "fullname" outgoing from function
     */
    public String[] getFullname1()
    {
        if (invoked == true) {
            return outFullname1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT ic_status"
     * @return "ic_status" outgoing from function
     */
    public int[] getIcStatus1()
    {
        if (invoked == true) {
            return outIcStatus1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT last_sync_date"
     * @return "last_sync_date" outgoing from function
     */
    public int[] getLastSyncDate1()
    {
        if (invoked == true) {
            return outLastSyncDate1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * method to get "OUT ic_id"
     * @return "ic_id" outgoing from function
     */
    public String[] getIcId1()
    {
        if (invoked == true) {
            return outIcId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
