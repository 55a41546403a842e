/*
 * Fetches invoice data for a user and account in one request and decodes a two-level reply: a list
 * of accounts, each carrying its own counted list of invoices. Per-account values go to
 * one-dimensional arrays indexed by account; per-invoice values go to jagged two-dimensional
 * arrays whose row i holds the invoices of account i. The caller sets both ids, runs call, then
 * reads; the invoked flag permits setters only before call and getters only after.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetInvcLstAddpay {
    private UrfaManager manager;
    /**
     * Set at the start of call and never cleared, locking both setters and unlocking the getters.
     */
    private boolean invoked = false;

    /**
     * Both ids are sent, user first; each stays 0 if its setter is never called.
     */
    private int inUserId;
    private int inAccountId;

    private int outAccountsSize;
    private int[] outAid1;
    private int[] outBindedCurrency1;
    private int[] outInvSize1;
    /**
     * Outer length is outAccountsSize and row i has length outInvSize1[i], so rows can differ in
     * length.
     */
    private int[][] outAid2;
    private int[][] outId2;
    private String[][] outExtNum2;
    private int[][] outInvoiceDate2;
    private double[][] outSystemCurSum2;
    private double[][] outBindedCurSum2;
    private double[][] outTotal2;

    public UrfaGetInvcLstAddpay(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // Set before any I/O, so after a failed call the getters return whatever was filled before
        // the exception, including rows left null.
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(0x8002);
        try {
            // Argument order on the wire is user id, then account id.
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);

            invocation.invoke();

            // This count sizes every per-account array and the outer dimension of every
            // two-dimensional array.
            outAccountsSize = invocation.getInt();
            outAid1 = new int[outAccountsSize];
            outBindedCurrency1 = new int[outAccountsSize];
            outInvSize1 = new int[outAccountsSize];
            // Only the outer dimension is allocated here, because each row length is known only
            // after that account's invoice count is read inside the loop.
            outAid2 = new int[outAccountsSize][];
            outId2 = new int[outAccountsSize][];
            outExtNum2 = new String[outAccountsSize][];
            outInvoiceDate2 = new int[outAccountsSize][];
            outSystemCurSum2 = new double[outAccountsSize][];
            outBindedCurSum2 = new double[outAccountsSize][];
            outTotal2 = new double[outAccountsSize][];
            for (int i = 0; i < outAccountsSize; i++) {
                outAid1[i] = invocation.getInt();
                outBindedCurrency1[i] = invocation.getInt();
                // Example: an account count of 2 with invoice counts 1 then 3 gives rows of length
                // 1 and 3; the reply then holds three ints per account plus seven values per
                // invoice, so 3 + 7 + 3 + 21 = 34 values after the count.
                outInvSize1[i] = invocation.getInt();
                outAid2[i] = new int[outInvSize1[i]];
                outId2[i] = new int[outInvSize1[i]];
                outExtNum2[i] = new String[outInvSize1[i]];
                outInvoiceDate2[i] = new int[outInvSize1[i]];
                outSystemCurSum2[i] = new double[outInvSize1[i]];
                outBindedCurSum2[i] = new double[outInvSize1[i]];
                outTotal2[i] = new double[outInvSize1[i]];
                // The inner loop reads all invoices of account i before the outer loop moves on,
                // matching the nested layout of the reply.
                for (int i1 = 0; i1 < outInvSize1[i]; i1++) {
                    outAid2[i][i1] = invocation.getInt();
                    outId2[i][i1] = invocation.getInt();
                    outExtNum2[i][i1] = invocation.getString();
                    outInvoiceDate2[i][i1] = invocation.getInt();
                    outSystemCurSum2[i][i1] = invocation.getDouble();
                    outBindedCurSum2[i][i1] = invocation.getDouble();
                    outTotal2[i][i1] = invocation.getDouble();
                }
            }
        } finally {
            // Closes the invocation on every path and lets any exception propagate.
            invocation.close();
        }
    }

    /**
     * Like setAccountId, throws IllegalStateException once call has started.
     */
    public void setUserId(int inUserId) {
        if (!invoked) {
            this.inUserId = inUserId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAccountId(int inAccountId) {
        if (!invoked) {
            this.inAccountId = inAccountId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Each getter throws IllegalStateException until call has run.
     */
    public int getAccountsSize() {
        if (invoked) {
            return outAccountsSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getAid1() {
        if (invoked) {
            return outAid1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getBindedCurrency1() {
        if (invoked) {
            return outBindedCurrency1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getInvSize1() {
        if (invoked) {
            return outInvSize1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns the outer array; its rows are the same arrays call filled, so caller edits are
     * visible to later reads.
     */
    public int[][] getAid2() {
        if (invoked) {
            return outAid2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getId2() {
        if (invoked) {
            return outId2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[][] getExtNum2() {
        if (invoked) {
            return outExtNum2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getInvoiceDate2() {
        if (invoked) {
            return outInvoiceDate2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[][] getSystemCurSum2() {
        if (invoked) {
            return outSystemCurSum2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[][] getBindedCurSum2() {
        if (invoked) {
            return outBindedCurSum2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[][] getTotal2() {
        if (invoked) {
            return outTotal2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
