/*
 * Fetches session log records for the user, account and apid ids set beforehand, over a time
 * window, and streams each record as a map into a report through the inherited addToReport. The
 * five setters fill ints that call sends in a fixed order. Call then reads a count and, for each
 * record, 26 values of mixed type, and keeps a subset of them in a fresh HashMap keyed by column
 * name. Rows go out one at a time, and a false from addToReport stops reading at once. Setters
 * lock once call starts, and getters throw until then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.util.Date;
import java.util.HashMap;

public class UrfaGetDhsReport extends UrfaPushToReport {
    /**
     * Set at the start of call; setUserId through setTEnd refuse values afterwards, and the
     * getters refuse to answer before.
     */
    private boolean invoked = false;

    /**
     * Leaves the superclass to its no-argument constructor and sets the inherited manager field
     * directly, so no report tab is passed on here.
     */
    public UrfaGetDhsReport(UrfaManager manager) {
        this.manager = manager;
    }
    
    /**
     * Passes manager and reportTab up to the UrfaPushToReport constructor instead of setting
     * fields here.
     */
    public UrfaGetDhsReport(UrfaManager manager, ReportTab reportTab) {
        super(manager, reportTab);
    }

    public void call() throws UrfaException {
        // Set before startInvocation, so even a failed call leaves the input setters locked.
        invoked = true;
        UrfaInvocation i = manager.startInvocation(20501);
        try {
            // The five inputs go out in this exact order; any input not set is sent as 0, the
            // default int value.
            i.putInt(inUserId);   //Идентификатор абонента
            i.putInt(inAccountId);    //Идентификатор лицевого счёта
            i.putInt(inApid);    //Идентификатор услуги
            i.putInt(inTStart);   //Время начала периода в формате unix-time
            i.putInt(inTEnd);   //Время конца периода в формате unix-time
            i.invoke();
            // Drives the loop below; a count of zero or less sends no rows to the report.
            outDhsLogSize = i.getInt();
            // <size(k)>dhs_log[k]
            for (int j = 0; j < outDhsLogSize; j++) {
                // All 26 values must be read for every record, including the ones the row never
                // uses (value_2, value_10, value_12, value_13, value_15, value_17, value_20),
                // since skipping a read would shift the next record's fields.
                int value_0 = i.getInt();    //Идентификатор сессии
                int value_1 = i.getInt();    //Идентификатор аккаунта
                int value_2 = i.getInt();    //Зарезервировано, пока что пусто
                int value_3 = i.getInt();    ///		Дата/время открытия сессии
                int value_4 = i.getInt();    ///	Дата/время закрытия сессии или информация об аккаунтинге
                String value_5 = i.getString();    //Called station ID
                String value_6 = i.getString();    //Calling station ID
                int value_7 = i.getInt();    //IP-адрес назначенный для сессии
                int value_8 = i.getInt();    //Номер порта с которого установлена сессия
                String value_9 = i.getString();    //Идентификатор сессии NAS
                int value_10 = i.getInt();    //Тип порта
                String value_11 = i.getString();    //Логин юзера, который данную сессию установил
                int value_12 = i.getInt();    //Тип идентификатора подключения (RADIUS): значение
                int value_13 = i.getInt();    //Протокол подключения (RADIUS): значение
                int value_14 = i.getInt();    //IP-адрес NAS
                String value_15 = i.getString();    //Идентификатор NAS
                int value_16 = i.getInt();    //Тип пакета RADIUS accounting
                // Seven long reads in a row; the row keeps value_18, value_19, value_21, value_22
                // and value_23 and drops the other two.
                long value_17 = i.getLong();    // accounting статистика
                long value_18 = i.getLong();    // accounting статистика
                long value_19 = i.getLong();    // accounting статистика
                long value_20 = i.getLong();    // accounting статистика
                long value_21 = i.getLong();    // accounting статистика
                long value_22 = i.getLong();    // accounting статистика
                long value_23 = i.getLong();    // accounting статистика
                int value_24 = i.getInt();    //Причина завершения
                // The only double read per record; it goes into total_cost unchanged.
                double value_25 = i.getDouble();    //Сумма затраченных средств во время сессии
                // A new map per record, so a row already passed to addToReport is not changed by
                // the next record's puts.
                row = new HashMap<String, Object>();
                row.put("session_id", value_0);
                row.put("account_id", value_1);
                // Seconds become milliseconds for Date. Multiplying by 1000L widens to long first,
                // so 2000000000 gives 2000000000000 ms instead of overflowing int.
                row.put("end_date", new java.util.Date(value_4 * 1000L));
                row.put("start_date", new java.util.Date(value_3 * 1000L));
                row.put("called_station", value_5);
                row.put("calling_station", value_6);
                // Both addresses arrive as ints and are stored as whatever Resolve.ip_toString
                // returns, not as the raw number.
                row.put("ip-address", Resolve.ip_toString(value_7));
                row.put("nas-port", value_8);
                row.put("nas_session_id", value_9);
                row.put("username", value_11);
                row.put("nas_ip", Resolve.ip_toString(value_14));
                // The value_16 code is replaced by the name from Resolve.getSessionStatusName, and
                // the raw code is not kept in the row.
                row.put("status", Resolve.getSessionStatusName(value_16));
                // These counters stay long and are put under these keys without any scaling or
                // combining.
                row.put("input_bytes", value_18);
                row.put("input_gigawords", value_19);
                row.put("output_bytes", value_21);
                row.put("output_gigawords", value_22);
                row.put("session_time", value_23);
                row.put("terminate_cause", value_24);
                row.put("total_cost", value_25);
                // A false result ends call right away and leaves later records unread; the finally
                // block below still runs.
                if (!addToReport(row)) {
                    return;
                }
            }
        } finally {
            // The invocation is closed only while the inherited exit flag is false; when the flag
            // is true, close is skipped on every path out of call, normal or thrown.
            if (!exit) {
                i.close();
            }
        }
    }
    private int inUserId;

    /**
     * Like setAccountId, setApid, setTStart and setTEnd, accepts a value only before call has
     * started; later it throws IllegalStateException.
     */
    public void setUserId(int value) {
        if (!invoked) {
            inUserId = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    private int inAccountId;

    public void setAccountId(int value) {
        if (!invoked) {
            inAccountId = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    private int inApid;

    public void setApid(int value) {
        if (!invoked) {
            inApid = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * inTStart and inTEnd bound the period and are sent as unix-time ints; call puts them out
     * unchanged.
     */
    private int inTStart;

    public void setTStart(int value) {
        if (!invoked) {
            inTStart = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    private int inTEnd;

    public void setTEnd(int value) {
        if (!invoked) {
            inTEnd = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    /**
     * Holds the record count as read from the reply, even when addToReport stopped the loop early,
     * so it can exceed the number of rows actually added.
     */
    private int outDhsLogSize;

    public int getDhsLogSize() {
        if (invoked) {
            return outDhsLogSize;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    /**
     * Each out array getter below returns the stored field itself, without copying, and throws
     * IllegalStateException until call has started.
     */
    private int[] outId1;

    public int[] getId1() {
        if (invoked) {
            return outId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outAccountId1;

    public int[] getAccountId1() {
        if (invoked) {
            return outAccountId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outSlinkId1;

    public int[] getSlinkId1() {
        if (invoked) {
            return outSlinkId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outRecvDate1;

    public int[] getRecvDate1() {
        if (invoked) {
            return outRecvDate1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outLastUpdateDate1;

    public int[] getLastUpdateDate1() {
        if (invoked) {
            return outLastUpdateDate1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private String[] outCalledStationId1;

    public String[] getCalledStationId1() {
        if (invoked) {
            return outCalledStationId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private String[] outCallingStationId1;

    public String[] getCallingStationId1() {
        if (invoked) {
            return outCallingStationId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outFramedIp1;

    public int[] getFramedIp1() {
        if (invoked) {
            return outFramedIp1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outNasPort1;

    public int[] getNasPort1() {
        if (invoked) {
            return outNasPort1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private String[] outAcctSessionId1;

    public String[] getAcctSessionId1() {
        if (invoked) {
            return outAcctSessionId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outNasPortType1;

    public int[] getNasPortType1() {
        if (invoked) {
            return outNasPortType1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private String[] outUname1;

    public String[] getUname1() {
        if (invoked) {
            return outUname1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outServiceType1;

    public int[] getServiceType1() {
        if (invoked) {
            return outServiceType1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outFramedProtocol1;

    public int[] getFramedProtocol1() {
        if (invoked) {
            return outFramedProtocol1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outNasIp1;

    public int[] getNasIp1() {
        if (invoked) {
            return outNasIp1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private String[] outNasId1;

    public String[] getNasId1() {
        if (invoked) {
            return outNasId1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outAcctStatusType1;

    public int[] getAcctStatusType1() {
        if (invoked) {
            return outAcctStatusType1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private long[] outAcctInpPack1;

    public long[] getAcctInpPack1() {
        if (invoked) {
            return outAcctInpPack1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private long[] outAcctInpOct1;

    public long[] getAcctInpOct1() {
        if (invoked) {
            return outAcctInpOct1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private long[] outAcctInpGiga1;

    public long[] getAcctInpGiga1() {
        if (invoked) {
            return outAcctInpGiga1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private long[] outAcctOutPack1;

    public long[] getAcctOutPack1() {
        if (invoked) {
            return outAcctOutPack1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private long[] outAcctOutOct1;

    public long[] getAcctOutOct1() {
        if (invoked) {
            return outAcctOutOct1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private long[] outAcctOutGiga1;

    public long[] getAcctOutGiga1() {
        if (invoked) {
            return outAcctOutGiga1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private long[] outAcctSessTime1;

    public long[] getAcctSessTime1() {
        if (invoked) {
            return outAcctSessTime1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private int[] outAcctTermCause1;

    public int[] getAcctTermCause1() {
        if (invoked) {
            return outAcctTermCause1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    private double[] outTotalCost1;

    public double[] getTotalCost1() {
        if (invoked) {
            return outTotalCost1;
        }
        throw new IllegalStateException("Didn't invoke");
    }
    
    
    /**
     *  Идентификатор дилера
     */
    private int did;
    /**
     * Unlike the other setters, has no invoked check, so it accepts a value before or after call.
     */
    public void setDealerId(int did) {
        this.did = did;
    }
}
