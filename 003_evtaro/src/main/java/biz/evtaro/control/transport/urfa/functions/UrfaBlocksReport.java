/*
 * Runs a report query with seven int filters and streams each returned record into a report as a
 * row map, instead of keeping the records in arrays. The reply is nested: first an account count,
 * then for each account a record count, followed by that many records of seven fields each. It
 * relies on fields and methods inherited from UrfaPushToReport (manager, row, exit and
 * addToReport). Filters are set through the setters before call(), and the counters are read
 * through the getters afterwards.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

public class UrfaBlocksReport extends UrfaPushToReport {
    /**
     * This flag shadows nothing in the shown code. It locks the setters and unlocks the getters
     * once call() has started.
     */
    private boolean invoked = false;

    // Int
    private int inUserId = 0;
    // Int
    private int inAccountId = 0;
    // Int
    private int inGroupId = 0;
    // Int
    private int inApid = 0;
    // Int
    private int inTimeStart;
    // Int
    private int inTimeEnd = (int)(System.currentTimeMillis() / 1000L);
    // Int
    private int inShowAll = 1;

    // Int
    private int outAccountsCount;
    // Int
    private int outAtrSize;
    // Int array
    private int[] outAtrSizeArray1;
    // Int array 2
    private int[][] outAccountId2;
    // Str array 2
    private String[][] outLogin2;
    // Int array 2
    private int[][] outStartDate2;
    // Int array 2
    private int[][] outExpireDate2;
    // Int array 2
    private int[][] outWhatBlocked2;
    // Int array 2
    private int[][] outBlockType2;
    // Str array 2
    private String[][] outComment2;

    public UrfaBlocksReport(UrfaManager manager) {
	// Sets only the inherited manager field. The other constructor hands both the manager and the
	// tab to the superclass.
	this.manager = manager;
    }
    
    public UrfaBlocksReport(UrfaManager manager, ReportTab tab) {
	super(manager, tab);
    }

    public void call() throws UrfaException {
        invoked = true;

        final UrfaInvocation invocation = manager
                .startInvocation(12292);
        try {
            // All seven filters are sent as ints in this order, which must match the order the
            // remote side reads them.
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);
            invocation.putInt(inGroupId);
            invocation.putInt(inApid);
            invocation.putInt(inTimeStart);
            invocation.putInt(inTimeEnd);
            invocation.putInt(inShowAll);

            invocation.invoke();

            outAccountsCount = invocation.getInt();
            // The outer count sizes this array. A negative count would throw
            // NegativeArraySizeException, and a count of 0 skips the loop entirely.
            outAtrSizeArray1 = new int[outAccountsCount];
            for (int i1 = 0; i1 < outAccountsCount; i1++) {
                // This value is overwritten for each account, so after the call it holds the last
                // account's record count; every account's count is also kept in outAtrSizeArray1.
                outAtrSize = invocation.getInt();
                outAtrSizeArray1[i1] = outAtrSize;
                for (int i2 = 0; i2 < outAtrSize; i2++) {
                    // The seven fields are read in wire order. Reading one out of order would
                    // misalign every later read.
                    int accountId = invocation.getInt();
                     String login = invocation.getString();
                     int startTime = invocation.getInt();
                     int endTime = invocation.getInt();
                     int blockedItem = invocation.getInt();
                     int blockType = invocation.getInt();
                     String comment = invocation.getString();
                     // A new map is created for each record and assigned to the inherited row
                     // field before it is handed to addToReport.
                     row = new HashMap<String, Object>();
                     row.put("account_id", accountId);
                     row.put("login", login);
                     // Seconds are multiplied as a long, so large values cannot overflow int. For
                     // example, 3,600 becomes 3,600,000 ms for the Date.
                     row.put("start_time", new Date(startTime * 1000L));
                     row.put("end_time", new Date(endTime * 1000L));
                     row.put("blocked_item", blockedItem);
                     // The numeric block type is stored as the display name returned by Resolve,
                     // not as the raw int.
                     row.put("block_type", Resolve.getBlockTypeNameForReport(blockType));
                     row.put("comment", comment);
 		    // A false return stops reading the reply at once. The return statement still passes
 		    // through the finally block.
 		    if (!addToReport(row)) {
			return;
		    }
                }
            }
        } finally {
	    // The invocation is closed only when the inherited exit flag is false. When exit is true,
	    // this method leaves it open.
	    if (!exit)
            	invocation.close();
        }
    }


    public void setUserId(int inUserId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inUserId = inUserId;
    }

    public void setAccountId(int inAccountId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inAccountId = inAccountId;
    }

    public void setGroupId(int inGroupId) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inGroupId = inGroupId;
    }

    public void setApid(int inApid) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inApid = inApid;
    }

    public void setTimeStart(int inTimeStart) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inTimeStart = inTimeStart;
    }

    public void setTimeEnd(int inTimeEnd) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inTimeEnd = inTimeEnd;
    }

    public void setShowAll(int inShowAll) {
        if (invoked) {
            throw new IllegalStateException("Already invoked");
        }

        this.inShowAll = inShowAll;
    }


    public int getAccountsCount() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outAccountsCount;
    }

    /**
     * Returns the record count of the last account read, or 0 if the reply had no accounts.
     */
    public int getAtrSize() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outAtrSize;
    }

    /**
     * Holds one record count per account, in reply order.
     */
    public int[] getAtrSizeArray1() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outAtrSizeArray1;
    }

    public int[][] getAccountId2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outAccountId2;
    }

    public String[][] getLogin2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outLogin2;
    }

    public int[][] getStartDate2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outStartDate2;
    }

    public int[][] getExpireDate2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outExpireDate2;
    }

    public int[][] getWhatBlocked2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outWhatBlocked2;
    }

    public int[][] getBlockType2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outBlockType2;
    }

    public String[][] getComment2() {
        if (!invoked) {
            throw new IllegalStateException("Didn't invoke");
        }

        return outComment2;
    }

    public void setDealerId(int did) {
	// Unlike the other setters, this one has no invoked check, so it still works after call().
	this.did = did;
    }

    private int did;
}
