/*
 * Sends one remote request that edits a telephone service link with a list of numbers and returns
 * the link id. Each number carries an item id, number, login, password and allowed caller id.
 * Inputs are set before call(), which runs once: it takes the number count from the login array
 * when none was set, sends the records, and rejects a non-positive returned id. The invoked flag
 * shared by all methods locks the setters and enables getSlinkId() once call() starts.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;

public class UrfaEditTelSlinkEx {

    private UrfaManager manager;
    private boolean invoked = false;

    private int inSlinkId                 = 0; //id услуги
    /**
     * Evaluated when the object is constructed, not when call() runs. A long-lived instance
     * therefore sends its creation time unless setStartDate is called.
     */
    private int inStartDate               = (int)(System.currentTimeMillis() / 1000); //дата начала, unix timestamp в секундах
    private int inExpireDate              = 2000000000; //дата окончания, unix timestamp в секундах
    private int inTelNumbersCount;  //количество номеров; если 0, берётся длина массива логинов
    /**
     * Parallel arrays: entry i of each belongs to the same number. The setters keep the caller's
     * reference without copying it.
     */
    private int[] inItemId1;              //id объекта
    private String[] inTelNumber1;        //номер
    private String[] inTelLogin1;         //логин
    private String[] inTelPassword1;      //пароль на номер
    private String[] inTelAllowedCid1;    //разрешённый номер вызывающего абонента

    private int outSlinkId;

    public UrfaEditTelSlinkEx(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation iv = manager.startInvocation(0x292B);
        try {
            iv.putInt(inSlinkId);
            iv.putInt(inStartDate);
            iv.putInt(inExpireDate);
            // The fallback writes back into the field before the count is sent, so the count sent
            // matches the loop bound. Example: count left at 0 with 3 logins gives 3 records. With
            // count 0 and inTelLogin1 null, this throws NullPointerException.
            if (inTelNumbersCount == 0){
                inTelNumbersCount = inTelLogin1.length;
            }
            iv.putInt(inTelNumbersCount);
            // One record is sent per counted number. The item id, number, login, password and
            // allowed CID arrays must each hold at least that many entries.
            for (int i = 0; i < inTelNumbersCount; i++) {
                if (inItemId1[i] == 0){
                    inItemId1[i] = 0;
                }
                iv.putInt(inItemId1[i]);
                if (inTelNumber1[i] == ""){
                    inTelNumber1[i] = "";
                }
                iv.putString(inTelNumber1[i]);
                iv.putString(inTelLogin1[i]);
                iv.putString(inTelPassword1[i]);
                if (inTelAllowedCid1[i] == ""){
                    inTelAllowedCid1[i] = "";
                }
                iv.putString(inTelAllowedCid1[i]);
            }
            iv.invoke();
            // Stored before the check, so a rejected reply still leaves the non-positive id for
            // getSlinkId().
            this.outSlinkId = iv.getInt();
            if (this.outSlinkId <= 0) {
                // The message text is looked up by key in the shared resource bundle, and the
                // finally block still closes the invocation.
                throw new UrfaException(Utils.getResource().getString("Slink error"));
            }
        } finally {
            iv.close();
        }
    }

    public void setSlinkId(int inSlinkId) {
        if (!invoked) {
            this.inSlinkId = inSlinkId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setStartDate(int inStartDate) {
        if (!invoked) {
            this.inStartDate = inStartDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setExpireDate(int inExpireDate) {
        if (!invoked) {
            this.inExpireDate = inExpireDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTelNumbersCount(int inTelNumbersCount) {
        if (!invoked) {
            this.inTelNumbersCount = inTelNumbersCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setItemId1(int[] inItemId1) {
        if (!invoked) {
            this.inItemId1 = inItemId1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTelNumber1(String[] inTelNumber1) {
        if (!invoked) {
            this.inTelNumber1 = inTelNumber1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTelLogin1(String[] inTelLogin1) {
        if (!invoked) {
            this.inTelLogin1 = inTelLogin1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTelPassword1(String[] inTelPassword1) {
        if (!invoked) {
            this.inTelPassword1 = inTelPassword1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTelAllowedCid1(String[] inTelAllowedCid1) {
        if (!invoked) {
            this.inTelAllowedCid1 = inTelAllowedCid1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public int getSlinkId() {
        // Returns the received id even when call() threw because that id was non-positive. Before
        // call(), this throws.
        if (invoked) {
            return outSlinkId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

}
