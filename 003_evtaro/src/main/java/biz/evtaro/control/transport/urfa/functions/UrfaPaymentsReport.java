/*
 * Requests payment records through invocation 12291 and passes each one, as a map from column name
 * to value, to the report handling inherited from UrfaPushToReport. Callers set the filter fields,
 * then run call() once. The reply is a count of groups; each gives a record count, followed by
 * that many twelve-field payment records. Before each row is added, currency, payment method and
 * receiver ids become names, epoch-second dates become Date objects, and marker text in the
 * comment becomes localized text.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * This function invokes PaymentsReport
 * Parameters: (UserId, AccountId, GroupId, Apid, TimeStart, TimeEnd).
 */

public class UrfaPaymentsReport extends UrfaPushToReport {

    private boolean invoked = false;

    //input params

    private int inUserId = 0;
    /**
     * All six inputs default to 0, inTimeEnd included, so an unset end time is sent as 0 and
     * callers wanting a time range must set both bounds.
     */
    private int inAccountId;
    private int inGroupId = 0;
    private int inApid;
    private int inTimeStart;
    private int inTimeEnd;

    //output params
    private int outUsersCount;
    /**
     * Only the record count of the last group read survives the loop; no per-group counts are
     * kept.
     */
    private int outAtrSize;

    public UrfaPaymentsReport(UrfaManager mgr) {
        this.manager = mgr;
    }

    public UrfaPaymentsReport(UrfaManager mgr, ReportTab repTab) {
        super(mgr, repTab);
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(12291);
        try {
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);
            invocation.putInt(inGroupId);
            invocation.putInt(inApid);
            invocation.putInt(inTimeStart);
            invocation.putInt(inTimeEnd);

            invocation.invoke();

            outUsersCount = invocation.getInt();

            for (int i = 0; i < outUsersCount; i++) {
                outAtrSize = invocation.getInt();


                for (int j = 0; j < outAtrSize; j++) {
                    row = new HashMap<String, Object>();
                    // Fields are read in the exact order the server writes them. Reading one out
                    // of place would misalign every later field in the stream.
                    int id = invocation.getInt();
                    int account_id = invocation.getInt();
                    String login = invocation.getString();
                    int actual_payment_date = invocation.getInt();
                    int date_of_payment = invocation.getInt();
                    double volume = invocation.getDouble();
                    double amount_in_currency = invocation.getDouble();
                    int currency_id = invocation.getInt();
                    int payment_method_id = invocation.getInt();
                    int recieved_by_id = invocation.getInt();
                    String comment_prev = invocation.getString();
                    String payment_document = invocation.getString();

                    row.put("id", id);
                    row.put("account_id", account_id);
                    row.put("login", login);
                    // Multiplying by 1000L keeps the millisecond value in a long, since an epoch
                    // second such as 1,700,000,000 times 1000 is beyond int range.
                    row.put("actual_payment_date", new Date(actual_payment_date * 1000L));
                    row.put("date_of_payment", new Date(date_of_payment * 1000L));
                    row.put("volume", volume);
                    row.put("amount_(in_currency)", amount_in_currency);
                    // The three id fields are stored as the names Resolve returns for them, not as
                    // numbers.
                    row.put("currency", Resolve.getCurrencyName(currency_id));
                    row.put("payment_method", Resolve.getPMName(payment_method_id));
                    row.put("recieved_by", Resolve.getUserName(recieved_by_id));
                    String comment = comment_prev;
                    // A new formatter in the default locale's date-and-time style is made for each
                    // record and used only for the credit date.
                    DateFormat df = DateFormat.getDateTimeInstance();
                    // Three markers are checked in turn, and each match replaces the whole comment
                    // with localized text, so a later match overrides an earlier one.
                    if (comment.indexOf("CREDIT OPEN UNTIL") != -1) { //If comment contains the substring then ...
                        int first_free = comment.indexOf('>');
                        if (first_free > 0) {
                            // The date text runs from index 19 up to the first '>'. A '>' before
                            // index 19 makes substring throw StringIndexOutOfBoundsException, and
                            // a non-numeric slice makes the parse below throw
                            // NumberFormatException.
                            String str = comment.substring(19, first_free);
                            // The parsed Integer is unboxed and widened to long, so the
                            // multiplication by 1000L below happens in long arithmetic.
                            long date = new Integer(str);
                            comment = Utils.getResource().getString("Credit open until") +
                                    ":" + df.format(new Date(date * 1000L));//Date conversion
                        }
                    }
                    if (comment.indexOf("CREDIT CLOSED") != -1) { //If comment contains the substring then ...
                        comment = Utils.getResource().getString("Credit closed");
                    }
                    if (comment.indexOf("CREDIT FIRED") != -1) { //If comment contains the substring then ...
                        comment = Utils.getResource().getString("Credit fired");
                    }
                    row.put("comment", comment);
                    row.put("payment_document", payment_document);
                    // A false return ends the call immediately and leaves any unread records in
                    // the stream.
                    if (!addToReport(row)) {
                        return;
                    }
                }
            }
        } finally {
            // The invocation is closed only while the inherited exit flag is false, whether call()
            // ends normally, early or by an exception.
            if (!exit) {
                invocation.close();
            }
        }
    }


    //input params setters

    public void setUserId(int userId) {
        if (!invoked) {
            this.inUserId = userId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAccountId(int accountId) {
        if (!invoked) {
            this.inAccountId = accountId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setGroupId(int groupId) {
        if (!invoked) {
            this.inGroupId = groupId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setApid(int apid) {
        if (!invoked) {
            this.inApid = apid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTimeStart(int timeStart) {
        if (!invoked) {
            this.inTimeStart = timeStart;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTimeEnd(int timeEnd) {
        if (!invoked) {
            this.inTimeEnd = timeEnd;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    //output params getters

    public int getUsersCount() {
        if (invoked) {
            return outUsersCount;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns the record count of the last group read, or 0 if the reply had no groups.
     */
    public int getAtrSize() {
        if (invoked) {
            return outAtrSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
