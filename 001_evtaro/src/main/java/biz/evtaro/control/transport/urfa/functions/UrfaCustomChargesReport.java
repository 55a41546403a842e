/*
 * Fetches charge records for a time range, narrowed by account and user id when they are set, and
 * streams each record into a report. call() sends the four filters, reads a record count, then
 * decodes each record field by field into a map keyed by column name and hands it to the inherited
 * addToReport(); a false return stops the loop early. The manager, row and exit fields come from
 * UrfaPushToReport.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

public class UrfaCustomChargesReport  extends UrfaPushToReport{


    private int inAccountId = 0;
    private int inUserId = 0;
    private int inTimeStart;
    /**
     * Defaults to the current time in whole seconds, taken when the object is built, so a report
     * run without setTimeEnd ends at that moment; for example 5,250 ms becomes 5.
     */
    private int inTimeEnd = (int)(System.currentTimeMillis() / 1000);

    private boolean invoked = false;


    public UrfaCustomChargesReport(UrfaManager manager) {
        this.manager = manager;
    }


    public UrfaCustomChargesReport(UrfaManager manager, ReportTab tab) {
		super(manager, tab);
	}


	public void call() throws UrfaException {
    	int  i, count;
        int  account_id;
        String  login;
        int  date;
        String  mark;
        double  amount;
        double  amount_with_tax;
        String  service_name;
        String  service_id;
        int  revoked;

        // UTC date
        date = (int)(new Date().getTime() / 1000);;


        this.invoked = true;

        UrfaInvocation inv = this.manager.startInvocation(12564);
        try {
            inv.putInt(this.inTimeStart);
            inv.putInt(this.inTimeEnd);
            inv.putInt(this.inAccountId);
            inv.putInt(this.inUserId);

            inv.invoke();

            count = inv.getInt();

            // Each record's fields are read in the order the invocation supplies them; skipping or
            // reordering a get call would misalign every later field and record.
            for (i = 0; i < count; i++) {

                account_id = inv.getInt();
                login = inv.getString();
                date = inv.getInt();
                mark = inv.getString();
                amount = inv.getDouble();
                amount_with_tax = inv.getDouble();
                service_name = inv.getString();
                service_id = inv.getString();
                revoked = inv.getInt();

            	this.row = new HashMap<String,Object>();

            	row.put("account_id", account_id);
        		row.put("login", login);
        		// The long cast comes before the multiply: 3,000,000 seconds times 1000 is
        		// 3,000,000,000, which overflows int but fits in long.
        		row.put("date", new Date((long)date*1000));
        		row.put("mark", mark);
        		row.put("amount", amount);
        		row.put("amount_with_tax", amount_with_tax);
        		row.put("service_name", service_name);
        		row.put("service_id", service_id );
        		// Stored as a Boolean: only the value 1 gives true, and any other value gives
        		// false.
        		row.put("revoked", (revoked == 1) );

        		if(!this.addToReport(row))
        			break;


            } // for
        } finally {
        	// The invocation is closed only while the inherited exit flag is false.
        	if(!this.exit)
        		inv.close();
        }
    }

    public void setAccountId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inAccountId=value;
    }


    public void setUserId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inUserId=value;
    }


    public void setTimeStart(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inTimeStart=value;
    }


    public void setTimeEnd(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inTimeEnd=value;
    }



}
