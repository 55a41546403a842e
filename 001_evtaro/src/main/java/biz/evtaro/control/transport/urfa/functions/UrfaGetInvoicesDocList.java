/*
 * Runs one invoice-list query through the manager and turns the nested reply into report rows. The
 * reply is read as accounts, then the invoices of each account, then the entries of each invoice.
 * Each invoice becomes a map row of ids, dates, names, payment flag, totals and status texts, and
 * addToReport hands that row to the report tab. The five setters must be called before call();
 * call() marks the object as invoked, and from then on the setters throw and the getters answer.
 * Reading stops early when addToReport returns false, and the invocation is closed on every path.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;

public class UrfaGetInvoicesDocList extends UrfaPushToReport {

    /**
     * Set to true at the start of call() and never reset, so one instance serves one call. Setters
     * throw once it is true, and getters throw until it is.
     */
    private boolean invoked = false;
    /* input */
    private int inAid;
    private int inTimeStart;
    private int inTimeEnd;
    private int inGid;
    private int inDocType;
    /* output */
    private int outAcctsSize;
    /**
     * Overwritten for each account, so after call() it holds the invoice count of the last account
     * read. It stays 0 if the reply had no accounts.
     */
    private int outCountOfInvoice;
    private int[] outCountOfInvoiceArray1;
    /**
     * Like the currency name and payment rule arrays, this is filled only for accounts with at
     * least one invoice. Other slots keep 0 or null.
     */
    private int[] outCurrencyId1;
    private String[] outCurrencyName1;
    private String[] outPaymentRule1;
    private String[][] outId2;
    private String[][] outAltNum2;
    private String[][] outExtNum2;
    private int[][] outInvoiceDate2;
    private int[][] outUid2;
    private int[][] outPaymentTransactionId2;
    private int[][] outExpireDate2;
    private int outTmpIsPayed;
    private int[][] outIsPayed2;
    private int[][] outIsPrinted2;
    private int[][] outAccountId2;
    private int[][] outOdtStatus2;
    private int[][] outOdtCreated2;
    private int[][] outOdtModified2;
    private int[][] outPdfStatus2;
    private int[][] outPdfCreated2;
    private int[][] outPdfModified2;
    private String[][] outFullName2;
    private int[][] outAccInvcInfoId2;
    private int[][] outAccInvcInfoDate2;
    private int[][] outAccInvcInfoPayedDate2;
    private String[][] outPaymentExtNumber2;
    private int outEntrySize;
    private int[][] outEntrySizeArray2;
    private String[][][] outName3;
    private int[][][] outInvoiceId3;
    private int[][][] outSlinkId3;
    private int[][][] outServiceType3;
    private int[][][] outDiscountPeriodId3;
    private int[][][] outDate3;
    private double[][][] outQnt3;
    private double[][][] outBase3;
    private double[][][] outSum3;
    private double[][][] outTax3;
    private double[][] outTotalSum2;
    private double[][] outTotalTax2;
    private double[][] outTotalSumPlusTotalTax2;

    public UrfaGetInvoicesDocList(UrfaManager manager, ReportTab reportTab) {
        super(manager, reportTab);
    }

    /**
     * Maps a document status code to a localized label: -1, 0, 1 and 2 get their own resource
     * strings, and any other code, for example 5, falls through to "Unknown".
     */
    private String getVerboseStatus(int status) {
        switch (status) {
            case -1:
                return Utils.getResource().getString("Not created");
            case 0:
                return Utils.getResource().getString("Created");
            case 1:
                return Utils.getResource().getString("Modified");
            case 2:
                return Utils.getResource().getString("Deleted");
        }
        return Utils.getResource().getString("Unknown");
    }

    /**
     * Sends the five inputs, then reads the reply strictly in wire order. Every value is consumed
     * even when it is discarded, because each get call advances the position for the next one.
     * Rows go to the report one invoice at a time, not after the whole reply is read.
     */
    public void call() throws UrfaException {
        // Set before any call that can fail, so a failed invocation still locks the setters.
        invoked = true;

        UrfaInvocation invocation = manager.startInvocation(32833);
        try {
            // The parameters are written in this fixed order before invoke(), and reordering these
            // lines changes what is sent. Unset inputs go out as 0.
            invocation.putInt(inAid);
            invocation.putInt(inTimeStart);
            invocation.putInt(inTimeEnd);
            invocation.putInt(inGid);
            invocation.putInt(inDocType);
            invocation.invoke();
            outAcctsSize = invocation.getInt();
            // All per-account arrays are sized by the count just read. A negative count would make
            // the array creation throw NegativeArraySizeException before the finally block closes
            // the invocation.
            outCountOfInvoiceArray1 = new int[outAcctsSize];
            outCurrencyId1 = new int[outAcctsSize];
            outCurrencyName1 = new String[outAcctsSize];
            outPaymentRule1 = new String[outAcctsSize];
            for (int i_1 = 0; i_1 < outAcctsSize; ++i_1) {
                outCountOfInvoice = invocation.getInt();
                outCountOfInvoiceArray1[i_1] = outCountOfInvoice;
                // The currency and payment-rule header is present only for an account that has
                // invoices, so it is read only then. Reading it for an empty account would shift
                // every later value.
                if (outCountOfInvoice != 0) {
                    outCurrencyId1[i_1] = invocation.getInt();
                    outCurrencyName1[i_1] = invocation.getString();
                    outPaymentRule1[i_1] = invocation.getString();
                }
                for (int i_2 = 0; i_2 < outCountOfInvoice; ++i_2) {
                    int invoice_number = invocation.getInt();
                    String alt_num = invocation.getString();
                    String ext_num = invocation.getString();
                    int date = invocation.getInt();
                    // The int is seconds since the epoch. Multiplying by 1000L widens to long
                    // before the multiply, so large second counts do not overflow int. For
                    // example, 86400 becomes 86,400,000 ms.
                    Instant instant = new Date(date * 1000L).toInstant();
                    // Month and year come from the machine's default time zone. For example, date
                    // = 0 is 1970-01-01 in UTC but gives month 12 and year 1969 in any zone west
                    // of UTC.
                    LocalDate localDate = instant.atZone(ZoneId.systemDefault()).toLocalDate();
                    int month = localDate.getMonthValue();
                    int year = localDate.getYear();
                    // Several of the values read from here on, such as the payment transaction,
                    // expiry date and tmpIsPayed, are read only to move past them and are not put
                    // in the row.
                    int uid = invocation.getInt();
                    int payment_transaction_id = invocation.getInt();
                    int expire_date = invocation.getInt();
                    int is_payed = invocation.getInt();
                    int tmpIsPayed = invocation.getInt();
                    int aid = invocation.getInt();
                    int odt_status = invocation.getInt();
                    int created = invocation.getInt();
                    int modified = invocation.getInt();
                    int is_printed = invocation.getInt();
                    int pdf_status = invocation.getInt();
                    int pdf_created = invocation.getInt();
                    int pdf_modified = invocation.getInt();
                    int is_mailed = invocation.getInt();
                    String full_name = invocation.getString();
                    String kpp_number = invocation.getString();
                    String tax_number = invocation.getString();
                    // A paid invoice carries an extra block of four values plus one more int ahead
                    // of the entry count. They are read only to keep the position and are then
                    // dropped.
                    if (is_payed != 0) {
                        int info_id = invocation.getInt();
                        int info_date = invocation.getInt();
                        int info_payed_date = invocation.getInt();
                        String ext_number = invocation.getString();
                        int entry_size = invocation.getInt();
                    }
                    // Number of line entries for this invoice. It decides both the entry loop and
                    // whether totals follow.
                    int entry_size = invocation.getInt();
                    // Each entry's ten fields are read and discarded, and only the totals read
                    // after the loop reach the row.
                    for (int i_3 = 0; i_3 < entry_size; ++i_3) {
                        String name = invocation.getString();
                        int invoice_id = invocation.getInt();
                        int slink_id = invocation.getInt();
                        int service_type = invocation.getInt();
                        int discount_period_id = invocation.getInt();
                        int date_1 = invocation.getInt();
                        double qnt = invocation.getDouble();
                        double base = invocation.getDouble();
                        double sum = invocation.getDouble();
                        double tax = invocation.getDouble();
                    }
                    // Zero defaults stand in for the totals of an invoice with no entries, because
                    // the reply sends no totals in that case.
                    double total_sum = 0.0;
                    double total_tax = 0.0;
                    double total_sum_plus_total_tax = 0.0;
                    // Totals come as three doubles in this order: sum, tax, and sum plus tax.
                    if (entry_size != 0) {
                        total_sum = invocation.getDouble();
                        total_tax = invocation.getDouble();
                        total_sum_plus_total_tax = invocation.getDouble();
                    }

                    // A fresh map is assigned to the inherited row field for each invoice, so
                    // earlier rows handed to addToReport are not overwritten.
                    row = new HashMap<>();
                    // The invoice number fills both "id" and "internal_number".
                    row.put("id", invoice_number);
                    row.put("alt_num", alt_num);
                    row.put("account_id", aid);
                    row.put("uid", uid);
                    row.put("internal_number", invoice_number);
                    row.put("external_number", ext_num);
                    row.put("date", new Date(date * 1000L));
                    row.put("month", month);
                    row.put("year", year);
                    row.put("full_name", full_name);
                    row.put("kpp_number", kpp_number);
                    row.put("tax_number", tax_number);
                    row.put("is_payed", is_payed);
                    // "sum" takes the reply's combined figure rather than adding total_sum and
                    // total_tax here.
                    row.put("sum", total_sum_plus_total_tax);
                    row.put("sum_without_tax", total_sum);
                    row.put("sum_tax", total_tax);
                    // Created and modified times use the same seconds-to-Date conversion as the
                    // invoice date.
                    row.put("odt_created", new Date(created * 1000L));
                    row.put("odt_modified", new Date(modified * 1000L));
                    // Statuses are stored as label text, not codes, so report columns show the
                    // getVerboseStatus result.
                    row.put("odt_status", getVerboseStatus(odt_status));
                    row.put("pdf_status", getVerboseStatus(pdf_status));
                    // The "is_mailed" column is set if either flag is set. For example, is_printed
                    // = 1 and is_mailed = 0 gives 1, and both 0 gives 0.
                    row.put("is_mailed", Math.max(is_printed, is_mailed));

                    // A false result stops the whole read, including the remaining invoices and
                    // accounts. The finally block still closes the invocation.
                    if (!addToReport(row)) {
                        return;
                    }
                }
            }
        } finally {
            // Runs on normal end, on early return and on exception, so the invocation is released
            // in every case.
            invocation.close();
        }
    }

    /**
     * Each setter stores its input only before call(). After call() it throws
     * IllegalStateException and leaves the stored value as it was.
     */
    public void setAid(int inAid) {
        if (!invoked) {
            this.inAid = inAid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTimeStart(int inTimeStart) {
        if (!invoked) {
            this.inTimeStart = inTimeStart;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTimeEnd(int inTimeEnd) {
        if (!invoked) {
            this.inTimeEnd = inTimeEnd;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setGid(int inGid) {
        if (!invoked) {
            this.inGid = inGid;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDocType(int inDocType) {
        if (!invoked) {
            this.inDocType = inDocType;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Each getter returns its field only after call() has started and throws IllegalStateException
     * before that. Fields never filled by call() return their defaults.
     */
    public int getAcctsSize() {
        if (invoked) {
            return outAcctsSize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getCountOfInvoice() {
        if (invoked) {
            return outCountOfInvoice;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    /**
     * Returns the array held by this object, not a copy, so changes made by the caller show
     * through later getter calls.
     */
    public int[] getCountOfInvoiceArray1() {
        if (invoked) {
            return outCountOfInvoiceArray1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[] getCurrencyId1() {
        if (invoked) {
            return outCurrencyId1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getCurrencyName1() {
        if (invoked) {
            return outCurrencyName1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[] getPaymentRule1() {
        if (invoked) {
            return outPaymentRule1;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[][] getId2() {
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

    public int[][] getUid2() {
        if (invoked) {
            return outUid2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getPaymentTransactionId2() {
        if (invoked) {
            return outPaymentTransactionId2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getExpireDate2() {
        if (invoked) {
            return outExpireDate2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getTmpIsPayed() {
        if (invoked) {
            return outTmpIsPayed;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getIsPayed2() {
        if (invoked) {
            return outIsPayed2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getIsPrinted2() {
        if (invoked) {
            return outIsPrinted2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getAccountId2() {
        if (invoked) {
            return outAccountId2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getOdtStatus2() {
        if (invoked) {
            return outOdtStatus2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getOdtCreated2() {
        if (invoked) {
            return outOdtCreated2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getOdtModified2() {
        if (invoked) {
            return outOdtModified2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getPdfStatus2() {
        if (invoked) {
            return outPdfStatus2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getPdfCreated2() {
        if (invoked) {
            return outPdfCreated2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getPdfModified2() {
        if (invoked) {
            return outPdfModified2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[][] getFullName2() {
        if (invoked) {
            return outFullName2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getAccInvcInfoId2() {
        if (invoked) {
            return outAccInvcInfoId2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getAccInvcInfoDate2() {
        if (invoked) {
            return outAccInvcInfoDate2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getAccInvcInfoPayedDate2() {
        if (invoked) {
            return outAccInvcInfoPayedDate2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[][] getPaymentExtNumber2() {
        if (invoked) {
            return outPaymentExtNumber2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int getEntrySize() {
        if (invoked) {
            return outEntrySize;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][] getEntrySizeArray2() {
        if (invoked) {
            return outEntrySizeArray2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public String[][][] getName3() {
        if (invoked) {
            return outName3;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][][] getInvoiceId3() {
        if (invoked) {
            return outInvoiceId3;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][][] getSlinkId3() {
        if (invoked) {
            return outSlinkId3;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][][] getServiceType3() {
        if (invoked) {
            return outServiceType3;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][][] getDiscountPeriodId3() {
        if (invoked) {
            return outDiscountPeriodId3;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public int[][][] getDate3() {
        if (invoked) {
            return outDate3;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[][][] getQnt3() {
        if (invoked) {
            return outQnt3;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[][][] getBase3() {
        if (invoked) {
            return outBase3;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[][][] getSum3() {
        if (invoked) {
            return outSum3;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[][][] getTax3() {
        if (invoked) {
            return outTax3;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[][] getTotalSum2() {
        if (invoked) {
            return outTotalSum2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[][] getTotalTax2() {
        if (invoked) {
            return outTotalTax2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }

    public double[][] getTotalSumPlusTotalTax2() {
        if (invoked) {
            return outTotalSumPlusTotalTax2;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
}
